/*
 * Checks that BasedroidStateManager keeps its values in persistent storage. One test writes each
 * kind of value and reads it back through a second instance on the same context, another reads
 * missing keys to pin their defaults, and the last checks that asking for a resume with nothing
 * stored builds an empty one without writing it. Each test starts from empty storage because
 * Robolectric resets application state between tests.
 */
package com.zennoza.resumebuilderpro.singleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zennoza.rbp.data.Resume;
import com.zennoza.rbp.data.SchoolHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BasedroidStateManagerTest {

    /**
     * Both fields are built for each test instance, on the Robolectric application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final BasedroidStateManager stateManager = new BasedroidStateManager(context);

    @Test
    public void storedValuesAreReadBackFromOnePreferencesFile() throws Exception {
        stateManager.saveString("name", "Ada");
        stateManager.saveInteger("count", 3);
        SchoolHistory school = new SchoolHistory("BSc", "State U", "May 2010", "May 2014");
        stateManager.saveObject("school", school);
        stateManager.savePurchaseToken("token");
        stateManager.saveEditingServicePrice("$5");
        Resume resume = stateManager.getSavedResume();
        resume.getSkills().getSkills().add("Java");
        stateManager.saveResume(resume);
        File resumeFile = new File(context.getFilesDir(), "resume.txt");
        // The file must exist before its path is stored, because a missing file is read back as
        // null, as the end of this test shows.
        assertTrue(resumeFile.createNewFile());
        stateManager.saveResumeFile(resumeFile);

        // A second instance proves the values come from storage and not from fields of the first.
        BasedroidStateManager reread = new BasedroidStateManager(context);
        assertEquals("Ada", reread.loadString("name"));
        assertEquals(Integer.valueOf(3), reread.loadInteger("count"));
        assertEquals(school, reread.loadObject("school", SchoolHistory.class));
        assertEquals("token", reread.loadSavedPurchasedToken());
        assertEquals("$5", reread.loadingEditingServicePrice());
        assertEquals(Arrays.asList("Java"), reread.getSavedResume().getSkills().getSkills());
        // The path is read back in canonical form, so the comparison uses the canonical file.
        assertEquals(resumeFile.getCanonicalFile(), reread.loadSavedResumeFile());
        // The resume is kept under the saved_resume key in the app's default preferences file.
        assertTrue(context.getSharedPreferences("com.zennoza.resumebuilderpro_preferences", Context.MODE_PRIVATE)
                .contains("saved_resume"));

        assertTrue(resumeFile.delete());
        assertNull(reread.loadSavedResumeFile());
    }

    @Test
    public void missingValuesReadAsTheirDefaults() {
        assertEquals("", stateManager.loadString("name"));
        // Absent keys read as fixed defaults: empty strings, -999 for integers, "???" for the
        // price and null for the file.
        assertEquals(Integer.valueOf(-999), stateManager.loadInteger("count"));
        assertEquals("", stateManager.loadSavedPurchasedToken());
        assertEquals("???", stateManager.loadingEditingServicePrice());
        assertNull(stateManager.loadSavedResumeFile());
    }

    @Test
    public void aBlankResumeIsBuiltButNotSavedWhenNothingIsStored() {
        Resume resume = stateManager.getSavedResume();
        assertEquals("", resume.getContactInformation().getFirstName());
        assertEquals("", resume.getContactInformation().getPhoneNumber());
        assertEquals("", resume.getObjective().get());
        assertTrue(resume.getExperience().getCompaniesWorkedFor().isEmpty());
        assertTrue(resume.getEducation().getSchoolsAttended().isEmpty());
        assertTrue(resume.getSkills().getSkills().isEmpty());
        assertTrue(resume.getReferences().getPreviousCoworkerInformations().isEmpty());
        // Building the blank resume leaves the key absent, so it is not written to storage.
        assertFalse(context.getSharedPreferences("com.zennoza.resumebuilderpro_preferences", Context.MODE_PRIVATE)
                .contains("saved_resume"));
    }
}
