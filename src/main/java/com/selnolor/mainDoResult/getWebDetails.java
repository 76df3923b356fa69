/*
 * Holds one response made of command, msg and state Strings plus a single OtherBean record, where
 * getUnExpiredList carries a list of them. Accessors only store and return references: nothing is
 * parsed, copied or checked, and any field never set reads as null. A caller builds or receives
 * the OtherBean, attaches it with setOther, and later reads the same instance back through
 * getOther, so edits to that instance are visible through this object.
 */
package com.selnolor.mainDoResult;

public class getWebDetails {
    private String command;
    private String msg;
    /**
     * A single record, not a list; it stays null until setOther is called.
     */
    private OtherBean other;
    /**
     * Public although it also has getState and setState, so direct writes and setter writes hit
     * the same field.
     */
    public String state;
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

    /**
     * Returns the stored instance itself rather than a copy.
     */
    public OtherBean getOther() {
        return other;
    }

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
     * Carries the price fields also found in the list entries, plus pic, typename and sub_price.
     * All values are Strings and are never parsed or validated in this
     * class.
     */
    public static class OtherBean {

        /**
         * pic is kept as an opaque String; nothing here loads or decodes it.
         */
        private String pic;
        private String id;
        private String web_name;
        private String web_address;
        private String web_id;
        private String web_explain;
        private String web_headlines;
        /**
         * Each price String is independent; no price is computed from another, so setting
         * month_price leaves year_price, quarter_price and the rest as they were.
         */
        private String month_price;
        private String day_pric;
        private String year_price;
        /**
         * typename and type_id are set separately, so nothing here keeps them consistent with each
         * other.
         */
        private String typename;
        private String type_id;
        /**
         * web_address_id and web_address are independent fields; changing one does not update the
         * other.
         */
        private String web_address_id;
        private String quarter_price;
        private String half_year_price;
        private String high_lv;
        private String sum;
        /**
         * sub_price is separate from sum and from the price fields; neither sum nor sub_price is
         * recomputed when a price changes.
         */
        private String sub_price;

        public String getSub_price() {
            return sub_price;
        }

        public void setSub_price(String sub_price) {
            this.sub_price = sub_price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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



        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getWeb_address_id() {
            return web_address_id;
        }

        public void setWeb_address_id(String web_address_id) {
            this.web_address_id = web_address_id;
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

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
