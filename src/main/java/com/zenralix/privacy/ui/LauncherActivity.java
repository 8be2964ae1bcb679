package com.zenralix.privacy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenralix.privacy.service.provider.LockProviderInit;
import com.zenralix.security.keyguard.PrivateKeyguardGuideActivity;
import com.zenralix.security.keyguard.PrivateKeyguardUnlockActivity;

/**
 * The launcher entry: sets up a keyguard when there is none, else asks for it.
 */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LockProviderInit.hasKeyguard(this))
            startActivity(new Intent(this, PrivateKeyguardUnlockActivity.class));
        else
            startActivity(new Intent(this, PrivateKeyguardGuideActivity.class));
        finish();
    }
}
