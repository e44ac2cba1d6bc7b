package com.tools.web.hi.browser;

import android.app.Activity;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app under Robolectric as a device would, prints which activity shows
 * and the texts of its visible views, and writes a PNG of the screen to target/start-screen.png. The back-end
 * stand-in (stubs/server) is started first on a free local port, and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** Started before the Application is created: its main-process set-up already calls the back end. */
    @BeforeClass
    public static void server() throws Exception {
        server.BackendServer.startShared();
    }

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver(RuntimeEnvironment.getApplication());
        Activity shown = closeAd(driver, driver.launch(Long.getLong("start.millis", 8000)));
        // a first start shows onboarding's pages; as a user may, each is skipped, on to the main screen
        for (int page = 0; page < 3 && shown instanceof com.tools.web.hi.browser.ui.init.InitFirstActivity; page++) {
            System.out.println("Onboarding shown: " + AppDriver.visibleTexts(shown));
            Thread.sleep(600); // a tap, not a double tap (the buttons ignore a second tap within 500 ms)
            Screens.touch(shown.getWindow().getDecorView(), "Skip");
            shown = driver.run(3000);
        }
        feed(shown);
        System.out.println("Activity shown: " + shown.getClass().getName());
        for (String text : AppDriver.visibleTexts(shown)) System.out.println("  text: " + text);
        File png = AppDriver.screenshot(shown, new File("target/start-screen.png"));
        System.out.println("Screen written to " + png.getAbsolutePath());
        // a user taps the Files tab; its file categories show once counted
        Screens.touch(shown.getWindow().getDecorView(), "Files");
        Activity main = shown;
        System.out.println("Files tab opened: "
                + Screens.runUntil(5000, () -> Screens.shows(main, main.getString(R.string.file_category_images))));
        for (String text : AppDriver.visibleTexts(shown)) System.out.println("  text: " + text);
        // the Application's main-process set-up (it runs when /proc/self/cmdline names the package: README, Start)
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Process command line: " + new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("/proc/self/cmdline"))).replace("\0", "\\0"));
        System.out.println("Download engine set: " + (download.OkDownloadBuilder.getEngine() != null));
        java.util.List<?> callbacks = org.robolectric.util.ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        System.out.println("Activity tracker registered: "
                + callbacks.stream().anyMatch(c -> c instanceof app.lifecycle.ActivityTracker));
        System.out.println("Push worker enqueued by the deferred start-up: " + !androidx.work.WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("PushWorker").get().isEmpty());
        server.BackendServer backend = server.BackendServer.shared();
        System.out.println("Analytics: registered with the back end and an events batch sent: " + Screens.passTime(15000,
                () -> !backend.registrations.isEmpty() && !backend.events.isEmpty()) + " (" + backend.events.size() + " events)");
        // a returning user opens the app again from its launcher icon while it runs
        driver.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shown = feed(closeAd(driver, driver.run(Long.getLong("start.millis", 8000))));
        System.out.println("Opened again, activity shown: " + shown.getClass().getName());
        for (String text : AppDriver.visibleTexts(shown)) System.out.println("  text: " + text);
    }

    /** The home feed's first page comes from the back end as the user looks on: its empty note shows until then. */
    private static Activity feed(Activity shown) {
        Screens.runUntil(20000, () -> !Screens.shows(shown, shown.getString(R.string.news_empty)));
        return shown;
    }

    /** The open ad (the ad stand-in's full-screen dialog) shown over the splash: a user closes it. */
    private static Activity closeAd(AppDriver driver, Activity shown) throws Exception {
        android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (ad == null || !ad.isShowing()) return shown;
        System.out.println("Open ad shown; closed");
        ad.dismiss();
        return driver.run(3000);
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
