/*
 * Tests MainActivity and rt1 under Robolectric, putting both through the same checks. Each screen
 * is built, its buttons are found by their visible text and clicked, and the intent the screen
 * starts is read from its shadow and used to build the target activity. The helpers all loop over
 * SCREENS, and start clears queued intents, so the first intent read after a click is the one the
 * click started. Ad and analytics behaviour is checked through ShadowLog lines under the tags
 * "Ads" and "Analytics", which InterstitialAd.show and Tracker.send write.
 */
package com.solvefen.whatsappupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Both screens must show the same layout, buttons and menu, since every loop over this list
     * repeats the check for each of them.
     */
    private static final List<Class<? extends Activity>> SCREENS = List.of(MainActivity.class, rt1.class);

    private static Activity start(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // setup runs the whole lifecycle up to resume. Clearing here means an intent queued during
        // startup can't be mistaken for the result of a later click.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static Intent click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Views that match the text but are not Buttons, such as a TextView with the same word,
        // are skipped. If no button matches, get() throws NoSuchElementException and the test
        // fails.
        found.stream().filter(v -> v instanceof Button).findFirst().get().performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * For each screen, the click must start target. The target, once set up, must start an
     * ACTION_VIEW for url and mark itself finishing, as red and rut do.
     */
    private static void assertButtonOpens(String word, Class<? extends Activity> target, String url) {
        for (Class<? extends Activity> screen : SCREENS) {
            Intent intent = click(start(screen), word);
            assertEquals(target.getName(), intent.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(target, intent).setup().get();
            Intent outside = shadowOf(opened).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals(Uri.parse(url), outside.getData());
            assertTrue(opened.isFinishing());
        }
    }

    @Test
    public void launcherStartsApplicationAndHomeWithActionBar() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solvefen.whatsappupdate");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Checks that the manifest sets GoogleAnalyticsApplication as the application class.
        assertTrue(main.getApplication() instanceof GoogleAnalyticsApplication);
        assertNotNull(main.getSupportActionBar());
    }

    @Test
    public void showsInstalledVersionOrKeepsLayoutText() {
        for (Class<? extends Activity> screen : SCREENS) {
            assertEquals("The package is not installed",
                    ((TextView) start(screen).findViewById(R.id.Text3)).getText().toString());
        }
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.versionName = "2.24.1.5";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        for (Class<? extends Activity> screen : SCREENS) {
            assertEquals("2.24.1.5", ((TextView) start(screen).findViewById(R.id.Text3)).getText().toString());
        }
    }

    @Test
    public void loadsPageWithJavaScript() {
        for (Class<? extends Activity> screen : SCREENS) {
            WebView web = start(screen).findViewById(R.id.webView);
            assertEquals("https://content-host.example/whatsapp.html", shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
        }
    }

    @Test
    public void bannerLoadsAndInterstitialShowsOnceLoaded() throws Exception {
        for (Class<? extends Activity> screen : SCREENS) {
            // Without this, the second screen's check would also see the log line from the first
            // screen.
            ShadowLog.clear();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create();
            assertEquals("Ad", ((TextView) controller.get().findViewById(R.id.adView)).getText().toString());
            // Called by reflection because screen is typed only as Class<? extends Activity>.
            screen.getMethod("displayInterstitial").invoke(controller.get());
            // InterstitialAd.loadAd posts its load to the main looper, so nothing can be shown
            // before idle runs that task. Afterwards exactly one line with the interstitial id
            // must be logged.
            assertTrue(log("Ads").isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("Interstitial shown: " + controller.get().getString(R.string.admob_interstitial_id)),
                    log("Ads"));
        }
    }

    @Test
    public void everyResumeSendsOneScreenViewHit() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup resumes once and this resumes again, so two hits are expected. Tracker.send adds
        // &tid and &cd to the &t=screenview map that ScreenViewBuilder builds.
        controller.pause().resume();
        List<String> hits = log("Analytics");
        assertEquals(2, hits.size());
        for (String hit : hits) {
            assertTrue(hit, hit.contains("&cd=Main Screen") && hit.contains("&tid=UA-00000000-1")
                    && hit.contains("&t=screenview"));
        }
    }

    @Test
    public void updateOpensRt1WhichOpensDownloadPage() {
        for (Class<? extends Activity> screen : SCREENS) {
            Intent intent = click(start(screen), "Update");
            assertEquals(rt1.class.getName(), intent.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(rt1.class, intent).setup().get();
            assertEquals(Uri.parse("https://www.whatsapp.com/android/"),
                    shadowOf(opened).getNextStartedActivity().getData());
            // Unlike red and rut, rt1 stays open after starting the download page.
            assertFalse(opened.isFinishing());
        }
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        assertButtonOpens("Rate us", rut.class, "https://play.google.com/store/apps/details?id=com.solvefen.whatsappupdate");
    }

    @Test
    public void playStoreOpensWhatsappStorePage() {
        assertButtonOpens("Play Store", red.class, "https://play.google.com/store/apps/details?id=com.whatsapp");
    }

    @Test
    public void shareButtonAndMenuItemOpenChoosers() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = start(screen);
            assertChooser("Share it via", click(activity, "Share"));
            // The support action bar is a Toolbar with appcompat's action_bar id.
            // performIdentifierAction fires the share menu item as a tap would.
            Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
            assertTrue(bar.getMenu().performIdentifierAction(R.id.share, 0));
            assertChooser("Sharing Option", shadowOf(activity).getNextStartedActivity());
            // Home is not handled, so the call must fall through and return false.
            assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        }
    }

    /**
     * Both share paths must wrap a text/plain intent whose text ends with this app's store link.
     * Only the chooser title tells the button and the menu item apart.
     */
    private static void assertChooser(String title, Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.solvefen.whatsappupdate"));
    }
}
