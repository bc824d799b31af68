/*
 * Lists the entries of the CountryRawNames string array and lets the user pick one. On a tap it
 * saves the code part of that entry to TinyDB as the chosen locale, hands the whole entry back to
 * the calling activity as a result, and closes. Backing out instead leaves both the stored locale
 * and the result unset.
 */
package com.fentanor.ieltsexamwords.upgrade.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.dashboard.tiniDB.TinyDB;
import com.fentanor.ieltsexamwords.upgrade.adapter.AdapterCountry;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivityChangeLanguage extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Kept so onItemClick can map a tapped position back to its entry; the adapter gets a list
     * built in the same order, so positions match.
     */
    private String[] arrCountryRawNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        changeStatusBarColor();
        arrCountryRawNames = getResources().getStringArray(R.array.CountryRawNames);
        AdapterCountry adapterCountry = new AdapterCountry(ActivityChangeLanguage.this, R.layout.item_country, new ArrayList<>(Arrays.asList(arrCountryRawNames)));

        ListView lvLanguage = findViewById(R.id.lv_language);
        lvLanguage.setAdapter(adapterCountry);
        lvLanguage.setOnItemClickListener(this);
    }

    /**
     * Leaves without calling setResult, so the caller sees RESULT_CANCELED and the stored locale
     * is not changed.
     */
    public void onClickLan(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        TinyDB tinyDB = new TinyDB(getApplicationContext());
        // The full "code,name" entry is returned, not just the name; the caller splits it. An
        // entry with no comma makes indexOf return -1, and the substring below then throws.
        String selectedCountryName = arrCountryRawNames[position];
        // Entries are "code,name"; the code part is stored as the selected locale
        tinyDB.putString(Constant.USER_SELECTED_LOCALE_CODE, arrCountryRawNames[position].substring(0, arrCountryRawNames[position].indexOf(",")));
        Intent returnIntent = new Intent();
        returnIntent.putExtra(Constant.EXTRA_SELECTED_LANGUAGE, selectedCountryName);
        // The result is set before finish() so that it reaches the caller.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void changeStatusBarColor() {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.bottom_menu_tint_color));

        // On API 23 and above the decor view gets the same visibility flag on both branches. Below
        // 23 only the colour is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //noinspection deprecation
            window.getDecorView().setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.getDecorView().setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
        }
    }
}
