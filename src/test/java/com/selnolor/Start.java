/*
 * Runs the app's home screen against the in-process Backend and reports what it shows. The server
 * starts from the seed file, and its url() goes into Global.NetwrokAddress before the activity is
 * built. The main looper is then advanced until the site list, the category grid and the banner
 * gallery all have adapter rows, or until the retry limit runs out. Rows are printed by rendering
 * each adapter item and joining its texts, and banners come from the first fragment's mList. The
 * decor view is then laid out and drawn into a bitmap, and the server is stopped.
 */
package com.selnolor;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.selnolor.Activity.MainActivity;
import com.selnolor.Common.Global;
import com.selnolor.Fragment.Fragment1;
import com.selnolor.Model.MyGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Map;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -Pstart test), not part of the test suite: the backend replacement on a free
 * loopback port, MainActivity under Robolectric, the home tab printed and a screenshot written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Backend backend = Backend.start("stubs/seed.json");
        Global.NetwrokAddress = backend.url();
        System.out.println("backend replacement at " + backend.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView sites = (ListView) activity.findViewById(R.id.list1);
        GridView categories = (GridView) activity.findViewById(R.id.top8_gridview);
        MyGallery banners = (MyGallery) activity.findViewById(R.id.gallery);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Each round advances main-looper time by 50 ms and sleeps 20 ms of real time, so that
        // replies handled on other threads can arrive. After at most 300 rounds (about 6 s of
        // sleep), the code goes on even if a view is still empty.
        for (int i = 0; i < 300 && (count(sites) == 0 || count(categories) == 0 || count(banners) == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        System.out.println("home tab of " + activity.getTitle() + ":");
        print("site", sites);
        print("category", categories);
        for (Map<String, Object> banner : ((Fragment1) activity.getSupportFragmentManager().getFragments().get(0)).mList) {
            System.out.println("banner: " + banner.get("pic") + " -> " + banner.get("url"));
        }
        View window = activity.getWindow().getDecorView();
        // Views must be measured and laid out before draw, or they have no size. The exact specs
        // fix the page at 480 by 1600 pixels, matching the bitmap below.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 1600);
        Bitmap bitmap = Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
        backend.stop();
    }

    private static int count(android.widget.AdapterView<?> view) {
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    private static void print(String what, android.widget.AdapterView<?> view) {
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            System.out.println(what + ": " + texts(view.getAdapter().getView(i, null, view)));
        }
    }

    /**
     * Works depth-first. A TextView gives its text plus a space, a ViewGroup gives the joined
     * texts of its children, and any other view gives nothing. For example, a row holding
     * TextViews "A" and "B" gives "A B ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
