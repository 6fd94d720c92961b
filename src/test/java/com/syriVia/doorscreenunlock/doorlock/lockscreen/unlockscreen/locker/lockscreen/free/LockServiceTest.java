/*
 * Tests the lock service's screen-off hook and the boot receiver found through the manifest. The
 * first test creates Screen_Lock_Door and sends ACTION_SCREEN_OFF. It expects Lock_Start to start
 * with FLAG_ACTIVITY_NEW_TASK, and expects nothing to start once destroy has unregistered the
 * receiver. The second test expects the boot receiver to start the service only after
 * "checkboxPref" is true.
 */
package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);

	/**
	 * Broadcasts are delivered on the main looper, so idling it runs the receiver before the
	 * caller checks started activities.
	 */
	private void screenOff() {
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void screenOffShowsTheLockOnlyWhileTheServiceRuns() {
		ServiceController<Screen_Lock_Door> service = Robolectric.buildService(Screen_Lock_Door.class).create();
		screenOff();
		Intent shown = shadowApp.getNextStartedActivity();
		assertEquals(Lock_Start.class.getName(), shown.getComponent().getClassName());
		assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// onDestroy unregisters the receiver, so the following screen-off must start nothing.
		service.destroy();
		screenOff();
		assertNull(shadowApp.getNextStartedActivity());
	}

	@Test
	public void bootStartsTheServiceOnlyWhenTheLockIsOn() throws Exception {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(boot, 0);
		// Exactly one receiver must answer boot; it is found by the manifest rather than by class
		// name, and is built through its no-argument constructor.
		assertEquals(1, found.size());
		BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(found.get(0).activityInfo.name)
				.getDeclaredConstructor().newInstance();

		// With no "checkboxPref" stored yet, no service may start.
		receiver.onReceive(app, boot);
		assertNull(shadowApp.getNextStartedService());

		app.getSharedPreferences("SettingPreference", 0).edit().putBoolean("checkboxPref", true).commit();
		receiver.onReceive(app, boot);
		assertEquals(Screen_Lock_Door.class.getName(),
				shadowApp.getNextStartedService().getComponent().getClassName());
	}
}
