package ru.renritec.rutubecore.model.feeditems

/**
 * An item of a video block (written from the root presenter, its caller): its click is logged as a
 * feed video block click before the click is handled.
 */
interface VideoBlockFeedItem
