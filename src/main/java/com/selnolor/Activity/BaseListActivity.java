/*
 * Runs the shared flow of the list screens. onCreate sets the subclass layout, finds R.id.list1
 * and calls getListPost, which posts getAction with the params from addParams. On an ok reply it
 * turns getOther's beans into maps through Gson and JsonTools, and showList binds them. Subclasses
 * supply the four abstract hooks and may replace createAdapter or showList; list is the one store
 * that the request fills and that the adapter and click handler read. Failures only toast: a
 * network error shows a fixed message and a non-ok state shows the reply's "other" text.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolor.Adapter.OrderListAdapter;
import com.selnolor.Common.Global;
import com.selnolor.Model.JsonTools;
import com.selnolor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared part of the list screens (search results, a category's sites, favourites, all
 * categories): posts one request when the screen opens and shows the rows of "other" in the view
 * R.id.list1. By default the rows are sites in OrderListAdapter, and a row opens
 * CommodityDetailsActivity.
 */
public abstract class BaseListActivity extends Activity {

    /**
     * Typed as AbsListView so that a layout can supply either a list or a grid under R.id.list1.
     */
    protected AbsListView mListView;
    /**
     * Filled only by a successful reply; showList's row click reads it by position, so it must
     * hold the same rows, in the same order, as the adapter.
     */
    protected ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    public ImageLoader loader;

    /** Layout holding goback and list1. */
    protected abstract int getLayoutId();

    /** Controller and action of the request, e.g. "c=Webname&a=getWebTypeList". */
    protected abstract String getAction();

    /**
     * Adds the POST body fields; it is called once per request, before sending, and may add
     * nothing.
     */
    protected abstract void addParams(RequestParams params);

    /** The "other" rows of an ok reply, read through the screen's Gson bean. */
    protected abstract List<?> getOther(Gson g, String result);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loader = ImageLoader.getInstance();
        mListView = (AbsListView) findViewById(R.id.list1);
        // Runs last in onCreate, after mListView and loader are set, because a reply leads to
        // showList and createAdapter, which use both.
        getListPost();
    }

    /** The adapter of list: sites in OrderListAdapter. */
    protected ListAdapter createAdapter() {
        OrderListAdapter adapter = new OrderListAdapter(this, loader);
        adapter.bindData(list);
        return adapter;
    }

    /** Shows list; a row opens its site's details. */
    protected void showList() {
        mListView.setAdapter(createAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(BaseListActivity.this, CommodityDetailsActivity.class);
                it.putExtra("web_address_id", list.get(position).get("web_address_id").toString());
                startActivity(it);
            }
        });
    }

    public void getListPost() {
        HttpUtils http = new HttpUtils();
        // A reply may be served from the xUtils cache for 10 seconds (1000 * 10 ms); connecting
        // and reading each time out after 5 s.
        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        RequestParams params = new RequestParams();
        addParams(params);
        // The URL appends getAction to a fixed module query, e.g. Global.NetwrokAddress +
        // "/index.php?m=android&c=Webname&a=getWebTypeList".
        http.send(HttpRequest.HttpMethod.POST,
                Global.NetwrokAddress + "/index.php?m=android&" + getAction(),
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始");
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        Toast.makeText(BaseListActivity.this, "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                        LogUtils.d(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String success = jsonObject.getString("state");
                            if ("ok".equals(success)) {
                                Gson g = new Gson();
                                // The beans are written back to JSON and read by listKeyMap, so
                                // each row becomes a map whose values are strings.
                                List<Map<String, Object>> mList = JsonTools.listKeyMap(g.toJson(getOther(g, responseInfo.result)));
                                // A null "other" keeps the list empty.
                                if (mList != null) {
                                    list.clear();
                                    list.addAll(mList);
                                    showList();
                                }
                            } else {
                                // A reply that is not ok must carry its message in "other"; a
                                // missing key or text that does not parse throws JSONException,
                                // which is only printed.
                                String msg = jsonObject.getString("other");
                                Toast.makeText(BaseListActivity.this, msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
