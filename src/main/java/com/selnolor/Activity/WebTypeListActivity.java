package com.selnolor.Activity;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.selnolor.R;
import com.selnolor.mainDoResult.getHeadList;

import java.util.List;

/**
 * The sites of the category in extra "web_id" (ServiceTop8Adapter, MoreServiceAdapter). Its rows
 * are the same site rows as the home list's, so they are read with getHeadList.
 */
public class WebTypeListActivity extends BaseListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_type_list;
    }

    @Override
    protected String getAction() {
        return "c=Webname&a=getWebTypeList";
    }

    @Override
    protected void addParams(RequestParams params) {
        params.addBodyParameter("web_id", getIntent().getStringExtra("web_id"));
    }

    @Override
    protected List<?> getOther(Gson g, String result) {
        return g.fromJson(result, getHeadList.class).other;
    }
}
