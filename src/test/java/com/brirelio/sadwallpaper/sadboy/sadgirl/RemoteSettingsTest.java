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

    static final String REMOTE = "{jakarious:100, copper:10, motoring:20, reign:3, african:'normal',"
            + " mahanth:'show', cadillac:'developer', arav:'remote'}";

    unresolved[] read = new unresolved[1];

    unresolved readRemote() {
        FirebaseDatabase.getInstance().getReference(PATH).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot.getValue(unresolved.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return read[0];
    }

    dungeons local() {
        return new Gson().fromJson(prefs.getString("latex", ""), dungeons.class);
    }

    @Test
    public void aFirstStartUploadsTheLocalDefaults() {
        start();

        unresolved uploaded = readRemote();
        assertEquals(1, uploaded.timor);
        assertEquals("normal", uploaded.clarity.african);
        assertEquals("apps", uploaded.clarity.cadillac);
        assertEquals(5, uploaded.clarity.jakarious);
        assertEquals("", uploaded.clarity.graded21);
        assertEquals(1, prefs.getLong("anandaanand", 0));
        assertEquals("apps", local().cadillac);
    }

    @Test
    public void aNewerRemoteVersionIsDownloadedAndKeptOnTheNextStart() {
        putRemote(2, REMOTE);

        start();

        assertEquals(2, prefs.getLong("anandaanand", 0));
        assertEquals("developer", local().cadillac);
        assertEquals(100, local().jakarious);
        assertFalse(prefs.getBoolean("trackbacks", true));
        gallery.pause().stop().destroy();
        start();
        assertEquals(2, prefs.getLong("anandaanand", 0));
        assertEquals("developer", local().cadillac);
    }

    @Test
    public void version999KeepsTheLocalSettings() {
        putRemote(999, REMOTE);

        start();

        assertEquals(1, prefs.getLong("anandaanand", 0));
        assertEquals("apps", local().cadillac);
    }

    @Test
    public void withoutNetworkTheLocalSettingsStayAndNothingIsUploaded() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        putRemote(2, REMOTE);

        start();

        assertEquals(1, prefs.getLong("anandaanand", 0));
        assertEquals("apps", local().cadillac);
        assertEquals(2, readRemote().timor);
    }

    @Test
    public void aRemoteAfricanEqualToCuredTurnsOnErrorToasts() {
        putRemote(2, REMOTE.replace("african:'normal'", "african:'debug'"));
        start();
        assertTrue(prefs.getBoolean("trackbacks", false));
    }
}
