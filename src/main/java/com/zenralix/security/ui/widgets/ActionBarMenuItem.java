package com.zenralix.security.ui.widgets;

/**
 * An action bar item that shows an icon.
 */
public final class ActionBarMenuItem extends ActionBarItem {
    ActionBarMenuItem(ActionBarView bar) {
        super(bar);
    }

    public final void setIcon(int resId) {
        view.setImageResource(resId);
    }
}
