/*
 * Turns Android screen orientation configuration values into the orientation parameter and
 * publishes them on a shared flow. Construction launches a coroutine in the given scope that emits
 * the orientation read from the current resources, and setOrientation emits a converted value the
 * same way. The flow has no replay, so an emission made with no active collector is dropped, and
 * callers that need the present value read the orientation property instead.
 */
package ru.renritec.player.analytics.options.based.renritec.providers.orientation

import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam
import android.content.Context
import android.content.res.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Обеспечивает получение текущей ориентации экрана пользователем
 */
internal class DefaultOrientationHandler(
    private val context: Context,
    private val scope: CoroutineScope
) : OrientationProvider {
    private val mutableOrientationFlow =
        MutableSharedFlow<RenritecAccumulativeParam.Orientation>()
    override val orientationFlow = mutableOrientationFlow.asSharedFlow()

    init {
        scope.launch {
            mutableOrientationFlow.emit(orientation)
        }
    }

    /**
     * Read fresh from the resource configuration on every access, so it follows the current
     * screen: ORIENTATION_PORTRAIT gives Vertical, ORIENTATION_LANDSCAPE gives Horizontal, and any
     * other value, such as ORIENTATION_UNDEFINED, gives Undefined.
     */
    override val orientation: RenritecAccumulativeParam.Orientation
        get() = context.resources.configuration.orientation.let { orientation ->
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT ->
                    RenritecAccumulativeParam.Orientation.Vertical
                Configuration.ORIENTATION_LANDSCAPE ->
                    RenritecAccumulativeParam.Orientation.Horizontal
                else ->
                    RenritecAccumulativeParam.Orientation.Undefined
            }
        }

    /**
     * Uses the same mapping as the orientation property, then emits in a launched coroutine so the
     * caller never suspends.
     */
    fun setOrientation(configOrientation: Int) {
        val orientation = configOrientation.orientation
        scope.launch {
            mutableOrientationFlow.emit(orientation)
        }
    }

    private companion object {
        val Int.orientation: RenritecAccumulativeParam.Orientation
            get() =
                when (this) {
                    Configuration.ORIENTATION_PORTRAIT ->
                        RenritecAccumulativeParam.Orientation.Vertical
                    Configuration.ORIENTATION_LANDSCAPE ->
                        RenritecAccumulativeParam.Orientation.Horizontal
                    else ->
                        RenritecAccumulativeParam.Orientation.Undefined
                }
    }
}
