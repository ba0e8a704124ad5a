/*
 * Marker view for the final screen; it declares no commands.
 */
package ru.renritec.app.ui.fragment.auth.phone.ending

import com.arellomobile.mvp.MvpView

interface PhoneFinalView : MvpView
