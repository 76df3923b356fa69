package com.selnolor.Activity;

import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.selnolor.Adapter.ExpiredListAdapter;
import com.selnolor.Common.Global;
import com.selnolor.R;
import com.selnolor.mainDoResult.getExpiredList;

import java.util.List;

/**
 * The user's ended accounts (MainActivity's expiry dialog), titled from extra "tilte"; a row opens
 * CommodityDetailsActivity to renew. DayExpiredListActivity is the same list for accounts ending
 * within three days.
 */
public class ExpiredListActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("tilte"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expired_list;
    }

    @Override
    protected String getAction() {
        return "c=BuyAccount&a=getExpiredPromptList";
    }

    /** Same parameters as MainActivity's check. */
    @Override
    protected void addParams(RequestParams params) {
        params.addBodyParameter("o2o_user_id", Global.GetUserId(this));
        params.addBodyParameter("close", "0");
    }

    @Override
    protected List<?> getOther(Gson g, String result) {
        return g.fromJson(result, getExpiredList.class).other;
    }

    @Override
    protected ListAdapter createAdapter() {
        ExpiredListAdapter adapter = new ExpiredListAdapter(this, loader);
        adapter.bindData(list);
        return adapter;
    }
}
