/*
 * Keeps view state for PushDisabledView through MvpViewState and declares no members of its own.
 */
package ru.renritec.rutubecore.ui.fragment.pushdisabled;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PushDisabledView$$State extends MvpViewState<PushDisabledView> implements PushDisabledView {
}
