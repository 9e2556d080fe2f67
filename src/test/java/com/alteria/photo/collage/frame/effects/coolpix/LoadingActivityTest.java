/*
 * Robolectric tests of the splash and home screens. The splash's loading task runs off the main
 * thread, so the tests poll on real time, sleeping and idling the main looper until the task
 * finishes or an activity starts. They cover the manifest's launcher reaching home, back during
 * the splash, a recreated splash and home's start button.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /** The README's start: the manifest's launcher activity, run past the splash to the home screen. */
    @Test
    public void launcherSplashOpensHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest, so the test follows whichever activity is declared the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = null;
        // Polls every 100 ms for up to 10 s; if nothing starts in time, next stays null and
        // building home fails.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName() + ", reached " + home.getClass().getSimpleName());
        assertEquals(MainActivity.class, home.getClass());
        // The splash finishes itself once it has started home.
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void backDuringSplashOpensNothing() throws Exception {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        splash.onBackPressed();
        // loadingTask is read directly; after back, the loop waits with no time limit for the task
        // to end.
        while (splash.loadingTask.getStatus() != AsyncTask.Status.FINISHED) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Back before the task ends means no screen is started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void recreatedSplashOpensHomeOnce() throws Exception {
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        LoadingActivity first = controller.get();
        LoadingActivity second = controller.recreate().get();
        // Waits up to 15 s for the tasks of both the first and the recreated instance.
        for (long end = System.currentTimeMillis() + 15000; (first.loadingTask.getStatus() != AsyncTask.Status.FINISHED
                || second.loadingTask.getStatus() != AsyncTask.Status.FINISHED) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // The recreated splash records exactly one start, home, and nothing more.
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void homeButtonOpensCollage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.startBtn).performClick();
        assertEquals(FreeCollageActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
