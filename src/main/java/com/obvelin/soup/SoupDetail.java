/*
 * Shows one soup's name and content, taken from the Soupinfo passed in the launching Intent under
 * the "soup" extra, in a custom font, along with a banner ad and an interstitial ad. onCreate
 * starts loading the ads before it reads the extra, then binds the views and wires the back and
 * share buttons. The interstitial asks for a new ad in its own close callback, so a fresh one is
 * requested after each close. It is shown only when the screen is left through onBackClick, and
 * only if a load has finished by then.
 */
package com.obvelin.soup;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.obvelin.adapter.Soupinfo;

public class SoupDetail extends AppCompatActivity {
    Typeface type;
    TextView tvTitle,tvMaintitle,gujnm;
    ImageView ivBack,ivShare;
    Soupinfo vinfo;
    TextView tvContent;

    LinearLayout llAdmob;
    private AdView adView;
    AdRequest adRequest;
    /**
     * Created and first loaded in initAds, then shared by requestfullpagead and showfullpagead.
     */
    private InterstitialAd fullpagead;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_soup);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        // The theme must supply a support action bar, because hide() is called on it directly.
        getSupportActionBar().hide();
        initAds();

        // The extra must be a Soupinfo stored under "soup"; if it is absent, vinfo is null and the
        // next line throws.
        vinfo= (Soupinfo) getIntent().getSerializableExtra("soup");
        getSupportActionBar().setTitle(""+vinfo.name);
        // The font must exist in the assets under fonts/, or createFromAsset throws while the
        // screen starts.
        type = Typeface.createFromAsset(getAssets(),
                "fonts/shruti.ttf");
        tvContent= (TextView) findViewById(R.id.tvContent);
        tvTitle= (TextView) findViewById(R.id.text_title);
        tvMaintitle= (TextView) findViewById(R.id.text_maintitle);
        ivBack= (ImageView) findViewById(R.id.ivPrev);
        ivShare= (ImageView) findViewById(R.id.ivShare);

        // Concatenating with "" makes a null content or name show as the text "null" instead of
        // throwing.
        tvContent.setText(""+vinfo.content);
        tvTitle.setText(""+vinfo.name);
        tvContent.setTypeface(type);
        tvTitle.setTypeface(type);
        tvMaintitle.setTypeface(type);
        // The back arrow and the system back key both end in onBackClick, so both leave the screen
        // the same way.
        ivBack.setOnClickListener(onclicklistenerivBack);
        ivShare.setOnClickListener(onclicklistenerivShare);
    }
    View.OnClickListener onclicklistenerivBack =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackClick();
        }
    };
    View.OnClickListener onclicklistenerivShare =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares the text as currently displayed, so any later change to tvContent changes what
            // is sent.
            sendIntent.putExtra(Intent.EXTRA_TEXT, tvContent.getText().toString());
            sendIntent.setType("text/plain");
            // No chooser wraps the intent, so the system picks or asks for the receiving app; if
            // no app handles plain text, startActivity throws ActivityNotFoundException.
            startActivity(sendIntent);
        }
    };

    private void initAds(){

        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.admobappid));
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner becomes visible on a successful load and is removed from the layout on
        // failure, so a failed request leaves no empty gap.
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
        fullpagead.setAdUnitId( getString(R.string.fullpage4));
        fullpagead.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Asking again on close keeps an ad ready for the next back navigation.
                requestfullpagead();
            }


        });
        requestfullpagead();
    }

    /**
     * Each call starts a new asynchronous load, and isLoaded turns true only once it completes.
     */
    private void requestfullpagead(){

        AdRequest adRequest = new AdRequest.Builder().build();
        fullpagead.loadAd(adRequest);
    }

    private void showfullpagead(){

        // If no ad is ready, the screen still closes and only a debug log line is written.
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
    public void onBackPressed() {
        super.onBackPressed();
        onBackClick();
    }
    public void onBackClick() {
        // The order is: finish, play the slide-out animation, then try the interstitial.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        showfullpagead();
    }

}
