package ru.renritec.app.ui.fragment.base

import ru.renritec.rutubecore.ui.fragment.base.RtMvpAppCompatFragment

/**
 * Base of the app's mobile Moxy fragments.
 */
abstract class BaseFragment : RtMvpAppCompatFragment()
