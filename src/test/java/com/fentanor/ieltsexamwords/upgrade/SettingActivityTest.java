/*
 * Robolectric tests of the settings screen and what it opens. They cover the language picker round
 * trip, saved in TinyDB and handed back as an activity result, and the store link. They also cover
 * the privacy-policy toast when no activity can open the link and the pro upgrade, both without a
 * billing store and with a purchase pushed straight into the screen's BillingHD. Last, they check
 * the banner, an interstitial and the learn screen when the ad stubs never fill.
 */
package com.fentanor.ieltsexamwords.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.fentanor.ieltsexamwords.AppTestBase;
import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.dashboard.tiniDB.TinyDB;
import com.fentanor.ieltsexamwords.upgrade.learn.LearnActivity;
import com.fentanor.ieltsexamwords.upgrade.practice.PracticeActivity;
import com.fentanor.ieltsexamwords.upgrade.setting.ActivityChangeLanguage;
import com.fentanor.ieltsexamwords.upgrade.setting.SettingActivity;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;
import com.misavo.crop.AdFull;
import com.misavo.crop.billing.BillingHD;
import com.misavo.crop.until.ShareSave;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

public class SettingActivityTest extends AppTestBase {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void changeLanguageSavesThePickAndShowsItsName() {
        // Stored before launch, so the screen opens with French already chosen.
        new TinyDB(app).putString(Constant.USER_SELECTED_LOCALE_CODE, "fr");
        SettingActivity settings = launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertEquals("French", text(settings.getWindow().getDecorView(), R.id.tv_country_name));

        settings.findViewById(R.id.ll_language).performClick();
        Intent open = nextStarted(settings);
        assertEquals(ActivityChangeLanguage.class.getName(), screenOf(open));

        ActivityChangeLanguage languages = launch(ActivityChangeLanguage.class, open);
        ListView list = languages.findViewById(R.id.lv_language);
        String[] names = app.getResources().getStringArray(R.array.CountryRawNames);
        // Entries have the form code,Name. indexOf gives -1 if one is missing, and getView would
        // then fail.
        int french = Arrays.asList(names).indexOf("fr,French");
        int vietnamese = Arrays.asList(names).indexOf("vi,Vietnamese");
        View frenchRow = list.getAdapter().getView(french, null, list);
        // The saved language's row is drawn in c_bt.
        assertEquals(app.getColor(R.color.c_bt), ((CardView) frenchRow.findViewById(R.id.cv_country)).getCardBackgroundColor().getDefaultColor());

        list.performItemClick(list.getAdapter().getView(vietnamese, null, list), vietnamese, vietnamese);
        // The tap saves the code at once, before settings receives any result.
        assertEquals("vi", new TinyDB(app).getString(Constant.USER_SELECTED_LOCALE_CODE));
        assertEquals(Activity.RESULT_OK, shadowOf(languages).getResultCode());
        // Robolectric does not deliver the result by itself, so receiveResult passes it to the
        // settings screen's onActivityResult.
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, shadowOf(languages).getResultIntent());
        assertEquals("Vietnamese", text(settings.getWindow().getDecorView(), R.id.tv_country_name));
    }

    @Test
    public void rateOpensTheStoreAndPrivacyPolicyWithNoBrowserShowsTheToast() {
        SettingActivity settings = launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.ll_rate).performClick();
        assertEquals("market://details?id=com.fentanor.ieltsexamwords", nextStarted(settings).getDataString());

        // From here on, startActivity throws ActivityNotFoundException when no activity resolves
        // the intent, which is what leads the privacy link to the no_browser toast.
        shadowOf(app).checkActivities(true);
        settings.findViewById(R.id.ll_policy).performClick();
        assertEquals(app.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goingProWithNoStoreCannotConnectAndStaysUnpaid() {
        SettingActivity settings = launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.ll_pro).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        // With no store to connect to, the screen reports the failure in a dialog, and the pay
        // flag stays false.
        assertEquals("Unable to connect", text(status.getWindow().getDecorView(), R.id.tv_content));
        assertFalse(new ShareSave(app).getPay());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cv_pro).getVisibility());
    }

    @Test
    public void aBoughtUpgradeHidesTheProCardAndTheAds() throws Exception {
        SettingActivity settings = launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        // Reads the private field by its name, so renaming billingHD breaks this test.
        BillingHD billing = ReflectionHelpers.getField(settings, "billingHD");
        // The Purchase constructor parses this JSON and can throw JSONException, hence the throws
        // clause. The product id is the app's own R.string.id_pay.
        Purchase purchase = new Purchase("{\"productId\":\"" + app.getString(R.string.id_pay)
                + "\",\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Delivers the purchase as the billing client's callback would, skipping the store flow.
        billing.onPurchasesUpdated(ok, Collections.singletonList(purchase));

        assertTrue(new ShareSave(app).getPay());
        assertEquals("Success!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        // A fresh launch reads the saved pay flag, so the pro card is hidden and no banner is
        // added.
        SettingActivity paid = launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertEquals(View.GONE, paid.findViewById(R.id.cv_pro).getVisibility());
        assertEquals(0, ((ViewGroup) paid.findViewById(R.id.bn_view)).getChildCount());
    }

    @Test
    public void withNoAdTheBannerGoesAndLearnGoesStraightToPractice() {
        SettingActivity settings = launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        ViewGroup banner = settings.findViewById(R.id.bn_view);
        // Lets the AdView stub's no-fill report, posted to the main looper, run; the banner holder
        // is then expected to be empty.
        idle();
        assertEquals(0, banner.getChildCount());

        boolean[] closed = {false};
        AdFull adFull = new AdFull(settings, new AdFull.AdClose() {
            @Override
            public void onAdClose() {
                closed[0] = true;
            }

            @Override
            public void onLoad() {
            }
        });
        // Does the same for the interstitial stub's no-fill report. showAd with no ad loaded must
        // then call onAdClose straight away.
        idle();
        assertFalse(adFull.isLoaded());
        adFull.showAd();
        assertTrue(closed[0]);

        startHome();
        LearnActivity learn = launch(LearnActivity.class, topicIntent(LearnActivity.class, 18));
        // Five learn taps on topic 18 start practice directly, with no ad in between.
        for (int i = 0; i < 5; i++) learn.findViewById(R.id.btn_learn_word).performClick();
        assertEquals(PracticeActivity.class.getName(), screenOf(nextStarted(learn)));
    }
}
