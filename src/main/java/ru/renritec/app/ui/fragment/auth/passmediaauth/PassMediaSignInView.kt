/*
 * Pass media sign-in view contract, declaring nothing beyond MvpView.
 */
package ru.renritec.app.ui.fragment.auth.passmediaauth

import com.arellomobile.mvp.MvpView

interface PassMediaSignInView : MvpView
