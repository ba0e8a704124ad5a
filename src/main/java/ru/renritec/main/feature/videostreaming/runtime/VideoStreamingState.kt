/*
 * Models the streaming lifecycle as a closed set of states, grouping active-stream phases under
 * Streaming.
 */
package ru.renritec.main.feature.videostreaming.runtime

sealed interface VideoStreamingState {

    val isAvailable: Boolean get() = this is Available
    /**
     * True for every Streaming phase, including Reconnecting, not only Connected.
     */
    val isStreaming: Boolean get() = this is Streaming

    data object NotAvailable : VideoStreamingState

    data object Available : VideoStreamingState

    data object Preparing : VideoStreamingState

    data object NotPrepared : VideoStreamingState

    sealed interface Streaming : VideoStreamingState {
        /**
         * Separate from top-level Preparing, for which isStreaming is false.
         */
        data object Preparing : Streaming
        data object Prepared : Streaming
        data object Connecting : Streaming
        data object Connected : Streaming
        data object Reconnecting : Streaming
    }
}
