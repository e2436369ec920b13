/*
 * Unchecked exception that carries only a toast message; the superclass message is left unset, so
 * getMessage returns null.
 */
package com.zennoza.resumebuilderpro.exception;

public class ResumeGenerationFailedException extends RuntimeException {

    private final String toastMessage;

    public ResumeGenerationFailedException(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public String getToastMessage() {
        return toastMessage;
    }
}
