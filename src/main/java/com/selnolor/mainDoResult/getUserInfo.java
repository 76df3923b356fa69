/*
 * Holds the user-info reply: the command, msg and state strings, plus a nested object with the
 * coin balance as a string.
 */
package com.selnolor.mainDoResult;

/**
 * Reply of UserMember/getUserInfo: other.money is the coin balance.
 */
public class getUserInfo {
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
		 * Text; it must be parsed before it can be compared with a price, for example a balance of
		 * "5" against a 12-coin month.
		 */
		private String money;
		
		public String getMoney() {
			return money;
		}
		public void setMoney(String money) {
			this.money = money;
		}
	}
}
