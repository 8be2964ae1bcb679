package com.zenralix.privacy.ui.main;

import android.os.Bundle;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.privacy.ui.base.ActionBarActivity;
import com.zenralix.privacy.ui.base.PrivacyMode;

/**
 * The private space's main screen, shown once it is unlocked.
 */
public class MainActivity extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PrivacyMode.onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PrivacyMode.onActivityStopped(this);
    }
}
