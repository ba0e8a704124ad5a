/*
 * The view contract for the browser presenter; it declares no commands.
 */
package ru.renritec.app.ui.fragment.web

import com.arellomobile.mvp.MvpView

interface BrowserView : MvpView {

}
