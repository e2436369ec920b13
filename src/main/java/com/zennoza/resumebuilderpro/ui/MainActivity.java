/*
 * Hosts the home screen and every later screen in the one content pane, and turns the saved resume
 * into a plain-text file. A fragment asks to be shown through onFragmentRequested, which either
 * shows it as a dialog or swaps it in on the back stack. From the create dialog, createResume
 * builds text from BasedroidStateManager's saved resume, writes it, records the file and opens it
 * in a viewer, while open last reopens the recorded file. Failures reach the user only as toasts
 * or the resume-required dialog.
 */
package com.zennoza.resumebuilderpro.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.zennoza.rbp.data.CompanyWorkHistory;
import com.zennoza.rbp.data.ContactInformation;
import com.zennoza.rbp.data.PreviousCoworkerInformation;
import com.zennoza.rbp.data.Resume;
import com.zennoza.rbp.data.SchoolHistory;
import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.exception.ResumeGenerationFailedException;
import com.zennoza.resumebuilderpro.fragment.ResumeRequiredDialogFragment;
import com.zennoza.resumebuilderpro.fragment.ResumeSectionsListFragment;
import com.zennoza.resumebuilderpro.iface.TwoPaneTellable;
import com.zennoza.resumebuilderpro.iface.ViewFragmentRequestListener;
import com.zennoza.resumebuilderpro.singleton.BasedroidStateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's one activity. Its content pane shows one screen at a time, starting with the home
 * screen; requested dialogs are shown over it.
 */
public class MainActivity extends FragmentActivity implements ViewFragmentRequestListener, TwoPaneTellable {

