/*
 * The view state for the browser screen; BrowserView declares no commands, so it has nothing to
 * replay.
 */
package ru.renritec.app.ui.fragment.web

import com.arellomobile.mvp.viewstate.MvpViewState

class BrowserViewState : MvpViewState<BrowserView>(), BrowserView {

}
