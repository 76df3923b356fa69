/*
 * Logs a user in with a phone number and an SMS verification code. Text watchers recolour the
 * get-code control when the phone field holds exactly 11 characters, and the login button when
 * both fields are non-empty. A get-code tap calls SmsPost and starts a countdown helper on the
 * code button. A login tap shows a progress dialog and calls LoginPost, which on success stores
 * the phone and the returned user id through Global.SaveData and finishes. dispatchTouchEvent
 * hides the soft keyboard when a touch lands outside the focused EditText.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.selnolor.Common.Global;
import com.selnolor.Model.CountDownButtonHelper;
import com.selnolor.R;
import com.selnolor.mainDoResult.Json_Login;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginActivity extends Activity implements View.OnClickListener{

    private LinearLayout mGoBackLay;
    private EditText mPhoneEt;
    private EditText mVerifyCodeEt;
    private LinearLayout mGetVerifyCodeLay;
    private Button mVerifyCodeBtn;
    private Button mLoginBtn;
    /**
     * A new countdown helper is created and assigned here on every get-code tap made with an
     * 11-character phone.
     */
    CountDownButtonHelper helper;
    /**
     * Shown by onClick just before LoginPost and dismissed in LoginPost's callbacks, so LoginPost
     * relies on it having been set first.
     */
    private ProgressDialog m_ProgressDialog = null; //进度框，在耗时操作中给用户友好性的提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题
        setContentView(R.layout.activity_phone_login);
        mPhoneEt = (EditText) findViewById(R.id.phone_et);
        mVerifyCodeEt = (EditText) findViewById(R.id.verify_code_et);
        mGoBackLay = (LinearLayout)findViewById(R.id.goback);
        mGoBackLay.setOnClickListener(this);
        mLoginBtn = (Button)findViewById(R.id.login_btn);
        mLoginBtn.setOnClickListener(this);
        mVerifyCodeBtn = (Button) findViewById(R.id.get_verify_code_btn);
        mVerifyCodeBtn.setOnClickListener(this);
        mGetVerifyCodeLay = (LinearLayout)findViewById(R.id.get_verify_code_lay);
        // The phone watcher updates both controls because the login button's style depends on both
        // fields.
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The check is on length only: exactly 11 characters gives the red get-code style,
                // while 10 or 12 fall back to grey.
                if(mPhoneEt.getText().toString().length()==11 ){
                    mGetVerifyCodeLay.setBackgroundResource(R.drawable.circular_bead_red);
                    mVerifyCodeBtn.setTextColor(Global.Red_54);
                }else{
                    mGetVerifyCodeLay.setBackgroundResource(R.drawable.circular_bead_grey);
                    mVerifyCodeBtn.setTextColor(Color.LTGRAY);
                }
                // Both fields must be non-empty for the red fill; for example, a phone of "1" with
                // an empty code stays grey.
                if(mPhoneEt.getText().toString().length()>0 && mVerifyCodeEt.getText().toString().length()>0 ){
                    mLoginBtn.setBackgroundResource(R.drawable.circular_bead_red_fill);
                }else {
                    mLoginBtn.setBackgroundResource(R.drawable.circular_bead_grey_fill);
                }
            }

        });
        // The code watcher refreshes only the login button, because the get-code style depends on
        // the phone field alone.
        mVerifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if(mPhoneEt.getText().toString().length()>0  && mVerifyCodeEt.getText().toString().length()>0){
                    mLoginBtn.setBackgroundResource(R.drawable.circular_bead_red_fill);
                }else {
                    mLoginBtn.setBackgroundResource(R.drawable.circular_bead_grey_fill);
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goback:
                finish();
                break;
            case R.id.login_btn:

                // This repeats the watchers' non-empty check, so tapping the grey login button
                // does nothing.
                if(mPhoneEt.getText().toString().length()>0  && mVerifyCodeEt.getText().toString().length()>0){
                    m_ProgressDialog = ProgressDialog.show(this, "正在登录", "正在添加等稍候...", true);
                    LoginPost(mPhoneEt.getText().toString(), mVerifyCodeEt.getText().toString());
                }
                break;
            case R.id.get_verify_code_btn:
                // Taps made while the phone field has any length other than 11 are ignored.
                if(mPhoneEt.getText().toString().length()==11) {
                    // The SMS is requested and the control greyed only when the button text equals
                    // one of these two labels; any other text skips both steps.
                    if ("获取验证码".equals(mVerifyCodeBtn.getText().toString()) ||"重新发送".equals(mVerifyCodeBtn.getText().toString()) ) {
                        SmsPost(mPhoneEt.getText().toString());
                        mGetVerifyCodeLay.setBackgroundResource(R.drawable.circular_bead_grey);
                        mVerifyCodeBtn.setTextColor(Color.LTGRAY);
                    }

                    helper = new CountDownButtonHelper(mVerifyCodeBtn, "", 60, 1, "重新发送");
                    // When the countdown ends, the red get-code style that was greyed at request
                    // time is restored.
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {

                        @Override
                        public void finish() {
                            mGetVerifyCodeLay.setBackgroundResource(R.drawable.circular_bead_red);
                            mVerifyCodeBtn.setTextColor(Global.Red_54);
                        }

                    });
                    helper.start();
                }
            break;
        }
    }

    /**
     * Posts the mobile number to the SMS endpoint. On an ok state nothing visible happens; a
     * non-ok state shows the server's other string.
     */
    public void SmsPost(final String mobile) {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);//缓存十秒
        RequestParams params = new RequestParams();
        http.configTimeout(5000);  //设置超时时间
        http.configSoTimeout(5000);
        params.addBodyParameter("mobile", mobile);
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress + "/index.php?m=android&c=Sms&a=getSmsCode", params,
                new RequestCallBack<String>() {


                    @Override
                    public void onStart() {
                        LogUtils.d("开始");
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(getApplicationContext(),
                                "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String success = jsonObject.getString("state");
                            if (!"ok".equals(success)) {
                                String msg = jsonObject.getString("other");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                            }

                        } catch (JSONException e) {
                            // A malformed response is only printed, with no message to the user.
                            e.printStackTrace();

                        }
                    }
                });
    }
    /**
     * Sends the phone as username along with the code. The callbacks dismiss m_ProgressDialog,
     * which onClick shows just before calling this method.
     */
    public void LoginPost(final String phone,final String verifycode) {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);//缓存十秒
        RequestParams params = new RequestParams();
        http.configTimeout(5000);  //设置超时时间
        http.configSoTimeout(5000);
        params.addBodyParameter("username", phone);
        params.addBodyParameter("verifycode", verifycode);
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress + "/index.php?m=android&c=Public&a=loginPhone", params,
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
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String success = jsonObject.getString("state");
                            // On ok, Gson parses the same body into Json_Login so the user id can
                            // be read from its other object.
                            if ("ok".equals(success)) {
                                Gson g = new Gson();
                                Json_Login list;
                                list = new Json_Login();
                                Type type = new TypeToken<Json_Login>() {
                                }.getType();

                                list = g.fromJson(responseInfo.result, type);
                                // On this early return the dismiss below is skipped.
                                if (list == null) {
                                    Toast.makeText(getApplicationContext(),
                                            "解析数据失败", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // This saves the phone field's text as it reads when the response
                                // arrives, not the phone argument that was posted.
                                Global.SaveData(getApplicationContext(),"phone",mPhoneEt.getText().toString());
                                // The server's o2o user id is stored under the key userId.
                                Global.SaveData(getApplicationContext(),"userId",list.getOther().getO2o_user_id());
                                Toast.makeText(getApplicationContext(),
                                        "登录成功！", Toast.LENGTH_SHORT).show();
                                // finish runs before the dismiss below, which still executes later
                                // in this same callback.
                                finish();
                            } else {
                                String msg = jsonObject.getString("other");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                            }
                            // Reached for both ok and non-ok states whenever the parse above did
                            // not throw.
                            m_ProgressDialog.dismiss();

                        } catch (JSONException e) {
                            // A JSON error still dismisses the dialog, but the user gets no
                            // message.
                            m_ProgressDialog.dismiss();
                            e.printStackTrace();

                        }
                    }
                });
    }
    /**
     * Only ACTION_DOWN is inspected, and every event is still passed to super so the touched view
     * handles it normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, event))
                HideSoftInput(v.getWindowToken());
        }
        return super.dispatchTouchEvent(event);

    }
    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window rectangle. Example: an EditText at left 20, top 100, width 300 and height 50 spans x
     * from 20 to 320 and y from 100 to 150. A touch at (200, 120) is inside and gives false; a
     * touch at (200, 200) is below the bottom edge and gives true.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside and
            // hides the keyboard.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
    /**
     * 隐藏软键盘
     *
     * @param token 当前焦点视图的窗口令牌
     */
    private void HideSoftInput(IBinder token) {
        // A null token, as for a view not attached to a window, skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
