package unnamed

/**
 * The listener a screen hands FeedGridView with setNewAnalyticsListener (written from that call;
 * the view keeps it and calls no member of it).
 */
interface FeedAnalyticsListener
