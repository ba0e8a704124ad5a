/*
 * Contract for versioned stored data: report a version, migrate through the supplied steps, or
 * create fresh.
 */
package unnamed;

public interface VersionedMigrator {
    long getVersion();

    MigrationResult migrate(StoredData data, long oldDataVersion, long currentVersion, MigrationStep... migrations);

    MigrationResult create(StoredData data);
}
