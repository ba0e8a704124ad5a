/*
 * Reports screen orientation in two ways. Orientations passed to pushOrientation are relayed to
 * orientationFlow collectors through coroutines launched in the application scope. getOrientation
 * instead reads the current orientation from the context's configuration on demand.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

import android.content.Context
import android.content.res.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParameter

internal class OrientationProviderImpl(
    private val context: Context,
    private val applicationScope: CoroutineScope
) : OrientationProvider {

    /**
     * Keeps no replay, so collectors receive only orientations pushed after they subscribe.
     */
    private val sharedFlow = MutableSharedFlow<StatParameter.Orientation>()

    override val orientationFlow: Flow<StatParameter.Orientation> = sharedFlow.asSharedFlow()

    override fun pushOrientation(orientation: StatParameter.Orientation) {
        applicationScope.launch {
            sharedFlow.emit(orientation)
        }
    }

    override fun getOrientation(): StatParameter.Orientation {
        // Any configuration value other than landscape or portrait, such as ORIENTATION_UNDEFINED,
        // maps to undefined.
        return when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> StatParameter.Orientation.landscape()
            Configuration.ORIENTATION_PORTRAIT -> StatParameter.Orientation.portrait()
            else -> StatParameter.Orientation.undefined()
        }
    }
}
