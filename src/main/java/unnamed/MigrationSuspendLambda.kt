/*
 * Runs the wrapped DataStore migration's cleanUp step as a suspend call.
 */
package unnamed

internal class MigrationSuspendLambda(
    private val migration: androidx.datastore.core.DataMigration<Any?>,
) {
    suspend operator fun invoke() {
        migration.cleanUp()
    }
}
