// Written from its caller (TvProgramDescriptionDialog): the navigation events that close the dialog.
package navigationevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import ru.renritec.common.navigation.DefaultNavigationRouter
import ru.renritec.common.navigation.NavigationEventSink
import tvprogramstate.TvProgramDescriptionState
import unnamed.CloseTvProgramsEvent

/** The TV program's close event sent through the app's navigator closes the program's description too. */
fun dismissRequests(navigator: NavigationEventSink, state: TvProgramDescriptionState): Flow<Unit> =
    (navigator as? DefaultNavigationRouter)?.events?.filterIsInstance<CloseTvProgramsEvent>()?.map { } ?: emptyFlow()
