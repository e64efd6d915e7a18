/*
 * Shows the start screen: on creation it makes sure the push_up database has a BEST table for
 * scores, loads a banner and an interstitial ad, then waits for the start button. A press runs a
 * five-second countdown shown on the button itself, after which the push-up counting screen opens.
 * The timer field is shared by the click handler, the lifecycle methods and the finish callback,
 * and null there means no countdown is pending.
 */
package com.games.puchupsapp;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Home extends Activity {
	private MediaPlayer m;
	private Button Starts;
	long startTime;
	long countUp;
	private SQLiteDatabase mydb;
	private InterstitialAd interstitial;
	private AdRequest adRequest;
	private CountDownTimer timer;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_home);
		 // The table is only created here and the handle is closed straight away, because Puch_Up
		 // and Result each open the same database by name themselves.
		 mydb = openOrCreateDatabase("push_up", MODE_PRIVATE, null);
		 mydb.execSQL("CREATE TABLE IF NOT EXISTS BEST (" +"id INTEGER PRIMARY KEY AUTOINCREMENT,"
				    + "BEST varchar);");
		 mydb.close();
		 
	        
	        AdView mAdView = findViewById(R.id.adView);
			adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		 interstitial= new InterstitialAd(this);
			interstitial.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));		
			interstitial.loadAd(adRequest);	 
			// The interstitial is shown the moment it finishes loading, without waiting for any
			// user action.
			interstitial.setAdListener(new AdListener() {
			    @Override
				public void onAdLoaded(){
					interstitial.show();
			    }
			});
		 
		  this.Starts=this.findViewById(R.id.button1);
		    this.Starts.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				timers();
          
          
			}
		   });
	}

	/**
	 * Counts down 5 seconds, one tick per second, then opens Puch_Up. A click while the countdown
	 * runs starts no other timer.
	 */
	public void timers() {
		  if (timer != null) return;
		  int totalMiliSecond = 5 * 1000; // 5 seconds

		  timer = new CountDownTimer(totalMiliSecond, 1000) {

		   public void onTick(long millisUntilFinished) {
		    // For 3400 ms left this gives minute 0 and second 3, so the button reads " 00:03"; the
		    // leading space comes from the format string.
		    long second = (millisUntilFinished / 1000) % 60;
		    long minute = ((millisUntilFinished / (1000 * 60)) % 60);

		    String time = String.format(" %02d:%02d", minute, second);
		    Starts.setText(time);
		   }
		   public void onFinish() {
				// Cleared before Puch_Up opens so that a press after returning can start a new
				// countdown.
				timer = null;
				Intent intent=new Intent(getApplicationContext(),Puch_Up.class);
			     startActivity(intent);	          
		   }
		  }.start();
		 }

	// The countdown stops while Home is left and starts again from 5 seconds on return.
	protected void onPause() {
		super.onPause();
		if (timer != null) timer.cancel();
	}

	protected void onResume() {
		super.onResume();
		if (timer != null) timer.start();
	}
}
