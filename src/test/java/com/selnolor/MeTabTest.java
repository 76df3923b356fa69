/*
 * Robolectric tests drive the 我的 tab of MainActivity through phone login, recharge and payment,
 * the email list and the about screen, checking toasts, stored ids and widget text against the
 * backend set up by AppTest. Each test builds MainActivity through openLogin or startedFromMeTab.
 * Those helpers click a row and return the intent it starts, and the test then builds the target
 * activity from that intent itself. The main field holds the latest MainActivity controller so a
 * test can restart it later. PayService.paid is a static flag, so unpaid resets it after every
 * test.
 */
package com.selnolor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selnolor.Activity.AboutActivity;
import com.selnolor.Activity.MainActivity;
import com.selnolor.Activity.MyEmailActivity;
import com.selnolor.Activity.OrderPayActivity;
import com.selnolor.Activity.PhoneLoginActivity;
import com.selnolor.Activity.RechargeActivity;
import com.selnolor.Activity.UserProtocolActivity;
import com.selnolor.Common.Global;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payment.PayService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab: login, balance and recharge, emails, about. */
public class MeTabTest extends AppTest {
    /**
     * Set by openLogin and startedFromMeTab; the login test restarts and resumes it after login so
     * the 我的 row is drawn again for the logged-in user.
     */
    private ActivityController<MainActivity> main;

    /** The payment stand-in stays unpaid for the next test. */
    @After
    public void unpaid() {
        // The flag belongs to the class, not the test instance, so a test that sets it true would
        // otherwise make later recharges succeed.
        PayService.paid = false;
    }

    // login
    @Test
    public void smsCodeLogsInAndTheMeTabWelcomesThePhone() {
        PhoneLoginActivity login = openLogin();
        EditText phone = login.findViewById(R.id.phone_et);
        Button codeButton = login.findViewById(R.id.get_verify_code_btn);

        phone.setText(PHONE);
        // The tap starts a countdown on the button: after advance(0) it reads 60秒 and is disabled,
        // and once advance(60_000) has run it reads 重新发送.
        codeButton.performClick();
        advance(0);
        assertEquals("60秒", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        advance(60_000);
        assertEquals("重新发送", codeButton.getText().toString());
        // The code is read back from the backend and not known beforehand, and the wait is needed
        // because the request's answer does not arrive at once.
        waitUntil("the SMS code", () -> backend.smsCode(PHONE) != null);

        ((EditText) login.findViewById(R.id.verify_code_et)).setText(backend.smsCode(PHONE));
        login.findViewById(R.id.login_btn).performClick();
        // isFinishing turns true only when the login screen finishes after a successful answer, so
        // this wait marks the end of the login call.
        waitUntil("the login", login::isFinishing);

        assertTrue(ShadowToast.showedToast("登录成功！"));
        assertEquals(USER_ID, Global.GetUserId(app));
        assertEquals(PHONE, Global.GetPhoneId(app));
        // openLogin left MainActivity stopped; restart then resume runs its lifecycle again, so
        // the login row must now read 欢迎您： followed by the phone.
        main.restart().resume();
        assertEquals("欢迎您：" + PHONE, ((TextView) main.get().findViewById(R.id.login_tv)).getText().toString());
    }

    // login, refused: a wrong SMS code
    @Test
    public void wrongSmsCodeShowsTheServerText() {
        PhoneLoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.phone_et)).setText(PHONE);
        login.findViewById(R.id.get_verify_code_btn).performClick();
        waitUntil("the SMS code", () -> backend.smsCode(PHONE) != null);

