package unnamed

import org.koin.core.context.GlobalContext
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment

/** Resolves one of the tabs fragment's dependencies from the dependency container; id selects which. */
class TabsLazyInitializer(private val fragment: CoreTabsFragment, private val id: Int) : () -> Any {

    override fun invoke(): Any = when (id) {
        0 -> GlobalContext.get().get<PerformanceManager>()
        else -> error("No dependency is known for id $id of ${fragment.javaClass.simpleName}")
    }
}
