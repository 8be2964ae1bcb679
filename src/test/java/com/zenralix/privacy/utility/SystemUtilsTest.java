package com.zenralix.privacy.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zenralix.privacy.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {
    @Test
    public void sha1HexKeepsLeadingZeros() {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SystemUtils.sha1Hex("abc"));
        assertEquals(40, SystemUtils.sha1Hex("").length());
    }

    @Test
    public void toggleLauncherVisibilityHidesAndShowsTheLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName launcher = new ComponentName(context, LauncherActivity.class);
        PackageManager pm = context.getPackageManager();
        assertTrue(SystemUtils.toggleLauncherVisibility(context));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(launcher));
        assertFalse(SystemUtils.toggleLauncherVisibility(context));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(launcher));
    }
}
