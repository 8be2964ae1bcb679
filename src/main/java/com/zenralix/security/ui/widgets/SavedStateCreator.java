/*
 * Lets Android unparcel saved spinner state: createFromParcel reads one SavedState, and newArray
 * returns an empty typed array of the given length.
 */
package com.zenralix.security.ui.widgets;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds IcsAbsSpinner.SavedState from a parcel.
 */
final class SavedStateCreator implements
		Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new IcsAbsSpinner.SavedState(in);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new IcsAbsSpinner.SavedState[size];
	}
}
