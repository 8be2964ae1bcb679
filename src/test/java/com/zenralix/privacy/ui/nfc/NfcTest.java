package com.zenralix.privacy.ui.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.privacy.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NfcTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** What a discovered tag hands NFCActivity; returns the activity that the tag started, if any. */
    private Intent touch(byte... id) {
        ActivityController<NFCActivity> controller = Robolectric.buildActivity(NFCActivity.class,
                new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id)).setup();
        Activity activity = controller.get();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private NFCTrainActivity train(byte[] first, byte[] second) {
        NFCTrainActivity activity = Robolectric.buildActivity(NFCTrainActivity.class).setup().get();
        touch(first);
        touch(second);
        return activity;
    }

    @Test
    public void twoReadingsOfOneTagTrainItAndItUnlocks() {
        NFCTrainActivity activity = train(new byte[] { 0x1f, 2 }, new byte[] { 0x1f, 2 });
        assertEquals(context.getString(R.string.private_nfc_third_step_tips), activity.tipsText.getText().toString());
        NfcTagValidator validator = new NfcTagValidator(context);
        assertTrue(validator.isEnabled());
        assertTrue(validator.matchesTag("1f02"));

        NFCTrainActivity.trainingActive = false;
        assertNull("another tag does not unlock", touch((byte) 9));
        assertEquals(MainActivity.class.getName(), touch((byte) 0x1f, (byte) 2).getComponent().getClassName());
    }

    @Test
    public void twoDifferentTagsFailTraining() {
        NFCTrainActivity activity = train(new byte[] { 1 }, new byte[] { 2 });
        assertEquals(context.getString(R.string.private_nfc_train_failed_tips), activity.tipsText.getText().toString());
        assertFalse(new NfcTagValidator(context).isEnabled());
    }

    @Test
    public void disabledNfcUnlocksNothing() {
        train(new byte[] { 5 }, new byte[] { 5 });
        NFCTrainActivity.trainingActive = false;
        NFCTrainActivity activity = Robolectric.buildActivity(NFCTrainActivity.class).setup().get();
        assertEquals(context.getString(R.string.private_nfc_disable_tips), activity.tipsText.getText().toString());
        activity.actionButton.onClick(null);
        assertFalse(new NfcTagValidator(context).isEnabled());
        NFCTrainActivity.trainingActive = false;
        assertNull(touch((byte) 5));
    }
}
