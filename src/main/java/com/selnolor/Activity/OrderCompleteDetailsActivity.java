/*
 * Shows one purchased account's details and hands out its login only after the server reports a
 * share task as done. onCreate and onRestart fetch the account info for the "accoutn_id" extra,
 * fill the labels, and keep the site name and address for later. The password link and next button
 * check the task: on "ok" the credentials are fetched, decrypted and shown, or a dialog offers app
 * or 360-browser login; otherwise the share sheet opens, and a completed share records the task.
 * The app web view entry does the same check but starts AotuWebViewActivity with the credentials.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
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
import com.selnolor.Model.MCrypt;
import com.selnolor.R;
import com.selnolor.Util.Utils;
import com.selnolor.mainDoResult.getBuyAccountInfo;
import com.selnolor.mainDoResult.getBuyAccountPasswrod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCompleteDetailsActivity extends Activity {

    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.web_name)
    TextView webName;           //站点名称
    @Bind(R.id.price)
    TextView price;             //价格
    @Bind(R.id.web_address)
    TextView webAddress;        //地址
    @Bind(R.id.typename)
    TextView typename;          //类型
    @Bind(R.id.type_id)
    TextView typeId;
    @Bind(R.id.high_lv)
    TextView highLv;            //VIP级别
    @Bind(R.id.web_explain)
    TextView webExplain;        //说明
    @Bind(R.id.purchase_date)
    TextView purchaseDate;      //购买时间
    @Bind(R.id.end_date)
    TextView endDate;           //到期时间
    @Bind(R.id.accounts)
    EditText accounts;          //账号
    @Bind(R.id.passwrod)
    EditText passwrod;          //密码
    @Bind(R.id.answer)
    EditText answer;            //答案
    @Bind(R.id.question)
    EditText question;          //问题
    @Bind(R.id.get_password_top)
    TextView getPasswordTop;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.act_title)
    TextView actTitle;
    @Bind(R.id.pswd_title)
    TextView pswdTitle;

    /**
     * One dialog slot is shared by every request. Each method that shows a dialog overwrites this
     * field, and callbacks dismiss whatever it holds when they run. getBuyAccountPasswrodPost and
     * setTaskPost open no dialog; getBuyAccountPasswrodPost dismisses the one stored last.
     */
    private ProgressDialog m_ProgressDialog = null;
    /**
     * Set only by a successful getBuyAccountInfoPost response and read by startWebView. They stay
     * null until that response arrives.
     */
    private String mWebName,mWebAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_complete_details);
        // Binding must follow setContentView, since the binder looks the views up in the layout
        // just inflated.
        ButterKnife.bind(this);

        // The extra key is spelled "accoutn_id", and the same key is read again in onRestart and
        // in both password requests. If the extra is missing, null is passed on as the id.
        getBuyAccountInfoPost(Global.GetUserId(getApplicationContext()),getIntent().getStringExtra("accoutn_id"));

    }

    /**
     * get_password_top and next_btn take the same path. The task id sent with them is a fixed text
     * label, not a number.
     */
    @OnClick({R.id.get_password_top, R.id.goback, R.id.next_btn,R.id.app_webview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_password_top:
                getTaskPost(Global.GetUserId(getApplicationContext()),"初始化分享任务");
                break;
            case R.id.goback:
                finish();
                break;
            case R.id.next_btn:
                getTaskPost(Global.GetUserId(getApplicationContext()),"初始化分享任务");
                break;
            case R.id.app_webview:
                // The web view entry starts a task check of its own. On success it opens the web
                // view instead of filling the form.
                getTaskWebVeiwPost(Global.GetUserId(getApplicationContext()),"初始化分享任务");
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the share sheet or the web view, fetches
        // the account info again and refreshes the labels. The credential fields are not cleared.
        getBuyAccountInfoPost(Global.GetUserId(getApplicationContext()),getIntent().getStringExtra("accoutn_id"));
    }

    /**
     * 获得请求任务数据
     * @param o2o_user_id Id
     * @param task_id taskId
     */
    public void getTaskWebVeiwPost(String o2o_user_id, String task_id ){
        // The dialog is dismissed on "ok" just before getBuyAccountPasswrodPostAppWebVeiw shows a
        // new one in the same field. Every other outcome dismisses it here.
        m_ProgressDialog = ProgressDialog.show(OrderCompleteDetailsActivity.this, "正在加载",
                "正在加载等稍候...", true);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        // Connect and read time-outs are 5000 ms each. A slower or unreachable server ends up in
        // onFailure, which shows the network toast.
        http.configTimeout(5000);
        http.configSoTimeout(5000);

        params.addBodyParameter("o2o_user_id",o2o_user_id);
        params.addBodyParameter("task_id",task_id);
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+ "/index.php?m=android&c=Task&a=getTask", params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                LogUtils.d("开始");
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                m_ProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"连接失败请检查网络",Toast.LENGTH_SHORT).show();
                LogUtils.d(message);
            }


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d(responseInfo.result);
                try {
                    // A body that is not JSON, or that has no "state" key, throws JSONException.
                    // The catch only dismisses the dialog and logs, with no message to the user.
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String  state= jsonObject.getString("state");   //状态
                    if("ok".equals(state)){
                        m_ProgressDialog.dismiss();
                        getBuyAccountPasswrodPostAppWebVeiw(Global.GetUserId(getApplicationContext()),getIntent().getStringExtra("accoutn_id"));


                    }else{
                        // Any state other than "ok" counts as share not done yet: the user is
                        // asked to share and the share sheet opens.
                        Toast.makeText(OrderCompleteDetailsActivity.this,"请您先分享至朋友圈，我们会赠送您1枚金币做为奖励！",Toast.LENGTH_LONG).show();
                        showShare();
                        m_ProgressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    m_ProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获得请求任务数据
     * @param o2o_user_id Id
     * @param task_id taskId
     */
    public void getTaskPost(String o2o_user_id, String task_id ){
         // Same task check as getTaskWebVeiwPost, but on "ok" it hands over to
         // getBuyAccountPasswrodPost. That method opens no dialog of its own.
         m_ProgressDialog = ProgressDialog.show(OrderCompleteDetailsActivity.this, "正在加载",
                "正在加载等稍候...", true);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);
        http.configSoTimeout(5000);

        params.addBodyParameter("o2o_user_id",o2o_user_id);
        params.addBodyParameter("task_id",task_id);
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+ "/index.php?m=android&c=Task&a=getTask", params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                LogUtils.d("开始");
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                m_ProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"连接失败请检查网络",Toast.LENGTH_SHORT).show();
                LogUtils.d(message);
            }


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d(responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String  state= jsonObject.getString("state");   //状态
                    if("ok".equals(state)){
                        m_ProgressDialog.dismiss();
                        getBuyAccountPasswrodPost(Global.GetUserId(getApplicationContext()),getIntent().getStringExtra("accoutn_id"));

                        // Scrolls to the bottom at once, before the password response has come
                        // back, not after the fields are filled.
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);

                    }else{
                        Toast.makeText(OrderCompleteDetailsActivity.this,"请您先分享至朋友圈，我们会赠送您1枚金币做为奖励！",Toast.LENGTH_LONG).show();
                        // Unlike the web view path, the dialog is not dismissed in this branch;
                        // the shared dismiss below covers it.
                        showShare();

                    }
                    // Runs for both the "ok" and the other branch. Dismissing a dialog that is
                    // already closed does nothing.
                    m_ProgressDialog.dismiss();
                } catch (JSONException e) {
                    m_ProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * 获取购买过的账号信息
     */
    public void getBuyAccountInfoPost(String o2o_user_id, String accoutn_id ){
        // The server returns a JSON body whose "state" decides the path. The JSONObject is used
        // only for that flag and for the error text; the data itself comes from a second parse
        // with Gson.
        m_ProgressDialog = ProgressDialog.show(OrderCompleteDetailsActivity.this, "正在加载",
                "正在加载等稍候...", true);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);
        http.configSoTimeout(5000);

        params.addBodyParameter("o2o_user_id",o2o_user_id);
        params.addBodyParameter("accoutn_id",accoutn_id);
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+ "/index.php?m=android&c=BuyAccount&a=getBuyAccountInfo", params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                LogUtils.d("开始");
            }

            @Override
            public void onFailure(HttpException exception, String message) {
               m_ProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"连接失败请检查网络",Toast.LENGTH_SHORT).show();
                LogUtils.d(message);
            }


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d(responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String  state= jsonObject.getString("state");   //状态
                    if("ok".equals(state)){
                        Gson g = new Gson();
                        // The empty instance is replaced right away by the Gson result on the next
                        // lines.
                        getBuyAccountInfo otherInfo = new getBuyAccountInfo();
                        Type type = new TypeToken<getBuyAccountInfo>() {}.getType();
                        otherInfo = (g.fromJson(responseInfo.result, type));   //获取数据

                        if(otherInfo != null){
                            // The name and address are kept in fields because only this response
                            // carries them, and startWebView needs both later.
                            mWebName = otherInfo.getOther().getWeb_name().toString();
                            mWebAddress =otherInfo.getOther().getWeb_address();

                            webName.setText("网站名称：" + otherInfo.getOther().getWeb_name());
                            // Price and type text come from Global helpers given the whole record,
                            // not from single raw fields.
                            price.setText("价格：" + Global.getBuyTimeType(otherInfo.getOther()));
                            typename.setText("类型：" + Global.getBuyType(otherInfo.getOther()));
                            webExplain.setText("购买说明："+otherInfo.getOther().getInstructions());
                            // The address label shows Utils.cutStr's output with no prefix, while
                            // mWebAddress keeps the uncut string for the web view.
                            webAddress.setText(Utils.cutStr(otherInfo.getOther().getWeb_address()));
                            purchaseDate.setText("购买时间："+otherInfo.getOther().getPurchase_date());
                            endDate.setText("到期时间："+otherInfo.getOther().getEnd_date());
                            highLv.setText("VIP级别："+otherInfo.getOther().getHigh_lv());

                        }else{
                            Toast.makeText(getApplicationContext(),"解析数据失败",Toast.LENGTH_LONG).show();
                            return;
                        }
                    }else{
                        // On a state other than "ok", the "other" key is taken as a message and
                        // shown. If that key is missing, the JSONException catch runs instead.
                        String msg = jsonObject.getString("other");
                        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
                    }
                   m_ProgressDialog.dismiss();
                } catch (JSONException e) {
                    m_ProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }





    /**
     * 获取购买账号密码
     * @param o2o_user_id 用户ID
     * @param accoutn_id 购买账号ID
     */
    public void getBuyAccountPasswrodPost(String o2o_user_id, String accoutn_id ){
        // No dialog is opened here. The dismiss calls below close the dialog field left by
        // getTaskPost, which that method has already dismissed.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);
        http.configSoTimeout(5000);

        params.addBodyParameter("o2o_user_id",o2o_user_id);
        params.addBodyParameter("accoutn_id",accoutn_id);
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+ "/index.php?m=android&c=BuyAccount&a=getBuyAccountPasswrod", params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                LogUtils.d("开始");
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                m_ProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"连接失败请检查网络",Toast.LENGTH_SHORT).show();
                LogUtils.d(message);
            }


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String  state= jsonObject.getString("state");   //状态
                    if("ok".equals(state)){
                        Gson g = new Gson();
                        getBuyAccountPasswrod otherInfo = new getBuyAccountPasswrod();
                        Type type = new TypeToken<getBuyAccountPasswrod>() {}.getType();
                        otherInfo = (g.fromJson(responseInfo.result, type));   //获取数据
                        if(otherInfo != null){
                            //act_type 为6 的网站，没有360浏览器的类型
                            if("6".equals(otherInfo.getOther().getAct_type())){
                                accounts.setText(otherInfo.getOther().getAccounts());
                                MCrypt mcrypt = new MCrypt();
                                try{
                                    // The decrypted bytes become a String in the platform default
                                    // charset. If decryption throws, the password field keeps its
                                    // previous text while the other fields are still filled.
                                    String decryptpasswrod = new String(mcrypt.decrypt(otherInfo.getOther().getPasswrod()));//解密
                                    passwrod.setText(decryptpasswrod);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                                answer.setText(otherInfo.getOther().getAnswer());
                                question.setText(otherInfo.getOther().getQuestion());
                            }else{
                                // For other types nothing is filled yet. The user's choice in the
                                // dialog decides whether the app login or the 360 credentials are
                                // used.
                                showNoticeDialog(otherInfo);
                            }
                        }else{
                            Toast.makeText(getApplicationContext(),"解析数据失败",Toast.LENGTH_LONG).show();
                            return;
                        }
                    }else{
                        String msg = jsonObject.getString("other");
                        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
                    }
                    m_ProgressDialog.dismiss();
                } catch (JSONException e) {
                    m_ProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取购买账号密码
     * @param o2o_user_id 用户ID
     * @param accoutn_id 购买账号ID
     */
    public void getBuyAccountPasswrodPostAppWebVeiw(String o2o_user_id, String accoutn_id ){
        // Calls the same endpoint as getBuyAccountPasswrodPost but leads to the web view instead
        // of the form. The act_type test is mirrored: "6" is refused here.
        m_ProgressDialog = ProgressDialog.show(OrderCompleteDetailsActivity.this, "正在加载",
                "正在加载等稍候...", true);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);
        http.configSoTimeout(5000);

        params.addBodyParameter("o2o_user_id",o2o_user_id);
        params.addBodyParameter("accoutn_id",accoutn_id);
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+ "/index.php?m=android&c=BuyAccount&a=getBuyAccountPasswrod", params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                LogUtils.d("开始");
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                m_ProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"连接失败请检查网络",Toast.LENGTH_SHORT).show();
                LogUtils.d(message);
            }


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String  state= jsonObject.getString("state");   //状态
                    if("ok".equals(state)){
                        Gson g = new Gson();
                        getBuyAccountPasswrod otherInfo = new getBuyAccountPasswrod();
                        Type type = new TypeToken<getBuyAccountPasswrod>() {}.getType();
                        otherInfo = (g.fromJson(responseInfo.result, type));   //获取数据
                        if(otherInfo != null){
                                    //act_type 为6 的网站，没有360浏览器的类型
                            if("6".equals(otherInfo.getOther().getAct_type())){
                                Toast.makeText(OrderCompleteDetailsActivity.this,"对不起您的网站不支持app网页打开",Toast.LENGTH_SHORT).show();
                            }else{
                                m_ProgressDialog.dismiss();
                                startWebView(otherInfo);
                            }

                        }else{
                            Toast.makeText(getApplicationContext(),"解析数据失败",Toast.LENGTH_LONG).show();
                            return;
                        }
                    }else{
                        String msg = jsonObject.getString("other");
                        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
                    }
                    m_ProgressDialog.dismiss();
                } catch (JSONException e) {
                    m_ProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

   //显示Dialog
    private void showNoticeDialog(final getBuyAccountPasswrod  otherInfo ) {
        // 创建登录方式选择对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // "app打开" opens the web view with the main credentials. "PC 360登录" instead fills the form
        // with the 360-browser account and relabels the two title views. Closing the dialog with
        // back leaves the fields empty.
        builder.setTitle("请选择登录方式");
        builder.setMessage("是否使用app打开，如果在PC上打开请下载360浏览器登录！");
        // 设置确定按钮
        builder.setPositiveButton("app打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 启动子界面，并传值
                startWebView(otherInfo);
            }
        });
        builder.setNegativeButton("PC 360登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
               // The relabelled titles stay in place for the rest of this activity. A later fill
               // through the act_type "6" path does not restore them.
               actTitle.setText("360浏览器帐号");
                pswdTitle.setText("360浏览器密码");
                accounts.setText(otherInfo.getOther().getAccounts360());
                MCrypt mcrypt = new MCrypt();
                try{
                    // Uses the separate 360 password field, not the main one, with the same
                    // decryption and the same keep-old-text behaviour on failure.
                    String decrypts = new String(mcrypt.decrypt(otherInfo.getOther().getPasswrod360()));//解密
                    passwrod.setText(decrypts);
                }catch(Exception e){
                    e.printStackTrace();
                }
                answer.setText(otherInfo.getOther().getAnswer());
                question.setText(otherInfo.getOther().getQuestion());
            }
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * Packs the credentials and the page's form-element ids into extras for AotuWebViewActivity.
     * web_address and web_name come from the earlier account-info response and are null if it has
     * not arrived yet.
     */
    private void startWebView( getBuyAccountPasswrod otherInfo) {
        Intent it = new Intent(OrderCompleteDetailsActivity.this,AotuWebViewActivity.class);
        it.putExtra("accounts",otherInfo.getOther().getAccounts());
        MCrypt mcrypt = new MCrypt();
        try{
            // If decryption throws, the "passwrod" extra is never added, so the receiving side
            // reads null for it.
            String decrypts = new String(mcrypt.decrypt(otherInfo.getOther().getPasswrod()));//解密
            it.putExtra("passwrod",decrypts);
        }catch(Exception e){
            e.printStackTrace();
        }
        it.putExtra("answer",otherInfo.getOther().getAnswer());
        it.putExtra("question",otherInfo.getOther().getQuestion());
        it.putExtra("web_address",mWebAddress);
        it.putExtra("web_name",mWebName);
        // The input ids, submit id and act_type are passed through exactly as the server sent
        // them.
        it.putExtra("act_input_id",otherInfo.getOther().getAct_input_id());
        it.putExtra("pswd_input_id",otherInfo.getOther().getPswd_input_id());
        it.putExtra("submit_id",otherInfo.getOther().getSubmit_id());
        it.putExtra("act_type",otherInfo.getOther().getAct_type());
        startActivity(it);
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
// title标题
        oks.setTitle("想追剧、找教程、找源码、找网络资源？快来找找吧！");
// titleUrl是标题的网络链接
        oks.setTitleUrl("http://share.example/");
// text是分享文本
        oks.setText("想追剧、找教程、找源码、找网络资源？快来找找吧！");
// imagePath是图片的本地路径
        String imagePath = Utils.getAppPath() + "/logo.jpg";
        // The logo file is expected at this path under Utils.getAppPath(); its existence is not
        // checked here.
        oks.setImagePath(imagePath);

        oks.setUrl("http://share.example/");
        oks.setComment("想追剧、找教程、找源码、找网络资源？快来找找吧！");
// site是分享此内容的网站名称
        oks.setSite("想追剧、找教程、找源码、找网络资源？快来找找吧！");
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://share.example/");

// 分享完成后记录分享任务
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                // Only a completed share records the task. Error and cancel are empty, so nothing
                // is sent to the server in those cases.
                setTaskPost(Global.GetUserId(getApplicationContext()),"初始化分享任务");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // The share sheet is shown over this activity, and the callback above fires when the
        // chosen platform reports back.
        oks.show(OrderCompleteDetailsActivity.this);
    }


    /**
     * 设置任务完成数
     * @param o2o_user_id Id
     * @param task_id ID
     */
    public void setTaskPost(String o2o_user_id, String task_id ){
        // Runs without a progress dialog. A failure only shows the network toast and does not
        // dismiss anything.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);
        http.configSoTimeout(5000);

        params.addBodyParameter("o2o_user_id",o2o_user_id);
        params.addBodyParameter("task_id",task_id);
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+ "/index.php?m=android&c=Task&a=setTask", params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                LogUtils.d("开始");
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                Toast.makeText(getApplicationContext(),"连接失败请检查网络",Toast.LENGTH_SHORT).show();
                LogUtils.d(message);
            }


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d(responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String  state= jsonObject.getString("state");   //状态
                    // A state other than "ok" is ignored without any message.
                    if("ok".equals(state)){
                        // The toast asks the user to tap for the password again. The credentials
                        // are not fetched automatically after the reward.
                        Toast.makeText(OrderCompleteDetailsActivity.this,"您获得1枚金币的奖励,请点击获取密码！",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Reads one byte at a time until read() returns -1, so an empty stream gives an empty array.
     * The input stream is left open for the caller.
     */
    private byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        // Closing a ByteArrayOutputStream has no effect; the array has already been copied out on
        // the line before.
        bytestream.close();
        return imgdata;
    }


}
