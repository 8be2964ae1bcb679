/*
 * Holds a custom alert dialog's state and builds its window content. Setters store the title,
 * message, icon, button texts with their messages, and custom views. installContent then inflates
 * the layout, shows only the parts that were set, picks button and panel backgrounds from which
 * parts are present, and attaches a list adapter. Visibility is decided only inside
 * installContent, so values must be set before it runs; setters called afterwards just update
 * views it already found.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

public final class AlertController
{

    /**
     * iconId and checkedItem start at -1, so installContent applies no icon resource and checks no
     * list row unless they change. All buttons share one click listener, and button messages come
     * from a handler built over the dialog interface.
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
     * The cast requires LinearLayout params on the button. This is used when exactly one button
     * shows.
     */
    private static void centerButton(Button button)
    {
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)button.getLayoutParams();
        layoutparams.gravity = Gravity.CENTER_HORIZONTAL;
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

    /**
     * Must run after the setters, because it reads the title, message, button texts and custom
     * views once. The feature request has to come before setContentView, which Android requires.
     */
    public final void installContent()
    {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // When there is no custom view, or it has no text editor, FLAG_ALT_FOCUSABLE_IM marks the
        // window as not needing the input method. A view with an editor leaves the flag clear.
        if(customView == null || !containsTextEditor(customView))
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.widget_alert_dialog);
        LinearLayout contentPanel = (LinearLayout)window.findViewById(R.id.contentPanel);
        topDivider = window.findViewById(R.id.view1);
        bottomDivider = window.findViewById(R.id.view2);
        scrollView = (ScrollView)window.findViewById(R.id.scrollView);
        scrollView.setFocusable(false);
        messageView = (TextView)window.findViewById(R.id.message);
        // With no message, the message view is removed. A list then replaces the whole scroll
        // view, and the content panel takes the spare height through weight 1. Otherwise the
        // content panel is hidden.
        if(messageView != null)
            if(message != null)
            {
                messageView.setText(message);
            } else
            {
                messageView.setVisibility(View.GONE);
                scrollView.removeView(messageView);
                if(listView != null)
                {
                    contentPanel.removeView(window.findViewById(R.id.scrollView));
                    contentPanel.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    contentPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
                } else
                {
                    contentPanel.setVisibility(View.GONE);
                }
            }
        positiveButton = (Button)window.findViewById(R.id.button1);
        positiveButton.setOnClickListener(buttonHandler);
        // i is a bit mask of the visible buttons: 1 is positive, 2 is negative and 4 is neutral.
        int i;
        if(TextUtils.isEmpty(positiveText))
        {
            positiveButton.setVisibility(View.GONE);
            i = 0;
        } else
        {
            positiveButton.setText(positiveText);
            positiveButton.setVisibility(View.VISIBLE);
            i = 1;
        }
        negativeButton = (Button)window.findViewById(R.id.button2);
        negativeButton.setOnClickListener(buttonHandler);
        if(TextUtils.isEmpty(negativeText))
        {
            negativeButton.setVisibility(View.GONE);
        } else
        {
            negativeButton.setText(negativeText);
            negativeButton.setVisibility(View.VISIBLE);
            i |= 2;
        }
        neutralButton = (Button)window.findViewById(R.id.button3);
        neutralButton.setOnClickListener(buttonHandler);
        if(TextUtils.isEmpty(neutralText))
        {
            neutralButton.setVisibility(View.GONE);
        } else
        {
            neutralButton.setText(neutralText);
            neutralButton.setVisibility(View.VISIBLE);
            i |= 4;
        }
        if((!TextUtils.isEmpty(positiveText) && !TextUtils.isEmpty(negativeText)) || (!TextUtils.isEmpty(positiveText) && !TextUtils.isEmpty(neutralText)))
            topDivider.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(neutralText) && !TextUtils.isEmpty(negativeText))
            bottomDivider.setVisibility(View.VISIBLE);
        // Example: positive and neutral only give i = 1|4 = 5, so positive takes the left
        // background and neutral the right. A lone button is centered with the single background.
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
        boolean hasButtons = i != 0;
        LinearLayout topPanel = (LinearLayout)window.findViewById(R.id.topPanel);
        // The styled attributes supply the panel drawables that applyBackgrounds reads by index.
        // The array is recycled at the end of this method.
        TypedArray a = context.obtainStyledAttributes(null, ResourceIds.buttonStyleIds, R.attr.alertDialogStyle, 0);
        // hasTitle tells whether a title area is shown. A custom title always counts as one.
        boolean hasTitle = true;
        // A custom title is added to the top panel, and the built-in title template is hidden.
        if(customTitleView != null)
        {
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topPanel.addView(customTitleView, layoutparams);
            window.findViewById(R.id.title_template).setVisibility(View.GONE);
        } else
        {
            hasTitle = !TextUtils.isEmpty(title);
            iconView = (ImageView)window.findViewById(R.id.icon);
            if(hasTitle)
            {
                titleView = (TextView)window.findViewById(R.id.alertTitle);
                titleView.setText(title);
                // A positive icon resource wins over a Drawable. With neither, the title takes the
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
                    iconView.setVisibility(View.GONE);
                }
            } else
            {
                window.findViewById(R.id.title_template).setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
            }
        }
        View buttonPanel = window.findViewById(R.id.buttonPanel);
        if(!hasButtons)
            buttonPanel.setVisibility(View.GONE);
        FrameLayout customPanel = null;
        if(customView != null)
        {
            // The custom view fills the custom frame. Explicit padding applies only when the view
            // came through setView.
            customPanel = (FrameLayout)window.findViewById(R.id.customPanel);
            FrameLayout custom = (FrameLayout)window.findViewById(R.id.custom);
            custom.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if(viewSpecified)
                custom.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // With a list also present, the custom panel's weight is set to 0, so it takes only
            // its measured height.
            if(listView != null)
                ((LinearLayout.LayoutParams)customPanel.getLayoutParams()).weight = 0.0F;
        } else
        {
            window.findViewById(R.id.customPanel).setVisibility(View.GONE);
        }
        // Backgrounds are chosen only after every panel's visibility is settled, because
        // applyBackgrounds skips a gone content panel.
        applyBackgrounds(topPanel, contentPanel, customPanel, hasButtons, a, hasTitle, buttonPanel);
        a.recycle();
    }

    /**
     * Key down here and key up below both go to the scroll view. Each returns false before
     * installContent, while scrollView is still null.
     */
    public final boolean dispatchKeyDown(KeyEvent keyevent)
    {
        return scrollView != null && scrollView.executeKeyEvent(keyevent);
    }

    public final boolean dispatchKeyUp(KeyEvent keyevent)
    {
        return scrollView != null && scrollView.executeKeyEvent(keyevent);
    }

    /**
     * A non-null listener replaces msg with a handler message whose what is the button id and
     * whose obj is the listener. With a null listener, the given msg is kept, even if it is null.
     * The text is only read later, by installContent.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg)
    {
        if(listener != null)
            msg = handler.obtainMessage(whichButton, listener);
        // Only the positive, negative and neutral buttons are accepted; any other value throws.
        switch(whichButton)
        {
        default:
            throw new IllegalArgumentException("Button does not exist");

        case DialogInterface.BUTTON_NEUTRAL:
            neutralText = text;
            neutralMessage = msg;
            return;

        case DialogInterface.BUTTON_NEGATIVE:
            negativeText = text;
            negativeMessage = msg;
            return;

        case DialogInterface.BUTTON_POSITIVE:
            positiveText = text;
            positiveMessage = msg;
            break;
        }
    }

    public final void setCustomTitle(View view)
    {
        customTitleView = view;
    }

    /**
     * Clears viewSpecified, so padding from an earlier setView call is not applied.
     */
    public final void setCustomView(View view)
    {
        customView = view;
        viewSpecified = false;
    }

    /**
     * Makes the custom panel use the light background variants.
     */
    public final void setForceBackground()
    {
        forceBackground = true;
    }

    /**
     * A null drawable is stored but leaves the current image in place.
     */
    public final void setIcon(Drawable drawable)
    {
        icon = drawable;
        if(iconView != null && icon != null)
            iconView.setImageDrawable(drawable);
    }

    /**
     * Once the icon view exists, 0 hides it, while a negative id only changes the field.
     */
    public final void setIconId(int i)
    {
        iconId = i;
        if(iconView != null)
            if(i > 0)
                iconView.setImageResource(iconId);
            else
            if(i == 0)
                iconView.setVisibility(View.GONE);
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

    /**
     * Padding is given in left, top, right, bottom order and is applied to the custom frame by
     * installContent.
     */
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
     * middle ones center, and the last bottom, or full when it stands alone. Light panels use
     * the variants at indices 4 to 8. Example: title, content and buttons get top (1), center (2,
     * or 6 with a list) and bottom (8).
     */
    private void applyBackgrounds(LinearLayout topPanel, LinearLayout contentPanel, View customPanel, boolean hasButtons, TypedArray a, boolean hasTitle, View buttonPanel)
    {
        // Indices 0 to 8 follow the order of ResourceIds.buttonStyleIds. Any attribute that is not
        // set falls back to the bundled dialog drawables.
        int fullDark = a.getResourceId(0, R.drawable.dialog_bg_nt);
        int topDark = a.getResourceId(1, R.drawable.dialog_bg_top);
        int centerDark = a.getResourceId(2, R.drawable.dialog_bg_center);
        int bottomDark = a.getResourceId(3, R.drawable.dialog_bg_bottom);
        int fullBright = a.getResourceId(4, R.drawable.dialog_bg_nt);
        int topBright = a.getResourceId(5, R.drawable.dialog_bg_top);
        int centerBright = a.getResourceId(6, R.drawable.dialog_bg_center);
        int bottomBright = a.getResourceId(7, R.drawable.dialog_bg_bottom);
        int bottomMedium = a.getResourceId(8, R.drawable.dialog_bg_bottom);
        View lastView = null;
        boolean setView = false;
        boolean lastLight = false;
        // There are at most four panels: title, content, custom and buttons. Unused slots stay
        // null and are skipped.
        View views[] = new View[4];
        boolean light[] = new boolean[4];
        int pos = 0;
        if(hasTitle)
        {
            views[0] = topPanel;
            light[0] = false;
            pos = 1;
        }
        // A hidden content panel leaves a null slot, but pos still advances, so the loop skips
        // that slot.
        if(contentPanel.getVisibility() == View.GONE)
            contentPanel = null;
        views[pos] = contentPanel;
        // A content panel holding a list uses the light variants.
        light[pos] = listView != null;
        pos++;
        if(customPanel != null)
        {
            views[pos] = customPanel;
            light[pos] = forceBackground;
            pos++;
        }
        if(hasButtons)
        {
            views[pos] = buttonPanel;
            light[pos] = true;
        }
        // Each visible panel gets its background once the next visible panel is known
        for(int i = 0; i < views.length; i++)
        {
            View v = views[i];
            if(v == null)
                continue;
            if(lastView != null)
            {
                if(!setView)
                    lastView.setBackgroundResource(lastLight ? topBright : topDark);
                else
                    lastView.setBackgroundResource(lastLight ? centerBright : centerDark);
                setView = true;
            }
            lastLight = light[i];
            lastView = v;
        }

        // A lone panel gets a full background, otherwise the last gets bottom. A light last
        // panel takes index 8 when buttons show, otherwise 7.
        if(lastView != null)
            if(!setView)
                lastView.setBackgroundResource(lastLight ? fullBright : fullDark);
            else
                lastView.setBackgroundResource(lastLight ? (hasButtons ? bottomMedium : bottomBright) : bottomDark);
        // The adapter is attached after the backgrounds are set. A checked row is both checked and
        // scrolled into view, and a negative checkedItem leaves the list as it is.
        if(listView != null && listAdapter != null)
        {
            listView.setAdapter(listAdapter);
            if(checkedItem >= 0)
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
    /**
     * When non-null, installContent shows it in place of the message area if there is no message.
     * It also receives listAdapter and checkedItem.
     */
    ListView listView;
    private View customTitleView;
    private View customView;
    private boolean forceBackground;
    Button positiveButton;
    private CharSequence positiveText;
    /**
     * The message for the positive button, built in setButton. It is null when neither a listener
     * nor a message was given. The negative and neutral messages follow the same rule.
     */
    Message positiveMessage;
    Button negativeButton;
    private CharSequence negativeText;
    Message negativeMessage;
    Button neutralButton;
    private CharSequence neutralText;
    Message neutralMessage;
    private ScrollView scrollView;
    /**
     * The four padding fields are used only while viewSpecified is true.
     */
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
    /**
     * Built over the dialog interface; setButton takes button messages from it.
     */
    Handler handler;
    ListAdapter listAdapter;
    /**
     * The row to check in listView; a negative value means none.
     */
    int checkedItem;
    /**
     * A single listener shared by all three buttons.
     */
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
