package ru.rustore.sdk.remoteconfig

/**
 * Interface for handling events from the remote config client.
 */
public interface RemoteConfigClientEventListener {
    /** Indicates that initialization of the RemoteConfig SDK is complete. */
    public fun initComplete()

    /** Indicates that the first configuration has been fully loaded. */
    public fun firstLoadComplete()

    /** Indicates that the persistent configuration has been updated. */
    public fun persistentStorageUpdated()

    /**
     * Indicates that an error occurred during a background configuration update.
     *
     * See [RemoteConfigException.BackgroundConfigUpdateError] for details.
     */
    public fun backgroundJobErrors(exception: RemoteConfigException.BackgroundConfigUpdateError)
}
