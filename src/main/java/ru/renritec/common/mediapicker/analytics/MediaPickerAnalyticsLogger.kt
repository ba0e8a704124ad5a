package ru.renritec.common.mediapicker.analytics

/**
 * One event covers gallery picks of both images and videos.
 */
interface MediaPickerAnalyticsLogger {

    /**
     * Called when a user selects a moment(image or video) from gallery
     */
    fun onMediaSelectedFromGallery()
}
