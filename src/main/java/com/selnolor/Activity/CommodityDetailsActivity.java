/*
 * Shows the details of one listing, chosen by the web_address_id intent extra, and lets a
 * signed-in user bookmark it or buy access for a chosen period. onCreate sends two asynchronous
 * POSTs. One fills mWebDetails and the views, and through setBuyTime it decides which period radio
 * buttons are visible; the other sets the collection button's label. Checking a radio button
 * records a period code in ButTimeType and its price in mPrice. The buy button either hands off to
 * SubDownloadActivity when typeid is 14, or asks for confirmation and posts the purchase. Every
 * request that shows a spinner writes it into the shared m_ProgressDialog field.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.selnolor.mainDoResult.CtyBuyAccounts;
import com.selnolor.mainDoResult.getWebDetails;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetailsActivity extends Activity {

    @Bind(R.id.web_name)
    TextView webName;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.typename)
    TextView typename;
    @Bind(R.id.radioDay)
    RadioButton radioDay;
    @Bind(R.id.radioMonth)
    RadioButton radioMonth;
    @Bind(R.id.radioYear)
    RadioButton radioYear;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.web_explain)
    TextView webExplain;
    @Bind(R.id.web_address)
    TextView webAddress;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    @Bind(R.id.goback)
    LinearLayout goback;
    @Bind(R.id.radioQuarter)
    RadioButton radioQuarter;
    @Bind(R.id.radioHalfYear)
    RadioButton radioHalfYear;
    @Bind(R.id.collection)
    Button collection;
    @Bind(R.id.high_lv)
    TextView highLv;
    /**
     * Each ProgressDialog.show call replaces this reference, so when requests overlap only the
     * most recent spinner can be dismissed through it.
     */
    private ProgressDialog m_ProgressDialog;
    /**
     * Price text used in the confirmation dialog title. It becomes the month price when the
     * details load, and each radio selection replaces it.
     */
    private String mPrice = "";
    /**
     * Assigned only after a successful details response. Both the radio listener and the type-14
     * buy path read prices from it.
     */
    private getWebDetails mWebDetails;
    /**
     * Period code "1" to "5", sent as type_id with a purchase. It stays null until a radio button
     * is checked, and while null the ordinary buy path only shows a toast.
     */
    private String ButTimeType = null;
    /**
     * Parsed from the details response. It stays 0 until that response arrives, so before then the
     * buy button takes the period path.
     */
    private int typeid;//类型id：协议代理为14
    /**
     * Holds the address exactly as received, while the on-screen text goes through Utils.cutStr
     * first.
     */
    private String webAddressStr;//用于协议代理用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires requestWindowFeature to be called before setContentView adds
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_commodity_cetails);
        // Binding must follow setContentView so the lookups find the inflated views. Until this
        // call, every @Bind field is null.
        ButterKnife.bind(this);
        // Neither request blocks. The radio listener below is therefore registered before any
        // response has arrived.
        getWebDetails(getIntent().getStringExtra("web_address_id"));
        getCollectionPost(Global.GetUserId(getApplicationContext()), getIntent().getStringExtra("web_address_id"));

        //设置单选Button的点击监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is found from the group and matched by its label text, not by
                // checkedId. The layout's button labels must therefore equal these strings exactly
                // for the price and code to change.
                RadioButton radioButton = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                // Example: checking the day button sets mPrice to the day price, shows it, and
                // sets ButTimeType to "1". Codes 1 to 5 use the same numbering as the
                // single-period cases in setBuyTime.
                if ("日合购价".equals(radioButton.getText().toString())) {
                    mPrice = mWebDetails.getOther().getDay_pric();
                    price.setText("价格" + mWebDetails.getOther().getDay_pric() + "金币");
                    ButTimeType = "1";
                } else if ("月合购价".equals(radioButton.getText().toString())) {
                    price.setText("价格" + mWebDetails.getOther().getMonth_price() + "金币");
                    mPrice = mWebDetails.getOther().getMonth_price();
                    ButTimeType = "2";
                } else if ("季合购价".equals(radioButton.getText().toString())) {
                    price.setText("价格" + mWebDetails.getOther().getQuarter_price() + "金币");
                    mPrice = mWebDetails.getOther().getQuarter_price();
                    ButTimeType = "3";
                } else if ("半年".equals(radioButton.getText().toString())) {
                    price.setText("价格" + mWebDetails.getOther().getHalf_year_price() + "金币");
                    mPrice = mWebDetails.getOther().getHalf_year_price();
                    ButTimeType = "4";


                } else if ("年合购价".equals(radioButton.getText().toString())) {
                    price.setText("价格" + mWebDetails.getOther().getYear_price() + "金币");
                    mPrice = mWebDetails.getOther().getYear_price();
                    ButTimeType = "5";
                }
            }
        });

    }

    /**
     * Login is checked only for collection and buy. When Global.toLogin returns false, this method
     * does nothing more.
     */
    @OnClick({R.id.goback, R.id.collection, R.id.buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.collection://加入收藏
                if (Global.toLogin(this)) {
                    CollectionAdd(Global.GetUserId(getApplicationContext()), getIntent().getStringExtra("web_address_id"));
                }
                break;
            case R.id.buy_btn://购买
                if (Global.toLogin(this)) {

                    // Type 14 skips period selection. It passes the full address, the sub price
                    // and the listing id to SubDownloadActivity. Any other type needs a checked
                    // radio button first.
                    if(typeid==14){//协议代下载

                        Intent it=new Intent(this,SubDownloadActivity.class);
                        it.putExtra("webAddressStr",webAddressStr);
                        it.putExtra("sub_price",mWebDetails.getOther().getSub_price());
                        it.putExtra("web_address_id",getIntent().getStringExtra("web_address_id"));
                        startActivity(it);
                    }else {
                        if (ButTimeType == null) {
                            Toast.makeText(this, "请选要购买的类型", Toast.LENGTH_SHORT).show();
                        } else {
                            showNormalDialog();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A new dialog is built on every buy click. The title uses mPrice as it is at build time,
     * while the positive button reads ButTimeType when it is tapped. The negative button does
     * nothing beyond closing the dialog.
     */
    private void showNormalDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setIcon(R.mipmap.ic_launcher);
        normalDialog.setTitle("您要购买的帐号需要" + mPrice + "金币");
        normalDialog.setMessage("如需购买请点击确认！");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CtyBuyAccountsPost(Global.GetUserId(getApplicationContext()), ButTimeType, getIntent().getStringExtra("web_address_id"));
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.show();
    }

    //加入收藏
    public void CollectionAdd(String o2o_user_id, String web_address_id) {
        // The indeterminate spinner is dismissed on network failure, on either server state, and
        // on a JSON parse error.
        m_ProgressDialog = ProgressDialog.show(this, "正在加载", "正在加载等稍候...", true);
        HttpUtils http = new HttpUtils();
        //缓存策略
        http.configCurrentHttpCacheExpiry(1000 * 10);
        //设置超时时间
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("web_address_id", web_address_id);
        //设置提交地址
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress + "/index.php?m=android&c=Collection&a=CollectionAdd", params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                LogUtils.d("开始");
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                m_ProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                LogUtils.d(message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d(responseInfo.result);

                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String success = jsonObject.getString("state");
                    if ("ok".equals(success)) {
                        // On "ok", the server's other field becomes the button label, so the label
                        // shows whatever the server returns after the add. Any other state shows
                        // other as a toast, and the label is left unchanged.
                        collection.setText(jsonObject.getString("other"));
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


    //获取收藏状态
    public void getCollectionPost(String o2o_user_id, String web_address_id) {
        // Sends the same request body as CollectionAdd to a different action and opens no spinner
        // of its own. Its only visible effect is the collection button label, or a toast.
        HttpUtils http = new HttpUtils();
        //缓存策略
        http.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();

        //设置超时时间
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("web_address_id", web_address_id);
        //设置提交地址
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress + "/index.php?m=android&c=Collection&a=getCollection", params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                LogUtils.d("开始");
            }

            @Override
            public void onFailure(HttpException exception, String message) {

                Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                LogUtils.d(message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d(responseInfo.result);

                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String success = jsonObject.getString("state");
                    if ("ok".equals(success)) {
                        collection.setText(jsonObject.getString("other"));
                    } else {
                        String msg = jsonObject.getString("other");
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    m_ProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });

    }

    //购买数户
    public void CtyBuyAccountsPost(String o2o_user_id, String type_id, String web_address_id) {
        // Posts the user id, the period code and the listing id. It runs only from the
        // confirmation dialog, so type_id is one of "1" to "5".
        m_ProgressDialog = ProgressDialog.show(this, "正在加载", "正在加载等稍候...", true);
        HttpUtils http = new HttpUtils();
        //缓存策略
        http.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();

        //设置超时时间
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("type_id", type_id);
        params.addBodyParameter("web_address_id", web_address_id);
        //设置提交地址
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress + "/index.php?m=android&c=CtyAccounts&a=BuySelectAccount", params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                LogUtils.d("开始");
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                m_ProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                LogUtils.d(message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d(responseInfo.result);

                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String success = jsonObject.getString("state");
                    // The body is read twice. JSONObject supplies state and msg, and Gson maps the
                    // whole body into CtyBuyAccounts to reach other.accoutn_id.
                    if ("ok".equals(success)) {
                        Gson g = new Gson();
                        CtyBuyAccounts list = new CtyBuyAccounts();
                        Type type = new TypeToken<CtyBuyAccounts>() {
                        }.getType();
                        list = g.fromJson(responseInfo.result, type);
                        if (list == null) {
                            Toast.makeText(getApplicationContext(), "解析数据失败", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                        // Opens the order screen with accoutn_id. Finishing removes this screen
                        // from the back stack, so pressing back does not return to the purchase
                        // confirmation.
                        Intent it = new Intent(CommodityDetailsActivity.this, OrderCompleteDetailsActivity.class);
                        it.putExtra("accoutn_id", list.getOther().getAccoutn_id());
                        startActivity(it);
                        finish();
                    } else {
                        // On any state other than "ok", other holds the message to show, and the
                        // screen stays open for another try.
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

    //获取数据
    public void getWebDetails(String web_address_id) {
        // Loads the listing and fills every detail view. The confirm and type-14 paths depend on
        // the state set here.
        m_ProgressDialog = ProgressDialog.show(this, "正在加载", "正在加载等稍候...", true);
        HttpUtils http = new HttpUtils();
        //缓存策略
        http.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();

        //设置超时时间
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        // Only the listing id is sent. The user id is not needed for details.
        params.addBodyParameter("web_address_id", web_address_id);
        //设置提交地址
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress + "/index.php?m=android&c=Webname&a=getWebDetails", params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                LogUtils.d("开始");
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                m_ProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                LogUtils.d(message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d(responseInfo.result);

                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String success = jsonObject.getString("state");
                    // Only the "ok" state is mapped through Gson into getWebDetails. Any other
                    // state shows other as a toast and leaves mWebDetails null.
                    if ("ok".equals(success)) {
                        Gson g = new Gson();
                        getWebDetails list = new getWebDetails();
                        Type type = new TypeToken<getWebDetails>() {
                        }.getType();
                        list = g.fromJson(responseInfo.result, type);
                        if (list == null) {
                            Toast.makeText(getApplicationContext(), "解析数据失败", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Stored before the views are filled, so radio selections can be priced
                        // from this point on.
                        mWebDetails = list;
                        // Starting value, used until a radio selection replaces it.
                        mPrice = list.getOther().getMonth_price();
                        webName.setText("网站名称：" + list.getOther().getWeb_name());
                        // Only type 14 puts the sub price in the price view at load time. Other
                        // types show a price only after a period is checked.
                        if (Integer.parseInt(list.getOther().getType_id()) == 14) {
                            price.setText("代下载价格：￥" + list.getOther().getSub_price());
                        }
                        typename.setText("类型：" + list.getOther().getTypename());
                        webExplain.setText("购买说明：" + list.getOther().getWeb_explain());
                        webAddress.setText("网址：" + Utils.cutStr(list.getOther().getWeb_address()));
                        webAddressStr=list.getOther().getWeb_address();
                        highLv.setText("VIP级别：" + list.getOther().getHigh_lv());
                        // The same type id string selects which period buttons appear. For
                        // example, "7" shows month and quarter, and "14" matches no case, so all
                        // five stay hidden.
                        setBuyTime(list.getOther().getType_id());
                        typeid = Integer.parseInt(list.getOther().getType_id());
                        // For type 14, the VIP level text set just above is replaced with the
                        // download-service instruction.
                        if(typeid==14){
                            highLv.setText("本网站只支持代下载服务，请您复制该网需要下载的网站资源地址，粘贴到下面对话框。我们会在10分钟内发送给您，如有疑问请联系客服咨询！");
                        }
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

    //显示不同的单选button
    public void setBuyTime(String TimeType) {
        // Hides all five buttons first, so each case only has to show its own buttons. Any id
        // outside 1 to 12 leaves every period button hidden.
        SetGoneRadioButton();
        switch (Integer.parseInt(TimeType)) {
            //1单日，2月，3季度，4半年,5年
            case 1://单日
                radioDay.setVisibility(View.VISIBLE);
                break;
            case 2://月
                radioMonth.setVisibility(View.VISIBLE);
                break;
            case 3://季度
                radioQuarter.setVisibility(View.VISIBLE);
                break;
            case 4://半年
                radioHalfYear.setVisibility(View.VISIBLE);
                break;
            case 5://年
                radioYear.setVisibility(View.VISIBLE);
                break;
            case 6://单日+月
                radioDay.setVisibility(View.VISIBLE);
                radioMonth.setVisibility(View.VISIBLE);
                break;
            case 7://月+季度
                radioMonth.setVisibility(View.VISIBLE);
                radioQuarter.setVisibility(View.VISIBLE);
                break;
            case 8://季度+半年
                radioQuarter.setVisibility(View.VISIBLE);
                radioHalfYear.setVisibility(View.VISIBLE);
                break;
            case 9://半年+年
                radioHalfYear.setVisibility(View.VISIBLE);
                radioYear.setVisibility(View.VISIBLE);
                break;
            case 10://半年+年+季度
                radioHalfYear.setVisibility(View.VISIBLE);
                radioYear.setVisibility(View.VISIBLE);
                radioQuarter.setVisibility(View.VISIBLE);
                break;
            case 11://月+半年+年+季度
                radioMonth.setVisibility(View.VISIBLE);
                radioHalfYear.setVisibility(View.VISIBLE);
                radioYear.setVisibility(View.VISIBLE);
                radioQuarter.setVisibility(View.VISIBLE);
                break;
            case 12://半年+月+季度
                radioHalfYear.setVisibility(View.VISIBLE);
                radioMonth.setVisibility(View.VISIBLE);
                radioQuarter.setVisibility(View.VISIBLE);
        }
    }

    //隐藏单选button
    public void SetGoneRadioButton() {
        // Only the five buttons are toggled. The radio group itself keeps its visibility, and any
        // earlier check stays in place.
        radioDay.setVisibility(View.GONE);
        radioMonth.setVisibility(View.GONE);
        radioQuarter.setVisibility(View.GONE);
        radioHalfYear.setVisibility(View.GONE);
        radioYear.setVisibility(View.GONE);
    }
}
