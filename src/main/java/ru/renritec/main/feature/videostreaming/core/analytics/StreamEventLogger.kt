/*
 * Declares the analytics events that the streaming screens report: start and stop clicks, switches
 * for age restriction, chat, donations and availability, and the result of creating a stream or
 * saving its settings. Callers depend only on this contract, and what each event records is left
 * to the implementation.
 */
package ru.renritec.main.feature.videostreaming.core.analytics

import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory

interface StreamEventLogger {
    fun onStartStreamClicked(
        streamId: String?,
    )

    fun onStopStreamClicked(
        streamId: String?,
    )

    fun onAgeRestrictionSwitched(
        isChecked: Boolean,
        streamId: String?,
    )

    fun onChatSwitched(
        isChecked: Boolean,
        streamId: String?,
    )

    fun onStreamAvailableClicked(
        isAvailableAll: Boolean,
        streamId: String?,
    )

    /**
     * Unlike the click and switch events, this takes no streamId.
     */
    fun onStreamCreated(
        streamName: String,
        streamDescription: String,
        category: ItemCategory,
        isAdult: Boolean,
        isPublic: Boolean,
        isChatAvailable: Boolean,
        isDonateEnabled: Boolean,
    )

    /**
     * Takes the same settings as onStreamCreated plus errorText, so a failed creation can be
     * logged with the exact values that were sent.
     */
    fun onCreateStreamError(
        streamName: String,
        streamDescription: String,
        category: ItemCategory,
        isAdult: Boolean,
        isPublic: Boolean,
        isChatAvailable: Boolean,
        isDonateEnabled: Boolean,
        errorText: String,
    )

    fun onSaveStreamSettingsClicked(
        streamId: String?,
        streamName: String,
        streamDescription: String,
        category: ItemCategory,
        isAdult: Boolean,
        isPublic: Boolean,
        isChatAvailable: Boolean,
        isDonateEnabled: Boolean,
    )

    fun onStopButtonClicked(streamId: String?)

    fun onDonateSwitched(isChecked: Boolean)
}
