package com.zenralix.security;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zenralix.privacy.service.AppLockServiceStub;

import org.json.JSONArray;
import org.json.JSONObject;

final class LockServiceConnection implements ServiceConnection {
	
	final LBEApplication application;
	LockServiceConnection(final LBEApplication application) {
		this.application = application;
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// Pending locked packages are moved into the service once, on connect, and the stored key
		// is then cleared so the move is not repeated.
		this.application.lockService = AppLockServiceStub.asInterface(service);
		String dbPackages = LBEApplication.prefs.getString(
				"privacy_db_lockpkgname", null);
		if (dbPackages != null) {
			try {
				JSONObject jsObj = new JSONObject(dbPackages);
				// A bad entry stops the loop, and the packages after it are not locked; the lock
				// type and enabled flag are still applied.
				JSONArray arr = jsObj.getJSONArray("packagename");
				for (int i = 0; i < arr.length(); ++i) {
					String string = arr.getString(i);
					this.application.lockService.setPackageLocked(string, true);
				}
			} catch (Exception e) {
			}

			try {
				this.application.lockService.setLockType(LBEApplication.prefs.getInt(
						"privacy_locktype", 0));
				this.application.lockService.setEnabled(LBEApplication.prefs.getBoolean(
						"privacy_lock_enable", false));
			} catch (Exception e) {
			}

			LBEApplication.prefs.edit()
					.putString("privacy_db_lockpkgname", null).commit();
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		try {
			// On disconnect it unbinds, so the service is not bound again automatically;
			// lockService keeps its old proxy.
			this.application.unbindService(this);
		} catch (Exception e) {
		}
	}
}
