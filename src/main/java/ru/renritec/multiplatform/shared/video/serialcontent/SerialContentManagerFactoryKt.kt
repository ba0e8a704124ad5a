/*
 * Builds a SerialContentManager by hand. It fetches a Ktorfit instance for the host from the
 * global Koin context, builds a data source that sends requests through the network client, and
 * wraps that data source in a repository. The repository feeds both the season paginator factory
 * and the content-loading use case, while the progress manager goes only to the local progress use
 * case. The construction order follows these dependencies, and the finished use cases are handed
 * to SerialContentManagerImpl.
 */
package ru.renritec.multiplatform.shared.video.serialcontent

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.serialcontent.data.SerialContentRepositoryImpl
import ru.renritec.multiplatform.shared.video.serialcontent.data.source.SerialContentDataSource
import ru.renritec.multiplatform.shared.video.serialcontent.data.source.createSerialContentDataSource
import ru.renritec.multiplatform.shared.video.serialcontent.domain.AutoUpdateLocalProgressUseCase
import ru.renritec.multiplatform.shared.video.serialcontent.domain.FindSeasonByVideoIdUseCase
import ru.renritec.multiplatform.shared.video.serialcontent.domain.GetSerialContentUseCase
import ru.renritec.multiplatform.shared.video.serialcontent.domain.IsSerialContentContainsVideoUseCase
import ru.renritec.multiplatform.shared.video.serialcontent.domain.pagination.SerialContentInSeasonPaginatorFactory
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Фабричная функция для создания реализации [SerialContentManager].
 *
 * Инициализирует все зависимости, включая к источники данных, репозиторий, пагинатор
 * и бизнес логику.
 *
 * @param networkClient [NetworkClient] HTTP клиент для выполнения сетевых запросов к API.
 * @param renritecHostProvider Провайдер Хоста
 * @param pangolinPathProvider Провайдер путей Pangolin
 * @param videoProgressManager Менеджер Прогресса Видео
 * @return [SerialContentManager] Полностью настроенный экземпляр менеджера сериала.
 */
public fun SerialContentManager(
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider,
    pangolinPathProvider: PangolinPathProvider,
    videoProgressManager: VideoProgressManager,
): SerialContentManager {
    // Resolved from Koin's default global context rather than passed in, so Koin must already be
    // started with a KtorfitProvider definition, or this call throws.
    val ktorfitProvider = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>()
    val ktorfit = ktorfitProvider.getKtorfit(renritecHostProvider.renritecHost)

    // The cast below requires the given networkClient to also implement Ktorfit's RequestExecutor;
    // any other implementation fails here with a ClassCastException.
    val dataSource: SerialContentDataSource = createSerialContentDataSource(
        ktorfit = ktorfit,
        requestExecutor = networkClient as RequestExecutor,
    )

    val contentRepository = SerialContentRepositoryImpl(
        dataSource = dataSource,
    )

    // This single repository instance is shared by the paginator factory and
    // GetSerialContentUseCase, so both read through the same data source.
    val serialContentInSeasonPaginatorFactory = SerialContentInSeasonPaginatorFactory(
        pangolinPathProvider = pangolinPathProvider,
        serialContentRepository = contentRepository,
    )

    val findSeasonByVideoIdUseCase = FindSeasonByVideoIdUseCase()

    val getSerialContentUseCase = GetSerialContentUseCase(
        serialContentRepository = contentRepository,
        paginatorFactory = serialContentInSeasonPaginatorFactory,
    )

    // This is the only point where the progress manager enters this graph.
    val autoUpdateLocalProgressUseCase = AutoUpdateLocalProgressUseCase(
        progressManager = videoProgressManager,
    )

    val isSerialContentContainsVideoUseCase = IsSerialContentContainsVideoUseCase()

    // Only the four use cases are passed on; the repository and paginator factory reach the
    // implementation only as dependencies of GetSerialContentUseCase.
    return SerialContentManagerImpl(
        getSerialContentUseCase = getSerialContentUseCase,
        findSeasonByVideoIdUseCase = findSeasonByVideoIdUseCase,
        autoUpdateLocalProgressUseCase = autoUpdateLocalProgressUseCase,
        isSerialContentContainsVideoUseCase = isSerialContentContainsVideoUseCase
    )
}
