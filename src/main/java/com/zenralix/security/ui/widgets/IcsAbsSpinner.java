package com.zenralix.security.ui.widgets;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Holds the saved state of a spinner: the selected row and its id.
 */
final class IcsAbsSpinner {
    static final class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        long selectedId;
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            selectedId = in.readLong();
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(selectedId);
            out.writeInt(position);
        }
    }
}
