package com.zenralix.security;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenralix.privacy.ui.LauncherActivity;
import com.zenralix.security.keyguard.PrivateKeyguardGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would, prints the texts of the screen it opens and saves the window
 * as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void launcherOpensFirstScreen() throws Exception {
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(PrivateKeyguardGuideActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PrivateKeyguardGuideActivity.class, next).setup().get();
        View root = screen.getWindow().getDecorView();
        for (String text : ViewTree.texts(root))
            System.out.println("screen: " + text);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

}
