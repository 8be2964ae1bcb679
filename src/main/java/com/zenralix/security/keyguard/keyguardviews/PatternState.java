package com.zenralix.security.keyguard.keyguardviews;

enum PatternState {
    Correct, Wrong
}
