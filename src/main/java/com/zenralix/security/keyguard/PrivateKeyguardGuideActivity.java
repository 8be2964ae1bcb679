/*
 * Lets the user pick a pattern or a password lock when none exists, and closes at once if
 * LockProviderInit reports a keyguard. The click listeners handle the choice. resultReceiver posts
 * its callbacks to a main-looper handler, so results arrive on the UI thread.
 */
package com.zenralix.security.keyguard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.privacy.service.provider.LockProviderInit;
import com.zenralix.privacy.ui.base.ActionBarActivity;

public class PrivateKeyguardGuideActivity extends ActionBarActivity {

    ResultReceiver resultReceiver;

    public PrivateKeyguardGuideActivity() {
        this.resultReceiver = new GuideResultReceiver(this, new Handler(Looper.getMainLooper()));
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (LockProviderInit.hasKeyguard(this)) {
            this.finish();
        }
        else {
            this.setContentView(R.layout.keyguard_guide);
            this.findViewById(R.id.pattern).setOnClickListener(new PatternClickListener(this));
            this.findViewById(R.id.password).setOnClickListener(new PasswordClickListener(this));
        }
    }
}
