package com.zenralix.security.ui.widgets;

/**
 * Marker type for what a dialog may carry; nothing here uses it.
 */
public interface DialogAttachment
{
}
