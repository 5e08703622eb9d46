package com.dorlalio.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SetAlarmService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