    /**
     * The name is fixed, so each create overwrites the previous file in the same folder.
     */
    private static final String RESUME_FILE_NAME = "resume.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ResumeSectionsListFragment.instantiate())
                    .commit();
        }
    }

    @Override
    public void onFragmentRequested(Fragment pFragmentRequested, boolean shouldAddToBackStack) {
        // Tags each dialog with its class's simple name and keeps dialogs out of the content pane
        // and the back stack.
        if (pFragmentRequested instanceof DialogFragment) {
            ((DialogFragment) pFragmentRequested).show(getSupportFragmentManager(),
                    pFragmentRequested.getClass().getSimpleName());
        } else {
            // With one pane every screen goes on the back stack, so Back, the up arrow and an
            // editor's popBackStack() return to the screen that asked for it.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, pFragmentRequested)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public boolean isTwoPanes() {
        // Reports a single pane, which matches onFragmentRequested: that method places every
        // screen that is not a dialog in the one content view.
        return false;
    }

    public void showCreateResumeDialog() {
        // One listener serves all three buttons. Cancel matches neither branch, so it only closes
        // the dialog.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int buttonClicked) {
                if (buttonClicked == DialogInterface.BUTTON_POSITIVE) {
                    createResume();
                } else if (buttonClicked == DialogInterface.BUTTON_NEUTRAL) {
                    openLastResume();
                }
            }
        };
        new AlertDialog.Builder(this)
                .setTitle(R.string.create_resume)
                .setPositiveButton(R.string.create, onClickListener)
                .setNeutralButton(R.string.open_last_resume, onClickListener)
                .setNegativeButton(R.string.cancel_button_text, onClickListener)
                .show();
    }

    private void createResume() {
        try {
            // Uses a new state manager for each run. Any failure while writing skips both the
            // success toast and the viewer.
            File resumeFile = writeResumeFile(new BasedroidStateManager(this));
            Toast.makeText(this, R.string.resume_created_toast, Toast.LENGTH_LONG).show();
            openResume(resumeFile);
        } catch (ResumeGenerationFailedException e) {
            // The exception carries the text shown to the user, either the missing-name message or
            // the not-written message.
            Toast.makeText(this, e.getToastMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void openLastResume() {
        File savedResume = new BasedroidStateManager(this).loadSavedResumeFile();
        // A null file means none has been recorded yet. The dialog goes through the framework
        // fragment manager under the tag that the tests look up.
        if (savedResume == null) {
            ResumeRequiredDialogFragment.instantiate().show(getFragmentManager(), "resume_required");
        } else {
            openResume(savedResume);
        }
    }

    private void openResume(File pResumeFile) {
        Intent viewResume = new Intent(Intent.ACTION_VIEW);
        // Sends a file URI typed as plain text, so the system offers an app that views text.
        viewResume.setDataAndType(Uri.fromFile(pResumeFile), "text/plain");
        startActivity(viewResume);
    }

    /**
     * Writes the saved resume as plain text to the app's external files folder and records the
     * file.
     *
     * @throws ResumeGenerationFailedException when there is no name, or the file can't be written
     */
    private File writeResumeFile(BasedroidStateManager pStateManager) {
        // Builds the text before any file work, so a missing name fails without touching storage
        // or the recorded file.
        String text = makeResumeText(pStateManager.getSavedResume());
        File folder = getExternalFilesDir(null);
        try {
            // A null folder, which getExternalFilesDir returns when shared storage is unavailable,
            // takes the same failure path as a write error.
            if (folder == null) {
                throw new IOException("No external files folder");
            }
            File resumeFile = new File(folder, RESUME_FILE_NAME);
            // Try-with-resources closes the stream even when the write fails, and any existing
            // file is overwritten.
            try (OutputStream out = new FileOutputStream(resumeFile)) {
                out.write(text.getBytes("UTF-8"));
            }
            // Records the file only after a full write, so a failure leaves open last pointing at
            // the previous file, if there is one.
            pStateManager.saveResumeFile(resumeFile);
            return resumeFile;
        } catch (IOException e) {
            throw new ResumeGenerationFailedException(getString(R.string.resume_not_written));
        }
    }

    /**
     * The name, the contact lines, then each section that has something in it, in the home
     * screen's order.
     */
    private String makeResumeText(Resume pResume) {
        ContactInformation contact = pResume.getContactInformation();
        // First name "Sam" with an empty last name gives "Sam". Two blank names give "", which
        // stops generation with the missing-name toast.
        String name = join(" ", contact.getFirstName(), contact.getLastName());
        if (name.isEmpty()) {
            throw new ResumeGenerationFailedException(getString(R.string.resume_needs_name));
        }
        StringBuilder text = new StringBuilder(name).append('\n');
        // City "London", state "LN" and zip "12345" make the line "London, LN 12345", and with
        // city and state blank it reads "12345". If every contact line is blank, a bare newline
        // still follows the name.
        text.append(join("\n", contact.getAddressLineOne(),
                join(", ", contact.getCity(), join(" ", contact.getStateAbbreviation(), contact.getZipCode())),
                contact.getPhoneNumber(), contact.getEmailAddress())).append('\n');

        // A null or blank objective makes an empty body, and appendSection then leaves the section
        // out.
        appendSection(text, R.string.objective_activity_title, Collections.singletonList(pResume.getObjective().get()));

        List<String> jobs = new ArrayList<>();
        for (CompanyWorkHistory job : pResume.getExperience().getCompaniesWorkedFor()) {
            // Gives, for example, "Analyst, North, London", then "Spring - Present", then the
            // description. A job with both dates blank loses its middle line.
            jobs.add(join("\n", join(", ", job.getPositionTitle(), job.getCompanyName(), job.getCityState()),
                    join(" - ", job.getStartDate(), job.getEndDate()), job.getWhatIDidThere()));
        }
        appendSection(text, R.string.experience_activity_title, jobs);

        List<String> schools = new ArrayList<>();
        for (SchoolHistory school : pResume.getEducation().getSchoolsAttended()) {
            // A blank start date leaves only the end, so "" and "Present" give "Present".
            schools.add(join("\n", join(", ", school.getDegreeOfStudy(), school.getSchoolName()),
                    join(" - ", school.getStartDate(), school.getEndDate())));
        }
        appendSection(text, R.string.education_activity_title, schools);

        appendSection(text, R.string.skills_activity_title, pResume.getSkills().getSkills());

        List<String> references = new ArrayList<>();
        for (PreviousCoworkerInformation reference : pResume.getReferences().getPreviousCoworkerInformations()) {
            references.add(join("\n", join(", ", reference.getName(), reference.getTitle(), reference.getCompany()),
                    reference.getPhoneNumber(), reference.getWhatIDidWithThem()));
        }
        appendSection(text, R.string.references_activity_title, references);
        return text.toString();
    }

    private void appendSection(StringBuilder pText, int pHeadline, List<String> pEntries) {
        // Puts a blank line between entries. Blank entries drop out first, so a list holding only
        // blanks, or nothing, adds no section.
        String body = join("\n\n", pEntries.toArray(new String[0]));
        if (!body.isEmpty()) {
            // The objective "Engines" adds "\nOBJECTIVE\nEngines\n". The leading newline leaves a
            // blank line after the block before it, which also ends in a newline, and the headline
            // is uppercased with the default locale.
            pText.append('\n').append(getString(pHeadline).toUpperCase()).append('\n').append(body).append('\n');
        }
    }

    /**
     * Joins the parts that are not blank, each trimmed.
     */
    private static String join(String pSeparator, String... pParts) {
        // Skips nulls and parts that trim to nothing, and puts the separator only between kept
        // parts. join(", ", " a ", null, "", "b") returns "a, b", and input that is all blank
        // returns "".
        StringBuilder joined = new StringBuilder();
        for (String part : pParts) {
            if (part != null && !part.trim().isEmpty()) {
                if (joined.length() > 0) {
                    joined.append(pSeparator);
                }
                joined.append(part.trim());
            }
        }
        return joined.toString();
    }
}
