/*
 * Holds the home tab's site-list reply: the command, msg and state strings, plus a list of site
 * rows. Each row keeps an id, a name, an address, an explanation, a level, a type id and a price
 * for each period, all as strings. getWebnameSearchList extends this class, so search results
 * reuse the same row shape and whatever code reads it.
 */
package com.selnolor.mainDoResult;

import java.util.List;

/**
 * Reply of Webname/getHeadList: the home tab's sites.
 */
public class getHeadList {
	private String command;
	private String msg;
	private String state;
	/**
	 * Public and also behind getOther and setOther, so callers may read or replace the list either
	 * way.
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
	
	/**
	 * Gson writes other back to JSON for JsonTools.listKeyMap, so only these fields reach the
	 * row maps: the keys OrderListAdapter reads plus web_address_id for the details screen.
	 */
	public static class OtherBean {
		private String web_address_id;
		private String web_name;
		private String web_address;
		private String web_explain;
		private String high_lv;
		private String type_id;
		/**
		 * Prices are kept as text, so sorting, summing or comparing them needs parsing first, and
		 * an empty or non-numeric price fails to parse. Adding a field to this class is what makes
		 * a new key appear in the row maps; removing one drops that key for every screen built
		 * from them.
		 */
		private String day_pric;
		private String month_price;
		private String quarter_price;
		private String half_year_price;
		private String year_price;
		private String sub_price;
		
		public String getWeb_address_id() {
			return web_address_id;
		}
		public void setWeb_address_id(String web_address_id) {
			this.web_address_id = web_address_id;
		}
		public String getWeb_name() {
			return web_name;
		}
		public void setWeb_name(String web_name) {
			this.web_name = web_name;
		}
		public String getWeb_address() {
			return web_address;
		}
		public void setWeb_address(String web_address) {
			this.web_address = web_address;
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
		public String getType_id() {
			return type_id;
		}
		public void setType_id(String type_id) {
			this.type_id = type_id;
		}
		public String getDay_pric() {
			return day_pric;
		}
		public void setDay_pric(String day_pric) {
			this.day_pric = day_pric;
		}
		public String getMonth_price() {
			return month_price;
		}
		public void setMonth_price(String month_price) {
			this.month_price = month_price;
		}
		public String getQuarter_price() {
			return quarter_price;
		}
		public void setQuarter_price(String quarter_price) {
			this.quarter_price = quarter_price;
		}
		public String getHalf_year_price() {
			return half_year_price;
		}
		public void setHalf_year_price(String half_year_price) {
			this.half_year_price = half_year_price;
		}
		public String getYear_price() {
			return year_price;
		}
		public void setYear_price(String year_price) {
			this.year_price = year_price;
		}
		public String getSub_price() {
			return sub_price;
		}
		public void setSub_price(String sub_price) {
			this.sub_price = sub_price;
		}
	}
}
