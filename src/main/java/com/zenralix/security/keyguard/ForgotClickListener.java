package com.zenralix.security.keyguard;

import android.view.View;

import com.zenralix.security.keyguard.keyguardviews.QaKeyguardView;

/**
 * "Forgot": swaps the lock for its security question.
 */
final class ForgotClickListener implements View.OnClickListener {
    final AbsKeyGuardActivity activity;

    ForgotClickListener(AbsKeyGuardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.keyguardView.cancel();
        activity.keyguardView = new QaKeyguardView(activity, activity, activity.config.getQuestion());
        activity.keyguardView.startUnlock();
    }
}
