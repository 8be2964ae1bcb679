/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.zenralix.security.ui.widgets;

public interface DialogMarker
{
}
