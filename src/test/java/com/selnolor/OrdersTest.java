/*
 * Robolectric tests follow the 订单 tab's three order lists into their detail screens. Expired
 * orders lead to renewing the site, running orders give up passwords or an app login page once a
 * share has been rewarded, and download orders are polled until their links arrive. ordersTab logs
 * in, opens the tab and returns one tab's content intent. click taps a row and returns the intent
 * that row starts, and each detail screen is built from that intent. Toasts, the clipboard and the
 * newest dialog are checked, and the main looper is idled where a tap leaves posted work.
 */
package com.selnolor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.selnolor.Activity.AotuWebViewActivity;
import com.selnolor.Activity.CommodityDetailsActivity;
import com.selnolor.Activity.MainActivity;
import com.selnolor.Activity.OrderCompleteDetailsActivity;
import com.selnolor.Activity.OrderUnDetailsActivity;
import com.selnolor.Activity.SubDownloadOrderDetailsActivity;
import com.selnolor.Activity.SubDownloadOrderDetailsActivity1;
import com.selnolor.Activity.T1Activity;
import com.selnolor.Activity.T2Activity;
import com.selnolor.Activity.T3Activity;
import com.selnolor.Model.SelfDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTest {
    /**
     * Shown when a password or the app page is asked for before sharing: that first tap only
     * starts the share and its reward, and the details stay hidden until the next tap.
     */
    private static final String SHARE_FIRST = "请您先分享至朋友圈，我们会赠送您1枚金币做为奖励！";

    // expired orders
    @Test
    public void expiredOrderLeadsToRenewingTheSite() {
        T1Activity expired = Robolectric.buildActivity(T1Activity.class, ordersTab("t1", "进行中", T1Activity.class)).setup().get();
        ListView list = expired.findViewById(R.id.list1);
        // The adapter is null until the load answers, so the null check comes before the count.
        waitUntil("the expired orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("爱奇艺", rowText(list, 0, R.id.web_name));
        assertEquals("道客巴巴", rowText(list, 1, R.id.web_name));
        assertEquals("类型：VIP会员共享帐号", rowText(list, 0, R.id.web_explain));

        // Row 0 is the 爱奇艺 order, and its details screen is built from the intent the row tap
        // started.
        OrderUnDetailsActivity order = Robolectric.buildActivity(OrderUnDetailsActivity.class, click(expired, list, 0)).setup().get();
        TextView price = order.findViewById(R.id.price);
        waitUntil("the order details", () -> price.getText().length() > 0);
        assertEquals("网站名称：爱奇艺", text(order, R.id.web_name));
        assertEquals("价格：日合购价2金币", price.getText().toString());

        order.findViewById(R.id.next_btn).performClick();
        Intent renew = shadowOf(order).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), renew.getComponent().getClassName());
        // The renew intent carries the site's id as web_address_id, 1 for 爱奇艺, so the product
        // screen opens that site.
        assertEquals("1", renew.getStringExtra("web_address_id"));
    }

    // two screens (as when one is recreated while its load runs): each lists the orders, and
    // the one closed stops listening for reloads
    @Test
    public void eachScreenListsTheOrdersAndAClosedOneStopsListening() {
        Intent tab = ordersTab("t1", "进行中", T1Activity.class);
        ActivityController<T1Activity> first, second;
        synchronized (backend) { // both loads are answered once the second screen has started
            first = Robolectric.buildActivity(T1Activity.class, tab).setup();
            second = Robolectric.buildActivity(T1Activity.class, tab).setup();
        }
        // Each screen must fill its own list, no matter which load was answered first.
        for (ActivityController<T1Activity> screen : Arrays.asList(first, second)) {
            ListView list = screen.get().findViewById(R.id.list1);
            waitUntil("the expired orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        }
        first.pause().stop().destroy();
        // After the first screen is destroyed, only one BroadCastT1 receiver may remain. So the
        // destroyed screen unregistered its own receiver, and the second one still listens.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("BroadCastT1")).size());
    }

    // running orders
    @Test
    public void runningOrderOpensItsDetails() {
        // Row 1 of the running list is the 网易云音乐 order.
        OrderCompleteDetailsActivity order = openRunningOrder(1);

        assertEquals("网站名称：网易云音乐", text(order, R.id.web_name));
        assertEquals("价格：月合购价12金币", text(order, R.id.price));
        assertEquals("购买说明：帐号密码直接显示，请在客户端登录。", text(order, R.id.web_explain));
        // Only the prefix is fixed, so any end date in the 2000s passes.
        assertTrue(text(order, R.id.end_date).startsWith("到期时间：20"));
    }

    // download orders
    @Test
    public void downloadOrderShowsPolledLinksAfterSharing() {
        T3Activity downloads = Robolectric.buildActivity(T3Activity.class, ordersTab("t3", "代下载", T3Activity.class)).setup().get();
        ListView list = downloads.findViewById(R.id.list1);
        waitUntil("the download orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 0 has already been sent to the mailbox and row 1 has not.
        assertEquals("状态：已发送到邮箱", rowText(list, 0, R.id.high_lv));
        assertEquals("状态：未发送到邮箱", rowText(list, 1, R.id.high_lv));

        // not shared yet: the share (stand-in) is asked for and rewarded, then the order is polled
        SubDownloadOrderDetailsActivity order = Robolectric.buildActivity(SubDownloadOrderDetailsActivity.class,
                click(downloads, list, 1)).setup().get();
        // Opening the unsent order first runs the share and shows its reward toast; only after
        // that does the order load.
        waitUntil("the share reward", () -> "您获得1枚金币的奖励！".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the order", () -> text(order, R.id.type_tv).length() > 0);
        assertEquals("状态：亲!小的正在拼命为您寻找资源请稍后", text(order, R.id.type_tv));
        assertEquals("网址：https://pan.baidu.com/s/1waitingfile", text(order, R.id.web_address));

        // Marks order 2002 as sent with two links of the form address|password. The screen shows
        // the part before | as the link, and the password buttons copy the part after it.
        backend.markSent("2002", "https://dl.example.com/files/2002a|a1b2", "https://dl.example.com/files/2002b|g7h8", "");
        // Moving the clock on 30 seconds lets the screen poll again and pick up the sent links.
        advance(30_000);
        waitUntil("the polled links", () -> text(order, R.id.type_tv).equals("状态：已发送请到下面复制"));
        assertEquals("https://dl.example.com/files/2002a", text(order, R.id.res_et));
        assertEquals("https://dl.example.com/files/2002b", text(order, R.id.res_et1));
        assertEquals(View.VISIBLE, order.findViewById(R.id.res_lay1).getVisibility());

        // The password button shows because the first link carries a password after |.
        assertEquals(View.VISIBLE, order.findViewById(R.id.res_psw).getVisibility());
        order.findViewById(R.id.res_psw).performClick();
        assertEquals("a1b2", clipboard());
        // Idling the main looper runs what the previous tap posted before the next tap, so each
        // toast and clipboard value belongs to its own tap.
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.res1_psw).performClick();
        assertEquals("亲！密码复制成功。", ShadowToast.getTextOfLatestToast());
        assertEquals("g7h8", clipboard());
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.res_addr).performClick();
        assertEquals("亲！复制成功，您可以用这个地址去下载了", ShadowToast.getTextOfLatestToast());
        assertEquals("https://dl.example.com/files/2002a", clipboard());
    }

    // a sent order without a second link shows the first, on both download order screens
    @Test
    public void sentOrderWithoutSecondLinkShowsTheFirst() {
        login();
        // Reaches the backend's private orders list by reflection. Row 0 is order 2001, already
        // sent, and setting its file_download_url1 to null leaves it with a single link.
        List<Map<String, String>> orders = ReflectionHelpers.getField(backend, "orders");
        orders.get(0).put("file_download_url1", null); // order 2001, sent

        // This screen reads its order id from the order_id1 extra; the other download screen reads
        // order_id.
        SubDownloadOrderDetailsActivity1 notified = Robolectric.buildActivity(SubDownloadOrderDetailsActivity1.class,
                new Intent().putExtra("order_id1", "2001")).setup().get();
        waitUntil("the links", () -> text(notified, R.id.res_et).length() > 0);
        assertEquals("https://dl.example.com/files/2001a", text(notified, R.id.res_et));
        // With no second link, its row is GONE on both screens and only the first link is shown.
        assertEquals(View.GONE, notified.findViewById(R.id.res_lay1).getVisibility());

        SubDownloadOrderDetailsActivity order = Robolectric.buildActivity(SubDownloadOrderDetailsActivity.class,
                new Intent().putExtra("order_id", "2001")).setup().get();
        waitUntil("the polled links", () -> text(order, R.id.res_et).length() > 0);
        assertEquals("https://dl.example.com/files/2001a", text(order, R.id.res_et));
        assertEquals(View.GONE, order.findViewById(R.id.res_lay1).getVisibility());
    }

    // get password
    @Test
    public void passwordShowsAfterSharing() {
        OrderCompleteDetailsActivity order = openRunningOrder(1);

        // The first tap only starts the share. The toast asks for it, and the account field stays
        // empty.
        order.findViewById(R.id.get_password_top).performClick();
        waitForShareReward();
        assertTrue(ShadowToast.showedToast(SHARE_FIRST));
        assertEquals("", text(order, R.id.accounts));

        // After the reward, next_btn loads the account, password, question and answer.
        order.findViewById(R.id.next_btn).performClick();
        waitUntil("the password", () -> text(order, R.id.passwrod).length() > 0);
        assertEquals("163music_share06", text(order, R.id.accounts));
        assertEquals("wy6006中文", text(order, R.id.passwrod));
        assertEquals("您的小学名称？", text(order, R.id.question));
        assertEquals("实验小学", text(order, R.id.answer));
    }

    // other act_types: a choice of app page or PC 360; PC 360 shows the browser credentials
    @Test
    public void otherSitesOfferThePc360Credentials() {
        // Row 2 is a site of another act_type, which gets the login choice instead of a plain
        // password.
        OrderCompleteDetailsActivity order = openRunningOrder(2);
        order.findViewById(R.id.get_password_top).performClick();
        waitForShareReward();

        order.findViewById(R.id.next_btn).performClick();
        // The choice comes after the password request answers, so the wait checks both that an
        // alert exists and that its title is 请选择登录方式.
        waitUntil("the login choice", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "请选择登录方式".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("app打开", choice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button chooses PC 360, and the idle runs the work it posted so the 360
        // browser account fills in.
        choice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("360浏览器帐号", text(order, R.id.act_title));
        assertEquals("youku_pc03", text(order, R.id.accounts));
        assertEquals("ykpc3003", text(order, R.id.passwrod));
    }

    // open in app
    @Test
    public void appPageFillsTheLoginFormAndShowsTheAnswer() {
        OrderCompleteDetailsActivity order = openRunningOrder(2);
        // As with the password, the first tap only starts the share; only the second tap opens the
        // page.
        order.findViewById(R.id.app_webview).performClick();
        waitForShareReward();
        assertTrue(ShadowToast.showedToast(SHARE_FIRST));

        order.findViewById(R.id.app_webview).performClick();
        // peek leaves the intent in place until it has arrived, and get then takes it.
        waitUntil("the app page", () -> shadowOf(order).peekNextStartedActivity() != null);
        Intent page = shadowOf(order).getNextStartedActivity();
        assertEquals(AotuWebViewActivity.class.getName(), page.getComponent().getClassName());
        AotuWebViewActivity web = Robolectric.buildActivity(AotuWebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.my_web);
        assertEquals("优酷", text(web, R.id.title));
        assertEquals("https://www.youku.com/", shadowOf(view).getLastLoadedUrl());

        // the page has loaded
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://www.youku.com/");
        // The shadow WebView renders nothing, so the test calls onPageFinished itself. The client
        // then loads a javascript: URL that fills loginName and loginPwd and submits loginForm.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:document.getElementById('loginName').value='youku_share03';"
                + "document.getElementById('loginPwd').value='yk!3003';"
                + "document.getElementById('loginForm').submit();", shadowOf(view).getLastLoadedUrl());
        assertEquals("帐号我们已经帮您输入完成，如未自动登录，请您手工点击登录！", ShadowToast.getTextOfLatestToast());

        // The page also opens a SelfDialog with the security question and answer; yes copies the
        // answer to the clipboard and closes the dialog.
        SelfDialog answer = (SelfDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的出生地是？", ((TextView) answer.findViewById(R.id.question_tv)).getText().toString());
        assertEquals("杭州", ((TextView) answer.findViewById(R.id.answer_tv)).getText().toString());
        answer.findViewById(R.id.yes).performClick();
        assertEquals("杭州", clipboard());
        assertFalse(answer.isShowing());
    }

    /**
     * MainActivity (logged in), 订单 tab: Fragment2's tab of that tag must hold the label and the
     * activity; its content intent, which the TabHost shadow does not start.
     */
    private Intent ordersTab(String tag, String label, Class<? extends Activity> activity) {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.community_layout).performClick();
        // Idling runs the work the tab tap posted, so the TabHost exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // The tab is found by its tag (t1, t2 or t3), and the label is checked before its intent
        // is returned.
        TabHost.TabSpec tab = shadowOf(tabs).getSpecByTag(tag);
        assertEquals(label, shadowOf(tab).getIndicatorLabel());
        Intent content = shadowOf(tab).getContentAsIntent();
        assertEquals(activity.getName(), content.getComponent().getClassName());
        return content;
    }

    /** 订单 tab, 已完成 (T2Activity, running purchases 1003-1006), the row's details loaded. */
    private OrderCompleteDetailsActivity openRunningOrder(int row) {
        T2Activity running = Robolectric.buildActivity(T2Activity.class, ordersTab("t2", "已完成", T2Activity.class)).setup().get();
        ListView list = running.findViewById(R.id.list1);
        // The running list must reach its four purchases, 1003 to 1006, before a row is tapped.
        waitUntil("the running orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        OrderCompleteDetailsActivity order = Robolectric.buildActivity(OrderCompleteDetailsActivity.class,
                click(running, list, row)).setup().get();
        // The details screen loads asynchronously; a filled web_name marks the load as done.
        waitUntil("the order details", () -> text(order, R.id.web_name).length() > 0);
        return order;
    }

    /** The share (stand-in) is done and rewarded on the order details screen. */
    private void waitForShareReward() {
        waitUntil("the share reward", () -> "您获得1枚金币的奖励,请点击获取密码！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a list row, whose item is its map; the intent the screen starts. */
    private static Intent click(Activity screen, ListView list, int position) {
        // Each row's item must be a Map, the form the list screens use for their rows.
        assertTrue(list.getItemAtPosition(position) instanceof Map);
        // Performs the item click with a new row view and passes the position as the id too. The
        // screen's listener then starts the detail intent that is returned here.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a new row view from the adapter, so the text is what that row shows now.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private String clipboard() {
        // Reads the clipboard's current text through the app's ClipboardManager; a copy tap must
        // have set it first.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }
}
