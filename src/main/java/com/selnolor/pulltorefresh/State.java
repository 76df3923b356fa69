/*
 * Holds two distinct int constants, REFRESH and LOADMORE, and a marker annotation kept only in
 * source.
 */
package com.selnolor.pulltorefresh;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 下拉刷新的状态，是下拉刷新状态还是加载状态
 */
public class State {
    @Retention(RetentionPolicy.SOURCE)
    public @interface REFRESH_STATE{}
    public static final  int REFRESH=10;

    public static  final int LOADMORE=11;
}
