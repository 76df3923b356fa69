/*
 * Drives CommodityDetailsActivity under Robolectric against the seeded backend started by AppTest.
 * The tests check that a site's fields and the period buttons for its type are shown. They also
 * check that a confirmed purchase closes the screen and opens the order details, and that
 * favourites toggle and appear in the list reached from the main screen. Two refusals are covered:
 * no period chosen, and too few coins. Each test opens the screen through openDetails, which
 * returns only once the details are shown.
 */
package com.selnolor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.selnolor.Activity.CollectionListActivity;
import com.selnolor.Activity.CommodityDetailsActivity;
import com.selnolor.Activity.MainActivity;
import com.selnolor.Activity.OrderCompleteDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CommodityDetailsActivity: a site's details, buying a period of it, favourites. */
public class CommodityDetailsTest extends AppTest {

    // buy
    @Test
    public void buyAPeriodOpensTheOrderDetails() {
        // Buying needs a stored user; login writes the seed user who has coins into the app's
        // saved data.
        login();
        CommodityDetailsActivity details = openDetails("6");
        assertEquals("网站名称：网易云音乐", text(details, R.id.web_name));
        assertEquals("类型：音乐", text(details, R.id.typename));
        assertEquals("网址：https://music.163.com", text(details, R.id.web_address));
        assertEquals("VIP级别：黑胶VIP", text(details, R.id.high_lv));
        assertEquals("购买说明：黑胶VIP", text(details, R.id.web_explain));
        // Day and month are exactly the buttons listed for type 6 in
        // setBuyTimeShowsThePeriodsOfEachType.
        assertEquals(Arrays.asList("日合购价", "月合购价"), shownPeriods(details));

        details.findViewById(R.id.radioMonth).performClick();
        // Picking the month shows its price of 12, which the confirmation title and the success
        // toast repeat.
        assertEquals("价格12金币", text(details, R.id.price));
        details.findViewById(R.id.buy_btn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您要购买的帐号需要12金币", shadowOf(confirm).getTitle().toString());
        // Confirming sends the purchase, and the reply arrives on a worker thread, so the test
        // waits for the screen to finish instead of asserting at once.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitUntil("the purchase", details::isFinishing);
        assertEquals("购买成功，花费12金币", ShadowToast.getTextOfLatestToast());
        // Robolectric records the started intent without launching it, so the order screen is
        // built from that intent by hand.
        Intent order = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderCompleteDetailsActivity.class.getName(), order.getComponent().getClassName());
        OrderCompleteDetailsActivity bought = Robolectric.buildActivity(OrderCompleteDetailsActivity.class, order)
                .setup().get();
        // The order screen loads its own details, hence another wait.
        waitUntil("the order details", () -> text(bought, R.id.web_name).equals("网站名称：网易云音乐"));
        // The price line joins the period label and the coin count, showing that the order kept
        // the month chosen.
        assertEquals("价格：月合购价12金币", text(bought, R.id.price));
    }

    // favourites
    @Test
    public void favouriteTogglesAndIsListedUnderMe() {
        login();
        CommodityDetailsActivity details = openDetails("1");
        Button collection = details.findViewById(R.id.collection);
        // Site 1 starts as a favourite of the seed user, so the label first settles on the
        // favourite wording.
        waitUntil("the label of a favourite", () -> collection.getText().toString().equals("已收藏"));
        // Each click goes to the backend and back; waiting for the label before the next click
        // keeps the clicks from overlapping.
        collection.performClick();
        waitUntil("the label once removed", () -> collection.getText().toString().equals("收藏"));
        collection.performClick();
        waitUntil("the label once added again", () -> collection.getText().toString().equals("已收藏"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.my_layout).performClick();
        // Idling runs what the tab switch posted before rlay1 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rlay1).performClick();
        Intent favourites = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectionListActivity.class.getName(), favourites.getComponent().getClassName());
        CollectionListActivity list = Robolectric.buildActivity(CollectionListActivity.class, favourites).setup().get();
        AdapterView<?> rows = list.findViewById(R.id.list1);
        // Exactly one row after removing and re-adding shows the favourite was not stored twice.
        waitUntil("the favourites", () -> rows.getChildCount() == 1);
        assertEquals("爱奇艺", ((TextView) rows.getChildAt(0).findViewById(R.id.web_name)).getText().toString());

        // Firing the item click on row 0 must start the details screen with that row's
        // web_address_id, which the next lines check.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals("1", again.getStringExtra("web_address_id"));
        CommodityDetailsActivity favourite = Robolectric.buildActivity(CommodityDetailsActivity.class, again)
                .setup().get();
        Button label = favourite.findViewById(R.id.collection);
        // Both conditions sit in one wait because the name and the label may be filled at
        // different times.
        waitUntil("the favourite's details and label", () -> text(favourite, R.id.web_name).equals("网站名称：爱奇艺")
                && label.getText().toString().equals("已收藏"));
    }

