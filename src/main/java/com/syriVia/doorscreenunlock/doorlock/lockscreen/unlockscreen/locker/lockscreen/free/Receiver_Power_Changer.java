/*
 * Updates a battery indicator from ACTION_BATTERY_CHANGED broadcasts, writing into views handed in
 * by the caller. The level is shown as text and mapped to one of ten images. While
 * Utility.isConnected reports true, a power icon is shown and an animated background plays unless
 * the level is 100.
 */
package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Receiver_Power_Changer extends BroadcastReceiver {

	Context context;
	private ImageView powerSwitch;
	private RelativeLayout batteryLayout;
	private TextView display_pow_tv;
	CountDownTimer object;
	private int[] imageArray = { R.drawable.batry_1, R.drawable.batry_2,
			R.drawable.batry_3, R.drawable.batry_4, R.drawable.batry_5,
			R.drawable.batry_6, R.drawable.batry_7, R.drawable.batry_8,
			R.drawable.batry_9, R.drawable.batry_10 };

	/**
	 * Holds the caller's views; the receiver writes into them on every broadcast, so it must be
	 * unregistered before they go away.
	 */
	public Receiver_Power_Changer(TextView display_pow_tv,
			RelativeLayout batteryLayout, ImageView powerSwitch) {
		this.display_pow_tv = display_pow_tv;
		this.batteryLayout = batteryLayout;
		this.powerSwitch = powerSwitch;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
			// A missing level extra reads as 0, which maps to the first image.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			display_pow_tv.setText(level + "%");
			int imageIndex = level / 10;
			// levels 10..100 map to images 0..9; below 10 stays on the first image
			if (level >= 10) {
				// Example: level 57 gives 57/10 - 1 = 4, batry_5; level 100 gives 9, batry_10;
				// level 9 stays at 0.
				imageIndex = (level / 10) - 1;
			}

			if (Utility.isConnected(context)) {
				powerSwitch.setVisibility(View.VISIBLE);

				if (level == 100) {
					batteryLayout.setBackgroundResource(R.drawable.batry_10);
				} else {

					// Restarts the frame animation on each broadcast while below 100.
					animationFunction();

				}

			} else {
				powerSwitch.setVisibility(View.GONE);
				batteryLayout.setBackgroundResource(imageArray[imageIndex]);
			}

		}

	}

	void animationFunction() {
		
		batteryLayout.setBackgroundResource(R.anim.movie);
		// The cast relies on R.anim.movie inflating to an AnimationDrawable.
		AnimationDrawable anim = (AnimationDrawable) batteryLayout
				.getBackground();
		anim.start();
		
	}

}
