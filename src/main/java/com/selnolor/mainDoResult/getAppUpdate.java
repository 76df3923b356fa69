/*
 * Holds the update-check reply. The version arrives as a string, so it must be turned into an int
 * before it can be given to UpdateManager.checkUpdate, which compares integer codes.
 */
package com.selnolor.mainDoResult;

/**
 * Reply of AppUpdate/getAppUpdate: other.version is the newest version code.
 */
public class getAppUpdate {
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
		 * Text, not a number; parsing a non-numeric value with Integer.parseInt throws
		 * NumberFormatException.
		 */
		private String version;
		
		public String getVersion() {
			return version;
		}
		public void setVersion(String version) {
			this.version = version;
		}
	}
}
