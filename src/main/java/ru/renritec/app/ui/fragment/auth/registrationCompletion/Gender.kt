/*
 * Lists the two gender choices, FEMALE and MALE.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion

enum class Gender {
    FEMALE, MALE
}
