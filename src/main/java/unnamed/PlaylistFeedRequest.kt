// The request a playlist feed page was loaded for, paired with its resource in ResourceFetchContinuation; written from its callers.
package unnamed

class FeedRequest(val key: String)
