/*
 * Shows the user's orders waiting to be downloaded in a full-screen list, filled by a POST to the
 * SubDownload endpoint with only the user id. onCreate registers a receiver for the same
 * "BroadCastT2" action that T2Activity uses and then calls initData, which creates the adapter,
 * sends the first request and sets the click handler. A broadcast reruns the request through
 * UpdateList. The callback replaces the shared rows, binds them, attaches the adapter on the first
 * success, and then redraws. Tapping a row opens SubDownloadOrderDetailsActivity with that row's
 * order_id.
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
import com.selnolor.Adapter.SubDownloadAdapter;
import com.selnolor.Common.Global;
import com.selnolor.Model.JsonTools;
import com.selnolor.R;
import com.selnolor.mainDoResult.getSubDownloadList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//代下载订单
public class T3Activity extends Activity {

    private ListView mListView;
    private SubDownloadAdapter mAdapter;
    /**
     * Rows shown in the list, one map per order. They are replaced in onSuccess and read by
     * position when a row is tapped.
     */
    private ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    /**
     * One per instance. initData sets it to 1, the first success makes it 2, a refresh makes it 3.
     */
    private int pageNo = 1;
    public ImageLoader loader;

    /**
     * Set to this instance at the start of onCreate.
     */
    public static T3Activity mInstance = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title and full-screen flags must be set before setContentView, as Android
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mInstance = this;
        super.onCreate(savedInstanceState);
        // Reuses the activity_t2 layout, so initData depends on that layout containing R.id.list1.
        setContentView(R.layout.activity_t2);

        // Registered with the action held in flag. That action is the same one T2Activity uses, so
        // one broadcast refreshes both screens when both exist.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(flag);
        registerReceiver(receiveBroadCast, filter);

        initData();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; without it, Android reports the receiver as leaked
        // when the activity is destroyed.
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
     * Same string as T2Activity's flag; changing it here separates this screen's refreshes from
     * that one.
     */
    String flag = "BroadCastT2";

    protected void initData() {

        loader = ImageLoader.getInstance();

        pageNo = 1;

        mListView = (ListView) findViewById(R.id.list1);
        // Created before the request so the response has an adapter to fill. The ListView gets it
        // only on the first successful load.
        mAdapter = new SubDownloadAdapter(T3Activity.this,loader);

        //获取数据
        getUnExpiredListPost(Global.GetUserId(getApplicationContext()));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

                Intent it = new Intent(T3Activity.this,SubDownloadOrderDetailsActivity.class);
                // Only order_id is passed; a row whose map lacks that key throws a
                // NullPointerException on toString when tapped.
                it.putExtra("order_id",list.get(position).get("order_id").toString());
                startActivity(it);
            }
        });

    }


    public void UpdateList()
    {
        // Sends the request again. Redrawing happens only when onSuccess binds new rows.
        getUnExpiredListPost(Global.GetUserId(getApplicationContext()));
    }

    /**
     * 请求代下载订单列表    o2o_user_id
     */
    public void getUnExpiredListPost(String o2o_user_id) {
        Log.i("getExpiredListPost", "发送");
        // The cache expiry of 10 s and the 5 s connect and socket timeouts are set on this new
        // instance only.
        HttpUtils http = new HttpUtils();
        //设置请求缓存
        http.configCurrentHttpCacheExpiry(10000);
        //设置超时
        http.configTimeout(5000);
        http.configSoTimeout(5000);

        RequestParams params = new RequestParams();
        // Only the user id is posted, so repeated calls fetch the same whole list regardless of
        // pageNo.
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        http.send(HttpRequest.HttpMethod.POST,
                Global.NetwrokAddress + "/index.php?m=android&c=SubDownload&a=getSubDownloadList", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        LogUtils.d("开始");
                    }


                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        Toast.makeText(T3Activity.this,"连接失败请检查网络",Toast.LENGTH_SHORT).show();
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            // A missing "state" key throws, and the catch below only prints it;
                            // the screen keeps its current rows.
                            String state= jsonObject.getString("state");//从结果中获取state的值
                            //判断状态
                            if ("ok".equals(state)) {
                                Gson g=new Gson();
                                getSubDownloadList task_list=new getSubDownloadList();
                                Type type=new TypeToken<getSubDownloadList>(){}.getType();
                                // Parses the full response as getSubDownloadList; only its other
                                // field is used.
                                task_list=g.fromJson(responseInfo.result,type);
                                //解析数据
                                if (list==null)
                                    Toast.makeText(T3Activity.this,"解析数据失败",Toast.LENGTH_LONG).show();
                                else
                                {
                                    // other is converted back to JSON so that JsonTools.listKeyMap
                                    // can turn it into key maps. When that returns null, the rows
                                    // stay as they were.
                                    ArrayList<Map<String, Object>> mList = (ArrayList) JsonTools.listKeyMap(g.toJson(task_list.other));
                                    if (mList != null) {
                                        //绑定数据
                                        list.clear();
                                        // Clearing before adding makes each load a full
                                        // replacement rather than an append.
                                        list.addAll(mList);
                                        mAdapter.bindData(list);
                                        // Example: pageNo is 1 after initData, so the first
                                        // success calls setAdapter and moves it to 2; a refresh
                                        // sees 2, skips setAdapter and only notifies.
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
                                // When state is not "ok", the server's "other" text is shown. If
                                // that key is missing, the JSONException is caught and nothing
                                // appears.
                                String msg = jsonObject.getString("other");
                                Toast.makeText(T3Activity.this, msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
