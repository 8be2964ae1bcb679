package com.zenralix.privacy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.privacy.service.provider.LockProviderInit;
import com.zenralix.privacy.utility.SystemUtils;
import com.zenralix.security.LBEApplication;
import com.zenralix.security.keyguard.PrivateKeyguardUnlockActivity;
import com.zenralix.security.keyguard.model.KeyguardConfig;
import com.zenralix.security.keyguard.model.KeyguardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    @Test
    public void lockedAppInFrontGetsTheUnlockScreenAndUnlockHidesIt() throws Exception {
        LBEApplication app = (LBEApplication) RuntimeEnvironment.getApplication();
        AppLockService service = Robolectric.buildService(AppLockService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppLockService.class), service.onBind(null));
        app.onCreate();
        ShadowLooper.idleMainLooper();
        IAppLockService binder = app.getLockService();
        assertNotNull("the application binds the service", binder);

        KeyguardConfig config = new KeyguardConfig();
        config.setType(KeyguardType.PASSWD);
        config.setPassword(SystemUtils.sha1Hex("1234"));
        LockProviderInit.saveKeyguard(app, config.serialize());
        binder.setPackageLocked("com.example.locked", true);
        binder.setEnabled(true);

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.locked", "com.example.locked.Main");
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            started = Shadows.shadowOf(app).getNextStartedActivity();
        }
        binder.setEnabled(false);
        assertNotNull("the unlock screen is started", started);
        assertEquals(PrivateKeyguardUnlockActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.locked", service.unlockPackage);

        PrivateKeyguardUnlockActivity screen = Robolectric.buildActivity(PrivateKeyguardUnlockActivity.class, started).setup().get();
        ViewGroup keyguard = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.actionbar_content)).getChildAt(0);
        ((EditText) keyguard.getChildAt(0)).setText("1234");
        keyguard.getChildAt(1).performClick();
        assertTrue(screen.isFinishing());
        assertNull(service.unlockPackage);
    }
}
