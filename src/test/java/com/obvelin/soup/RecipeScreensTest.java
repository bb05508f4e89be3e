/*
 * Walks each recipe category from the home screen to its list and then to one recipe. `openDetail`
 * checks each list row against the expected titles and returns the detail screen opened by a
 * double tap on one row. `shareAndGoBack` checks that screen's title and text, the share intent,
 * and leaving by the back image. Started activities are never really launched: each intent is
 * taken from the shadow and built again with `start`.
 */
package com.obvelin.soup;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The soup and chaat screens, opened from the home screen, on the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class RecipeScreensTest {
    /**
     * The order must match the row order of the bundled database, because row index i is compared
     * with titles[i] and the tapped row picks the expected detail.
     */
    private static final String[] SOUPS =
            {"Tomato Soup", "Sweet Corn Soup", "Mixed Vegetable Soup", "Lentil Soup"};
    private static final String[] CHAATS = {"Pani Puri", "Bhel Puri", "Sev Puri", "Dahi Vada"};

    /**
     * Builds whatever class the intent's component names, so intents captured from a shadow open
     * the same screen the app asked for, with their extras.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The row must hold a TextView with that id; otherwise this throws instead of failing an
     * assertion.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the list from the home entry, checks every row, taps one row twice. */
    private static Activity openDetail(int entry, Class<?> list, String[] titles, int row)
            throws ClassNotFoundException {
        Activity home = start(new Intent(Intent.ACTION_MAIN).setClassName("com.obvelin.soup",
                Start_Page.class.getName()));
        // The click only records the intent on the shadow; `getNextStartedActivity` hands it back,
        // and `start` builds the list screen from it.
        home.findViewById(entry).performClick();
        Intent toList = shadowOf(home).getNextStartedActivity();
        assertEquals(list.getName(), toList.getComponent().getClassName());
        Activity screen = start(toList);

        ListView listView = screen.findViewById(R.id.list);
        ListAdapter adapter = listView.getAdapter();
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            // A null convertView makes the adapter inflate a fresh row for each position.
            View view = adapter.getView(i, null, listView);
            // Numbering is one-based with a trailing dot, so position 0 must show "1.".
            assertEquals((i + 1) + ".", text(view, R.id.text_id));
            assertEquals(titles[i], text(view, R.id.text_view));
        }
        // Tapping twice with the same position and id checks that a repeated tap starts nothing
        // more.
        listView.performItemClick(null, row, row);
        listView.performItemClick(null, row, row);
        Intent toDetail = shadowOf(screen).getNextStartedActivity();
        // Each call to `getNextStartedActivity` takes the next recorded intent in turn, so null
        // here means the second tap started no second screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The back key is sent as a down and up pair, as a real key press would be, and the list
        // must finish.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        return start(toDetail);
    }

    /** Checks the shown recipe, shares it, and leaves with the back image. */
    private static void shareAndGoBack(Activity detail, String title, String recipeStart) {
        assertEquals(title, text(detail.getWindow().getDecorView(), R.id.text_title));
        String recipe = text(detail.getWindow().getDecorView(), R.id.tvContent);
        assertTrue(recipe.startsWith(recipeStart));

        detail.findViewById(R.id.ivShare).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(recipe, share.getStringExtra(Intent.EXTRA_TEXT));

        // Clears earlier log entries so that `get(0)` below is the first "ad" message logged after
        // the back tap.
        ShadowLog.clear();
        detail.findViewById(R.id.ivPrev).performClick();
        assertTrue(detail.isFinishing());
        assertEquals("Ad did not load", ShadowLog.getLogsForTag("ad").get(0).msg);
    }

    @Test
    public void soupListDetailShareAndBack() throws ClassNotFoundException {
        // Row 1 of SOUPS is "Sweet Corn Soup", which is the title checked on the detail screen.
        Activity detail = openDetail(R.id.tvindex, MainActivity.class, SOUPS, 1);
        assertTrue(detail instanceof SoupDetail);
        shareAndGoBack(detail, "Sweet Corn Soup", "Boil 1 cup of sweet corn");
    }

    @Test
    public void chaatListDetailShareAndBack() throws ClassNotFoundException {
        // Row 2 of CHAATS is "Sev Puri".
        Activity detail = openDetail(R.id.tvcharitra, Chat.class, CHAATS, 2);
        assertTrue(detail instanceof ChatDetail);
        shareAndGoBack(detail, "Sev Puri", "Top flat puris");
    }

    @Test
    public void homeItemClosesList() throws ClassNotFoundException {
        Activity list = start(new Intent().setClassName("com.obvelin.soup", Chat.class.getName()));
        // The list is started directly, without the home screen; the home menu item (the action
        // bar's up item) alone must finish it.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }
}
