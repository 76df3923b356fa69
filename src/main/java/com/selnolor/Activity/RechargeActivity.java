/*
 * Shows the user's coin balance and offers a button that opens the payment screen. On creation,
 * and again whenever the activity restarts, it posts the user id to the server's getUserInfo
 * endpoint behind a modal loading dialog. It then parses the JSON reply and writes the balance
 * into the money text view. The back and recharge views share one click handler bound through
 * ButterKnife.
 */
package com.selnolor.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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
import com.selnolor.Common.Global;
import com.selnolor.R;
import com.selnolor.mainDoResult.getUserInfo;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends AppCompatActivity {

    @Bind(R.id.goback)
    LinearLayout goback;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.recharge)
    android.widget.Button recharge;
    /**
     * Holds the dialog of the latest request; each call to getUserInfoPost replaces it, and the
     * callbacks dismiss whichever one is stored when they run.
     */
    private ProgressDialog m_ProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must follow setContentView so the ids resolve, and must come before the request
        // because onSuccess writes to money.
        ButterKnife.bind(this);
        getUserInfoPost(Global.GetUserId(this.getApplicationContext()));
    }

    @OnClick({R.id.goback, R.id.recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.recharge:
                Intent intent = new Intent(RechargeActivity.this,OrderPayActivity.class);
                startActivity(intent);
                break;
        }
    }
    @Override
    protected void onRestart() {
        // Refreshes the balance when the activity comes back to the foreground, so a balance
        // changed while away is shown.
        super.onRestart();
        getUserInfoPost(Global.GetUserId(this.getApplicationContext()));
    }
    /**
     * Posts the id as the o2o_user_id form field and returns at once; the dialog stays up until a
     * callback dismisses it.
     */
    public void getUserInfoPost(String o2o_user_id){
        m_ProgressDialog = ProgressDialog.show(RechargeActivity.this, "正在加载",
                "正在加载等稍候...", true);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10); // 设置缓存有效期10秒
        RequestParams params = new RequestParams();
        // Connect and read timeouts are 5000 ms each.
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        params.addBodyParameter("o2o_user_id",o2o_user_id);
        http.send(HttpRequest.HttpMethod.POST,Global.NetwrokAddress+"/index.php?m=android&c=UserMember&a=getUserInfo",params,new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFailure(HttpException exception, String msg) {
                m_ProgressDialog.dismiss();
                Toast.makeText(RechargeActivity.this.getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject =new JSONObject(responseInfo.result);
                    // getString throws JSONException when state is missing, which lands in the
                    // catch: the dialog is dismissed and no message is shown.
                    String success = jsonObject.getString("state");
                    if("ok".equals(success)) {
                        Gson g = new Gson();
                        getUserInfo list = new getUserInfo();
                        Type type = new TypeToken<getUserInfo>() {}.getType();
                        // The whole reply is parsed again, this time into getUserInfo, whose other
                        // part carries the balance.
                        list = g.fromJson(responseInfo.result, type);
                        if(list == null)
                        {
                            Toast.makeText(RechargeActivity.this.getApplicationContext(), "解析数据失败", Toast.LENGTH_LONG).show();
                            return;
                        }
                        else
                        {
                            // A reply with state ok but no other object is shown as a balance of
                            // 0.
                            if(list.getOther() == null)
                            {
                                RechargeActivity.this.money.setText("现存0金币");
                            }else
                            {
                                RechargeActivity.this.money.setText("现存"+list.getOther().getMoney()+"金币");
                            }
                        }
                    }else {
                        // For any state other than ok, other is read as a message string and shown
                        // in a toast.
                        String error = jsonObject.getString("other");
                        Toast.makeText(RechargeActivity.this.getApplicationContext(), error, Toast.LENGTH_LONG).show();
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
