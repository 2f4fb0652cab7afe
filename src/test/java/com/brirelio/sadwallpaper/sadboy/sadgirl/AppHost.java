package com.brirelio.sadwallpaper.sadboy.sadgirl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app from its launcher activity on the shipped resources and settings, with the remote
 * settings that a test puts into the database replacement.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    /** The database path of the shipped settings ("elaine" + "rajak"). */
    static final String PATH = "settings/sadwallpaper";

    Application app;
    SharedPreferences prefs;
    ActivityController<inadequate> gallery;

    @Before
    public void clearDatabase() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("alibris", 0);
        FirebaseDatabase.getInstance().getReference(PATH).setValue(null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetExecutor() {
        ShadowPausedAsyncTask.reset();
    }

    inadequate start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        gallery = Robolectric.buildActivity(inadequate.class, launcher).setup();
        idle();
        return gallery.get();
    }

    /** Puts remote settings of the given version into the database, as the console would. */
    void putRemote(long version, String settingsJson) {
        unresolved remote = new unresolved();
        remote.timor = version;
        remote.clarity = new Gson().fromJson(settingsJson, dungeons.class);
        FirebaseDatabase.getInstance().getReference(PATH).setValue(remote);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as Android would, the activity that the given one asked for last. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        idle();
        return next;
    }

    /** Installs a store app that opens the given scheme's links. */
    void installStore(String scheme) {
        ComponentName store = new ComponentName(prefs.getString("harding", ""), "Store");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
    }
}
