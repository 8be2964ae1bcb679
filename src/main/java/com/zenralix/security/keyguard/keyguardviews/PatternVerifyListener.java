/*
 * Checks a drawn pattern against expectedKey. Error and detection events update the status the
 * same way as during setup. On completion, a pattern under four points or one whose string differs
 * from expectedKey schedules a reset after one second, and a match submits expectedKey with the
 * current status.
 */
package com.zenralix.security.keyguard.keyguardviews;

import java.util.List;

final class PatternVerifyListener implements OnPatternListener {
    final PatternKeyguardView pattern;
    final String expectedKey;

    PatternVerifyListener(PatternKeyguardView pattern, String expectedKey) {
        this.pattern = pattern;
        this.expectedKey = expectedKey;
    }

    @Override
    public final void onPatternError() {
        pattern.getHandler().removeCallbacks(pattern.resetRunnable);
        pattern.statusListener.onStatusChanged(PatternState.Wrong);
    }

    @Override
    public final void onPatternDetected(List list) {
        pattern.cancelReset();
        if (list.size() >= 4)
            pattern.statusListener.onStatusChanged(PatternState.Correct);
    }

    @Override
    public final void onPatternComplete(List list) {
        if (list.size() < 4) {
            pattern.getHandler().postDelayed(pattern.resetRunnable, 1000L);
        } else {
            String drawn = pattern.patternToString(list);
            if (!drawn.equals(expectedKey)) {
                pattern.statusListener.onStatusChanged(PatternState.Wrong);
                // Wrong is reported at once, and the reset is posted to run 1000 ms later.
                pattern.getHandler().postDelayed(pattern.resetRunnable, 1000L);
            } else {
                pattern.submitPassword(expectedKey, "", pattern.statusListener.getStatus());
            }
        }
    }
}
