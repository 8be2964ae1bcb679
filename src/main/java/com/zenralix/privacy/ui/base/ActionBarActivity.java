package com.zenralix.privacy.ui.base;

import android.app.Activity;
import android.os.Bundle;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.security.ui.widgets.ActionBarView;

/**
 * An activity whose content sits under the app's action bar.
 */
public abstract class ActionBarActivity extends Activity {
    private ActionBarView actionBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.widget_action_bar);
        actionBarView = new ActionBarView(this);
        actionBarView.setTitleRes(R.string.app_name);
    }

    @Override
    public void setContentView(int layoutResID) {
        actionBarView.setContentLayoutRes(layoutResID);
    }

    public final ActionBarView getActionBarView() {
        return actionBarView;
    }
}
