/*
 * Screen modes the view switches between; the presenter only sends LOADING and DATA.
 */
package ru.renritec.app.ui.fragment.profile.filldata

enum class FillDataState{
    LOADING,
    DATA,
    ERROR,
    OK
}
