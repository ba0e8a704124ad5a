package gidauth

/**
 * Navigation of the ID sign-in (RuPass) screens on TV, as the TV Router implements it: the sign-in
 * screens, their safe-mode and subscription variants, phone binding and terms opened from them.
 */
interface GidAuthRouter {
    fun openPhoneBindingFromGid(isFromBuySubscription: Boolean)

    fun openGidAuthSafeModeFragment(sourceTitle: String?, sourceAnalyticsName: String?)

    fun openGidAuthFragmentForSubscription(sourceTitle: String, sourceAnalyticsName: String?, isContinuous: Boolean)

    fun closeGidFragment()

    fun openTermsFromGid(startDestination: String, isFromSubscription: Boolean)

    fun openSingInWithPhoneFullScreenFragment()

    fun openSingInWithPhoneInjectedFragment()

    fun closeGidAuthFragment()

    fun closeGidAuthFragmentWithFullScreenContainer()

    fun toRupassGeneralError()
}
