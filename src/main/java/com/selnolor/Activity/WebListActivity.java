/*
 * Searches sites through BaseListActivity: it posts the text of extra search_et under the body key
 * "serach", with page fixed to 1, and reads the matches with getWebnameSearchList.
 */
package com.selnolor.Activity;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.selnolor.R;
import com.selnolor.mainDoResult.getWebnameSearchList;

import java.util.List;

/**
 * 搜索结果: the sites matching extra "search_et" (Fragment1's search box).
 */
public class WebListActivity extends BaseListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_list;
    }

    @Override
    protected String getAction() {
        return "c=Webname&a=getWebnameSearchList";
    }

    @Override
    protected void addParams(RequestParams params) {
        params.addBodyParameter("serach", getIntent().getStringExtra("search_et"));
        // Only page 1 is ever requested; this screen loads no later page.
        params.addBodyParameter("page", "1");
    }

    @Override
    protected List<?> getOther(Gson g, String result) {
        return g.fromJson(result, getWebnameSearchList.class).other;
    }
}
