/*
 * Base lock screen that puts one keyguard view under an action bar. The view comes from
 * restoreKeyguard (unlock with the first stored config), setupLock (create a lock of a numeric
 * type) or setupFileImport (unlock an imported file's lock). The lockout hooks from
 * AbsForceCrackActivity are mapped onto the view's input state and the action-bar message. An NFC
 * tag broadcast is received between onResume and onPause, and handleNfcConfig saves a config only
 * for lockId 1. onStop cancels the view and reports onCancelled unless handledStop is set.
 */
package com.zenralix.security.keyguard;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.privacy.service.files.importer.FileImporter;
import com.zenralix.privacy.service.provider.LockProviderInit;
import com.zenralix.privacy.ui.base.PrivacyMode;
import com.zenralix.security.keyguard.keyguardviews.AbsKeyguardView;
import com.zenralix.security.keyguard.keyguardviews.FaceKeyguardView;
import com.zenralix.security.keyguard.keyguardviews.PasswordKeyguardView;
import com.zenralix.security.keyguard.keyguardviews.PatternKeyguardView;
import com.zenralix.security.keyguard.keyguardviews.QaKeyguardView;
import com.zenralix.security.keyguard.model.KeyguardConfig;
import com.zenralix.security.keyguard.model.KeyguardType;
import com.zenralix.security.ui.widgets.ActionBarItem;
import com.zenralix.security.ui.widgets.ActionBarMenuItem;
import com.zenralix.security.ui.widgets.ActionBarView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsKeyGuardActivity extends AbsForceCrackActivity {

    /**
     * Stays -1 until setupLock copies the stored config's limit.
     */
    int retryLimit = -1;
    protected ActionBarView actionBarHelper;
    KeyguardConfig config;
    AbsKeyguardView keyguardView;
    private BroadcastReceiver nfcReceiver;
    private boolean backPressed;
    long lockId;
    /**
     * Raw list of KeyguardConfig from KeyguardStore; restoreKeyguard uses the first element.
     */
    List unlockOptions;
    /**
     * While false, onStop reports cancellation; nothing in this class sets it to true.
     */
    boolean handledStop;
    UnlockMode unlockMode;
    /**
     * Created in onCreate; updateMenu and setupLock load the view's menu resource into it.
     */
    ActionBarItem menu;

    public AbsKeyGuardActivity() {
        this.unlockOptions = new ArrayList();
        this.handledStop = false;
        this.nfcReceiver = new NfcTagReceiver(this);
    }

    /**
     * Static so the NFC receiver can call it; any lockId other than 1 is ignored.
     */
    static void handleNfcConfig(final AbsKeyGuardActivity activity, final KeyguardConfig config) {
        if (activity.lockId == 1L) {
            LockProviderInit.saveKeyguard(activity, config.serialize());
            activity.onKeyguardSaved();
        }
    }

    private void updateMenu() {
        // A resource id above 0 means the view has a menu, and any other value hides it.
        if (this.keyguardView.getMenuResource() > 0) {
            this.menu.setMenu(this.keyguardView.getMenuResource());
            this.menu.getView().setVisibility(View.VISIBLE);
        }
        else {
            this.menu.getView().setVisibility(View.GONE);
        }
    }

    public abstract void onConfigLoaded(final KeyguardConfig config);

    /**
     * The config that a keyguard view checks its input against: the imported file's in
     * UNLOCK_FILE_IMPORT, else the one restored or set up.
     */
    public final KeyguardConfig getKeyguardConfig() {
        return this.unlockMode == UnlockMode.UNLOCK_FILE_IMPORT ? FileImporter.getKeyguardConfig() : this.config;
    }

    public abstract void onKeyguardSaved();

    public final void setUnlockMode(final UnlockMode unlockMode) {
        this.unlockMode = unlockMode;
    }

    @Override
    protected final void enableInput() {
        // Also clears the countdown text that showRemainingTime puts up.
        this.actionBarHelper.hideTips();
        this.keyguardView.setInputEnabled(true);
    }

    @Override
    protected final void disableInput() {
        this.keyguardView.setInputEnabled(false);
    }

    @Override
    protected final void showRemainingTime(final int i) {
        this.actionBarHelper.setTipsText(this.getString(R.string.Keyguard_Fail_Residue_Time, String.valueOf(i)));
        // The message is shown only when hidden, so repeated calls just update the text.
        if (!this.actionBarHelper.isTipsVisible()) {
            this.actionBarHelper.showTips();
        }
    }

    protected final boolean restoreKeyguard() {
        // A config already set, for example by setupLock, is kept. Otherwise the first stored
        // config is used.
        if (this.config == null) {
            this.unlockOptions = KeyguardStore.getConfigs();
            if (this.unlockOptions.size() > 0) {
                this.config = (KeyguardConfig) this.unlockOptions.get(0);
            }
            // With no stored config, the method returns false before touching the action bar.
            if (this.config == null) {
                return false;
            }
        }
        final boolean hasQuestion = this.config.hasQuestion();
        // The forgot-password entry is offered only for a single configured lock that has a question
        final boolean showForgot = (this.unlockOptions == null || this.unlockOptions.size() <= 1) && hasQuestion;

        // The forgot item is re-added after clearing, so repeated calls don't pile up items.
        this.actionBarHelper.clearCustomViews();
        if (showForgot) {
            final ActionBarMenuItem forgotItem = this.actionBarHelper.createActionItem();
            this.actionBarHelper.addCustomView(forgotItem);
            forgotItem.setIcon(R.drawable.ic_forgotten);
            forgotItem.setOnClickListener(new ForgotClickListener(this));
        }
        switch (this.config.getType()) {
            // Other types, such as NONE, return false after the action bar was cleared and leave
            // keyguardView unchanged.
            default: {
                return false;
            }
            case FACEREC: {
                this.keyguardView = new FaceKeyguardView(this, this);
                break;
            }
            case QA: {
                this.keyguardView = new QaKeyguardView(this, this, this.config.getQuestion());
                break;
            }
            case PATTERN: {
                this.keyguardView = new PatternKeyguardView(this, this, false, true, this.config.getPatternSize());
                break;
            }
            case PASSWD: {
                this.keyguardView = new PasswordKeyguardView(this, this, false);
                break;
            }
        }
        // startUnlock runs before updateMenu so the menu comes from the view just built.
        this.keyguardView.startUnlock();
        this.updateMenu();
        return true;
    }

    public abstract void onCancelled();

    protected final void setupFileImport() {
        // Set before the null check, so the failure path also leaves UNLOCK_FILE_IMPORT.
        this.unlockMode = UnlockMode.UNLOCK_FILE_IMPORT;
        final KeyguardConfig importConfig = FileImporter.getKeyguardConfig();
        if (importConfig == null) {
            // Without an import config, a short toast is shown and the activity closes.
            Toast.makeText(this, R.string.private_import_file_failed, Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        final ArrayList<String> list = new ArrayList<String>();
        if (importConfig.getPatternSize() > 0) {
            list.add(this.getString(R.string.Keyguard_Pattern));
            // When both a pattern size and a password exist, the password view built next replaces
            // this one. The list still holds the labels in the order Pattern, PIN, QA.
            this.keyguardView = new PatternKeyguardView(this, this, false, false, importConfig.getPatternSize());
        }
        if (importConfig.hasPassword()) {
            list.add(this.getString(R.string.Keyguard_Pin));
            this.keyguardView = new PasswordKeyguardView(this, this, false);
        }
        if (importConfig.hasQuestion()) {
            list.add(this.getString(R.string.Keyguard_QA));
            // A file locked by its question alone is unlocked with it.
            if (this.keyguardView == null) {
                this.keyguardView = new QaKeyguardView(this, this, importConfig.getQuestion());
            }
        }
        final ActionBarMenuItem forgotItem = this.actionBarHelper.createActionItem();
        forgotItem.setIcon(R.drawable.ic_forgotten);
        // The forgot item is added whatever the list size and hands the labels and the import
        // config to ImportChoiceListener.
        forgotItem.setOnClickListener(new ImportChoiceListener(this, list, importConfig));
        this.actionBarHelper.addCustomView(forgotItem);
        this.keyguardView.startUnlock();
        this.updateMenu();
    }

    protected final void setupLock(final int type, final long lockId, final boolean applyType) {
        KeyguardType keyguardType = KeyguardType.NONE;
        // Codes 1 to 4 map to PATTERN, PASSWD, QA and FACEREC; any other code stays NONE. For
        // example, code 2 builds a PasswordKeyguardView in setup mode.
        if (type == 1) {
            keyguardType = KeyguardType.PATTERN;
        }
        else if (type == 2) {
            keyguardType = KeyguardType.PASSWD;
        }
        else if (type == 3) {
            keyguardType = KeyguardType.QA;
        }
        else if (type == 4) {
            keyguardType = KeyguardType.FACEREC;
        }
        this.lockId = lockId;
        this.config = KeyguardStore.getConfig(this.lockId);
        if (this.config == null) {
            // With no stored config for lockId, setup starts from a new default config.
            this.config = new KeyguardConfig();
        }
        // Copied before the type may change, from the stored or default config.
        this.retryLimit = this.config.getRetryLimit();
        // When applyType is false, the config keeps its stored type, but the view is still chosen
        // from keyguardType.
        if (applyType) {
            this.config.setType(keyguardType);
        }
        switch (keyguardType) {
            case FACEREC: {
                this.keyguardView = new FaceKeyguardView(this, this);
                break;
            }
            case QA: {
                this.keyguardView = new QaKeyguardView(this, this, null);
                break;
            }
            case PATTERN: {
                // New patterns start on a grid size of 3.
                this.keyguardView = new PatternKeyguardView(this, this, true, false, 3);
                break;
            }
            case PASSWD: {
                this.keyguardView = new PasswordKeyguardView(this, this, true);
                break;
            }
        }
        if (this.keyguardView == null) {
            // Reached when no case matched and no view was built earlier.
            this.onCancelled();
        }
        else {
            // Enters setup mode and then shows or hides the menu by the same rule as updateMenu.
            this.keyguardView.startSetup();
            if (this.keyguardView.getMenuResource() > 0) {
                this.menu.setMenu(this.keyguardView.getMenuResource());
                this.menu.getView().setVisibility(View.VISIBLE);
            } else {
                this.menu.getView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.keyguardView.cancel();
        // The flag keeps onStop from cancelling the view a second time.
        this.backPressed = true;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The action-bar layout is the root, and the setContentView override puts subclass content
        // inside it.
        super.setContentView(R.layout.widget_action_bar);
        this.actionBarHelper = new ActionBarView(this);
        // A failure to set the title is ignored, and the activity continues without it.
        try {
            this.actionBarHelper.setTitleRes(R.string.app_name);
        }
        catch (Exception ex) {}
        this.menu = this.actionBarHelper.createCustomViewHolder();
        this.actionBarHelper.addCustomView(this.menu);
        this.menu.setOnClickListener(new MenuClickListener(this));
        // Default mode until setUnlockMode or setupFileImport changes it.
        this.unlockMode = UnlockMode.UNLOCK_LAUNCHER;
        // Removes any leftover sticky tag broadcast so that registering in onResume doesn't
        // deliver a stale tag at once.
        this.removeStickyBroadcast(new Intent("com.zenralix.privacy.action_nfc_tag_discovered"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.nfcReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.nfcReceiver, new IntentFilter("com.zenralix.privacy.action_nfc_tag_discovered"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        PrivacyMode.onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PrivacyMode.onActivityStopped(this);
        if (!this.backPressed) {
            // Skipped when onBackPressed already cancelled the view.
            this.keyguardView.cancel();
        }
        if (!this.handledStop) {
            this.onCancelled();
        }
    }

    @Override
    public void setContentView(final View view) {
        this.actionBarHelper.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
