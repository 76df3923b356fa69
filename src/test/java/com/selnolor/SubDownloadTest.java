/*
 * Exercises the sub-download screen under Robolectric against the backend, using the inherited
 * login, waitUntil, app and USER_ID. Each test reaches SubDownloadActivity the way a user does,
 * through openSubDownload: it loads a site's details, presses buy and builds the screen from the
 * intent that this starts. Clicks are made on the real views, and the results are read from the
 * latest toast and alert dialog, the next started activity and the clipboard. post sends the same
 * form requests the app sends, both to set server state before a screen opens and to read back
 * what an action stored.
 */
package com.selnolor;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnolor.Activity.CommodityDetailsActivity;
import com.selnolor.Activity.SubDownloadActivity;
import com.selnolor.Activity.SubDownloadOrderDetailsActivity;
import com.selnolor.Common.Global;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SubDownloadTest extends AppTest {
    // paid download
    @Test
    public void paidDownloadSendsTheChosenEmailAndOpensTheOrder() throws Exception {
        login();
        // the user has made the second address the default one
        post("Myemail", "MyemailDefault", "o2o_user_id", USER_ID, "email", "backup1@example.com");
        SubDownloadActivity screen = openSubDownload("14");
        Spinner emails = screen.findViewById(R.id.id_spinner);
        waitUntil("the emails", () -> emails.getAdapter() != null && emails.getAdapter().getCount() == 2);
        // Runs the queued main-thread work, such as applying the selection, before the selected
        // view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("user1@example.com", row(emails, 0));
        assertEquals("backup1@example.com", row(emails, 1));
        assertEquals("backup1@example.com", ((TextView) emails.getSelectedView()).getText().toString());

        emails.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.d_url)).setText("https://pan.baidu.com/s/1newfile");
        ((EditText) screen.findViewById(R.id.leave_word)).setText("谢谢");
        screen.findViewById(R.id.submit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("代下载", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitUntil("the order screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubDownloadOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        // New ids are one above the highest stored id, so "2003" relies on the seed's highest
        // order id being 2002.
        assertEquals("2003", order.getStringExtra("order_id"));
        // Reads the order as the server stored it, to confirm that the chosen email, the URL and
        // the message all reached it.
        JSONObject recorded = post("SubDownload", "getSubAccountInfo", "o2o_user_id", USER_ID, "order_id", "2003")
                .getJSONObject("other");
        assertEquals("user1@example.com", recorded.getString("email"));
        assertEquals("https://pan.baidu.com/s/1newfile", recorded.getString("web_url"));
        assertEquals("谢谢", recorded.getString("leave_word"));
    }

    // free download: share first
    @Test
    public void freeDownloadAsksToShareFirst() {
        login();
        SubDownloadActivity screen = openSubDownload("13");
        Spinner emails = screen.findViewById(R.id.id_spinner);
        waitUntil("the emails", () -> emails.getAdapter() != null && emails.getAdapter().getCount() == 2);
        ((EditText) screen.findViewById(R.id.d_url)).setText("https://download.csdn.net/download/1");
        screen.findViewById(R.id.submit).performClick();

        assertEquals("亲！麻烦您先分享至朋友圈，分享后我们会为您显示下载链接！", ShadowToast.getTextOfLatestToast());
        // The confirmation is looked up only after the queued main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("代下载", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the order screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("2003", shadowOf(screen).getNextStartedActivity().getStringExtra("order_id"));
    }

    // contacts
    @Test
    public void contactsOpenQqAndWeChat() {
        login();
        SubDownloadActivity screen = openSubDownload("14");

        // The QQ contact opens straight away through an ACTION_VIEW intent, with no dialog.
        screen.findViewById(R.id.qq_tv).performClick();
        Intent qq = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000"), qq.getData());

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.weixin_tv).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("我们将为您跳转到微信", shadowOf(ask).getTitle().toString());
        // Confirming copies the service account name to the clipboard and then starts WeChat's
        // LauncherUI component.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example_service", clipboard.getText().toString());
        Intent weChat = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", weChat.getComponent().getClassName());
    }

    // refusal: an empty download URL
    @Test
    public void emptyDownloadUrlIsRefused() throws Exception {
        login();
        SubDownloadActivity screen = openSubDownload("14");

        screen.findViewById(R.id.submit).performClick();

        assertEquals("请您下载链接框，粘贴后再点击提交！", ShadowToast.getTextOfLatestToast());
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Passes whether no dialog exists at all or only an earlier one that is no longer showing.
        assertFalse(latest != null && latest.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The user's order count on the server stays at the seed's two, which shows that no order
        // was placed.
        assertEquals(2, post("SubDownload", "getSubDownloadList", "o2o_user_id", USER_ID).getJSONArray("other").length());
    }

    /** The type-14 site's details, then 购买: the download screen built from the intent it starts. */
    private SubDownloadActivity openSubDownload(String siteId) {
        Intent site = new Intent(app, CommodityDetailsActivity.class).putExtra("web_address_id", siteId);
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, site).setup().get();
        TextView price = details.findViewById(R.id.price);
        // The price text gets this prefix only once the site details have loaded, so buy is not
        // clicked on an empty screen.
        waitUntil("the site details", () -> price.getText().toString().startsWith("代下载价格："));
        details.findViewById(R.id.buy_btn).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(SubDownloadActivity.class.getName(), next.getComponent().getClassName());
        // Building from the started intent hands its extras to SubDownloadActivity, as a real
        // launch would.
        return Robolectric.buildActivity(SubDownloadActivity.class, next).setup().get();
    }

    private static String row(Spinner spinner, int position) {
        // Renders a fresh item view (convertView null) and assumes it is a TextView.
        return ((TextView) spinner.getAdapter().getView(position, null, spinner)).getText().toString();
    }

    /** A form POST to the backend replacement, as the app sends them; the reply as JSON. */
    private static JSONObject post(String c, String a, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // c and a travel in the query string, unencoded, while the fields go in the body.
        HttpURLConnection http = (HttpURLConnection) new URL(
                Global.NetwrokAddress + "index.php?m=android&c=" + c + "&a=" + a).openConnection();
        http.setDoOutput(true);
        http.setRequestMethod("POST");
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException for an HTTP error status, so a 400 from the server
        // fails the test instead of returning JSON.
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return new JSONObject(body.toString("UTF-8"));
        }
    }
}
