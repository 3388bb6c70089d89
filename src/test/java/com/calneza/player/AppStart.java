/*
 * Walks the app's screens in a Robolectric sandbox with native graphics. It resolves the launcher
 * activity from the manifest, then repeatedly builds the current activity, idles its looper,
 * prints its visible text and saves a PNG of it. It then moves on to the first activity that
 * screen started inside the app's package. The walk ends after eight screens, or when a screen
 * starts nothing in the package.
 */
package com.calneza.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the manifest's launcher activity as Android would, runs its looper and
 * animations, follows each activity that it starts, prints each screen's class and visible text and writes a
 * PNG of each screen under target/screens/. Not a test of a job: its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Throws IndexOutOfBoundsException if the manifest declares no launcher activity; with
        // several, the first one listed is used.
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(context, launchers.get(0).activityInfo.name);
        // Resolved against the working directory of the test run.
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of eight screens keeps a cycle between activities from looping forever.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Ten simulated seconds let delayed work such as splash timers, posted tasks and
            // animations finish before the screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            View root = activity.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            collectText(root, text);
            System.out.println("== screen " + screen + ": " + cls.getName() + (activity.isFinishing() ? " (finished)" : ""));
            System.out.println(text.toString().trim());
            // Skips the image when the decor view was never given a size, since createBitmap
            // rejects a zero width or height.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                // Real pixels are drawn only because the class runs in NATIVE graphics mode.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // Files are named by screen number and simple class name, e.g. 1-Splash.png, so a
                // later run overwrites the same files.
                try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + cls.getSimpleName() + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            Intent next;
            intent = null;
            // Drains every started intent so none is left behind, keeping only the first one aimed
            // at the app's own package; intents for other apps, or with no component, are passed
            // over.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (intent == null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(context.getPackageName())) {
                    intent = next;
                }
            }
        }
    }

    /**
     * Depth-first collection of non-empty TextView text; an invisible or gone view cuts off its
     * whole subtree, so only what is on screen is printed.
     */
    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }
}
