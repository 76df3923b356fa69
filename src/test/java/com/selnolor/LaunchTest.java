package com.selnolor;

import android.content.Intent;
import android.widget.ListView;

import com.selnolor.Activity.MainActivity;
import com.selnolor.Activity.PhoneLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {
    @Test
    public void launchWithoutLoginShowsHomeTabAndAsksToLogIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("您还没有登录，请先登录！", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        ListView sites = activity.findViewById(R.id.list1);
        waitUntil("the site rows", () -> sites.getAdapter() != null && sites.getAdapter().getCount() == 14);
    }
}
