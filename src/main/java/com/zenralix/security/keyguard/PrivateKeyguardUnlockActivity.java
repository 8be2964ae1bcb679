package com.zenralix.security.keyguard;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.zenralix.privacy.service.files.importer.FileImporter;
import com.zenralix.privacy.service.provider.LockProviderInit;
import com.zenralix.privacy.ui.PrivacyPrefs;
import com.zenralix.privacy.ui.main.MainActivity;
import com.zenralix.security.LBEApplication;
import com.zenralix.security.keyguard.model.KeyguardConfig;

import java.io.File;

/**
 * The lock screen. extra_setup_type 1-4 sets up a new lock of that type and tells extra_receiver
 * once it is saved; extra_from 3 (from AppLockService) unlocks a locked app, 4 an imported file
 * (the intent's data); otherwise it unlocks the private space and opens MainActivity.
 */
public class PrivateKeyguardUnlockActivity extends AbsKeyGuardActivity {
    int setupType;
    ResultReceiver receiver;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupType = getIntent().getIntExtra("extra_setup_type", 0);
        receiver = getIntent().getParcelableExtra("extra_receiver");
        int from = getIntent().getIntExtra("extra_from", 0);
        if (setupType > 0) {
            setupLock(setupType, 1L, true);
        } else if (from == 4) {
            FileImporter.open(new File(getIntent().getData().getPath()));
            setupFileImport();
        } else {
            LockProviderInit.init(this);
            if (from == 3)
                setUnlockMode(UnlockMode.UNLOCK_APP);
            if (!restoreKeyguard()) {
                handledStop = true;
                finish();
            }
        }
    }

    @Override
    public void onConfigLoaded(KeyguardConfig loaded) {
        if (loaded == null) {
            recordFailure();
            return;
        }
        handledStop = true;
        if (setupType > 0) {
            config.update(loaded);
            LockProviderInit.saveKeyguard(this, config.serialize());
            onKeyguardSaved();
            return;
        }
        if (unlockMode == UnlockMode.UNLOCK_APP) {
            LBEApplication.getInstance().getLockService().hideLockScreen();
        } else if (unlockMode == UnlockMode.UNLOCK_LAUNCHER) {
            PrivacyPrefs.setMode(1L);
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onKeyguardSaved() {
        handledStop = true;
        if (receiver != null)
            receiver.send(RESULT_OK, null);
        finish();
    }

    @Override
    public void onCancelled() {
        if (unlockMode == UnlockMode.UNLOCK_APP)
            LBEApplication.getInstance().getLockService().goHome();
        finish();
    }
}
