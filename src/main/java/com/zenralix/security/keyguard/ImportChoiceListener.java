package com.zenralix.security.keyguard;

import android.content.DialogInterface;
import android.view.View;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.security.keyguard.keyguardviews.PasswordKeyguardView;
import com.zenralix.security.keyguard.keyguardviews.PatternKeyguardView;
import com.zenralix.security.keyguard.keyguardviews.QaKeyguardView;
import com.zenralix.security.keyguard.model.KeyguardConfig;
import com.zenralix.security.ui.widgets.AlertDialogBuilder;

import java.util.ArrayList;

/**
 * Lets the user pick which of the imported file's locks to enter: the labels are in the order
 * Pattern, PIN, QA, each present only when the import config has that lock.
 */
final class ImportChoiceListener implements View.OnClickListener {
    final AbsKeyGuardActivity activity;
    final ArrayList<String> labels;
    final KeyguardConfig importConfig;

    ImportChoiceListener(AbsKeyGuardActivity activity, ArrayList<String> labels, KeyguardConfig importConfig) {
        this.activity = activity;
        this.labels = labels;
        this.importConfig = importConfig;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialogBuilder(activity).setSingleChoiceItems(labels.toArray(new CharSequence[0]), -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String label = labels.get(which);
                activity.keyguardView.cancel();
                if (label.equals(activity.getString(R.string.Keyguard_Pattern)))
                    activity.keyguardView = new PatternKeyguardView(activity, activity, false, false, importConfig.getPatternSize());
                else if (label.equals(activity.getString(R.string.Keyguard_Pin)))
                    activity.keyguardView = new PasswordKeyguardView(activity, activity, false);
                else
                    activity.keyguardView = new QaKeyguardView(activity, activity, importConfig.getQuestion());
                activity.keyguardView.startUnlock();
            }
        }).create().show();
    }
}
