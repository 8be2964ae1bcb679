/*
 * Handles a tap in the question-picker list. The question at the tapped position fills the
 * keyguard's question field, and the picker dialog closes.
 */
package com.zenralix.security.keyguard.keyguardviews;

import android.view.View;
import android.widget.AdapterView;

import com.zenralix.security.ui.widgets.BaseAlertDialog;

final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final BaseAlertDialog dialog;
    final QuestionPickerClickListener owner;

    QuestionItemClickListener(QuestionPickerClickListener owner, BaseAlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes questions directly, so the adapter's rows must follow that array's
        // order.
        owner.keyguardView.questionView.setText(owner.keyguardView.questions[position]);
        dialog.dismiss();
    }
}
