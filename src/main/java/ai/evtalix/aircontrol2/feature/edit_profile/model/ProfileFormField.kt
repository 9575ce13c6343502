/*
 * Names the five editable profile form fields; email has no entry.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.model

enum class ProfileFormField {
    FIRST_NAME,
    LAST_NAME,
    PHONE_NUMBER,
    FAA_NUMBER,
    FAA_DATE,
}
