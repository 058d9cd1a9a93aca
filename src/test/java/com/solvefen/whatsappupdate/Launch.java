/*
 * Starts whatever activity the package manager resolves as this package's launch target, builds it
 * through setup, and prints its application class, title, Text3 text and last loaded web page. It
 * then draws the laid-out decor view into a bitmap of the same size and writes that bitmap as a
 * PNG. NATIVE graphics mode makes the draw produce real pixels.
 */
package com.solvefen.whatsappupdate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part under Robolectric. It starts the app as the launcher does, prints
 * what the home screen shows and saves its picture as target/home.png. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName returns Class<?>, hence the unchecked cast. Taking the name from the
        // launch intent means the test follows whatever launcher activity the manifest declares.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Application: " + activity.getApplication().getClass().getSimpleName());
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " - " + activity.getTitle());
        System.out.println("Text3: " + ((TextView) activity.findViewById(R.id.Text3)).getText());
        System.out.println("Web page: " + shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        View root = activity.getWindow().getDecorView();
        // The size comes from the layout done by setup. A width or height of zero would make
        // createBitmap throw IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target directory must exist, as it
        // does under a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home.png");
    }
}
