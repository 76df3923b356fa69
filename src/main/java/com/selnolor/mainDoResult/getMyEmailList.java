/*
 * Holds the user's email-list reply: the command, msg and state strings, plus a list of entries.
 * Each entry has an address and a default flag, both as strings.
 */
package com.selnolor.mainDoResult;

import java.util.List;

/**
 * Reply of Myemail/getMyEmailList: the user's emails; is_default is "1" for the default one.
 */
public class getMyEmailList {
	private String command;
	private String msg;
	private String state;
	public List<OtherBean> other;
	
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
	public List<OtherBean> getOther() {
		return other;
	}
	public void setOther(List<OtherBean> other) {
		this.other = other;
	}
	
	public static class OtherBean {
		private String email;
		/**
		 * Compared as text, so a check must use equals("1") rather than ==. Any other value,
		 * including null, means the address is not the default.
		 */
		private String is_default;
		
		public String getEmail() {
			return email;
		}
		public void setEmail(String email) {
			this.email = email;
		}
		public String getIs_default() {
			return is_default;
		}
		public void setIs_default(String is_default) {
			this.is_default = is_default;
		}
	}
}
