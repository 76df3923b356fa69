/*
 * Holds the reply that delivers a bought account's login details: the command, msg and state
 * strings, plus one nested object. That object carries the account, its password, a question and
 * answer, a second account and password pair whose names end in 360, and the fields that steer the
 * auto-login screen. Every value is a string, and both password fields must be decrypted by the
 * caller before use.
 */
package com.selnolor.mainDoResult;

/**
 * Reply of BuyAccount/getBuyAccountPasswrod: the credentials of a bought account. passwrod and
 * passwrod360 are MCrypt hex text; act_type and the input/submit ids drive AotuWebViewActivity.
 */
public class getBuyAccountPasswrod {
	private String command;
	private String msg;
	private String state;
	public OtherBean other;
	
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public OtherBean getOther() {
		return other;
	}
	public void setOther(OtherBean other) {
		this.other = other;
	}
	
	public static class OtherBean {
		private String accounts;
		/**
		 * Still in the hex form described above, so showing or submitting it as is passes the
		 * encrypted text rather than the password.
		 */
		private String passwrod;
		private String answer;
		private String question;
		private String accounts360;
		private String passwrod360;
		/**
		 * These four steering fields are plain strings like the rest; any of them left unset by
		 * the reply stays null, Java's default, so readers must check each before use.
		 */
		private String act_type;
		private String act_input_id;
		private String pswd_input_id;
		private String submit_id;
		
		public String getAccounts() {
			return accounts;
		}
		public void setAccounts(String accounts) {
			this.accounts = accounts;
		}
		public String getPasswrod() {
			return passwrod;
		}
		public void setPasswrod(String passwrod) {
			this.passwrod = passwrod;
		}
		public String getAnswer() {
			return answer;
		}
		public void setAnswer(String answer) {
			this.answer = answer;
		}
		public String getQuestion() {
			return question;
		}
		public void setQuestion(String question) {
			this.question = question;
		}
		public String getAccounts360() {
			return accounts360;
		}
		public void setAccounts360(String accounts360) {
			this.accounts360 = accounts360;
		}
		public String getPasswrod360() {
			return passwrod360;
		}
		public void setPasswrod360(String passwrod360) {
			this.passwrod360 = passwrod360;
		}
		public String getAct_type() {
			return act_type;
		}
		public void setAct_type(String act_type) {
			this.act_type = act_type;
		}
		public String getAct_input_id() {
			return act_input_id;
		}
		public void setAct_input_id(String act_input_id) {
			this.act_input_id = act_input_id;
		}
		public String getPswd_input_id() {
			return pswd_input_id;
		}
		public void setPswd_input_id(String pswd_input_id) {
			this.pswd_input_id = pswd_input_id;
		}
		public String getSubmit_id() {
			return submit_id;
		}
		public void setSubmit_id(String submit_id) {
			this.submit_id = submit_id;
		}
	}
}
