/*
 * View state for PhoneFinalView; with no commands, it queues nothing.
 */
package ru.renritec.app.ui.fragment.auth.phone.ending

import com.arellomobile.mvp.viewstate.MvpViewState

open class `PhoneFinalView$$State` : MvpViewState<PhoneFinalView>(), PhoneFinalView
