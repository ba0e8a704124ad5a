package unnamed

public class WatchNextSyncCoroutine(
    private val repository: WatchNextRepository,
) {
    suspend operator fun invoke() {
        // A failure at any step skips the remaining steps and is not rethrown.
        try {
            // Load all entries from storage
            val page = repository.storage.loadEntries()

            // Load all existing programs
            val existingPrograms = repository.loadPrograms()
            // A set gives a constant-time lookup for each program's provider id.
            val storageIds = page.map { it.id }.toSet()

            // Find and delete orphaned programs (those not in storage)
            val orphanedPrograms = existingPrograms.filter { program ->
                !storageIds.contains(program.values.getAsString("internal_provider_id"))
            }

            for (program in orphanedPrograms) {
                val id = program.values.getAsLong("_id")
                repository.contentResolver.delete(
                    WatchNextUris.programUri(id ?: -1L),
                    null,
                    null,
                )
            }

            // Add or update programs based on storage entries
            for (storageItem in page) {
                repository.upsertItem(storageItem)
            }

            // Runs only after all orphans are deleted and all entries upserted.
            repository.syncPrograms()
        } catch (th: Throwable) {
            // Sync failures are ignored
        }
    }
}
