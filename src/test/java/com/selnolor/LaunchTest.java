/*
 * Tests what MainActivity does on start-up and while running under Robolectric. It covers the
 * login prompt without a user, tab switching and the two-press Back exit, the update check against
 * the server's app_version, the permission screen's result, and the expiry prompts and the lists
 * they open. It also covers the download poll that posts a notification and that poll's removal on
 * destroy. Tests that need a user call login from the base class before building the activity.
 * Shared helpers find showing alert dialogs by message, answer the permission request with the
 * app's current grants, and idle the main looper.
 */
package com.selnolor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnolor.Activity.CommodityDetailsActivity;
import com.selnolor.Activity.DayExpiredListActivity;
import com.selnolor.Activity.ExpiredListActivity;
import com.selnolor.Activity.MainActivity;
import com.selnolor.Activity.PermissionsActivity;
import com.selnolor.Activity.PhoneLoginActivity;
import com.selnolor.Activity.SubDownloadOrderDetailsActivity1;
import com.selnolor.Common.Global;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {
    /**
     * Dialog messages are matched exactly by shownAlerts, so these strings must equal the app's
     * text.
     */
    private static final String EXPIRY = "您有帐号将要过期，请急时续费^_^";
    private static final String UPDATE = "检测到新版本，立即更新吗？";

    @Test
    public void launchWithoutLoginShowsHomeTabAndAsksToLogIn() {
        // Even without a login, the activity toasts, starts PhoneLoginActivity and still loads the
        // 14 home-tab site rows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(ShadowToast.showedToast("您还没有登录，请先登录！"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        ListView sites = activity.findViewById(R.id.list1);
        waitUntil("the site rows", () -> sites.getAdapter() != null && sites.getAdapter().getCount() == 14);
    }

    // tabs
    @Test
    @SuppressWarnings("removal")
    public void tabsSwitchAndBackTwiceExits() {
        // The other tabs open only for a logged-in user, as
        // ordersTabWithoutLoginAsksToLogInAndStaysHome shows.
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.top8_gridview);

        main.findViewById(R.id.community_layout).performClick();
        idle();
        // The tab host is looked up only after the click, because the orders tab's views do not
        // exist until that tab opens.
        View orders = main.findViewById(android.R.id.tabhost);
        assertTrue(orders.isShown());
        assertFalse(home.isShown());

        main.findViewById(R.id.my_layout).performClick();
        idle();
        TextView welcome = main.findViewById(R.id.login_tv);
        assertTrue(welcome.isShown());
        assertEquals("欢迎您：" + PHONE, welcome.getText().toString());
        assertFalse(orders.isShown());

        main.findViewById(R.id.nearby_layout).performClick();
        idle();
        assertTrue(home.isShown());
        assertFalse(welcome.isShown());

        // The previous SecurityManager is kept and restored in finally, so NoExit does not stay in
        // force for later tests. The warning is suppressed because SecurityManager is marked for
        // removal.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            // The first Back only toasts. The second calls System.exit(0), which NoExit turns into
            // the SecurityException checked below.
            pressBack(main);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            SecurityException exit = assertThrows(SecurityException.class, () -> pressBack(main));
            assertEquals("System.exit(0)", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    // update check
    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // A copy of the seed with app_version "2" makes the server report a version newer than the
        // one in sameVersionAsInstalledOffersNoUpdate.
        seed.addProperty("app_version", "2");
        Path newer = Files.createTempFile("seed", ".json");
        newer.toFile().deleteOnExit();
        Files.write(newer, seed.toString().getBytes(StandardCharsets.UTF_8));
        backend.stop();
        backend = Backend.start(newer.toString());
        // The app takes its server address from Global.NetwrokAddress, so it must point at the
        // restarted backend's url.
        Global.NetwrokAddress = backend.url();
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitUntil("the update dialog", () -> shownAlert(UPDATE) != null);
        Button update = shownAlert(UPDATE).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("更新", update.getText().toString());
        update.performClick();
        idle();

        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The update button opens a VIEW intent for the APK path under the backend's url.
        assertEquals(backend.url() + "Uploads/app.apk", download.getDataString());
    }

    // permissions
    @Test
    public void refusedPermissionClosesTheApp() {
        login();
        // Denying WRITE_EXTERNAL_STORAGE before the build makes MainActivity start
        // PermissionsActivity for a result.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        PermissionsActivity permissions = askForPermissions(main);

        assertTrue(permissions.isFinishing());
        // Result code 1 marks a refusal. Handing it back to MainActivity makes MainActivity finish
        // too.
        assertEquals(1, shadowOf(permissions).getResultCode());
        shadowOf(main).receiveResult(permissions.getIntent(), 1, null);
        assertTrue(main.isFinishing());
    }

    // expiry prompts
    @Test
    public void expiryPromptsListTheAccountsToRenew() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two prompts share one message: one for accounts ending within three days and one for
        // accounts already expired.
        waitUntil("both expiry prompts", () -> shownAlerts(EXPIRY).size() == 2);

        Map<String, Intent> lists = new HashMap<>();
        // Each prompt's positive button starts one list screen. Keying the intents by class name
        // makes the order of the two dialogs irrelevant.
        for (AlertDialog prompt : shownAlerts(EXPIRY)) {
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Intent it = shadowOf(main).getNextStartedActivity();
            lists.put(it.getComponent().getClassName(), it);
        }

        DayExpiredListActivity ending = Robolectric.buildActivity(DayExpiredListActivity.class,
                lists.get(DayExpiredListActivity.class.getName())).setup().get();
        assertEquals("将于三天内到期", ((TextView) ending.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(List.of("腾讯视频"), rowNames(ending));

        ExpiredListActivity ended = Robolectric.buildActivity(ExpiredListActivity.class,
                lists.get(ExpiredListActivity.class.getName())).setup().get();
        assertEquals("您购买的帐号已到期", ((TextView) ended.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(List.of("爱奇艺", "道客巴巴"), rowNames(ended));

        ListView rows = ended.findViewById(R.id.list1);
        // The rows hold maps, so the click below reads the web_address_id "8" from the second
        // row's map.
        assertTrue(rows.getItemAtPosition(1) instanceof Map);
        // The row view is built through the adapter rather than taken from the laid-out children.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Intent renew = shadowOf(ended).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("8", renew.getStringExtra("web_address_id"));
    }

    // download notifications
    @Test
    public void finishedDownloadIsNotifiedAndItsLinksCopied() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // After the first order reply and before any order is marked sent, no notification exists.
        waitForReply("GetSubOreder");
        assertEquals(0, shadowOf(notifications).size());
        // the home tab's auto refresh empties its rows 500 ms after opening until the reply refills
        // them; a layout meanwhile throws, so let it finish before the clock runs on
        ListView sites = main.findViewById(R.id.list1);
        advance(500);
        waitUntil("the refreshed site rows", () -> sites.getAdapter() != null && sites.getAdapter().getCount() == 14);

        // The first link carries "|k9m8". The detail screen shows the part before the bar as the
        // link and copies the part after it on res_psw.
        backend.markSent("2002", "https://dl.example.com/files/2002a|k9m8", "https://dl.example.com/files/2002b", null);
        // Together with the earlier 500 ms, this moves the clock 30 s past opening.
        advance(29500);
        waitUntil("the notification", () -> shadowOf(notifications).size() == 1);
        Notification done = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("您有一个代下载任务，小的已经替您完成了！", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's pending intent carries order_id1 "2002", and the detail screen is
        // built from that intent.
        Intent tap = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("2002", tap.getStringExtra("order_id1"));
        SubDownloadOrderDetailsActivity1 details =
                Robolectric.buildActivity(SubDownloadOrderDetailsActivity1.class, tap).setup().get();
        EditText link = details.findViewById(R.id.res_et);
        waitUntil("the links", () -> link.getText().length() > 0);
        assertEquals("https://dl.example.com/files/2002a", link.getText().toString());
        assertEquals("https://dl.example.com/files/2002b",
                ((EditText) details.findViewById(R.id.res_et1)).getText().toString());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        details.findViewById(R.id.res_psw).performClick();
        // res_psw puts only the text after the bar on the clipboard.
        assertEquals("k9m8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        idle();
        details.findViewById(R.id.res1_addr).performClick();
        assertEquals("https://dl.example.com/files/2002b", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // a closed app polls no more
    @Test
    public void closedAppStopsPollingForFinishedDownloads() {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop().destroy();
        // mHandler and mRunnable are read by reflection. After destroy, the poll runnable must no
        // longer be queued on the handler.
        Handler handler = ReflectionHelpers.getField(main.get(), "mHandler");
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(main.get(), "mRunnable")));
    }

    // --- rules of the tabs, the update check, permissions and the expiry prompts

    @Test
    public void ordersTabWithoutLoginAsksToLogInAndStaysHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The login intent is discarded and the toasts are reset, so the assertions below see only
        // what the tab click causes.
        shadowOf(main).getNextStartedActivity();
        ShadowToast.reset();

        main.findViewById(R.id.community_layout).performClick();
        idle();

        assertTrue(ShadowToast.showedToast("您还没有登录，请先登录！"));
        assertEquals(PhoneLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The orders tab's tab host is never inflated when there is no login, so the lookup
        // returns null.
        assertNull(main.findViewById(android.R.id.tabhost));
        assertTrue(main.findViewById(R.id.top8_gridview).isShown());
    }

    @Test
    public void sameVersionAsInstalledOffersNoUpdate() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The test waits for the update reply before asserting, so a missing dialog is not just a
        // late one.
        waitForReply("getAppUpdate");
        assertNull(shownAlert(UPDATE));
    }

    @Test
    public void grantedPermissionsKeepTheAppOpen() {
        login();
        // VIBRATE is denied during the build so PermissionsActivity gets started, then granted
        // before the request is answered, so the answer comes back as granted with result code 0.
        shadowOf(app).denyPermissions(Manifest.permission.VIBRATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE);

        PermissionsActivity permissions = askForPermissions(main);

        assertEquals(0, shadowOf(permissions).getResultCode());
        shadowOf(main).receiveResult(permissions.getIntent(), 0, null);
        assertFalse(main.isFinishing());
    }

    @Test
    public void noEndingAccountsNoExpiryPrompt() {
        login("2", "13900139000");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The test waits for both expiry replies before checking, so an absent prompt is not just
        // an unanswered request.
        waitForReply("getDayExpiredList");
        waitForReply("getExpiredPromptList");
        assertTrue(shownAlerts(EXPIRY).isEmpty());
    }

    /** Opens the permissions screen MainActivity started and answers its request as the system would. */
    private PermissionsActivity askForPermissions(MainActivity main) {
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PermissionsActivity.class.getName(), ask.intent.getComponent().getClassName());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask.intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        // Each answer is the app's current grant state from checkSelfPermission, either
        // PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), matching the system's own reply.
        int[] answers = new int[request.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = app.checkSelfPermission(request.requestedPermissions[i]);
        }
        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        return permissions;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private List<AlertDialog> shownAlerts(String message) {
        List<AlertDialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count. String.valueOf turns a null message into "null",
            // which no caller's message equals.
            if (d instanceof AlertDialog && d.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                shown.add((AlertDialog) d);
            }
        }
        return shown;
    }

    private AlertDialog shownAlert(String message) {
        List<AlertDialog> shown = shownAlerts(message);
        // The method returns the first matching dialog, or null when none is showing.
        return shown.isEmpty() ? null : shown.get(0);
    }

    private List<String> rowNames(ExpiredListActivity screen) {
        ListView rows = screen.findViewById(R.id.list1);
        // Waiting only for the adapter is enough, because the names are read from views the
        // adapter builds, not from laid-out rows.
        waitUntil("the expiry rows", () -> rows.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            names.add(((TextView) row.findViewById(R.id.web_name)).getText().toString());
        }
        return names;
    }

    /** Lets everything through but System.exit, which MainActivity's second Back calls. */
    @SuppressWarnings("removal")
    private static class NoExit extends SecurityManager {
        /**
         * The two empty checkPermission overrides let every other security check pass, so the test
         * harness runs unhindered.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // The message carries the exit status, so the tabs test can check that Back exits with
            // 0.
            throw new SecurityException("System.exit(" + status + ")");
        }
    }
}
