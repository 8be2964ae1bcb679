package com.zenralix.security.keyguard.keyguardviews;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.zenralix.privacy.utility.SystemUtils;
import com.zenralix.security.keyguard.AbsKeyGuardActivity;
import com.zenralix.security.keyguard.model.KeyguardConfig;

/**
 * A numeric password and an OK button. Setup keeps a non-empty entry; unlock compares its SHA-1
 * with the expected config's.
 */
public class PasswordKeyguardView extends AbsKeyguardView {
    final EditText passwordView;

    public PasswordKeyguardView(Context context, AbsKeyGuardActivity host, boolean setup) {
        super(context, host, setup);
        passwordView = new EditText(context);
        passwordView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addView(passwordView);
        addOkButton(passwordView);
    }

    @Override
    void onEntered(String text) {
        if (setup) {
            KeyguardConfig config = new KeyguardConfig();
            config.setPassword(SystemUtils.sha1Hex(text));
            host.onConfigLoaded(config);
        } else {
            verify(SystemUtils.sha1Hex(text).equals(expected().getPassword()));
        }
    }
}
