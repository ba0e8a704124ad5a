/*
 * Presenter for the final phone auth screen. It sends no view commands and only declares lateinit
 * manager and context fields, none assigned within this class.
 */
package ru.renritec.app.ui.fragment.auth.phone.ending

import android.content.Context

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.manager.resources.AppResourceManager

@InjectViewState
class PhoneFinalPresenter : MvpPresenter<PhoneFinalView>() {

    internal lateinit var appResourceManager: AppResourceManager

    internal lateinit var authOptionsManager: AuthOptionsManager

    internal lateinit var context: Context

}
