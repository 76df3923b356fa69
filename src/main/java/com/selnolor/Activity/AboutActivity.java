/*
 * Shows the app's about screen: onCreate writes the installed version name into R.id.version and
 * wires the back and user-agreement views to onClick, which either finishes the screen or starts
 * UserProtocolActivity.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selnolor.R;

/**
 * 关于我们 / 在线客服: app name, version and the customer-service line, and the way to the user
 * agreement (UserProtocolActivity).
 */
public class AboutActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        // The version comes from this package's own PackageManager entry; if that lookup fails,
        // the label keeps its layout text and only a stack trace is printed.
        try {
            ((TextView) findViewById(R.id.version)).setText("版本："
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.user_protocol).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.user_protocol:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
        }
    }
}
