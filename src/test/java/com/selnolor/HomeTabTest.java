/*
 * Exercises MainActivity's home tab under Robolectric against the test backend: the category grid
 * and the screens it leads to, the banner gallery, the pull-to-refresh site list, search
 * suggestions and results, the scrolling ticker, and replies that arrive after the screen is
 * destroyed. Most tests start from openHome and wait for asynchronous replies with waitUntil. They
 * then follow each click through next, which takes the intent the current screen started and
 * builds the following screen from it. Some tests edit the backend's lists by reflection, either
 * before opening the home tab or between two refreshes, and check that a reload shows the change.
 */
package com.selnolor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selnolor.Activity.CommodityDetailsActivity;
import com.selnolor.Activity.MainActivity;
import com.selnolor.Activity.MoreServiceActivity;
import com.selnolor.Activity.WebListActivity;
import com.selnolor.Activity.WebTypeListActivity;
import com.selnolor.Activity.WebViewActivity;
import com.selnolor.Model.MyGallery;
import com.selnolor.Model.VerticalTextview;
import com.selnolor.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (Fragment1) and the screens it opens. */
public class HomeTabTest extends AppTest {

    // categories
    @Test
    public void categoryGridOpensAllCategoriesThenTheirSitesThenDetails() {
        MainActivity main = openHome();
        GridView grid = main.findViewById(R.id.top8_gridview);
        // Waiting for exactly eight laid-out children, not just an adapter, ensures every cell
        // exists before its text is read.
        waitUntil("the category grid", () -> grid.getChildCount() == 8);
        assertEquals(Arrays.asList("视频会员", "音乐", "文库", "设计素材", "学术论文", "源码", "代下载", "更多分类"),
                texts(grid, R.id.typename));

        // The eighth cell, at index 7, is the entry that leads to MoreServiceActivity rather than
        // to a single category.
        grid.getChildAt(7).findViewById(R.id.more_lay_1).performClick();
        MoreServiceActivity more = next(main, MoreServiceActivity.class);
        GridView all = more.findViewById(R.id.list1);
        waitUntil("all categories", () -> all.getChildCount() == 10);
        assertEquals("论坛", ((TextView) all.getChildAt(9).findViewById(R.id.typename)).getText().toString());

        // Index 1 of the full list is the category whose two sites are checked next.
        all.getChildAt(1).findViewById(R.id.more_lay_1).performClick();
        WebTypeListActivity music = next(more, WebTypeListActivity.class);
        AdapterView<?> sites = music.findViewById(R.id.list1);
        waitUntil("the sites of 音乐", () -> sites.getChildCount() == 2);
        assertEquals(Arrays.asList("QQ音乐", "网易云音乐"), texts(sites, R.id.web_name));

        // Only the extra of the started intent is checked, so the one-argument next returns the
        // intent without building the screen.
        sites.performItemClick(sites.getChildAt(1), 1, 1);
        assertEquals("6", next(music).getStringExtra("web_address_id"));
    }

    // no head categories: the home tab opens with an empty grid
    @Test
    public void noHeadCategoriesLeaveTheGridEmpty() {
        // Setting head to "0" on every category before the home tab opens leaves the reply with no
        // category for the top grid.
        List<Map<String, String>> categories = ReflectionHelpers.getField(backend, "categories");
        categories.forEach(category -> category.put("head", "0"));
        GridView grid = openHome().findViewById(R.id.top8_gridview);
        // The test waits for the adapter instead of a child count, because zero children is also
        // the state before the reply arrives.
        waitUntil("the category reply", () -> grid.getAdapter() != null);
        assertEquals(0, grid.getAdapter().getCount());
    }

