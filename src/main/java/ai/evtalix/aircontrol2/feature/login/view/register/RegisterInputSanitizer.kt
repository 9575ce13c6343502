/*
 * Validates registration fields one at a time. Most checks return the resource id of the first
 * rule their when block fails. validatePasswordRequirements instead reports all password rules
 * separately in a RegisterPasswordStatus. The only shared data is the read-only
 * validSpecialCharacters list, so calls need no order and keep nothing between them.
 */
package ai.evtalix.aircontrol2.feature.login.view.register

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.LoginDefaults
import ai.evtalix.aircontrol2.feature.login.model.register.PasswordRequirement
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterPasswordStatus

/**
 * Pure, stateless validation helpers for the registration flow. Each function
 * returns an error message string resource id when invalid, or null when valid.
 */
object RegisterInputSanitizer {

    /**
     * These are the 31 characters that satisfy the special-character rule, checked by a linear
     * contains; space and backslash are not among them.
     */
    val validSpecialCharacters = listOf(
        '^',
        '$',
        '*',
        '.',
        '[',
        ']',
        '{',
        '}',
        '(',
        ')',
        '?',
        '\'',
        '!',
        '@',
        '#',
        '%',
        '&',
        '/',
        ',',
        '>',
        '<',
        '"',
        ':',
        ';',
        '|',
        '_',
        '~',
        '`',
        '=',
        '+',
        '-',
    )

    /**
     * This checks presence only: whitespace-only input such as "  " counts as empty, and no
     * address format is checked.
     */
    fun validateEmail(email: String): Int? {
        return when {
            email.trim().isEmpty() -> R.string.register_field_required
            else -> null
        }
    }

    fun validateCode(code: String): Int? {
        return when {
            code.trim().isEmpty() -> R.string.register_field_required
            // Length is taken on the untrimmed string, so surrounding spaces fail here. Any
            // non-digit such as 'a' fails, while isDigit accepts any Unicode digit.
            code.length != LoginDefaults.VERIFICATION_CODE_LENGTH || !code.all { it.isDigit() } -> R.string.reset_password_invalid_code
            else -> null
        }
    }

    fun validateFirstName(firstName: String): Int? {
        return when {
            firstName.trim().isEmpty() -> R.string.register_field_required
            else -> null
        }
    }

    fun validateLastName(lastName: String): Int? {
        return when {
            lastName.trim().isEmpty() -> R.string.register_field_required
            else -> null
        }
    }

    /**
     * Unlike the name checks, this does not trim, so a password of three spaces passes here.
     */
    fun validatePassword(password: String): Int? {
        return when {
            password.isEmpty() -> R.string.register_field_required
            else -> null
        }
    }

    fun validateConfirmPassword(
        password: String,
        confirmPassword: String,
    ): Int? {
        return when {
            // Emptiness is tested first, so an empty confirmation yields the required message
            // rather than a mismatch. The comparison is exact and case-sensitive.
            confirmPassword.isEmpty() -> R.string.register_field_required
            password != confirmPassword -> R.string.register_passwords_must_match
            else -> null
        }
    }

    fun validateTermsAccepted(isTermsAccepted: Boolean): Int? {
        return when {
            !isTermsAccepted -> R.string.register_field_required
            else -> null
        }
    }

    /**
     * Each rule is evaluated independently, so all five are reported together. For example,
     * "Abc12345" meets the length, number, uppercase and lowercase rules but not the
     * special-character rule, while "abc!" meets only the lowercase and special-character rules.
     */
    fun validatePasswordRequirements(password: String): RegisterPasswordStatus {
        return RegisterPasswordStatus(
            minLength = PasswordRequirement(password.length >= 8),
            requiresNumber = PasswordRequirement(password.any { it.isDigit() }),
            requiresUppercase = PasswordRequirement(password.any { it.isUpperCase() }),
            requiresLowercase = PasswordRequirement(password.any { it.isLowerCase() }),
            requiresSpecialCharacter = PasswordRequirement(password.any { validSpecialCharacters.contains(it) }),
        )
    }
}
