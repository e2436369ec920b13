/*
 * Drives MainActivity under Robolectric from its home screen. The tests check the section list and
 * action bar, the sample pages, the backup agent entry, and resume creation and reopening end to
 * end through BasedroidStateManager. The helpers click through the create dialog, run queued
 * main-looper work and read the intent that was started.
 */
package com.zennoza.resumebuilderpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.zennoza.rbp.data.CompanyWorkHistory;
import com.zennoza.rbp.data.ContactInformation;
import com.zennoza.rbp.data.Objective;
import com.zennoza.rbp.data.PreviousCoworkerInformation;
import com.zennoza.rbp.data.Resume;
import com.zennoza.rbp.data.SchoolHistory;
import com.zennoza.resumebuilderpro.backup.ResumeBackupAgent;
import com.zennoza.resumebuilderpro.entity.ResumeComponent;
import com.zennoza.resumebuilderpro.fragment.ResumeSamplesFragment;
import com.zennoza.resumebuilderpro.fragment.ResumeSectionsListFragment;
import com.zennoza.resumebuilderpro.singleton.BasedroidStateManager;
import com.zennoza.resumebuilderpro.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private BasedroidStateManager stateManager;

    /**
     * Makes a new activity and state manager for each test. The tests rely on the manager seeing
     * the same saved resume and file record that the activity reads.
     */
    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        stateManager = new BasedroidStateManager(activity);
    }

    @Test
    public void startShowsTheSixSectionsInOrder() {
        // Finds the home list by the platform list id; its six rows must carry these headline ids
        // in this order.
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        int[] headlines = {R.string.contact_info_activity_title, R.string.objective_activity_title,
                R.string.experience_activity_title, R.string.education_activity_title,
                R.string.skills_activity_title, R.string.references_activity_title};
        assertEquals(headlines.length, list.getCount());
        for (int i = 0; i < headlines.length; i++) {
            assertEquals(headlines[i], ((ResumeComponent) list.getItemAtPosition(i)).getHeadline());
        }
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());
        // A zero result after masking DISPLAY_HOME_AS_UP means the home screen shows no up arrow.
        assertEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertNotNull(activity.findViewById(R.id.resume_sections_view_sample_resumes));
        assertNotNull(activity.findViewById(R.id.resume_sections_list_generate_floater));
    }

    @Test
    public void sampleResumesShowSevenZoomablePages() {
        // Idle runs the queued screen change before the test checks which screen is in the content
        // pane.
        activity.findViewById(R.id.resume_sections_view_sample_resumes).performClick();
        idle();
        assertTrue(screen() instanceof ResumeSamplesFragment);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.resume_samples_pager);
        assertEquals(7, pager.getAdapter().getCount());
        for (int page = 0; page < 7; page++) {
            pager.setCurrentItem(page, false);
            idle();
            // Finds each page by its switcher tag in the screen's child fragment manager, after
            // selecting the page and idling so that the page exists.
            ImageViewTouch image = (ImageViewTouch) screen().getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.resume_samples_pager + ":" + page).getView();
            assertNotNull(image.getDrawable());
        }

        // The up arrow is expected to bring the home list back.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(screen() instanceof ResumeSectionsListFragment);
    }

    @Test
    public void backupAgentIsRegistered() {
        // Checks the manifest registration through ApplicationInfo rather than by running a
        // backup.
        assertEquals(ResumeBackupAgent.class.getName(), activity.getApplicationInfo().backupAgentName);
    }

    @Test
    public void createWritesTheResumeAndOpenLastOpensIt() throws Exception {
        // Edits the saved resume's own lists in place, so those lists must already exist, then
        // saves the resume before generating.
        Resume resume = stateManager.getSavedResume();
        resume.setContactInformation(new ContactInformation("Ada", "Lovelace", "ada@example.com", "1 Main St",
                "London", "LN", "12345", "555"));
        resume.setObjective(new Objective("Engines"));
        resume.getExperience().getCompaniesWorkedFor().add(
                new CompanyWorkHistory("Babbage", "Analyst", "London", "March 1842", "Present", "Notes"));
        // The empty start date checks that blank parts drop out, so only the end date is left on
        // that line.
        resume.getEducation().getSchoolsAttended().add(new SchoolHistory("Maths", "Home", "", "May 1835"));
        resume.getSkills().getSkills().add("Algorithms");
        resume.getReferences().getPreviousCoworkerInformations().add(
                new PreviousCoworkerInformation("Charles", "556", "Babbage", "Inventor", "Engines"));
        stateManager.saveResume(resume);

        answerCreateDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(activity.getString(R.string.resume_created_toast), ShadowToast.getTextOfLatestToast());
        File resumeFile = stateManager.loadSavedResumeFile();
        // The expected text is the name, four contact lines, then each section after a blank line
        // under its uppercased headline, in makeResumeText's order.
        assertEquals("Ada Lovelace\n1 Main St\nLondon, LN 12345\n555\nada@example.com\n"
                        + "\nOBJECTIVE\nEngines\n"
                        + "\nEXPERIENCE\nAnalyst, Babbage, London\nMarch 1842 - Present\nNotes\n"
                        + "\nEDUCATION\nMaths, Home\nMay 1835\n"
                        + "\nSKILLS\nAlgorithms\n"
                        + "\nREFERENCES\nCharles, Inventor, Babbage\n556\nEngines\n",
                new String(Files.readAllBytes(resumeFile.toPath()), StandardCharsets.UTF_8));
        assertOpened(resumeFile);

        // Open last must reopen the file that was just recorded.
        answerCreateDialog(DialogInterface.BUTTON_NEUTRAL);
        assertOpened(resumeFile);
    }

    @Test
    public void createWithoutANameOrWritableFileToastsWhyAndRecordsNothing() {
        // The saved resume as first loaded is expected to have no name, so the first create stops
        // at the name check.
        answerCreateDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.resume_needs_name), ShadowToast.getTextOfLatestToast());

        Resume resume = stateManager.getSavedResume();
        resume.setContactInformation(new ContactInformation("Ada", "", "", "", "", "", "", ""));
        stateManager.saveResume(resume);
        // A directory named resume.txt in the target folder makes opening the file for writing
        // fail, which leads to the not-written path. mkdirs must create it, so the directory must
        // not already exist.
        assertTrue(new File(activity.getExternalFilesDir(null), "resume.txt").mkdirs());
        answerCreateDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.resume_not_written), ShadowToast.getTextOfLatestToast());

        // Neither failure may record a file or start a viewer.
        assertNull(stateManager.loadSavedResumeFile());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openLastResumeWithoutOneShowsResumeRequired() {
        // With no recorded file, open last shows the required dialog, found by its tag in the
        // framework fragment manager.
        answerCreateDialog(DialogInterface.BUTTON_NEUTRAL);
        DialogFragment required = (DialogFragment) activity.getFragmentManager().findFragmentByTag("resume_required");
        AlertDialog dialog = (AlertDialog) required.getDialog();
        assertTrue(dialog.isShowing());

        // The negative button must close the dialog without starting anything.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as fragment transactions and click
        // handling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment screen() {
        // Returns the fragment currently in the content pane.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void answerCreateDialog(int button) {
        // Tapping the floater shows the create dialog, and the latest dialog is answered with the
        // given button.
        activity.findViewById(R.id.resume_sections_list_generate_floater).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private void assertOpened(File resumeFile) {
        // Takes the next started intent, so each call uses up one viewer launch. That intent must
        // be a plain-text view of the given file's URI.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.fromFile(resumeFile), opened.getData());
        assertEquals("text/plain", opened.getType());
    }
}
