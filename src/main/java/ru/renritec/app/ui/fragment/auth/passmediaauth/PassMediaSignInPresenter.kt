/*
 * Presenter of the pass media sign-in screen, adding nothing to MvpPresenter.
 */
package ru.renritec.app.ui.fragment.auth.passmediaauth

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

@InjectViewState
class PassMediaSignInPresenter :
    MvpPresenter<PassMediaSignInView>()
