package com.dorrera.wxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host as the launcher does, against the stub server, and prints the screen
 * it lands on. Not one of the tests: run it with mvn test -Dtest=AppRun.
 */
public class AppRun extends AppTestBase {

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        System.out.println("started " + launcher.getSimpleName() + ", landed on "
                + shadowOf(first).getNextStartedActivity().getComponent().getShortClassName());
    }
}