    // banners
    @Test
    public void bannerClickOpensItsPageAndLightsItsDot() {
        MainActivity main = openHome();
        MyGallery gallery = main.findViewById(R.id.gallery);
        LinearLayout dots = main.findViewById(R.id.ll_focus_indicator_container);
        // Three indicator dots means three banners, and the positions the test uses wrap around
        // that count.
        waitUntil("the banners", () -> gallery.getChildCount() > 0 && dots.getChildCount() == 3);

        // positions wrap: 4 is the second of three banners
        gallery.setSelection(4);
        // Idling the main looper lets the selection listener run and repaint the dots before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // 4 % 3 = 1, so dot 0 keeps the plain image and dot 1 gets the selected one.
        assertEquals(R.mipmap.ic_focus, resId(dots.getChildAt(0)));
        assertEquals(R.mipmap.ic_focus_select, resId(dots.getChildAt(1)));

        // The click uses the same wrapped position 4, so it opens banner 1's page.
        gallery.performItemClick(gallery.getSelectedView(), 4, 4);
        Intent page = shadowOf(main).getNextStartedActivity();
        // The WebViewActivity is built from the started intent, and its WebView's last loaded URL
        // is checked.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.my_web);
        assertEquals("https://www.example.com/promo/2", shadowOf(view).getLastLoadedUrl());
    }

