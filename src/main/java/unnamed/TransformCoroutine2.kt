/*
 * Runs the given suspend transform on the item and returns its result unchanged.
 */
package unnamed

suspend fun TransformCoroutine2(transform: suspend (Any?) -> Any?, item: Any?): Any? {
    return transform(item)
}
