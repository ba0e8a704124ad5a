/*
 * Drives the stream creation screen. It keeps a StreamCreatingViewState, mirrors each change into
 * viewStateFlow, and sends one-off events through events, such as opening the created stream or
 * showing an error. On creation it registers a screen-result listener and loads the wallet. It
 * then maps the wallet status to the donation section and builds that section's link-bearing texts
 * with the private builders. Submit availability is recomputed from title and category, and
 * createNewStream turns the current state into a CreateStreamRequest, logs the outcome and turns
 * the submit controls back on. The builders read walletState, so they must run only after
 * walletState has been assigned.
 */
package ru.renritec.stream_creating.presentation.viewmodel

import ru.renritec.main.feature.videostreaming.core.analytics.StreamEventLogger
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ru.renritec.streamcreating.storage.DonateBannerStorage
import ru.renritec.main.navigation.routers.UploadVideoCategoryRouter
import donate.DonateTextBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import links.LinkRouter
import resources.ResourcesProvider
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.main.feature.videostreaming.core.domain.exceptions.StreamException
import ru.renritec.main.feature.videostreaming.core.domain.model.WalletStatus
import ru.renritec.main.feature.videostreaming.core.domain.usecase.CreateStreamUseCase
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.stream_creating.R
import ru.renritec.stream_creating.presentation.model.AccessType
import ru.renritec.stream_creating.presentation.model.DonateViewState
import ru.renritec.stream_creating.presentation.model.StreamCreatingViewState
import streamstate.StreamStateHolder
import streammodel.CreateStreamRequest
import streammodel.WalletState
import ru.renritec.multiplatform.shared.wallet.domain.WalletRepository

/**
 * Collaborators are held as public properties. Every coroutine here runs in viewModelScope, which
 * is cancelled when the view model is cleared.
 */
