/*
 * Runs the app's main screen: a bottom bar of tab layouts that swaps three lazily created
 * fragments in one container, plus a set of server calls. On creation it builds the views and
 * shows the first tab. It then asks the server for an update version, posts the user id to
 * setUserTimeIP when Global.toLogin is true, and checks for expiring accounts, each check possibly
 * opening a dialog. It also starts a self-repeating 30-second poll for finished download orders,
 * each of which becomes a numbered notification. Every request builds its own HttpUtils and posts
 * form fields to Global.NetwrokAddress, and each reply is read as JSON with a "state" field and an
 * "other" payload or message. Permissions are rechecked on every resume, and a refusal closes the
 * activity.
 */
package com.selnolor.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.selnolor.Common.Global;
import com.selnolor.Fragment.Fragment1;
import com.selnolor.Fragment.Fragment2;
import com.selnolor.Fragment.Fragment3;
import com.selnolor.Model.JsonTools;
import com.selnolor.Model.MCrypt;
import com.selnolor.Model.PermissionsChecker;
import com.selnolor.Model.update.UpdateManager;
import com.selnolor.R;
import com.selnolor.Util.Utils;
import com.selnolor.mainDoResult.GetSubOreder;
import com.selnolor.mainDoResult.getAppUpdate;
import com.selnolor.mainDoResult.getExpiredList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the tab layouts itself, so a single onClick routes taps by view
 * id.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	public static Context instance = null;
	private static final String TAG="UOfly Android Thread ==>";

	// 底部导航四个布局
	private RelativeLayout nearby_layout, community_layout, message_layout, my_layout;
	/**
	 * The four image and text pairs are all repainted idle by clearChioce, and setChioceItem
	 * highlights one pair; the message pair is only ever reset, never highlighted.
	 */
	private ImageView nearby_image, community_image, message_image, my_image;
	private TextView nearby_text, community_text, message_text, my_text;

	private FrameLayout flayout;

	// 底部导航三个Fragment对象
	private Fragment1 fg1;
	private Fragment2 fg2;
	/**
	 * Stays null until the third tab is first chosen; onRestart tests for null before refreshing
	 * it.
	 */
	public Fragment3 fg3 = null;

	/**
	 * Assigned in onCreate before setChioceItem(0), which needs it to begin the first transaction.
	 */
	public FragmentManager fManager;

	private int white = Color.WHITE;
	/**
	 * These are ARGB ints whose 0xff top byte makes them fully opaque; gray marks idle tab labels
	 * and indigo marks the selected one.
	 */
	private int gray = 0xffC0C0C0;
	private int indigo = 0xff303f9f;

	/**
	 * Holds the last tab shown by setChioceItem, 0, 1 or 2; an index outside that range leaves it
	 * unchanged.
	 */
	public int FragmentIndex=0; //当前Fragment的ID
	
	public boolean PalyFlag = false;  //支付宝支付完成
	
	public boolean CashPayFlag=false; //现金支付完成
	
	public int unpayed=0;
	
	private int count=0;

	//定义一个计数的handler,post的内容会每30秒执行一次
	 private Handler mHandler = new Handler();
	 /**
	  * Each run fires one poll and then schedules itself again 30000 ms later, so the single post
	  * in onCreate keeps the chain alive until onDestroy removes the pending callback. send
	  * returns before the reply arrives, so a slow server does not delay the next tick.
	  */
	 private Runnable mRunnable = new Runnable() 
	 {
	        @Override
	        public void run() 
	        {	       
	    		  // Reads the user id afresh on every tick instead of keeping the value from
	    		  // onCreate.
	    		  GetSubOrederPost(Global.GetUserId(MainActivity.this));
	        	 mHandler.postDelayed(this, 30000);
	        }
	 };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android throws if the window
		// feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
	
				
        // Decodes the launcher icon and hands it to Utils.savePicture on every creation of this
        // activity.
        Bitmap bittmp= BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        Utils.savePicture(bittmp);

        // Configures the ImageLoader singleton before the first tab's fragment is added.
        initImageLoader();		
		fManager = getSupportFragmentManager();
		// initViews must run before setChioceItem, which dereferences the view fields it fills.
		initViews();
		setChioceItem(0);
		
		getAppUpdatePost();
		
		// onResume uses this checker, and Android calls onResume after onCreate, so it has to be
		// set here.
		mPermissionsChecker = new PermissionsChecker(this);
		
		if(Global.toLogin(MainActivity.this))
		{
			setUserTimeIPPost(Global.GetUserId(MainActivity.this));
		}
		
		
		// Both checks send close "0", and each may open its own dialog, so two dialogs can stack
		// on startup.
		getDayExpiredListPost(Global.GetUserId(MainActivity.this),"0");
		getExpiredListPost(Global.GetUserId(MainActivity.this),"0");
		
			
		 // post rather than postDelayed, so the first poll runs on the main thread as soon as it
		 // is free after onCreate, then every 30 s.
		 mHandler.post(mRunnable);//每30秒执行一次runnable.
	}
	
	
	/**
	 * Posts o2o_user_id and uses nothing from the reply: the body is parsed only to see that it is
	 * JSON, and a parse failure is printed and otherwise ignored.
	 */
	public void setUserTimeIPPost(String o2o_user_id){
        HttpUtils http = new HttpUtils();
        // This setup recurs in every request method: responses are cached for 10 * 1000 = 10000 ms
        // on this instance, and connect and read each time out after 5000 ms.
        http.configCurrentHttpCacheExpiry(10*1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);//设置连接超时时间
        http.configSoTimeout(5000);//设置服务器响应超时时间
        params.addBodyParameter("o2o_user_id",o2o_user_id);
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+"/index.php?m=android&c=UserMember&a=setUserTimeIP",
        		params , new RequestCallBack<String>(){

					@Override
					public void onStart() {

                        LogUtils.d("开始");

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    	// Any transport failure, a 5 s timeout included, ends here with the same
                    	// generic toast and a log line.
                    	Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                 LogUtils.d(s);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                 LogUtils.d(responseInfo.result);
                        try {
                            new JSONObject(responseInfo.result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

        });

    }
	
    /**
     * Gives the process-wide ImageLoader a downloader whose connect and read timeouts are 60 *
     * 1000 = 60000 ms, much longer than the 5 s used by the HttpUtils calls.
     */
    private void initImageLoader(){
        //全局初始化此配置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                // 设置超时
                .imageDownloader(new BaseImageDownloader(this,60*1000,60*1000))
                .build();
        ImageLoader.getInstance().init(config);
    }

	   
	@Override
	protected void onRestart() 
	{
	    // Runs when the stopped activity comes back; it refreshes the third tab only if that tab
	    // was ever created, then makes the same Global.updateOdrerT1 call the second tab makes.
	    if(fg3!=null)
	    {
	    	fg3.Update();
	    }
	    
	    Global.updateOdrerT1(MainActivity.this);
	    		
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// Stops the 30 s polling that onCreate started.
		mHandler.removeCallbacks(mRunnable);
		super.onDestroy();
	}

	/**
	 * Must run after setContentView, because each findViewById searches the inflated activity_main
	 * layout. The message pair is looked up under the kanpan ids.
	 */
	public void initViews() {
		// 初始化底部四个ImageView
		nearby_image = (ImageView) findViewById(R.id.nearby_image);
		community_image = (ImageView) findViewById(R.id.community_image);
		message_image = (ImageView) findViewById(R.id.kanpan_image);
		my_image = (ImageView) findViewById(R.id.my_image);
		// 初始化底部四个TextView
		nearby_text = (TextView) findViewById(R.id.nearby_text);
		community_text = (TextView) findViewById(R.id.community_text);
		message_text = (TextView) findViewById(R.id.kanpan_text);
		my_text = (TextView) findViewById(R.id.my_text);
		// 初始化底部四个布局
		nearby_layout = (RelativeLayout) findViewById(R.id.nearby_layout);
		community_layout = (RelativeLayout) findViewById(R.id.community_layout);
		message_layout = (RelativeLayout) findViewById(R.id.kanpan_layout);
		my_layout = (RelativeLayout) findViewById(R.id.my_layout);
		// 给四个布局设置监听事件
		nearby_layout.setOnClickListener(this);
		community_layout.setOnClickListener(this);
		message_layout.setOnClickListener(this);
		my_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only three ids are routed. The second tab is guarded by Global.toLogin, so when that
		// returns false the current tab stays. Any other id, the message layout included, falls to
		// default and changes nothing.
		switch (v.getId()) {
		case R.id.nearby_layout:
			setChioceItem(0);
			break;
		case R.id.community_layout:
			if(Global.toLogin(MainActivity.this))  setChioceItem(1);
			break;
		case R.id.my_layout:
			setChioceItem(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Each call starts from a clean state: all tabs are painted idle and every existing fragment
	 * is hidden. Then the chosen tab is highlighted and its fragment is either created and added
	 * to R.id.price on first use or shown again, so each fragment is built at most once and kept
	 * while hidden. Example: choosing 2 and then 0 hides fg1 and fg3, then shows fg1 in the same
	 * transaction, and the later show wins.
	 */
	public void setChioceItem(int index) {
		FragmentTransaction ftAction = fManager.beginTransaction();
		clearChioce();
		hideFragments(ftAction);

		switch (index) {
		case 0:
			nearby_image.setImageResource(R.mipmap.index1_pre);
			nearby_text.setTextColor(indigo);
			if (fg1 == null) {
				fg1 = new Fragment1();
				ftAction.add(R.id.price, fg1);
			} else {
				ftAction.show(fg1);
			}
			FragmentIndex=0;
			break;
		// Unlike the other tabs, this one refreshes both order lists through Global on every
		// selection, not just the first.
		case 1:
			community_image.setImageResource(R.mipmap.index2_pre);
			community_text.setTextColor(indigo);
			if (fg2 == null) {
				fg2 = new Fragment2();
				ftAction.add(R.id.price, fg2);
			} else {
				ftAction.show(fg2);
			}
			
			
			//获取一下未支付的账号订单
	        Global.updateOdrerT1(MainActivity.this);
	        
	        //获取一下未支付的代下载订单
	        Global.updateOdrerT2(MainActivity.this);
	        
	        FragmentIndex=1;
	        
			break;
		case 2:
			my_image.setImageResource(R.mipmap.index4_pre);
			my_text.setTextColor(indigo);
			if (fg3 == null) {
				fg3 = new Fragment3();
				ftAction.add(R.id.price, fg3);
			} else {
				ftAction.show(fg3);
			}
			
			FragmentIndex=2;
			
			break;

		default:
			break;
		}
		// One commit applies the hides and the add or show together. Commit is asynchronous, so
		// the fragment appears after this method returns. Calling it after the activity has saved
		// its state throws IllegalStateException.
		ftAction.commit();
	}

	/**
	 * Null checks skip tabs never opened; a fragment hidden here and shown later in the same
	 * transaction ends up visible.
	 */
	public void hideFragments(FragmentTransaction ftActon) {
		if (fg1 != null) {
			ftActon.hide(fg1);
		}

		if (fg2 != null) {
			ftActon.hide(fg2);
		}

		if (fg3 != null) {
			ftActon.hide(fg3);
		}
	}

	/**
	 * Resets all four pairs to their idle icons, gray text and white background.
	 */
	public void clearChioce() {
		nearby_image.setImageResource(R.mipmap.index1_nor);
		nearby_layout.setBackgroundColor(white);
		nearby_text.setTextColor(gray);

		community_image.setImageResource(R.mipmap.index2_nor);
		community_layout.setBackgroundColor(white);
		community_text.setTextColor(gray);

		message_image.setImageResource(R.mipmap.index3_nor);
		message_layout.setBackgroundColor(white);
		message_text.setTextColor(gray);
		
		my_image.setImageResource(R.mipmap.index4_nor);
		my_layout.setBackgroundColor(white);
		my_text.setTextColor(gray);
	}

	/**
	 * Lets other objects watch every raw touch that reaches the activity; dispatchTouchEvent
	 * ignores the boolean they return.
	 */
	public interface MyOnTouchListener1 {
		public boolean onTouch(MotionEvent ev);
	}

	/**
	 * The 10 is only an initial capacity, and the list grows past it. Entries are strong
	 * references, so a listener stays reachable until it is unregistered.
	 */
	private ArrayList<MyOnTouchListener1> onTouchListeners = new ArrayList<MyOnTouchListener1>(
			10);

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every listener sees the event before normal dispatch, and whatever they return, the
		// event still goes on to the views. Listeners must not register or unregister from inside
		// onTouch, because changing the list during this for-each loop throws
		// ConcurrentModificationException.
		for (MyOnTouchListener1 listener : onTouchListeners) {
			listener.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * There is no duplicate check, so registering the same listener twice delivers each event to
	 * it twice.
	 */
	public void registerMyOnTouchListener(MyOnTouchListener1 myOnTouchListener) {
		onTouchListeners.add(myOnTouchListener);
	}

	/**
	 * ArrayList.remove(Object) drops only the first equal entry, so a listener registered twice
	 * needs two calls; removing one that is absent does nothing.
	 */
	public void unregisterMyOnTouchListener(MyOnTouchListener1 myOnTouchListener) {
		onTouchListeners.remove(myOnTouchListener);
	}

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 means the first press
	 * always shows it.
	 */
	private long firstTime = 0;
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			long secondTime = System.currentTimeMillis();
			// Example: a press at 10000 ms shows the hint and stores 10000; a press at 11500 gives
			// 1500, which is not over 2000, so the app exits; a press at 12500 instead gives 2500,
			// so the hint shows again and the window restarts.
			if (secondTime - firstTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				firstTime = secondTime;
				// Returning true consumes the key, so the default back handling does not close the
				// activity.
				return true;
			} else {
				// System.exit ends the whole process at once, so onDestroy and its removal of the
				// polling callback do not run.
				System.exit(0);
			}
			break;

		default:
			break;
		}

		return super.onKeyUp(keyCode, event);
	}
	
	//获取帐号过期信息
	public void getExpiredPromptListPost(String o2o_user_id){
		// Posts the user id to getExpiredPromptList. On state "ok" the reply is deserialized into
		// getExpiredList and its other list is converted to maps held only inside this callback;
		// any other state shows the server's other text as a long toast.
		Log.i("getExpiredListPost", "发送");

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10*1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);//设置连接超时时间
        http.configSoTimeout(5000);//设置服务器响应超时时间
        params.addBodyParameter("o2o_user_id",o2o_user_id);
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+"/index.php?m=android&c=BuyAccount&a=getExpiredPromptList",
        		params , new RequestCallBack<String>(){

					@Override
					public void onStart() {

                        LogUtils.d("开始");

                    }
                    @Override
                    public void onFailure(HttpException e, String s) {

                    	Toast.makeText(MainActivity.this, "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                 LogUtils.d(s);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                 LogUtils.d(responseInfo.result);
                        try {
                            JSONObject obj = new JSONObject(responseInfo.result);
                            // getString throws JSONException when the key is missing, which lands
                            // in the catch below and only prints the trace; the same holds in
                            // every callback here.
                            String state=obj.getString("state");
                            if ("ok".equals(state)) {
                            	
                            	Gson g = new Gson();
        						getExpiredList lst = new getExpiredList();
        						Type type = new TypeToken<getExpiredList>(){}.getType();
        						lst = g.fromJson(responseInfo.result, type);
        						ArrayList<Map<String, Object>> mList = null;
        						mList = (ArrayList) JsonTools.listKeyMap(g.toJson(lst.other));
                            	

                            }else {
                            	
                                String other = obj.getString("other");
                                Toast.makeText(MainActivity.this, other, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    

        });

	}
	
	
	
	//查询已完成的代下载订单并发出通知
	public void GetSubOrederPost(String o2o_user_id){
		

        // Called by the 30 s runnable with the current user id. Every finished order in the reply
        // becomes one notification, and a failed request shows a toast on every tick.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);//设置连接超时时间
        http.configSoTimeout(5000);//设置服务器响应超时时间
        params.addBodyParameter("o2o_user_id", o2o_user_id);

        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+"/index.php?m=android&c=SubDownload&a=GetSubOreder", params, new RequestCallBack<String>() {

            @Override
            public void onStart() {

                LogUtils.d("开始");

            }

            @Override
            public void onFailure(HttpException e, String s) {

                Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                 LogUtils.d(s);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                 LogUtils.d(responseInfo.result);
                try {
                    JSONObject obj = new JSONObject(responseInfo.result);
                    String state=obj.getString("state");
                    if ("ok".equals(state)) {

                            Gson g = new Gson();
                            GetSubOreder task_list = new GetSubOreder();
                            Type type = new TypeToken<GetSubOreder>(){}.getType();
                            task_list = g.fromJson(responseInfo.result, type);
                            if(task_list==null){
                                Toast.makeText(MainActivity.this,"解析数据失败",Toast.LENGTH_LONG).show();
                            }else {
                                ArrayList<Map<String, Object>> mList = null;
                                // The other list is serialized again and turned into maps only to
                                // get a count. The loop then reads order ids from the typed list
                                // at the same index, so both are taken to hold the same entries in
                                // the same order; a null result sends no notification.
                                mList = (ArrayList) JsonTools.listKeyMap(g.toJson(task_list.other));
                                if (mList != null) {
                                    for (int i = 0; i < mList.size(); i++) {

                                    	// One notification per entry: a reply with three orders
                                    	// vibrates three times and posts ids notifId, notifId + 1
                                    	// and notifId + 2.
                                    	sendNotification(task_list.getOther().get(i).getOrder_id());
                                    	
                                    }
                                    mList.clear();
                                }

                            }



                    }else {
                        String other = obj.getString("other");
                        Toast.makeText(MainActivity.this, other, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
        
	}
	

	 
	 /**
	  * Vibrates, then posts a sound notification whose tap opens SubDownloadOrderDetailsActivity1
	  * with order_id under the "order_id1" extra. Each call uses the current notifId and then
	  * increments it.
	  */
	 public  void sendNotification(String order_id)
	 {
	        //手机震动
	        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	        // The first value is the delay before vibrating, then alternating on and off times:
	        // wait 1000 ms, vibrate 1000 ms, pause 2000 ms.
	        long[] patter  = {1000,1000,2000,};
	        // A repeat index of -1 plays the pattern once instead of looping.
	        vibrator.vibrate(patter,-1);
	        
	        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	        NotificationCompat.Builder builder= new NotificationCompat.Builder(this);
	        builder.setContentTitle("找找吧共享");
	        builder.setContentText("您有一个代下载任务，小的已经替您完成了！");

	        // Only the default sound is requested; the vibration comes from the explicit call
	        // above, not from the notification.
	        builder.setDefaults(Notification.DEFAULT_SOUND);
	        //点击后自动取消
	        builder.setAutoCancel(true);
	        //设置小图标
	        builder.setSmallIcon(android.R.drawable.ic_media_play);
	        Intent intent=new Intent(this,SubDownloadOrderDetailsActivity1.class);
	        intent.putExtra("order_id1",order_id);
	        // The request code is the unique notifId, so each notification gets its own
	        // PendingIntent and keeps its own order id. With a shared code and flags 0, Android
	        // would reuse the first PendingIntent and its old extra.
	        PendingIntent gotointent = PendingIntent.getActivity(this, notifId, intent, 0);
	        builder.setContentIntent(gotointent);
	        //发出通知
	        Notification notification = builder.build();
	        // notify with a new id adds a notification instead of replacing the previous one; the
	        // auto-cancel flag removes it once tapped.
	        notificationManager.notify(notifId, notification);
	        notifId++;
	 }
	 

	 /**
	  * An instance field starting at 257. A new activity instance starts again from 257, so its
	  * notifications can replace older ones posted under the same ids.
	  */
	 int notifId = 257;
	

	
	//测试加密
    public void testDesPost(){


        // Sends an empty POST to testdes, decrypts the raw body with MCrypt and shows the result
        // as a long toast. Any exception from decryption is caught and printed, and nothing is
        // shown.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10*1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);//设置连接超时时间
        http.configSoTimeout(5000);//设置服务器响应超时时间

        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+"/index.php?m=android&c=BuyAccount&a=testdes",
                params , new RequestCallBack<String>(){

                    @Override
                    public void onStart() {

                        LogUtils.d("开始");

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                        Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                        LogUtils.d(s);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {


                        LogUtils.d(responseInfo.result);
                        MCrypt mcrypt = new MCrypt();

                        /* Decrypt */
                        String decrypted = null;
                        try {
                            decrypted = new String( mcrypt.decrypt( responseInfo.result ) );
                            Toast.makeText(getApplicationContext(), decrypted, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                });




    }
	
	
    /**
     * Runs once per onCreate and sends no fields. On state "ok" it hands the server's version
     * number to UpdateManager.checkUpdate, which receives this activity as its context.
     */
    public void getAppUpdatePost(){
		
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10*1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);//设置连接超时时间
        http.configSoTimeout(5000);//设置服务器响应超时时间
        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+"/index.php?m=android&c=AppUpdate&a=getAppUpdate",
        		params , new RequestCallBack<String>(){

					@Override
					public void onStart() {

                        LogUtils.d("开始");

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    	Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                 LogUtils.d(s);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                 LogUtils.d(responseInfo.result);
                        try {
                            JSONObject obj = new JSONObject(responseInfo.result);
                            String state=obj.getString("state");
                            if ("ok".equals(state)) {
                            	Gson g = new Gson();
        						getAppUpdate lst = new getAppUpdate();
        						Type type = new TypeToken<getAppUpdate>(){}.getType();
        						lst = g.fromJson(responseInfo.result, type);
        						if(lst==null){
        							Toast.makeText(getApplicationContext(),"解析数据失败",Toast.LENGTH_LONG).show();
        						}else{
                                    // The version must be a decimal integer string, for example
                                    // "12" becomes 12. Integer.parseInt throws
                                    // NumberFormatException for anything else, and the
                                    // JSONException catch does not handle it.
                                    UpdateManager mUpdateManager = new UpdateManager(MainActivity.this);
                                    //检测软件更新
                                    mUpdateManager.checkUpdate(Integer.parseInt(lst.getOther().getVersion()));
        						}

                            }else {

                                String other = obj.getString("other");
                                Toast.makeText(getApplicationContext(), other, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

        });

	}
    
    
    
	/**
	 * Posts the user id and the close flag to getDayExpiredList and opens the day-expiry dialog
	 * when the server returns anything in other.
	 */
	public void getDayExpiredListPost(String o2o_user_id,String close){
		

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);//设置连接超时时间
        http.configSoTimeout(5000);//设置服务器响应超时时间
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("close", close);

        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+"/index.php?m=android&c=BuyAccount&a=getDayExpiredList", params, new RequestCallBack<String>() {

            @Override
            public void onStart() {

                LogUtils.d("开始");

            }

            @Override
            public void onFailure(HttpException e, String s) {

                Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                 LogUtils.d(s);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                 LogUtils.d(responseInfo.result);
                try {
                    JSONObject obj = new JSONObject(responseInfo.result);
                    String state=obj.getString("state");
                    if ("ok".equals(state)) {

                             	String other = obj.getString("other");

                            	// org.json's getString turns a JSON null into the text "null", so
                            	// only a null other suppresses the dialog; any other value, even
                            	// an empty array, shows it.
                            	if(!"null".equals(other))
                            	{
                            		showDayExpiredDialog();
                            	}
                            	

                    }else {
                        String other = obj.getString("other");
                        Toast.makeText(getApplicationContext(), other, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
        

		
	}
	
	
	/**
	 * Uses the same getExpiredPromptList endpoint as getExpiredPromptListPost, but also sends
	 * close and, instead of parsing the list, shows the expiry dialog when other is not JSON null.
	 */
	public void getExpiredListPost(String o2o_user_id,String close){
		

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);//设置连接超时时间
        http.configSoTimeout(5000);//设置服务器响应超时时间
        params.addBodyParameter("o2o_user_id", o2o_user_id);
        params.addBodyParameter("close", close);

        http.send(HttpRequest.HttpMethod.POST, Global.NetwrokAddress+"/index.php?m=android&c=BuyAccount&a=getExpiredPromptList", params, new RequestCallBack<String>() {

            @Override
            public void onStart() {

                LogUtils.d("开始");

            }

            @Override
            public void onFailure(HttpException e, String s) {

                Toast.makeText(getApplicationContext(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                 LogUtils.d(s);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                 LogUtils.d(responseInfo.result);
                try {
                    JSONObject obj = new JSONObject(responseInfo.result);
                    String state=obj.getString("state");
                    if ("ok".equals(state)) {

                             	String other = obj.getString("other");

                            	if(!"null".equals(other))
                            	{
                            		showExpiredDialog();
                            	}
                            	

                    }else {
                        String other = obj.getString("other");
                        Toast.makeText(getApplicationContext(), other, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });

		
	}
	
	
    /**
     * The positive button dismisses the dialog and opens ExpiredListActivity. The negative button
     * only dismisses.
     */
    private void showExpiredDialog(){

    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage( "您有帐号将要过期，请急时续费^_^");
        // 去续费
        builder.setPositiveButton("去续费", 
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();

            	Intent it = new Intent(MainActivity.this,ExpiredListActivity.class);
            	// The extra key is spelled "tilte"; the receiving activity must read exactly this
            	// key.
            	it.putExtra("tilte", "您购买的帐号已到期");
            	MainActivity.this.startActivity(it);
            }
        });
        
        builder.setNegativeButton("再等等", 
        new DialogInterface.OnClickListener() {
        	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
        });
        
        Dialog noticeDialog = builder.create();
        noticeDialog.show();

    }
    
    
    
    /**
     * Mirrors showExpiredDialog with the same message, but its positive button opens
     * DayExpiredListActivity with a different title text under the same "tilte" key.
     */
    private void showDayExpiredDialog(){

    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage( "您有帐号将要过期，请急时续费^_^");
        // 去续费
        builder.setPositiveButton("去续费", 
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();

            	Intent it = new Intent(MainActivity.this,DayExpiredListActivity.class);
            	it.putExtra("tilte", "将于三天内到期");
            	MainActivity.this.startActivity(it);
            }
        });
        
        builder.setNegativeButton("再等等", 
        new DialogInterface.OnClickListener() {
        	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
        });
        
        Dialog noticeDialog = builder.create();
        noticeDialog.show();


    }
    
    
    
	private PermissionsChecker mPermissionsChecker;
	/**
	 * Passed to PermissionsActivity and matched again in onActivityResult to recognise its result.
	 */
	private static final int REQUEST_CODE = 0; 

	// 所需的全部权限
	 static final String[] PERMISSIONS = new String[]{
	        Manifest.permission.READ_EXTERNAL_STORAGE,
	        Manifest.permission.WRITE_EXTERNAL_STORAGE,
	        Manifest.permission.VIBRATE
	 };
	
    /**
     * Runs after onCreate and on every return to the foreground, including the return from
     * PermissionsActivity, so the check repeats until all permissions are held or the user
     * refuses.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPermissions();
    }

    private void checkPermissions() {
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拒绝时, 关闭页面, 缺少主要权限, 无法运行
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            // Only a denial for this request code closes the activity; any other result falls
            // through, and the next onResume checks again.
            finish();
        }
    }
	
	
}
