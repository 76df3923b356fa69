/*
 * Stores a result of command, msg and state text and a list in other of OtherBean records, each a
 * flat set of 22 text fields with a getter and setter apiece. No method filters, sorts or checks
 * the records, so getOther returns the very list passed to setOther, with the same entries in the
 * same order. The record fields match getBuyAccountInfo.OtherBean without instructions, and the
 * two nested types are not interchangeable.
 */
package com.selnolor.mainDoResult;

import java.util.List;

public class getExpiredList {
	private String command;
	private String msg;
	private String state;
	/**
	 * Public, and null until assigned either directly or through setOther, so a result with no
	 * records set makes getOther() return null rather than an empty list.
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
	/**
	 * Returns the stored list, not a copy, so removing an entry through it removes it from this
	 * result.
	 */
	public List<OtherBean> getOther() {
		return other;
	}
	public void setOther(List<OtherBean> other) {
		this.other = other;
	}
	
	
	/**
	 * Static nested with only the implicit no-arg constructor, so new getExpiredList.OtherBean()
	 * starts with every field null.
	 */
	public static class OtherBean {
		private String id;
		private String accoutn_id;
		private String web_id;
		private String o2o_user_id;
		/**
		 * Dates are unparsed strings, and no check here keeps end_date after purchase_date.
		 */
		private String purchase_date;
		private String end_date;
		private String pay_type;
		/**
		 * overdue is free text set on its own; nothing here derives it from end_date, so the two
		 * can disagree.
		 */
		private String overdue;
		private String web_address_id;
		private String web_name;
		private String web_address;
		private String web_explain;
		private String web_headlines;
		private String type_id;
		private String buy_type;
		
		/**
		 * Prices are stored as given text. Joining month_price "20" and year_price "200" with + on
		 * the strings yields "20200", so parse each to a number first.
		 */
		private String month_price;
		private String day_pric;
		private String year_price;
		
		private String quarter_price;
		private String half_year_price;
		/**
		 * sum is not recomputed when a price changes.
		 */
		private String sum;
		private String high_lv;

		public String getBuy_type() {
			return buy_type;
		}

		public void setBuy_type(String buy_type) {
			this.buy_type = buy_type;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAccoutn_id() {
			return accoutn_id;
		}

		public void setAccoutn_id(String accoutn_id) {
			this.accoutn_id = accoutn_id;
		}

		public String getWeb_id() {
			return web_id;
		}

		public void setWeb_id(String web_id) {
			this.web_id = web_id;
		}

		public String getO2o_user_id() {
			return o2o_user_id;
		}

		public void setO2o_user_id(String o2o_user_id) {
			this.o2o_user_id = o2o_user_id;
		}

		public String getPurchase_date() {
			return purchase_date;
		}

		public void setPurchase_date(String purchase_date) {
			this.purchase_date = purchase_date;
		}

		public String getEnd_date() {
			return end_date;
		}

		public void setEnd_date(String end_date) {
			this.end_date = end_date;
		}

		public String getPay_type() {
			return pay_type;
		}

		public void setPay_type(String pay_type) {
			this.pay_type = pay_type;
		}

		public String getOverdue() {
			return overdue;
		}

		public void setOverdue(String overdue) {
			this.overdue = overdue;
		}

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

		public String getWeb_headlines() {
			return web_headlines;
		}

		public void setWeb_headlines(String web_headlines) {
			this.web_headlines = web_headlines;
		}

		public String getMonth_price() {
			return month_price;
		}

		public void setMonth_price(String month_price) {
			this.month_price = month_price;
		}

		public String getDay_pric() {
			return day_pric;
		}

		public void setDay_pric(String day_pric) {
			this.day_pric = day_pric;
		}

		public String getYear_price() {
			return year_price;
		}

		public void setYear_price(String year_price) {
			this.year_price = year_price;
		}

		public String getType_id() {
			return type_id;
		}

		public void setType_id(String type_id) {
			this.type_id = type_id;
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

		public String getSum() {
			return sum;
		}

		public void setSum(String sum) {
			this.sum = sum;
		}

		public String getHigh_lv() {
			return high_lv;
		}

		public void setHigh_lv(String high_lv) {
			this.high_lv = high_lv;
		}
	
		
	}
	
}
