/*
 * Extends GridView with an empty-text view and a progress view that take the grid's place. Both
 * are created lazily, placed in the grid's parent just before the grid, and shown or hidden by
 * updateVisibility. That runs on each text or progress change and on attach and detach, and an
 * observer is registered on each adapter. Whenever either view is shown, the grid itself is GONE.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.chaoneng.yinsi.dashi.R;

public class GridViewEx extends GridView {

    /**
     * One observer instance, moved from the old adapter to the new one in setAdapter.
     */
    private DataSetObserver dataObserver = new GridDataObserver(this);
    private TextView emptyTextView;
    private View progressView;
    private TextView progressMessageView;
    private boolean showingProgress;

    public GridViewEx(Context context) {
        super(context);
    }

    public GridViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Places the view in this grid's parent, just before the grid
    private void moveToParent(View v) {
        // Does nothing while the grid has no parent. The view is placed on a later call, such as
        // the one on attach.
        ViewParent parent = getParent();
        if (parent == null) {
            return;
        }
        ViewGroup grandParent = (ViewGroup) parent;
        ViewParent attachedParent = v.getParent();
        // A view attached somewhere else is removed first, because a view can have only one
        // parent.
        if (attachedParent != null && attachedParent != parent) {
            ((ViewGroup) attachedParent).removeView(v);
        }
        int position = grandParent.indexOfChild(v);
        // The view is only added when it is not already a child, so repeated calls never add it
        // twice. It takes the grid's index, which moves the grid one place later, and it gets the
        // grid's own layout params.
        if (position < 0) {
            position = grandParent.indexOfChild(this);
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                grandParent.addView(v, position, params);
            } else {
                grandParent.addView(v, position);
            }
        }
    }

    /**
     * Resets both views to GONE, then shows the empty text when there are no items and the
     * progress view while progress is on. Progress takes priority over the empty text.
     */
    final void updateVisibility() {
        boolean changed = false;
        if (emptyTextView != null) {
            moveToParent(emptyTextView);
            emptyTextView.setVisibility(View.GONE);
        }
        if (progressView != null) {
            moveToParent(progressView);
            progressView.setVisibility(View.GONE);
        }
        int count = getCount();
        if (getAdapter() != null) {
            count = getAdapter().getCount();
        }
        if (count == 0 && emptyTextView != null) {
            changed = true;
            emptyTextView.setVisibility(View.VISIBLE);
        }
        // Example: with no items and progress on, the empty text is shown and hidden again, the
        // progress view shows, and the grid goes GONE.
        if (showingProgress && progressView != null) {
            changed = true;
            if (emptyTextView != null) {
                emptyTextView.setVisibility(View.GONE);
            }
            progressView.setVisibility(View.VISIBLE);
        }
        if (changed) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: 86 dp at density 1.5 gives 129 px columns, and AUTO_FIT fits as many as the width
     * allows. The right padding is 0; the other sides use the same dimension.
     */
    public final void configureColumns() {
        Resources res = getResources();
        DisplayMetrics m = res.getDisplayMetrics();
        int cellSz = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 86, m);
        setColumnWidth(cellSz);
        setNumColumns(GridView.AUTO_FIT);
        int padding = (int)res.getDimension(R.dimen.inside_side_left_padding_one);
        setPadding(padding, padding, 0, padding);
        int spaceSz = (int)res.getDimension(R.dimen.file_item_padding);
        setHorizontalSpacing(spaceSz);
        setVerticalSpacing(spaceSz);
    }

    public final void hideProgress() {
        showingProgress = false;
        updateVisibility();
    }

    public final void setEmptyText(int resId) {
        setEmptyText(getContext().getString(resId));
    }

    /**
     * The text view is made once and then kept. Each call refreshes visibility, so setting text on
     * an empty grid shows it at once.
     */
    public final void setEmptyText(CharSequence text) {
        if (emptyTextView == null) {
            emptyTextView = new TextView(getContext());
            emptyTextView.setTextAppearance(getContext(), R.style.TextAppearance_Medium);
            emptyTextView.setGravity(Gravity.CENTER);
            emptyTextView.setFocusable(true);
            emptyTextView.setClickable(true);
        }
        emptyTextView.setText(text);
        updateVisibility();
    }

    /**
     * The progress layout is inflated without a parent on first use; moveToParent places it beside
     * the grid.
     */
    public final void showProgress(CharSequence message) {
        if (progressView == null) {
            progressView = LayoutInflater.from(getContext()).inflate(R.layout.widget_progress_dialog, null);
            progressMessageView = (TextView) progressView.findViewById(R.id.message);
        }
        progressMessageView.setText(message);
        showingProgress = true;
        updateVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Running again on attach places any views created before the grid had a parent.
        updateVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateVisibility();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer is moved before super.setAdapter so the old adapter stops notifying it. A
        // null adapter only unregisters.
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
    }
}
