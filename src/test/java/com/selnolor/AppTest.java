package com.selnolor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selnolor.Common.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Each test gets a fresh backend replacement from the seed, with Global.NetwrokAddress pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seed's user with coins and purchases. */
    protected static final String USER_ID = "1";
    protected static final String PHONE = "13800138000";

    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() {
        backend = Backend.start("stubs/seed.json");
        Global.NetwrokAddress = backend.url();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE);
        // a ButterKnife click disables clicks until a posted runnable runs; a test may end before it
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected void login() {
        login(USER_ID, PHONE);
    }

    protected void login(String userId, String phone) {
        Global.SaveData(app, "userId", userId);
        Global.SaveData(app, "phone", phone);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds; replies arrive from worker threads. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Replies are logged by the app as they arrive, before it acts on them. */
    protected void waitForReply(String command) {
        waitUntil("the " + command + " reply", () -> ShadowLog.getLogsForTag("xUtils").stream()
                .anyMatch(log -> log.msg.contains("\"command\":\"" + command + "\"")));
    }

    /** Moves the main looper's clock on, running what was posted for that time. */
    protected void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
