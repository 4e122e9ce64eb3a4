// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.userinteraction.inputvalidation;

public interface InputValidationFactory {
    InputValidator<String> createStringLengthValidator(int minLength, int maxLength);
}
