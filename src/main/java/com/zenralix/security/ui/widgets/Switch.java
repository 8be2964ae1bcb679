package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list row's on/off switch.
 */
public class Switch extends android.widget.Switch {
    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
