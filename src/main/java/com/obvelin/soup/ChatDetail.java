/*
 * Shows one chat in full. onCreate loads ads, reads the Chatinfo passed under "chat" by the list
 * screen, and fills the title and content views in the shared font. The share image sends the
 * shown content as plain text through an ACTION_SEND intent. Leaving through the back button or
 * the back image runs onBackClick, which finishes with a slide animation and shows the
 * interstitial if one has loaded. onDestroy releases the banner.
 */
package com.obvelin.soup;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.obvelin.adapter.Chatinfo;

public class ChatDetail extends AppCompatActivity {
	Chatinfo vinfo;
	TextView tvContent,tvTitle,gujnm;
	TextView tvMaintitle;
	ImageView ivBack,ivShare;
	
	Typeface type,gujtype;
	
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
	 * Shares the text currently in tvContent, so whatever onCreate put there, including the text
	 * "null" for a missing description, is what gets sent.
	 */
	View.OnClickListener onclicklistenerivShare = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT,tvContent.getText().toString());
			sendIntent.setType("text/plain");
			// No chooser is built; the system resolves the ACTION_SEND intent with the plain-text
			// type to a receiving app.
			startActivity(sendIntent);
		}
	};
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_chat);
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
		initAds();
		// The extra key must match the "chat" key the list screen puts in the Bundle; with no such
		// extra, vinfo is null and the next line fails.
		vinfo=(Chatinfo) getIntent().getSerializableExtra("chat");
		getSupportActionBar().setTitle(""+vinfo.name);
		type = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
				
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvTitle = (TextView) findViewById(R.id.text_title);
		ivBack=(ImageView)findViewById(R.id.ivPrev);
		ivShare=(ImageView)findViewById(R.id.ivShare);
		tvMaintitle=(TextView)findViewById(R.id.text_maintitle);
		
		// Prefixing with an empty string turns a null content or name into the text "null" instead
		// of passing null to setText.
		tvContent.setText(""+vinfo.content);
		tvTitle.setText(""+vinfo.name);
		tvContent.setTypeface(type);
		tvTitle.setTypeface(type);
		tvMaintitle.setTypeface(type);
		
		
		
		ivBack.setOnClickListener(onclicklistenerivBack);
		ivShare.setOnClickListener(onclicklistenerivShare);
		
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
		// This screen uses its own interstitial unit resource, separate from the list screen's.
		fullpagead.setAdUnitId(getString(R.string.fullpage2));

		fullpagead.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Loading a fresh ad after each close keeps one ready for the next exit from this
				// screen.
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
		// A not-yet-loaded ad is only logged, so leaving the screen never waits on the network.
		if (fullpagead != null && fullpagead.isLoaded()) {
			fullpagead.show();
		} else {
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
		// The superclass finishes the activity first; onBackClick then adds the exit animation and
		// the interstitial.
		super.onBackPressed();
		
		onBackClick();
	}
	
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
		
		showfullpagead();
	}
	
}
