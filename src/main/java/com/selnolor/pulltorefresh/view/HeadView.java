/*
 * Mirrors FooterView method for method: a header returns its View and receives the same state
 * callbacks.
 */
package com.selnolor.pulltorefresh.view;

import android.view.View;

/**
 * 下拉刷新头部view的接口
 */
public interface HeadView {
    View getView();
    void begin();
    void finishing(float offset, float total);
    void normal();
    void progress(float currentHeight,float totalHeight);
    void loading();
}
