/*
 * Holds a date of birth as plain year, month and day integers.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion

data class DateOfBirth(val year: Int, val month: Int, val day: Int)
