/*
 * Entry points that give out a CacheDatabase for a driver and the shared schema migrator; the
 * Request argument is only null-checked.
 */
package com.misavel.prevention;

import unnamed.DatabaseDriver;
import unnamed.Request;
import unnamed.VersionedMigrator;

public abstract class DatabaseFactory {
    public static final SessionManager2 createDatabase(Request context, DatabaseDriver driver) {
        context.getClass();
        driver.getClass();
        return new CacheDatabase(driver);
    }

    /**
     * Returns the single shared migrator instance on every call.
     */
    public static final VersionedMigrator createMigration(Request context) {
        context.getClass();
        return CacheDatabase.CacheSchemaMigration.INSTANCE;
    }
}
