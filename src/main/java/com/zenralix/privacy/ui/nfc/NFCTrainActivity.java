package com.zenralix.privacy.ui.nfc;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.privacy.ui.base.ActionBarActivity;
import com.zenralix.privacy.ui.main.MainActivity;
import com.zenralix.security.ui.widgets.ActionBarView;
import com.zenralix.security.ui.widgets.BottomBarItem;

public class NFCTrainActivity extends ActionBarActivity {
	
	/**
	 * Shared static flag; NFCActivity reads it to send tags to this screen instead of acting on
	 * them.
	 */
	public static boolean trainingActive = false;
	ImageView secondStepImage;
	ImageView finalStepImage;
	TextView tipsText;
	NfcTrainController nfcController;
	
	private boolean firstTrain = false;
	
	private IntentFilter tagFilter;
	/**
	 * Held as a field so that onDestroy unregisters the same receiver instance that onCreate
	 * registered.
	 */
	private BroadcastReceiver tagReceiver = new NFCTagReceiver(this);

	BottomBarItem actionButton;

	private ActionBarView actionBar;

	static void showSecondStepDone(NFCTrainActivity activity) {
		activity.secondStepImage.setImageResource(R.drawable.nfc_train_checked);
		activity.tipsText.setText(R.string.private_nfc_second_step_tips);
	}

	static void handleTagIntent(NFCTrainActivity activity, Intent intent) {
		if (intent != null && TextUtils.equals(intent.getAction(), "com.zenralix.privacy.action_nfc_tag_discovered")) {
			String tagId = intent.getStringExtra("extra_nfc_Tag_id");
			activity.nfcController.onTagDiscovered(tagId);
		}
	}

	static void showTrainSucceeded(NFCTrainActivity activity) {
		activity.finalStepImage.setImageResource(R.drawable.nfc_train_last_step_checked);
		activity.tipsText.setText(R.string.private_nfc_third_step_tips);
		activity.actionButton.setText(R.string.private_ok);
	}

	static void showTrainFailed(NFCTrainActivity activity) {
		activity.finalStepImage.setImageResource(R.drawable.nfc_train_last_step_checked);
		activity.tipsText.setText(R.string.private_nfc_train_failed_tips);
		activity.actionButton.setText(R.string.private_ok);
	}
	
	@Override
	public void onBackPressed() {
		trainingActive = false;
		if(firstTrain) {
			// When opened as the first training run, backing out starts the main screen in a new
			// task instead of only returning.
			startActivity(new Intent(NFCTrainActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nfc_layout);
		// Defaults to false when the extra is absent.
		firstTrain = getIntent().getBooleanExtra("first_train", false);
		
		secondStepImage = (ImageView)findViewById(R.id.nfc_second_step);
		finalStepImage = (ImageView)findViewById(R.id.nfc_final_step);
		tipsText = (TextView)findViewById(R.id.nfc_notifications);

		actionBar = getActionBarView();
        actionButton = actionBar.createBottomItem();
        actionButton.setOnActionClickListener(new NFCCancelListener(this));
        actionButton.setText(R.string.private_cancel);
        actionBar.addBottomItem(actionButton);
		actionBar.showBottomBar();

		nfcController = new NfcTrainHelper(this, this);

		tagFilter = new IntentFilter();
		tagFilter.addAction("com.zenralix.privacy.action_nfc_tag_discovered");
		// Registered in onCreate and unregistered in onDestroy; handleTagIntent needs
		// nfcController, which is assigned just before this.
		LocalBroadcastManager.getInstance(this).registerReceiver(tagReceiver, tagFilter);

		// Set only after the receiver is registered.
		trainingActive = true;

		// If NFC unlock is already enabled, the training steps are hidden and the screen offers
		// only disabling it.
		if (nfcController.helper.isEnabled()) {
			nfcController.stopTraining();
			findViewById(R.id.nfc_step).setVisibility(View.GONE);
			tipsText.setText(R.string.private_nfc_disable_tips);
			actionButton.setText(R.string.private_disable);
			actionButton.setOnActionClickListener(new NFCDisableListener(this));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(tagReceiver);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// Leaving the foreground ends training and closes the screen, so a half-finished run is
		// never resumed.
		super.onStop();
		trainingActive = false;
		finish();
	}
}
