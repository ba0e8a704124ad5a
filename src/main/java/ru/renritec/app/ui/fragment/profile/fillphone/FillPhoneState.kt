/*
 * Screen steps of the phone flow; LOADING and ERROR are skipped when going back.
 */
package ru.renritec.app.ui.fragment.profile.fillphone

enum class FillPhoneState {
    LOADING,
    DATA1,
    DATA2,
    ERROR,
    OK
}
