/*
 * Stores the question, answer, button labels and listeners given through its setters and applies
 * them all at once in onCreate, when the views from self_dialog first exist. The text setters only
 * write fields, so text changes made after the dialog has been created do not appear. Button taps
 * go to the listeners, and the dialog does not dismiss itself, so a listener has to close it.
 */
package com.selnolor.Model;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selnolor.R;

/**
 * Dialog showing a security question and its answer with two buttons. Texts and listeners set
 * before show() are applied when the dialog is created.
 */
public class SelfDialog extends Dialog {
    private Button yes;
    private Button no;
    private TextView questionTv;
    private TextView answerTv;
    private String questionStr;
    private String answerStr;
    private String yesStr, noStr;

    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public SelfDialog(Context context) {
        super(context);
    }

    /**
     * A null label keeps the layout's text for the no button; a null listener makes the button do
     * nothing.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        noStr = str;
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        yesStr = str;
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setQuestion(String question) {
        questionStr = question;
    }

    public void setAnswer(String answer) {
        answerStr = answer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.self_dialog);
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        questionTv = (TextView) findViewById(R.id.question_tv);
        answerTv = (TextView) findViewById(R.id.answer_tv);

        questionTv.setText(questionStr);
        answerTv.setText(answerStr);
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        // The listener field is read at tap time, so the listener set last before the tap is the
        // one that runs, even if it was set after show().
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
