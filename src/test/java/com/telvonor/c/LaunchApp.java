package com.telvonor.c;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Starts the app": runs the backend stand-in, launches the manifest's MAIN/LAUNCHER activity
 * under Robolectric with App as the application, agrees to the first run's privacy dialog and
 * taps through the guide as a user does, lets the main looper run past the splash and
 * writes each screen it reaches (view tree and screenshot) to target/screenshots/. Not a test by
 * name, so plain `mvn test` skips it; run it with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // screenshots only; tests leave graphics at the default
public class LaunchApp {
    private int step;

    @Test
    public void launch() throws Exception {
        AppTestSupport.backend();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        System.out.println("Application " + context.getClass().getName());
        Activity activity = start(intent);
        // first run: the privacy dialog waits for the user, as it does on a phone
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show(dialog.getWindow().getDecorView(), "privacy dialog on " + activity.getClass().getSimpleName());
            // the user agrees ("同意"); the guide pages follow, and a tap on the last one goes on
            dialog.findViewById(R.id.tv_message_confirm).performClick();
            ShadowLooper.idleMainLooper();
            androidx.viewpager.widget.ViewPager guide = activity.findViewById(R.id.view_pager);
            if (guide != null && guide.getVisibility() == View.VISIBLE) {
                show(activity.getWindow().getDecorView(), "guide on " + activity.getClass().getSimpleName());
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                ShadowLooper.idleMainLooper();
                for (int i = 0; i < guide.getChildCount(); i++) {
                    if (guide.getChildAt(i).hasOnClickListeners()) guide.getChildAt(i).performClick();
                }
            }
        }
        // the next screen the app opens, if any, after the splash's time has run
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // requests to the system (the permission dialog) are not screens of the app
            while (next != null && next.getComponent() == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) break;
            activity = start(next);
        }
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        show(activity.getWindow().getDecorView(), cls.getSimpleName());
        return activity;
    }

    private void show(View root, String name) throws Exception {
        String file = String.format("launch-%d", ++step);
        File png = Screens.screenshot(root, file);
        String tree = Screens.viewTree(root);
        File txt = new File(Screens.outputDir(), file + ".txt");
        Files.write(txt.toPath(), tree.getBytes(StandardCharsets.UTF_8));
        System.out.println("== " + name);
        System.out.print(tree);
        System.out.println("screenshot: " + png.getAbsolutePath());
        System.out.println("view tree:  " + txt.getAbsolutePath());
    }
}
