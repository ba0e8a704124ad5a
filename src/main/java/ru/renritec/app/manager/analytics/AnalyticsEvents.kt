package ru.renritec.app.manager.analytics

/**
 * The action and result values of the app's analytics events (written from their callers:
 * MainAppAnalyticsLogger, NavigationEvent and the sign-in collector). The value sent is actionName
 * or resultName.
 */
object AnalyticsEvents {

    enum class CommonAction(val actionName: String) {
        CLICK("click"),
        SHOW("show"),
    }

    enum class ChannelPinnedPlaylistsAction(val actionName: String) {
        CLICK_SUB("click_sub"),
        CLICK_BLOCK("click_block"),
        CLICK_CARD("click_card"),
    }

    enum class CommonResult(val resultName: String) {
        ERROR("error"),
    }
}
