package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * What AlertDialogBuilder has collected for the dialog it creates.
 */
final class AlertParams {
    final Context context;
    final LayoutInflater inflater;
    int iconId = -1;
    Drawable icon;
    CharSequence title;
    View customTitleView;
    CharSequence message;
    CharSequence positiveButtonText;
    DialogInterface.OnClickListener positiveButtonListener;
    CharSequence negativeButtonText;
    DialogInterface.OnClickListener negativeButtonListener;
    CharSequence neutralButtonText;
    DialogInterface.OnClickListener neutralButtonListener;
    boolean cancelable = true;
    boolean canceledOnTouchOutside = true;
    DialogInterface.OnCancelListener onCancelListener;
    DialogInterface.OnKeyListener onKeyListener;
    CharSequence[] items;
    ListAdapter adapter;
    DialogInterface.OnClickListener onClickListener;
    View view;
    int viewSpacingLeft;
    int viewSpacingTop;
    int viewSpacingRight;
    int viewSpacingBottom;
    boolean viewSpacingSpecified;
    boolean[] checkedItems;
    boolean isMultiChoice;
    boolean isSingleChoice;
    int checkedItem = -1;
    DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
    Cursor cursor;
    String labelColumn;
    String isCheckedColumn;
    boolean forceInverseBackground;
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    boolean recycleOnMeasure = true;

    AlertParams(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
