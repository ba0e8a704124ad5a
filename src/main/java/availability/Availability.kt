package availability

/**
 * A video's availability as a feed cell shows it (written from [feedcell.FeedCellView]'s
 * setAvailability, its only user; no file reads a member of it).
 */
interface Availability
