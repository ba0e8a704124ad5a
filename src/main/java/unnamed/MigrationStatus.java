/*
 * Two-value status with the constants Migrated and Ok, in that order.
 */
package unnamed;

public enum MigrationStatus {
    Migrated,
    Ok
}
