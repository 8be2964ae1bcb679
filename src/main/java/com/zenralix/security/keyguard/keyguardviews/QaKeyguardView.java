package com.zenralix.security.keyguard.keyguardviews;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.privacy.utility.SystemUtils;
import com.zenralix.security.keyguard.AbsKeyGuardActivity;
import com.zenralix.security.keyguard.model.KeyguardConfig;

/**
 * A security question and its answer. With no question given (setup), tapping the question picks
 * one of the preset questions; unlock compares the answer's SHA-1 with the expected config's.
 */
public class QaKeyguardView extends AbsKeyguardView {
    final TextView questionView;
    final String[] questions;
    final ArrayAdapter<String> questionAdapter;
    final EditText answerView;

    public QaKeyguardView(Context context, AbsKeyGuardActivity host, String question) {
        super(context, host, question == null);
        questions = context.getResources().getStringArray(R.array.keyguard_questions);
        questionAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, questions);
        questionView = new TextView(context);
        questionView.setText(question == null ? questions[0] : question);
        if (question == null)
            questionView.setOnClickListener(new QuestionPickerClickListener(this));
        addView(questionView);
        answerView = new EditText(context);
        addView(answerView);
        addOkButton(answerView);
    }

    @Override
    void onEntered(String answer) {
        if (setup) {
            KeyguardConfig config = new KeyguardConfig();
            config.setQuestion(questionView.getText().toString(), SystemUtils.sha1Hex(answer));
            host.onConfigLoaded(config);
        } else {
            verify(SystemUtils.sha1Hex(answer).equals(expected().getAnswer()));
        }
    }
}
