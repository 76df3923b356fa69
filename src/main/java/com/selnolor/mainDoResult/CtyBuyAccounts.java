/*
 * Holds the reply to buying an account: the command, msg and state strings, plus one nested object
 * whose only field is the identifier of the purchase, all as strings.
 */
package com.selnolor.mainDoResult;

/**
 * Reply of CtyAccounts/BuySelectAccount: other.accoutn_id is the purchase just made.
 */
public class CtyBuyAccounts {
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
		/**
		 * Stays null until set, so a reply without it yields null from getAccoutn_id.
		 */
		private String accoutn_id;
		
		public String getAccoutn_id() {
			return accoutn_id;
		}
		public void setAccoutn_id(String accoutn_id) {
			this.accoutn_id = accoutn_id;
		}
	}
}
