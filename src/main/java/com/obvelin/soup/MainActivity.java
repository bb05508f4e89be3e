/*
 * Drives the soup list screen. onCreate sets up the banner and interstitial, copies and opens the
 * database, then fills a SoupAdapter with rows parsed by Gson from the sup table. A row tap sends
 * that Soupinfo under the extra "soup" to SoupDetail, while the isCall flag allows one launch
 * until the screen resumes. The back button, the back image and the home menu item all route
 * through onBackClick, which finishes with a slide animation and shows a loaded interstitial.
 * onDestroy releases the banner and the database connection.
 */
package com.obvelin.soup;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvelin.adapter.SoupAdapter;
import com.obvelin.adapter.Soupinfo;
import com.obvelin.util.SqlLiteDbHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists soups from the local database. Tapping a row opens SoupDetail.
 */
public class MainActivity extends AppCompatActivity {
    ListView lvIndex;
    TextView gujnm;
    ImageView ivBack;
    Typeface gujtype;

    SoupAdapter adapter;

    /**
     * Null until getSoups runs, and it stays null if onCreate returns early after a database
     * failure.
     */
    ArrayList<Soupinfo> listSoupInfo = null;

    SqlLiteDbHelper db;

    private InterstitialAd fullpagead;
    private AdView adView;
    AdRequest adRequest;

    View.OnClickListener onclicklistenerivBack = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackClick();
        }
    };

    /**
     * Cleared after a detail screen is started and set again in onResume, so a second tap before
     * the new screen covers this one is ignored.
     */
    boolean isCall = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        initAds();
        // The database must be opened before getSoups queries it. A copy failure is shown and
        // closes the screen before the query.
        initDatabase();
        // Returning here also skips all view binding and listeners, so nothing reads the list or
        // the adapter on a closing screen.
        if (isFinishing()) {
            return;
        }

        lvIndex = (ListView) findViewById(R.id.list);
        gujtype = Typeface.createFromAsset(MainActivity.this.getAssets(), "fonts/shruti.ttf");
        ivBack = (ImageView)findViewById(R.id.ivPrev);
        gujnm = (TextView)findViewById(R.id.text_guj);
        gujnm.setTypeface(gujtype);
        // Its constructor runs a second copy-and-open through its own helper and closes that one,
        // so this activity's db stays the connection used for the query.
        adapter = new SoupAdapter(MainActivity.this);
        lvIndex.setAdapter(adapter);

        ivBack.setOnClickListener(onclicklistenerivBack);

        // Called after setAdapter, because it fills the adapter directly.
        getSoups();

        lvIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent,final View view, final int position, final long id) {

                // Only the first tap after a resume passes; for example, two taps on row 2 start
                // SoupDetail once with that row's Soupinfo.
                if (isCall) {
                    Intent in = new Intent(MainActivity.this,SoupDetail.class);
                    Bundle bundle = new Bundle();
                    // The key "soup" is the name the detail screen must read the extra under.
                    bundle.putSerializable("soup", adapter.getItem(position));
                    in.putExtras(bundle);
                    startActivity(in);
                    isCall = false;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-arms row taps once the user returns from the detail screen.
        isCall = true;
    }

    private void  getSoups()
    {
        // The helper returns the whole sup table as one JSON string; Gson then maps its sup_ keys
        // onto Soupinfo fields.
        String json = db.getAllValuesFromTable("sup");
        // The TypeToken subclass preserves the List<Soupinfo> element type for Gson.
        Type infoType = new TypeToken<List<Soupinfo>>(){}.getType();
        listSoupInfo = new Gson().fromJson(json, infoType);
        adapter.AddAll(listSoupInfo);
    }

    private void initDatabase()
    {
        db = new SqlLiteDbHelper(this);

        try {
            db.CopyDataBaseFromAsset();
            db.openDataBase();

        } catch (IOException ioe) {
            ioe.printStackTrace();
            // The toast is raised before finish so the database error is visible as the screen
            // closes.
            Toast.makeText(this, R.string.db_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void initAds() {
        MobileAds.initialize(getApplicationContext(),
                getResources().getString(R.string.admobappid));

        // Load an ad into the AdMob banner view.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                adView.setVisibility(View.GONE);
            }
        });

        fullpagead = new InterstitialAd(this);
        // The list screen uses its own interstitial unit resource, separate from the two chat
        // screens.
        fullpagead.setAdUnitId(getString(R.string.fullpage3));

        fullpagead.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Each close triggers a fresh load so a later exit can show another ad.
                requestfullpagead();
            }

        });

        requestfullpagead();
    }

    private void requestfullpagead() {

        AdRequest adRequest = new AdRequest.Builder().build();

        fullpagead.loadAd(adRequest);
    }

    private void showfullpagead() {
        // If the ad is still loading or failed, the exit goes ahead with only a log line.
        if (fullpagead != null && fullpagead.isLoaded()) {
            fullpagead.show();
        } else {
            Log.d("ad", "Ad did not load");
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass already finishes the activity; onBackClick adds the slide-out animation
        // and the interstitial.
        super.onBackPressed();

        onBackClick();
    }

    /**
     * Closes the soup list, and the interstitial is shown only if it is loaded.
     */
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

        showfullpagead();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The home button takes the same exit path as the back button.
            case android.R.id.home:
                onBackClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The null check covers destruction before initDatabase assigned the helper; after a
        // failed copy it still closes the helper it created.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

}
