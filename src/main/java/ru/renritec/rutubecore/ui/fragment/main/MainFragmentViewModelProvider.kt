package ru.renritec.rutubecore.ui.fragment.main

/**
 * What the main screen's presenter is built with to reach the main screen's view model. Written
 * from its caller (MainPresenter's constructor), which only keeps it and reads no member.
 */
interface MainFragmentViewModelProvider
