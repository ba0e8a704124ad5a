/*
 * Models zoom on the player surface as state values: BoundlessMode is an on/off switch, and each
 * ZoomState subclass carries a direction that may be null, meaning In, Out or none.
 */
package ru.renritec.player.ui.gestures.common.zoom

interface PlayerSurfaceZoomGesturesStrategy {

    enum class BoundlessMode {
        On,
        Off,
    }

    /**
     * ZoomState is abstract but not sealed, so a when over it needs an else branch.
     */
    abstract class ZoomState(
        open val direction: ZoomDirection?,
    ) {
        /**
         * Holds a concrete zoom value alongside its direction; the data class gives value-based
         * equality.
         */
        data class ValueZoomState(
            val value: Float,
            override val direction: ZoomDirection?,
        ) : ZoomState(direction) {
            override fun toString(): String = "Zoom(value=$value, direction=$direction)"
        }

        data class DefaultZoomState(
            override val direction: ZoomDirection?
        ) : ZoomState(direction) {
            override fun toString(): String = "Default(direction=$direction)"
        }

        data class BoundlessZoomState(
            override val direction: ZoomDirection?
        ) : ZoomState(direction) {
            override fun toString(): String = "Boundless(direction=$direction)"
        }

        enum class ZoomDirection {
            In,
            Out,
        }
    }
}