    // site list
    @Test
    public void siteListRefreshesOnOpenAndOnPullAndOpensDetails() {
        MainActivity main = openHome();
        AdapterView<?> sites = main.findViewById(R.id.list1);
        PullToRefreshLayout pull = main.findViewById(R.id.activity_list);
        TextView head = (TextView) pull.getChildAt(1);
        // rows returns 14 only once the adapter count and the laid-out children agree.
        waitUntil("the site rows", () -> rows(sites) == 14);
        // the refresh started on open shows the head, then loads the list again
        assertEquals("正在刷新", head.getText().toString());
        // Site "1" is removed before the clock passes the open-time refresh's 500 ms, so that
        // refresh reloads 13 rows instead of 14.
        withdrawSite("1");
        advance(500);
        assertEquals("下拉刷新", head.getText().toString());
        waitUntil("the refreshed rows", () -> rows(sites) == 13);
        assertEquals("腾讯视频", texts(sites, R.id.web_name).get(0));

        withdrawSite("2");
        // A 300 dp drag followed by a release starts a second refresh, which should see site "2"
        // gone as well and show 12 rows.
        pullDown(pull);
        assertEquals("正在刷新", head.getText().toString());
        advance(500);
        assertEquals("下拉刷新", head.getText().toString());
        waitUntil("the rows after the pull", () -> rows(sites) == 12);
        assertEquals("优酷", texts(sites, R.id.web_name).get(0));

        // After both withdrawals, the top row is the site with web_address_id "3".
        sites.performItemClick(sites.getChildAt(0), 0, 0);
        Intent details = next(main);
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("web_address_id"));
    }

    // search
    @Test
    public void typingSuggestsEveryMatchAndSearchListsThem() {
        MainActivity main = openHome();
        AutoCompleteTextView search = main.findViewById(R.id.search_et);
        // Robolectric adds the window without telling it the app is visible, as a device does;
        // the drop-down opens only in a visible window.
        ReflectionHelpers.callInstanceMethod(main.getWindow().getDecorView().getParent(),
                "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // The suggestion drop-down shows only while the field holds focus and the window is
        // focused; openHome supplies the window focus.
        search.requestFocus();
        search.setText("qq");
        // The first setText sends a search request, and the adapter is set when the reply arrives.
        waitUntil("the suggestions", () -> search.getAdapter() != null);
        // typing again (the same text here) filters the suggestions that came back, and asks anew
        ListAdapter suggestions = search.getAdapter();
        search.setText("qq");
        waitUntil("the drop-down", search::isPopupShowing);
        // Each match adds both its name and its address, so two matching sites give the four
        // entries expected below.
        waitUntil("the next suggestions", () -> search.getAdapter() != suggestions);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) {
            shown.add(suggestions.getItem(i).toString());
        }
        assertEquals(Arrays.asList("腾讯视频", "https://v.qq.com/", "QQ音乐", "https://y.qq.com/"), shown);

        // The search button starts a screen that carries the typed text in the extra "search_et".
        main.findViewById(R.id.search).performClick();
        Intent found = next(main);
        assertEquals("qq", found.getStringExtra("search_et"));
        WebListActivity results = Robolectric.buildActivity(WebListActivity.class, found).setup().get();
        AdapterView<?> rows = results.findViewById(R.id.list1);
        // The result list holds the same two sites whose names were suggested.
        waitUntil("the search results", () -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("腾讯视频", "QQ音乐"), texts(rows, R.id.web_name));
    }

    // the suggestions and banners that come back after the home screen closed are dropped
    @Test
    public void repliesAfterTheHomeScreenClosedAreDropped() {
        synchronized (backend) { // the loads and the search are answered once the screen is gone
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            ((AutoCompleteTextView) home.get().findViewById(R.id.search_et)).setText("qq");
            home.pause().stop().destroy();
        }
        // Both waits end once the backend has answered each request. The test passes if delivering
        // those replies to the destroyed screen throws nothing.
        waitForReply("getWebnameSearchList");
        waitForReply("getCarouselList");
    }

    // ticker
    @Test
    public void tickerShowsItsLinesThenHides() {
        MainActivity main = openHome();
        VerticalTextview ticker = main.findViewById(R.id.vertical_text);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < ticker.getChildCount(); i++) {
            TextView line = (TextView) ticker.getChildAt(i);
            // Only a child that already holds text counts as the line shown on open; the other
            // children are empty until the ticker scrolls.
            if (line.length() > 0) {
                lines.add(line.getText().toString()); // the first line, shown on open
            }
            // Every later line reaches the list through this watcher, as the ticker writes new
            // text into its children.
            line.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    lines.add(s.toString());
                }
            });
        }
        // Each pass allows exactly one new line per 3000 ms step. The loop ends when the ticker
        // hides, and the cap of 10 stops a ticker that never hides from looping forever.
        for (int shown = 1; ticker.getVisibility() == View.VISIBLE; shown++) {
            assertTrue("still scrolling after " + lines, shown <= 10);
            assertEquals("one line each 3 s", shown, lines.size());
            advance(3000);
        }
        // Utils.RandWebnameList makes 3 to 9 lines
        assertTrue("lines shown: " + lines, lines.size() >= 3 && lines.size() <= 9);
        for (String line : lines) {
            // Each line must hold a number and a bracketed name in the fixed sentence.
            assertTrue(line, line.matches("尾号为 \\d+ 的找友，合购 <.+> 帐号成功！"));
        }
    }

    /** MainActivity, not logged in: the login screen it asks for is left aside. */
    private MainActivity openHome() {
        // windowFocusChanged(true) gives the window the focus that the search drop-down needs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        // The login intent started on open is discarded, so later next calls return the intent the
        // test itself triggers.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds the screen that from started, checking it is the expected one. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<String> texts(AdapterView<?> list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Rows the list holds and shows. */
    private static int rows(AdapterView<?> list) {
        // The method returns -1 when there is no adapter or when the adapter count differs from
        // the laid-out children, for example 14 rows with 0 children mid-layout. This keeps a wait
        // for n rows from passing early.
        return list.getAdapter() == null || list.getAdapter().getCount() != list.getChildCount() ? -1 : list.getChildCount();
    }

    /** The server drops a site from its list, so a reload shows one row less. */
    private void withdrawSite(String id) {
        List<Map<String, String>> serverSites = ReflectionHelpers.getField(backend, "sites");
        // The list is changed under the backend's monitor, the same lock the closing-screen test
        // holds to hold back replies.
        synchronized (backend) {
            // Every site with that id is removed; if no site matches, the list stays as it was.
            serverSites.removeIf(site -> id.equals(site.get("web_address_id")));
        }
    }

    private static int resId(View image) {
        // The method returns the resource id the ImageView's drawable was created from, so it can
        // be compared with the mipmap ids.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** A finger pulls the layout down by 300 dp from the top and lets go. */
    private static void pullDown(View layout) {
        // The density turns dp into pixels. The finger stays at x = 100 dp and moves from y = 10
        // through 160 to 310 dp, a drag of 300 dp.
        float dp = layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 160},
                {MotionEvent.ACTION_MOVE, 310}, {MotionEvent.ACTION_UP, 310}};
        for (int[] m : moves) {
            // The down time and event time are both t, and the meta state is 0.
            MotionEvent e = MotionEvent.obtain(t, t, m[0], 100 * dp, m[1] * dp, 0);
            layout.dispatchTouchEvent(e);
            // Recycling returns the event to the MotionEvent pool once it has been dispatched.
            e.recycle();
        }
    }
}
