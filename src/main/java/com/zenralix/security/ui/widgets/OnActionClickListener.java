package com.zenralix.security.ui.widgets;

public interface OnActionClickListener {
    void onActionClick(BottomBarItem item);
}
