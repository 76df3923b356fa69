/*
 * Shows the user's completed orders in a full-screen list, loaded by a POST that sends only the
 * user id. onCreate registers a receiver for "BroadCastT2" and then runs initData, which creates
 * the adapter, sends the first request and sets the click handler. A broadcast calls UpdateList,
 * which just sends the request again. The response callback refills the shared list field, binds
 * it to the adapter, attaches the adapter on the first success only, and then redraws. Tapping a
 * row opens OrderCompleteDetailsActivity with that row's accoutn_id.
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
import com.selnolor.Adapter.CompleteAdapter;
import com.selnolor.Common.Global;
import com.selnolor.Model.JsonTools;
import com.selnolor.R;
import com.selnolor.mainDoResult.getUnExpiredList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//已完成订单
public class T2Activity extends Activity {

    private ListView mListView;
    private CompleteAdapter mAdapter;
    /**
     * One map per completed order. The field is cleared and refilled in onSuccess but never
     * replaced, and the click handler reads it by position.
     */
    private ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    /**
     * One per instance. initData sets it to 1, and each successful load adds one, so the first
     * load moves it to 2.
     */
    private int pageNo = 1;
    public ImageLoader loader;

    /**
     * Assigned this instance at the start of onCreate.
     */
    public static T2Activity mInstance = null;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mInstance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t2);

        // Lives from onCreate to onDestroy, so a broadcast refreshes the list even while another
        // screen is in front.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(flag);
        registerReceiver(receiveBroadCast, filter);

        initData();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate so the destroyed activity is not left as a leaked
        // receiver.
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
     * The same action string is registered by T3Activity, so a single "BroadCastT2" broadcast
     * refreshes both screens when both exist.
     */
    String flag = "BroadCastT2";

    protected void initData() {

        loader = ImageLoader.getInstance();

        pageNo = 1;

        mListView = (ListView) findViewById(R.id.list1);
        // Built before the request is sent so onSuccess can bind into it. It is attached to the
        // ListView only after the first successful load.
        mAdapter = new CompleteAdapter(T2Activity.this,loader);

        //获取订单数据
        getUnExpiredListPost(Global.GetUserId(getApplicationContext()));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

                Intent it = new Intent(T2Activity.this,OrderCompleteDetailsActivity.class);
                // Only accoutn_id is passed; toString on a missing key throws a
                // NullPointerException when the row is tapped.
                it.putExtra("accoutn_id",list.get(position).get("accoutn_id").toString());
                startActivity(it);
            }
        });

    }


    public void UpdateList()
    {
        // Only re-sends the request. Any redraw happens in onSuccess once the response arrives,
        // and a failed request leaves the old rows.
        getUnExpiredListPost(Global.GetUserId(getApplicationContext()));
    }

    /**
     * 请求已完成订单列表    o2o_user_id
     */
    public void getUnExpiredListPost(String o2o_user_id) {
        Log.i("getExpiredListPost", "发送");
        // New HttpUtils each time; the cache expiry of 10 s and the connect and socket timeouts of
        // 5 s apply to this instance.
        HttpUtils http = new HttpUtils();
        //设置请求缓存
        http.configCurrentHttpCacheExpiry(10000);
        //设置超时
        http.configTimeout(5000);
        http.configSoTimeout(5000);

        RequestParams params = new RequestParams();
        // The user id is the only parameter, so pageNo has no effect on what the server returns.
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        http.send(HttpRequest.HttpMethod.POST,
                Global.NetwrokAddress + "/index.php?m=android&c=BuyAccount&a=getUnExpiredList", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        LogUtils.d("开始");
                    }


                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        Toast.makeText(T2Activity.this,"连接失败请检查网络",Toast.LENGTH_SHORT).show();
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            // A missing "state" key throws JSONException, which is caught below
                            // and only printed.
                            String state= jsonObject.getString("state");//从结果中获取state的值
                            //判断状态
                            if ("ok".equals(state)) {
                                Gson g=new Gson();
                                getUnExpiredList task_list=new getUnExpiredList();
                                Type type=new TypeToken<getUnExpiredList>(){}.getType();
                                // The response is read as getUnExpiredList, and its other field is
                                // all that is kept.
                                task_list=g.fromJson(responseInfo.result,type);
                                //解析数据
                                if (list==null)
                                    Toast.makeText(T2Activity.this,"解析数据失败",Toast.LENGTH_LONG).show();
                                else
                                {
                                    // Re-serialising other lets JsonTools.listKeyMap produce the
                                    // key maps the adapter and click handler read. A null result
                                    // changes nothing.
                                    ArrayList<Map<String, Object>> mList = (ArrayList) JsonTools.listKeyMap(g.toJson(task_list.other));

                                    if (mList != null) {
                                        //绑定数据
                                        list.clear();
                                        // The old rows are dropped first, so each load shows
                                        // exactly the server's current list.
                                        list.addAll(mList);
                                        mAdapter.bindData(list);
                                        // Example: after initData pageNo is 1, so the first
                                        // success attaches the adapter and moves it to 2; later
                                        // successes skip setAdapter and only notify.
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
                                // Shows the server's message from "other" when state is not "ok".
                                // If that key is missing, the JSONException is caught and no toast
                                // appears.
                                String msg = jsonObject.getString("other");
                                Toast.makeText(T2Activity.this, msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
