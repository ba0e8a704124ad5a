package progress

/**
 * How much of a video was watched, as a feed cell shows it (written from
 * [feedcell.FeedCellView]'s setVideoInfo, its only user; no file reads a member of it).
 */
interface WatchProgress
