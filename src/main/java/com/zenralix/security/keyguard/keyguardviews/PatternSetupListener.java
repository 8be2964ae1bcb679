package com.zenralix.security.keyguard.keyguardviews;

import java.util.List;

/**
 * Handles pattern input while a new pattern is being set. Fewer than 4 nodes never counts as a
 * pattern.
 */
final class PatternSetupListener implements OnPatternListener {
    final KeyguardViewPattern pattern;

    PatternSetupListener(KeyguardViewPattern keyguardviewpattern) {
        pattern = keyguardviewpattern;
    }

    @Override
    public final void onPatternError() {
        pattern.getHandler().removeCallbacks(pattern.resetRunnable);
        pattern.statusListener.onStatusChanged(PatternState.Wrong);
    }

    @Override
    public final void onPatternDetected(List list) {
        KeyguardViewPattern.access$1400(pattern);
        if (list.size() >= 4)
            pattern.statusListener.onStatusChanged(PatternState.Correct);
    }

    @Override
    public final void onPatternComplete(List list) {
        if (list.size() < 4) {
            // A pattern under 4 nodes is not kept, and the view resets 1000 ms later.
            pattern.getHandler().postDelayed(pattern.resetRunnable, 1000L);
            return;
        } else {
            KeyguardViewPattern.access$1100(pattern, pattern.patternToString(list));
            pattern.invalidate();
            return;
        }
    }
}
