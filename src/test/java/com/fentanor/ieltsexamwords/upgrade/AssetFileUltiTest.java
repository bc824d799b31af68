/*
 * Checks AssetFileUlti against the app's real assets. It covers how resource paths are built from
 * a zero-based topic index and that absent assets read as empty lists. It also covers the order in
 * which the user's language is chosen and saved.
 */
package com.fentanor.ieltsexamwords.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentanor.ieltsexamwords.AppTestBase;
import com.fentanor.ieltsexamwords.dashboard.tiniDB.TinyDB;
import com.fentanor.ieltsexamwords.upgrade.ultility.AssetFileUlti;
import com.fentanor.ieltsexamwords.upgrade.ultility.AssetFileUlti.RES_TYPE;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AssetFileUltiTest extends AppTestBase {

    @Test
    public void pathsNameTheOneBasedTopicFolder() {
        // Folder numbers are the index plus one and not padded, while locale file names pad to two
        // digits.
        assertEquals("ielts1/pronuns/ielts1_us.txt", AssetFileUlti.getPathResourceDirInAsset(RES_TYPE.RES_TYPE_PRONUN, 0));
        assertEquals("ielts10/ielts10_mean.txt", AssetFileUlti.getPathResourceDirInAsset(RES_TYPE.RES_TYPE_WORD_DEFINITION, 9));
        assertEquals("ielts19/audious", AssetFileUlti.getPathResourceDirInAsset(RES_TYPE.RES_TYPE_AUDIO, 18));
        assertEquals("ielts07_vi.txt", AssetFileUlti.getWordLocaleFileName(7, "vi"));
        assertEquals("ielts12_fr.txt", AssetFileUlti.getWordLocaleFileName(12, "fr"));
    }

    @Test
    public void missingAssetsReadAsEmptyLists() {
        // Neither a missing file nor a missing folder throws.
        assertTrue(AssetFileUlti.getListResourceFromTextFile(app.getAssets(), "ielts1/none.txt").isEmpty());
        assertTrue(AssetFileUlti.getListResourceFilename(app.getAssets(), "ielts99").isEmpty());
        assertEquals(8, AssetFileUlti.getListResourceFromTextFile(app.getAssets(), "ielts19/ielts19.txt").size());
    }

    @Test
    public void userLanguageIsTheSavedOneElseADeviceLanguageWithTranslationsElseEnglish() {
        TinyDB tinyDB = new TinyDB(app);
        // With nothing saved and the default device locale, the result is English with an empty
        // second element, and nothing gets saved.
        assertArrayEquals(new String[]{"en", ""}, AssetFileUlti.getUserLanguageInfo(app));
        assertEquals("", tinyDB.getString(Constant.USER_SELECTED_LOCALE_CODE));

        // French on the device is picked and also written as the saved code.
        RuntimeEnvironment.setQualifiers("fr");
        assertArrayEquals(new String[]{"fr", "fr_French"}, AssetFileUlti.getUserLanguageInfo(app));
        assertEquals("fr", tinyDB.getString(Constant.USER_SELECTED_LOCALE_CODE));

        // A saved code wins over the device's French.
        tinyDB.putString(Constant.USER_SELECTED_LOCALE_CODE, "vi");
        assertArrayEquals(new String[]{"vi", "vi_Vietnamese"}, AssetFileUlti.getUserLanguageInfo(app));
    }
}
