/*
 * Drives MainActivity under Robolectric the way a user would. Each test opens a section from the
 * home list with openSection, fills views through setText, pickDate or answerSkillDialog, and
 * triggers actions through tapMenu or tapRow. It then checks the latest toast, the visible
 * fragment and what a fresh BasedroidStateManager reads back from storage. All helpers share the
 * activity field and the main looper, and screen() idles the looper before each lookup so pending
 * fragment transactions have run first. A relaunch is simulated by replacing activity with a new
 * instance and checking that the stored values come back.
 */
package com.zennoza.resumebuilderpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennoza.rbp.data.CompanyWorkHistory;
import com.zennoza.rbp.data.ContactInformation;
import com.zennoza.rbp.data.PreviousCoworkerInformation;
import com.zennoza.rbp.data.Resume;
import com.zennoza.rbp.data.SchoolHistory;
import com.zennoza.resumebuilderpro.entity.ResumeComponent;
import com.zennoza.resumebuilderpro.fragment.CompanyWorkHistoryFragment;
import com.zennoza.resumebuilderpro.fragment.ExperienceListFragment;
import com.zennoza.resumebuilderpro.fragment.ResumeSectionsListFragment;
import com.zennoza.resumebuilderpro.singleton.BasedroidStateManager;
import com.zennoza.resumebuilderpro.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The section screens as a user runs them from the home screen of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    /**
     * Replaced inside some tests to simulate a relaunch; every helper reads this field, so views
     * and menus looked up after the swap belong to the new instance.
     */
    private MainActivity activity;

    @Before
    public void start() {
        // A new activity is created, started and resumed for each test, so each test begins on the
        // home sections list.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void contactInformationIsSavedAndShownAgain() {
        // Each field gets its own id-based value padded with spaces, so the checks can tell fields
        // apart and prove the saved text is trimmed; an id of 42 gives " value 42 ", expected back
        // as "value 42".
        int[] fields = {R.id.contact_info_first_name, R.id.contact_info_last_name, R.id.contact_info_email,
                R.id.contact_info_street_address, R.id.contact_info_phone_number, R.id.contact_info_city,
                R.id.contact_info_state, R.id.contact_info_zip};
        openSection(R.string.contact_info_activity_title);
        for (int field : fields) {
            setText(field, " value " + field + " ");
        }
        tapMenu(R.string.save_button_text);

        assertEquals(activity.getString(R.string.contact_info_saved_toast), ShadowToast.getTextOfLatestToast());
        // Saving also leaves the editor and returns to the home list, which openSection relies on
        // later.
        assertTrue(screen() instanceof ResumeSectionsListFragment);
        ContactInformation saved = saved().getContactInformation();
        assertEquals("value " + R.id.contact_info_phone_number, saved.getPhoneNumber());
        assertEquals("value " + R.id.contact_info_zip, saved.getZipCode());

        // A new activity reading the same storage must show the trimmed values, so they come from
        // storage and not from views left in memory.
        activity = Robolectric.setupActivity(MainActivity.class);
        openSection(R.string.contact_info_activity_title);
        for (int field : fields) {
            assertEquals("value " + field, text(field));
        }
    }

    @Test
    public void objectiveIsSavedAndShownAgain() {
        openSection(R.string.objective_activity_title);
        setText(R.id.objective_edit_text, "Build things");
        tapMenu(R.string.save_button_text);
        assertEquals(activity.getString(R.string.objective_saved_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof ResumeSectionsListFragment);

        // Reopened from the home list, the editor is filled from the stored objective.
        openSection(R.string.objective_activity_title);
        assertEquals("Build things", text(R.id.objective_edit_text));
    }

    @Test
    public void experienceIsCreatedEditedInPlaceAndDeleted() {
        openSection(R.string.experience_activity_title);
        // With no jobs stored, the list shows its empty view with the no-experience text.
        assertEquals(activity.getString(R.string.no_experience_view), text(android.R.id.empty));
        assertEquals(View.VISIBLE, screen().getView().findViewById(android.R.id.empty).getVisibility());

        tapMenu(R.string.menu_new_text);
        assertEquals(activity.getString(R.string.create_experience_activity_title), activity.getActionBar().getTitle());
        // A new entry has nothing to delete, so the Delete item is absent from the editor's menu.
        assertFalse(hasMenuItem(R.string.delete_button_text));
        setText(R.id.create_experience_company_name, "Acme");
        setText(R.id.create_experience_title, "Engineer");
        // The start-date button opens the picker shown under the tag start_cwh, and the chosen
        // month is written back to the button as "March 2015".
        pickDate(R.id.create_experience_start_date, "start_cwh", 2015, Calendar.MARCH);
        assertEquals("March 2015", text(R.id.create_experience_start_date));
        ((CheckBox) view(R.id.create_experience_still_there)).performClick();
        // Checking the still-there box disables the end date; the saved end date then becomes
        // "Present", as the expected record below shows.
        assertFalse(view(R.id.create_experience_end_date).isEnabled());
        tapMenu(R.string.save_button_text);
        assertEquals(activity.getString(R.string.work_history_saved_toast), ShadowToast.getTextOfLatestToast());

        // A second job with only a company name saves its unpicked dates as empty strings.
        tapMenu(R.string.menu_new_text);
        setText(R.id.create_experience_company_name, "Globex");
        tapMenu(R.string.save_button_text);

        assertTrue(screen() instanceof ExperienceListFragment);
        assertEquals(2, list().getCount());
        ArrayList<CompanyWorkHistory> jobs = saved().getExperience().getCompaniesWorkedFor();
        // Jobs keep insertion order, Acme first and Globex second.
        assertEquals(new CompanyWorkHistory("Acme", "Engineer", "", "March 2015", "Present", ""), jobs.get(0));
        assertEquals("", jobs.get(1).getStartDate());

        // Tapping a row opens the same editor in edit mode, refilled from the stored job,
        // including the checkbox state.
        tapRow(0);
        assertEquals(activity.getString(R.string.edit_experience_activity_title), activity.getActionBar().getTitle());
        assertTrue(((CheckBox) view(R.id.create_experience_still_there)).isChecked());
        assertEquals("Acme", text(R.id.create_experience_company_name));
        setText(R.id.create_experience_title, "Lead");
        tapMenu(R.string.save_button_text);
        // Editing replaces the job at its position instead of appending, so Globex stays second.
        jobs = saved().getExperience().getCompaniesWorkedFor();
        assertEquals("Lead", jobs.get(0).getPositionTitle());
        assertEquals("Globex", jobs.get(1).getCompanyName());

        // Delete on an edited job removes only that job, returns to the list and leaves the other
        // job in place.
        tapRow(1);
        tapMenu(R.string.delete_button_text);
        assertEquals(activity.getString(R.string.work_history_deleted_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof ExperienceListFragment);
        jobs = saved().getExperience().getCompaniesWorkedFor();
        assertEquals(1, jobs.size());
        assertEquals("Lead", jobs.get(0).getPositionTitle());
        assertEquals(1, list().getCount());
    }

    @Test
    public void educationIsCreatedEditedAndDeleted() {
        openSection(R.string.education_activity_title);
        tapMenu(R.string.menu_new_text);
        setText(R.id.create_education_school_name, "State U");
        setText(R.id.create_education_degree_of_study, "BSc");
        // Only the end date is picked, under the tag end_shf, so the expected record holds an
        // empty string beside "May 2012".
        pickDate(R.id.create_education_end_date, "end_shf", 2012, Calendar.MAY);
        tapMenu(R.string.save_button_text);
        assertEquals(new SchoolHistory("BSc", "State U", "", "May 2012"),
                saved().getEducation().getSchoolsAttended().get(0));

        // The later taps reuse row 0: the edit keeps the single entry at position 0, and the
        // delete then empties both storage and the list.
        tapRow(0);
        assertEquals(activity.getString(R.string.edit_education_activity_title), activity.getActionBar().getTitle());
        setText(R.id.create_education_degree_of_study, "MSc");
        tapMenu(R.string.save_button_text);
        assertEquals("MSc", saved().getEducation().getSchoolsAttended().get(0).getDegreeOfStudy());

        tapRow(0);
        tapMenu(R.string.delete_button_text);
        assertTrue(saved().getEducation().getSchoolsAttended().isEmpty());
        assertEquals(0, list().getCount());
    }

    @Test
    public void skillsAreAddedEditedAndDeletedInTheDialog() {
        openSection(R.string.skills_activity_title);
        tapMenu(R.string.menu_new_text);
        // The dialog trims its input, so " Java " is stored and listed as "Java".
        answerSkillDialog(" Java ", DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.skill_created_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Java"), saved().getSkills().getSkills());
        assertEquals("Java", list().getItemAtPosition(0));

        tapRow(0);
        // A blank answer on the positive button leaves the existing skill unchanged.
        answerSkillDialog("  ", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Java"), saved().getSkills().getSkills());

        tapRow(0);
        // A non-blank answer replaces the skill at the tapped row.
        answerSkillDialog("Kotlin", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Kotlin"), saved().getSkills().getSkills());
        assertEquals("Kotlin", list().getItemAtPosition(0));

        tapRow(0);
        // The neutral button deletes the tapped skill whatever text the field holds.
        answerSkillDialog("Kotlin", DialogInterface.BUTTON_NEUTRAL);
        assertTrue(saved().getSkills().getSkills().isEmpty());
        assertEquals(0, list().getCount());
    }

    @Test
    public void referencesAreCreatedAndDeleted() {
        openSection(R.string.references_activity_title);
        tapMenu(R.string.menu_new_text);
        setText(R.id.create_reference_coworker_name, "Grace");
        setText(R.id.create_reference_coworker_title, "Admiral");
        setText(R.id.create_reference_coworker_phone, "555");
        setText(R.id.create_reference_company_name, "Navy");
        setText(R.id.create_reference_what_i_did, "Compilers");
        tapMenu(R.string.save_button_text);
        assertEquals(activity.getString(R.string.reference_saved_toast), ShadowToast.getTextOfLatestToast());
        // The expected record lists the values in constructor order, which differs from the order
        // the form was filled in.
        assertEquals(new PreviousCoworkerInformation("Grace", "555", "Navy", "Admiral", "Compilers"),
                saved().getReferences().getPreviousCoworkerInformations().get(0));

        // The edit form is refilled from the stored reference before it is deleted.
        tapRow(0);
        assertEquals("Admiral", text(R.id.create_reference_coworker_title));
        tapMenu(R.string.delete_button_text);
        assertTrue(saved().getReferences().getPreviousCoworkerInformations().isEmpty());
    }

    @Test
    public void upAndBackReturnToTheScreenThatAsked() {
        openSection(R.string.experience_activity_title);
        tapMenu(R.string.menu_new_text);
        assertTrue(screen() instanceof CompanyWorkHistoryFragment);
        // The home item leaves the editor for the experience list; the up arrow stays on because
        // that list is not the home screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(screen() instanceof ExperienceListFragment);
        assertTrue((activity.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Back from the experience list reaches the home list, which restores the app title and
        // removes the up arrow.
        activity.onBackPressed();
        assertTrue(screen() instanceof ResumeSectionsListFragment);
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());
        assertEquals(0, activity.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void draggingARowSavesTheNewOrder() throws InterruptedException {
        // Skills A, B and C are written straight into storage before the section opens, so the
        // list starts with three rows.
        BasedroidStateManager stateManager = new BasedroidStateManager(activity);
        Resume resume = stateManager.getSavedResume();
        resume.getSkills().getSkills().addAll(Arrays.asList("A", "B", "C"));
        stateManager.saveResume(resume);
        openSection(R.string.skills_activity_title);

        ListView list = list();
        // A press on row 0 held past the long-press timeout starts the drag; moving through rows 1
        // and 2 and releasing there drops A last.
        touch(list, MotionEvent.ACTION_DOWN, 0);
        waitLongPress();
        touch(list, MotionEvent.ACTION_MOVE, 1);
        touch(list, MotionEvent.ACTION_MOVE, 2);
        touch(list, MotionEvent.ACTION_UP, 2);
        // The adapter reorders at once, but storage is written later, so this polls up to 50 times
        // at 100 ms, about five seconds, until A reaches index 2.
        assertEquals("A", list.getItemAtPosition(2));
        for (int wait = 0; wait < 50 && !saved().getSkills().getSkills().get(2).equals("A"); wait++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList("B", "C", "A"), saved().getSkills().getSkills());

        // A new activity must show the stored order, with B first.
        activity = Robolectric.setupActivity(MainActivity.class);
        openSection(R.string.skills_activity_title);
        assertEquals("B", list().getItemAtPosition(0));

        // A tap without a drag still opens the editor.
        touch(list(), MotionEvent.ACTION_DOWN, 0);
        touch(list(), MotionEvent.ACTION_UP, 0);
        // Advancing the clock after the release lets the posted click run; no drag starts because
        // the press ended before the long-press timeout.
        waitLongPress();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ManageSkillFragment"));
    }

    @Test
    public void rowsAfterEqualSkillsKeepTheirIds() {
        BasedroidStateManager stateManager = new BasedroidStateManager(activity);
        Resume resume = stateManager.getSavedResume();
        resume.getSkills().getSkills().addAll(Arrays.asList("Java", "Java", "Go"));
        stateManager.saveResume(resume);
        openSection(R.string.skills_activity_title);
        // With two equal "Java" entries, the "Go" row at position 2 still has id 2, so equal
        // values do not share an id.
        assertEquals(2, list().getItemIdAtPosition(2));
    }

    /**
     * Runs the tasks already due on the main looper, letting fragment transactions, dialogs and
     * click handlers finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock by twice the long-press timeout so a pending long-press
     * check has fired; a 500 ms timeout gives 1000 ms.
     */
    private static void waitLongPress() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
    }

    /**
     * Idles first so a just-committed fragment replacement is in place, then returns the fragment
     * that fills the activity's content view.
     */
    private Fragment screen() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private View view(int id) {
        return screen().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void setText(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * Valid only while the current screen is a ListFragment; on an editor screen the cast fails.
     */
    private ListView list() {
        return ((ListFragment) screen()).getListView();
    }

    /**
     * Clicks through the list's item-click path with no row view, using the position as the id,
     * then idles so the screen it opens is in place.
     */
    private void tapRow(int position) {
        list().performItemClick(null, position, position);
        idle();
    }

    /**
     * Builds a fresh state manager each time, so the result is what storage holds now and not a
     * copy kept by a screen.
     */
    private Resume saved() {
        return new BasedroidStateManager(activity).getSavedResume();
    }

    /**
     * Scans the home list for the component whose headline resource matches and taps it; it must
     * be called while the home list is showing.
     */
    private void openSection(int headline) {
        ListView list = list();
        for (int i = 0; i < list.getCount(); i++) {
            if (((ResumeComponent) list.getItemAtPosition(i)).getHeadline() == headline) {
                tapRow(i);
            }
        }
    }

    /**
     * A fresh menu filled by the activity reflects the items the current screen adds, so it is
     * rebuilt on every lookup.
     */
    private RoboMenu menu() {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    private boolean hasMenuItem(int title) {
        return menu().findMenuItem(activity.getString(title)) != null;
    }

    /**
     * Finds the item by its visible title; a title missing from the current screen gives null and
     * the click throws.
     */
    private void tapMenu(int title) {
        menu().findMenuItem(activity.getString(title)).click();
        idle();
    }

    /**
     * Clicks the date button, idles so the picker fragment under the given tag is shown, sets the
     * year and month on day 1, and confirms with the positive button.
     */
    private void pickDate(int buttonId, String tag, int year, int month) {
        view(buttonId).performClick();
        idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.updateDate(year, month, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Works on a skill dialog already opened by the menu or a row tap, and asserts that pressing
     * the button dismisses it.
     */
    private void answerSkillDialog(String skill, int button) {
        DialogFragment manageSkill = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ManageSkillFragment");
        AlertDialog dialog = (AlertDialog) manageSkill.getDialog();
        ((EditText) dialog.findViewById(R.id.manage_skill_dialog_skill)).setText(skill);
        dialog.getButton(button).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ManageSkillFragment"));
    }

    /**
     * Turns an adapter position into a child index by subtracting the first visible position, then
     * sends a one-pointer event at the row's centre in list coordinates; row 2 with row 0 first
     * visible uses child 2.
     */
    private static void touch(ListView list, int action, int row) {
        View child = list.getChildAt(row - list.getFirstVisiblePosition());
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
