/*
 * Main screen of the app. On creation it looks up the installed version of the com.whatsapp
 * package and shows it in a text view, loads a web page with JavaScript enabled, and requests a
 * banner ad and an interstitial ad. It also fetches the shared Analytics tracker from the
 * application object, and onResume uses that tracker to report a screen view, so onCreate must
 * have run first. Click handlers open other activities or a share chooser, and the options menu
 * offers a share action.
 */
package com.solvefen.whatsappupdate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class MainActivity extends AppCompatActivity {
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

    /**
     * Screen name attached to each screen-view hit that onResume sends.
     */
    String name = "Main Screen";
    /**
     * Assigned in onCreate from the application's single tracker, and stays null until then.
     */
    private Tracker mTracker;
    private ActionBarDrawerToggle mToggle;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Built in onCreate and read by displayInterstitial, so that method can't run before onCreate.
     */
    private InterstitialAd interstitial;
    private String AdBackClickState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Text3 must be bound before getCurrentVersion runs, because that method writes the
        // version into it.
        Text3 = findViewById(R.id.Text3);
        getCurrentVersion();
        WebView myWebView = findViewById(R.id.webView);
        myWebView.loadUrl("https://content-host.example/whatsapp.html");
        WebSettings webSettings= myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        AdView mAdView = findViewById(R.id.adView);
        // One AdRequest is built here and reused for both the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
        //Initialize the Interstitial Ad
        interstitial = new InterstitialAd(MainActivity.this);

        //Set Ad Unit ID for Interstitial Ad
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        //Load Interstitial Ad
        interstitial.loadAd(adRequest);

        //Set the Ad Listener for the Interstitial Ad
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the interstitial as soon as it finishes loading, with no user action
                // needed.
                displayInterstitial();
            }
        });

        /**Obtain the Shared Tracker instance**/
       GoogleAnalyticsApplication application  = (GoogleAnalyticsApplication) getApplication();
       mTracker=application.getDefaultTracker();

        }
    /**
     * Walks every installed package, fetched with flags 0 so no extra details are loaded, and
     * looks for com.whatsapp. On a match it stores versionName and shows it in Text3. If the
     * package is absent, installedVersion stays null and Text3 keeps its layout text.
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

    @Override
    protected void onResume() {
        super.onResume();

        Log.i(TAG, "Setting screen name: " + name);
        // The screen name is set on the tracker first, so the screen-view hit built on the next
        // line carries it. Swapping the two calls would send the hit without it.
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    /**
     * The public (View) signature is the form a layout onClick attribute needs. Each of these
     * handlers only starts the named activity with a plain explicit intent.
     */
    public  void sendMessage4 (View view){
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
        // The isLoaded check makes a call before loading finishes do nothing, rather than trying
        // to show an ad that isn't ready.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    public void shareText(View v){
        // Sends plain text with a fixed subject and body through ACTION_SEND. Wrapping it in a
        // chooser makes the user pick the target app on every share.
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
            // The share item is handled here. Any other item goes to the drawer toggle, if there is
            // one, then to the superclass.
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.share:
                    // The same plain-text share as shareText, but with a different subject and
                    // chooser title.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Update to whatsapp from belowand get all latest updates of whatsapp before launch https://play.google.com/store/apps/details?id=com.solvefen.whatsappupdate";
                    String shareSub = "Free Paytm Cash and Recharge";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Sharing Option"));

                    break;

                default:
                    // Because of short-circuiting, super is asked only when the toggle is null or
                    // returns false. For example, with mToggle null the result is exactly super's
                    // answer.
                    handled = (mToggle != null && mToggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
                    break;
            }
            return handled;

        }

}
