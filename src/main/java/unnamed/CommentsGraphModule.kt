package unnamed

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.main.feature.comments.CommentsViewModel

/** The phone's full comments screen: its view model over the shared comments store, hosted on the phone's root. */
val commentsGraphModule = module {
    single {
        CommentsViewModel(get(named("CommentsStore")), get(), get(), get()).apply {
            val host = PhoneCommentsHost(get())
            setHosts(host, host)
            initRootPresenter(host)
        }
    }
}
