/*
 * Starts the app's launcher activity as a phone's launcher would and prints the text that its
 * screen ends up showing. The launch intent comes from the package manager, and the activity class
 * is resolved from that intent's component. The activity is then built and set up, and the main
 * looper is drained. Finally `print` walks the content view tree depth-first in child order.
 */
package com.obvelin.soup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone's launcher does, from the manifest's launch intent, and prints what
 * the home screen shows. Not a test (it asserts nothing): run it with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolves the class by name from the intent's component. If that class is not an
        // Activity, `asSubclass` throws ClassCastException before anything is built.
        Class<? extends Activity> home =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        // Runs work that is still posted to the main looper, such as the failure `AdView.loadAd`
        // posts to its listener, so the printout shows the screen after those callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + home.getSimpleName() + "; the screen shows:");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // An invisible or gone view cuts off its whole subtree, so a visible child inside a hidden
        // parent is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The TextView test comes before the ViewGroup test, so TextView subclasses such as
        // buttons print their text instead of being walked.
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
