package ru.renritec.app.ui.fragment.video.base

import ru.renritec.app.ui.fragment.base.BaseFragment

/**
 * Базовый фрагмент описания видео
 */
abstract class BaseVideoDescriptionFragment : BaseFragment() {
}
