/*
 * Declares a repository for fetching skip-intro and titles annotations for a video and author, and
 * for resetting or incrementing a feature-use counter. A factory function assembles it: it reads
 * the host, asks Koin for a Ktorfit instance bound to that host, and builds the API on the given
 * network client. That API goes to the implementation together with a lambda that creates the
 * preferences store from the application context.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

import android.app.Application
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Репозиторий для получения аннотаций для функций пропуска интро и титров
 */
interface SkipIntroAndTitlesRepository {

    suspend fun getSkipIntroAndTitlesAnnotations(
            videoId: String,
            authorId: Int
    ): Result<List<Annotation>>

    fun clearFeatureUseCount()

    fun increaseFeatureUseCount()

}

/**
 * Builds the repository wiring the API to the given client. The Renritec host is read once, at
 * construction.
 */
internal fun SkipIntroAndTitlesRepository(
    settingsProvider: SettingsProvider,
    networkClient: NetworkClient,
    hostProvider: RenritecHostProvider,
): SkipIntroAndTitlesRepository {
    val renritecHost = hostProvider.renritecHost
    // Resolved from Koin's global context, so Koin must be started before this factory is called,
    // or the lookup throws.
    val ktorfit = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(renritecHost)
    // The cast only succeeds when the supplied client also implements RequestExecutor; otherwise
    // it throws ClassCastException.
    val api = ktorfit.createSkipIntroAndTitlesApi(networkClient as RequestExecutor)
    return SkipIntroAndTitlesRepositoryImpl(
        { PreferencesDataStore.create(settingsProvider.context.applicationContext as Application) },
        api,
    )
}
