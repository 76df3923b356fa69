package com.selnolor.Activity;

/**
 * The user's accounts ending within three days (MainActivity's day expiry dialog): the same screen
 * as ExpiredListActivity on BuyAccount/getDayExpiredList.
 */
public class DayExpiredListActivity extends ExpiredListActivity {

    @Override
    protected String getAction() {
        return "c=BuyAccount&a=getDayExpiredList";
    }
}
