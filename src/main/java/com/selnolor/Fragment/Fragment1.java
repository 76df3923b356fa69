/*
 * Runs a home screen fragment. Its initData sends POST requests for the site list, the category
 * grid and the carousel, and typing into the search box sends one more for suggestions. Each
 * callback requires the JSON state to be ok, turns the other payload into a list of maps through
 * Gson and JsonTools, and hands that list to the adapter of the matching view. The site list lives
 * in list, which is shared by OrderListAdapter, the item click handler and pull-to-refresh; a
 * refresh clears it and resets pageNo before requesting again. Carousel data lands in mList, and
 * the gallery listeners and indicator dots index it modulo its size. ButterKnife sets search and
 * searchEt in onCreateView and clears them in onDestroyView, while the scrolling title view
 * follows onResume and onPause.
 */
package com.selnolor.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolor.Activity.CommodityDetailsActivity;
import com.selnolor.Activity.WebListActivity;
import com.selnolor.Activity.WebViewActivity;
import com.selnolor.Adapter.ImgAdapter;
import com.selnolor.Adapter.OrderListAdapter;
import com.selnolor.Adapter.ServiceTop8Adapter;
import com.selnolor.Common.Global;
import com.selnolor.Model.ArrayAdapter;
import com.selnolor.Model.JsonTools;
import com.selnolor.Model.MyGallery;
import com.selnolor.Model.MyListView;
import com.selnolor.Model.VerticalTextview;
import com.selnolor.R;
import com.selnolor.Util.Utils;
import com.selnolor.mainDoResult.CarouselList;
import com.selnolor.mainDoResult.getCommodityTypeList;
import com.selnolor.mainDoResult.getHeadList;
import com.selnolor.mainDoResult.getWebnameSearchList;
import com.selnolor.pulltorefresh.BaseRefreshListener;
import com.selnolor.pulltorefresh.PullToRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment1 extends BaseFragment {
    @Bind(R.id.search)
    Button search;
    @Bind(R.id.search_et)
    AutoCompleteTextView searchEt;
    public ImageLoader loader;
    /**
     * Rows of the site list. The same instance is handed to mAdapter, read by position in the item
     * click listener and cleared on refresh, so it is changed in place and never replaced.
     */
    private ArrayList<Map<String, Object>> list = new ArrayList();
    private OrderListAdapter mAdapter;

    /**
     * Static, so every Fragment1 instance shares it; initData and refresh reset it to 1, and each
     * successful site list response increments it.
     */
    private static int pageNo = 1;

    private View view;


    /**
     * Category rows for the top grid, refilled in place by getCommodityTypeListPost.
     */
    private ArrayList<Map<String, Object>> Typelist = new ArrayList();
    private ServiceTop8Adapter mServiceTopadapter;

    private MyListView mListView;
    private PullToRefreshLayout pullToRefreshLayout;

    private GridView mGridView;

    private LinearLayout mSetCtiy;
    private ProgressDialog m_ProgressDialog;

    /**
     * One indicator dot per carousel entry, in the same order as mList, built by
     * InitFocusIndicatorContainer.
     */
    private ArrayList<ImageView> portImg;
    private MyGallery gallery = null;
    /**
     * Index of the dot now shown as selected, kept so the next selection can switch it back to the
     * plain icon.
     */
    private int preSelImgIndex = 0;
    private LinearLayout ll_focus_indicator_container = null;
    /**
     * Carousel entries carrying a url key; stays null until the first carousel response is stored.
     */
    public ArrayList<Map<String, Object>> mList = null;
    private String[] res = {"beijing1", "beijing2", "beijing3", "shanghai1", "shanghai2", "guangzhou1", "shenzhen"};

    @Override
    public int getContentViewId() {
        return R.layout.fg1;
    }

    private ScrollView sv;

    @Override
    protected void initData() {
        // Each adapter is created before its request is sent, so the response callback finds it in
        // place.
        loader = ImageLoader.getInstance();
        pageNo = 1;
        mGridView = (GridView) rootView.findViewById(R.id.top8_gridview);
        mServiceTopadapter = new ServiceTop8Adapter(getActivity(), loader);
        getCommodityTypeListPost();



        mListView = (MyListView) rootView.findViewById(R.id.list1);
        mAdapter = new OrderListAdapter(getActivity(), loader);
        getHeadListPost();


        sv = (ScrollView) rootView.findViewById(R.id.sv);
        // Starts the page scrolled to the top.
        sv.smoothScrollTo(0,0);
        sv.setOnTouchListener(new TouchListenerImpl());




        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(getActivity(),CommodityDetailsActivity.class);
                // The position indexes list directly because mAdapter is bound to that same list;
                // the row's web_address_id is passed on as a string.
                it.putExtra("web_address_id",list.get(position).get("web_address_id").toString());
                startActivity(it);
            }

        });

        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.activity_list);
        pullToRefreshLayout.autoRefresh();

        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After 500 ms the list is emptied and redrawn, paging restarts at 1 and page one
                // is requested again; the refresh indicator closes right after the request is
                // sent, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        pageNo=1;
                        getHeadListPost();
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 500);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });

        // The gallery and dot container are looked up before the carousel request is sent, so its
        // callback can fill them.
        gallery = (MyGallery) rootView.findViewById(R.id.gallery);
        ll_focus_indicator_container = (LinearLayout) rootView.findViewById(R.id.ll_focus_indicator_container);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int selIndex, long id) {
                // The position is wrapped by the entry count to find its dot: with 3 entries,
                // position 7 gives 7 % 3 = 1. The old dot is reset before the new one is lit and
                // then remembered.
                int i = selIndex % mList.size();
                portImg.get(preSelImgIndex).setImageResource(R.mipmap.ic_focus);
                portImg.get(i).setImageResource(R.mipmap.ic_focus_select);
                preSelImgIndex = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Intent it = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                // Uses the same wrap as selection: the tapped position modulo the entry count
                // picks the entry whose url goes to WebViewActivity under the key url.
                bundle.putString("url",mList.get(position % mList.size()).get("url").toString());
                it.putExtras(bundle);
                startActivity(it);


            }
        });
        getCarouselListPost();

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入满2个字时才查询
                if(searchEt.getText().toString().length()>=2) {
                    // Each edit that leaves two or more characters sends its own request. Typing
                    // abc sends one request for ab and one for abc, and whichever response arrives
                    // last sets the suggestions.
                    getWebnameSearchListPost(searchEt.getText().toString());
                }
            }
        });
        // onResume and onPause use mTextview, which is only assigned inside init.
        init();
    }


    VerticalTextview mTextview;

    ArrayList<String> titleList;
    int blue= 0xFF5555FF;
    private void init() {

        // Feeds the names from Utils.RandWebnameList to the vertical scroller. When it reports
        // that scrolling has stopped, the view hides itself with GONE, so it no longer takes up
        // layout space.
        mTextview = (VerticalTextview) rootView.findViewById(R.id.vertical_text);
        titleList = Utils.RandWebnameList();

        mTextview.setTextList(titleList);
        mTextview.setText(14, 5, blue);//设置属性
        mTextview.setTextStillTime(3000);//设置停留时长间隔
        mTextview.setAnimTime(300);//设置进入和退出的时间间隔
        mTextview.setTextVerticalStopListener(new VerticalTextview.OnTextVerticalStopListener() {
            @Override
            public void onTextVerticalStop() {
                mTextview.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolling runs only while the fragment is resumed; onPause stops it again.
        mTextview.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mTextview.stopAutoScroll();
    }

    /**
     * 获取首页网站列表
     */

    public void getHeadListPost() {
        Log.i("TaskNearPost", "发送");
        // Each call builds a new HttpUtils. Responses are cached for 10 000 ms, and both the
        // connect and read timeouts are 5000 ms. The site list request sends no body parameters.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        RequestParams params = new RequestParams();




        //发送post请求
        http.send(HttpRequest.HttpMethod.POST,
                Global.NetwrokAddress + "/index.php?m=android&c=Webname&a=getHeadList",
                params,

                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始");


                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        // On failure only a toast is shown, and list keeps its current rows.
                        Toast.makeText(getActivity(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                        LogUtils.d(message);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);

                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            // getString throws JSONException when state is missing; the catch
                            // below then only prints the stack trace.
                            String success = jsonObject.getString("state");

                            // Only state ok is parsed; any other state shows the server's other
                            // field as a toast.
                            if ("ok".equals(success)) {
                                Gson g = new Gson();
                                getHeadList task_list = new getHeadList();

                                Type type = new TypeToken<getHeadList>() {
                                }.getType();
                                task_list = g.fromJson(responseInfo.result, type);
                                if (list == null) {
                                    Toast.makeText(getActivity(), "解析数据失败", Toast.LENGTH_LONG).show();
                                } else {
                                    // The other payload is serialized again with Gson and turned
                                    // into a list of maps by JsonTools. This local mList hides the
                                    // carousel field of the same name.
                                    ArrayList<Map<String, Object>> mList = (ArrayList<Map<String, Object>>) JsonTools.listKeyMap(g.toJson(task_list.other));
                                    // list is refilled in place rather than appended to, so each
                                    // response shows exactly the rows it returned.
                                    list.clear();//清空掉缓存
                                    list.addAll(mList);
                                    mAdapter.bindData(list);
                                    // The adapter is attached only while pageNo is still 1, which
                                    // is the first response after initData or a refresh; later
                                    // responses just notify it. pageNo then advances, for example
                                    // from 1 to 2.
                                    if (pageNo == 1)
                                        mListView.setAdapter(mAdapter);

                                    pageNo++;

                                    mAdapter.notifyDataSetChanged();
                                }

                            } else {
                                String msg = jsonObject.getString("other");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }
    /**
     * 获取网站类型分类
     */
    public void getCommodityTypeListPost() {
        // Uses the same client settings as the site list, but the body carries a loadinfo
        // parameter that holds Gson's serialization of an empty map, the JSON object {}.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        Map<String, Object> params_gson = new HashMap<>();
        Map<String, Object> parames = new HashMap<>();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(parames);
        params.addBodyParameter("loadinfo", jsonStr);
        //发送post请求
        http.send(HttpRequest.HttpMethod.POST,
                Global.NetwrokAddress + "/index.php?m=android&c=CommodityType&a=getCommodityTypeHeadList",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始");


                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        Toast.makeText(getActivity(), "连接失败请检查网络",
                                Toast.LENGTH_SHORT).show();
                        LogUtils.d(message);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);

                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String success = jsonObject.getString("state");

                            if ("ok".equals(success)) {
                                Gson g = new Gson();
                                getCommodityTypeList task_list = new getCommodityTypeList();

                                Type type = new TypeToken<getCommodityTypeList>() {
                                }.getType();
                                task_list = g.fromJson(responseInfo.result, type);
                                if (task_list == null) {
                                    Toast.makeText(getActivity(), "解析数据失败", Toast.LENGTH_LONG).show();
                                } else {
                                    ArrayList<Map<String, Object>> mList = (ArrayList<Map<String, Object>>) JsonTools.listKeyMap(g.toJson(task_list.other));

                                    // Appends a copy of the first category, so the grid gets one
                                    // cell more than the server sent. An empty list gets none.
                                    if (!mList.isEmpty()) mList.add(mList.get(0));
                                    // Typelist is refilled in place; for example, 7 categories
                                    // from the server become 8 grid cells.
                                    Typelist.clear();//清空掉缓存
                                    Typelist.addAll(mList);
                                    mServiceTopadapter.bindData(Typelist);
                                    // The adapter is set on the grid on every successful response,
                                    // not only the first.
                                    mGridView.setAdapter(mServiceTopadapter);

                                    mServiceTopadapter.notifyDataSetChanged();

                                }

                            } else {
                                String msg = jsonObject.getString("other");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * 轮播
     */
    public void getCarouselListPost() {
        Log.i("LoginPost", "发送");
        // Uses the same request shape as the category list and posts an empty loadinfo object to
        // the carousel endpoint.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);
        http.configSoTimeout(5000);
        Map<String, Object> params_gson = new HashMap<>();
        Map<String, Object> parames = new HashMap<>();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(parames);
        params.addBodyParameter("loadinfo", jsonStr);
        //发送post请求
        http.send(HttpRequest.HttpMethod.POST,
                Global.NetwrokAddress + "/index.php?m=android&c=Carousel&a=getCarouselList",
                params,

                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始");


                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        Toast.makeText(getActivity(), "连接失败请检查网络",
                                Toast.LENGTH_SHORT).show();
                        LogUtils.d(message);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);

                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String success = jsonObject.getString("state");
                            // Unlike the other requests, a state other than ok is dropped here
                            // without a toast.
                            if ("ok".equals(success)) {
                                Gson g = new Gson();
                                CarouselList advlist = new CarouselList();
                                Type type = new TypeToken<CarouselList>() {
                                }.getType();
                                advlist = g.fromJson(responseInfo.result, type);
                                if (advlist == null) {
                                    Toast.makeText(getActivity(), "解析数据失败", Toast.LENGTH_LONG).show();
                                } else if (getActivity() != null) { // null once the screen is gone
                                    // Stores the entries in the mList field, which the gallery
                                    // listeners and the dot row read; the dots are built only
                                    // after it is set.
                                    mList = (ArrayList<Map<String, Object>>) JsonTools.listKeyMap(g.toJson(advlist.other));
                                    gallery.setAdapter(new ImgAdapter(getActivity(), mList, loader));
                                    gallery.setFocusable(true);


                                    InitFocusIndicatorContainer();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Creates one 24 by 24 dot per carousel entry, each with the plain icon and its index as view
     * id. Each dot is appended to both portImg and the container in the same order, so dot i
     * matches entry i.
     */
    private void InitFocusIndicatorContainer() {
        portImg = new ArrayList<ImageView>();
        for (int i = 0; i < mList.size(); i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setId(i);
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            dot.setLayoutParams(new LinearLayout.LayoutParams(24, 24));
            dot.setPadding(5, 5, 5, 5);
            dot.setImageResource(R.mipmap.ic_focus);
            portImg.add(dot);
            ll_focus_indicator_container.addView(dot);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout, and binding right after fills search and searchEt from that
        // root; onDestroyView later unbinds them to null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        // Opens WebListActivity with whatever text is in the box under the key search_et, even
        // when that text is empty.
        Intent it = new Intent(getActivity(), WebListActivity.class);
        it.putExtra("search_et",searchEt.getText().toString());
        startActivity(it);
    }

    /**
     * 获取网站模糊查询
     */
    public void getWebnameSearchListPost(String search_et) {
        Log.i("TaskNearPost", "发送");
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();
        http.configTimeout(5000);
        http.configSoTimeout(5000);

        // The query goes in a parameter named serach with page fixed at 1, so only the first page
        // of matches is offered as suggestions.
        params.addBodyParameter("serach", search_et);
        params.addBodyParameter("page", "1");

        //发送post请求
        http.send(HttpRequest.HttpMethod.POST,
                Global.NetwrokAddress + "/index.php?m=android&c=Webname&a=getWebnameSearchList",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始");


                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        Toast.makeText(getActivity(), "连接失败请检查网络", Toast.LENGTH_SHORT).show();
                        LogUtils.d(message);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d(responseInfo.result);

                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String success = jsonObject.getString("state");

                            if ("ok".equals(success)) {
                                Gson g = new Gson();
                                getWebnameSearchList task_list = new getWebnameSearchList();

                                Type type = new TypeToken<getWebnameSearchList>() {
                                }.getType();
                                task_list = g.fromJson(responseInfo.result, type);
                                if (list == null) {
                                } else {
                                    ArrayList<Map<String, Object>> mList = (ArrayList<Map<String, Object>>) JsonTools.listKeyMap(g.toJson(task_list.other));
                                    // searchEt is null once onDestroyView has unbound the views.
                                    if(mList!=null && searchEt!=null){
                                        ArrayList<String> namelist = new ArrayList<String>();
                                        for (int i=0;i<mList.size();i++){
                                            // Each match adds two entries, its name and then its
                                            // address, so 3 matches give a 6-entry list and the
                                            // box can complete on either.
                                            namelist.add(mList.get(i).get("web_name").toString());
                                            namelist.add(mList.get(i).get("web_address").toString());
                                        }
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                                getActivity(),
                                                android.R.layout.simple_list_item_1, namelist);

                                        // Setting a new adapter replaces the whole suggestion list
                                        // with this response's matches.
                                        searchEt.setAdapter(adapter);
                                    }



                                }

                            } else {
                                String msg = jsonObject.getString("other");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Watches drags on the scroll view and logs when it sits at the top or the bottom; returning
     * false leaves the event to the scroll view, so scrolling still works.
     */
    private class TouchListenerImpl implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()){

                case MotionEvent.ACTION_MOVE://滑动时判断是否到了顶端或底部
                int scrollY = view.getScrollY();
                int height = view.getHeight();
                // The bottom is reached when scroll offset plus visible height equals the child's
                // measured height: with a 2000 px child and an 800 px view, scrollY 1200 gives
                // 1200 + 800 = 2000. Only move events are checked.
                int scrollViewMeasuredHeight = sv.getChildAt(0).getMeasuredHeight();

                if(scrollY == 0){
                    System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                }

                if((scrollY + height) == scrollViewMeasuredHeight){
                    System.out.println("滑动到了底部 scrollY=" + scrollY);
                    System.out.println("滑动到了底部 height=" + height);
                    System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
                }
                    break;
            }
            return false;
        }
    }
}
