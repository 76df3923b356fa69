/*
 * Adds pull-to-refresh and pull-to-load-more around the first child declared in the layout.
 * onInterceptTouchEvent takes over a vertical drag once it passes the touch slop toward an edge
 * the child cannot scroll past. onTouchEvent then grows the head or footer view and shifts the
 * child, and on release either starts the action through BaseRefreshListener or springs back.
 * While an action runs, touch handling is blocked until the matching finish call resets the views.
 * A listener must be set before pulls do anything, and an autoRefresh called earlier waits for it.
 */
package com.selnolor.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.selnolor.pulltorefresh.view.FooterView;
import com.selnolor.pulltorefresh.view.HeadView;
import com.selnolor.pulltorefresh.view.TextRefreshView;

/**
 * Wraps one content child. Pulling down while the child is at its top shows the head view and,
 * once pulled past its height, calls refresh(); pulling up at the child's bottom does the same
 * with the footer and loadMore(). The head or footer stays until finishRefresh/finishLoadMore.
 */
public class PullToRefreshLayout extends FrameLayout {
    /**
     * Both are built in the constructor as TextRefreshView instances and added as children in
     * onFinishInflate with zero height.
     */
    private HeadView mHeaderView;
    private FooterView mFooterView;
    /**
     * The first child at inflate time, or null if there was none; the scroll checks and setOffset
     * both allow for null.
     */
    private View mChildView;
    private BaseRefreshListener refreshListener;

    /**
     * 60 dp in pixels, for example 180 px at density 3. It is both the release threshold and the
     * height held open while an action runs.
     */
    private final int headHeight;
    /**
     * The platform's minimum drag distance, so a tap or a small jitter is not taken for a pull.
     */
    private final int touchSlop;
    /**
     * The Y position of the last ACTION_DOWN, set by whichever handler sees it; both handlers
     * measure the drag from here.
     */
    private float mTouchY;
    /** State.REFRESH or State.LOADMORE while one runs, else 0. */
    private int running = 0;
    /** Set by autoRefresh before a listener is there; setRefreshListener then starts it. */
    private boolean pendingRefresh = false;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = new TextRefreshView(context, State.REFRESH);
        mFooterView = new TextRefreshView(context, State.LOADMORE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildView = getChildAt(0);
        // Added after child 0 has been read, so the content keeps index 0. Zero height hides both
        // views until setOffset gives them room, and the gravity pins each to its edge.
        addView(mHeaderView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(mFooterView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        // Setting the listener also runs a refresh that autoRefresh deferred earlier.
        this.refreshListener = refreshListener;
        if (pendingRefresh) {
            pendingRefresh = false;
            autoRefresh();
        }
    }

    /** Shows the head and runs refresh(), at once or as soon as a listener is set. */
    public void autoRefresh() {
        if (refreshListener == null) {
            pendingRefresh = true;
            return;
        }
        startAction(State.REFRESH);
    }

    public void finishRefresh() {
        // Ignored while a load-more runs, so a late refresh callback cannot collapse the footer;
        // finishLoadMore guards the other way.
        if (running == State.REFRESH) {
            reset();
        }
    }

    public void finishLoadMore() {
        if (running == State.LOADMORE) {
            reset();
        }
    }

    private boolean canChildScrollUp() {
        // canScrollVertically(-1) is true while the child can still scroll toward its top, meaning
        // it is not at the top yet.
        return mChildView != null && mChildView.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return mChildView != null && mChildView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no listener, or with an action running, touches pass through untouched, so the
        // child scrolls normally.
        if (refreshListener == null || running != 0) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy is a downward drag.
                float dy = ev.getY() - mTouchY;
                // A downward drag at the child's top claims the gesture; the child then receives
                // ACTION_CANCEL, and later moves come to onTouchEvent.
                if (dy > touchSlop && !canChildScrollUp()) {
                    mHeaderView.begin();
                    return true;
                }
                if (dy < -touchSlop && !canChildScrollDown()) {
                    mFooterView.begin();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshListener == null || running != 0) {
            return super.onTouchEvent(event);
        }
        // Pulled distance, halved so the pull feels heavier; at most twice the head height.
        float offset = Math.max(-2 * headHeight, Math.min(2 * headHeight, (event.getY() - mTouchY) / 2));
        // && binds tighter than ||, so a direction is zeroed only while the child can scroll that
        // way again. For example, a finger 300 px below the down point with headHeight 180 gives
        // 300/2 = 150, inside ±360, and stays 150 if the child is at its top.
        if (offset > 0 && canChildScrollUp() || offset < 0 && canChildScrollDown()) {
            offset = 0;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN reaches here only when no child took it. Returning true keeps the rest of
                // the gesture coming here.
                mTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // An offset of 0 falls to the else branch, which collapses both views, so dragging
                // back to the start hides everything.
                if (offset > 0) {
                    setOffset(offset, 0);
                    mHeaderView.progress(offset, headHeight);
                } else {
                    setOffset(0, -offset);
                    mFooterView.progress(-offset, headHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The threshold applies to half the pixel drag. With headHeight 180, a 360 px drag
                // gives 180 and starts a refresh, while 300 px gives 150 and springs back. CANCEL
                // is handled like UP, so a cancelled pull past the threshold still starts the
                // action.
                if (offset >= headHeight) {
                    startAction(State.REFRESH);
                } else if (-offset >= headHeight) {
                    startAction(State.LOADMORE);
                } else {
                    reset();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startAction(int state) {
        // running is set before the listener is called, so a listener that calls finish
        // synchronously still matches. Later touches stay blocked until the matching finish call
        // arrives.
        running = state;
        if (state == State.REFRESH) {
            setOffset(headHeight, 0);
            mHeaderView.loading();
            refreshListener.refresh();
        } else {
            setOffset(0, headHeight);
            mFooterView.loading();
            refreshListener.loadMore();
        }
    }

    /**
     * Clears running and collapses both views, whichever action ran.
     */
    private void reset() {
        running = 0;
        setOffset(0, 0);
        mHeaderView.normal();
        mFooterView.normal();
    }

    /** Gives the head and the footer their heights and moves the content out of their way. */
    private void setOffset(float head, float foot) {
        setHeight(mHeaderView.getView(), head);
        setHeight(mFooterView.getView(), foot);
        if (mChildView != null) {
            // The child is moved by translation rather than layout, so its size is unchanged. A
            // head of 150 moves it down 150, and a foot of 150 moves it up 150.
            mChildView.setTranslationY(head - foot);
        }
    }

    private static void setHeight(View v, float h) {
        // Reuses the FrameLayout params given in onFinishInflate; setting them again requests a
        // new layout at the new height.
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.height = (int) h;
        v.setLayoutParams(lp);
    }
}
