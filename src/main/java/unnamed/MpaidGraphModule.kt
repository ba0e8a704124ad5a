package unnamed

import org.koin.dsl.module
import ru.renritec.common.navigation.routers.StubRouter
import ru.renritec.main.navigation.routers.subscriptions.SubscriptionsRouterImpl
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.navigation.SubscriptionsRouter
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository

/** The phone's paid subscriptions flow (what the root's premium links resolve and the start lacked). */
val mpaidGraphModule = module {
    // The product tariffs from the API host, through the shared module's factory function.
    single<PaidSubscriptionsRepository> { PaidSubscriptionsRepository(get(), get(), get()) }
    // The phone's subscription routes (the conditions popup is shown on the root; the other screens are reported in the log).
    single<SubscriptionsRouter> { SubscriptionsRouterImpl(get()) }
    // The flow the premium links start; sign-in is the bound AuthRouter, else the first commit's StubRouter (no result).
    single {
        PaidSubscriptionsInteractor(
            getOrNull<AuthRouter>() ?: StubRouter, get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
}
