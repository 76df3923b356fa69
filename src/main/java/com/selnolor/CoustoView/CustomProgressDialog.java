/*
 * Builds a title-less dialog from custom_progress_dialog in its constructor, so setMessage can
 * change the R.id.loading_msg text even before show().
 */
package com.selnolor.CoustoView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.selnolor.R;

/**
 * Progress dialog with a spinner and one line of text (BaseFragment.showProgressDialog_part).
 */
public class CustomProgressDialog extends Dialog {
    private TextView mMessage;

    public CustomProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view is set in the constructor, which is what makes mMessage ready as soon
        // as the dialog exists.
        setContentView(R.layout.custom_progress_dialog);
        mMessage = (TextView) findViewById(R.id.loading_msg);
    }

    public void setMessage(String msg) {
        mMessage.setText(msg);
    }
}
