/*
 * Checks the door-theme chooser from tap to display. For each of the four theme buttons it opens a
 * fresh chooser, taps the button, and expects the index plus one stored under "selecttheme" and
 * the chooser finishing. It then opens the combination screen and the lock screen, and expects
 * both door images to come from the drawable paired by index in the doors array.
 */
package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DoorThemeTest {

	/**
	 * Compares the drawable resource id the image was created from, not the pixels.
	 */
	private int imageOf(Activity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void eachThemeTapIsStoredAndShownByBothDoorScreens() {
		// Supplies empty media info for any data source, so media players created by the screens
		// do not fail for lack of registered media.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SettingPreference", 0);
		int[] themes = { R.id.theme_glass, R.id.theme_glass1, R.id.theme_glass2, R.id.theme_glass3 };
		int[] doors = { R.drawable.door_image, R.drawable.door_image1, R.drawable.door_image2, R.drawable.door_image3 };
		for (int i = 0; i < 4; i++) {
			Multuple_Door_Theme chooser = Robolectric.buildActivity(Multuple_Door_Theme.class).setup().get();
			chooser.findViewById(themes[i]).performClick();
			// The stored value is one-based: themes[0] gives 1 and themes[3] gives 4.
			assertEquals(i + 1, prefs.getInt("selecttheme", 0));
			assertTrue(chooser.isFinishing());

			// Only the door image of the "1st" mode is checked here.
			MainActivity main = Robolectric.buildActivity(MainActivity.class,
					new Intent().putExtra("whichactivity", "1st")).setup().get();
			assertEquals(doors[i], imageOf(main, R.id.new_door));
			assertEquals(doors[i], imageOf(Robolectric.buildActivity(Lock_Start.class).setup().get(), R.id.view_door_iv));
		}
	}
}
