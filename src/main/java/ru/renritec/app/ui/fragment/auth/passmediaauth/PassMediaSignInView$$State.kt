/*
 * View state for PassMediaSignInView; having no view methods, it records no commands.
 */
package ru.renritec.app.ui.fragment.auth.passmediaauth

import com.arellomobile.mvp.viewstate.MvpViewState

class `PassMediaSignInView$$State` : MvpViewState<PassMediaSignInView>(),
    PassMediaSignInView
