/*
 * The app is started the way the launcher would start it, with no saved login. The test then
 * follows what the first screen opens. The launch Intent is taken from the manifest and that
 * activity is built. Two seconds of main-looper time let any delayed navigation run. The next
 * started activity must be the login screen, and the test builds it to confirm that it starts.
 */
package com.seldalix.bgt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.seldalix.bgt.ui.user.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the manifest's launcher, with no stored login, reaches the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherWithoutLoginOpensLogin() {
        // getLaunchIntentForPackage resolves the activity that the manifest marks as the launcher,
        // so the test does not name the splash class itself.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.seldalix.bgt");
        Activity splash = Robolectric.buildActivity(classOf(launch), launch).setup().get();
        // Two seconds of main-looper time let a delayed move to the next screen happen.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the Intent the first screen sent. If its setup fails, the
        // test fails.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        System.out.println("Screen reached: " + login.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
