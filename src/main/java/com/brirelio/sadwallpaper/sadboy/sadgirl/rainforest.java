/*
 * Shows a black screen of eight linked entries whose labels and link suffixes all come from the
 * "alibris" shared preferences, and offers a share action from the options menu. onCreate loads
 * preference strings into fields that onOptionsItemSelected and annoyed reuse later, so those
 * methods rely on onCreate having run first. After building the views it parses a JSON preference
 * into RemoteSettings, builds an AdSettings from its graded41 text, and calls AdManager.setAdType and
 * AdManager.loadAdWithAutoShow only when several AdManager checks and stored flags all pass. Activity
 * results are handed to AdManager.onResult.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class rainforest
extends Activity {
    /**
     * Every label and link piece on this screen is read from this preferences handle, opened in
     * onCreate.
     */
    SharedPreferences tommy;
    SharedPreferences.Editor another;
    /**
     * Default value for every preference lookup; it is set in onCreate before any read.
     */
    String sharepoint;
    String soccer;
    /**
     * Passed as the second argument to each AdManager check and to AdManager.loadAdWithAutoShow.
     */
    String tackles;
    /**
     * Prefix that annoyed puts in front of an entry's key value to build the app link.
     */
    String realtones;
    /**
     * Used twice: as the fallback link prefix in annoyed and as the start of the shared text.
     */
    String contextual;
    String large;
    String framework;
    /**
     * Package name that annoyed looks for among the activities able to open the link.
     */
    String anger;
    /**
     * Used as the MIME type of the share intent.
     */
    String proving;
    String resolve;

    /**
     * Has the public View-argument signature Android needs for a layout onClick handler, and only
     * finishes the activity, like the princess button.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.containers);
        Button princess2 = (Button) findViewById(R.id.princess);
        princess2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                rainforest.this.finish();
            }
        });

        // Mode 0 equals MODE_PRIVATE, so this handle and prefs below refer to the same file.
        tommy = getSharedPreferences("alibris", 0);
        sharepoint = "";
        soccer = tommy.getString("sanyog", sharepoint);
        tackles=tommy.getString("ample", sharepoint);
        realtones=tommy.getString("waterfront", sharepoint);
        contextual=tommy.getString("patrons", sharepoint);
        large=tommy.getString("thoughts", sharepoint);
        framework=tommy.getString("handles", sharepoint);
        anger=tommy.getString("harding", sharepoint);
        proving=tommy.getString("cognitive", sharepoint);
        resolve=tommy.getString("forget", sharepoint);
        SharedPreferences prefs = rainforest.this.getSharedPreferences("alibris", MODE_PRIVATE);
        // Copies the "sanyog" value, or the default when missing, to "howe"; apply writes in the
        // background without blocking onCreate.
        prefs.edit().putString("howe", soccer).apply();
        TextView malinda=(TextView) findViewById(R.id.brushed);
        // Each of the eight entries repeats one pattern: a title from its own key, a caption from
        // the shared "gifts" key, and an image whose click passes a per-entry key value to
        // annoyed.
        malinda.setText(tommy.getString("lifecycle",sharepoint));
        TextView edith=(TextView) findViewById(R.id.monoclonal);
        edith.setText(tommy.getString("toyota",sharepoint));
        ImageView queens=(ImageView) findViewById(R.id.traps);
        TextView chiropractor=(TextView) findViewById(R.id.adil);
        chiropractor.setText(tommy.getString("gifts",sharepoint));
        queens.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The key is read when the image is tapped, not at setup, so a later change to
                // that preference takes effect.
                annoyed(rainforest.this,tommy.getString("kotijit",sharepoint));
            }
        });
        TextView chairman=(TextView) findViewById(R.id.granada);
        chairman.setText(tommy.getString("lance",sharepoint));
        ImageView village=(ImageView) findViewById(R.id.patch);
        TextView trail=(TextView) findViewById(R.id.dial);
        trail.setText(tommy.getString("gifts",sharepoint));
        village.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                annoyed(rainforest.this,tommy.getString("headsets",sharepoint));
            }
        });
        TextView mercury=(TextView) findViewById(R.id.objective);
        mercury.setText(tommy.getString("aslam",sharepoint));
        ImageView western=(ImageView) findViewById(R.id.majors);
        TextView indoor=(TextView) findViewById(R.id.compulsory);
        indoor.setText(tommy.getString("gifts",sharepoint));
        western.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                annoyed(rainforest.this,tommy.getString("muscular",sharepoint));
            }
        });
        TextView london=(TextView) findViewById(R.id.bird);
        london.setText(tommy.getString("thrillers",sharepoint));
        ImageView novels=(ImageView) findViewById(R.id.humphrey);
        TextView kara=(TextView) findViewById(R.id.hawthorne);
        kara.setText(tommy.getString("gifts",sharepoint));
        novels.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                annoyed(rainforest.this,tommy.getString("late",sharepoint));
            }
        });
        TextView frozen=(TextView) findViewById(R.id.firstly);
        frozen.setText(tommy.getString("katie",sharepoint));
        ImageView optical=(ImageView) findViewById(R.id.examiner);
        TextView instant=(TextView) findViewById(R.id.norway);
        instant.setText(tommy.getString("gifts",sharepoint));
        optical.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                annoyed(rainforest.this,tommy.getString("treaty",sharepoint));
            }
        });
        TextView maharashtra=(TextView) findViewById(R.id.signs);
        maharashtra.setText(tommy.getString("encoder",sharepoint));
        ImageView surplus=(ImageView) findViewById(R.id.inter);
        TextView doctrine=(TextView) findViewById(R.id.arcadia);
        doctrine.setText(tommy.getString("gifts",sharepoint));
        surplus.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                annoyed(rainforest.this,tommy.getString("spatial",sharepoint));
            }
        });
        TextView penelope=(TextView) findViewById(R.id.angola);
        penelope.setText(tommy.getString("sunflower",sharepoint));
        ImageView thai=(ImageView) findViewById(R.id.nirad);
        TextView vision=(TextView) findViewById(R.id.dishen);
        vision.setText(tommy.getString("gifts",sharepoint));
        thai.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                annoyed(rainforest.this,tommy.getString("adapter",sharepoint));
            }
        });
        TextView french=(TextView) findViewById(R.id.marry);
        french.setText(tommy.getString("quietly",sharepoint));
        ImageView biotech=(ImageView) findViewById(R.id.kyocera);
        TextView groove=(TextView) findViewById(R.id.jour);
        groove.setText(tommy.getString("gifts",sharepoint));
        biotech.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                annoyed(rainforest.this,tommy.getString("twin",sharepoint));
            }
        });
        RelativeLayout ll=(RelativeLayout)findViewById(R.id.mainLL);
        ll.setBackgroundColor(Color.rgb(0,0,0));

        String tenth=tommy.getString("latex",sharepoint);
        Gson gson = new Gson();
        // Only the graded41 field of the parsed RemoteSettings object is used here.
        RemoteSettings turki=gson.fromJson(tenth,RemoteSettings.class);
        String audi=turki==null?null:turki.graded41;
        // A null graded41 becomes empty, so AdSettings gets a non-null string; splitting it gives
        // one token, which leaves every limit zero.
        if(audi==null){
            audi="";
        }

        // AdManager.init runs on every create, before any of the checks below.
        AdManager.init(this);
        AdSettings graded=new AdSettings(audi);

        // Both AdManager counts must be below their limits; with the all-zero parse, the condition
        // holds only if those calls return negative values.
        if(AdManager.getDailyCount(this,tackles)<graded.maxDailyShows&&AdManager.getDailyClickCount(this,tackles)<graded.maxDailyClicks){
            // Also requires "positives" to be zero or missing and "blitz" to be stored as true.
            if(tommy.getLong("positives",0)<1 && tommy.getBoolean("blitz",false)){
                // showInterval reaches this call as at least 1 whenever the text parsed fully, because
                // AdSettings clamps it.
                if(AdManager.shouldShow(this,tackles,graded.minRequests,graded.showInterval,graded.maxShowPerDay)){
                    AdManager.setAdType(graded.adType);
                    AdManager.loadAdWithAutoShow(graded.adCode,this,graded.countdownMillis,tackles);
                }
            }
        }

    }


    //ActionBar and MenuItems

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.freshly, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Builds the share intent from fields set in onCreate.
        if(id==R.id.action_share){
            Intent share=new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The text is contextual followed directly by this app's package name.
            share.putExtra(Intent.EXTRA_TEXT, contextual+getPackageName());
            share.setType(proving);
            startActivity(share);
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    protected void onPause(){

        super.onPause();

    }

    protected void onResume(){

        super.onResume();

    }

    /**
     * Builds a view intent for realtones plus name and asks the package manager which activities
     * can handle it. The first activity from package anger is targeted explicitly and started;
     * when none matches, contextual plus name is opened with a plain view intent so the system
     * picks a handler.
     */
    public void annoyed(Context which,String name) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(realtones+name));
        PackageManager pm = which.getPackageManager();
        boolean tmp = false;
        // Flags 0 means no extra filtering of the match list.
        List<ResolveInfo> resInfos = pm.queryIntentActivities(sendIntent, 0);
        for (ResolveInfo resInfo : resInfos) {
            String packageName = resInfo.activityInfo.applicationInfo.packageName;
            // Only an exact package-name match counts, and the loop stops at the first one.
            if (packageName.equals(anger)) {
                ComponentName comp = new ComponentName(
                        resInfo.activityInfo.applicationInfo.packageName,
                        resInfo.activityInfo.name);
                // These flags start the target in its own task, reset that task if needed, and
                // clear activities above it.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sendIntent.setComponent(comp);
                which.startActivity(sendIntent);
                tmp = true;
                break;
            }
        }
        if (!tmp) {
            // No matching app installed: open the fallback link instead
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contextual+name));
            which.startActivity(browserIntent);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on unchanged, whatever the request code.
        AdManager.onResult(requestCode,resultCode,data);
    }
}
