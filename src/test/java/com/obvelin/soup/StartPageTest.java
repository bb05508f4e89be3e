/*
 * Checks the home screen started through the manifest's launch intent. Each test taps entries and
 * reads the next started intent from the shadow instead of launching the target. The tests cover
 * the shared typeface, that Soups opens only once until the screen resumes, the About, Chaat and
 * store destinations, the toast shown when no store app handles the intent, and hiding the banner
 * after its load fails.
 */
package com.obvelin.soup;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartPageTest {
    /**
     * Set per test instance, once Robolectric has set up the application, so each test sees a
     * fresh application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the home screen from the manifest's launch intent, as a launcher does. */
    private ActivityController<Start_Page> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher activity is no longer Start_Page.
        assertEquals(Start_Page.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Start_Page.class, launch).setup();
    }

    /**
     * Returns null when the click started nothing, since no intent was recorded.
     */
    private Intent tap(Start_Page home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherOpensHomeScreen() {
        Start_Page home = launch().get();
        assertEquals("Soup and Chaat", ((TextView) home.findViewById(R.id.text_guj)).getText().toString());
        TextView soups = home.findViewById(R.id.tvindex);
        assertEquals("Soups", soups.getText().toString());
        // `assertSame` requires the same Typeface object, so one loaded typeface must be set on
        // the Soups entry and on each of these views, the title included.
        int[] entries = {R.id.text_guj, R.id.tvcharitra, R.id.tvcontact, R.id.tvOurApp, R.id.tvRateus, R.id.tvabc};
        for (int id : entries) {
            assertSame(soups.getTypeface(), ((TextView) home.findViewById(id)).getTypeface());
        }
    }

    @Test
    public void soupsOpenOnceUntilHomeResumes() {
        ActivityController<Start_Page> controller = launch();
        Start_Page home = controller.get();
        assertEquals(MainActivity.class.getName(), tap(home, R.id.tvindex).getComponent().getClassName());
        // A second tap before the screen resumes records no intent.
        assertNull(tap(home, R.id.tvindex));

        // Pausing and then resuming re-enables the Soups entry, so a later tap opens the list
        // again.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), tap(home, R.id.tvindex).getComponent().getClassName());
    }

    @Test
    public void chaatAndAboutOpenTheirScreens() {
        Start_Page home = launch().get();
        assertEquals(Chat.class.getName(), tap(home, R.id.tvcharitra).getComponent().getClassName());

        Intent about = tap(home, R.id.tvcontact);
        assertEquals(About.class.getName(), about.getComponent().getClassName());
        // The About page is built from the captured intent, and its content must equal the
        // `about_text` string resource.
        About page = Robolectric.buildActivity(About.class, about).setup().get();
        assertEquals(app.getString(R.string.about_text),
                ((TextView) page.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void ourAppsOpensStoreSearch() {
        Intent browser = tap(launch().get(), R.id.tvOurApp);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The developer's search page on the store website is opened with a view intent.
        assertEquals(Uri.parse("https://play.google.com/store/search?q=ExampleDev"), browser.getData());
    }

    @Test
    public void rateUsOpensStoreOrToastsWithoutOne() {
        Start_Page home = launch().get();
        Intent market = tap(home, R.id.tvRateus);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.obvelin.soup"), market.getData());
        // When the store intent can be started, no toast is shown.
        assertNull(ShadowToast.getLatestToast());

        // With activity checking on, `startActivity` throws ActivityNotFoundException because no
        // activity resolves the market intent. The tap then records no intent and shows the toast
        // instead.
        shadowOf(app).checkActivities(true);
        assertNull(tap(home, R.id.tvRateus));
        assertEquals("Can't load play store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerGoesAwayAfterFailedLoad() {
        Start_Page home = launch().get();
        // `AdView.loadAd` posts its failure to the main looper, so the listener only hides the
        // banner after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
    }
}
