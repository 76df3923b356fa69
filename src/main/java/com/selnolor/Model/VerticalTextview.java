/*
 * Cycles a list of lines through a TextSwitcher with a main-thread Handler: each
 * FLAG_START_AUTO_SCROLL message shows textList[currentId], advances the index and schedules the
 * next message textStillTime ms later. setTextList resets the index, startAutoScroll and
 * stopAutoScroll add or remove the pending message, and setAnimTime installs the slide animations.
 * makeView and styleText give both switcher children the same size, padding and colour, which
 * setText(float, int, int) can change afterwards.
 */
package com.selnolor.Model;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One-line ticker: shows its lines one after another, each sliding in from below and staying
 * textStillTime ms. When the last line has had its time, it stops and tells the stop listener.
 * stopAutoScroll pauses it; startAutoScroll goes on from where it was.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int FLAG_START_AUTO_SCROLL = 0;

    private float mTextSize = 16;
    private int mPadding = 5;
    private int textColor = Color.BLACK;
    private long textStillTime = 3000;

    private ArrayList<String> textList = new ArrayList<String>();
    /** Index of the next line to show. */
    private int currentId = 0;
    private OnTextVerticalStopListener stopListener;

    /**
     * Bound to the main looper, so setText runs on the UI thread whichever thread calls
     * startAutoScroll.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != FLAG_START_AUTO_SCROLL) {
                return;
            }
            if (currentId < textList.size()) {
                setText(textList.get(currentId));
                currentId++;
                sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, textStillTime);
            } else if (stopListener != null) {
                stopListener.onTextVerticalStop();
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    /**
     * Copies the titles and rewinds to the first line, but neither starts nor cancels a pending
     * message; a running ticker moves on to the new list at its next tick.
     */
    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        currentId = 0;
    }

    /**
     * Text size in sp, padding in px and colour of both lines.
     */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        this.textColor = textColor;
        // Restyles the children already made, since makeView applies the style only when it
        // creates a child.
        for (int i = 0; i < getChildCount(); i++) {
            styleText((TextView) getChildAt(i));
        }
    }

    public void setTextStillTime(long time) {
        textStillTime = time;
    }

    public void setAnimTime(long animDuration) {
        // The incoming line moves from one own height below (y 1) to its place; the outgoing one
        // moves from its place to one height above (y -1).
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextVerticalStopListener(OnTextVerticalStopListener listener) {
        stopListener = listener;
    }

    public void startAutoScroll() {
        // Removing first keeps only one message pending, so calling start twice does not run two
        // chains that advance twice per period.
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    public void stopAutoScroll() {
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        t.setMaxLines(1);
        styleText(t);
        return t;
    }

    private void styleText(TextView t) {
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
    }

    public interface OnTextVerticalStopListener {
        void onTextVerticalStop();
    }
}
