package com.zenralix.security.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.privacy.ui.main.MainActivity;
import com.zenralix.privacy.utility.BitmapLoader;
import com.zenralix.security.ViewTree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);


    @Test
    public void dialogShowsTitleMessageButtonsAndDeliversClicks() {
        final List<Integer> clicks = new ArrayList<Integer>();
        DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);
        BaseAlertDialog dialog = new AlertDialogBuilder(activity).setTitle("Title").setMessage("Message")
                .setPositiveButton(R.string.private_ok, listener).setNegativeButton(R.string.private_cancel, listener).create();
        dialog.show();
        ShadowLooper.idleMainLooper();
        List<String> shown = ViewTree.texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Title", "Message", "OK", "Cancel")));
        dialog.getButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
    }

    @Test
    public void dialogListShowsItemsAndDeliversThePick() {
        final List<Integer> picks = new ArrayList<Integer>();
        BaseAlertDialog dialog = new AlertDialogBuilder(activity).setTitle("Pick")
                .setSingleChoiceItems(new CharSequence[] { "Pattern", "PIN" }, 0, (d, which) -> picks.add(which)).create();
        dialog.show();
        ShadowLooper.idleMainLooper();
        ListView list = ViewTree.find(dialog.getWindow().getDecorView(), ListView.class);
        assertNotNull(list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("PIN", list.getAdapter().getItem(1).toString());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(List.of(1), picks);
    }

    @Test
    public void listRowClickFlipsItsToggle() {
        GenericListItem row = new GenericListItem(activity, null);
        activity.setContentView(row);
        ShadowLooper.idleMainLooper();
        ToggleButton toggle = (ToggleButton) row.findViewById(R.id.list_imagebutton);
        boolean before = toggle.isChecked();
        row.performClick();
        assertTrue(toggle.isChecked() != before);
    }

    @Test
    public void bottomBarAndTipsShowAndHide() {
        ActionBarView bar = activity.getActionBarView();
        View bottom = activity.findViewById(R.id.actionbar_bottom);
        bar.addBottomItem(bar.createBottomItem());
        bar.showBottomBar();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        bar.hideBottomBar(false);
        assertTrue(bottom.getVisibility() != View.VISIBLE);
        bar.setTipsText("tip");
        bar.showTips();
        assertTrue(bar.isTipsVisible());
        bar.hideTips();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(!bar.isTipsVisible());
    }

    @Test
    public void bitmapLoaderDecodesOffTheMainThreadAndCachesTheBitmap() throws Exception {
        File file = new File(activity.getCacheDir(), "image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final List<Object> decoded = new ArrayList<Object>();
        BitmapLoader loader = new BitmapLoader(activity) {
            @Override
            protected Bitmap decode(Object key) {
                decoded.add(key);
                return BitmapFactory.decodeFile((String) key);
            }
        };
        loader.disableFade();
        ImageView first = new ImageView(activity);
        loader.load(file.getPath(), first);
        // The decoded bitmap reaches the view through the main looper; until then a placeholder
        // AsyncDrawable holds its place.
        for (int i = 0; i < 100 && first.getDrawable().getClass() != BitmapDrawable.class; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Bitmap bitmap = ((BitmapDrawable) first.getDrawable()).getBitmap();
        ImageView second = new ImageView(activity);
        loader.load(file.getPath(), second);
        assertSame(bitmap, ((BitmapDrawable) second.getDrawable()).getBitmap());
        assertEquals(1, decoded.size());
    }
}
