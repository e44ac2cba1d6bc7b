package com.tools.web.hi.browser;

import android.app.Activity;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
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
    @Test
    public void start() throws Exception {
        server.BackendServer.startShared();
        AppDriver driver = new AppDriver(RuntimeEnvironment.getApplication());
        Activity shown = driver.launch(Long.getLong("start.millis", 8000));
        // a first start shows onboarding's pages; as a user may, each is skipped, on to the main screen
        for (int page = 0; page < 3 && shown instanceof com.tools.web.hi.browser.ui.init.InitFirstActivity; page++) {
            System.out.println("Onboarding shown: " + AppDriver.visibleTexts(shown));
            Thread.sleep(600); // a tap, not a double tap (the buttons ignore a second tap within 500 ms)
            Screens.tap(shown, "Skip");
            shown = driver.run(3000);
        }
        System.out.println("Activity shown: " + shown.getClass().getName());
        for (String text : AppDriver.visibleTexts(shown)) System.out.println("  text: " + text);
        File png = AppDriver.screenshot(shown, new File("target/start-screen.png"));
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
