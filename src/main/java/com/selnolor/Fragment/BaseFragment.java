/*
 * Abstract base fragment for views whose layout comes from the subclass. onCreateView inflates
 * that layout, binds ButterKnife fields to it, stores the host activity as mContext and then calls
 * initData. This order means bound views and mContext are ready inside initData. A single progress
 * dialog is created lazily and reused by the show and dismiss helpers.
 */
package com.selnolor.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selnolor.CoustoView.CustomProgressDialog;

public abstract class BaseFragment extends Fragment {
    /*当前Fragment的根视图*/
    protected View rootView;

    protected Context mContext;
    private CustomProgressDialog customProgressDialog;

    public abstract int getContentViewId();

    /**
     * Hook run at the end of onCreateView; the default does nothing.
     */
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        initData();
        return rootView;
    }
    public void showProgressDialog_part(Context context, String msg) {
        // The dialog is built with the context from the first call only; later calls reuse it
        // whatever context they pass.
        if(customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(context);
            customProgressDialog.setCanceledOnTouchOutside(false);
        }

        // A null or empty message is replaced by the default submitting text.
        if (TextUtils.isEmpty(msg)) {
            msg = "努力提交中......";
        }
        customProgressDialog.setMessage(msg);
        customProgressDialog.show();
    }

    public void dismissProgressDialog_part() {
        // Does nothing if showProgressDialog_part has never been called.
        if(customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
    }

}
