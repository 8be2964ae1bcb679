package com.zenralix.security.ui.widgets;

import android.view.View;
import android.widget.ImageButton;

/**
 * A square button in the action bar's action area. The menu item keeps the menu resource it opens.
 */
public class ActionBarItem {
    final ImageButton view;
    int menuRes;

    ActionBarItem(ActionBarView bar) {
        view = new ImageButton(bar.getContext());
    }

    public final void setMenu(int menuRes) {
        this.menuRes = menuRes;
    }

    public final void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public final View getView() {
        return view;
    }

    public final int getMenu() {
        return menuRes;
    }
}
