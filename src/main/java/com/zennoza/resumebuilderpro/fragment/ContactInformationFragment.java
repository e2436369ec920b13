/*
 * Form for the resume's contact details, with one text field per item. onActivitySetup fills the
 * fields from the saved contact information. onSaveRequested trims every field, builds a new
 * ContactInformation and puts it on a freshly loaded resume before saving that resume.
 * onDeleteRequested does nothing.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.view.View;
import android.widget.EditText;

import com.zennoza.rbp.data.ContactInformation;
import com.zennoza.rbp.data.Resume;
import com.zennoza.resumebuilderpro.R;

public class ContactInformationFragment extends ResumeComponentFragment {

    private EditText firstNameText;
    private EditText lastNameText;
    private EditText emailAddressText;
    private EditText streetAddressText;
    private EditText phoneNumberText;
    private EditText cityTownText;
    private EditText stateText;
    private EditText zipCodeText;

    public static ContactInformationFragment instantiate() {
        return new ContactInformationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_info_fragment;
    }

    @Override
    public void bindLayout(View view) {
        firstNameText = (EditText) view.findViewById(R.id.contact_info_first_name);
        lastNameText = (EditText) view.findViewById(R.id.contact_info_last_name);
        emailAddressText = (EditText) view.findViewById(R.id.contact_info_email);
        streetAddressText = (EditText) view.findViewById(R.id.contact_info_street_address);
        phoneNumberText = (EditText) view.findViewById(R.id.contact_info_phone_number);
        cityTownText = (EditText) view.findViewById(R.id.contact_info_city);
        stateText = (EditText) view.findViewById(R.id.contact_info_state);
        zipCodeText = (EditText) view.findViewById(R.id.contact_info_zip);
    }

    @Override
    public void onSaveRequested() {
        String firstName = firstNameText.getText().toString().trim();
        String lastName = lastNameText.getText().toString().trim();
        String emailAddress = emailAddressText.getText().toString().trim();
        String streetAddress = streetAddressText.getText().toString().trim();
        String phoneNumber = phoneNumberText.getText().toString().trim();
        String cityTown = cityTownText.getText().toString().trim();
        String state = stateText.getText().toString().trim();
        String zipCode = zipCodeText.getText().toString().trim();

        // The constructor takes city, state and zip before the phone number, which differs from
        // the order the fields are read above; keep the constructor's order when changing this
        // call.
        ContactInformation contactInfo = new ContactInformation(firstName, lastName, emailAddress, streetAddress, cityTown,
                state, zipCode, phoneNumber);

        // The resume is loaded again at save time, so only the contact section is replaced and
        // every other section stays as last saved.
        Resume currentResume = stateManager.getSavedResume();
        currentResume.setContactInformation(contactInfo);

        stateManager.saveResume(currentResume);
    }

    @Override
    public void onDeleteRequested() { }

    @Override
    public int getSaveToastId() {
        return R.string.contact_info_saved_toast;
    }

    @Override
    public int getActivityTitle() {
        return R.string.contact_info_activity_title;
    }

    @Override
    public void onActivitySetup() {
        // The saved contact information is used with no null check, so the loaded resume must
        // carry one.
        ContactInformation savedInfo = stateManager.getSavedResume().getContactInformation();
        firstNameText.setText(savedInfo.getFirstName());
        lastNameText.setText(savedInfo.getLastName());
        emailAddressText.setText(savedInfo.getEmailAddress());
        // The single street field maps to the first address line.
        streetAddressText.setText(savedInfo.getAddressLineOne());
        phoneNumberText.setText(savedInfo.getPhoneNumber());
        cityTownText.setText(savedInfo.getCity());
        stateText.setText(savedInfo.getStateAbbreviation());
        zipCodeText.setText(savedInfo.getZipCode());
    }

}
