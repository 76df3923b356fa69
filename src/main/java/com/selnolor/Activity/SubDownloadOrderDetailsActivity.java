/*
 * Shows one download order's details and lets the user copy its download addresses and passwords
 * to the clipboard. `onCreate` reads `order_id` and calls `getTaskPost`. An ok reply starts
 * `mRunnable`, which calls `getSubAccountInfoPost` every 30 seconds to refill the views. Any other
 * reply opens a share through `showShare`, whose completion calls `setTaskPost`, whose ok reply
 * also starts the polling. Each poll stores the parsed addresses and passwords in the `sRes*`
 * fields, and the copy buttons read them from there; `onDestroy` stops the chain.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.selnolor.Common.Global;
import com.selnolor.R;
import com.selnolor.Util.Utils;
import com.selnolor.mainDoResult.getSubAccountInfo;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubDownloadOrderDetailsActivity extends Activity
{

    @Bind(R.id.web_name)
    TextView webName;
    @Bind(R.id.web_address)
    TextView webAddress;
    @Bind(R.id.typename)
    TextView typename;
    @Bind(R.id.high_lv)
    TextView highLv;
    @Bind(R.id.type_id)
    TextView typeId;
    @Bind(R.id.web_explain)
    TextView webExplain;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.type_tv)
    TextView type_tv;
    /**
     * The three `EditText` fields show only the address part of each download entry; passwords are
     * never displayed and can only be copied.
     */
    @Bind(R.id.res_et)
    EditText resEt;
    @Bind(R.id.res_et1)
    EditText resEt1;
    /**
     * Containers for the second and third address rows. Their starting visibility comes from the
     * layout; `getSubAccountInfoPost` makes a row visible only when its URL is present.
     */
    @Bind(R.id.res_lay1)
    LinearLayout resLay1;
    @Bind(R.id.res_et2)
    EditText resEt2;
    @Bind(R.id.res_lay2)
    LinearLayout resLay2;
    @Bind(R.id.res_addr)
    Button resAddr;
    @Bind(R.id.res_psw)
    Button resPsw;
    @Bind(R.id.res1_addr)
    Button res1Addr;
    @Bind(R.id.res1_psw)
    Button res1Psw;
    @Bind(R.id.res2_addr)
    Button res2Addr;
    @Bind(R.id.res2_psw)
    Button res2Psw;


    /**
     * Address and password parts from the latest successful poll. They stay null until a poll sets
     * them, and the copy handler reads them.
     */
    String sResAddr,sResPsw,sRes1Addr,sRes1Psw,sRes2Addr,sRes2Psw;
    /**
     * Read once from the intent; every poll sends it as the `order_id` body parameter.
     */
    String order_id;
    /**
     * Created only in `getTaskPost`. The failure path of `getSubAccountInfoPost` dismisses it as
     * well, which relies on polling only ever starting after `getTaskPost` has shown the dialog.
     */
    private ProgressDialog m_ProgressDialog = null;


    private int count = 0;
    /**
     * Created while the activity is constructed on the main thread, so `mRunnable` and every view
     * update it triggers run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Re-posts itself after each run, so one post starts an endless chain on the main thread. The
     * ok branches of getTaskPost and setTaskPost start it; onDestroy removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getSubAccountInfoPost(Global.GetUserId(getApplicationContext()),order_id);
            // The request is asynchronous, so the next run is scheduled without waiting for the
            // reply.
            mHandler.postDelayed(mRunnable, 30 * 1000);//每30秒执行一次runnable.
        }
    };



    @Override
    protected void onDestroy() {
        // Removing pending posts before `super.onDestroy()` stops further polls; a request already
        // sent is not cancelled by this and its callback still arrives.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before `setContentView`, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_sub_download_order_details);
        // Binding after `setContentView` is required, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);



        order_id = getIntent().getStringExtra("order_id");

        // Starts the flow: the user id comes from `Global`, and a fixed task label is sent as
        // `task_id`. Nothing else is requested until this reply arrives.
        getTaskPost(Global.GetUserId(getApplicationContext()),"初始化分享任务");




    }

    @OnClick({R.id.goback, R.id.custom_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:  //返回
                this.finish();
                break;
            case R.id.custom_service:   //在线客服
                // Opens `AboutActivity` on top; this activity stays on the back stack and keeps
                // polling.
                startActivity(new Intent(SubDownloadOrderDetailsActivity.this,AboutActivity.class));
                break;

        }
    }



    //get post
    public void getSubAccountInfoPost(String o2o_user_id,String order_id) {
        //  xutils
        HttpUtils http = new HttpUtils();
        // Responses are cached for 10 s, and both connect and socket timeouts are 5000 ms, so a
        // request fails well inside the 30 s poll interval.
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();   //利用这里向服务器传送参数
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("order_id",order_id);
        //  send 请求
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+"/index.php?m=android&c=SubDownload&a=getSubAccountInfo",
                params,    //请求参数
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始");
                    }

                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        // Dismisses the dialog from `getTaskPost`; polling is not stopped, so a
                        // later poll can still succeed.
                        m_ProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            // `getString` throws `JSONException` when "state" is absent, which
                            // lands in the catch below and leaves the views unchanged.
                            String success = jsonObject.getString("state");
                            String msg= null;
                            if ("ok".equals(success)) {
                                Gson g = new Gson();
                                getSubAccountInfo list = new getSubAccountInfo();
                                Type type = new TypeToken<getSubAccountInfo>() {
                                }.getType();
                                // Gson maps the whole reply; the order's fields sit under
                                // `getOther()`.
                                list = g.fromJson(responseInfo.result, type);

                                if (list == null) {
                                    Toast.makeText(getApplicationContext(), "解析数据失败", Toast.LENGTH_LONG).show();

                                } else {

                                    webName.setText("网站名称："+ list.getOther().getWeb_name());
                                    price.setText("价格："+list.getOther().getSub_price());
                                    typename.setText("类型：代下载");
                                    webExplain.setText("用户留言："+list.getOther().getLeave_word());
                                    webAddress.setText("网址："+list.getOther().getWeb_url());
                                    // Only the codes "0", "1" and "2" set the status text; any
                                    // other value leaves whatever the previous poll wrote.
                                    if ("0".equals(list.getOther().getType())){
                                        type_tv.setText("状态：亲!小的正在拼命为您寻找资源请稍后");
                                    }else if("1".equals(list.getOther().getType())){
                                        type_tv.setText("状态：已发送请到下面复制");
                                    }else if ("2".equals(list.getOther().getType())){
                                        type_tv.setText("状态：亲您的订单有问题，我会以尽快联系您，您也可加我我们的微信或QQ客服直接进行联系");
                                    }

                                    // 下载地址格式为 "地址|密码"，密码可省略
                                    String [] strarr=null;
                                    // `split` takes a regex, so the pipe is escaped. "abc|123"
                                    // gives ["abc","123"] and shows the password button. "abc" or
                                    // "abc|" gives ["abc"] because trailing empty parts are
                                    // dropped, so the button is hidden. "abc|123|x" uses only the
                                    // first two parts.
                                    strarr=list.getOther().getFile_download_url().split("\\|");
                                    if(strarr.length==1){
                                        resPsw.setVisibility(View.GONE);
                                        sResAddr=strarr[0];
                                    }else{
                                        resPsw.setVisibility(View.VISIBLE);
                                        sResAddr=strarr[0];
                                        sResPsw=strarr[1];
                                    }
                                    // The address is rewritten on every poll, which replaces any
                                    // text the user typed into this field.
                                    resEt.setText(sResAddr);

                                    String file_download_url1=list.getOther().getFile_download_url1();
                                    // The second pair is shown only for a non-null, non-empty
                                    // value. The row is never hidden again once shown.
                                    if(file_download_url1 != null && !"".equals(file_download_url1)){
                                        resLay1.setVisibility(View.VISIBLE);
                                        strarr=file_download_url1.split("\\|");
                                        if(strarr.length==1){
                                            res1Psw.setVisibility(View.GONE);
                                            sRes1Addr=strarr[0];
                                        }else{
                                            res1Psw.setVisibility(View.VISIBLE);
                                            sRes1Addr=strarr[0];
                                            sRes1Psw=strarr[1];
                                        }
                                        resEt1.setText(sRes1Addr);
                                    }

                                    String file_download_url2=list.getOther().getFile_download_url2();
                                    // Same rule as the second pair: it is shown only for a
                                    // non-null, non-empty value and never hidden again.
                                    if(file_download_url2 != null && !"".equals(file_download_url2)){
                                        resLay2.setVisibility(View.VISIBLE);
                                        strarr=file_download_url2.split("\\|");
                                        if(strarr.length==1){
                                            res2Psw.setVisibility(View.GONE);
                                            sRes2Addr=strarr[0];
                                        }else{
                                            res2Psw.setVisibility(View.VISIBLE);
                                            sRes2Addr=strarr[0];
                                            sRes2Psw=strarr[1];
                                        }
                                        resEt2.setText(sRes2Addr);
                                    }


                                }
                            } else {
                                // For a non-ok state, "other" holds the message to show. Polling
                                // continues, so the message reappears every 30 s while the state
                                // stays non-ok.
                                msg = jsonObject.getString("other");
                                Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            // A malformed reply is only logged; the views keep their previous
                            // values and the next poll still runs.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each of the six buttons copies the matching field from the latest poll. The address buttons
     * show one message, and the password buttons show another.
     */
    @OnClick({R.id.res_addr, R.id.res_psw, R.id.res1_addr, R.id.res1_psw, R.id.res2_addr, R.id.res2_psw})
    public void onViewClickedRes(View view) {
        // Uses `android.content.ClipboardManager`, whose `setText` replaces the clipboard with
        // plain text.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        switch (view.getId()) {
            case R.id.res_addr:
                    cm.setText(sResAddr);
                    Toast.makeText(SubDownloadOrderDetailsActivity.this,"亲！复制成功，您可以用这个地址去下载了",Toast.LENGTH_LONG).show();
                break;
            case R.id.res_psw:
                    cm.setText(sResPsw);
                    Toast.makeText(SubDownloadOrderDetailsActivity.this,"亲！密码复制成功。",Toast.LENGTH_LONG).show();
                break;
            case R.id.res1_addr:
                cm.setText(sRes1Addr);
                Toast.makeText(SubDownloadOrderDetailsActivity.this,"亲！复制成功，您可以用这个地址去下载了",Toast.LENGTH_LONG).show();
                break;
            case R.id.res1_psw:
                cm.setText(sRes1Psw);
                Toast.makeText(SubDownloadOrderDetailsActivity.this,"亲！密码复制成功。",Toast.LENGTH_LONG).show();
                break;
            case R.id.res2_addr:
                cm.setText(sRes2Addr);
                Toast.makeText(SubDownloadOrderDetailsActivity.this,"亲！复制成功，您可以用这个地址去下载了",Toast.LENGTH_LONG).show();
                break;
            case R.id.res2_psw:
                cm.setText(sRes2Psw);
                Toast.makeText(SubDownloadOrderDetailsActivity.this,"亲！密码复制成功。",Toast.LENGTH_LONG).show();
                break;
        }
    }


    /**
     * Shows a blocking indeterminate dialog and asks the server whether the share task is done for
     * this user. The reply decides between polling at once and asking the user to share first.
     */
    public void getTaskPost(String o2o_user_id, String task_id) {
        // 提示框
        m_ProgressDialog = ProgressDialog.show(this, "正在加载", "正在加载等稍候...", true);
        //  xutils
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();   //利用这里向服务器传送参数
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("task_id",task_id);
        //  send 请求
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+"/index.php?m=android&c=Task&a=getTask",
                params,    //请求参数
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始");
                    }

                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        m_ProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String success = jsonObject.getString("state");
                            if ("ok".equals(success)) {
                                m_ProgressDialog.dismiss();
                                // Posts without delay, so the first poll runs on the next
                                // main-loop pass and later ones follow every 30 s.
                                mHandler.post(mRunnable);
                            }else{
                                // Any state other than ok, not just an explicit refusal, sends the
                                // user to the share sheet; polling starts only after `setTaskPost`
                                // succeeds.
                                Toast.makeText(SubDownloadOrderDetailsActivity.this, "请您先分享至朋友圈，下载链接才会显示，我们会赠送您1枚金币做为奖励！", Toast.LENGTH_LONG).show();
                                showShare();
                            }
                            m_ProgressDialog.dismiss();

                        } catch (JSONException e) {
                            // On a malformed reply the dialog is closed, but neither polling nor
                            // sharing starts, so the screen stays without order details.
                            m_ProgressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 调用ShareSDK执行分享
     *
     */
    private void showShare() {
        // ShareSDK's one-key share builds the platform picker. The title, text, comment and site
        // all use the same text, and the image is read from `logo.jpg` under the app path.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("想追剧、找教程、找源码、找网络资源？快来找找吧！");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://share.example/");
        // text是分享文本
        oks.setText("想追剧、找教程、找源码、找网络资源？快来找找吧！");
        // imagePath是图片的本地路径
        String imagePath =  Utils.getAppPath()+"/logo.jpg";
        oks.setImagePath(imagePath);  //本地图片
        // url是分享的链接
        oks.setUrl("http://share.example/");
        // comment是我对这条分享的评论
        oks.setComment("想追剧、找教程、找源码、找网络资源？快来找找吧！");
        // site是分享此内容的网站名称
        oks.setSite("想追剧、找教程、找源码、找网络资源？快来找找吧！");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://share.example/");
        // Only `onComplete` does anything here.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A completed share records the task, and its ok reply starts the polling. Error or
                // cancel do nothing.
                setTaskPost(Global.GetUserId(getApplicationContext()),"初始化分享任务");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Reports the completed share for this user and task. It shows no dialog, so its failure path
     * has nothing to dismiss and only shows a toast.
     */
    public void setTaskPost(String o2o_user_id, String task_id) {
        //  xutils
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();   //利用这里向服务器传送参数
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("task_id",task_id);
        //  send 请求
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+"/index.php?m=android&c=Task&a=setTask",
                params,    //请求参数
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始");
                    }

                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String success = jsonObject.getString("state");
                            // Only an ok reply starts the polling; any other state is ignored
                            // without a message, and the screen stays empty until the activity is
                            // reopened.
                            if ("ok".equals(success)) {
                                Toast.makeText(SubDownloadOrderDetailsActivity.this,"您获得1枚金币的奖励！",Toast.LENGTH_LONG).show();
                                mHandler.post(mRunnable);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
