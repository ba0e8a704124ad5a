package unnamed

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.StateFlow
import org.koin.dsl.module
import ru.renritec.app.manager.entrypoints.EntryPointsManager
import ru.renritec.app.manager.entrypoints.EntryPointsManagerImpl

/**
 * What the mobile main screen resolves to open the link it was started with (no started module binds it); the search
 * screen it opens takes its graph from msearchGraphModule.
 */
val entryGraphModule = module {
    // The main screen's entry points, one per screen, over the parameters MainFragment passes (its permission launcher,
    // view lifecycle, parent fragment manager and tabs-loaded flag); the root's router and deeplink manager from the graph.
    factory<EntryPointsManager> { params ->
        EntryPointsManagerImpl(params.get<FragmentManager>(2), params.get<StateFlow<Boolean>>(3), get(), get(), get())
    }
}
