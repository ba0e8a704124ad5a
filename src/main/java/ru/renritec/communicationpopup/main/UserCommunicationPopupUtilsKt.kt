package ru.renritec.communicationpopup.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import java.util.ArrayDeque

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.main.presentation.UserCommunicationDialog

fun LifecycleOwner.attachUserCommunicationPopupsWithLifecycle(
    customRouter: CustomScreenRouter,
    manager: UserCommunicationManager,
    slug: String
) {
    lifecycle.currentStateFlow
        .attachUserCommunicationPopupsWithLifecycle(
            customRouter,
            manager,
            slug,
            lifecycleScope
        )
}

fun CoroutineScope.requestUserCommunicationPopups(
    customRouter: CustomScreenRouter,
    manager: UserCommunicationManager,
    slug: String
) {
    // A single RESUMED value requests popups once, with no lifecycle tracking.
    flowOf(Lifecycle.State.RESUMED).attachUserCommunicationPopupsWithLifecycle(
        customRouter,
        manager,
        slug,
        this
    )
}

@OptIn(ExperimentalCoroutinesApi::class)
fun Flow<Lifecycle.State>.attachUserCommunicationPopupsWithLifecycle(
    customRouter: CustomScreenRouter,
    manager: UserCommunicationManager,
    slug: String,
    scope: CoroutineScope
): Job {
    // mapLatest and transformLatest cancel a pending fetch or a popup chain still waiting for a
    // close event whenever a new lifecycle state arrives.
    return mapLatest { state ->
        // Popups are only requested while the screen is resumed
        if (state != Lifecycle.State.RESUMED) {
            // An empty list replaces any running chain, so leaving RESUMED stops it.
            emptyList()
        } else {
            (manager.getCommunicationPopupListBySlug(slug) ?: emptyList()).filter { !it.shown }
        }
    }.transformLatest { list ->
        transformUserCommunicationPopups(list, manager)
        
    }.onEach {
        customRouter.toCustomScreen(
            UserCommunicationDialog.getInstance(it)
        )
    }.launchIn(scope)
}

/**
 * Shows the popup communications the main screen's tabs response carried, one after another (the
 * next only once the previous is closed and asks for it), while owner is resumed; popups already
 * shown are skipped. Each opens through the root activity's router.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun showUserCommunications(
    owner: LifecycleOwner,
    router: NewRootActivityRouter,
    manager: UserCommunicationManager,
    communications: Flow<List<UserCommunication>>,
): Job {
    return owner.lifecycle.currentStateFlow.combine(communications) { state, list ->
        if (state != Lifecycle.State.RESUMED) emptyList() else list.filter { !it.shown }
    }.transformLatest { list ->
        transformUserCommunicationPopups(list, manager)
    }.onEach { communication ->
        router.pushFragment { UserCommunicationDialog.getInstance(communication) }
    }.launchIn(owner.lifecycleScope)
}

private suspend fun FlowCollector<UserCommunication>.transformUserCommunicationPopups(
    popups: List<UserCommunication>,
    manager: UserCommunicationManager
) {
    val deque = popups.toCollection(ArrayDeque())
    
    while (currentCoroutineContext().isActive && deque.isNotEmpty()) {
        val communication = deque.removeFirst()
        // The popup is marked shown before it is emitted, so the shown filter skips this object
        // if it is listed again on a later resume.
        communication.shown = true
        emit(communication)
        
        // Wait until this popup is closed, then decide whether to show the next one
        if (
            manager.closePopupEventFlow.first { event ->
                event == null || event.onboardingId == communication.onboardingId
            }?.shouldShowNextPopup != true
        ) {
            // A null close event or a missing or false shouldShowNextPopup drops the rest of the
            // queue.
            break
        }
    }
}
