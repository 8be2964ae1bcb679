package com.zenralix.security.keyguard.keyguardviews;

import java.util.List;

/**
 * What PatternGrid reports while a pattern is drawn: the cells so far, the finished pattern, or a
 * drawing broken off.
 */
interface OnPatternListener {
    void onPatternDetected(List list);

    void onPatternComplete(List list);

    void onPatternError();
}
