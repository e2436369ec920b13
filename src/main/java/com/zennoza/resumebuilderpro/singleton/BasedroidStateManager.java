package com.zennoza.resumebuilderpro.singleton;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zennoza.rbp.data.CompanyWorkHistory;
import com.zennoza.rbp.data.ContactInformation;
import com.zennoza.rbp.data.Education;
import com.zennoza.rbp.data.Experience;
import com.zennoza.rbp.data.Objective;
import com.zennoza.rbp.data.PreviousCoworkerInformation;
import com.zennoza.rbp.data.References;
import com.zennoza.rbp.data.Resume;
import com.zennoza.rbp.data.SchoolHistory;
import com.zennoza.rbp.data.Skills;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps one private SharedPreferences file. The whole resume is kept there as a single Gson JSON
 * string.
 */
public class BasedroidStateManager {
    // Misc variables
    private static final String DEFAULT_NULL_STRING = "";
    /**
     * loadInteger returns this for a missing key, so it cannot be told apart from a stored -999.
     */
    private static final int DEFAULT_NULL_INTEGER = -999;

    private SharedPreferences sharedPreferences;
    private static final Gson gson = new Gson();

    private static final String RESUME_KEY = "saved_resume";
    private static final String RESUME_FILE_PATH_KEY = "saved_resume_path";
    private static final String EDITING_SERVICE_PRICE = "editing_service_price";
    private static final String PURCHASE_TOKEN = "resume_review_purchase";

    public BasedroidStateManager(final Context pContext) {
        sharedPreferences = pContext.getSharedPreferences("com.zennoza.resumebuilderpro_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Saves the passed String's value in our SharedPreferences
     */
    public void saveString(final String pKey, final String pValue) {
        setStringPreference(pKey, pValue);
    }

    /**
     * Loads the String of the given key.
     */
    public String loadString(final String pKey) {
        return sharedPreferences.getString(pKey, DEFAULT_NULL_STRING);
    }

    /**
     * Saves the Integer in the SharedPreferences
     */
    public void saveInteger(final String pKey, final Integer pValue) {
        setIntegerPreference(pKey, pValue);
    }

    /**
     * Loads the Integer stored in the SharedPreferences with the given key, if no Integer was found the DEFAULT_NULL_INTEGER will be returned.
     */
    public Integer loadInteger(final String pKey) {
        return sharedPreferences.getInt(pKey, DEFAULT_NULL_INTEGER);
    }

    public void saveObject(final String pKey, final Serializable pValue) {
        // Serializable plays no part in the format; Gson writes the object's fields as JSON.
        final String json = gson.toJson(pValue);
        saveString(pKey, json);
    }

    public Object loadObject(final String pKey, @SuppressWarnings("rawtypes") final Class pClass) {
        final String str = loadString(pKey);
        return gson.fromJson(str, pClass);
    }

    /**
     * Sets the value for the key.
     *
     * @param pKey   The String key associated with the given value
     * @param pValue The value to assign to the given key
     *
     * @return - TRUE if the value was committed, false otherwise.
     */
    private boolean setIntegerPreference(final String pKey, final Integer pValue) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(pKey, pValue);

        // commit() writes synchronously and reports success. saveInteger and saveString discard
        // that result.
        return editor.commit();
    }

    /**
     * Sets the text value of the key.
     *
     * @param pKey   The String key associated with the given value
     * @param pValue The String value to assign to the given key
     */
    private boolean setStringPreference(final String pKey, final String pValue) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(pKey, pValue);
        return editor.commit();
    }

    public Resume getSavedResume() {
        Resume savedResume;
        // With nothing stored, a blank resume with empty strings and empty lists is built, so
        // callers can append without null checks. It is not saved here; it persists only once
        // saveResume is called.
        if (sharedPreferences.contains(RESUME_KEY)) {
            // Each call deserializes a fresh copy, so any change is lost unless it is written back
            // with saveResume.
            savedResume = (Resume) loadObject(RESUME_KEY, Resume.class);
        } else {
            savedResume = new Resume.Builder().setContactInformation(new ContactInformation("", "", "", "", "", "", "", ""))
                                              .setEducation(new Education(new ArrayList<SchoolHistory>()))
                                              .setExperience(new Experience(new ArrayList<CompanyWorkHistory>()))
                                              .setObjective(new Objective(""))
                                              .setReferences(new References(new ArrayList<PreviousCoworkerInformation>()))
                                              .setSkills(new Skills(new ArrayList<String>()))
                                              .createResume();
        }

        return savedResume;
    }

    public void saveResume(final Resume pResume) {
        saveObject(RESUME_KEY, pResume);
    }

    public File loadSavedResumeFile() {
        String filePath = loadString(RESUME_FILE_PATH_KEY);
        File savedResume;
        // An empty stored path means no file has been recorded.
        if (DEFAULT_NULL_STRING.equals(filePath)) {
            savedResume = null;
        } else {
            savedResume = new File(filePath);
            // A path that no longer names an existing regular file also yields null.
            if (!savedResume.exists() || !savedResume.isFile()) {
                savedResume = null;
            }
        }

        return savedResume;
    }

    public void saveResumeFile(final File pResume) throws IOException {
        // The path is stored in canonical form. Resolving it may throw IOException, and then
        // nothing is saved.
        saveString(RESUME_FILE_PATH_KEY, pResume.getCanonicalPath());
    }

    public String loadSavedPurchasedToken() {
        return loadString(PURCHASE_TOKEN);
    }

    public void savePurchaseToken(final String pToken) {
        saveString(PURCHASE_TOKEN, pToken);
    }

    public void saveEditingServicePrice(final String pPrice) {
        saveString(EDITING_SERVICE_PRICE, pPrice);
    }

    public String loadingEditingServicePrice() {
        // Unlike loadString, a missing price reads as "???" rather than "".
        return sharedPreferences.getString(EDITING_SERVICE_PRICE, "???");
    }
}
