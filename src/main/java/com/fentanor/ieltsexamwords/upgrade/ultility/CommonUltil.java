package com.fentanor.ieltsexamwords.upgrade.ultility;

import android.content.Context;

import com.misavo.crop.until.RateUntil;

/**
 * App-side helpers shared by several screens.
 */
public class CommonUltil {

    /**
     * Opens the store page of the given package; see RateUntil.ratePkg.
     */
    public static void ratePkg(Context context, String packageName) {
        // The market link and the browser fallback both live in RateUntil.
        RateUntil.ratePkg(context, packageName);
    }
}
