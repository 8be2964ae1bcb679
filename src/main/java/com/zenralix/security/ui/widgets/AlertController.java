package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.privacy.ResourceIds;

/**
 * Builds the dialog into the window from stored texts, views and buttons. Setters called before
 * installContent only store values, which are applied there.
 */
public final class AlertController
{

    /**
     * iconId and checkedItem start at -1, which installContent and applyBackgrounds treat as
     * unset.
     */
    public AlertController(Context context, DialogInterface dialoginterface, Window window)
    {
        viewSpecified = false;
        iconId = -1;
        checkedItem = -1;
        buttonHandler = new AlertButtonListener(this);
        this.context = context;
        dialogInterface = dialoginterface;
        this.window = window;
        handler = new DialogMessageHandler(dialoginterface);
    }

    /**
     * Assumes the button sits in a LinearLayout. Any other layout params would fail the cast.
     */
    private static void centerButton(Button button)
    {
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)button.getLayoutParams();
        layoutparams.gravity = 1;
        button.setLayoutParams(layoutparams);
    }

    // Searches the view and its children (last child first) for a text editor
    private static boolean containsTextEditor(View view)
    {
        if(view.onCheckIsTextEditor())
            return true;
        if(!(view instanceof ViewGroup))
            return false;
        ViewGroup viewgroup = (ViewGroup)view;
        int i = viewgroup.getChildCount();
        while(i > 0)
        {
            i--;
            if(containsTextEditor(viewgroup.getChildAt(i)))
                return true;
        }
        return false;
    }

    public final Button getPositiveButton()
    {
        return positiveButton;
    }

    public final void installContent()
    {
        window.requestFeature(1);
        // The flag is set unless the custom view has a text editor somewhere in its tree.
        if(customView == null || !containsTextEditor(customView))
            window.setFlags(0x20000, 0x20000);
        window.setContentView(R.layout.widget_alert_dialog);
        LinearLayout linearlayout = (LinearLayout)window.findViewById(R.id.contentPanel);
        topDivider = window.findViewById(R.id.view1);
        bottomDivider = window.findViewById(R.id.view2);
        scrollView = (ScrollView)window.findViewById(R.id.scrollView);
        scrollView.setFocusable(false);
        messageView = (TextView)window.findViewById(R.id.message);
        if(messageView != null)
            if(message != null)
            {
                messageView.setText(message);
            } else
            {
                messageView.setVisibility(8);
                scrollView.removeView(messageView);
                if(listView != null)
                {
                    linearlayout.removeView(window.findViewById(R.id.scrollView));
                    linearlayout.addView(listView, new android.widget.LinearLayout.LayoutParams(-1, -1));
                    linearlayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, 0, 1.0F));
                } else
                {
                    linearlayout.setVisibility(8);
                }
            }
        positiveButton = (Button)window.findViewById(R.id.button1);
        positiveButton.setOnClickListener(buttonHandler);
        // i records the shown buttons as bits: 1 positive, 2 negative, 4 neutral. For example,
        // positive plus neutral gives 5.
        int i;
        if(TextUtils.isEmpty(positiveText))
        {
            positiveButton.setVisibility(8);
            i = 0;
        } else
        {
            positiveButton.setText(positiveText);
            positiveButton.setVisibility(0);
            i = 1;
        }
        negativeButton = (Button)window.findViewById(R.id.button2);
        negativeButton.setOnClickListener(buttonHandler);
        if(TextUtils.isEmpty(negativeText))
        {
            negativeButton.setVisibility(8);
        } else
        {
            negativeButton.setText(negativeText);
            negativeButton.setVisibility(0);
            i |= 2;
        }
        neutralButton = (Button)window.findViewById(R.id.button3);
        neutralButton.setOnClickListener(buttonHandler);
        if(TextUtils.isEmpty(neutralText))
        {
            neutralButton.setVisibility(8);
        } else
        {
            neutralButton.setText(neutralText);
            neutralButton.setVisibility(0);
            i |= 4;
        }
        // The top divider shows when positive sits beside another button, and the bottom one shows
        // between neutral and negative.
        if((!TextUtils.isEmpty(positiveText) && !TextUtils.isEmpty(negativeText)) || (!TextUtils.isEmpty(positiveText) && !TextUtils.isEmpty(neutralText)))
            topDivider.setVisibility(0);
        if(!TextUtils.isEmpty(neutralText) && !TextUtils.isEmpty(negativeText))
            bottomDivider.setVisibility(0);
        // Two or three buttons get left, mid and right backgrounds in that order. A lone button is
        // centered and gets the single background.
        if(i == 7)
        {
            positiveButton.setBackgroundResource(R.drawable.dialog_btn_left);
            negativeButton.setBackgroundResource(R.drawable.dialog_btn_mid);
            neutralButton.setBackgroundResource(R.drawable.dialog_btn_right);
        } else
        if(i == 3)
        {
            positiveButton.setBackgroundResource(R.drawable.dialog_btn_left);
            negativeButton.setBackgroundResource(R.drawable.dialog_btn_right);
        } else
        if(i == 5)
        {
            positiveButton.setBackgroundResource(R.drawable.dialog_btn_left);
            neutralButton.setBackgroundResource(R.drawable.dialog_btn_right);
        } else
        if(i == 6)
        {
            negativeButton.setBackgroundResource(R.drawable.dialog_btn_left);
            neutralButton.setBackgroundResource(R.drawable.dialog_btn_right);
        } else
        if(i == 1)
        {
            centerButton(positiveButton);
            positiveButton.setBackgroundResource(R.drawable.dialog_btn_single);
        } else
        if(i == 2)
        {
            centerButton(negativeButton);
            negativeButton.setBackgroundResource(R.drawable.dialog_btn_single);
        } else
        if(i == 4)
        {
            centerButton(neutralButton);
            neutralButton.setBackgroundResource(R.drawable.dialog_btn_single);
        }
        boolean hasButtons;
        LinearLayout linearlayout1;
        TypedArray typedarray;
        boolean flag;
        if(i != 0)
            hasButtons = true;
        else
            hasButtons = false;
        linearlayout1 = (LinearLayout)window.findViewById(R.id.topPanel);
        // applyBackgrounds reads these attributes by index 0 to 8, and they are recycled right
        // after it.
        typedarray = context.obtainStyledAttributes(null, ResourceIds.buttonStyleIds, R.attr.alertDialogStyle, 0);
        // flag tells whether a title area is shown. A custom title always counts as one.
        flag = true;
        if(customTitleView != null)
        {
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -2);
            linearlayout1.addView(customTitleView, layoutparams);
            window.findViewById(R.id.title_template).setVisibility(8);
        } else
        {
            flag = !TextUtils.isEmpty(title);
            iconView = (ImageView)window.findViewById(R.id.icon);
            if(flag)
            {
                titleView = (TextView)window.findViewById(R.id.alertTitle);
                titleView.setText(title);
                // A resource id above 0 wins over a drawable. With neither, the title takes the
                // icon's padding and the icon is hidden.
                if(iconId > 0)
                    iconView.setImageResource(iconId);
                else
                if(icon != null)
                    iconView.setImageDrawable(icon);
                else
                if(iconId <= 0)
                {
                    titleView.setPadding(iconView.getPaddingLeft(), iconView.getPaddingTop(), iconView.getPaddingRight(), iconView.getPaddingBottom());
                    iconView.setVisibility(8);
                }
            } else
            {
                window.findViewById(R.id.title_template).setVisibility(8);
                iconView.setVisibility(8);
            }
        }
        View view1 = window.findViewById(R.id.buttonPanel);
        if(!hasButtons)
            view1.setVisibility(8);
        Object obj = null;
        if(customView != null)
        {
            obj = (FrameLayout)window.findViewById(R.id.customPanel);
            FrameLayout framelayout = (FrameLayout)window.findViewById(R.id.custom);
            framelayout.addView(customView, new android.view.ViewGroup.LayoutParams(-1, -1));
            // Padding applies only when it was set through setView. setCustomView clears
            // viewSpecified, so earlier padding is ignored.
            if(viewSpecified)
                framelayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // When a list is present, the custom panel drops its weight so the list gets the spare
            // height.
            if(listView != null)
                ((android.widget.LinearLayout.LayoutParams)((FrameLayout) (obj)).getLayoutParams()).weight = 0.0F;
        } else
        {
            window.findViewById(R.id.customPanel).setVisibility(8);
        }
        applyBackgrounds(linearlayout1, linearlayout, ((View) (obj)), hasButtons, typedarray, flag, view1);
        typedarray.recycle();
    }

    /**
     * Returns false until installContent has found the scroll view.
     */
    public final boolean dispatchKeyDown(KeyEvent keyevent)
    {
        return scrollView != null && scrollView.executeKeyEvent(keyevent);
    }

    public final boolean dispatchKeyUp(KeyEvent keyevent)
    {
        return scrollView != null && scrollView.executeKeyEvent(keyevent);
    }

    public final void setButton(int i, CharSequence charsequence, android.content.DialogInterface.OnClickListener onclicklistener, Message message1)
    {
        // A listener is wrapped into a message on handler. Without a listener, the given message
        // is kept as is, even if null.
        if(onclicklistener != null)
            message1 = handler.obtainMessage(i, onclicklistener);
        // Only -1, -2 and -3 are accepted, for positive, negative and neutral; any other value
        // throws.
        switch(i)
        {
        default:
            throw new IllegalArgumentException("Button does not exist");

        case -3:
            neutralText = charsequence;
            neutralMessage = message1;
            return;

        case -2:
            negativeText = charsequence;
            negativeMessage = message1;
            return;

        case -1:
            positiveText = charsequence;
            positiveMessage = message1;
            break;
        }
    }

    public final void setCustomTitle(View view)
    {
        customTitleView = view;
    }

    public final void setCustomView(View view)
    {
        customView = view;
        viewSpecified = false;
    }

    public final void setForceBackground()
    {
        forceBackground = true;
    }

    /**
     * Before installContent only the field changes, and the image is set there later.
     */
    public final void setIcon(Drawable drawable)
    {
        icon = drawable;
        if(iconView != null && icon != null)
            iconView.setImageDrawable(drawable);
    }

    /**
     * Once the icon view exists, 0 hides the icon and a negative id leaves it unchanged.
     */
    public final void setIconId(int i)
    {
        iconId = i;
        if(iconView != null)
            if(i > 0)
                iconView.setImageResource(iconId);
            else
            if(i == 0)
                iconView.setVisibility(8);
    }

    public final void setMessage(CharSequence charsequence)
    {
        message = charsequence;
        if(messageView != null)
            messageView.setText(charsequence);
    }

    public final void setTitle(CharSequence charsequence)
    {
        title = charsequence;
        if(titleView != null)
            titleView.setText(charsequence);
    }

    public final void setView(View view, int i, int j, int k, int l)
    {
        customView = view;
        viewSpecified = true;
        paddingLeft = i;
        paddingTop = j;
        paddingRight = k;
        paddingBottom = l;
    }

    /**
     * Orders the shown panels as title, content, custom, buttons. The first gets a top background,
     * middle ones center, and the last bottom, or full when it stands alone. Flagged panels use
     * the variants at indices 4 to 8. Example: title, content and buttons get top (1), center (2,
     * or 6 with a list) and bottom (8).
     */
    private void applyBackgrounds(LinearLayout linearlayout, LinearLayout linearlayout1, View view, boolean flag, TypedArray typedarray, boolean flag1, View view1)
    {
        int i = typedarray.getResourceId(0, R.drawable.dialog_bg_nt);
        int j = typedarray.getResourceId(1, R.drawable.dialog_bg_top);
        int k = typedarray.getResourceId(2, R.drawable.dialog_bg_center);
        int l = typedarray.getResourceId(3, R.drawable.dialog_bg_bottom);
        int i1 = typedarray.getResourceId(4, R.drawable.dialog_bg_nt);
        int j1 = typedarray.getResourceId(5, R.drawable.dialog_bg_top);
        int k1 = typedarray.getResourceId(6, R.drawable.dialog_bg_center);
        int l1 = typedarray.getResourceId(7, R.drawable.dialog_bg_bottom);
        int i2 = typedarray.getResourceId(8, R.drawable.dialog_bg_bottom);
        View view2 = null;
        boolean flag2 = false;
        boolean flag3 = false;
        View aview[] = new View[4];
        boolean aflag[] = new boolean[4];
        int j2 = 0;
        if(flag1)
        {
            aview[0] = linearlayout;
            aflag[0] = false;
            j2 = 1;
        }
        // A hidden content panel leaves a null slot, which the loop skips.
        if(linearlayout1.getVisibility() == 8)
            linearlayout1 = null;
        aview[j2] = linearlayout1;
        aflag[j2] = listView != null;
        j2++;
        if(view != null)
        {
            aview[j2] = view;
            aflag[j2] = forceBackground;
            j2++;
        }
        if(flag)
        {
            aview[j2] = view1;
            aflag[j2] = true;
        }
        // Each visible panel gets its background once the next visible panel is known
        for(int k2 = 0; k2 < aview.length; k2++)
        {
            View view3 = aview[k2];
            if(view3 == null)
                continue;
            if(view2 != null)
            {
                if(!flag2)
                {
                    int l2;
                    if(flag3)
                        l2 = j1;
                    else
                        l2 = j;
                    view2.setBackgroundResource(l2);
                } else
                {
                    int j3;
                    if(flag3)
                        j3 = k1;
                    else
                        j3 = k;
                    view2.setBackgroundResource(j3);
                }
                flag2 = true;
            }
            flag3 = aflag[k2];
            view2 = view3;
        }

        // A lone panel gets a full background, otherwise the last gets bottom. A flagged last
        // panel takes index 8 when buttons show, otherwise 7.
        if(view2 != null)
            if(!flag2)
            {
                int i3;
                if(flag3)
                    i3 = i1;
                else
                    i3 = i;
                view2.setBackgroundResource(i3);
            } else
            {
                int k3;
                if(flag3)
                {
                    int j4;
                    if(flag)
                        j4 = i2;
                    else
                        j4 = l1;
                    k3 = j4;
                } else
                {
                    k3 = l;
                }
                view2.setBackgroundResource(k3);
            }
        // The adapter is attached only here, and a row is checked only when checkedItem is 0 or
        // more.
        if(listView != null && listAdapter != null)
        {
            listView.setAdapter(listAdapter);
            int l3 = checkedItem;
            if(l3 >= 0)
            {
                listView.setItemChecked(checkedItem, true);
                listView.setSelection(checkedItem);
            }
        }
    }

    private final Window window;
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    ListView listView;
    private View customTitleView;
    private View customView;
    private boolean forceBackground;
    Button positiveButton;
    private CharSequence positiveText;
    Message positiveMessage;
    Button negativeButton;
    private CharSequence negativeText;
    Message negativeMessage;
    Button neutralButton;
    private CharSequence neutralText;
    Message neutralMessage;
    private ScrollView scrollView;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean viewSpecified;
    private int iconId;
    private Drawable icon;
    private TextView titleView;
    private TextView messageView;
    private ImageView iconView;
    private View topDivider;
    private View bottomDivider;
    final DialogInterface dialogInterface;
    Handler handler;
    ListAdapter listAdapter;
    int checkedItem;
    View.OnClickListener buttonHandler;


    /**
     * The dialog's list; recycleOnMeasure tells whether measuring may reuse its rows.
     */
    public static class RecycleListView extends ListView
    {
        boolean recycleOnMeasure = true;

        public RecycleListView(Context context, android.util.AttributeSet attrs)
        {
            super(context, attrs);
        }
    }
}
