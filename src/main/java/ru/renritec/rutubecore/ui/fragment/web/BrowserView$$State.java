/*
 * Declares an empty view state for the browser screen: it extends MvpViewState and implements
 * MvpView but adds no commands of its own.
 */
package ru.renritec.rutubecore.ui.fragment.web;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BrowserView$$State extends MvpViewState<MvpView> implements MvpView {
}
