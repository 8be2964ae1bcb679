package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.view.View;

/**
 * Common part of the bars: the context they build views with and the view that holds them.
 */
public abstract class BaseBar {
    protected final Context context;
    protected View rootView;

    protected BaseBar(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }
}
