/*
 * Folds data through the migrations in list order, applying those whose shouldMigrate accepts the
 * current value and queuing each applied one's cleanUp.
 */
package unnamed

import androidx.datastore.core.DataMigration as Migration

private suspend fun <T> runMigrations(
    migrations: List<Migration<T>>,
    cleanUps: MutableList<suspend () -> Unit>,
    initial: T,
) = migrations.fold(initial) { current, migration ->
    if (migration.shouldMigrate(current)) {
        // Cleanup is queued before migrate runs, so it stays registered even if migrate throws.
        cleanUps.add { migration.cleanUp() }
        migration.migrate(current)
    } else {
        current
    }
}
