/*
 * Second screen that shows the same content as the main one. It uses the same layout, shows the
 * installed com.whatsapp version, loads the web page, and requests a banner ad and an interstitial
 * ad. Each time it is created it also hands an external download page to a browser through
 * ACTION_VIEW. Unlike the main screen it sends no Analytics hits. The click handlers, share action
 * and menu handling match the main screen.
 */
package com.solvefen.whatsappupdate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class rt1 extends AppCompatActivity {
    public boolean CheckInternet;
    public PackageManager pm;
    public PackageInfo packinfo;
    InterstitialAd mInterstitialAd;
    public LinearLayout linearLayout;
    public Button compareVersionButton;
    public TextView text5 , text1, Text3;
    private boolean DownCancel , alertShown,alertDialogShow;
    private int maxRandom;
    private String url_root;
    private String versionLink ;
    public String installedVersion,version,downFileName,downLink;
    public Button downButton;
    public static final int progress_bar_type = 0;
    private ProgressDialog pDialog;
    private ActionBarDrawerToggle mToggle;
    private InterstitialAd interstitial;
    private String AdBackClickState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the same layout as MainActivity, so the view ids below resolve to the same
        // kinds of widgets.
        setContentView(R.layout.activity_main);
        // Bound before getCurrentVersion, which writes into it.
        Text3 = findViewById(R.id.Text3);
        getCurrentVersion();
        WebView myWebView = findViewById(R.id.webView);
        myWebView.loadUrl("https://content-host.example/whatsapp.html");
        WebSettings webSettings= myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Open the official WhatsApp download page
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.whatsapp.com/android/"));
        // Runs on every onCreate, including when the activity is recreated after a configuration
        // change, so the browser opens again each time. If no app handles the URI, startActivity
        // throws ActivityNotFoundException.
        startActivity(intent);

        AdView mAdView = findViewById(R.id.adView);
        // One request object is shared by the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Initialize the Interstitial Ad
        interstitial = new InterstitialAd(rt1.this);

        //Set Ad Unit ID for Interstitial Ad
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        //Load Interstitial Ad
        interstitial.loadAd(adRequest);

        //Set the Ad Listener for the Interstitial Ad
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the interstitial the moment it finishes loading.
                displayInterstitial();
            }
        });


    }
    /**
     * Scans all installed packages for com.whatsapp and copies its versionName into
     * installedVersion and Text3. When no package matches, both are left as they were.
     */
    private void getCurrentVersion(){
        pm = this.getPackageManager();
        List<PackageInfo> list  = pm.getInstalledPackages(0);

        for(PackageInfo pi : list) {
            if (pi.packageName.equals("com.whatsapp")) {
                installedVersion = pi.versionName;
                Text3.setText(installedVersion);

            }
        }

    }
    public  void sendMessage4 (View view){
        // The target is rt1 itself, so with the default launch mode a new copy of this screen is
        // pushed, and its onCreate opens the browser again.
        Intent intent = new Intent(this , rt1.class);
        startActivity(intent);
    }
    public  void sendMessage3 (View view){
        Intent intent = new Intent(this, rut.class);
        startActivity(intent);
    }
    public  void sendMessage5 (View view){
        Intent intent = new Intent(this,red.class);
        startActivity(intent);
    }

    public void displayInterstitial() {
        // Does nothing if the ad has not loaded yet.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void shareText(View v){
        // Plain-text share through a chooser, so the user picks the target app each time.
        Intent txtIntent = new Intent(Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        String shareBody = "Update to whatsapp from below and get all latest updates of whatsapp before launch https://play.google.com/store/apps/details?id=com.solvefen.whatsappupdate";
        String shareSub = "Subject/Title";
        txtIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        txtIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(txtIntent, "Share it via"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item is consumed here. Other items fall to the drawer toggle, if there is one,
        // then the superclass.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.share:
                // Same share as shareText, but with its own subject and chooser title.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Update to whatsapp from belowand get all latest updates of whatsapp before launch https://play.google.com/store/apps/details?id=com.solvefen.whatsappupdate";
                String shareSub = "Free Paytm Cash and Recharge";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Sharing Option"));

                break;

            default:
                // super is consulted only when the toggle is null or declines the item. With
                // mToggle null, the result is whatever super returns.
                handled = (mToggle != null && mToggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
                break;
        }
        return handled;

    }
}
