package com.zenralix.privacy.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.preference.PreferenceManager;

import com.zenralix.privacy.ui.LauncherActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SystemUtils {
	public static String sha1Hex(String text) {
		try {
			// Returns an empty string if SHA-1 or UTF-8 is unavailable.
			MessageDigest messageDigest = MessageDigest.getInstance("sha-1");
			messageDigest.update(text.getBytes("utf-8"));
			byte[] digest = messageDigest.digest();

			BigInteger bigInt = new BigInteger(1, digest);

			// The width is twice the digest length, so leading zeros are kept; a 20-byte SHA-1
			// digest gives exactly 40 hex characters.
			return String.format(null, "%0" + (digest.length<<1) + "x", new Object[] { bigInt }).toLowerCase();
		} catch (NoSuchAlgorithmException e) {
		} catch (UnsupportedEncodingException e) {
		}
		
		return "";
	}
	
	public static boolean hasFrontCamera() {
		// Camera enumeration needs Gingerbread; older devices and any enumeration error report no
		// front camera.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			try {
				for( int i = 0; i < Camera.getNumberOfCameras(); ++i ) {
		           Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		           Camera.getCameraInfo( i, cameraInfo );
		           if( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT )
		               return true;
		        }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public static boolean toggleLauncherVisibility(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Flips the stored flag; the new value decides whether the launcher component is disabled,
		// and it is returned.
		boolean hide = !prefs.getBoolean("pref_hideself", false);
		PackageManager pm = context.getPackageManager();
		ComponentName componentName = new ComponentName(context.getPackageName(), LauncherActivity.class.getName());
		if(hide) {
			pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		}
		else {
			pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		try {
			editor.putBoolean("pref_hideself", hide); 
		}
		finally {
			// The commit runs in finally, so the editor is committed even if putBoolean throws.
			editor.commit();
		}
		return hide;
	}
}
