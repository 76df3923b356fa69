/*
 * Holds the carousel reply as it is deserialized: the command, msg and state strings, plus a list
 * of banner entries. Each entry has a picture path and a target url.
 */
package com.selnolor.mainDoResult;

import java.util.List;

/**
 * Reply of Carousel/getCarouselList: banners, each an image under Uploads/ and the url it opens.
 */
public class CarouselList {
	private String command;
	private String msg;
	private String state;
	/**
	 * Public and also reachable through getOther and setOther, so callers may read or replace the
	 * list either way.
	 */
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
		private String pic;
		private String url;
		
		public String getPic() {
			return pic;
		}
		public void setPic(String pic) {
			this.pic = pic;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
	}
}
