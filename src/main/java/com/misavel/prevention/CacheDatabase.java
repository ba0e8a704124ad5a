/*
 * Owns a local SQLite store reached through a DatabaseDriver. The outer class hands the driver to
 * a PacketCache and returns that same object as its session, while the nested singleton migrator
 * describes schema version 3. A fresh database goes through create and createSchema, which build
 * the StatisticsCache, InstalledApplicationsAll, ScannedApplications and Logs tables and then add
 * the requestCount and netReason columns, so it ends with the same shape an upgraded one reaches.
 * An existing database goes through migrate, runSteps and, when its stored version is older,
 * upgradeSchema with its version-gated steps. Both paths wrap their Unit result in a ValueHolder4
 * to fit the QueryOutcome return type.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.Comparator;

import unnamed.CollectionUtils;
import unnamed.CommonUtils2;
import unnamed.DatabaseBase;
import unnamed.DatabaseDriver;
import unnamed.IconResources;
import unnamed.MigrationCallback;
import unnamed.QueryOutcome;
import unnamed.StringBuilders;
import kotlin.Unit;
import unnamed.ValueHolder4;
import unnamed.VersionedMigrator;

/**
 * Database handle whose only session is the PacketCache built from the same driver during
 * construction.
 */
public final class CacheDatabase extends DatabaseBase implements SessionManager2 {
    /**
     * Created once per database, so every caller of getSession shares this one cache object.
     */
    public final PacketCache schema;

    public CacheDatabase(DatabaseDriver driver) {
        // getClass() on the argument acts as a null check: a null driver throws
        // NullPointerException at this point.
        driver.getClass();
        super(driver);
        this.schema = new PacketCache(driver);
    }

    /**
     * Returns the same PacketCache on every call and never builds a new one.
     */
    @Override
    public PacketCache getSession() {
        return schema;
    }

    /**
     * Internal helper object that defines the schema version
     * and how to migrate from one version to another.
     */
    public static final class CacheSchemaMigration implements VersionedMigrator {
        /**
         * Stateless singleton; DatabaseFactory.createMigration hands out this instance on every
         * call.
         */
        public static final CacheSchemaMigration INSTANCE = new CacheSchemaMigration();

        /**
         * Used for a database that has no schema yet; the Unit from createSchema becomes the
         * QueryOutcome.
         */
        @Override
        public QueryOutcome create(DatabaseDriver driver) {
            Object r = createSchema(driver);
            return new ValueHolder4(r);
        }

        /**
         * Version 3 is the target: upgradeSchema has a step for moving past version 1 and one for
         * moving past version 2, and createSchema builds the version 3 shape directly.
         */
        @Override
        public long getVersion() {
            return 3L;
        }

        /**
         * oldVersion is the stored schema version and newVersion the target; the packets array is
         * passed on to runSteps unchanged.
         */
        @Override
        public QueryOutcome migrate(DatabaseDriver driver, long oldVersion, long newVersion, MigrationCallback[] packets) {
            Object r = runSteps(driver, oldVersion, newVersion, packets);
            return new ValueHolder4(r);
        }

        public Object createSchema(DatabaseDriver database) {
            database.getClass();

            // IF NOT EXISTS lets each CREATE run on a file that already holds the table without
            // failing.
            String str = "CREATE TABLE IF NOT EXISTS StatisticsCache (\n    id TEXT PRIMARY KEY NOT NULL,\n    type TEXT NOT NULL,\n    priority INTEGER NOT NULL,\n    content BLOB NOT NULL,\n    createTimestamp INTEGER NOT NULL,\n    lastTryTimestamp INTEGER NOT NULL,\n    counter INTEGER NOT NULL,\n    deviceTag TEXT NOT NULL,\n    sessionId TEXT NOT NULL,\n    activeDays INTEGER NOT NULL\n)";
            IconResources.execute(database, null, str);
            String str2 = "CREATE TABLE IF NOT EXISTS InstalledApplicationsAll (\n        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n        version TEXT NOT NULL,\n        installationTimestamp INTEGER NOT NULL,\n        lastUpdateTimestamp INTEGER NOT NULL,\n        packageName TEXT NOT NULL\n)";
            IconResources.execute(database, null, str2);
            String str3 = "CREATE TABLE IF NOT EXISTS ScannedApplications (\n        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n        createdAt INTEGER NOT NULL,\n        md5 TEXT NOT NULL,\n        sha256 TEXT NOT NULL,\n        packageName TEXT NOT NULL,\n        sourceDir TEXT NOT NULL\n)";
            IconResources.execute(database, null, str3);
            String str4 = "CREATE TABLE IF NOT EXISTS Logs (\n        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n        time INTEGER NOT NULL,\n        level INTEGER NOT NULL,\n        tag TEXT NOT NULL,\n        message TEXT NOT NULL,\n        error TEXT\n)";
            IconResources.execute(database, null, str4);
            // These ALTER statements have no existence guard, and SQLite rejects ADD COLUMN for a
            // column already present, so this method must only run where StatisticsCache lacks
            // both columns, as when the table was just created above.
            String str5 = "ALTER TABLE StatisticsCache ADD COLUMN requestCount INTEGER NOT NULL DEFAULT 0";
            IconResources.execute(database, null, str5);
            String str6 = "ALTER TABLE StatisticsCache ADD COLUMN netReason TEXT";
            IconResources.execute(database, null, str6);
            QueryOutcome.Companion.getClass();
            return Unit.INSTANCE;
        }

