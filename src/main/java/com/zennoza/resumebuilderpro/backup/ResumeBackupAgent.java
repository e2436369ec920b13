package com.zennoza.resumebuilderpro.backup;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

/**
 * This guy just handles serializing the shared preferences file that we use out to another place for backup.  This
 * makes (e.g.) restoring a new device possible.
 */
public class ResumeBackupAgent extends BackupAgentHelper {

    /**
     * Must match the app's default SharedPreferences file name exactly (package name plus
     * "_preferences"), or nothing gets backed up.
     */
    private static final String SHARED_PREFS_NAME = "com.zennoza.resumebuilderpro_preferences";

    // We shouldn't need to change anything here---the built-in Helper will handle everything :)

    @Override
    public void onCreate() {
        SharedPreferencesBackupHelper sharedPrefsHelper = new SharedPreferencesBackupHelper(this,
                SHARED_PREFS_NAME);
        // The file name doubles as the helper key, and restore hands data back to the helper
        // registered under the same key.
        addHelper(SHARED_PREFS_NAME, sharedPrefsHelper);
    }
}
