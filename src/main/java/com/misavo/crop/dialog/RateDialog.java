/*
 * Shows a non-cancelable prompt to rate the app. The rate button stores "rate_app" as true in the
 * private "preferences" file, which ShareSave also uses, and passes the app's own package name to
 * RateUntil.ratePkg. Either button then calls RateResult.onRateClick and closes the dialog. isRate
 * reads the stored flag.
 */
package com.misavo.crop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.misavo.crop.R;
import com.misavo.crop.until.RateUntil;

public class RateDialog extends Dialog implements View.OnClickListener {
    private RateResult rateResult;
    private SharedPreferences preferences;

    public RateDialog(@NonNull Context context, RateResult rateResult) {
        super(context);
        this.rateResult = rateResult;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back and outside taps are ignored, so the dialog closes only through its two buttons.
        setCancelable(false);
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.im_cancel).setOnClickListener(this);
        findViewById(R.id.tv_rate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_rate) {
            preferences.edit().putBoolean("rate_app", true).apply();
            RateUntil.ratePkg(getContext(), getContext().getPackageName());
        }
        // Runs for the cancel button too, so the callback cannot tell which button was used.
        rateResult.onRateClick();
        cancel();
    }

    public interface RateResult {
        void onRateClick();
    }

    public boolean isRate() {
        return preferences.getBoolean("rate_app", false);
    }
}
