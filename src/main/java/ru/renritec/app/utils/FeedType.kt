package ru.renritec.app.utils

/**
 * This type is used to classify a feed item.
 * */
enum class FeedType {
    /**
     * Order of checks in getFeedType decides precedence: Showcase wins over Video.
     */
    Showcase, // Feed items that have showcase
    Video, // Feed items that lead to a video
    Other // The rest
}
