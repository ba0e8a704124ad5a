package unnamed

import org.koin.dsl.module
import ru.renritec.tv.feature.common.PaymentContextController

/** What the TV Router's channel and history screens resolve beyond the start's graph (no first-commit module binds it). */
val channelGraphModule = module {
    // The payment context the Router clears as it closes the player (one for the app: its readers share the flag).
    single { PaymentContextController() }
}
