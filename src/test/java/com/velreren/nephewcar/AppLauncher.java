/*
 * A main method runs the nested Robolectric test under JUnit, prints each failure's trace and
 * exits with 0 or 1. The test takes the launch activity from the package manager instead of naming
 * a class, builds it through setup and lets the main looper drain. It then walks the view tree,
 * printing the visible texts, and draws the same tree into a bitmap saved at png.
 */
package com.velreren.nephewcar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the launcher does (the manifest's MAIN/LAUNCHER activity) in Robolectric,
 * prints the texts on its screen and writes a PNG of it: `mvn -q -B test-compile exec:java`
 * (optional -Dexec.args=path.png, default target/screen.png). The backend stand-in should be running.
 */
public class AppLauncher {
    /**
     * Static, so main can set it before JUnit creates the Run instance that reads it.
     */
    static String png = "target/screen.png";

    public static void main(String[] args) {
        if (args.length > 0) {
            png = args[0];
        }
        // Set before JUnitCore starts, since the Robolectric runner reads it when it sets up.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Run.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code tells a calling script whether the test passed, and exiting also ends any
        // threads still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes draw produce real pixels for the saved image.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            android.content.Context context = RuntimeEnvironment.getApplication();
            // The same intent a launcher would use; with no launcher activity it is null and the
            // next line throws, failing the test.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Runs the work still posted to the main looper, so the texts and sizes read below are
            // current.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(root);
            // Uses the decor view's laid-out size; a width or height of 0 would make createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png);
        }

        private static void print(View view) {
            // A hidden or gone view is skipped along with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // An empty EditText prints its hint in square brackets; an empty plain TextView
                // gives an empty string and the next check leaves it out.
                String text = tv.getText().length() > 0 || !(tv instanceof EditText) ? tv.getText().toString()
                        : "[" + tv.getHint() + "]";
                if (text.length() > 0) {
                    System.out.println(text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Depth-first, with children in index order, so the output follows the order of
                // the layout tree.
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
