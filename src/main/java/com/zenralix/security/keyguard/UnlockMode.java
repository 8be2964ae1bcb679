package com.zenralix.security.keyguard;

/**
 * Why the unlock screen is shown: opening the app from the launcher, a locked app brought to the
 * front, or checking an imported file's lock.
 */
public enum UnlockMode {
    UNLOCK_LAUNCHER, UNLOCK_APP, UNLOCK_FILE_IMPORT
}
