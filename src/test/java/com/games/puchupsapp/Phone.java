package com.games.puchupsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of the emulated phone: its proximity sensor and the "up" sound, which the app
 * expects the phone to have, and activities opened as their intents name them.
 */
final class Phone {
	private Phone() {
	}

	/** Opens the activity that the launcher opens, as the manifest decides. */
	static ActivityController<? extends Activity> launch() {
		Application app = RuntimeEnvironment.getApplication();
		// Frames are drawn only when asked for: drawn on their own, they move the emulated clock on.
		ShadowChoreographer.setPaused(true);
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.games.puchupsapp/" + R.raw.up),
				new ShadowMediaPlayer.MediaInfo(550, 0));
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Opens the activity that the given one started last. */
	static ActivityController<? extends Activity> next(Activity from) {
		return open(shadowOf(from).getNextStartedActivity());
	}

	private static ActivityController<? extends Activity> open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
