package com.zenralix.security.keyguard.keyguardviews;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.security.keyguard.AbsKeyGuardActivity;
import com.zenralix.security.keyguard.model.KeyguardConfig;

/**
 * One way of entering a keyguard, shown as the lock screen's content. In unlock mode a right entry
 * hands the host the config it checked against and a wrong one hands it null; in setup mode the
 * entry goes to the host as a new config holding just the entered key.
 */
public abstract class AbsKeyguardView extends LinearLayout {
    public final Context context;
    final AbsKeyGuardActivity host;
    boolean setup;

    AbsKeyguardView(Context context, AbsKeyGuardActivity host, boolean setup) {
        super(context);
        this.context = context;
        this.host = host;
        this.setup = setup;
        setOrientation(VERTICAL);
    }

    public int getMenuResource() {
        return 0;
    }

    public void setInputEnabled(boolean enabled) {
        setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setEnabled(enabled);
    }

    public void startUnlock() {
        setup = false;
        host.setContentView(this);
    }

    public void startSetup() {
        setup = true;
        host.setContentView(this);
    }

    public void cancel() {
    }

    /**
     * Adds an OK button that clears field and hands its text to onEntered; an empty entry, or one
     * made while input is disabled, is ignored.
     */
    final void addOkButton(final EditText field) {
        Button ok = new Button(context);
        ok.setText(R.string.private_ok);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = field.getText().toString();
                if (!isEnabled() || text.length() == 0)
                    return;
                field.setText("");
                onEntered(text);
            }
        });
        addView(ok);
    }

    void onEntered(String text) {
    }

    final KeyguardConfig expected() {
        return host.getKeyguardConfig();
    }

    final void verify(boolean matches) {
        host.onConfigLoaded(matches ? expected() : null);
    }
}
