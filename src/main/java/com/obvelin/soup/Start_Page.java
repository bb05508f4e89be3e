/*
 * Serves as a menu screen whose text items, all drawn in a custom font, open the soup list, a chat
 * screen, an about screen, a store search page and this app's own store listing. The isCall flag
 * stops the list from being started twice: a tap clears it, and onResume sets it again when the
 * menu returns to the foreground. The ads follow the same pattern as the detail screen. A banner
 * is hidden when its load fails, and an interstitial requests a new ad each time it is closed,
 * using its own ad unit id.
 */
package com.obvelin.soup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Start_Page extends AppCompatActivity {

    Typeface tf;
    TextView tv_ind,tv_contct,tv_rate,tvTest,gujnm,tv_Char,tv_app;
    /**
     * True while the list may be opened; it starts true so the first tap works.
     */
    boolean isCall=true;
    private AdView adView;
    AdRequest adRequest;
    private InterstitialAd fullpagead;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_page);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        getSupportActionBar().hide();

        // Ad loading starts before the views are looked up; initAds needs only R.id.adView from
        // the layout set above.
        initAds();

        tf = Typeface.createFromAsset(getAssets(),
                "fonts/shruti.ttf");

        tv_ind = (TextView) findViewById(R.id.tvindex);
        tv_contct = (TextView) findViewById(R.id.tvcontact);
        tv_rate = (TextView) findViewById(R.id.tvRateus);
        tv_app = (TextView) findViewById(R.id.tvOurApp);
        tvTest = (TextView) findViewById(R.id.tvabc);
        tv_Char = (TextView) findViewById(R.id.tvcharitra);
        tv_ind.setTypeface(tf);
        tv_rate.setTypeface(tf);
        tv_contct.setTypeface(tf);
        tv_app.setTypeface(tf);
        tv_Char.setTypeface(tf);
        tvTest.setTypeface(tf);
        gujnm = (TextView) findViewById(R.id.text_guj);
        gujnm.setTypeface(tf);
        tv_ind.setOnClickListener(onclickTvInd);
        // Each tap starts a new chat activity, because this item has no guard like isCall.
        tv_Char.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i2 = new Intent(Start_Page.this, Chat.class);
                startActivity(i2);
            }
        });
        tv_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a store search page with ACTION_VIEW, which a browser or store app
                // handles.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=ExampleDev"));
                startActivity(browserIntent);
            }
        });
        tv_contct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent act = new Intent(Start_Page.this, About.class);
                startActivity(act);
            }
        });
        tv_rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Built from the running app's package name, so the URI always points to this
                // app's own listing whatever the id is set to.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),
                            "Can't load play store", Toast.LENGTH_LONG).show();
                }

            }
        });
        tvTest.setOnClickListener(onclicklistenertvtest);
    }
    View.OnClickListener onclickTvInd =new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // guards against opening the list twice before returning to this screen
            if(isCall){
                Intent i1 = new Intent(Start_Page.this, MainActivity.class);
                startActivity(i1);
                // The flag is cleared only after startActivity, so further taps are ignored until
                // onResume runs again.
                isCall=false;
            }
        }

    };
    View.OnClickListener onclicklistenertvtest =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };
    private void initAds(){

        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.admobappid));
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner shows on load and is removed from the layout on failure, so a failed request
        // takes no space.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }

        });

        fullpagead = new InterstitialAd(this);
        // This screen uses the fullpage2 unit, while the detail screen uses fullpage4.
        fullpagead.setAdUnitId( getString(R.string.fullpage2));
        fullpagead.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // A new ad is requested each time one is closed, so one is kept ready.
                requestfullpagead();
            }


        });
        requestfullpagead();
    }

    private void requestfullpagead(){

        AdRequest adRequest = new AdRequest.Builder().build();
        fullpagead.loadAd(adRequest);
    }

    private void showfullpagead(){

        if(fullpagead!=null && fullpagead.isLoaded()){
            fullpagead.show();
        }else{

            Log.d("ad", "Ad did not load");
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from the list, so the
        // index item works again.
        isCall=true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackClick();
    }
    /**
     * Leaving the menu shows no interstitial, unlike the detail screen.
     */
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
