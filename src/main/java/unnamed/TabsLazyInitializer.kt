package unnamed

import org.koin.core.context.GlobalContext
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment

/**
 * Resolves the tabs fragment's performance tracker from the dependency container (id 0, the only
 * id whose value is read); other ids name no known dependency.
 */
class TabsLazyInitializer(private val fragment: CoreTabsFragment, private val id: Int) : () -> PerformanceManager {

    override fun invoke(): PerformanceManager = when (id) {
        0 -> GlobalContext.get().get<PerformanceManager>()
        else -> error("No dependency is known for id $id of ${fragment.javaClass.simpleName}")
    }
}
