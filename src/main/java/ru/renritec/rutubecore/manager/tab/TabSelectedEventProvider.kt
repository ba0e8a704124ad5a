/*
 * Read side of the tab-selected signal, exposed as a Flow of Unit.
 */
package ru.renritec.rutubecore.manager.tab

import kotlinx.coroutines.flow.Flow

interface TabSelectedEventProvider {

    fun observeOnTabSelectedEvent(): Flow<Unit>
}
