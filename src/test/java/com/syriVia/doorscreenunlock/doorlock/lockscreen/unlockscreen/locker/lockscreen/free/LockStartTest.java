/*
 * Drives Lock_Start through its clock, key handling, return to the front, dial combination,
 * battery display and interstitial count. open() keeps the controller in a field so a test can
 * destroy the activity later. It idles the main looper so that work posted during creation runs.
 * Dials are set on four seek bars and checked by touching the handle image. Delays take effect
 * only when idle moves the looper clock forward.
 */
package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockStartTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<Lock_Start> controller;

	@Before
	public void registerMedia() {
		// Empty media info for any data source lets the lock screen's media players be created and
		// prepared without real audio.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	private Lock_Start open() {
		controller = Robolectric.buildActivity(Lock_Start.class).setup();
		Lock_Start lock = controller.get();
		// Duration.ZERO runs work already queued, such as the stub interstitial load, without
		// advancing the clock.
		idle(Duration.ZERO);
		return lock;
	}

	private void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/**
	 * dials needs at least four values; seekBar1 to seekBar4 take dials[0] to dials[3], and a
	 * single ACTION_DOWN on the handle starts the check.
	 */
	private void touchHandle(Lock_Start lock, int... dials) {
		int[] ids = { R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4 };
		for (int i = 0; i < 4; i++) {
			((SeekBar) lock.findViewById(ids[i])).setProgress(dials[i]);
		}
		lock.findViewById(R.id.lock_opner_iv)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	private void assertTimeAndDate(Lock_Start lock) {
		// Matches the "hh:mm" pattern of Time_Date_Setting, so "07:05" passes and "7:05" fails.
		assertTrue(((TextView) lock.findViewById(R.id.view_time)).getText().toString().matches("\\d\\d:\\d\\d"));
		assertFalse(((TextView) lock.findViewById(R.id.view_date)).getText().toString().isEmpty());
	}

	@Test
	public void showsTimeFullScreenSwallowsKeysAndComesBackToFront() {
		Lock_Start lock = open();
		assertTimeAndDate(lock);
		assertTrue((lock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		((TextView) lock.findViewById(R.id.view_time)).setText("");
		((TextView) lock.findViewById(R.id.view_date)).setText("");
		// The views were emptied first, so text appearing again proves that the registered tick
		// receiver refilled them.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle(Duration.ZERO);
		assertTimeAndDate(lock);

		// The home key must be consumed, and back must not finish the lock.
		assertTrue(lock.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		lock.onBackPressed();
		assertFalse(lock.isFinishing());

		// With another app's task in front, onPause is expected to finish the lock and start
		// Lock_Start again.
		ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
		other.baseActivity = new ComponentName("other.app", "other.app.Home");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(other));
		lock.onPause();
		assertTrue(lock.isFinishing());
		assertEquals(Lock_Start.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// Destroying must release all three media players, leaving each in the END state.
		controller.destroy();
		for (MediaPlayer player : new MediaPlayer[] { lock.mediaPlayer, lock.mediaPlayer1, lock.mediaPlayer2 }) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}

	@Test
	public void handleUnlocksOnlyOnTheStoredCombination() {
		app.getSharedPreferences("AUTHENTICATION_FILE_NAME", 0).edit().putInt("firstSeekBar", 1)
				.putInt("secondSeekBar", 2).putInt("thirldSeekBar", 3).putInt("fourSeekBar", 4).commit();
		Lock_Start lock = open();

		// Stored 1,2,3,4 against entered 1,2,3,5 mismatches on the last dial; even after two
		// seconds the activity must not finish.
		touchHandle(lock, 1, 2, 3, 5);
		assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
		// Two seconds of looper time lets any delayed finish run before the check.
		idle(Duration.ofSeconds(2));
		assertFalse(lock.isFinishing());

		touchHandle(lock, 1, 2, 3, 4);
		assertEquals("Password Match", ShadowToast.getTextOfLatestToast());
		idle(Duration.ofSeconds(2));
		assertTrue(lock.isFinishing());
	}

	private void battery(int level, int plugged) {
		// A sticky broadcast reaches the registered receivers and any later sticky read, such as
		// Utility.isConnected.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
		idle(Duration.ZERO);
	}

	@Test
	public void batteryShowsLevelAndChargingState() {
		Lock_Start lock = open();
		View level = lock.findViewById(R.id.image_Battery);
		View power = lock.findViewById(R.id.power_switch_iv);

		// Level 45 while unplugged must read "45%", use batry_4 and hide the charging icon.
		battery(45, 0);
		assertEquals("45%", ((TextView) lock.findViewById(R.id.view_power)).getText().toString());
		assertEquals(R.drawable.batry_4, shadowOf(level.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, power.getVisibility());

		// Once plugged, the charging icon shows and the level background becomes a running
		// animation; level 100 on AC must settle on batry_10.
		battery(50, BatteryManager.BATTERY_PLUGGED_AC);
		assertEquals(View.VISIBLE, power.getVisibility());
		assertTrue(((AnimationDrawable) level.getBackground()).isRunning());

		battery(100, BatteryManager.BATTERY_PLUGGED_AC);
		assertEquals(R.drawable.batry_10, shadowOf(level.getBackground()).getCreatedFromResId());
	}

	@Test
	public void interstitialShowsOnlyOnTheLockScreenAfterTheFourthUnlock() {
		// unlockCount is static and outlives each activity, so it is reset to keep earlier tests
		// from shifting the count.
		Lock_Start.unlockCount = 0;
		for (int unlock = 0; unlock < 4; unlock++) {
			Lock_Start lock = open();
			assertTrue(ShadowLog.getLogsForTag("PublisherInterstitialAd").isEmpty());
			// No combination is stored in this test, so all-zero dials are expected to unlock.
			touchHandle(lock, 0, 0, 0, 0);
			idle(Duration.ofSeconds(2));
			assertTrue(lock.isFinishing());
		}
		// The fifth opening, after four unlocks, must call show() once, which the ad class logs
		// under its tag.
		open();
		assertEquals(1, ShadowLog.getLogsForTag("PublisherInterstitialAd").size());
	}
}
