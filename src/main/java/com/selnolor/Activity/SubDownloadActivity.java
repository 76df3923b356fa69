/*
 * Screen where a user submits a paid download request: it loads the user's saved email addresses
 * into a spinner, takes a resource link and a message, and posts an order to the server. On create
 * and on every restart, getMyEmailListPost refills dataList and the spinner and preselects the
 * address flagged as default, and onItemSelected keeps the email field in step with the user's
 * pick. Submit checks the link, then either requires a share first (price 0) or goes straight to a
 * confirm dialog, whose OK button calls BuySubDownloadAccount, which opens the order details
 * screen on success. Contact buttons open a chat client by URI, or copy an account name and launch
 * another app.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.selnolor.Common.Global;
import com.selnolor.Model.JsonTools;
import com.selnolor.R;
import com.selnolor.Util.Utils;
import com.selnolor.mainDoResult.getMyEmailList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付费代下载
 */
public class SubDownloadActivity extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * Set by the generated view binder when ButterKnife.bind runs; holds the pasted link, and an
     * empty value blocks submission.
     */
    @Bind(R.id.d_url)
    EditText dUrl;
    @Bind(R.id.leave_word)
    EditText leave_word;
    private ProgressDialog m_ProgressDialog;

    private Spinner spinner = null;
    /**
     * Rows for simpleAdapter, one map per email under the key "text"; onItemSelected indexes it by
     * spinner position, so it must stay in the same order as the spinner's adapter.
     */
    private List<Map<String, Object>> dataList = null;
    private List<String> list = null;    //适合数组形式的数据源
    private ArrayAdapter adapter = null;
    private SimpleAdapter simpleAdapter = null;

    /**
     * Address sent with the order; set by the default-flag loop after loading and by each spinner
     * selection.
     */
    private String email;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sub_download);
        // Binding must follow setContentView so the annotated views exist; initViews then creates
        // the collections the request callback writes to.
        ButterKnife.bind(this);
        initViews();
        //创建ArrayAdapter对象，初始化数组adapter的过程中，将数据源绑定到adapter上。
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        //设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The list request is asynchronous, so the spinner stays empty until its success callback
        // fills it.
        getMyEmailListPost(Global.GetUserId(this));
    }

    //重写onReStart方法，更新View
    @Override
    protected void onRestart() {
        super.onRestart();
        //更新UI
        getMyEmailListPost(Global.GetUserId(this));

    }

    public void getMyEmailListPost(String o2o_user_id) {
        Log.i("TaskNearPost", "发送");
        HttpUtils http = new HttpUtils();
        // Cache expiry is 10 * 1000 = 10,000 ms; connect and socket timeouts are 5,000 ms each.
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        http.send(HttpMethod.POST, Global.NetwrokAddress + "/index.php?m=android&c=Myemail&a=getMyEmailList", params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                LogUtils.d("开始");
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                Toast.makeText(SubDownloadActivity.this, "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                LogUtils.d(message);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d(responseInfo.result);

                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // getString throws JSONException when "state" is absent or the body is not
                    // JSON; the catch below only prints the stack trace, so the user sees no
                    // message.
                    String success = jsonObject.getString("state");
                    if ("ok".equals(success)) {
                        Gson g = new Gson();
                        getMyEmailList task_list = new getMyEmailList();
                        Type type = new TypeToken<getMyEmailList>() {
                        }.getType();
                        // Gson parses the whole response into getMyEmailList; its other member is
                        // then turned back into JSON and converted by JsonTools.listKeyMap into a
                        // list of key/value maps, one per address.
                        task_list = g.fromJson(responseInfo.result, type);
                        if (list == null) {
                            Toast.makeText(SubDownloadActivity.this, "解析数据失败", Toast.LENGTH_LONG).show();
                        } else {
                            //强制转化为:ArrayList<Map<String,Object>>
                            ArrayList<Map<String, Object>> mList = (ArrayList) JsonTools.listKeyMap(g.toJson(task_list.other));
                            if (mList != null) {
                                // Clearing first keeps a reload from onRestart from appending
                                // duplicates of addresses already shown.
                                dataList.clear();
                                for (int i = 0; i < mList.size(); i++) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("text", mList.get(i).get("email").toString());
                                    dataList.add(map);
                                }
                                // The "text" value of each row is shown in the id_text1 view of
                                // item_sub_download.
                                simpleAdapter = new SimpleAdapter(SubDownloadActivity.this, dataList, R.layout.item_sub_download, new String[]{"text"}, new int[]{R.id.id_text1});
                                spinner.setAdapter(simpleAdapter);
                                spinner.setOnItemSelectedListener(SubDownloadActivity.this); //选择监听器
                                spinner.setDropDownVerticalOffset(30);

                                // Selects the address whose is_default is the string "1". The loop
                                // does not break, so if several are flagged the last one wins:
                                // flags at positions 0 and 2 leave position 2 selected and its
                                // email stored. With none flagged, this loop leaves email
                                // unchanged.
                                for (int i = 0; i < mList.size(); i++) {
                                    if ("1".equals(mList.get(i).get("is_default").toString())) {
                                        adapter.getPosition(type);
                                        spinner.setSelection(i);
                                        email = mList.get(i).get("email").toString();
                                    }
                                }
                            }
                        }
                    } else {
                        // On any state other than "ok", the server's other field is shown as the
                        // message.
                        String msg = jsonObject.getString("other");
                        Toast.makeText(SubDownloadActivity.this, msg, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //按值选中下拉列表中的项
    public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        // Compares value with each adapter item's toString and selects the first match with
        // animation. When nothing matches, the selection is left as it was; a null value throws
        // NullPointerException on the first comparison if the adapter has items.
        SpinnerAdapter apsAdapter = spinner.getAdapter(); //得到SpinnerAdapter对象
        int k = apsAdapter.getCount();
        for (int i = 0; i < k; i++) {
            if (value.equals(apsAdapter.getItem(i).toString())) {
                spinner.setSelection(i, true);// 默认选中项
                break;
            }
        }
    }


    private void initViews() {
        // Creates the backing lists and finds the spinner before the first request, so the success
        // callback works on non-null collections.
        dataList = new ArrayList<Map<String, Object>>();
        list = new ArrayList<String>();
        //找到Spinner对象
        spinner = (Spinner) findViewById(R.id.id_spinner);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes dataList directly, which holds because simpleAdapter is built from
        // dataList in the same order.
        email = dataList.get(position).get("text").toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick(R.id.goback)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.edit_email)
    public void onViewClickedEmail() {
        Intent it=new Intent(this,MyEmailActivity.class);
        // Returning from the address screen triggers onRestart, which reloads the list.
        startActivity(it);
    }

    @OnClick(R.id.submit)
    public void onViewClickedSubmit() {
        if (!"".equals(dUrl.getText().toString())) {
            String sub_price = getIntent().getStringExtra("sub_price");
            // sub_price comes from the launching Intent and must be a decimal integer string,
            // because Integer.parseInt throws NumberFormatException for null or non-numeric text.
            // A price of 0 requires a share first; its completion callback opens the same confirm
            // dialog that a non-zero price opens at once.
            if (Integer.parseInt(sub_price) == 0) {
                showShare();
                Toast.makeText(this, "亲！麻烦您先分享至朋友圈，分享后我们会为您显示下载链接！", Toast.LENGTH_SHORT).show();
            } else {
                showNormalDialog();
            }
        } else {
            Toast.makeText(this, "请您下载链接框，粘贴后再点击提交！", Toast.LENGTH_SHORT).show();
        }
    }

    private void showNormalDialog() {

        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setIcon(R.mipmap.ic_launcher);
        normalDialog.setTitle("代下载");
        normalDialog.setMessage("请您合对资源链接正确后点击确定！我们会在十分钟内发送给您，如果有问题请联系客服");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override

                    public void onClick(DialogInterface dialog, int which) {

                        // Values are read when OK is tapped, not when the dialog opens, so edits
                        // made while it shows are included; web_address_id comes from the
                        // launching Intent.
                        BuySubDownloadAccount(Global.GetUserId(getApplicationContext()), dUrl.getText().toString(), email, leave_word.getText().toString(), getIntent().getStringExtra("web_address_id"));

                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // 显示
        normalDialog.show();
    }

    public void BuySubDownloadAccount(String o2o_user_id, String web_url, String email, String leave_word, String web_address_id) {
        // The modal progress dialog is shown before the request, and each callback path below
        // dismisses it: failure, success with any state, and a JSON parse error.
        m_ProgressDialog = ProgressDialog.show(SubDownloadActivity.this, "正在加载", "正在加载等稍候...", true);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("web_url", web_url);
        params.addBodyParameter("email", email);
        params.addBodyParameter("web_address_id", web_address_id);
        params.addBodyParameter("leave_word", leave_word);
        http.send(HttpMethod.POST, Global.NetwrokAddress + "/index.php?m=android&c=CtyAccounts&a=BuySubDownloadAccount", params, new RequestCallBack<String>() {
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
                        Intent it = new Intent(SubDownloadActivity.this, SubDownloadOrderDetailsActivity.class);
                        it.putExtra("web_address_id",web_address_id);
                        // On success the server's other field is the new order id, which the
                        // details screen receives together with web_address_id; this screen then
                        // finishes, so back does not return to the form.
                        it.putExtra("order_id",jsonObject.getString("other"));
                        startActivity(it);
                        finish();
                    } else {
                        String msg = jsonObject.getString("other");
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    }
                    // Reached after both the ok and the error branch; if getString throws first,
                    // the catch dismisses the dialog instead.
                    m_ProgressDialog.dismiss();
                } catch (JSONException e) {
                    m_ProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.qq_tv, R.id.weixin_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qq_tv:
                try {
                    // A custom-scheme URI handed to ACTION_VIEW; with no app registered for the
                    // scheme, startActivity throws and the catch shows an install hint instead of
                    // crashing.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=10000";//uin是客服的qq号码
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SubDownloadActivity.this, "无法跳转到QQ，请检查您是否安装了QQ！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.weixin_tv:
                showWeixinDialog();
                break;
        }
    }

    public void diallPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    private void showWeixinDialog() {

        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setIcon(R.mipmap.ic_launcher);
        normalDialog.setTitle("我们将为您跳转到微信");
        normalDialog.setMessage("客服微信帐号已经复制，跳转后请在添加好友处粘贴添加即可！");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        // Copies the account name to the clipboard before launching, so the user
                        // can paste it into the other app's add-contact field.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText("example_service");
                        try {
                            Intent intent = new Intent();
                            // Targets an explicit launcher component by package and class name; if
                            // that app is absent, starting it throws ActivityNotFoundException,
                            // which the catch turns into a hint toast.
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            Toast.makeText(SubDownloadActivity.this, "无法跳转到微信，请检查您是否安装了微信！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Configures a one-step share of fixed text, links and an image expected at logo.jpg under
     * Utils.getAppPath(), then shows the share UI.
     */
    private void showShare() {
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
        String imagePath = Utils.getAppPath() + "/logo.jpg";
        oks.setImagePath(imagePath);
        // url是分享的链接
        oks.setUrl("http://share.example/");
        // comment是我对这条分享的评论
        oks.setComment("想追剧、找教程、找源码、找网络资源？快来找找吧！");
        // site是分享此内容的网站名称
        oks.setSite("想追剧、找教程、找源码、找网络资源？快来找找吧！");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://share.example/");

        // 分享成功后弹出代下载确认框
        oks.setCallback(new PlatformActionListener() {
            // Only a completed share leads on to the confirm dialog; errors and cancels do
            // nothing, so no order can be placed on those paths.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showNormalDialog();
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
     * Posts the user and task ids to the task endpoint. On state "ok" it shows a reward message,
     * any other state is ignored without a message, and a network failure shows the connection
     * toast.
     */
    public void setTaskPost(String o2o_user_id, String task_id) {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("task_id", task_id);
        http.send(HttpMethod.POST, Global.NetwrokAddress + "/index.php?m=android&c=Task&a=setTask", params, new RequestCallBack<String>() {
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
                        Toast.makeText(SubDownloadActivity.this, "您获得1枚金币的奖励,请点击获取密码！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
