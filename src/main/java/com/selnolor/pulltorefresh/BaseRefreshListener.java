/*
 * Declares two no-argument callbacks, refresh and loadMore, for an implementer to supply.
 */
package com.selnolor.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();
    void loadMore();
}
