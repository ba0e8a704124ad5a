/*
 * Collects the repository's observed stream into a collector sharing a fresh counter.
 */
package unnamed

private suspend fun SizeViewModel.loadData() {
    val adProvider = MutableInt()
    repository
        .observe()
        .collect(ResultCollector(adProvider, this, 6))
}
