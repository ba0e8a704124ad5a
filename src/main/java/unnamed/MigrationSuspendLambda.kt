package unnamed

internal class MigrationSuspendLambda(
    private val migration: Migration,
) {
    suspend operator fun invoke() {
        // Exceptions from migrate() propagate to the caller.
        migration.migrate()
    }
}