    // setBuyTime: the period buttons each site type sells; 14 (download service) sells none
    @Test
    public void setBuyTimeShowsThePeriodsOfEachType() {
        // No login is needed here; setBuyTime is called directly and only changes which buttons
        // show.
        CommodityDetailsActivity details = openDetails("6");
        Map<String, List<String>> periods = new LinkedHashMap<>();
        periods.put("1", Arrays.asList("日合购价"));
        periods.put("2", Arrays.asList("月合购价"));
        periods.put("3", Arrays.asList("季合购价"));
        periods.put("4", Arrays.asList("半年"));
        periods.put("5", Arrays.asList("年合购价"));
        periods.put("6", Arrays.asList("日合购价", "月合购价"));
        periods.put("7", Arrays.asList("月合购价", "季合购价"));
        periods.put("8", Arrays.asList("季合购价", "半年"));
        periods.put("9", Arrays.asList("半年", "年合购价"));
        periods.put("10", Arrays.asList("季合购价", "半年", "年合购价"));
        periods.put("11", Arrays.asList("月合购价", "季合购价", "半年", "年合购价"));
        periods.put("12", Arrays.asList("月合购价", "季合购价", "半年"));
        periods.put("14", Collections.emptyList());
        for (Map.Entry<String, List<String>> type : periods.entrySet()) {
            // One screen is reused for every type, so each call must fully replace the previous
            // visibility; the comparison covers all five buttons.
            details.setBuyTime(type.getKey());
            assertEquals("type " + type.getKey(), type.getValue(), shownPeriods(details));
        }
    }

    // refusal: buying with no period chosen
    @Test
    public void buyWithoutAPeriodAsksForOne() {
        login();
        CommodityDetailsActivity details = openDetails("6");
        // No period has been picked, so the click is expected to toast without opening the
        // confirmation.
        details.findViewById(R.id.buy_btn).performClick();
        assertEquals("请选要购买的类型", ShadowToast.getTextOfLatestToast());
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Accepts either no dialog at all or one that is not showing.
        assertTrue("no confirmation", latest == null || !latest.isShowing());
    }

    // refusal: too few coins (seed user 2 has 5, the month costs 12)
    @Test
    public void buyWithTooFewCoinsShowsTheServersRefusal() {
        login("2", "13900139000");
        CommodityDetailsActivity details = openDetails("6");
        details.findViewById(R.id.radioMonth).performClick();
        details.findViewById(R.id.buy_btn).performClick();
        // The refusal comes back from the server, so the confirmation still appears and is
        // accepted first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the refusal", () -> "金币不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the screen stays open and nothing is launched.
        assertFalse(details.isFinishing());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** The details screen as a site row opens it, once the site's details are shown. */
    private CommodityDetailsActivity openDetails(String webAddressId) {
        // The same extra key that the favourites row puts in its intent, as checked in
        // favouriteTogglesAndIsListedUnderMe.
        Intent intent = new Intent(app, CommodityDetailsActivity.class).putExtra("web_address_id", webAddressId);
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, intent)
                .setup().get();
        // A non-empty name is the sign the details reply has been applied; callers read the other
        // fields only after this.
        waitUntil("the site's details", () -> text(details, R.id.web_name).length() > 0);
        return details;
    }

    /** Labels of the period radio buttons shown, top to bottom. */
    private static List<String> shownPeriods(CommodityDetailsActivity details) {
        List<String> shown = new ArrayList<>();
        // The fixed top-to-bottom order gives the compared lists their order. Only VISIBLE counts,
        // so both GONE and INVISIBLE buttons are left out.
        for (int id : new int[]{R.id.radioDay, R.id.radioMonth, R.id.radioQuarter, R.id.radioHalfYear, R.id.radioYear}) {
            View radio = details.findViewById(id);
            if (radio.getVisibility() == View.VISIBLE) {
                shown.add(((TextView) radio).getText().toString());
            }
        }
        return shown;
    }
}
