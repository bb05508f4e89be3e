/*
 * Shows the chat list. onCreate wires ads, then copies and opens the database through a helper,
 * reads the chat table as JSON, parses it with Gson and hands the list to a ChatAdapter on the
 * ListView. Tapping a row passes that Chatinfo under the extra "chat" to ChatDetail, with the
 * isCall flag blocking repeat launches until onResume. The back button, the back image and the
 * home menu item all run onBackClick, which finishes with a slide animation and shows the
 * interstitial if it is ready. onDestroy releases the banner and the database.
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
import com.obvelin.adapter.ChatAdapter;
import com.obvelin.adapter.Chatinfo;
import com.obvelin.util.SqlLiteDbHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Chat extends AppCompatActivity {

	ListView lvIndex;
	TextView gujnm;
	ImageView ivBack;
	Typeface gujtype;
	
	ChatAdapter adapter;
	
	/**
	 * Stays null until getChats parses the table.
	 */
	ArrayList<Chatinfo> listChatInfo = null;
	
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
	 * True means a tap may open a detail screen; it is cleared after one launch and set again in
	 * onResume, so quick double taps start only one ChatDetail.
	 */
	boolean isCall = true;

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat); 
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
		
		// The adView lookup inside relies on setContentView having already run.
		initAds();
		initDatabase();
		// initDatabase calls finish on a copy or open failure; returning here skips the table
		// query on a database that was never opened.
		if (isFinishing()) {
			return;
		}
		
		lvIndex = (ListView) findViewById(R.id.list);
		gujtype = Typeface.createFromAsset(Chat.this.getAssets(), "fonts/shruti.ttf");
		ivBack = (ImageView)findViewById(R.id.ivPrev);
		gujnm = (TextView)findViewById(R.id.text_guj);
		gujnm.setTypeface(gujtype);
		// The adapter constructor runs its own copy-and-open with a separate helper and closes it,
		// leaving this activity's connection as the one used for reading.
		adapter = new ChatAdapter(Chat.this);
		lvIndex.setAdapter(adapter);
		
		// Runs after setAdapter, because getChats pushes the parsed rows straight into the
		// adapter.
		getChats();
		
		ivBack.setOnClickListener(onclicklistenerivBack);
		
		lvIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent,final View view, final int position, final long id) {

				if (isCall) {
					Intent in = new Intent(Chat.this,ChatDetail.class);
					Bundle bundle = new Bundle();
					// getItem returns the Chatinfo at the tapped position, and its Serializable
					// type lets it ride in the Bundle.
					bundle.putSerializable("chat", adapter.getItem(position));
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
		
		isCall = true;
	}
	
	private void  getChats()
	{
		// The helper returns the whole chat table as one JSON string, which Gson turns into a
		// list.
		String json = db.getAllValuesFromTable("chat");
		 // The anonymous TypeToken subclass keeps the List<Chatinfo> element type, so Gson builds
		 // Chatinfo objects rather than generic maps.
		 Type infoType = new TypeToken<List<Chatinfo>>(){}.getType();

		 listChatInfo = new Gson().fromJson(json, infoType);
		 adapter.AddAll(listChatInfo);
	}
	
	private void initDatabase()
	{
		db = new SqlLiteDbHelper(this);
 
		try {
			db.CopyDataBaseFromAsset();
			db.openDataBase();
			
		} catch (IOException ioe) {
			ioe.printStackTrace();
			// The message is shown before finish so the user sees why the screen closes.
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
		fullpagead.setAdUnitId(getString(R.string.fullpage));

		// Reloading on close keeps an interstitial ready for the next exit.
		fullpagead.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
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
		// An interstitial still loading, or one that failed, is skipped and only logged, so
		// exiting never waits on the ad.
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
		if (db != null) {
			// Closes the connection opened in initDatabase; the null check covers the activity
			// being destroyed before initDatabase assigned it.
			db.close();
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The superclass already finishes the activity; onBackClick adds the slide-out animation
		// and the interstitial.
		super.onBackPressed();
		
		onBackClick();
	}
	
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

}
