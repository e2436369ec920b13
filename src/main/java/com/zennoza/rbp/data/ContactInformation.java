/*
 * Holds the contact block's eight strings, set once in the constructor with no setters.
 * MainActivity reads them to build the name line and the contact lines at the top of the generated
 * resume text. This class has no equals of its own, so two instances compare by identity, unlike
 * the history entries.
 */
package com.zennoza.rbp.data;

import java.io.Serializable;

/**
 * The resume's contact block. The constructor takes the phone number last, after the zip code.
 */
public class ContactInformation implements Serializable {

    private final String firstName;
    private final String lastName;
    private final String emailAddress;
    private final String addressLineOne;
    private final String city;
    private final String stateAbbreviation;
    private final String zipCode;
    private final String phoneNumber;

    /**
     * Stores each value as given, with no checks. The resume text treats null and blank alike and
     * trims the rest, so " Sam " prints as "Sam".
     */
    public ContactInformation(String pFirstName, String pLastName, String pEmailAddress, String pAddressLineOne,
                              String pCity, String pStateAbbreviation, String pZipCode, String pPhoneNumber) {
        firstName = pFirstName;
        lastName = pLastName;
        emailAddress = pEmailAddress;
        addressLineOne = pAddressLineOne;
        city = pCity;
        stateAbbreviation = pStateAbbreviation;
        zipCode = pZipCode;
        phoneNumber = pPhoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getAddressLineOne() {
        return addressLineOne;
    }

    public String getCity() {
        return city;
    }

    public String getStateAbbreviation() {
        return stateAbbreviation;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
