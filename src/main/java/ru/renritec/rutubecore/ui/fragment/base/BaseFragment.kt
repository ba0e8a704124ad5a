package ru.renritec.rutubecore.ui.fragment.base

/**
 * Base of the mobile Moxy fragments.
 */
abstract class BaseFragment : RtMvpAppCompatFragment()
