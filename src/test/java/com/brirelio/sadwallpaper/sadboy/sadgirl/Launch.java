/*
 * Starts the launcher activity under Robolectric, lets queued work run, and prints the current
 * screen as text: the activity's class, the action bar title if shown, and one line per visible
 * view with an app id. Twenty idle rounds with short sleeps give work from other threads time to
 * post back to the main looper. The print walk is depth-first over the view tree. For each printed
 * view it reports its text, the gallery's count and selection, or whether an image holds a bitmap.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: the manifest's launcher activity, then prints what its screen
 * shows. Run it with the README's start command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(inadequate.class, launcher).setup().get();
        // Each round runs the main looper's due tasks, then sleeps 50 ms, about one second in all,
        // so background callbacks can post before the next idle.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        if (activity.getActionBar() != null && activity.getActionBar().isShowing()) {
            System.out.println("  action bar: \"" + activity.getActionBar().getTitle() + "\"");
        }
        print(activity.getWindow().getDecorView(), activity);
    }

    private static void print(View view, Activity activity) {
        // Views without an id, hidden views and views whose id belongs to another package such as
        // android are not printed, but their children are still walked.
        if (view.getVisibility() == View.VISIBLE && view.getId() != View.NO_ID
                && activity.getPackageName().equals(activity.getResources().getResourcePackageName(view.getId()))) {
            String line = activity.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + ")";
            if (view instanceof TextView) {
                line += ": \"" + ((TextView) view).getText() + "\"";
            } else if (view instanceof Gallery) {
                Gallery gallery = (Gallery) view;
                line += ": " + gallery.getCount() + " items, item " + gallery.getSelectedItemPosition() + " selected";
            } else if (view instanceof ImageView) {
                // Only a BitmapDrawable counts as a picture; any other drawable, or none, prints
                // as empty.
                line += ((ImageView) view).getDrawable() instanceof BitmapDrawable
                        ? ": shows a picture" : ": empty";
            }
            System.out.println("  " + line);
        }
        // A Gallery's children are not walked, since its own line already summarises its items.
        if (view instanceof ViewGroup && !(view instanceof Gallery)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), activity);
            }
        }
    }
}
