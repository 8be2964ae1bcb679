/*
 * Opens a dialog for picking a security question when its view is clicked. Each click builds a new
 * dialog holding a ListView backed by the keyguard view's shared question adapter. Item taps go to
 * a listener that writes the choice back and dismisses that same dialog.
 */
package com.zenralix.security.keyguard.keyguardviews;

import android.view.View;
import android.widget.ListView;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.security.ui.widgets.AlertDialogBuilder;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

final class QuestionPickerClickListener implements View.OnClickListener {
    final QaKeyguardView keyguardView;

    QuestionPickerClickListener(QaKeyguardView keyguardView) {
        this.keyguardView = keyguardView;
    }

    @Override
    public final void onClick(View view) {
        BaseAlertDialog dialog = (new AlertDialogBuilder(keyguardView.context)).setMessageRes(R.string.Keyguard_Select_Question).create();
        ListView list = new ListView(keyguardView.context);
        list.setAdapter(keyguardView.questionAdapter);
        list.setOnItemClickListener(new QuestionItemClickListener(this, dialog));
        dialog.setCustomView(list);
        dialog.show();
    }
}
