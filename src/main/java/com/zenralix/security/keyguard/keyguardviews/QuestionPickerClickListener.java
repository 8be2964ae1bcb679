package com.zenralix.security.keyguard.keyguardviews;

import android.view.View;
import android.widget.ListView;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.security.ui.widgets.AlertDialogBuilder;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

final class QuestionPickerClickListener implements android.view.View.OnClickListener {
    final QaKeyguardView keyguardView;

    QuestionPickerClickListener(QaKeyguardView keyguardviewqa) {
        keyguardView = keyguardviewqa;
    }

    @Override
    public final void onClick(View view) {
        // Each click builds a new dialog and list over the shared questionAdapter, and the item
        // listener dismisses the dialog after a pick.
        BaseAlertDialog basealertdialog = (new AlertDialogBuilder(keyguardView.context)).setMessageRes(R.string.Keyguard_Select_Question).create();
        ListView listview = new ListView(keyguardView.context);
        listview.setAdapter(keyguardView.questionAdapter);
        listview.setOnItemClickListener(new QuestionItemClickListener(this, basealertdialog));
        basealertdialog.setCustomView(listview);
        basealertdialog.show();
    }
}
