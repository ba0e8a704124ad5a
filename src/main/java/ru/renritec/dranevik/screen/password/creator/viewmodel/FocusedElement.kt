// Written from its caller (the phone password creator screen): the field whose focus changed.
package ru.renritec.dranevik.screen.password.creator.viewmodel

/** The password field and its confirmation. */
enum class FocusedElement {
    PASSWORD,
    CONFIRM,
}
