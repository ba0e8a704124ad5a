/*
 * Declares one suspending call that resolves a URL string into a ResolveResult.
 */
package unnamed

interface UrlResolver {
    @Callback
    public suspend fun resolve(@Annotated url: String): ResolveResult
}
