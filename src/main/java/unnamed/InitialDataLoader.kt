/*
 * Suspends until IOUtils.awaitValue yields a value for the repository's source, then returns that
 * value untyped.
 */
package unnamed

internal class InitialDataLoader(
    private val repository: TokenRepositoryImpl,
) {
    suspend operator fun invoke(): Any? =
        IOUtils.awaitValue(repository.source)
}
