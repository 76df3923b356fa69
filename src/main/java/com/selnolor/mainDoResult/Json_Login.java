/*
 * Holds the phone-login reply: the command, msg and state strings, plus a nested object carrying
 * the user's id as a string.
 */
package com.selnolor.mainDoResult;

/**
 * Reply of Public/loginPhone: on "ok" other carries the user's id.
 */
public class Json_Login {
	private String command;
	private String msg;
	private String state;
	/**
	 * Public and also behind getOther and setOther. When unset it is null, so reading the id from
	 * a reply that lacks it throws NullPointerException.
	 */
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
		private String o2o_user_id;
		
		public String getO2o_user_id() {
			return o2o_user_id;
		}
		public void setO2o_user_id(String o2o_user_id) {
			this.o2o_user_id = o2o_user_id;
		}
	}
}
