/*
 * Reads and writes the boolean "pay" flag in the private "preferences" file; it reads false when
 * never set, and writes are applied asynchronously.
 */
package com.misavo.crop.until;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareSave {
    private final SharedPreferences preferences;

    public ShareSave(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }
    public void putPay(boolean b) {
        preferences.edit().putBoolean("pay", b).apply();
    }
    public boolean getPay() {
        return preferences.getBoolean("pay", false);
    }
}
