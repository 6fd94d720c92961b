/*
 * Tests the combination screen MainActivity in the two modes picked by the "whichactivity" extra.
 * "1st" sets a first four-dial combination, and "2nd" replaces it after the old one is entered.
 * Each entry sets the four seek bars and taps tv_iv1. A combination reaches the
 * "AUTHENTICATION_FILE_NAME" store only after the same dials are entered twice. A third test
 * covers starting the lock service and closing on a phone call.
 */
package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences combination = app.getSharedPreferences("AUTHENTICATION_FILE_NAME", 0);

	@Before
	public void registerMedia() {
		// Empty media info for any data source keeps the screen's media players from failing.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	private MainActivity open(String which) {
		// The extra selects the mode: "1st" for first setup, "2nd" for a change.
		return Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).putExtra("whichactivity", which)).setup().get();
	}

	/**
	 * A single entry means setting the four dials and tapping tv_iv1; dials needs four values.
	 */
	private void enter(MainActivity screen, int... dials) {
		int[] ids = { R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4 };
		for (int i = 0; i < 4; i++) {
			((SeekBar) screen.findViewById(ids[i])).setProgress(dials[i]);
		}
		screen.findViewById(R.id.tv_iv1).performClick();
	}

	private void assertStored(int... dials) {
		// A default of -1 tells a missing key apart from a stored 0; the key spellings must match
		// what the screens write.
		assertEquals(dials[0], combination.getInt("firstSeekBar", -1));
		assertEquals(dials[1], combination.getInt("secondSeekBar", -1));
		assertEquals(dials[2], combination.getInt("thirldSeekBar", -1));
		assertEquals(dials[3], combination.getInt("fourSeekBar", -1));
	}

	@Test
	public void firstCombinationIsStoredOnceConfirmedAndStartsOverOnMismatch() {
		MainActivity screen = open("1st");
		// The entries 1,2,3,4 and 1,2,3,5 differ, so nothing is stored, and the next pair 5,6,7,8
		// twice starts a fresh attempt.
		enter(screen, 1, 2, 3, 4);
		enter(screen, 1, 2, 3, 5);
		assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
		assertFalse(combination.contains("firstSeekBar"));

		enter(screen, 5, 6, 7, 8);
		enter(screen, 5, 6, 7, 8);
		assertEquals("Password Match", ShadowToast.getTextOfLatestToast());
		assertStored(5, 6, 7, 8);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void changeNeedsTheOldCombinationThenStoresTheConfirmedNewOne() {
		combination.edit().putInt("firstSeekBar", 1).putInt("secondSeekBar", 2)
				.putInt("thirldSeekBar", 3).putInt("fourSeekBar", 4).commit();
		MainActivity screen = open("2nd");
		// The lock is off in Setting, so opening this screen does not start the lock service.
		assertNull(shadowOf(app).getNextStartedService());

		// A wrong old combination 0,0,0,0 is refused; the old 1,2,3,4 then opens the change, and
		// the new 9,8,7,6 must be entered twice.
		enter(screen, 0, 0, 0, 0);
		assertEquals("Old Password Not Match", ShadowToast.getTextOfLatestToast());
		enter(screen, 1, 2, 3, 4);
		enter(screen, 9, 8, 7, 6);
		enter(screen, 9, 8, 7, 6);
		assertEquals("Your New Combination Lock has been set", ShadowToast.getTextOfLatestToast());
		assertStored(9, 8, 7, 6);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void callGoingOffHookClosesTheScreenWhileTheLockIsOn() {
		// With the lock on, opening the screen is expected to start Screen_Lock_Door.
		app.getSharedPreferences("SettingPreference", 0).edit().putBoolean("checkboxPref", true).commit();
		MainActivity screen = open("1st");
		assertEquals(Screen_Lock_Door.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Setting the call state on the shadow telephony manager notifies the registered
		// listeners, so the screen must already be finishing without idling.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(screen.isFinishing());
	}
}
