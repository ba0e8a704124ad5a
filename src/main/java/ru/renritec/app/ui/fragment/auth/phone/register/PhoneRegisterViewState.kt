/*
 * Lists registration screen states; the status mapper produces only NEW, MIGRATED and OTHER.
 */
package ru.renritec.app.ui.fragment.auth.phone.register

enum class PhoneRegisterViewState {
    NEW,
    MIGRATED,
    REMIND,
    LINKPHONE,
    OTHER
}
