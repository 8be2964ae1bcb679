package com.zenralix.security.keyguard.keyguardviews;

import android.content.Context;

import com.zenralix.privacy.utility.SystemUtils;
import com.zenralix.security.keyguard.AbsKeyGuardActivity;
import com.zenralix.security.keyguard.model.KeyguardConfig;

import java.util.List;

/**
 * A drawn pattern on a size-by-size grid. Setup takes the same pattern twice; unlock compares the
 * pattern's key with the expected config's, and each wrong pattern counts as a failed try.
 */
public class PatternKeyguardView extends AbsKeyguardView {
    final PatternGrid grid;
    final int size;
    private String firstKey;
    final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            grid.clear();
        }
    };
    final StatusListener statusListener = new StatusListener();

    public PatternKeyguardView(Context context, AbsKeyGuardActivity host, boolean setup, boolean stored, int size) {
        super(context, host, setup);
        this.size = size;
        grid = new PatternGrid(context, size);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void startUnlock() {
        super.startUnlock();
        grid.listener = new PatternVerifyListener(this, expected().getPatternKey());
    }

    @Override
    public void startSetup() {
        super.startSetup();
        firstKey = null;
        grid.listener = new PatternSetupListener(this);
    }

    String patternToString(List list) {
        StringBuilder builder = new StringBuilder();
        for (Object cell : list)
            builder.append(cell).append(',');
        return SystemUtils.sha1Hex(builder.toString());
    }

    void cancelReset() {
        removeCallbacks(resetRunnable);
    }

    void onPatternEntered(String key) {
        if (firstKey == null) {
            firstKey = key;
            postDelayed(resetRunnable, 1000L);
        } else if (firstKey.equals(key)) {
            KeyguardConfig config = new KeyguardConfig();
            config.setPattern(key, size);
            host.onConfigLoaded(config);
        } else {
            firstKey = null;
            statusListener.onStatusChanged(PatternState.Wrong);
            postDelayed(resetRunnable, 1000L);
        }
    }

    void submitPassword(String key, String extra, PatternState status) {
        verify(status == PatternState.Correct);
    }

    /**
     * Keeps the state of the pattern being drawn; a wrong pattern on the lock screen is a failed try.
     */
    final class StatusListener {
        private PatternState status;

        void onStatusChanged(PatternState status) {
            this.status = status;
            grid.state = status;
            grid.invalidate();
            if (status == PatternState.Wrong && !setup)
                verify(false);
        }

        PatternState getStatus() {
            return status;
        }
    }
}
