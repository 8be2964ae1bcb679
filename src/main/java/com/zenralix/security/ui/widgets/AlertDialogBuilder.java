/*
 * Collects dialog settings into an AlertParams object through chained setters, and create turns
 * them into a BaseAlertDialog by pushing each set value into the dialog's AlertController. Setters
 * only record values, and nothing reaches a dialog until create reads the params. When items, a
 * cursor or an adapter are set, create inflates a list view and picks an adapter and an item click
 * listener from the choice mode. It then hands the list view and adapter to the controller, and
 * finally applies the cancel, key and touch-outside settings to the dialog itself.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;

import com.chaoneng.yinsi.dashi.R;

public final class AlertDialogBuilder
{
	private final AlertParams builderParams;

	public AlertDialogBuilder(Context context)
	{
		this.builderParams = new AlertParams(context);
	}

	public final AlertDialogBuilder clearIcon()
	{
		// Sets 0 rather than a negative value, so create still passes the id to setIconId, whose
		// test there is iconId >= 0.
		this.builderParams.iconId = 0;
		return this;
	}

	public final AlertDialogBuilder setTitleRes(int stringId)
	{
		this.builderParams.title = this.builderParams.context.getText(stringId);
		return this;
	}

	public final AlertDialogBuilder setPositiveButton(int stringId,
			DialogInterface.OnClickListener listener)
	{
		this.builderParams.positiveButtonText = this.builderParams.context
				.getText(stringId);
		this.builderParams.positiveButtonListener = listener;
		return this;
	}

	public final AlertDialogBuilder setDeleteButton(DialogInterface.OnClickListener listener)
	{
		// Uses the neutral button slot for a delete action labelled from General_Delete.
		this.builderParams.neutralButtonText = this.builderParams.context
				.getText(R.string.General_Delete);
		this.builderParams.neutralButtonListener = listener;
		return this;
	}

	public final AlertDialogBuilder setView(View view)
	{
		this.builderParams.view = view;
		// Clears the spacing flag, so create adds the view through setCustomView and not the
		// spacing-aware setView.
		this.builderParams.viewSpacingSpecified = false;
		return this;
	}

	public final AlertDialogBuilder setTitle(CharSequence title)
	{
		this.builderParams.title = title;
		return this;
	}

	public final AlertDialogBuilder setSingleChoiceItems(CharSequence[] items,
			int checkedItem, DialogInterface.OnClickListener listener)
	{
		// checkedItem is the index shown as selected. isSingleChoice makes create use the
		// single-choice row layout and CHOICE_MODE_SINGLE, and keeps the dialog open after a tap.
		this.builderParams.items = items;
		this.builderParams.onClickListener = listener;
		this.builderParams.checkedItem = checkedItem;
		this.builderParams.isSingleChoice = true;
		return this;
	}

	public final AlertDialogBuilder setNotCancelable()
	{
		this.builderParams.cancelable = false;
		return this;
	}

	public final AlertDialogBuilder setMessageRes(int stringId)
	{
		this.builderParams.message = this.builderParams.context
				.getText(stringId);
		return this;
	}

	public final AlertDialogBuilder setNegativeButton(int stringId,
			DialogInterface.OnClickListener listener)
	{
		this.builderParams.negativeButtonText = this.builderParams.context
				.getText(stringId);
		this.builderParams.negativeButtonListener = listener;
		return this;
	}

	public final AlertDialogBuilder setMessage(CharSequence message)
	{
		this.builderParams.message = message;
		return this;
	}

	public final AlertDialogBuilder setNotCanceledOnTouchOutside()
	{
		this.builderParams.canceledOnTouchOutside = false;
		return this;
	}

	public final BaseAlertDialog create()
	{
		BaseAlertDialog baseAlertDialog = new BaseAlertDialog(
				this.builderParams.context);
		AlertParams params = this.builderParams;
		AlertController alertController = baseAlertDialog.controller;
		// A custom title view replaces the title, icon and icon id; those three are applied only
		// when it is null.
		if (params.customTitleView != null)
		{
			alertController.setCustomTitle(params.customTitleView);
		} else
		{
			if (params.title != null)
			{
				alertController.setTitle(params.title);
			}
			if (params.icon != null)
			{
				alertController.setIcon(params.icon);
			}
			if (params.iconId >= 0)
			{
				alertController.setIconId(params.iconId);
			}
		}
		if (params.message != null)
		{
			alertController.setMessage(params.message);
		}
		if (params.positiveButtonText != null)
		{
			alertController.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText,
					params.positiveButtonListener, null);
		}
		if (params.negativeButtonText != null)
		{
			alertController.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText,
					params.negativeButtonListener, null);
		}
		if (params.neutralButtonText != null)
		{
			alertController.setButton(DialogInterface.BUTTON_NEUTRAL,
					params.neutralButtonText, params.neutralButtonListener, null);
		}
		if (params.forceInverseBackground)
		{
			alertController.setForceBackground();
		}
		// Any of the three list sources produces a list. Items are ignored when a cursor is set,
		// and an adapter is used only outside the multi-choice path and when no cursor is set.
		if (params.items != null || params.cursor != null
				|| params.adapter != null)
		{
			AlertController.RecycleListView recycleListView = (AlertController.RecycleListView) params.inflater
					.inflate(R.layout.widget_select_dialog, null);
			ListAdapter listAdapter;
			if (params.isMultiChoice)
			{
				if (params.cursor == null)
				{
					listAdapter = new MultiChoiceArrayAdapter(params,
							params.context, params.items, recycleListView);
				} else
				{
					listAdapter = new MultiChoiceCursorAdapter(params,
							params.context, params.cursor, recycleListView);
				}
			} else
			{
				// Single-choice rows and plain rows use different layouts, and both bind their
				// text into R.id.text1.
				int layoutId = params.isSingleChoice ? R.layout.widget_select_dialog_singlechoice
						: R.layout.widget_select_dialog_item;
				if (params.cursor == null)
				{
					if (params.adapter == null)
					{
						listAdapter = new ArrayAdapter(params.context,
								layoutId, R.id.text1, params.items);
					} else
					{
						listAdapter = params.adapter;
					}
				} else
				{
					// Shows the labelColumn value of each cursor row in text1.
					listAdapter = new SimpleCursorAdapter(params.context,
							layoutId, params.cursor, new String[] { params.labelColumn },
							new int[] { R.id.text1 });
				}
			}
			alertController.listAdapter = listAdapter;
			alertController.checkedItem = params.checkedItem;
			// Only one item click listener is set; onClickListener wins, so
			// onCheckboxClickListener is ignored when both are present.
			if (params.onClickListener != null)
			{
				recycleListView
						.setOnItemClickListener(new SingleChoiceClickListener(
								params, alertController));
			} else if (params.onCheckboxClickListener != null)
			{
				recycleListView
						.setOnItemClickListener(new MultiChoiceClickListener(
								params, recycleListView,
								alertController));
			}
			if (params.onItemSelectedListener != null)
			{
				recycleListView.setOnItemSelectedListener(params.onItemSelectedListener);
			}
			// Plain item lists keep the list view's default choice mode.
			if (params.isSingleChoice)
			{
				recycleListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
			} else if (params.isMultiChoice)
			{
				recycleListView
						.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
			}
			recycleListView.recycleOnMeasure = params.recycleOnMeasure;
			alertController.listView = recycleListView;
		}
		if (params.view != null)
		{
			if (params.viewSpacingSpecified)
			{
				alertController
						.setView(params.view, params.viewSpacingLeft, params.viewSpacingTop,
								params.viewSpacingRight, params.viewSpacingBottom);
			} else
			{
				alertController.setCustomView(params.view);
			}
		}
		// Applied unconditionally, so a null onCancelListener leaves the dialog with no cancel
		// listener.
		baseAlertDialog.setOnCancelListener(this.builderParams.onCancelListener);
		if (this.builderParams.onKeyListener != null)
		{
			baseAlertDialog.setOnKeyListener(this.builderParams.onKeyListener);
		}
		baseAlertDialog
				.setCanceledOnTouchOutside(this.builderParams.canceledOnTouchOutside);
		baseAlertDialog.setCancelable(this.builderParams.cancelable);
		return baseAlertDialog;
	}
}
