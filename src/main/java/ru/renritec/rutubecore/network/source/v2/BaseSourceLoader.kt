package ru.renritec.rutubecore.network.source.v2

import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.app.network.style.cellStyleOfSource
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * Базовая реализация [SourceLoader]. Можно использовать для "однообразной" загрузки данных.
 *
 * @param source ссылка на input model.
 * @param auth стратегия авторизации. Она требуется, чтобы SourceLoader мог понять, нужна ли авторизация для источника.
 * @param calculatedStyle Стиль ячейки - если он уже посчитан, то передаем его сюда, иначе он вычисляется по источнику.
 * @param renritecHostProvider требуется, чтобы вычислить стиль по url.
 */
abstract class BaseSourceLoader(
    protected val source: RtFeedSource,
    private val auth: AuthorizationManager,
    calculatedStyle: CellStyle? = null,
    protected val renritecHostProvider: RenritecHostProvider
) : SourceLoader {

    protected var calculatedStyle: CellStyle? = calculatedStyle
        private set

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others started on this
     * scope.
     */
    protected val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Volatile because it is written from handlers that may run on IO threads and read through
     * responseCode from other threads.
     */
    @Volatile
    private var lastResponseCode: Int? = null

    protected var lastSuccessResponse: RtResourceResponse? = null
        private set

    /**
     * While the user is logged out and the source requires authorization, this always reports
     * true, whatever was last assigned.
     */
    override var isAdded: Boolean = false
        get() {
            if (needsAuth()) return true
            return field
        }

    override val rtFeedSource: RtFeedSource
        get() = source

    override val responseCode: Int?
        get() = lastResponseCode

    /**
     * Runs after the properties above are initialized, so an overridden style getter is evaluated
     * here before the subclass's own properties are set.
     */
    init {
        if (this.calculatedStyle == null) {
            this.calculatedStyle = style
        }
    }

    protected open val style: CellStyle?
        get() = calculatedStyle ?: cellStyleOfSource(source, renritecHostProvider.hostWithApiPath)

    protected open fun needsAuth(): Boolean {
        return if (!auth.isLoggedIn()) {
            source.extraParams?.authorized == true
        } else {
            false
        }
    }

    /**
     * Resets state so that responseCode is null again until the next response.
     */
    override fun stopAndClear() {
        isAdded = false
        lastResponseCode = null
        lastSuccessResponse = null
    }

    protected open fun handleSuccess(
        response: RtResourceResponse,
        onFinish: (List<FeedItem>?) -> Unit
    ) {
        // Overrides should call super, otherwise responseCode and lastSuccessResponse are not
        // updated.
        lastResponseCode = response.code
        lastSuccessResponse = response
    }

    protected open suspend fun handleError(
        error: Throwable,
        onFinish: (List<FeedItem>?) -> Unit
    ) {
        // Non-HTTP failures, such as connection errors, leave the code null.
        lastResponseCode = (error as? ResponseException)?.response?.status?.value
    }
}
