/*
 * Suspends while the shared migration runner processes the given migrations with the supplied use
 * case.
 */
package unnamed

internal suspend fun MigrationRunnerCoroutine(migrations: List<Migration>, useCase: DataUpdateUseCase) {
    TypeUtils.migrationRunner.runAll(migrations, useCase)
}
