/*
 * Abstract base for video description fragments; it adds nothing to BaseFragment itself.
 */
package ru.renritec.rutubecore.ui.fragment.video.base

import ru.renritec.rutubecore.ui.fragment.base.BaseFragment

abstract class BaseVideoDescriptionFragment : BaseFragment()
