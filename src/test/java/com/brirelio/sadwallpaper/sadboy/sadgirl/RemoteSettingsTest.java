/*
 * Checks how a start reconciles the bundled settings with the database copy at path(). A first
 * start uploads the local defaults. A newer remote version replaces the local JSON in "latex" and
 * its version in "anandaanand". Version 999 is ignored, and without network the local settings
 * stay and the database copy is left as it was. readRemote reads the database once through a
 * single-value listener.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;

public class RemoteSettingsTest extends AppHost {

    static final String REMOTE = "{jakarious:100, cadillac:'remote', arav:'remote'}";

    /**
     * A one-element array lets the anonymous listener hand its result back to readRemote.
     */
    VersionedSettings[] read = new VersionedSettings[1];

    VersionedSettings readRemote() {
        FirebaseDatabase.getInstance().getReference(path()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot.getValue(VersionedSettings.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener's callback runs on the main looper, so idle must run before read[0] is
        // returned; without a callback, read[0] is still null.
        idle();
        return read[0];
    }

    RemoteSettings local() {
        return new Gson().fromJson(prefs.getString("latex", ""), RemoteSettings.class);
    }

    /** The version of the bundled settings ("good"). */
    long bundledVersion() {
        return Long.parseLong(setting("good"));
    }

    @Test
    public void aFirstStartUploadsTheLocalDefaults() {
        start();

        VersionedSettings uploaded = readRemote();
        assertEquals(bundledVersion(), uploaded.timor);
        assertEquals(setting("tease"), uploaded.clarity.african);
        assertEquals(setting("skye"), uploaded.clarity.cadillac);
        assertEquals(Long.parseLong(setting("igor")), uploaded.clarity.jakarious);
        assertEquals("", uploaded.clarity.graded21);
        // After the first start, both the database and "anandaanand" hold the bundled version from
        // "good".
        assertEquals(bundledVersion(), prefs.getLong("anandaanand", 0));
        assertEquals(setting("skye"), local().cadillac);
    }

    @Test
    public void aNewerRemoteVersionIsDownloadedAndKeptOnTheNextStart() {
        putRemote(2, REMOTE);

        start();

        assertEquals(2, prefs.getLong("anandaanand", 0));
        assertEquals("remote", local().cadillac);
        assertEquals(100, local().jakarious);
        // REMOTE leaves african at its bundled value, so "trackbacks" stays false; the last test
        // changes african.
        assertFalse(prefs.getBoolean("trackbacks", true));
        // A second start must keep version 2 and its values and not revert to the bundled ones.
        gallery.pause().stop().destroy();
        start();
        assertEquals(2, prefs.getLong("anandaanand", 0));
        assertEquals("remote", local().cadillac);
    }

    @Test
    public void version999KeepsTheLocalSettings() {
        // With version 999 in the database, the start keeps the bundled version and values.
        putRemote(999, REMOTE);

        start();

        assertEquals(bundledVersion(), prefs.getLong("anandaanand", 0));
        assertEquals(setting("skye"), local().cadillac);
    }

    @Test
    public void withoutNetworkTheLocalSettingsStayAndNothingIsUploaded() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        putRemote(2, REMOTE);

        start();

        assertEquals(bundledVersion(), prefs.getLong("anandaanand", 0));
        assertEquals(setting("skye"), local().cadillac);
        // The database still holds version 2, so the offline start neither took it nor overwrote
        // it with the defaults.
        assertEquals(2, readRemote().timor);
    }

    @Test
    public void aRemoteAfricanEqualToCuredTurnsOnErrorToasts() {
        // Setting african to the "cured" setting turns "trackbacks" on.
        putRemote(2, "{african:'" + setting("cured") + "'}");
        start();
        assertTrue(prefs.getBoolean("trackbacks", false));
    }
}
