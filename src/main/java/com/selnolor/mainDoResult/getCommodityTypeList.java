/*
 * Stores a result of command, msg and state text plus a list of OtherBean records, each with five
 * text fields set and read through plain accessors.
 */
package com.selnolor.mainDoResult;

import java.util.List;

/**
 * The properties are command, msg, state and other. The other field is public and may be null.
 */
public class getCommodityTypeList {

    private String command;
    private String msg;
    private String state;
    public List<OtherBean> other;

    public void setCommand(String command) {
        this.command = command;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getOther.
     */
    public void setOther(List<OtherBean> other) {
        this.other = other;
    }

    public String getCommand() {
        return command;
    }

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this result.
     */
    public List<OtherBean> getOther() {
        return other;
    }

    /**
     * Static nested with only the implicit no-arg constructor. Its fields start null and setters
     * store values unchanged, so an empty typename or pic is kept as is.
     */
    public static class OtherBean {

        private String id;
        private String web_id;
        private String typename;
        private String web_address;
        private String pic;

        public void setId(String id) {
            this.id = id;
        }

        public void setWeb_id(String web_id) {
            this.web_id = web_id;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

		public void setWeb_address(String web_address) {
			this.web_address = web_address;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

        public String getId() {
            return id;
        }

        public String getWeb_id() {
            return web_id;
        }

        public String getTypename() {
            return typename;
        }

		public String getWeb_address() {
			return web_address;
		}

		public String getPic() {
			return pic;
		}

    }
}
