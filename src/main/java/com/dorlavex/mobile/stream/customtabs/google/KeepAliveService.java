/*
 * A bound service whose only work is to hand every binding client the same static, empty Binder
 * and log each bind.
 */
package com.dorlavex.mobile.stream.customtabs.google;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dorlavex.mobile.util.Ln;

public class KeepAliveService extends Service {
	private static final Binder sBinder = new Binder();

	@Override
	public IBinder onBind(Intent intent) {
		Ln.d("KeepAliveService onBind");
		return sBinder;
	}
}
