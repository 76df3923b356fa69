/*
 * Defines four distinct int status codes, 0 to 3, and a marker annotation that SOURCE retention
 * removes before run time.
 */
package com.selnolor.pulltorefresh;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewStatus {
    public static final int CONTENT_STATUS = 0;//正常状态
    public static final int LOADING_STATUS = 1;//加载中状态
    public static final int EMPTY_STATUS = 2;//无内容状态
    public static final int ERROR_STATUS = 3;//错误状态

    @Retention(RetentionPolicy.SOURCE)
    public @interface VIEW_STATUS {}
}
