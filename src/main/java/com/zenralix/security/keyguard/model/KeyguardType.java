package com.zenralix.security.keyguard.model;

public enum KeyguardType {
    NONE, PATTERN, PASSWD, QA, FACEREC
}
