/*
 * Tests the Setting screen against the "SettingPreference" store. It checks that the manifest
 * launcher opens Setting showing the stored lock and sound flags. It also checks how the lock
 * check box moves from first setup to stopping and starting the service, and how the sound button
 * flips its flag and image.
 */
package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("SettingPreference", 0);

	private int backgroundOf(View view) {
		// Compares the background by its source resource id.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private void toggle(CheckBox lock) {
		lock.performClick();
		// Idling after the click runs posted work, such as the stub ad load, before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherOpensSettingWithStoredLockAndSound() throws Exception {
		// The image is inverted from the flag: sound false must show the "on" drawable.
		prefs.edit().putBoolean("checkboxPref", true).putBoolean("firstvalue", true)
				.putBoolean("sound", false).commit();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Resolves the activity through the launcher intent, as Start does, so the test covers the
		// manifest entry as well.
		Activity setting = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();

		assertTrue(setting instanceof Setting);
		assertTrue(((CheckBox) setting.findViewById(R.id.open_lock_screen)).isChecked());
		assertEquals(R.drawable.on, backgroundOf(setting.findViewById(R.id.voiceof)));
	}

	@Test
	public void firstToggleSetsCombinationThenTogglesStopAndStartTheLock() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		CheckBox lock = setting.findViewById(R.id.open_lock_screen);
		ShadowApplication shadowApp = shadowOf(app);

		// The first toggle, with the lock off, must open MainActivity in "1st" mode to set a
		// combination, start no service, and store "checkboxPref" as true.
		toggle(lock);
		Intent first = shadowApp.getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
		assertEquals("1st", first.getStringExtra("whichactivity"));
		assertNull(shadowApp.getNextStartedService());
		assertTrue(prefs.getBoolean("checkboxPref", false));

		// The second toggle clears the flag and stops the service; the third starts it again.
		toggle(lock);
		assertFalse(prefs.getBoolean("checkboxPref", true));
		assertEquals(Screen_Lock_Door.class.getName(),
				shadowApp.getNextStoppedService().getComponent().getClassName());

		toggle(lock);
		assertEquals(Screen_Lock_Door.class.getName(),
				shadowApp.getNextStartedService().getComponent().getClassName());

		// Each of the three toggles must call show() once on the interstitial.
		assertEquals(3, ShadowLog.getLogsForTag("PublisherInterstitialAd").size());
	}

	@Test
	public void soundButtonFlipsSoundAndItsImage() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		View voice = setting.findViewById(R.id.voiceof);
		// With no sound flag stored, the button starts on the "off" image; each click flips the
		// stored flag and swaps the image.
		assertEquals(R.drawable.off, backgroundOf(voice));

		voice.performClick();
		assertFalse(prefs.getBoolean("sound", true));
		assertEquals(R.drawable.on, backgroundOf(voice));

		voice.performClick();
		assertTrue(prefs.getBoolean("sound", false));
		assertEquals(R.drawable.off, backgroundOf(voice));
	}
}
