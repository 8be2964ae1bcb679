/*
 * Abstract LinearLayout base with only the (Context, AttributeSet) constructor, which is the one
 * layout XML inflation uses.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseFileListView extends LinearLayout {

    public BaseFileListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
