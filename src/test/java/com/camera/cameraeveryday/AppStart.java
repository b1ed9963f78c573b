/*
 * Starts the app from its manifest's launcher intent and then follows every activity that each
 * screen starts, one screen at a time. For each screen it collects the visible texts, writes a
 * numbered PNG of the decor view when the screen has been laid out, lists the dialog fragments it
 * shows and prints a summary. It uses settle from AppTestBase so that each screen's posted work
 * runs before the next started activity is read. This class does not extend AppTestBase, so no
 * state is reset between screens.
 */
package com.camera.cameraeveryday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric (its host here) through the manifest's launcher entry, follows the
 * activities it starts, prints what each screen shows and writes a PNG of each under target/screens.
 * Run: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the first screen, and the loop ends when it is null.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; next != null; n++) {
            // Every intent followed must name a class that extends Activity, or asSubclass throws.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The activity is built with its intent, so it receives the same extras it was started
            // with.
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            StringBuilder shown = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), shown);
            View decor = activity.getWindow().getDecorView();
            File png = new File(dir, n + "-" + screen.getSimpleName() + ".png");
            // A finishing screen, or a screen that was never laid out, gets no PNG, because a
            // zero-width bitmap cannot be created.
            if (!activity.isFinishing() && decor.getWidth() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            List<String> dialogs = new ArrayList<>();
            // Each screen is cast to FragmentActivity to read its fragments, so every screen
            // reached must be one.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) dialogs.add(fragment.getClass().getSimpleName());
            }
            System.out.println("Screen " + n + ": " + screen.getSimpleName()
                    + (activity.isFinishing() ? " (finished)" : " -> " + png)
                    + "\n  shows: " + shown
                    + "\n  dialogs: " + dialogs);
            // Lets the screen's background and posted work run, because that work may be what
            // starts the next activity.
            AppTestBase.settle();
            // Takes the next started activity off the queue. When nothing more was started, the
            // result is null and the loop ends.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Walks the view tree depth first. It skips any view that is not VISIBLE, together with all
     * its children, and adds each non-empty text in square brackets.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
