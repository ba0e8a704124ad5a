/*
 * Declares what a root presenter offers feed code: upload editing and denial reasons, sharing,
 * fullscreen, store subscriptions, auth and resetting screens. It also exposes read-only settings
 * such as the endpoint and host.
 */
package ru.renritec.common.showcase.ui.common.feed

import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel

interface ResourceRootPresenter {
    fun openEditUpload(uploadingVideoStatusModel: UploadingVideoStatusModel)
    fun openUploadDeniedReason(model: UploadingVideoStatusModel)

    fun showShare(text: String)
    fun setFullscreen(isFullscreen: Boolean)
    fun openPlayStoreSubscriptions(productName: String?)
    /**
     * The source may be null, the callback gets a nullable Boolean, and both flags default to
     * false.
     */
    fun openAuth(source: OpenAuthSource?, skipNotification: Boolean = false, requirePhoneBinding: Boolean = false, action: ((Boolean?) -> Unit)? = null)
    /**
     * Unlike openAuth, this takes an AuthRouter.AuthSource and a callback with no argument. Every
     * parameter has a default, so it can be called with none.
     */
    fun openAuthWithSubmenu(
        source: AuthRouter.AuthSource? = null,
        skipNotification: Boolean = false,
        requirePhoneBinding: Boolean = false,
        action: (() -> Unit)? = null,
    )

    fun resetScreens()

    val isAllowVideoInfoInCard: Boolean
    val isAllowRegistration: Boolean
    val endpoint: Endpoint
    val renritecHost: String
}
