/*
 * Holds the download-order list reply: the command, msg and state strings, plus a list of orders.
 * Each order has an id, a site name, a url, an explanation, a level, a type, a price and a
 * date-time, all as strings.
 */
package com.selnolor.mainDoResult;

import java.util.List;

/**
 * Reply of SubDownload/getSubDownloadList: the user's download orders.
 */
public class getSubDownloadList {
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
	
	/**
	 * Only these fields reach the row maps: the keys SubDownloadAdapter reads plus order_id.
	 */
	public static class OtherBean {
		private String order_id;
		private String web_name;
		/**
		 * Named web_url and type here, where getHeadList's rows use web_address and type_id. Code
		 * shared by both lists therefore cannot read either value with a single key.
		 */
		private String web_url;
		private String web_explain;
		private String high_lv;
		private String type;
		private String sub_price;
		/**
		 * Kept as the server's text with no parsing here, so any change in its format passes
		 * straight through to whatever displays it.
		 */
		private String date_time;
		
		public String getOrder_id() {
			return order_id;
		}
		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}
		public String getWeb_name() {
			return web_name;
		}
		public void setWeb_name(String web_name) {
			this.web_name = web_name;
		}
		public String getWeb_url() {
			return web_url;
		}
		public void setWeb_url(String web_url) {
			this.web_url = web_url;
		}
		public String getWeb_explain() {
			return web_explain;
		}
		public void setWeb_explain(String web_explain) {
			this.web_explain = web_explain;
		}
		public String getHigh_lv() {
			return high_lv;
		}
		public void setHigh_lv(String high_lv) {
			this.high_lv = high_lv;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getSub_price() {
			return sub_price;
		}
		public void setSub_price(String sub_price) {
			this.sub_price = sub_price;
		}
		public String getDate_time() {
			return date_time;
		}
		public void setDate_time(String date_time) {
			this.date_time = date_time;
		}
	}
}
