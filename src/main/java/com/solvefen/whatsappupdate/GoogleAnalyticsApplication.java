/*
 * Application subclass that creates one Google Analytics tracker for the whole process and hands
 * that same instance to every caller.
 */
package com.solvefen.whatsappupdate;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsApplication extends Application {
    private Tracker mTracker;

    /**
     * Synchronized, so concurrent first calls build only one tracker from the XML config; every
     * later call returns the cached instance.
     */
    public synchronized Tracker getDefaultTracker(){
        if (mTracker == null){
            mTracker=GoogleAnalytics.getInstance(this).newTracker(R.xml.analytics_tracker);
        }
        return mTracker;
    }
}
