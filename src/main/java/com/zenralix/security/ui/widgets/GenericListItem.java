/*
 * Builds a list row from an inflated layout holding an image, four text views, a progress bar, a
 * toggle button, a button and a switch. The constructor looks up each child once, converts fixed
 * dp sizes to pixels, and sets both side spacers to the large padding. A tap anywhere on the row
 * is passed to the toggle button as a click.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.chaoneng.yinsi.dashi.R;

public class GenericListItem extends LinearLayout implements View.OnClickListener {
    /**
     * These pixel sizes are derived from dp values in the constructor.
     */
    private int indentWidth;
    private int largePadding;
    private int smallPadding;
    private LinearLayout contentLayout;
    private View leftPaddingView;
    private View rightPaddingView;
    private ImageView imageView;
    private TextView text1View;
    private TextView text2View;
    private TextView text3View;
    private TextView text4View;
    private Switch switchView;
    private ToggleButton imageButton;
    private Button button;
    private ProgressBar progressBar;
    private LinearLayout buttonsLayout;
    private int expandedWidth;

    public GenericListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this row as root attaches the layout's views directly under the row, so
        // the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_list_item_expandable, this);
        contentLayout = (LinearLayout) findViewById(R.id.list_content);
        leftPaddingView = findViewById(R.id.list_padding_left);
        rightPaddingView = findViewById(R.id.list_padding_right);
        imageView = (ImageView) findViewById(R.id.list_image);
        text1View = (TextView) findViewById(R.id.list_text1);
        text2View = (TextView) findViewById(R.id.list_text2);
        text3View = (TextView) findViewById(R.id.list_text3);
        text4View = (TextView) findViewById(R.id.list_text4);
        progressBar = (ProgressBar) findViewById(R.id.list_progress);
        buttonsLayout = (LinearLayout) findViewById(R.id.list_buttons);
        imageButton = (ToggleButton) findViewById(R.id.list_imagebutton);
        button = (Button )findViewById(R.id.list_button);
        // Switch is a class from this package, not android.widget.Switch, because no import names
        // it.
        switchView = (Switch)findViewById(R.id.list_switch);
        // applyDimension scales dp by display density. For example, 20 dp at density 2.0 gives 40
        // px, and the int cast drops any fraction.
        largePadding= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getContext().getResources().getDisplayMetrics());
        smallPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getContext().getResources().getDisplayMetrics());
        indentWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getContext().getResources().getDisplayMetrics());
        expandedWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76,
                getContext().getResources().getDisplayMetrics());
        // The spacers' own layout params are edited and set back, so the new 20 dp widths take
        // effect.
        ViewGroup.LayoutParams left = leftPaddingView.getLayoutParams();
        ViewGroup.LayoutParams right = rightPaddingView.getLayoutParams();
        left.width = largePadding;
        right.width = largePadding;
        leftPaddingView.setLayoutParams(left);
        rightPaddingView.setLayoutParams(right);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // performClick toggles the button and runs its listener, so a tap on the row acts like a
        // tap on the toggle.
        imageButton.performClick();
    }
}
