package com.zenralix.security.ui.widgets;

/**
 * Marker type held in the dialog params; the builder reads it but nothing here uses it.
 */
public interface DialogAttachment
{
}
