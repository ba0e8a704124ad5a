package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.profile.donations.data.api.DonationsApi
import ru.renritec.multiplatform.shared.profile.donations.data.api._DonationsApiImpl
import ru.renritec.multiplatform.shared.profile.donations.domain.DonationsRepository
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.DonationsViewModel

/** What the phone channel settings' donation link screen (DonationsLinkScreen, from the channel settings) resolves. */
val mdonateGraphModule = module {
    // The donations API on the host, run by the network client (as commentsModule makes its API).
    single<DonationsApi> {
        val networkClient = get<NetworkClient>()
        val ktorfitInstance = ktorfit {
            baseUrl(get<RenritecHostProvider>().renritecHost)
            client(networkClient.httpClient)
        }
        _DonationsApiImpl().also { api ->
            ktorfitInstance.create(api) { SimpleKtorfitClient(ktorfit = it, requestExecutor = networkClient as RequestExecutor) }
        }
    }
    // The suggested donation services: the host's whitelist.
    factory<DonationsRepository> {
        val api = get<DonationsApi>()
        object : DonationsRepository {
            override suspend fun getSuggestions() = runCatching { api.getSuggestionDonationLinks().results }
        }
    }
    // The screen's view model: its back goes through the phone root's router.
    viewModel {
        val rootRouter = get<NewRootActivityRouter>()
        DonationsViewModel(object : BackRouter { override fun back() = rootRouter.back() }, get(), get(), get(), get(), get(), get())
    }
}
