// Stand-in for the support library's AppCompatActivity (com.android.support:appcompat-v7 is not
// served): it hands on to the platform's Activity and its action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // Never null here; appcompat returns null when the activity has no action bar.
        return new ActionBar(getActionBar());
    }
}
