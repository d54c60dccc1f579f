/*
 * Runs the app start as a user would meet it: the splash screen is built, the main looper is
 * advanced by the splash's minimum show time, and the started intent must lead to the login
 * screen. That intent is then used to build the login screen, whose visible texts are gathered by
 * a depth-first walk of the view tree and checked for the login label. NATIVE graphics mode is
 * what makes drawing the decor view into a bitmap produce real pixels for the saved image.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.utils.Constants;

/**
 * The start as Android runs it: the manifest's application, then the launcher. It prints the text
 * of the screen the user lands on and writes it to target/screens/login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends ServerTest {

    @Test
    public void launcherShowsTheSplashThenOpensLogin() throws Exception {
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // The clock moves forward by exactly the minimum show time. If the splash waited any
        // longer, no intent would be queued yet and the assertNotNull would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_MIN_SHOW_TIME));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Building the screen from the splash's own intent passes along any extras the splash set.
        View screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get().getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(screen, text);
        System.out.println("Login screen:" + text);
        assertTrue(text.toString().contains("登录"));

        // The bitmap takes the decor view's size after setup laid it out. createBitmap throws on a
        // width or height of zero.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target/screens/login.png");
        // mkdirs creates target/screens on the first run. Its result is not checked, so a failure
        // only shows when the file is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Buttons and EditTexts are TextView subclasses, so their labels and hints are collected too.
     * An empty field prints its hint in brackets, and a missing hint prints as [null]. Visibility
     * is tested on each TextView alone, not on its parents.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView textView = (TextView) view;
            text.append("\n  ").append(textView.getText().length() > 0 ? textView.getText() : "[" + textView.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
