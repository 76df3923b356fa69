package com.selnolor.Model;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;

public class CountDownButtonHelper {
    private Button button;
    private CountDownTimer countDownTimer;
    private OnFinishListener listener;
    private String mButtonString;

    public CountDownButtonHelper(final Button button, final String defaultString, int max, int interval) {
        mButtonString = defaultString;
        this.button = button;
        countDownTimer = new CountDownTimer(max * 1000, interval * 1000 - 10) {
            @Override
            public void onTick(long time) {
                button.setText(defaultString + (time + 15) / 1000 + "秒");
                Log.d(CountDownButtonHelper.class.getSimpleName(),
                        "time = " + time + " text = " + (time + 15) / 1000);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public CountDownButtonHelper(final Button button, final String defaultString, int max, int interval, final String ButtonString) {
        mButtonString = ButtonString;
        this.button = button;
        countDownTimer = new CountDownTimer(max * 1000, interval * 1000 - 10) {
            @Override
            public void onTick(long time) {
                button.setText(defaultString + (time + 15) / 1000 + "秒");
                Log.d(CountDownButtonHelper.class.getSimpleName(),
                        "time = " + time + " text = " + (time + 15) / 1000);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(ButtonString);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void cancel(String ButtonString) {
        //重置button
        button.setEnabled(true);
        countDownTimer.cancel();
        button.setText(ButtonString);
        if (listener != null) {
            listener.finish();
        }
    }

    public void cancel() {
        //重置button
        button.setEnabled(true);
        countDownTimer.cancel();
        button.setText(mButtonString);
        if (listener != null) {
            listener.finish();
        }
    }

    //启动倒计时
    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

    //监听完成回调
    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
