package com.misavo.crop.until;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateUntil {

    /**
     * Opens the store app on the package's page; a browser is used when no app can handle the
     * market link.
     */
    public static void ratePkg(Context context, String packageName) {
        try {
            // Thrown when no installed app handles market: links.
            context.startActivity(viewIntent("market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            // Not caught: if no browser handles this either, the exception reaches the caller.
            context.startActivity(viewIntent("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    private static Intent viewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
