package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Registered by Lock_Start for ACTION_TIME_TICK: sets the time and date again each minute.
 */
public class Change_Time_Receiver extends BroadcastReceiver {

	private Time_Date_Setting timeDateSetting;

	public Change_Time_Receiver(TextView time_dis, TextView date_viewer) {
		timeDateSetting = new Time_Date_Setting(time_dis, date_viewer);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		timeDateSetting.setTimeAndDate();
	}
}
