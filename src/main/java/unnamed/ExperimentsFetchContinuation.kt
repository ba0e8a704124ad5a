/*
 * Resolves experiments from the repository's source, passing null as argument.
 */
package unnamed

suspend fun ExperimentsRepository.experimentsFetchContinuation() =
    source.resolveExperiments(null)
