package unnamed

import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module
import ru.renritec.common.showcase.data.localsource.ShowcaseLocalDataSource
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubecore.data.ProductsRepository
import ru.renritec.rutubecore.manager.products.ProductsManager

/** The phone tabs screen's graph (TabsFragmentPresenter's injections), as the first commit's RtModule binds them. */
val mtabsGraphModule = module {
    // The showcase's in-memory cache of loaded screens.
    single { ShowcaseLocalDataSource() }
    // The partner products over the host's products list.
    single { ProductsRepository(get<NetworkClient>(), get<RenritecHostProvider>()) }
    // The products by media id, loaded once in the app's scope.
    single { ProductsManager(get<ProductsRepository>(), get<CoroutineScope>()) }
}
