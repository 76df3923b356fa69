/*
 * Opens a website in a WebView and fills in stored login details once a page from the configured
 * host finishes loading. The launching intent supplies the credentials, the target element ids,
 * the address and an act_type code. LoginByPassword builds a JavaScript snippet from these and
 * runs it in the page, and the HelloWebViewClient calls it from onPageFinished. The webini flag is
 * set after the script is dispatched, and later calls do nothing once it is true. Act types 3 and
 * 4 also show a dialog with the stored security question and answer. The back key walks the
 * WebView history before leaving the screen.
 */
package com.selnolor.Activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyyun.xiexiupu.WebViewZoomControlUtil;
import com.selnolor.Model.SelfDialog;
import com.selnolor.R;

public class AotuWebViewActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and set to the intent's web_name.
     */
    @Bind(R.id.title)
    TextView title;
    String UA = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/32.0.1653.0 Safari/537.36";
    private String accounts;
    private String passwrod;
    private String answer;
    private String question;
    private String web_address;
    private WebView webview;
    /**
     * Element ids of the account input, password input and submit control on the target page;
     * act_type 7 uses the first two as name attributes instead.
     */
    private String act_input_id;
    private String pswd_input_id;
    private String submit_id;
    /**
     * Chooses the fill strategy in LoginByPassword and is compared against the strings "1" to "5"
     * and "7".
     */
    private String act_type;
    private boolean webini = false;
    /**
     * Holds the last built javascript: URL as a field because the runnable posted in
     * LoginByPassword reads it later.
     */
    public String strJS = "";

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aotu_web_view);
        // Must follow setContentView so that the title view exists when it is looked up.
        ButterKnife.bind(this);
        webview = (WebView) findViewById(R.id.my_web);
        accounts = getIntent().getStringExtra("accounts");
        passwrod = getIntent().getStringExtra("passwrod");
        answer = getIntent().getStringExtra("answer");
        question = getIntent().getStringExtra("question");
        // Used both as the first URL to load and as the reference host that isSameHost compares
        // against.
        web_address = getIntent().getStringExtra("web_address");
        String web_name = getIntent().getStringExtra("web_name");
        title.setText(web_name);
        act_input_id = getIntent().getStringExtra("act_input_id");
        pswd_input_id = getIntent().getStringExtra("pswd_input_id");
        submit_id = getIntent().getStringExtra("submit_id");
        act_type = getIntent().getStringExtra("act_type");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(web_address);
        webview.setWebViewClient(new HelloWebViewClient());
        // 设置此属性，可任意比例缩放;设置显示缩放按钮
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        WebSettings webSettings = webview.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true); //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true); // 缩放至屏幕的大小
        // Build.VERSION.SDK is the API level as a string, so "19" is parsed to 19 before it is
        // passed to the zoom helper.
        int sysVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
        WebViewZoomControlUtil.setZoomControl(sysVersion, webview);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // With history, the event is consumed and the page steps back; otherwise default handling
        // runs, which normally closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Closes the screen directly, whatever the WebView history holds, unlike the back key.
     */
    @OnClick(R.id.goback)
    public void onViewClickedGoback() {
        finish();
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this same view and returning true keeps navigation inside the
            // app.
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(AotuWebViewActivity.this, "加载错误", Toast.LENGTH_LONG).show();
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        /**
         * Needed because LoginByPassword calls evaluateJavascript, which requires KitKat.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);

            // Pages on another host, for example after a redirect, never receive the credentials;
            // hosts that differ only in letter case still match.
            if (isSameHost(url, web_address)) {
                LoginByPassword();
            }
        }
    }

    // Whether the loaded page belongs to the host of the configured address
    private static boolean isSameHost(String url, String base) {
        // A missing URL or base counts as a mismatch, so no fill happens.
        if (url == null || base == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(base).getHost();
        // getHost is null for URIs without a host, such as about:blank, which also gives false.
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    // Escapes a value for use inside a quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null value stays null, and String.format then writes the text null into the script.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again; it'x becomes it\'x.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void LoginByPassword(){
       if (!webini){
           String account = escapeJs(accounts);
           String password = escapeJs(passwrod);
           // Types 1 and 3 call submit() on the element (a form), 2 and 4 call click() on it, and
           // 5 only fills the two fields.
           if ("1".equals(act_type)) {
               strJS = String.format("javascript:document.getElementById('%s').value='%s';document.getElementById('%s').value='%s';document.getElementById('%s').submit();", act_input_id, account, pswd_input_id, password, submit_id);
               Toast.makeText(AotuWebViewActivity.this, "帐号我们已经帮您输入完成，如未自动登录，请您手工点击登录！", Toast.LENGTH_LONG).show();
           } else if ("2".equals(act_type)) {
               strJS = String.format("javascript:document.getElementById('%s').value='%s';document.getElementById('%s').value='%s';document.getElementById('%s').click();", act_input_id, account, pswd_input_id, password, submit_id);
               Toast.makeText(AotuWebViewActivity.this, "帐号我们已经帮您输入完成，如未自动登录，请您手工点击登录！", Toast.LENGTH_LONG).show();
           }else if ("3".equals(act_type)) {
               strJS = String.format("javascript:document.getElementById('%s').value='%s';document.getElementById('%s').value='%s';document.getElementById('%s').submit();", act_input_id, account, pswd_input_id, password, submit_id);
               Toast.makeText(AotuWebViewActivity.this, "帐号我们已经帮您输入完成，如未自动登录，请您手工点击登录！", Toast.LENGTH_LONG).show();
               // Types 3 and 4 also show the security question and answer for a second login step.
               answerDialog();
           }else if ("4".equals(act_type)) {
               strJS = String.format("javascript:document.getElementById('%s').value='%s';document.getElementById('%s').value='%s';document.getElementById('%s').click();", act_input_id, account, pswd_input_id, password, submit_id);
               Toast.makeText(AotuWebViewActivity.this, "帐号我们已经帮您输入完成，如未自动登录，请您手工点击登录！", Toast.LENGTH_LONG).show();
               answerDialog();
           }else if ("5".equals(act_type)) {
               strJS = String.format("javascript:document.getElementById('%s').value='%s';document.getElementById('%s').value='%s';", act_input_id, account, pswd_input_id, password);
               Toast.makeText(AotuWebViewActivity.this, "帐号我们已经帮您输入完成，请您手工点击登录！", Toast.LENGTH_LONG).show();
           }
           // This is a separate if, not part of the chain above, so types 1 to 5 reach the else
           // branch below. Any other type also reaches it, and then strJS keeps its previous
           // value, which starts empty.
           if ("7".equals(act_type)) {
               Toast.makeText(AotuWebViewActivity.this, "，帐号我们已经帮您输入完成，如未自动登录，请您手工点击登录！", Toast.LENGTH_LONG).show();
               // This local shadows the strJS field. The script sets the value on every element
               // with the given name, not only the first one.
               String strJS = String.format("javascript:var attList = document.getElementsByName(\"%s\");for(var i=0;i<attList.length;i++){\n" +
                       "document.getElementsByName('%s')[i].value='%s';}var attList1 = document.getElementsByName(\"%s\");for(var i=0;i<attList1.length;i++){\n" +
                       "document.getElementsByName('%s')[i].value='%s';}", act_input_id, act_input_id, account, pswd_input_id, pswd_input_id, password);
               // The result is ignored, and webini is set right away rather than after the script
               // has run.
               webview.evaluateJavascript(strJS, new ValueCallback<String>() {
                   @Override
                   public void onReceiveValue(String value) {
                   }
               });
               webini = true;
           } else {
               // Posted to the view's queue, so loadUrl runs after the current callback returns;
               // webini is only set when the runnable runs.
               webview.post(new Runnable() {
                   @Override
                   public void run() {
                       webview.loadUrl(strJS);
                       webini = true;
                   }
               });
           }
       }

    }

    /**
     * Shows the stored question and answer; the copy button puts the answer on the clipboard, and
     * both buttons close the dialog.
     */
    private void answerDialog() {
        final SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setQuestion(question);
        selfDialog.setAnswer(answer);
        selfDialog.setYesOnclickListener("复制答案", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                ClipboardManager cm;
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(answer);
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("关闭", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });

        selfDialog.show();
    }
}
