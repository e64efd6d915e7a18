/*
 * Shows the outcome of a session together with the best score so far. It reads the push-up count
 * and time from the launching Intent's extras, then queries the BEST table for the highest stored
 * count and closes the database at once, since nothing later uses it. A banner and an interstitial
 * ad load as on the start screen, and the start button opens Home for another round.
 */
package com.games.puchupsapp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Result extends Activity {
		private MediaPlayer m;
		private Chronometer mChronometer;
		private Button Starts;
		private SQLiteDatabase mydb;
		private TextView Counter;
		private TextView times;
		private TextView score;
		private InterstitialAd interstitial;
		private AdRequest adRequest;
		@Override
		public final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			 setContentView(R.layout.result);
			  
			   
			
				        
				        AdView mAdView = findViewById(R.id.adView);
						adRequest = new AdRequest.Builder().build();
						mAdView.loadAd(adRequest);
						
				  interstitial= new InterstitialAd(this);
				  interstitial.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));		
				  interstitial.loadAd(adRequest);	 
				  // As on Home, the interstitial appears as soon as it has loaded.
				  interstitial.setAdListener(new AdListener() {
				    @Override
					public void onAdLoaded(){
						interstitial.show();
				    }
				});
				  
				  this.Starts=this.findViewById(R.id.button1);
				  this.Counter=this.findViewById(R.id.textView1);
				  this.times=this.findViewById(R.id.textView2);
				  this.score=this.findViewById(R.id.score);
				  Intent intent=this.getIntent();
				  // getExtras must be non-null and hold "pushup" and "time", as in the Intent
				  // built by Puch_Up's stop button.
				  String message=intent.getExtras().getString("pushup");
				  Counter.setText(message+" Push Ups");
				  times.setText("Time : "+intent.getExtras().getString("time"));
				  mydb = openOrCreateDatabase("push_up", MODE_PRIVATE, null);
				  // scores are stored as text, so compare them as numbers
				  Cursor cursor = mydb.rawQuery("SELECT MAX(CAST(BEST AS INTEGER)) AS SCORE FROM BEST", null);
				  // An aggregate without GROUP BY returns exactly one row even on an empty table,
				  // so this loop runs once; the cast makes a stored "12" beat "9", which would
				  // rank higher as text.
				  if (cursor.moveToFirst()){
				        do {
				            // On an empty table SCORE is NULL, and in SQLite text that is not a
				            // number casts to 0.
				            int sc =  cursor.getInt(cursor.getColumnIndex("SCORE"));

				            score.setText("Your Best Score : "+sc);
				        } while(cursor.moveToNext());
				    }else{
				       score.setText("");
				    }
				  cursor.close();
				  mydb.close();
				  
				  
				  
				  this.Starts.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Opens a fresh Home, where the countdown starts the next round.
							Intent intent=new Intent(getApplicationContext(),Home.class);
						     startActivity(intent);	          
				          
				          
						}
					   });
				  
				   
				  
			
		    
		
		}

}