        public static final class ListComparator implements Comparator {
            @Override
            public final int compare(Object a, Object b) {
                throw StringBuilders.toError(a);
            }
        }


        /**
         * Called by migrate with the stored and target versions; schema changes happen only
         * through upgradeSchema.
         */
        public Object runSteps(
                DatabaseDriver driver,
                long oldVersion,
                long newVersion,
                MigrationCallback... packets)
        {
            driver.getClass();
            packets.getClass();

            ArrayList callbacks = new ArrayList();
            for (MigrationCallback packet : packets) {
                throw null;
            }

            Iterable mapped = CollectionUtils.sortedWith(callbacks, new ListComparator());
            for (Object obj : mapped) {
                Object pair = obj;
                CommonUtils2.throwIfNotNull(pair);
                throw null;
            }
            // Equal versions or a downgrade skip upgradeSchema completely, and no step here drops
            // tables or columns.
            if (oldVersion < newVersion) {
                upgradeSchema(driver, oldVersion, newVersion);
            }
            QueryOutcome.Companion.getClass();
            return Unit.INSTANCE;
        }
        /**
         * Applies every step whose version boundary lies between the two versions. Example: old 1
         * and new 3 run both blocks; old 2 and new 3 run only the column additions; old 3 runs
         * neither.
         */
        public final Object upgradeSchema(
                DatabaseDriver driver,
                long oldVersion,
                long newVersion)
        {
            if (oldVersion <= 1 && newVersion > 1) {
                // Step past version 1: these definitions must stay identical to the ones in
                // createSchema so fresh and upgraded databases end up matching.
                String str = "CREATE TABLE IF NOT EXISTS StatisticsCache (\n    id TEXT PRIMARY KEY NOT NULL,\n    type TEXT NOT NULL,\n    priority INTEGER NOT NULL,\n    content BLOB NOT NULL,\n    createTimestamp INTEGER NOT NULL,\n    lastTryTimestamp INTEGER NOT NULL,\n    counter INTEGER NOT NULL,\n    deviceTag TEXT NOT NULL,\n    sessionId TEXT NOT NULL,\n    activeDays INTEGER NOT NULL\n)";
                IconResources.execute(driver, null, str);
                String str2 = "CREATE TABLE IF NOT EXISTS InstalledApplicationsAll (\n        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n        version TEXT NOT NULL,\n        installationTimestamp INTEGER NOT NULL,\n        lastUpdateTimestamp INTEGER NOT NULL,\n        packageName TEXT NOT NULL\n)";
                IconResources.execute(driver, null, str2);
                String str3 = "CREATE TABLE IF NOT EXISTS ScannedApplications (\n        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n        createdAt INTEGER NOT NULL,\n        md5 TEXT NOT NULL,\n        sha256 TEXT NOT NULL,\n        packageName TEXT NOT NULL,\n        sourceDir TEXT NOT NULL\n)";
                IconResources.execute(driver, null, str3);
                String str4 = "CREATE TABLE IF NOT EXISTS Logs (\n        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n        time INTEGER NOT NULL,\n        level INTEGER NOT NULL,\n        tag TEXT NOT NULL,\n        message TEXT NOT NULL,\n        error TEXT\n)";
                IconResources.execute(driver, null, str4);
            }
            // Step past version 2: any start at 1 or 2 reaches it, so a version 1 database first
            // gets the tables above and then these columns.
            if (oldVersion <= 2 && newVersion > 2) {
                // NOT NULL needs the DEFAULT 0 because rows already in the table must get a value;
                // netReason is nullable and needs no default.
                String str5 = "ALTER TABLE StatisticsCache ADD COLUMN requestCount INTEGER NOT NULL DEFAULT 0";
                IconResources.execute(driver, null, str5);
                String str6 = "ALTER TABLE StatisticsCache ADD COLUMN netReason TEXT";
                IconResources.execute(driver, null, str6);
            }
            QueryOutcome.Companion.getClass();
            return Unit.INSTANCE;
        }
    }
}
