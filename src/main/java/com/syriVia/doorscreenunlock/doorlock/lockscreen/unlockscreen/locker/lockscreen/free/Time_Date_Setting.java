package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fills the lock screen's clock with the time of day and its small line with the weekday and date.
 */
public class Time_Date_Setting {

	private TextView time_dis;
	private TextView date_viewer;

	public Time_Date_Setting(TextView time_dis, TextView date_viewer) {
		this.time_dis = time_dis;
		this.date_viewer = date_viewer;
	}

	public void setTimeAndDate() {
		Date now = new Date();
		time_dis.setText(new SimpleDateFormat("hh:mm", Locale.getDefault()).format(now));
		date_viewer.setText(new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now));
	}
}
