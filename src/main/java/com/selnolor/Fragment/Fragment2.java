package com.selnolor.Fragment;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.selnolor.Activity.T1Activity;
import com.selnolor.Activity.T2Activity;
import com.selnolor.Activity.T3Activity;
import com.selnolor.R;

/**
 * 订单 tab: T1Activity (进行中), T2Activity (已完成) and T3Activity (代下载) as tabs, the first shown
 * on open. They stay Activities (MainActivity refreshes them by broadcast), so they run in a
 * LocalActivityManager whose lifecycle follows this fragment.
 */
public class Fragment2 extends BaseFragment {

    private LocalActivityManager mLocalActivityManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView, since tabs can't start their activities until then.
        mLocalActivityManager = new LocalActivityManager(getActivity(), true);
        mLocalActivityManager.dispatchCreate(null);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fg2;
    }

    @Override
    protected void initData() {
        TabHost tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        tabHost.setup(mLocalActivityManager);
        tabHost.addTab(tabHost.newTabSpec("t1").setIndicator("进行中")
                .setContent(new Intent(getActivity(), T1Activity.class)));
        tabHost.addTab(tabHost.newTabSpec("t2").setIndicator("已完成")
                .setContent(new Intent(getActivity(), T2Activity.class)));
        tabHost.addTab(tabHost.newTabSpec("t3").setIndicator("代下载")
                .setContent(new Intent(getActivity(), T3Activity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        mLocalActivityManager.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLocalActivityManager.dispatchPause(getActivity().isFinishing());
    }

    @Override
    public void onStop() {
        super.onStop();
        mLocalActivityManager.dispatchStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocalActivityManager.dispatchDestroy(getActivity().isFinishing());
    }
}
