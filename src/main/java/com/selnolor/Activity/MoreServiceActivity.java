/*
 * Loads every category through BaseListActivity with an empty POST body and shows the categories
 * with MoreServiceAdapter.
 */
package com.selnolor.Activity;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.selnolor.Adapter.MoreServiceAdapter;
import com.selnolor.R;
import com.selnolor.mainDoResult.getCommodityTypeList;

import java.util.List;

/**
 * 更多分类: every category in a grid (ServiceTop8Adapter's 8th cell). MoreServiceAdapter opens
 * WebTypeListActivity itself when a cell is tapped.
 */
public class MoreServiceActivity extends BaseListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    protected String getAction() {
        return "c=CommodityType&a=getCommodityTypeList";
    }

    @Override
    protected void addParams(RequestParams params) {
    }

    @Override
    protected List<?> getOther(Gson g, String result) {
        return g.fromJson(result, getCommodityTypeList.class).other;
    }

    /**
     * Replaces the base showList without setting an item click listener, so taps are handled
     * inside MoreServiceAdapter and never reach the base handler, which would look up
     * web_address_id.
     */
    @Override
    protected void showList() {
        MoreServiceAdapter adapter = new MoreServiceAdapter(this, loader);
        adapter.bindData(list);
        mListView.setAdapter(adapter);
    }
}
