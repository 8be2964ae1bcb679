/*
 * Handles pattern events while a new pattern is being set up. An error reports Wrong; a finished
 * pattern of at least four points is turned into a string and passed to the view, and a shorter
 * one schedules the view's reset.
 */
package com.zenralix.security.keyguard.keyguardviews;

import java.util.List;

final class PatternSetupListener implements OnPatternListener {
    final PatternKeyguardView pattern;

    PatternSetupListener(PatternKeyguardView pattern) {
        this.pattern = pattern;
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
            // Example: a three-point pattern lands here, and the reset runs 1000 ms later.
            pattern.getHandler().postDelayed(pattern.resetRunnable, 1000L);
        } else {
            pattern.onPatternEntered(pattern.patternToString(list));
            pattern.invalidate();
        }
    }
}
