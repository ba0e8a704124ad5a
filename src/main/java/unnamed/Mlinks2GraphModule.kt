package unnamed

import org.koin.dsl.module
import ownstate.OwnStateHolder

/** The main screen's own/subscriptions tabs screen's graph (what its presenter injects and the start lacked). */
val mlinks2GraphModule = module {
    // The own screen's shared state, one holder as the first commit's OwnModule binds it (that module is not built).
    single { OwnStateHolder() }
}
