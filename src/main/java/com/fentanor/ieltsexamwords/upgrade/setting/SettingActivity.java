/*
 * Settings screen. On start it reads the saved locale code and turns it into a display name by
 * finding the code's index in country_code_support and taking the same index in CountryRawNames.
 * Clicks on menu rows are routed by view id. The language row opens ActivityChangeLanguage for a
 * result, and the entry it returns replaces the shown name. A BillingHD object is created in
 * onCreate and then resumed and destroyed along with the activity, and the banner is released on
 * destroy.
 */
package com.fentanor.ieltsexamwords.upgrade.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.dashboard.tiniDB.TinyDB;
import com.fentanor.ieltsexamwords.upgrade.ultility.CommonUltil;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;
import com.misavo.crop.BannerView;
import com.misavo.crop.billing.BillingHD;
import com.misavo.crop.until.ShareSave;

import java.util.Arrays;
import java.util.List;

public class SettingActivity extends AppCompatActivity {

    private BannerView bannerView;
    TextView tvCountryName;
    /**
     * Both default to empty, so the label stays blank when no code is stored or the code is not in
     * the supported list.
     */
    private String mCountryName = "";
    private String mCountryCode = "";
    private BillingHD billingHD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        changeStatusBarColor();
        initUserData();
        initView();
       // Created after initView, but before onResume runs, which uses it.
       billingHD = new BillingHD(this);

    }

    /**
     * Relies on the two arrays being parallel: a code found at index 3 of country_code_support
     * takes its name from CountryRawNames[3]. An unknown code gives indexOf -1 and leaves the name
     * empty.
     */
    private void initUserData() {
        mCountryCode = new TinyDB(getApplicationContext()).getString(Constant.USER_SELECTED_LOCALE_CODE);
        if (!mCountryCode.equals("")) {
            List<String> countryCodeList = Arrays.asList(getResources().getStringArray(R.array.country_code_support));
            List<String> countryNames = Arrays.asList(getResources().getStringArray(R.array.CountryRawNames));
            int countryPos = countryCodeList.indexOf(mCountryCode);
            if (countryPos >= 0) {
                mCountryName = getCountryName(countryNames.get(countryPos));
            }
        }
    }

    private void initView() {
        tvCountryName = findViewById(R.id.tv_country_name);
        tvCountryName.setText(mCountryName);
        // When ShareSave reports a purchase, the pro card is hidden for this screen.
        if (new ShareSave(this).getPay()){
            findViewById(R.id.cv_pro).setVisibility(View.GONE);
        }
        bannerView = findViewById(R.id.bn_view);
    }

    /**
     * Dispatches on the clicked view's id; an id with no matching case does nothing.
     */
    public void onClickSetting(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.ll_language:
                Intent intLangHome = new Intent(SettingActivity.this, ActivityChangeLanguage.class);
                // The request code is what onActivityResult checks before reading the returned
                // language.
                startActivityForResult(intLangHome, Constant.REQ_CHANGE_LANGUAGE);
                break;
            case R.id.ll_rate:
                CommonUltil.ratePkg(this, getPackageName());
                break;
            case R.id.ll_share:
                ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setChooserTitle("Chooser title")
                        .setText("https://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();
                break;
            case R.id.ll_policy:
                // If no app can handle ACTION_VIEW for the policy link, a toast is shown instead
                // of the activity crashing.
                try {
                    Intent browserIntentPri = new Intent(Intent.ACTION_VIEW);
                    browserIntentPri.setData(Uri.parse(Constant.POLICY_URL));
                    startActivity(browserIntentPri);
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(this, getString(R.string.no_browser), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_more:
                Intent intentGooglePlayDev = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/search?q=pub:ExamplePublisher"));
                startActivity(intentGooglePlayDev);
                break;
            case R.id.ll_pro:
                // The upgrade flow is handed to billingHD.
                billingHD.onStart();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result of ActivityChangeLanguage is read here; other results just go to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == Constant.REQ_CHANGE_LANGUAGE && data != null) {
            String selectedCountryName = data.getStringExtra(Constant.EXTRA_SELECTED_LANGUAGE);
            // The returned extra is the whole "code,name" entry. Only the label is updated here,
            // because the language screen has already saved the code.
            tvCountryName.setText(getCountryName(selectedCountryName));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the text after the first comma, so "ab,Name" gives "Name". Null input, input with no
     * comma, or a trailing comma all give "".
     */
    private String getCountryName(String countryName) {
        if (countryName == null) {
            return "";
        }
        if (countryName.contains(",")) {
            return countryName.substring(countryName.indexOf(",") + 1);
        }
        return "";
    }

    private void changeStatusBarColor() {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.bottom_menu_tint_color));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //noinspection deprecation
            window.getDecorView().setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.getDecorView().setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
        }
    }
    @Override
    protected void onResume() {
        if (billingHD != null) {
            super.onResume();
        }
        // Passes the resume on to the billing helper each time the screen comes to the front.
        billingHD.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the billing helper and banner before the activity is torn down; each is checked
        // for null because it might not have been set.
        if (billingHD != null) {
            billingHD.onDestroy();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }
}
