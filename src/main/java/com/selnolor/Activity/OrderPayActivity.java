/*
 * Takes the amount typed in R.id.pay_amount and hands its raw text to PayService.pay when the pay
 * view is tapped. A true result toasts success, sets RESULT_OK and finishes; a false one toasts
 * and leaves the screen open for another try.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.selnolor.R;

import payment.PayService;

/**
 * 充值: pays the amount entered through the payment service. Unpaid, the screen stays; paid, it
 * closes and RechargeActivity reloads the balance on its return (onRestart).
 */
public class OrderPayActivity extends Activity implements View.OnClickListener {

    private EditText payAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_pay);
        payAmount = (EditText) findViewById(R.id.pay_amount);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.pay:
                // The text is passed as typed, empty or not; this screen does no parsing or range
                // check of its own.
                if (PayService.pay(payAmount.getText().toString())) {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    // RESULT_OK is set only on success, for a caller that started this screen for
                    // a result.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
