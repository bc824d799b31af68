/*
 * Static helpers for the bundled word assets and the user's language. getPathResourceDirInAsset
 * maps a 0-based word index to the asset path of one resource of that word.
 * getListResourceFromTextFile and getListResourceFilename then read such a path as lines or as a
 * directory listing. getUserLanguageInfo resolves a language code and its translation column,
 * saving the code through TinyDB the first time it comes from the device locale.
 * copyInputStreamToFile writes a stream out to a file.
 */
package com.fentanor.ieltsexamwords.upgrade.ultility;

import android.content.Context;
import android.content.res.AssetManager;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.dashboard.tiniDB.TinyDB;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetFileUlti {

    public enum RES_TYPE {
        RES_TYPE_AUDIO,
        RES_TYPE_THUMBNAIL,
        RES_TYPE_PRONUN,
        RES_TYPE_WORD_NAME,
        RES_TYPE_WORD_TYPE,
        RES_TYPE_WORD_EXAMPLE,
        RES_TYPE_WORD_DEFINITION,
        RES_TYPE_WORD_LOCALE_MEANING
    }

    public static String getPathResourceDirInAsset(RES_TYPE res, int wordIndex) {
        // Only the template's zeros are replaced, so an id that itself contains 0 is fine:
        // wordIndex 9 gives "10" and the word-name path "ielts10/ielts10.txt".
        String id = String.valueOf(wordIndex + 1);
        // Every "0" in the template is replaced by the 1-based index
        switch (res) {
            case RES_TYPE_AUDIO:
                return "ielts0/audious".replaceAll("0", id);

            case RES_TYPE_THUMBNAIL:
                return "ielts0/imgback".replaceAll("0", id);

            case RES_TYPE_PRONUN:
                return "ielts0/pronuns/ielts0_us.txt".replaceAll("0", id);

            case RES_TYPE_WORD_NAME:
                return "ielts0/ielts0.txt".replaceAll("0", id);

            case RES_TYPE_WORD_TYPE:
                return "ielts0/ielts0_type.txt".replaceAll("0", id);

            case RES_TYPE_WORD_EXAMPLE:
                return "ielts0/ielts0_ex.txt".replaceAll("0", id);

            case RES_TYPE_WORD_DEFINITION:
                return "ielts0/ielts0_mean.txt".replaceAll("0", id);

            case RES_TYPE_WORD_LOCALE_MEANING:
                return "ielts0/ielts0_mean_vie.txt".replaceAll("0", id);
        }

        return "";
    }

    public static List<String> getListResourceFromTextFile(AssetManager assetManager, String pathFileInAsset) {
        List<String> words = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(assetManager.open(pathFileInAsset), "UTF-8"));

            // do reading, usually loop until end of file reading
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                words.add(mLine);
            }
        } catch (IOException e) {
            // A read error discards the lines already read, so callers get either the whole file
            // or an empty list, never null.
            words.clear();
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return words;
    }

    public static List<String> getListResourceFilename(AssetManager assetManager, String resDir) {
        List<String> listResourceFilename = new ArrayList<String>();
        try {
            // On success the list is a fixed-size view of the returned array, so callers cannot
            // add or remove entries; if listing throws, the assignment never happens and the empty
            // ArrayList is returned.
            listResourceFilename = Arrays.asList(assetManager.list(resDir));
        } catch (Exception ex) {
            listResourceFilename.clear();
            ex.printStackTrace();
        }

        return listResourceFilename;
    }

    public static String getWordLocaleFileName(int wordIndex, String localeCode) {
        // Unlike the asset paths, the index is used as given and padded to two digits below 10:
        // wordIndex 7 with localeCode "vi" gives "ielts07_vi.txt".
        String indexName = wordIndex < 10 ? "0" + wordIndex : String.valueOf(wordIndex);
        return "ielts" + indexName + "_" + localeCode + ".txt";
    }

    /**
     * Closes both streams whatever the outcome, the caller's input stream included; returns false
     * on any exception, which can leave a partly written file behind.
     */
    public static boolean copyInputStreamToFile(InputStream in, File file) {
        OutputStream out = null;

        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) out.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns {code, column}, where column is the locale_columns entry at the code's position in
     * country_code, so the two resource arrays must stay in the same order.
     */
    public static String[] getUserLanguageInfo(Context context) {
        String[] langArr = new String[2];
        TinyDB tinyDB = new TinyDB(context);

        String userLang = tinyDB.getString(Constant.USER_SELECTED_LOCALE_CODE);
        List<String> localeCodes = Arrays.asList(context.getResources().getStringArray(R.array.country_code));
        List<String> translates = Arrays.asList(context.getResources().getStringArray(R.array.locale_columns));

        String userLocale = "";
        // The device language is used only if country_code lists it, and only then is it saved;
        // otherwise the result is {"en", ""} and nothing is stored, so the device language is
        // checked again on the next call.
        if (userLang.equals("")) {
            // The first time, user not has chosen him locale yet, choose the best fit lang to begin!
            userLang = context.getResources().getConfiguration().locale.getLanguage();
            if (localeCodes.contains(userLang)) {
                userLocale = translates.get(localeCodes.indexOf(userLang));
                tinyDB.putString(Constant.USER_SELECTED_LOCALE_CODE, userLang);
            } else {
                userLang = "en";
            }
        } else {
            userLocale = translates.get(localeCodes.indexOf(userLang));
        }

        langArr[0] = userLang;
        langArr[1] = userLocale;

        return langArr;
    }

    public static void createWordObject() {

    }

}
