package com.zenralix.security.ui.widgets;

import android.view.View;
import android.widget.Button;

/**
 * A button of the bottom bar; its state is whether it takes clicks.
 */
public class BottomBarItem implements View.OnClickListener {
    final Button view;
    private boolean state = true;
    private OnActionClickListener listener;

    BottomBarItem(BottomBarView bar) {
        view = new Button(bar.getContext());
        view.setOnClickListener(this);
    }

    public final boolean getState() {
        return state;
    }

    public final void applyState(boolean enabled) {
        state = enabled;
        view.setEnabled(enabled);
    }

    public final void setText(int resId) {
        view.setText(resId);
    }

    public final void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null)
            listener.onActionClick(this);
    }
}
