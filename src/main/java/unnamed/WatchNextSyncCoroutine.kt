package unnamed

import androidx.tvprovider.media.tv.TvContractCompat

public class WatchNextSyncCoroutine(
    private val repository: WatchNextRepository,
) {
    suspend operator fun invoke() {
        // A failure at any step skips the remaining steps and is not rethrown.
        try {
            // Load all entries from storage
            val page = repository.wearRepository.loadEntries()

            // Load all existing programs
            val existingPrograms = repository.queryPrograms()
            // A set gives a constant-time lookup for each program's provider id.
            val storageIds = page.map { it.id }.toSet()

            // Find and delete orphaned programs (those not in storage)
            val orphanedPrograms = existingPrograms.filter { program ->
                !storageIds.contains(program.toContentValues().getAsString("internal_provider_id"))
            }

            for (program in orphanedPrograms) {
                val id = program.toContentValues().getAsLong("_id")
                repository.contentResolver.delete(
                    TvContractCompat.buildWatchNextProgramUri(id ?: -1L),
                    null,
                    null,
                )
            }

            // Add or update programs based on storage entries
            for (storageItem in page) {
                repository.upsertProgram(storageItem)
            }

            // Runs only after all orphans are deleted and all entries upserted.
            repository.syncItems()
        } catch (th: Throwable) {
            // Sync failures are ignored
        }
    }
}
