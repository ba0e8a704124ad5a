/*
 * Fetcher class whose only member is a private, empty RuntimeException subclass.
 */
package ru.renritec.adsdk.video_common_vast.internal.fetch

class VastFetcherImpl() {
    private class VastWrapperLimit(message: String?) : RuntimeException(message) {

    }
}
