package com.zenralix.security.keyguard;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Opens the keyguard view's menu under the action-bar item.
 */
final class MenuClickListener implements View.OnClickListener {
    final AbsKeyGuardActivity activity;

    MenuClickListener(AbsKeyGuardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu popup = new PopupMenu(activity, view);
        popup.inflate(activity.keyguardView.getMenuResource());
        popup.show();
    }
}
