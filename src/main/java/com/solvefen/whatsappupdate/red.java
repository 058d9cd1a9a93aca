package com.solvefen.whatsappupdate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opens the store page of com.whatsapp in an outside app, then finishes, so back returns to the
 * screen that opened it.
 */
public class red extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
        startActivity(intent);
        finish();
    }
}
