/*
 * Shows the logged-in user's email addresses in a list and offers methods to add one, delete one,
 * or mark one as default, each as a POST to the server's Myemail endpoints through xUtils
 * HttpUtils. Each successful change calls getMyEmailListPost again, which parses the reply with
 * Gson and JsonTools into the shared list field, runs checkDefault, and binds the result to the
 * adapter. The list loads in onCreate, only when Global.toLogin passes, and again in onRestart.
 * The three mutating calls share the m_ProgressDialog field, showing it before sending and
 * dismissing it in both the failure and success callbacks. Touching outside a focused EditText
 * hides the soft keyboard.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selnolor.Adapter.MyEmailAdapter;
import com.selnolor.Common.Global;
import com.selnolor.Model.JsonTools;
import com.selnolor.Model.MyListView;
import com.selnolor.R;
import com.selnolor.mainDoResult.getMyEmailList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEmailActivity extends Activity implements View.OnClickListener{

	private LinearLayout mGoBackLay;
	private RelativeLayout mCouponRlay;
	private ImageView mAddAddressImg;
	private MyListView mListView;
	/**
	 * Shared by MyemailAdd, MyemailDel and MyemailDefalut; each call overwrites it with a new
	 * dialog, so the callbacks dismiss whichever dialog was shown last.
	 */
	private ProgressDialog m_ProgressDialog;
	/**
	 * The one list bound to the adapter; reloads refill it in place with clear and addAll, so the
	 * adapter keeps holding the same reference.
	 */
	private ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, Object>> arrayList;
	private MyEmailAdapter mAdapter;
	/**
	 * Static, so its value outlives a single activity instance; onCreate resets it to 1, and
	 * getMyEmailListPost calls setAdapter only while it is 1 and then increments it.
	 */
	private static int pageNo = 1;
	/**
	 * Handed to MyEmailAdapter in onCreate.
	 */
	public ImageLoader loader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_email);
		mGoBackLay = (LinearLayout) findViewById(R.id.goback);
		mGoBackLay.setOnClickListener(this);
		mAddAddressImg = (ImageView) findViewById(R.id.add_address_img);
		mAddAddressImg.setOnClickListener(this);
		loader = ImageLoader.getInstance();
		// Reset so the first successful load in this instance attaches the adapter to the list
		// view.
		pageNo = 1;
		mListView = (MyListView) findViewById(R.id.address_list);

		// The adapter is built here but not attached to mListView until the first list reply
		// succeeds.
		mAdapter = new MyEmailAdapter(MyEmailActivity.this, loader);
		// Nothing is loaded here unless Global.toLogin(this) returns true.
		if (Global.toLogin(this)) {
			
			getMyEmailListPost(Global.GetUserId(getApplicationContext()));  //查询email地址
			
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.add_address_img://弹出添加新email的对话框
			
			// A null parent is passed, so the inflated edit box is used only as the dialog's
			// content view.
			View dialogView = LayoutInflater.from(MyEmailActivity.this).inflate(R.layout.editbox_layout,null);
			final EditText edit = (EditText) dialogView.findViewById(R.id.editText);

			//弹出对话框
			new AlertDialog.Builder(MyEmailActivity.this)
				.setTitle("请添写您要录入的Email地址") //设置对话框的标题
				.setView(dialogView)
				.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Sends the text exactly as typed, including an empty string, to
						// MyemailAdd.
						MyemailAdd(Global.GetUserId(getApplicationContext()), edit.getText().toString());
					}
				})
				.setNegativeButton("取消", null)
				.create()
				.show();
			
			break;
		default:
			break;
		}
	}
	
	//用户添加email
	public void MyemailAdd(String o2o_user_id, String email) {

		// Indeterminate, modal progress dialog that stays up until a callback below dismisses it.
		m_ProgressDialog = ProgressDialog.show(MyEmailActivity.this, "正在加载",
				"正在加载等稍候...", true);
		HttpUtils http = new HttpUtils();
		// Responses are cached for 10 seconds; the connect and socket timeouts are 5 seconds each.
		http.configCurrentHttpCacheExpiry(10 * 1000l);
		http.configTimeout(5000);
		http.configSoTimeout(5000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("o2o_user_id", o2o_user_id);
		params.addBodyParameter("email", email);
		http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress
				+ "/index.php?m=android&c=Myemail&a=MyemailAdd", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						LogUtils.d("开始");
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						m_ProgressDialog.dismiss();
						Toast.makeText(getApplicationContext(), "连接失败请检查网络",
								Toast.LENGTH_SHORT).show();
						LogUtils.d(msg);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d(responseInfo.result);
						try {

							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							String success = jsonObject.getString("state");

							// A state of "ok" shows the server's "msg" and reloads the list; any
							// other state shows the text in "other".
							if ("ok".equals(success)) {


								Toast.makeText(getApplicationContext(), jsonObject.getString("msg"),
										Toast.LENGTH_LONG).show();
								
								//添加后更新列表
								getMyEmailListPost(Global.GetUserId(getApplicationContext()));

							} else {

								String msg = jsonObject.getString("other");
								Toast.makeText(getApplicationContext(), msg,
										Toast.LENGTH_LONG).show();

							}

							// Runs after either branch; the catch below also dismisses, so
							// malformed JSON does not leave the dialog open.
							m_ProgressDialog.dismiss();

						} catch (JSONException e) {

							m_ProgressDialog.dismiss();
							e.printStackTrace();

						}
					}

				});

		
	}
	//查询以有的email地址
	public void getMyEmailListPost(String o2o_user_id) {
		// Unlike the mutating calls, this request shows no progress dialog.
		Log.i("TaskNearPost", "发送");

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000l);
		http.configTimeout(5000);
		http.configSoTimeout(5000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("o2o_user_id", o2o_user_id);
		http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress
				+ "/index.php?m=android&c=Myemail&a=getMyEmailList", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						LogUtils.d("开始");
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						Toast.makeText(MyEmailActivity.this, "连接失败请检查网络",
								Toast.LENGTH_SHORT).show();
						LogUtils.d(msg);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d(responseInfo.result);
						try {

							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							String success = jsonObject.getString("state");

							if ("ok".equals(success)) {

								// Gson maps the whole reply onto getMyEmailList through the
								// TypeToken type; only its other field is used afterwards.
								Gson g = new Gson();

								getMyEmailList task_list = new getMyEmailList();
								Type type = new TypeToken<getMyEmailList>() {
								}.getType();

								task_list = g.fromJson(responseInfo.result,
										type);

								if (null == list) {
									Toast.makeText(MyEmailActivity.this,
											"解析数据失败", Toast.LENGTH_LONG)
											.show();
								} else {
									// other is turned back into JSON text and converted by
									// JsonTools.listKeyMap into a list of maps, one per address,
									// read later by key such as "email" and "is_default".
									ArrayList<Map<String, Object>> mList = (ArrayList<Map<String, Object>>) JsonTools
											.listKeyMap(g
													.toJson(task_list.other));

									// A null result leaves the current list and adapter untouched.
									if (null != mList) {
										list.clear();
										list.addAll(mList);
										
										// Runs before binding, so a default request can start
										// while the list is being shown.
										checkDefault();               //没有默认邮箱时把第一个设为默认
	
										mAdapter.bindData(list);
										// Example: the first successful load sees pageNo 1, calls
										// setAdapter and moves it to 2; a reload after adding an
										// address skips setAdapter and only notifies the adapter.
										if (pageNo == 1) {
											mListView.setAdapter(mAdapter);
										}
										pageNo++;

										mAdapter.notifyDataSetChanged();

									}
								}

							} else {

								String msg = jsonObject.getString("other");
								Toast.makeText(MyEmailActivity.this, msg,
										Toast.LENGTH_LONG).show();

							}

						} catch (JSONException e) {

							e.printStackTrace();

						}
					}

				});

	}
	
	// 列表中没有默认邮箱时，把第一个邮箱设为默认
	public void checkDefault() {

		// Declared outside the loop so its final value tells whether a match was found: with 3
		// addresses and none flagged, the loop ends with i equal to 3, the list size.
		int i;
		for (i = 0; i < list.size(); i++) {

			// String.equals is used, so only the String "1" counts as default; a numeric value
			// would not match.
			if ("1".equals(list.get(i).get("is_default"))) {

				break;

			}
		}

		if (i == list.size()) {

			// An empty list sends no request; otherwise the first address's email is posted as the
			// default, and success triggers another list reload.
			if (list.size() > 0) {

				// 使用提交默认地址
				MyemailDefalut(Global.GetUserId(MyEmailActivity.this), list.get(0).get("email").toString());

			}
		}
	}

	
	//用户删除email
	public void MyemailDel(String o2o_user_id, String email) {

		// Same request pattern as MyemailAdd, but it posts to the MyemailDel action.
		m_ProgressDialog = ProgressDialog.show(MyEmailActivity.this, "正在加载",
				"正在加载等稍候...", true);
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000l);
		http.configTimeout(5000);
		http.configSoTimeout(5000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("o2o_user_id", o2o_user_id);
		params.addBodyParameter("email", email);
		http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress
				+ "/index.php?m=android&c=Myemail&a=MyemailDel", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						LogUtils.d("开始");
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						m_ProgressDialog.dismiss();
						Toast.makeText(getApplicationContext(), "连接失败请检查网络",
								Toast.LENGTH_SHORT).show();
						LogUtils.d(msg);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d(responseInfo.result);
						try {

							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							String success = jsonObject.getString("state");

							// On "ok" the server message is shown and the list reloaded, so the
							// removed address disappears from the view.
							if ("ok".equals(success)) {


								Toast.makeText(getApplicationContext(), jsonObject.getString("msg"),
										Toast.LENGTH_LONG).show();
								
								//删除后更新列表
								getMyEmailListPost(Global.GetUserId(getApplicationContext()));

							} else {

								String msg = jsonObject.getString("other");
								Toast.makeText(getApplicationContext(), msg,
										Toast.LENGTH_LONG).show();

							}

							m_ProgressDialog.dismiss();

						} catch (JSONException e) {

							m_ProgressDialog.dismiss();
							e.printStackTrace();

						}
					}

				});

	}
	

	//用户设置默认地址
	public void MyemailDefalut(String o2o_user_id, String email) {
		m_ProgressDialog = ProgressDialog.show(MyEmailActivity.this, "正在加载",
				"正在加载等稍候...", true);

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000l);
		http.configTimeout(5000);
		http.configSoTimeout(5000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("o2o_user_id", o2o_user_id);
		params.addBodyParameter("email", email);
		http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress
				+ "/index.php?m=android&c=Myemail&a=MyemailDefault", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						LogUtils.d("开始");
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						m_ProgressDialog.dismiss();
						Toast.makeText(getApplicationContext(), "连接失败请检查网络",
								Toast.LENGTH_SHORT).show();
						LogUtils.d(msg);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d(responseInfo.result);
						try {

							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							String success = jsonObject.getString("state");

							// On "ok" the list is reloaded silently so that the new is_default
							// flag is shown; no toast appears in this case.
							if ("ok".equals(success)) {


								getMyEmailListPost(Global.GetUserId(getApplicationContext()));

							} else {

								String msg = jsonObject.getString("other");
								Toast.makeText(getApplicationContext(), msg,
										Toast.LENGTH_LONG).show();

							}

							m_ProgressDialog.dismiss();

						} catch (JSONException e) {

							m_ProgressDialog.dismiss();
							e.printStackTrace();

						}
					}

				});

	}
	// 页面刷新后 重新读取数据
	 @Override
	 protected void onRestart() {
	 // Reloads whenever the activity returns from the background; pageNo is already past 1 after a
	 // successful load, so the existing adapter is only refreshed.
	 super.onRestart();
	 getMyEmailListPost(Global.GetUserId(getApplicationContext()));
	 
		
	 }

	 
	 
    /**
     * 监听对象触摸事件
     */
    @Override 
    public boolean dispatchTouchEvent(MotionEvent ev) { 
     //获取触摸动作，如果ACTION_DOWN，辅助关闭软件键盘 
      if (ev.getAction() == MotionEvent.ACTION_DOWN) { 
          //获取当前焦点View
       View v = getCurrentFocus(); 
       //判断用户触摸的是否为输入框
       if (isHideInput(v, ev)) { 
           //收起键盘
        HideSoftInput(v.getWindowToken()); 
    } 
   } 
      //必不可少，否则所有的组件都不会有TouchEvent了 
      return super.dispatchTouchEvent(ev); 
   } 
    /** 
     * 判定是否需要隐藏 
     */
    private boolean isHideInput(View v, MotionEvent ev) {
     // Only a focused EditText is considered; a null focus or any other view returns false, so the
     // keyboard is left alone.
     if (v != null && (v instanceof EditText)) { 
         //获取当前输入框的位置
      int[] l = { 0, 0}; 
      // Fills l with the field's top-left corner in window coordinates, from which the right and
      // bottom edges are derived.
      v.getLocationInWindow(l); 
         //获取输入框的上下左右坐标
      int left = l[0]; 
      int top = l[1]; 
      // Example: a field at left 40, top 200, 300 wide and 50 high covers x 40 to 340 and y 200 to
      // 250; a touch at (100, 220) returns false and one at (100, 300) returns true. The
      // comparisons are strict, so a touch exactly on an edge counts as outside.
      int bottom = top + v.getHeight(); 
      int right = left + v.getWidth(); 
      //判断用户点击的是否为当前输入框位置
      if (ev.getX() > left && ev.getX() < right
       && ev.getY() > top && ev.getY() < bottom) { 
          //在当前输入框内
       return false; 
            
     } else { 
          //在编辑框以外
      return true; 
     } 
    } 
    // Reached when the focus is not an EditText.
    return false; 
    } 
    /** 
     * 收起键盘 
     */ 
    private void HideSoftInput(IBinder token) { 
    	
     // Guards against a null window token before asking the input method manager to hide the
     // keyboard.
     if (token != null) { 
      InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
      // HIDE_NOT_ALWAYS hides the keyboard only if it was not shown with an explicit forced
      // request.
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
     } 
    } 
	 
	

}
