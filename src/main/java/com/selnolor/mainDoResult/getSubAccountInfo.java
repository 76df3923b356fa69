/*
 * Stores a result of command, msg and state text and a single OtherBean record in other, which is
 * null until set. The record declares the same 29 text fields as GetSubOreder.OtherBean, but that
 * class wraps a list of them while this one wraps one. The nested types are distinct, so moving
 * data between them means copying each field through the accessors. Every accessor only assigns or
 * returns its field, so nothing is validated, derived or copied on the way in or out.
 */
package com.selnolor.mainDoResult;

/**
 * Without a declared constructor the implicit no-arg one is used. equals is inherited from Object,
 * so two results match only when they are the same object.
 */
public class getSubAccountInfo {
	private String command;
	private String msg;
	private String state;
	/**
	 * Public and reachable without setOther. Calling a getter on getOther() of an unfilled result
	 * throws NullPointerException.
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
	
	public OtherBean getOther() {
		return other;
	}
	/**
	 * Keeps the given record by reference, so setter calls made on it afterwards show through
	 * getOther.
	 */
	public void setOther(OtherBean other) {
		this.other = other;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	/**
	 * Static nested, so new getSubAccountInfo.OtherBean() needs no enclosing result; all fields
	 * start null.
	 */
	public static class OtherBean {
		private String id;
		private String o2o_user_id;
		/**
		 * file_download_url, file_download_url1 and file_download_url2 are independent strings:
		 * setting one leaves the others as they were, and filename is not derived from any of
		 * them.
		 */
		private String file_download_url;
		/**
		 * date_time and send_time are unparsed strings; compareTo orders them by characters, so
		 * "9" comes after "10".
		 */
		private String  date_time;
		private String  send_time;
		private String  type;
		private String  order_id;
		private String  web_url;
		private String web_address_id;
		private String  leave_word;
		/**
		 * email is stored without any format check.
		 */
		private String email;
		private String  file_download_url1;
		private String  file_download_url2;
		private String  filename;
		
		private String web_name;
		private String web_address;
		private String web_id;
		private String web_explain;
		private String web_headlines;
		
		/**
		 * Prices are text: "15" + "5" concatenates to "155". Convert with a parse such as
		 * Integer.parseInt before any arithmetic; it throws on null or non-numeric text.
		 */
		private String month_price;
		private String day_pric;
		private String year_price;
		private String sub_price;
		private String type_id;
		private String quarter_price;
		private String half_year_price;
		/**
		 * sum is kept as given and not recomputed from the prices.
		 */
		private String sum;
		private String high_lv;
		private String instructions;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getO2o_user_id() {
			return o2o_user_id;
		}

		public void setO2o_user_id(String o2o_user_id) {
			this.o2o_user_id = o2o_user_id;
		}

		public String getFile_download_url() {
			return file_download_url;
		}

		public void setFile_download_url(String file_download_url) {
			this.file_download_url = file_download_url;
		}

		public String getDate_time() {
			return date_time;
		}

		public void setDate_time(String date_time) {
			this.date_time = date_time;
		}

		public String getSend_time() {
			return send_time;
		}

		public void setSend_time(String send_time) {
			this.send_time = send_time;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getOrder_id() {
			return order_id;
		}

		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}

		public String getWeb_url() {
			return web_url;
		}

		public void setWeb_url(String web_url) {
			this.web_url = web_url;
		}

		public String getWeb_address_id() {
			return web_address_id;
		}

		public void setWeb_address_id(String web_address_id) {
			this.web_address_id = web_address_id;
		}

		public String getLeave_word() {
			return leave_word;
		}

		public void setLeave_word(String leave_word) {
			this.leave_word = leave_word;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getFile_download_url1() {
			return file_download_url1;
		}

		public void setFile_download_url1(String file_download_url1) {
			this.file_download_url1 = file_download_url1;
		}

		public String getFile_download_url2() {
			return file_download_url2;
		}

		public void setFile_download_url2(String file_download_url2) {
			this.file_download_url2 = file_download_url2;
		}

		public String getFilename() {
			return filename;
		}

		public void setFilename(String filename) {
			this.filename = filename;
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

		public String getWeb_id() {
			return web_id;
		}

		public void setWeb_id(String web_id) {
			this.web_id = web_id;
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

		public String getSub_price() {
			return sub_price;
		}

		public void setSub_price(String sub_price) {
			this.sub_price = sub_price;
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

		public String getInstructions() {
			return instructions;
		}

		public void setInstructions(String instructions) {
			this.instructions = instructions;
		}
		
	}
}
