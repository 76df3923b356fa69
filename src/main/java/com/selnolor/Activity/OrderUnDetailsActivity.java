/*
 * Shows the details of one purchasable account. onCreate binds the views, then posts the current
 * user id and the account id from the launching intent to the server; the response callback fills
 * the text views from the parsed getBuyAccountInfo object. A progress dialog is shown before the
 * request and dismissed on failure, on success and on a JSON error. The next button forwards the
 * intent's web_address_id to CommodityDetailsActivity, and the back view finishes the activity.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.selnolor.Util.Utils;
import com.selnolor.mainDoResult.getBuyAccountInfo;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUnDetailsActivity extends Activity {

    /**
     * Fields marked with Bind are filled by ButterKnife.bind in onCreate and cleared by the
     * generated unbind, so they stay null until binding has run.
     */
    @Bind(R.id.next_btn)
    Button nextBtn;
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
    /**
     * Created by getBuyAccountInfoPost and dismissed only from that request's callbacks.
     */
    private ProgressDialog m_ProgressDialog = null; //进度框，在耗时操作中给用户友好性的提示
    @Bind(R.id.web_explain)
    TextView webExplain;
    @Bind(R.id.price)
    TextView price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题
        setContentView(R.layout.activity_order_un_details);
        // Binding must follow setContentView so the ids resolve in the inflated layout. It must
        // also come before the request, whose callback writes to the bound views.
        ButterKnife.bind(this);
        // The extra key is spelled accoutn_id and must match the launching intent; if the extra is
        // absent, getStringExtra yields null and null is posted.
        getBuyAccountInfoPost(Global.GetUserId(getApplicationContext()), getIntent().getStringExtra("accoutn_id"));
    }

    /**
     * The generated binder routes taps on both the back view and the next button here, and the
     * view id chooses the action.
     */
    @OnClick({R.id.goback, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.next_btn:
                Intent it = new Intent(OrderUnDetailsActivity.this, CommodityDetailsActivity.class);
                // Copies the launching intent's extra unchanged; it is null if the launcher did
                // not supply it.
                it.putExtra("web_address_id",getIntent().getStringExtra("web_address_id"));
                startActivity(it);
                break;
        }
    }

    /**
     * The request is asynchronous, so this method returns before any text view is filled.
     */
    public void getBuyAccountInfoPost(final String o2o_user_id, final String accoutn_id) {
        m_ProgressDialog = ProgressDialog.show(this, "正在加载", "正在加载等稍候...", true);
        HttpUtils http = new HttpUtils();
        // Cache expiry is 10 * 1000 = 10,000 ms.
        http.configCurrentHttpCacheExpiry(10 * 1000);//缓存十秒
        RequestParams params = new RequestParams();
        // The connection and socket read timeouts are both 5000 ms.
        http.configTimeout(5000);  //设置超时时间
        http.configSoTimeout(5000);
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("accoutn_id", accoutn_id);
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress + "/index.php?m=android&c=BuyAccount&a=getBuyAccountInfo", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始");
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        m_ProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),
                                "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);
                        try {
                            // The body is parsed twice: once with JSONObject to read state, then
                            // with Gson into getBuyAccountInfo for the display fields.
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String success = jsonObject.getString("state");
                            // Any state other than ok shows the server's other string as a long
                            // toast instead of filling the views.
                            if ("ok".equals(success)) {
                                Gson g = new Gson();
                                getBuyAccountInfo list;
                                list = new getBuyAccountInfo();
                                Type type = new TypeToken<getBuyAccountInfo>() {
                                }.getType();

                                // The Gson result replaces the instance created above; the
                                // TypeToken tells Gson which class to build.
                                list = g.fromJson(responseInfo.result, type);
                                if (list == null) {
                                    Toast.makeText(getApplicationContext(),
                                            "解析数据失败", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                webName.setText("网站名称："+list.getOther().getWeb_name());
                                // Price and type text come from Global helpers that take the whole
                                // other object, not a single field.
                                price.setText("价格："+Global.getBuyTimeType(list.getOther()));
                                typename.setText("类型："+Global.getBuyType(list.getOther()));
                                webExplain.setText("购买说明："+list.getOther().getWeb_explain());
                                webAddress.setText("网址："+Utils.cutStr(list.getOther().getWeb_address()));
                                highLv.setText("VIP级别："+list.getOther().getHigh_lv());


                            } else {
                                String msg = jsonObject.getString("other");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                            }
                            m_ProgressDialog.dismiss();
                        } catch (JSONException e) {
                            m_ProgressDialog.dismiss();
                            e.printStackTrace();

                        }
                    }
                });
    }


}