        // Picks a six-digit code that differs from the one sent: 000000, unless the real code is
        // 000000, in which case 111111.
        String wrong = backend.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.verify_code_et)).setText(wrong);
        login.findViewById(R.id.login_btn).performClick();

        waitUntil("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        // After the refusal the login screen stays open and no user id is saved, so GetUserId
        // still gives the empty string.
        assertFalse(login.isFinishing());
        assertEquals("", Global.GetUserId(app));
    }

    // balance
    @Test
    public void balanceShowsCoinsAndAnUnpaidRechargeStays() {
        login();
        // The rlay2 row must start RechargeActivity, and setup takes it through create, start and
        // resume, which begins the balance load.
        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class,
                startedFromMeTab(R.id.rlay2, RechargeActivity.class)).setup();
        TextView money = recharge.get().findViewById(R.id.money);
        waitUntil("the balance", () -> "现存100金币".equals(money.getText().toString()));

        recharge.get().findViewById(R.id.recharge).performClick();
        // The recharge tap only produces an intent. The test checks it targets OrderPayActivity,
        // then stops the recharge screen as if it were behind the new one and builds the payment
        // screen from that intent.
        Intent payIntent = shadowOf(recharge.get()).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), payIntent.getComponent().getClassName());
        recharge.pause().stop();
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, payIntent).setup().get();
        ((EditText) pay.findViewById(R.id.pay_amount)).setText("10");
        pay.findViewById(R.id.pay).performClick();

        // With PayService.paid false the payment ends with 支付未完成, and the payment screen does not
        // finish.
        assertTrue(ShadowToast.showedToast("支付未完成"));
        assertFalse(pay.isFinishing());
    }

    // balance: a paid recharge closes the payment screen and the balance is loaded again
    @Test
    public void paidRechargeClosesAndTheBalanceReloads() {
        login();
        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class,
                startedFromMeTab(R.id.rlay2, RechargeActivity.class)).setup();
        TextView money = recharge.get().findViewById(R.id.money);
        waitUntil("the balance", () -> "现存100金币".equals(money.getText().toString()));
        // The dialog of the first balance load, kept so the dialog of a later load can be told
        // apart from it.
        Dialog firstLoad = ShadowDialog.getLatestDialog();

        recharge.get().findViewById(R.id.recharge).performClick();
        recharge.pause().stop();
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class,
                shadowOf(recharge.get()).getNextStartedActivity()).setup().get();
        // Set before the tap so the payment in this test succeeds; unpaid resets it afterwards.
        PayService.paid = true;
        pay.findViewById(R.id.pay).performClick();
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertTrue(pay.isFinishing());

        // Coming back to the recharge screen must start a second balance load. The newest dialog
        // has to be a different instance, and its closing marks that load as done before the
        // balance is checked again.
        recharge.restart().resume();
        Dialog reload = ShadowDialog.getLatestDialog();
        assertNotSame(firstLoad, reload);
        waitUntil("the balance again", () -> !reload.isShowing());
        assertEquals("现存100金币", money.getText().toString());
    }

    // emails
    @Test
    public void addSetDefaultAndDeleteEmails() {
        login();
        MyEmailActivity emails = Robolectric.buildActivity(MyEmailActivity.class,
                startedFromMeTab(R.id.emial_rel, MyEmailActivity.class)).setup().get();
        ListView list = emails.findViewById(R.id.address_list);
        // The backend starts with two emails, and the first is the default.
        waitUntil("the emails", () -> rowCount(list) == 2);
        assertEquals("user1@example.com", rowEmail(list, 0));
        assertTrue(isDefault(list, 0));
        assertFalse(isDefault(list, 1));

        // The new address is appended, so it shows as row 2.
        addEmail(emails, "new1@example.com");
        waitUntil("the added email", () -> rowCount(list) == 3);
        assertTrue(ShadowToast.showedToast("添加成功"));
        assertEquals("new1@example.com", rowEmail(list, 2));

        // Tapping the check area moves the default mark in the list at once. The latest dialog
        // then stays up until the change is saved to the server.
        row(list, 2).findViewById(R.id.address_check_rlay).performClick();
        assertTrue(isDefault(list, 2));
        assertFalse(isDefault(list, 0));
        Dialog saving = ShadowDialog.getLatestDialog();
        waitUntil("the default saved", () -> !saving.isShowing());

        // the list reloaded after a delete shows the default the server kept
        row(list, 0).findViewById(R.id.del_address_lay).performClick();
        // After user1 is removed the rows are backup1 and new1. Waiting for row 1 to be default
        // confirms the reload shows the default saved earlier.
        waitUntil("user1 deleted", () -> rowCount(list) == 2 && isDefault(list, 1));
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals("backup1@example.com", rowEmail(list, 0));
        assertFalse(isDefault(list, 0));

        // deleting the default leaves none, so the first is made default
        row(list, 1).findViewById(R.id.del_address_lay).performClick();
        waitUntil("the first made default", () -> rowCount(list) == 1 && isDefault(list, 0));
        assertEquals("backup1@example.com", rowEmail(list, 0));
    }

    // emails, refused: a duplicate email
    @Test
    public void duplicateEmailShowsTheServerText() {
        login();
        MyEmailActivity emails = Robolectric.buildActivity(MyEmailActivity.class,
                startedFromMeTab(R.id.emial_rel, MyEmailActivity.class)).setup().get();
        ListView list = emails.findViewById(R.id.address_list);
        waitUntil("the emails", () -> rowCount(list) == 2);

        addEmail(emails, "user1@example.com");

        waitUntil("the refusal", () -> ShadowToast.showedToast("该邮箱已添加"));
        assertEquals(2, rowCount(list));
    }

    // about
    @Test
    public void aboutOpensTheAgreementAndConfirmCloses() {
        login();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                startedFromMeTab(R.id.rlay3, AboutActivity.class)).setup().get();
        // The about screen shows version 1.0.
        assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

        about.findViewById(R.id.user_protocol).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(UserProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen is built from the intent the user_protocol tap started, and its
        // text must contain 《用户协议》.
        UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class, agreement).setup().get();
        assertTrue(((TextView) protocol.findViewById(R.id.user_text)).getText().toString().contains("《用户协议》"));

        // make_sure closes the agreement screen.
        protocol.findViewById(R.id.make_sure).performClick();
        assertTrue(protocol.isFinishing());
    }

    /** MainActivity, not logged in, 我的 → the login row; MainActivity is stopped behind the login screen. */
    private PhoneLoginActivity openLogin() {
        // A fresh MainActivity is built for each call, and this one replaces any earlier
        // controller in the main field.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clearNextStartedActivities(); // launch's own login prompt
        main.get().findViewById(R.id.my_layout).performClick();
        advance(0);
        assertEquals("点击登录", ((TextView) main.get().findViewById(R.id.login_tv)).getText().toString());
        main.get().findViewById(R.id.login_rel).performClick();
        // Taken straight after the row tap; with the launch prompt cleared, the next started
        // intent can only come from the login row.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is paused and stopped as it would be behind the login screen, which lets
        // the login test restart it afterwards.
        main.pause().stop();
        return Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
    }

    /** MainActivity (logged in), 我的 → the row; the intent it starts. */
    private Intent startedFromMeTab(int rowId, Class<? extends Activity> expected) {
        // Nothing is cleared here, unlike openLogin: every caller logs in first, so the assert
        // below requires the first started intent to be the row's own.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.my_layout).performClick();
        advance(0);
        main.get().findViewById(rowId).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void addEmail(MyEmailActivity emails, String email) {
        emails.findViewById(R.id.add_address_img).performClick();
        // The add button shows an AlertDialog with an EditText; setting its text and tapping the
        // positive button submits the address.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private int rowCount(ListView list) {
        // Gives 0 while no adapter is set, as before the first load answers, so waitUntil can poll
        // it without failing on null.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The row as the list shows it. */
    private View row(ListView list, int position) {
        // Asks the adapter for a new view with no convertView, so the row reflects the adapter's
        // data at this moment, not a child laid out earlier.
        return list.getAdapter().getView(position, null, list);
    }

    private String rowEmail(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.name_tv)).getText().toString();
    }

    private boolean isDefault(ListView list, int position) {
        View check = row(list, position).findViewById(R.id.address_check_img);
        // A row counts as default when the background of its check image was made from
        // R.mipmap.address_check; any other drawable means not default.
        return shadowOf(check.getBackground()).getCreatedFromResId() == R.mipmap.address_check;
    }
}
