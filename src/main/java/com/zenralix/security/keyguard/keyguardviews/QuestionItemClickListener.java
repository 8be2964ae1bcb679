package com.zenralix.security.keyguard.keyguardviews;

import android.view.View;
import android.widget.AdapterView;

import com.zenralix.security.ui.widgets.BaseAlertDialog;

final class QuestionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BaseAlertDialog dialog;
    final QuestionPickerClickListener owner;

    QuestionItemClickListener(QuestionPickerClickListener questionpickerclicklistener, BaseAlertDialog basealertdialog) {
        owner = questionpickerclicklistener;
        dialog = basealertdialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The row position indexes questions directly, so the adapter's rows must be in the same
        // order as that array.
        owner.keyguardView.questionView.setText(owner.keyguardView.questions[i]);
        dialog.dismiss();
    }
}
