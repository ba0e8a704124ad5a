package ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase

import kotlinx.coroutines.flow.Flow

/** The actions other screens send to the showcase screens, in the order they are sent. */
interface InteractionMediator {
    val actions: Flow<ShowcaseScreenAction>
}
