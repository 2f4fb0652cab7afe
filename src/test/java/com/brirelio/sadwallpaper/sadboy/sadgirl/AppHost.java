package com.brirelio.sadwallpaper.sadboy.sadgirl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Map;

/**
 * Runs the app from its launcher activity on the shipped resources and settings, with the remote
 * settings that a test puts into the database replacement.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    Application app;
    SharedPreferences prefs;
    ActivityController<inadequate> gallery;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("alibris", 0);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Clears the remote settings that the test or the app put into the database, shared by the whole run. */
    @After
    public void resetExecutorAndDatabase() {
        ShadowPausedAsyncTask.reset();
        if (prefs.contains("elaine")) {
            FirebaseDatabase.getInstance().getReference(path()).setValue(null);
        }
    }

    /** A setting of the bundled settings; before any start, a first start without network fills the preferences. */
    String setting(String key) {
        if (!prefs.contains("elaine")) {
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            start();
            gallery.pause().stop().destroy();
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
        return prefs.getString(key, "");
    }

    /** The database path of the settings ("elaine" + "rajak"). */
    String path() {
        return setting("elaine") + setting("rajak");
    }

    /** A graded string with the given limits, the ad network that the given setting names, and an ad code. */
    String graded(String limits, String network, String code) {
        return limits + ", " + setting(network) + ", " + code;
    }

    inadequate start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        gallery = Robolectric.buildActivity(inadequate.class, launcher).setup();
        idle();
        return gallery.get();
    }

    /** Puts remote settings of the given version into the database, as the console would: the local defaults with the given changes. */
    void putRemote(long version, String changesJson) {
        JsonObject settings = JsonParser.parseString(setting("latex")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> change : JsonParser.parseString(changesJson).getAsJsonObject().entrySet()) {
            settings.add(change.getKey(), change.getValue());
        }
        VersionedSettings remote = new VersionedSettings();
        remote.timor = version;
        remote.clarity = new Gson().fromJson(settings, RemoteSettings.class);
        FirebaseDatabase.getInstance().getReference(path()).setValue(remote);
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

    /** Installs a store app that opens the store-app links ("waterfront"). */
    void installStore() {
        ComponentName store = new ComponentName(setting("harding"), "Store");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(Uri.parse(setting("waterfront")).getScheme());
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
    }
}
