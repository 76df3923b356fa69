package com.selnolor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
    protected void showList() {
        ExpiredListAdapter adapter = new ExpiredListAdapter(this, loader);
        adapter.bindData(list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(ExpiredListActivity.this, CommodityDetailsActivity.class);
                it.putExtra("web_address_id", list.get(position).get("web_address_id").toString());
                startActivity(it);
            }
        });
    }
}