internal class StreamCreatingViewModel(
    val screenResultDispatcher: ScreenResultDispatcher,
    val createStreamUseCase: CreateStreamUseCase,
    val walletRepository: WalletRepository,
    val donateBannerStorage: DonateBannerStorage,
    val resourcesProvider: ResourcesProvider,
    val uploadVideoCategoryRouter: UploadVideoCategoryRouter,
    val streamEventLogger: StreamEventLogger,
    val linkRouter: LinkRouter,
) : ViewModel() {

    val streamStateHolder = StreamStateHolder()
    /**
     * The callback given to the builder forwards a clicked URL to linkRouter.open.
     */
    val donateTextBuilder = DonateTextBuilder { url: String -> linkRouter.open(url) }

    /**
     * Starts with status None and no profile until updateWalletStatus replaces it. Every text
     * builder reads this field, so the texts always reflect the wallet loaded last.
     */
    var walletState: WalletState =
        WalletState(
            walletStatus = WalletStatus.None,
            walletProfile = null,
        )
    /**
     * Every change should go through publishViewState so that this field and viewStateFlow stay in
     * step. The category title starts as the empty-title resource string.
     */
    var viewState: StreamCreatingViewState = StreamCreatingViewState(
        categoryTitle = resourcesProvider.getString(R.string.stream_creating_empty_title)
    )
    /**
     * Seeded with the initial state so collectors receive a value at once. MutableStateFlow skips
     * a value equal to the one it already holds.
     */
    val viewStateFlow = MutableStateFlow(viewState)
    val events = SharedEventSender<StreamCreatingEvent>(viewModelScope)

    init {
        // The listener gets this instance, and observation is bound to viewModelScope, so it stops
        // with the view model.
        screenResultDispatcher.observeResults(viewModelScope, StreamCreatingResultListener(this))

        updateWalletStatus()
    }

    /**
     * viewState is written synchronously, so a copy() made right after this call already sees the
     * new state. The flow value is assigned inside a coroutine launched on viewModelScope.
     */
    fun publishViewState(state: StreamCreatingViewState) {
        viewState = state
        viewModelScope.launch {
            viewStateFlow.value = state
        }
    }

    fun updateWalletStatus() {
        viewModelScope.launch {
            // Loading is published before the suspending fetch, so the donation section shows
            // progress while the wallet loads.
            publishViewState(viewState.copy(donateViewState = DonateViewState.Loading))

            // walletState must be assigned before the builders below run, because they read it
            // rather than taking parameters.
            walletState = walletRepository.getWallet()

            // viewState is read here, after getWallet returns, so form edits published while the
            // wallet loaded are kept in the new state.
            val newViewState = when (walletState.walletStatus) {
                // Both full wallet statuses enable donations and show the banner. Their texts are
                // not rebuilt.
                WalletStatus.WalletUprid, WalletStatus.WalletFull -> {
                    viewState.copy(
                        donateViewState = DonateViewState.DonateEnabled,
                        isDonateBannerHidden = false,
                    )
                }
                // A failed wallet load asks for the status to be refreshed and keeps the banner
                // visible.
                WalletStatus.Error -> {
                    viewState.copy(
                        donateViewState = DonateViewState.NeedUpdateWalletStatus,
                        isDonateBannerHidden = false,
                    )
                }
                else -> {
                    // Every other status, None included, disables donations. isRknRequired is true
                    // only for NoWalletRKN and WalletRKN; for PendingWalletRKN it is false.
                    val isRknRequired = walletState.walletStatus == WalletStatus.NoWalletRKN ||
                        walletState.walletStatus == WalletStatus.WalletRKN
                    // Whether the banner shows is decided by the storage for this status, and the
                    // state keeps the inverse.
                    val showBanner = donateBannerStorage.shouldShowBanner(walletState.walletStatus)
                    viewState.copy(
                        donateViewState = DonateViewState.DonateDisabled,
                        isRknRequired = isRknRequired,
                        isDonateBannerHidden = !showBanner,
                        donateButtonText = buildButtonText(),
                        donateStatusText = buildStatusText(),
                        donateDetailsText = buildDetailsText(),
                    )
                }
            }

            publishViewState(newViewState)
        }
    }

    /**
     * Builds one of three phrasings depending on the status. Each linked phrase gets a link only
     * when its URL is non-null and non-blank; otherwise the same words are appended as plain text,
     * so the sentence reads the same either way.
     */
    private fun buildButtonText(): AnnotatedString {
        return when (walletState.walletStatus) {
            WalletStatus.NoWalletRKN -> {
                buildAnnotatedString {
                    val rknFormLink = walletState.walletProfile?.rknFormUrl
                    if (!rknFormLink.isNullOrBlank()) {
                        // The registration form link uses the static urlLink, while the wallet
                        // links below use the instance clickableLink.
                        withLink(DonateTextBuilder.urlLink(rknFormLink)) {
                            append("Подайте сведения о канале")
                        }
                    } else {
                        append("Подайте сведения о канале")
                    }
                    // The non-breaking space keeps the connecting word on the same line as the
                    // next phrase.
                    append(" в РКН и\u00a0")
                    val walletLink = walletState.walletProfile?.walletUrl
                    if (!walletLink.isNullOrBlank()) {
                        withLink(donateTextBuilder.clickableLink(walletLink)) {
                            append("создайте кошелёк")
                        }
                    } else {
                        append("создайте кошелёк")
                    }
                    append(", чтобы включить донаты")
                }
            }
            // WalletRKN already has a wallet, so only the form link is offered.
            WalletStatus.WalletRKN -> {
                buildAnnotatedString {
                    val rknFormLink = walletState.walletProfile?.rknFormUrl
                    if (!rknFormLink.isNullOrBlank()) {
                        withLink(DonateTextBuilder.urlLink(rknFormLink)) {
                            append("Подайте сведения о канале")
                        }
                    } else {
                        append("Подайте сведения о канале")
                    }
                    append(" в РКН, чтобы включить донаты")
                }
            }
            else -> {
                // Reached for every status that is not one of the two above. This method is only
                // called from the disabled-donation branch, so that means statuses other than
                // WalletUprid, WalletFull and Error.
                buildAnnotatedString {
                    append("Создайте ")
                    val walletLink = walletState.walletProfile?.walletUrl
                    if (!walletLink.isNullOrBlank()) {
                        withLink(donateTextBuilder.clickableLink(walletLink)) {
                            append("кошелёк")
                        }
                    } else {
                        append("кошелёк")
                    }
                    append(" на\u00a0сайте Студии RENRITEC, чтобы\u00a0подключить донаты")
                }
            }
        }
    }

    /**
     * Heading for the donation section. Four statuses share one heading, and pending and rejected
     * each have their own. Any other status, for example None, gets an empty string.
     */
    private fun buildStatusText(): String {
        return when (walletState.walletStatus) {
            WalletStatus.NoWalletRKN,
            WalletStatus.WalletRKN,
            WalletStatus.NoProfileRKN,
            WalletStatus.RegisterWalletRKN -> "Донаты на RENRITEC"
            WalletStatus.PendingWalletRKN -> "Заявка на донаты на рассмотрении"
            WalletStatus.RejectedRKN -> "Донаты не подключены"
            else -> ""
        }
    }

    /**
     * For the first two statuses the text has two paragraphs separated by a blank line, and the
     * second links to rknInfoUrl. Link handling follows buildButtonText: the link is added only
     * for a non-blank URL, with plain text otherwise.
     */
    private fun buildDetailsText(): AnnotatedString {
        return when (walletState.walletStatus) {
            WalletStatus.NoWalletRKN -> {
                buildAnnotatedString {
                    append("Подайте сведения о канале в РКН и ")
                    val walletLink = walletState.walletProfile?.walletUrl
                    if (!walletLink.isNullOrBlank()) {
                        withLink(donateTextBuilder.clickableLink(walletLink)) {
                            append("создайте кошелёк")
                        }
                    } else {
                        append("создайте кошелёк")
                    }
                    append(", чтобы зрители могли отправлять вам донаты\n\n")
                    val rknLink = walletState.walletProfile?.rknInfoUrl
                    if (!rknLink.isNullOrBlank()) {
                        withLink(donateTextBuilder.clickableLink(rknLink)) {
                            append("Подробнее о реестре РКН")
                        }
                    } else {
                        append("Подробнее о реестре РКН")
                    }
                }
            }
            WalletStatus.WalletRKN -> {
                buildAnnotatedString {
                    append("Подайте сведения о канале в РКН, чтобы зрители могли отправлять вам донаты\n\n")
                    val rknLink = walletState.walletProfile?.rknInfoUrl
                    if (!rknLink.isNullOrBlank()) {
                        withLink(donateTextBuilder.clickableLink(rknLink)) {
                            append("Подробнее о реестре РКН")
                        }
                    } else {
                        append("Подробнее о реестре РКН")
                    }
                }
            }
            // Both statuses ask the user to create a wallet and confirm identity, with the same
            // wording.
            WalletStatus.NoProfileRKN, WalletStatus.RegisterWalletRKN -> {
                buildAnnotatedString {
                    append("Создайте ")
                    val walletLink = walletState.walletProfile?.walletUrl
                    if (!walletLink.isNullOrBlank()) {
                        withLink(donateTextBuilder.clickableLink(walletLink)) {
                            append("кошелёк")
                        }
                    } else {
                        append("кошелёк")
                    }
                    append(" и пройдите подтверждение личности, чтобы зрители могли отправлять вам деньги в поддержку вашей трансляции")
                }
            }
            // Pending and rejected both point to the wallet page. Only the rejected text asks for
            // a new application.
            WalletStatus.PendingWalletRKN -> {
                buildAnnotatedString {
                    append("Подробности в ")
                    val walletLink = walletState.walletProfile?.walletUrl
                    if (!walletLink.isNullOrBlank()) {
                        withLink(donateTextBuilder.clickableLink(walletLink)) {
                            append("кошельке")
                        }
                    } else {
                        append("кошельке")
                    }
                }
            }
            WalletStatus.RejectedRKN -> {
                buildAnnotatedString {
                    append("Проблема с подтверждением личности. Подайте новую заявку в ")
                    val walletLink = walletState.walletProfile?.walletUrl
                    if (!walletLink.isNullOrBlank()) {
                        withLink(donateTextBuilder.clickableLink(walletLink)) {
                            append("кошельке")
                        }
                    } else {
                        append("кошельке")
                    }
                }
            }
            else -> {
                // Statuses without details, such as None, produce an empty annotated string.
                AnnotatedString("")
            }
        }
    }

    /**
     * Submit is enabled only for a non-blank title and a chosen category. For example, title "   "
     * with a category gives false, and title "Live" with a category gives true.
     */
    fun updateSubmitAvailability() {
        val current = viewState
        publishViewState(
            current.copy(
                isSubmitEnabled = current.title.isNotBlank() && current.category != null,
            )
        )
    }

    /**
     * The state published before the coroutine starts disables submit and marks submission in
     * progress for the length of the request. coverImage may be null.
     */
    fun createNewStream(coverImage: ByteArray?) {
        publishViewState(
            viewState.copy(
                isSubmitEnabled = false,
                isSubmitting = true,
            )
        )

        viewModelScope.launch {
            // Snapshot taken inside the coroutine. All request fields come from this one state.
            val current = viewState
            // A missing category is sent as id 0.
            val categoryId = current.category?.id ?: 0
            // Privacy is always sent as ALL; private access is passed as a separate flag
            val privacy = AccessType.ALL.value
            val isPrivate = current.accessType == AccessType.PRIVATE
            // The state stores chat as disabled, so the flag is inverted for the request.
            val chatEnabled = !current.isChatDisabled

            val result = createStreamUseCase.createStream(
                CreateStreamRequest(
                    coverImage = coverImage,
                    title = current.title,
                    description = current.description,
                    category = categoryId,
                    adult = current.isAgeRestricted,
                    privacy = privacy,
                    privateAccess = isPrivate,
                    chat = chatEnabled,
                    recording = current.isRecording,
                )
            )

            // createStream returns a Result, so failures arrive as values and are handled by the
            // two checks below.
            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked first.
                val response = result.getOrThrow()
                val created = viewState
                // Logs from the current state. A null category is replaced by a default
                // ItemCategory, and commerceAccess is true only for AccessType.ALL.
                streamEventLogger.logStreamCreated(
                    title = created.title,
                    description = created.description,
                    category = created.category ?: ItemCategory(),
                    ageRestrictions = created.isAgeRestricted,
                    commerceAccess = created.accessType == AccessType.ALL,
                    chatEnabled = created.isChatDisabled,
                    streamRecord = created.isRecording,
                )
                // The event carries the new stream's id for whoever collects events.
                events.send(StreamCreatingEvent.StreamCreatedEvent(response.streamId))
            }

            // A TooManyRequestsException gets its own message, and any other failure gets the
            // generic creation error.
            result.exceptionOrNull()?.let { error ->
                val message = if (error is StreamException.TooManyRequestsException) {
                    resourcesProvider.getString(R.string.stream_creating_too_many_requests)
                } else {
                    resourcesProvider.getString(R.string.stream_creating_create_stream_error)
                }
                events.send(StreamCreatingEvent.ShowErrorEvent(message))
                // Turns submit back on after a failure so the user can retry.
                publishViewState(
                    viewState.copy(
                        isSubmitEnabled = true,
                        isSubmitting = false,
                    )
                )

                // The failure log reads the state after submit was restored, and it sends the
                // generic error string whatever the exception was.
                val currentForLog = viewState
                streamEventLogger.logStreamCreationFailed(
                    title = currentForLog.title,
                    description = currentForLog.description,
                    category = currentForLog.category ?: ItemCategory(),
                    ageRestrictions = currentForLog.isAgeRestricted,
                    commerceAccess = currentForLog.accessType == AccessType.ALL,
                    chatEnabled = currentForLog.isChatDisabled,
                    streamRecord = currentForLog.isRecording,
                    error = resourcesProvider.getString(R.string.stream_creating_create_stream_error),
                )
            }

            // Runs after both success and failure, so submit is enabled again and isSubmitting
            // cleared even after a stream was created.
            publishViewState(
                viewState.copy(
                    isSubmitEnabled = true,
                    isSubmitting = false,
                )
            )
        }
    }
}
