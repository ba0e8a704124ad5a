@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.migrations.MIGRATE_ALL_KEYS
import androidx.datastore.preferences.core.Preferences

/**
 * Checks whether this [Preferences] file requires a migration for the given [keysToMigrate]:
 * always when all keys are to be migrated, otherwise when any of them is missing from its keys.
 */
internal suspend fun Preferences.needsMigration(keysToMigrate: Set<String>): Boolean {
    val delegatesKeys = asMap().keys.map { it.name }

    // MIGRATE_ALL_KEYS is matched by identity; an equal but distinct set takes the per-key check.
    return keysToMigrate === MIGRATE_ALL_KEYS ||
            keysToMigrate.any { keyToMigrate ->
                // a key that is not present yet still has to be migrated
                keyToMigrate !in delegatesKeys
            }
}
