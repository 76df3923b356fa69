/*
 * Shows a single centred status line for one pull edge. The state fixed at construction picks the
 * pull-down or the pull-up wording. PullToRefreshLayout moves it between the idle,
 * ready-to-release and loading texts through begin, progress, loading and normal.
 */
package com.selnolor.pulltorefresh.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selnolor.pulltorefresh.State;

/**
 * One line of text serving as the pull-down head (State.REFRESH) or the pull-up footer
 * (State.LOADMORE) of PullToRefreshLayout.
 */
public class TextRefreshView extends TextView implements HeadView, FooterView {
    /**
     * Compared only with State.REFRESH, so any other value gets the footer wording.
     */
    private final int state;

    public TextRefreshView(Context context, int state) {
        super(context);
        this.state = state;
        setGravity(Gravity.CENTER);
        normal();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void begin() {
        normal();
    }

    @Override
    public void finishing(float offset, float total) {
    }

    @Override
    public void normal() {
        setText(state == State.REFRESH ? "下拉刷新" : "上拉加载");
    }

    @Override
    public void progress(float currentHeight, float totalHeight) {
        // Switches to the ready text once the pull reaches full height, for example 180 of 180.
        // The totalHeight check keeps a zero total from counting as reached.
        if (totalHeight > 0 && currentHeight >= totalHeight) {
            setText(state == State.REFRESH ? "松开刷新" : "松开加载");
        } else {
            normal();
        }
    }

    @Override
    public void loading() {
        setText(state == State.REFRESH ? "正在刷新" : "正在加载");
    }
}
