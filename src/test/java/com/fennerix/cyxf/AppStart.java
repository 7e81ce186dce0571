/*
 * Runs the app's launcher under Robolectric against the backend, then launches the screen it
 * started, if any, and treats that as the first screen. It draws the screen's window into a
 * bitmap, saves it as a PNG and prints the screen's class, the file path and the visible texts.
 * The texts come from printTexts, which walks the view tree depth-first.
 */
package com.fennerix.cyxf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README), not a test: starts the backend stand-in, launches the launcher as
 * Android would, follows it to its first screen, writes a screenshot of that screen to
 * target/start-screen.png and prints the texts shown on it. Surefire's normal run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws IOException, ClassNotFoundException {
        Activity screen = startApp();
        // This takes the launcher's started intent off the queue. When it is null, the launcher
        // itself is the first screen.
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next != null) {
            // The class named in the intent is built with that same intent, so its extras reach
            // it, and setup runs it through to resumed.
            screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            settle();
        }
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The system property "start.screenshot" overrides this default output path.
        File file = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
        // Going through the absolute file gives a bare file name a parent directory to create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("first screen: " + screen.getClass().getName());
        System.out.println("screenshot: " + file.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Skipping a hidden view also skips its whole subtree. A TextView with empty text prints
        // its hint in brackets instead.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
