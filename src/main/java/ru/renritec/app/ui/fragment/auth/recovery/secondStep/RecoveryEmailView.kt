/*
 * Lets the presenter tell the screen to close itself.
 */
package ru.renritec.app.ui.fragment.auth.recovery.secondStep

import com.arellomobile.mvp.MvpView

interface RecoveryEmailView : MvpView {
    fun closeScreen()
}
