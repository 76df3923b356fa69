/*
 * Shows the details of one download-service order: onCreate binds the views and posts the
 * logged-in user id with the order id from the intent, and the response callback fills the labels
 * and up to three result rows. Each result arrives as one string with an address and an optional
 * password after a '|'. The parts are kept in the sRes fields, which the six copy buttons later
 * put on the clipboard through onViewClickedRes. A progress dialog covers the request and is
 * dismissed from the callback, and back and customer-service clicks go to onViewClicked.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.selnolor.mainDoResult.getSubAccountInfo;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class SubDownloadOrderDetailsActivity1 extends Activity {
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
    @Bind(R.id.res_et)
    EditText resEt;
    @Bind(R.id.res_et1)
    EditText resEt1;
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
     * Address and password parts of the three result strings. They are null until a successful
     * response fills them, and a password field stays null when its result has no '|' part.
     */
    String sResAddr;
    String sResPsw;
    String sRes1Addr;
    String sRes1Psw;
    String sRes2Addr;
    String sRes2Psw;

    /***等待进度条*/
    private ProgressDialog m_ProgressDialog = null; // 进度条
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sub_download_order_details);
        // Binding has to follow setContentView because the lookups search the inflated layout, and
        // every view used by the response callback is assigned here. A missing "order_id1" extra
        // yields null, which is then sent as the order_id parameter.
        ButterKnife.bind(this);

        //返回订单ID
        String order_id = getIntent().getStringExtra("order_id1");

        //联网获取数据
        getSubAccountInfoPost(Global.GetUserId(getApplicationContext()),order_id);
    }

    @OnClick({R.id.goback, R.id.custom_service})
    public void onViewClicked(View view) {
        // One handler serves both views, so it dispatches on the id; any other id reaches default
        // and does nothing.
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.custom_service:
                startActivity(new Intent(this, com.selnolor.Activity.AboutActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 联网获取代下载详情
     * 输入参数：
     * 　　o2o_user_id 当前登录用户ID
     * 　　order_id   要查看的订单
     */
    public void getSubAccountInfoPost(String o2o_user_id,String order_id){
        // Indeterminate dialog shown before the request. The callbacks dismiss it on failure,
        // after a handled response, and on a JSON error.
        m_ProgressDialog = ProgressDialog.show(SubDownloadOrderDetailsActivity1.this,
                "正在加载", "正在加载等稍候...", true);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10*1000);
        RequestParams params = new RequestParams();
        //设置请求超时时间
        http.configTimeout(5000);
        // The connect timeout and the socket read timeout are both 5000 ms, so a server that does
        // not connect or answer within 5 s ends in onFailure.
        http.configSoTimeout(5000);
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("order_id", order_id);

        // POST to the getSubAccountInfo action on the server at Global.NetwrokAddress. The xUtils
        // callbacks run on the main thread, which lets them update views directly.
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress + "/index.php?m=android&c=SubDownload&a=getSubAccountInfo", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始");
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On failure the dialog is closed and a toast is shown; every label keeps
                        // the text the layout gave it.
                        m_ProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                        LogUtils.d(s);
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);
                        try {
                            // The body is parsed twice: JSONObject reads only "state" (and "other"
                            // on error), then Gson maps the whole body to the typed result. A body
                            // that is not a JSON object, or that lacks "state", throws
                            // JSONException and goes to the catch.
                            JSONObject jsonObject = new JSONObject(
                                    responseInfo.result);
                            String success = jsonObject.getString("state");
                            if ("ok".equals(success)) {

                                Gson g = new Gson();
                                getSubAccountInfo list = new getSubAccountInfo();
                                // For a class that is not generic, this TypeToken gives the same
                                // Type as getSubAccountInfo.class. The instance created above is
                                // simply replaced by the parse result.
                                Type type = new TypeToken<getSubAccountInfo>() {
                                }.getType();
                                list = g.fromJson(responseInfo.result, type);
                                if (list == null) {
                                    Toast.makeText(getApplicationContext(), "解析数据失败", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                // 1、显示数据
                                // 网站名称
                                webName.setText("网站名称：" + list.getOther().getWeb_name());
                                // 价格
                                price.setText("价格：" + list.getOther().getSub_price());
                                // 类型
                                typename.setText("类型：代下载");
                                // 用户留言
                                webExplain.setText("用户留言：" + list.getOther().getLeave_word());
                                //网址
                                webAddress.setText("网址：" + list.getOther().getWeb_url());
                                // 订单状态 0:待处理  1:已完结  2:异常(等待期间是代下载中)

                                if("0".equals(list.getOther().getType())){
                                    // The codes are compared as strings, so a value other than
                                    // "0", "1" or "2", null included, matches no branch and leaves
                                    // the status text unchanged.
                                    type_tv.setText("状态：亲!小的正在拼命为您寻找资源请稍后");
                                }else if("1".equals(list.getOther().getType())){
                                    type_tv.setText("状态：已发送请到下面复制");
                                }else if("2".equals(list.getOther().getType())){
                                    type_tv.setText("状态：亲您的订单有问题，我会以尽快联系您，您也可加我我们的微信或QQ客服直接进行联系");
                                }

                                // split takes a regex, so the bar must be escaped; an unescaped
                                // "|" would split between every character. Examples: "addr|pw"
                                // gives [addr, pw], "addr" gives [addr], and "addr|" also gives
                                // [addr] because trailing empty parts are dropped.
                                String []strarr=list.getOther().getFile_download_url().split("\\|");
                                // A single part means there is no password, so its copy button is
                                // hidden. With three or more parts, only the first two are used.
                                if(strarr.length==1){
                                    resPsw.setVisibility(View.GONE);
                                    sResAddr=strarr[0];
                                }else{
                                    // 文件下载网址和密码 （结果文件一个放在数组第0个
                                    sResAddr = strarr[0];
                                    sResPsw =strarr[1] ;
                                }
                                // Only the address is shown in the field; the password can be
                                // reached only through its copy button.
                                resEt.setText(sResAddr);
                                // 文件下载网址和密码 （结果文件一个放在数组第1个
                                String file_download_url1=list.getOther().getFile_download_url1();
                                // The second result row becomes visible only for a value that is
                                // neither null nor empty; otherwise its visibility is left as the
                                // layout sets it.
                                if(file_download_url1 != null && !"".equals(file_download_url1)){
                                    resLay1.setVisibility(View.VISIBLE);
                                     // strarr is reused for the second result, and the same
                                     // one-part or two-part rule decides whether res1Psw is shown.
                                     strarr=file_download_url1.split("\\|");
                                    if(strarr.length==1){
                                        res1Psw.setVisibility(View.GONE);
                                        sRes1Addr=strarr[0];
                                    }else{
                                        // 文件下载网址和密码 （结果文件一个放在数组第0个
                                        sRes1Addr = strarr[0];
                                        sRes1Psw =strarr[1] ;
                                    }
                                    resEt1.setText(sRes1Addr);
                                }
                                // 文件下载网址和密码 （结果文件一个放在数组第2个
                                String file_download_url2=list.getOther().getFile_download_url2();
                                if(file_download_url2 != null && !"".equals(file_download_url2)){
                                    // The third row follows the second: it is shown only for a
                                    // non-empty value and split on '|', and res2Psw is hidden when
                                    // there is no second part.
                                    resLay2.setVisibility(View.VISIBLE);
                                    strarr=file_download_url2.split("\\|");
                                    if(strarr.length==1){
                                        res2Psw.setVisibility(View.GONE);
                                        sRes2Addr=strarr[0];
                                    }else{
                                        // 文件下载网址和密码 （结果文件一个放在数组第0个
                                        sRes2Addr = strarr[0];
                                        sRes2Psw =strarr[1] ;
                                    }
                                    resEt2.setText(sRes2Addr);
                                }

                            } else {
                                // 获取返回错误信息
                                String msg = jsonObject.getString("other");
                                // When "state" is not "ok", the server's "other" value becomes the
                                // toast text. If "other" is missing, JSONException is thrown and
                                // the catch still closes the dialog.
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            }
                            m_ProgressDialog.dismiss();
                        } catch (JSONException e) {
                            m_ProgressDialog.dismiss();
                            // A parse error only closes the dialog and logs the stack trace; the
                            // user sees no message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * All six copy buttons share this handler, which picks the stored part by view id. It reads
     * the sRes field as it stands at click time, which is still null before a successful response.
     */
    @OnClick({R.id.res_addr, R.id.res_psw, R.id.res1_addr, R.id.res1_psw, R.id.res2_addr, R.id.res2_psw})
    public void onViewClickedRes(View view) {
        // 得到剪贴板管理器
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        switch (view.getId()) {
            case R.id.res_addr:
                cm.setText(sResAddr);
                Toast.makeText(this,"亲！复制成功，您可以用这个地址去下载了",Toast.LENGTH_LONG).show();
                break;
            case R.id.res_psw:
                cm.setText(sResPsw);
                Toast.makeText(this,"亲！密码复制成功。",Toast.LENGTH_LONG).show();
                break;
            case R.id.res1_addr:
                cm.setText(sRes1Addr);
                Toast.makeText(this,"亲！复制成功，您可以用这个地址去下载了",Toast.LENGTH_LONG).show();
                break;
            case R.id.res1_psw:
                cm.setText(sRes1Psw);
                Toast.makeText(this,"亲！密码复制成功。",Toast.LENGTH_LONG).show();
                break;
            case R.id.res2_addr:
                cm.setText(sRes2Addr);
                Toast.makeText(this,"亲！复制成功，您可以用这个地址去下载了",Toast.LENGTH_LONG).show();
                break;
            case R.id.res2_psw:
                cm.setText(sRes2Psw);
                Toast.makeText(this,"亲！密码复制成功。",Toast.LENGTH_LONG).show();
                break;
        }
    }
}
