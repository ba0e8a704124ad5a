/*
 * Stateless marker object that the fragment's exit passes to the router's removeDialogFragment.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion

object RegistrationCompletionResult
