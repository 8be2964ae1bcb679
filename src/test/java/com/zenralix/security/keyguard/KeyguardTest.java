package com.zenralix.security.keyguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.privacy.service.provider.LockProviderInit;
import com.zenralix.privacy.utility.SystemUtils;
import com.zenralix.privacy.ui.main.MainActivity;
import com.zenralix.security.ViewTree;
import com.zenralix.security.keyguard.keyguardviews.PatternKeyguardView;
import com.zenralix.security.keyguard.keyguardviews.QaKeyguardView;
import com.zenralix.security.keyguard.model.KeyguardConfig;
import com.zenralix.security.keyguard.model.KeyguardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KeyguardTest {
    private static PrivateKeyguardUnlockActivity open(Intent intent) {
        return Robolectric.buildActivity(PrivateKeyguardUnlockActivity.class, intent).setup().get();
    }

    private static Intent setup(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), PrivateKeyguardUnlockActivity.class).putExtra("extra_setup_type", type);
    }

    private static Intent unlock() {
        return new Intent(RuntimeEnvironment.getApplication(), PrivateKeyguardUnlockActivity.class);
    }


    private static void enter(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        ViewTree.find(root, EditText.class).setText(text);
        ViewTree.find(root, Button.class).performClick();
    }

    private static void draw(Activity activity, int... cells) {
        PatternKeyguardView view = ViewTree.find(activity.getWindow().getDecorView(), PatternKeyguardView.class);
        View grid = view.getChildAt(0);
        float cell = grid.getWidth() / 3f;
        long time = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        for (int c : cells) {
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time, action, (c % 3 + 0.5f) * cell, (c / 3 + 0.5f) * cell, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void assertUnlocked(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordIsSavedAndOnlyItUnlocks() {
        Activity setup = open(setup(2));
        enter(setup, "1234");
        assertTrue(setup.isFinishing());
        assertTrue(LockProviderInit.hasKeyguard(setup));
        assertEquals(KeyguardType.PASSWD, KeyguardStore.getConfig(1L).getType());

        Activity screen = open(unlock());
        enter(screen, "9999");
        assertFalse(screen.isFinishing());
        enter(screen, "1234");
        assertUnlocked(screen);
    }

    @Test
    public void patternMustBeDrawnTwiceAlikeAndThenUnlocks() {
        Activity setup = open(setup(1));
        draw(setup, 0, 1, 2, 5);
        draw(setup, 0, 1, 2, 4);
        assertFalse("a different second pattern is not saved", setup.isFinishing());
        draw(setup, 0, 1, 2, 5);
        draw(setup, 0, 1, 2, 5);
        assertTrue(setup.isFinishing());
        assertEquals(KeyguardType.PATTERN, KeyguardStore.getConfig(1L).getType());

        Activity screen = open(unlock());
        draw(screen, 0, 1, 2);
        draw(screen, 0, 4, 8, 5);
        assertFalse(screen.isFinishing());
        draw(screen, 0, 1, 2, 5);
        assertUnlocked(screen);
    }

    @Test
    public void retryLimitBlocksInputAndShowsTheTimeLeft() throws InterruptedException {
        Activity setup = open(setup(2));
        enter(setup, "1234");
        ActivityController<PrivateKeyguardUnlockActivity> controller = Robolectric.buildActivity(PrivateKeyguardUnlockActivity.class, unlock()).setup();
        PrivateKeyguardUnlockActivity screen = controller.get();
        long start = System.currentTimeMillis();
        for (int i = 0; i < 3; i++)
            enter(screen, "0000");
        // The countdown ticks on a Timer thread; wait for its first tick to reach the main looper.
        for (int i = 0; i < 100 && !screen.actionBarHelper.isTipsVisible(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        assertFalse(screen.keyguardView.isEnabled());
        assertTrue(screen.actionBarHelper.isTipsVisible());
        enter(screen, "1234");
        assertFalse("input is refused during the lockout", screen.isFinishing());

        // Coming back to the screen during the lockout keeps one countdown, a second a second.
        controller.pause().resume();
        Thread.sleep(4000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String tips = ((TextView) screen.findViewById(R.id.actionbar_tips_label)).getText().toString();
        assertTrue(tips, Integer.parseInt(tips.replaceAll("\\D", "")) >= 15 - (System.currentTimeMillis() - start) / 1000 - 1);
    }

    @Test
    public void forgotOpensTheQuestionWhoseAnswerUnlocks() {
        KeyguardConfig config = new KeyguardConfig();
        config.setType(KeyguardType.PASSWD);
        config.setPassword(SystemUtils.sha1Hex("1234"));
        config.setQuestion("Where were you born?", SystemUtils.sha1Hex("Paris"));
        LockProviderInit.saveKeyguard(RuntimeEnvironment.getApplication(), config.serialize());
        Activity screen = open(unlock());
        ViewGroup actions = screen.findViewById(R.id.actionbar_actioncontainer);
        View forgot = null;
        for (int i = 0; i < actions.getChildCount(); i++)
            if (actions.getChildAt(i).getVisibility() == View.VISIBLE)
                forgot = actions.getChildAt(i);
        forgot.performClick();
        assertNotNull(ViewTree.find(screen.getWindow().getDecorView(), QaKeyguardView.class));
        enter(screen, "London");
        assertFalse(screen.isFinishing());
        enter(screen, "Paris");
        assertUnlocked(screen);
    }

    @Test
    public void importedFileLockedByAQuestionAlone() throws Exception {
        KeyguardConfig config = new KeyguardConfig();
        config.setType(KeyguardType.QA);
        config.setQuestion("Where were you born?", SystemUtils.sha1Hex("Paris"));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "import.txt");
        Files.write(file.toPath(), config.serialize().getBytes(StandardCharsets.UTF_8));
        Activity screen = open(unlock().putExtra("extra_from", 4).setData(Uri.fromFile(file)));
        assertNotNull(ViewTree.find(screen.getWindow().getDecorView(), QaKeyguardView.class));
        enter(screen, "Paris");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noSavedKeyguardClosesTheUnlockScreen() {
        assertNull(KeyguardStore.getConfig(1L));
        assertTrue(open(unlock()).isFinishing());
    }
}
