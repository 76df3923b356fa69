/*
 * Lists the current user's favourites through BaseListActivity: it posts
 * c=Collection&a=getCollectionList with o2o_user_id from Global.GetUserId and reads the reply's
 * other rows with getCollectionList; the default site adapter shows them, and tapping a row opens
 * CommodityDetailsActivity.
 */
package com.selnolor.Activity;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.selnolor.Common.Global;
import com.selnolor.R;
import com.selnolor.mainDoResult.getCollectionList;

import java.util.List;

/**
 * 我的收藏: the logged-in user's favourite sites (Fragment3).
 */
public class CollectionListActivity extends BaseListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_list;
    }

    @Override
    protected String getAction() {
        return "c=Collection&a=getCollectionList";
    }

    @Override
    protected void addParams(RequestParams params) {
        params.addBodyParameter("o2o_user_id", Global.GetUserId(this));
    }

    @Override
    protected List<?> getOther(Gson g, String result) {
        return g.fromJson(result, getCollectionList.class).other;
    }
}
