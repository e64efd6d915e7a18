/*
 * Drives the app through Robolectric as a user would. Each test launches Home through Phone, taps
 * buttons, advances the emulated main-looper clock with wait and sends proximity readings with
 * read. It then checks view text, the next started intent and the rows of the push_up database.
 * The helpers workout and session chain these steps, so a test can begin from a finished session.
 */
package com.games.puchupsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Each job run from the launcher activity, as a user runs it, and the rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PushUpsTest {
	/**
	 * Shadows of the media players the app creates, in creation order; sounds.get(0) is the first
	 * player made in the test.
	 */
	private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

	@Before
	public void listenForSounds() {
		// Set before each test so that players created while activities open are captured too.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
	}

	@Test
	public void homeCreatesBestAndCountsDownToPuchUp() {
		Activity home = Phone.launch().get();
		assertTrue(home instanceof Home);
		assertEquals(0, rows(home).size());
		home.findViewById(R.id.button1).performClick();
		// One of the five countdown seconds has passed, so the button shows the four left as "
		// 00:04", with its leading space.
		wait(1);
		assertEquals(" 00:04", text(home, R.id.button1));
		assertNull(shadowOf(home).peekNextStartedActivity());
		// Together with the first wait this makes five seconds, the end of the countdown.
		wait(4);
		assertTrue(Phone.next(home).get() instanceof Puch_Up);
	}

	@Test
	public void homeOpensOneWorkoutForManyTapsAndNoneWhileLeft() {
		ActivityController<? extends Activity> home = Phone.launch();
		home.get().findViewById(R.id.button1).performClick();
		// A second tap before any time passes must not start a second countdown or workout.
		home.get().findViewById(R.id.button1).performClick();
		wait(2);
		// Paused at second 2 for five seconds, longer than the whole countdown, yet no activity
		// may start while the screen is left.
		home.pause();
		wait(5);
		assertNull(shadowOf(home.get()).peekNextStartedActivity());
		home.resume();
		// Five more seconds after resuming; the second peek returning null shows that the two taps
		// queued only one Puch_Up.
		wait(5);
		assertTrue(Phone.next(home.get()).get() instanceof Puch_Up);
		assertNull(shadowOf(home.get()).peekNextStartedActivity());
	}

	@Test
	public void puchUpTimesTheSessionAndCountsPushUpsWithASound() {
		Activity workout = workout(Phone.launch().get()).get();
		// 125 seconds is 2 minutes and 5 seconds, shown as "02:05".
		wait(125);
		assertEquals("02:05", text(workout, R.id.chronometer));
		read(0);
		assertEquals("1", text(workout, R.id.counter));
		assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());
	}

	@Test
	public void onlyReadingsOfZeroInTheForegroundAreCounted() {
		ActivityController<? extends Activity> workout = workout(Phone.launch().get());
		// Readings of 5 and 0.5 are both ignored; only a reading of exactly 0 counts.
		read(5);
		read(0.5f);
		assertEquals("0", text(workout.get(), R.id.counter));
		workout.pause();
		read(0);
		assertEquals("0", text(workout.get(), R.id.counter));
		workout.resume();
		read(0);
		assertEquals("1", text(workout.get(), R.id.counter));
	}

	@Test
	public void stopStoresTheCountAndOpensResult() {
		// Two push-ups over three seconds, so the extras are "2" and "00:03".
		Activity workout = session(Phone.launch().get(), 2, 3);
		assertEquals(List.of("2"), rows(workout));
		Intent result = shadowOf(workout).peekNextStartedActivity();
		assertEquals(Result.class.getName(), result.getComponent().getClassName());
		assertEquals("2", result.getStringExtra("pushup"));
		assertEquals("00:03", result.getStringExtra("time"));
	}

	@Test
	public void resultShowsTheSessionAndBestScoreAndGoesHome() {
		Activity result = Phone.next(session(Phone.launch().get(), 3, 7)).get();
		assertEquals("3 Push Ups", text(result, R.id.textView1));
		assertEquals("Time : 00:07", text(result, R.id.textView2));
		assertEquals("Your Best Score : 3", text(result, R.id.score));
		result.findViewById(R.id.button1).performClick();
		assertTrue(Phone.next(result).get() instanceof Home);
	}

	@Test
	public void stopWithNoPushUpGivesZero() {
		Activity result = Phone.next(session(Phone.launch().get(), 0, 1)).get();
		assertEquals("0 Push Ups", text(result, R.id.textView1));
		assertEquals("Your Best Score : 0", text(result, R.id.score));
	}

	@Test
	public void bestScoreIsTheNumericHighestOverSessions() {
		Activity result = Phone.next(session(Phone.launch().get(), 9, 1)).get();
		// Scores run 9, 10, 2; the best must be 10, whereas a text comparison would rank "9" above
		// "10".
		for (int pushUps : new int[] {10, 2}) {
			result.findViewById(R.id.button1).performClick();
			result = Phone.next(session(Phone.next(result).get(), pushUps, 1)).get();
		}
		assertEquals("Your Best Score : 10", text(result, R.id.score));
	}

	/** From Home, starts the countdown and opens the workout screen it leads to. */
	private static ActivityController<? extends Activity> workout(Activity home) {
		home.findViewById(R.id.button1).performClick();
		// Five seconds finish the countdown so that Home has started the workout.
		wait(5);
		return Phone.next(home);
	}

	/** From Home, does the given push-ups over the given seconds and presses Stop. */
	private static Activity session(Activity home, int pushUps, int seconds) {
		Activity workout = workout(home).get();
		for (int i = 0; i < pushUps; i++) {
			// Each reading of 0 is one push-up.
			read(0);
		}
		wait(seconds);
		workout.findViewById(R.id.button1).performClick();
		return workout;
	}

	private static void read(float value) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor proximity = sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {value}).build());
	}

	private static void wait(int seconds) {
		// idleFor moves the emulated clock on and runs every task due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<String> rows(Context context) {
		List<String> rows = new ArrayList<>();
		// Opens the same database file the app writes to; ordering by id lists the rows in
		// ascending id order.
		SQLiteDatabase db = context.openOrCreateDatabase("push_up", Context.MODE_PRIVATE, null);
		// Try-with-resources closes the cursor, but the database itself stays open.
		try (Cursor cursor = db.rawQuery("SELECT BEST FROM BEST ORDER BY id", null)) {
			while (cursor.moveToNext()) {
				rows.add(cursor.getString(0));
			}
		}
		return rows;
	}
}
