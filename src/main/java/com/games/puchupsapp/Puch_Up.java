/*
 * Counts push-ups with the proximity sensor while a chronometer shows the elapsed time. Each
 * sensor event whose first value is exactly 0 adds one to the count, updates the counter text and
 * plays a sound, and the listener is registered only between onResume and onPause. The stop button
 * stores the counter text as a new row in the BEST table and opens Result with the count and time
 * as extras. The database handle opened in onCreate stays open for the button and is closed in
 * onDestroy.
 */
package com.games.puchupsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class Puch_Up extends Activity implements SensorEventListener{
	private Chronometer mChronometer;
	private int  PushUp_Counter=0;
	private Sensor mProximity;
	private MediaPlayer m;
	private Button stoped;
	long startTime;
	long countUp;
	private SQLiteDatabase mydb;
	private AdRequest adRequest;
	private SensorManager mSensorManager;
	private TextView Counter;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_puchup);
		 AdView mAdView = findViewById(R.id.adView);
			adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			mydb = openOrCreateDatabase("push_up", MODE_PRIVATE, null);
			 mChronometer=findViewById(R.id.chronometer);
			    
				this.Counter=this.findViewById(R.id.counter);
			    this.stoped=this.findViewById(R.id.button1);
			    this.stoped.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The displayed counter text, not the int field, is what gets stored and sent
					// on, so the score table and Result receive the same string.
					mydb.execSQL("INSERT INTO BEST (BEST) " +
	                          "VALUES (?)", new Object[]{Counter.getText().toString()});
					Intent mainIntent=new Intent(Puch_Up.this,Result.class);
					mainIntent.putExtra("pushup",Counter.getText().toString());
					mainIntent.putExtra("time",mChronometer.getText().toString());
					
					Puch_Up.this.startActivity(mainIntent);
	          
				}
			   });    
			    
			    
			    startTime = SystemClock.elapsedRealtime();
		        //Format It
		        mChronometer.setFormat("MM:SS");
		 
		        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
		            @Override
		            public void onChronometerTick(Chronometer chronometer) {
		                // Whole seconds since the chronometer's base; for 125 s the text becomes
		                // "02:05" (125/60 = 2, 125%60 = 5). Minutes are not wrapped at 60, so past
		                // an hour they simply grow beyond two digits.
		                countUp = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
		                String asText = new StringBuilder()
	                    .append(new DecimalFormat("00").format(countUp/60)).append(":")
	                    .append(new DecimalFormat("00").format(countUp%60)).toString();
		            	mChronometer.setText(asText);
		             
		 
		            }
		        });
		        mChronometer.start();   
		 
		        
		     
		        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		       
		        
		
		          


	}
	
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

@Override
public final void onSensorChanged(SensorEvent event) {
// Only an exact 0 reading counts as near; any other value, such as the reading sent when the body
// moves away again, is ignored, so one down-and-up adds one.
if (event.values[0] == 0) { 
 // the object is near 
	PushUp_Counter++;
	Counter.setText(""+PushUp_Counter);
	
	
    // A new player is made for each push-up and releases itself when its sound ends, so
    // overlapping sounds each free their own player; m only keeps a reference to the latest.
    m = MediaPlayer.create(Puch_Up.this, R.raw.up);
	m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    });
    m.start();
	}

}


protected void onResume() 
{
 super.onResume();
 // Paired with the unregister in onPause, push-ups are counted only while this screen is in the
 // foreground.
 mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
}

protected void onPause() 
{
 super.onPause();
 // Unregister the listener.
 mSensorManager.unregisterListener(this);
}

protected void onDestroy() 
{
 super.onDestroy();
 // Closed here rather than after the insert because the stop button can be pressed more than once
 // while the activity lives.
 mydb.close();
}
	
}
