/*
 * A footer implementation returns its View and receives state callbacks, two with float arguments.
 */
package com.selnolor.pulltorefresh.view;

import android.view.View;

/**
 * 上拉加载底部view的接口
 */
public interface FooterView {
    View getView();
    void begin();
    void finishing(float offset, float total);
    void normal();
    void progress(float currentHeight,float totalHeight);
    void loading();
}
