/*
 * Launches the app through AppDriver as a fresh install would and checks which activity is current
 * once eight seconds of main-looper time have passed. The back end starts once for the class
 * before any test runs, and the two tests differ only in one stored flag written before launch.
 */
package com.tools.web.hi.browser;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import app.ads.MmkvCache;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app started from its launcher as a device starts it: the first start shows onboarding, later ones the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void server() throws Exception {
        // The back end must run before launch: the first test's launch already contacts it.
        server.BackendServer.startShared();
    }

    @Test
    public void firstStartShowsOnboarding() throws Exception {
        // AppDriver runs the main looper in 100 ms steps up to 8000 ms, starts each activity the
        // app launches, and returns the newest one that is neither finishing nor destroyed.
        Activity shown = new AppDriver(RuntimeEnvironment.getApplication()).launch(8000);
        assertEquals("com.tools.web.hi.browser.ui.init.InitFirstActivity", shown.getClass().getName());
    }

    @Test
    public void laterStartShowsMainScreen() throws Exception {
        // FreshState clears MMKV before each test, so only this test sees false under this key.
        MmkvCache.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds");
        Activity shown = new AppDriver(RuntimeEnvironment.getApplication()).launch(8000);
        assertEquals("com.tools.web.hi.browser.ui.home.MainActivity", shown.getClass().getName());
    }
}
