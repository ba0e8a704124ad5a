/*
 * An abstract BaseFragment carrying the AnalyticsTracked annotation and nothing more.
 */
package ru.renritec.rutubecore.ui.fragment.base

import unnamed.AnalyticsTracked

@AnalyticsTracked
abstract class BaseFullFragment : BaseFragment()
