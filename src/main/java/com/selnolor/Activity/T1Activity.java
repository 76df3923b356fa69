/*
 * Shows the user's in-progress orders in a full-screen list, fetched by a POST that carries only
 * the user id. onCreate registers a receiver for the "BroadCastT1" action and then calls initData,
 * which builds the adapter, sends the first request and wires item clicks. Each later broadcast
 * sends the same request again through UpdateList. The asynchronous callback replaces the rows in
 * the shared list field, binds them to the adapter, attaches the adapter to the ListView only on
 * the first successful load, and then redraws. Tapping a row opens OrderUnDetailsActivity with two
 * ids read from that row's map.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolor.Adapter.UnCompleteAdapter;
import com.selnolor.Common.Global;
import com.selnolor.Model.JsonTools;
import com.selnolor.R;
import com.selnolor.mainDoResult.getExpiredList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//进行中订单
public class T1Activity extends Activity {

    private ListView mListView;
    private UnCompleteAdapter mAdapter;
    /**
     * Rows behind the ListView, one map per order. The field is never reassigned, only cleared and
     * refilled in onSuccess, and the click handler indexes into it by position, so it must match
     * what the adapter shows.
     */
    private ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    /**
     * Each instance has its own. initData resets it to 1, and each successful load raises it: the
     * first load goes from 1 to 2, a refresh from 2 to 3.
     */
    private int pageNo = 1;
    /**
     * Shared ImageLoader singleton, passed to the adapter in initData.
     */
    public ImageLoader loader;


    /**
     * Set to the newly created instance at the start of onCreate.
     */
    public static T1Activity mInstance = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so the no-title
        // and full-screen setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mInstance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t1);

        // Registered here and unregistered in onDestroy, so any "BroadCastT1" broadcast refreshes
        // the list for as long as the activity exists, even when it is not in front.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(flag);
        registerReceiver(receiveBroadCast, filter);

        initData();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; leaving the receiver registered would make
        // Android report it as leaked when the activity is destroyed.
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    private ReceiveBroadCast receiveBroadCast;
    //收到广播时刷新列表
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent){
            UpdateList();
        }
    }

    /**
     * Action the receiver listens for; a sender must use this exact string to trigger UpdateList.
     */
    String flag = "BroadCastT1";
    public void UpdateList()
    {
        // The request runs asynchronously, so the notifyDataSetChanged that follows redraws the
        // rows already in list; the new rows are bound and redrawn later in onSuccess.
        getExpiredListPost(Global.GetUserId(getApplicationContext()));
        mAdapter.notifyDataSetChanged();
    }


    protected void initData() {

        loader = ImageLoader.getInstance();

        // Reset so the next successful load counts as the first one and attaches the adapter to
        // the ListView.
        pageNo = 1;

        mListView = (ListView) findViewById(R.id.list1);
        // Created before the request so the callback has an adapter to bind into. It is not
        // attached to the ListView until the first successful load, so the list stays empty until
        // then.
        mAdapter = new UnCompleteAdapter(T1Activity.this,loader);

        //获取订单数据
        getExpiredListPost(Global.GetUserId(getApplicationContext()));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

                Intent it = new Intent(T1Activity.this, OrderUnDetailsActivity.class);
                // Both values are looked up by key and toString is called on them, so a row
                // missing either key throws a NullPointerException on tap.
                it.putExtra("web_address_id", list.get(position).get("web_address_id").toString());
                it.putExtra("accoutn_id", list.get(position).get("accoutn_id").toString());
                startActivity(it);
            }
        });

    }


    /**
     * 请求进行中订单列表    o2o_user_id
     */
    public void getExpiredListPost(String o2o_user_id) {
        Log.i("getExpiredListPost", "发送");
        // A fresh HttpUtils per call, so the 10 s cache expiry and the 5 s connect and socket
        // timeouts below are set on this instance only.
        HttpUtils http = new HttpUtils();
        //设置请求缓存
        http.configCurrentHttpCacheExpiry(10000);
        //设置超时
        http.configTimeout(5000);
        http.configSoTimeout(5000);

        RequestParams params = new RequestParams();
        // Only the user id is sent. pageNo never reaches the server, so every call asks for the
        // same list.
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        http.send(HttpRequest.HttpMethod.POST,
                Global.NetwrokAddress + "/index.php?m=android&c=BuyAccount&a=getExpiredList", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        LogUtils.d("开始");
                    }


                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        Toast.makeText(T1Activity.this,"连接失败请检查网络",Toast.LENGTH_SHORT).show();
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            // getString throws JSONException when "state" is absent. The catch
                            // then only prints the stack trace, and the current rows stay on
                            // screen.
                            String state= jsonObject.getString("state");//从结果中获取state的值
                            //判断状态
                            if ("ok".equals(state)) {
                                Gson g=new Gson();
                                getExpiredList task_list=new getExpiredList();
                                Type type=new TypeToken<getExpiredList>(){}.getType();
                                // Gson maps the whole response onto getExpiredList; only its other
                                // field is used afterwards.
                                task_list=g.fromJson(responseInfo.result,type);
                                //解析数据
                                if (list==null)
                                    Toast.makeText(T1Activity.this,"解析数据失败",Toast.LENGTH_LONG).show();
                                else
                                {
                                    // The other field is turned back into JSON so that
                                    // JsonTools.listKeyMap can rebuild it as a list of key maps. A
                                    // null result leaves the current rows untouched.
                                    ArrayList<Map<String, Object>> mList = (ArrayList) JsonTools.listKeyMap(g.toJson(task_list.other));

                                    if (mList != null) {
                                        //绑定数据
                                        list.clear();
                                        // Clearing before adding replaces the rows rather than
                                        // stacking each refresh on top of the last one.
                                        list.addAll(mList);
                                        mAdapter.bindData(list);
                                        // True only on the first successful load after initData,
                                        // so setAdapter runs once. Example: pageNo 1 attaches the
                                        // adapter and becomes 2; the next refresh sees 2, skips
                                        // setAdapter and only notifies.
                                        if (pageNo == 1) {
                                            mListView.setAdapter(mAdapter);
                                        }
                                        pageNo++;
                                        mAdapter.notifyDataSetChanged();
                                    }

                                }
                            }
                            else
                            {
                                // For any state other than "ok", the server's text in "other" is
                                // shown. If that key is missing, getString throws and no message
                                // appears.
                                String msg = jsonObject.getString("other");
                                Toast.makeText(T1Activity.this, msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
