package ru.rustore.sdk.remoteconfig

import kotlin.time.Duration

/**
 * Configuration of the RemoteConfig update behaviour.
 */
public sealed class UpdateBehaviour {
    /**
     * Sets the feature to the basic operating mode.
     *
     * @param minUpdateInterval minimum interval between configuration updates.
     */
    public data class Default(
        val minUpdateInterval: Duration,
    ) : UpdateBehaviour()


    /**
     * Configures the feature to operate in snapshot mode.
     *
     * @param minUpdateInterval minimum interval between configuration updates.
     */
    public data class Snapshot(
        val minUpdateInterval: Duration,
    ) : UpdateBehaviour()
}
