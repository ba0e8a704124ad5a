/*
 * Brings the owner node into view using the given parent rectangle provider.
 */
package unnamed

suspend inline fun relayoutContinuation(owner: ViewRequesterNode, parentRect: ValueProvider5) {
    Objects2.bringIntoView(owner, parentRect)
}
