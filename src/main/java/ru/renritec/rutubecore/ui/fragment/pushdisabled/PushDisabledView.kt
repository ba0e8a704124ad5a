package ru.renritec.rutubecore.ui.fragment.pushdisabled

import com.arellomobile.mvp.MvpView

/**
 * View of the push-disabled bottom sheet. It takes no commands: its view state
 * (PushDisabledView$$State) records none.
 */
interface PushDisabledView : MvpView
