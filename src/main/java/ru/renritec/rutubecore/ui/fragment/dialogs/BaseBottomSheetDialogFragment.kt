package ru.renritec.rutubecore.ui.fragment.dialogs

/**
 * Base of the plain (not rounded) Moxy bottom sheets.
 */
abstract class BaseBottomSheetDialogFragment : MvpBottomSheetDialogFragment()
