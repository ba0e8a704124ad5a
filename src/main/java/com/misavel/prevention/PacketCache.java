/*
 * Runs SQL reads and writes over four tables (StatisticsCache, ScannedApplications,
 * InstalledApplicationsAll and Logs) through the driver held by the base class. Each read returns
 * a DbQuery. Parameterless SELECTs become a ServiceCallTask built on the spot, while
 * single-argument SELECTs use one of the inner query classes, which keeps the argument and binds
 * it when executed. The static map methods turn one cursor row into the caller's object by reading
 * columns in SELECT order and handing them to the supplied multi-argument function. Each write
 * runs its statement through the driver with a binder and then calls notifyQueries with the same
 * int value it gave the driver.
 */
package com.misavel.prevention;

import android.database.Cursor;

import unnamed.ServiceCallTask;
import unnamed.QueryListener;
import unnamed.TypeDispatchFunction;
import unnamed.NotifyCallback;
import unnamed.QueryCallback;
import unnamed.DbQuery;
import unnamed.FiveArgFunction;
import unnamed.CursorWrapper;
import unnamed.SixArgFunction;
import unnamed.QueryResult;
import unnamed.BaseTransacter;
import unnamed.Function1;
import unnamed.TwelveArgFunction;
import unnamed.RowCursor;
import unnamed.ContextConfigurator;
import unnamed.DatabaseDriver;
import unnamed.StatementBinder;
import unnamed.QueryFunction;
import unnamed.PacketMapper;
import unnamed.SixArgMapper;
import unnamed.AndroidDatabaseDriver;
import unnamed.FiveArgMapper;
import unnamed.MapUtilsKt;
import unnamed.StringPairBinder;
import kotlin.Unit;
import unnamed.LongStringBinder;

/**
 * Holds no state of its own. Every method goes through the driver returned by getDriver, so all
 * queries and writes from one instance share one database.
 */
public final class PacketCache extends BaseTransacter {
    /**
     * The driver is handed to the base class, which getDriver and notifyQueries rely on; the inner
     * query classes reach it again through getDriverOf.
     */
    public PacketCache(DatabaseDriver driver) {
        super(driver);
    }

    // Lets the inner query classes reach the driver of their enclosing instance.
    public static final DatabaseDriver getDriverOf(PacketCache cache) {
        return cache.getDriver();
    }

    /**
     * The package name is stored in the returned query and bound only when that query runs.
     * Changing the argument later therefore means building a new query.
     */
    public final DbQuery getInstalledApp(String packageName, FiveArgFunction mapper) {
        return new InstalledAppQuery(packageName, new FiveArgMapper(mapper, (byte) 1));
    }

    /**
     * Column indices 0 to 4 follow the SELECT list of InstalledAppQuery: id, version,
     * installationTimestamp, lastUpdateTimestamp, packageName. Reordering that SELECT requires
     * changing these indices too.
     */
    public static final Object mapInstalledAppRow(FiveArgFunction mapper, RowCursor cursor) {
        CursorWrapper row = (CursorWrapper) cursor;
        Long id = row.getLong(0);
        // Calling getClass on a null reference throws NullPointerException, so each of these lines
        // rejects a NULL column before the mapper sees it.
        id.getClass();
        String version = row.getString(1);
        version.getClass();
        Long installationTimestamp = row.getLong(2);
        installationTimestamp.getClass();
        Long lastUpdateTimestamp = row.getLong(3);
        lastUpdateTimestamp.getClass();
        String packageName = row.getString(4);
        packageName.getClass();
        // Only reached when all five columns were non-null; the mapper's return value becomes the
        // row result unchanged.
        return mapper.apply(id, version, installationTimestamp, lastUpdateTimestamp, packageName);
    }

    /**
     * Counts every row in Logs. COUNT yields one row even on an empty table, so an empty Logs
     * gives a result of 0 rather than no row.
     */
    public final DbQuery countLogs() {
        // Names the one table this SELECT reads, matching the FROM clause below.
        String[] queryKeys = {"Logs"};
        DatabaseDriver driver = getDriver();
        TypeDispatchFunction block = new TypeDispatchFunction((byte) 19);
        String sql = "SELECT COUNT(id)\nFROM Logs";
        // Throws NullPointerException here, before the task is built, if the base class has no
        // driver.
        driver.getClass();
        // The task keeps the SQL and the row block and runs them later; nothing touches the
        // database at this point.
        return new ServiceCallTask(954402411, queryKeys, driver, "PacketCache.sq", "countLogs", sql, block);
    }

    /**
     * Reads the single COUNT column. For example, three rows in Logs give 3, and an empty table
     * gives 0.
     */
    public static final long mapLogCount(RowCursor cursor) {
        Long count = ((CursorWrapper) cursor).getLong(0);
        count.getClass();
        return count;
    }

    /**
     * The type string is kept in a CountByTypeQuery and bound to the one placeholder when the
     * query executes.
     */
    public final DbQuery getCountByType(String type) {
        return new CountByTypeQuery(type, new QueryCallback((byte) 25));
    }

    /**
     * Reads column 0 of the COUNT(id) row produced by CountByTypeQuery; a type with no matching
     * rows yields 0.
     */
    public static final long mapCountByType(RowCursor cursor) {
        Long count = ((CursorWrapper) cursor).getLong(0);
        count.getClass();
        return count;
    }

    /**
     * Returns every installed-application row, with no ordering clause, so row order is whatever
     * the database returns.
     */
    public final DbQuery getAllInstalledApps(FiveArgFunction mapper) {
        String[] queryKeys = {"InstalledApplicationsAll"};
        DatabaseDriver driver = getDriver();
        FiveArgMapper block = new FiveArgMapper(mapper, (byte) 0);
        // The five selected columns are in the same order that mapAllInstalledAppsRow reads them
        // by index.
        String sql = "SELECT InstalledApplicationsAll.id, InstalledApplicationsAll.version, InstalledApplicationsAll.installationTimestamp, InstalledApplicationsAll.lastUpdateTimestamp, InstalledApplicationsAll.packageName\nFROM InstalledApplicationsAll";
        driver.getClass();
        return new ServiceCallTask((int) -752311506, queryKeys, driver, "PacketCache.sq", "getAllInstalledApps", sql, block);
    }

    /**
     * Does the same work as mapInstalledAppRow over the same five columns. A NULL in any of them
     * throws before the mapper runs.
     */
    public static final Object mapAllInstalledAppsRow(FiveArgFunction mapper, RowCursor cursor) {
        CursorWrapper row = (CursorWrapper) cursor;
        Long id = row.getLong(0);
        id.getClass();
        String version = row.getString(1);
        version.getClass();
        Long installationTimestamp = row.getLong(2);
        installationTimestamp.getClass();
        Long lastUpdateTimestamp = row.getLong(3);
        lastUpdateTimestamp.getClass();
        String packageName = row.getString(4);
        packageName.getClass();
        return mapper.apply(id, version, installationTimestamp, lastUpdateTimestamp, packageName);
    }

    /**
     * Returns all Logs rows unordered, each mapped through a six-argument function.
     */
    public final DbQuery getAllLogs(SixArgFunction mapper) {
        String[] queryKeys = {"Logs"};
        DatabaseDriver driver = getDriver();
        SixArgMapper block = new SixArgMapper(mapper, (byte) 0);
        // Column order id, time, level, tag, message, error is what mapLogRow indexes 0 to 5
        // expect.
        String sql = "SELECT Logs.id, Logs.time, Logs.level, Logs.tag, Logs.message, Logs.error\nFROM Logs";
        driver.getClass();
        return new ServiceCallTask((int) 699006285, queryKeys, driver, "PacketCache.sq", "getAllLogs", sql, block);
    }

    /**
     * The first five columns are checked for null; level is read as a Long, like time.
     */
    public static final Object mapLogRow(SixArgFunction mapper, RowCursor cursor) {
        CursorWrapper row = (CursorWrapper) cursor;
        Long id = row.getLong(0);
        id.getClass();
        Long time = row.getLong(1);
        time.getClass();
        Long level = row.getLong(2);
        level.getClass();
        String tag = row.getString(3);
        tag.getClass();
        String message = row.getString(4);
        message.getClass();
        // The error column at index 5 goes to the mapper without the null check applied to the
        // other columns.
        return mapper.invoke(id, time, level, tag, message, row.getString(5));
    }

    /**
     * The package name is bound when the ScannedAppQuery executes, and that query's SQL returns at
     * most one row.
     */
    public final DbQuery getScannedApp(String packageName, SixArgFunction mapper) {
        return new ScannedAppQuery(packageName, new SixArgMapper(mapper, (byte) 1));
    }

    /**
     * Indices 0 to 5 follow the ScannedAppQuery SELECT list: id, createdAt, md5, sha256,
     * packageName, sourceDir. All six columns must be non-null or a NullPointerException is
     * thrown.
     */
    public static final Object mapScannedAppRow(SixArgFunction mapper, RowCursor cursor) {
        CursorWrapper row = (CursorWrapper) cursor;
        Long id = row.getLong(0);
        id.getClass();
        Long createdAt = row.getLong(1);
        createdAt.getClass();
        String md5 = row.getString(2);
        md5.getClass();
        String sha256 = row.getString(3);
        sha256.getClass();
        String packageName = row.getString(4);
        packageName.getClass();
        String sourceDir = row.getString(5);
        sourceDir.getClass();
        return mapper.invoke(id, createdAt, md5, sha256, packageName, sourceDir);
    }

    /**
     * Selects the same six columns as ScannedAppQuery but without the package filter or the limit,
     * so it returns every scanned row.
     */
    public final DbQuery getAllScannedApps(SixArgFunction mapper) {
        String[] queryKeys = {"ScannedApplications"};
        DatabaseDriver driver = getDriver();
        SixArgMapper block = new SixArgMapper(mapper, (byte) 2);
        String sql = "SELECT ScannedApplications.id, ScannedApplications.createdAt, ScannedApplications.md5, ScannedApplications.sha256, ScannedApplications.packageName, ScannedApplications.sourceDir\nFROM ScannedApplications";
        driver.getClass();
        return new ServiceCallTask((int) -1459595484, queryKeys, driver, "PacketCache.sq", "getAllScannedApps", sql, block);
    }

    /**
     * Has the same column order and null checks as mapScannedAppRow, applied to each row of the
     * unfiltered scan.
     */
    public static final Object mapAllScannedAppsRow(SixArgFunction mapper, RowCursor cursor) {
        CursorWrapper row = (CursorWrapper) cursor;
        Long id = row.getLong(0);
        id.getClass();
        Long createdAt = row.getLong(1);
        createdAt.getClass();
        String md5 = row.getString(2);
        md5.getClass();
        String sha256 = row.getString(3);
        sha256.getClass();
        String packageName = row.getString(4);
        packageName.getClass();
        String sourceDir = row.getString(5);
        sourceDir.getClass();
        return mapper.invoke(id, createdAt, md5, sha256, packageName, sourceDir);
    }

    /**
     * Picks the earliest-created StatisticsCache row with exactly the given priority. The priority
     * is kept as a long and bound when the query runs.
     */
    public final DbQuery getOldestPacketByPriority(long priority, TwelveArgFunction mapper) {
        return new OldestPacketByPriorityQuery(priority, new PacketMapper(mapper, (byte) 0));
    }

    /**
     * The twelve columns are read in the StatisticsCache SELECT order shared by the three
     * oldest-packet queries. Indices 0 to 10 are null-checked and index 11, netReason, is passed
     * as read.
     */
    public static final Object mapOldestPacketByPriorityRow(TwelveArgFunction mapper, RowCursor cursor) {
        CursorWrapper row = (CursorWrapper) cursor;
        String id = row.getString(0);
        id.getClass();
        String type = row.getString(1);
        type.getClass();
        Long priority = row.getLong(2);
        priority.getClass();
        Cursor raw = row.cursor;
        // The blob is read straight from the underlying Android Cursor, because the wrapper is
        // used here only for strings and longs.
        byte[] content = raw.isNull(3) ? null : raw.getBlob(3);
        // A NULL content column becomes null on the previous line and then throws here, so rows
        // reaching the mapper carry a blob.
        content.getClass();
        Long createTimestamp = row.getLong(4);
        createTimestamp.getClass();
        Long lastTryTimestamp = row.getLong(5);
        lastTryTimestamp.getClass();
        Long counter = row.getLong(6);
        counter.getClass();
        String deviceTag = row.getString(7);
        deviceTag.getClass();
        String sessionId = row.getString(8);
        sessionId.getClass();
        Long activeDays = row.getLong(9);
        activeDays.getClass();
        Long requestCount = row.getLong(10);
        requestCount.getClass();
        // netReason is the only column passed without a null check, which matches
        // insertStatisticsCache never setting it.
        return mapper.invoke(id, type, priority, content, createTimestamp, lastTryTimestamp, counter, deviceTag, sessionId, activeDays, requestCount, row.getString(11));
    }

    /**
     * Returns the one StatisticsCache row with the highest priority, taking the oldest
     * createTimestamp among ties. An empty table gives no row.
     */
    public final DbQuery getOldestPacketOrderByPriorityDesc(TwelveArgFunction mapper) {
        String[] queryKeys = {"StatisticsCache"};
        DatabaseDriver driver = getDriver();
        QueryFunction block = new QueryFunction(mapper, (byte) 3);
        // For example, with rows (priority 2, created 100), (2, 50) and (1, 10), the sort puts (2,
        // 50) first and LIMIT 1 returns only that row.
        String sql = "SELECT StatisticsCache.id, StatisticsCache.type, StatisticsCache.priority, StatisticsCache.content, StatisticsCache.createTimestamp, StatisticsCache.lastTryTimestamp, StatisticsCache.counter, StatisticsCache.deviceTag, StatisticsCache.sessionId, StatisticsCache.activeDays, StatisticsCache.requestCount, StatisticsCache.netReason\nFROM StatisticsCache\nORDER BY priority DESC, createTimestamp ASC\nLIMIT 1";
        driver.getClass();
        return new ServiceCallTask((int) -1965730896, queryKeys, driver, "PacketCache.sq", "getOldestPacketOrderByPriorityDesc", sql, block);
    }

    /**
     * Reads the single row selected by the descending-priority query. It uses the same twelve
     * indices and the same content rule as mapOldestPacketByPriorityRow.
     */
    public static final Object mapOldestPacketDescRow(TwelveArgFunction mapper, RowCursor cursor) {
        CursorWrapper row = (CursorWrapper) cursor;
        String id = row.getString(0);
        id.getClass();
        String type = row.getString(1);
        type.getClass();
        Long priority = row.getLong(2);
        priority.getClass();
        Cursor raw = row.cursor;
        byte[] content = raw.isNull(3) ? null : raw.getBlob(3);
        content.getClass();
        Long createTimestamp = row.getLong(4);
        createTimestamp.getClass();
        Long lastTryTimestamp = row.getLong(5);
        lastTryTimestamp.getClass();
        Long counter = row.getLong(6);
        counter.getClass();
        String deviceTag = row.getString(7);
        deviceTag.getClass();
        String sessionId = row.getString(8);
        sessionId.getClass();
        Long activeDays = row.getLong(9);
        activeDays.getClass();
        Long requestCount = row.getLong(10);
        requestCount.getClass();
        return mapper.invoke(id, type, priority, content, createTimestamp, lastTryTimestamp, counter, deviceTag, sessionId, activeDays, requestCount, row.getString(11));
    }

    /**
     * Mirrors the descending query but picks the lowest priority first, still taking the oldest
     * createTimestamp among equal priorities.
     */
    public final DbQuery getOldestPacketOrderByPriorityAsc(TwelveArgFunction mapper) {
        String[] queryKeys = {"StatisticsCache"};
        DatabaseDriver driver = getDriver();
        PacketMapper block = new PacketMapper(mapper, (byte) 1);
        // With the rows (2, 100), (2, 50) and (1, 10), this ordering returns (1, 10), because
        // priority 1 sorts before 2.
        String sql = "SELECT StatisticsCache.id, StatisticsCache.type, StatisticsCache.priority, StatisticsCache.content, StatisticsCache.createTimestamp, StatisticsCache.lastTryTimestamp, StatisticsCache.counter, StatisticsCache.deviceTag, StatisticsCache.sessionId, StatisticsCache.activeDays, StatisticsCache.requestCount, StatisticsCache.netReason\nFROM StatisticsCache\nORDER BY priority ASC, createTimestamp ASC\nLIMIT 1";
        driver.getClass();
        return new ServiceCallTask((int) 213681522, queryKeys, driver, "PacketCache.sq", "getOldestPacketOrderByPriorityAsc", sql, block);
    }

    /**
     * Maps the row from the ascending-priority query with the twelve-column layout shared by the
     * other oldest-packet mappers.
     */
    public static final Object mapOldestPacketAscRow(TwelveArgFunction mapper, RowCursor cursor) {
        CursorWrapper row = (CursorWrapper) cursor;
        String id = row.getString(0);
        id.getClass();
        String type = row.getString(1);
        type.getClass();
        Long priority = row.getLong(2);
        priority.getClass();
        Cursor raw = row.cursor;
        byte[] content = raw.isNull(3) ? null : raw.getBlob(3);
        content.getClass();
        Long createTimestamp = row.getLong(4);
        createTimestamp.getClass();
        Long lastTryTimestamp = row.getLong(5);
        lastTryTimestamp.getClass();
        Long counter = row.getLong(6);
        counter.getClass();
        String deviceTag = row.getString(7);
        deviceTag.getClass();
        String sessionId = row.getString(8);
        sessionId.getClass();
        Long activeDays = row.getLong(9);
        activeDays.getClass();
        Long requestCount = row.getLong(10);
        requestCount.getClass();
        return mapper.invoke(id, type, priority, content, createTimestamp, lastTryTimestamp, counter, deviceTag, sessionId, activeDays, requestCount, row.getString(11));
    }

    /**
     * Removes every StatisticsCache row and then notifies under the same int value passed to
     * executeStatement.
     */
    public final void clearStatisticsCache() {
        // Runs with no bound parameters, so no binder is supplied.
        MapUtilsKt.executeStatement(getDriver(), (int) 904876136, "DELETE FROM StatisticsCache");
        notifyQueries(904876136, new TypeDispatchFunction((byte) 24));
    }

    // Reports the table changed by the matching statement to the query listeners.
    public static final Unit emitClearStatisticsCache(Function1 emit) {
        emit.invoke("StatisticsCache");
        return Unit.INSTANCE;
    }

    /**
     * Deletes at most 100 StatisticsCache rows, choosing them in the same order
     * getOldestPacketOrderByPriorityDesc uses. With 30 rows, all 30 go; with 250, the 100
     * highest-priority and oldest go and 150 remain.
     */
    public final void trimStatisticsCache() {
        // The subquery picks the ids first, because DELETE itself has no ORDER BY or LIMIT here.
        // The outer IN then removes exactly those ids.
        MapUtilsKt.executeStatement(getDriver(), (int) -246603029, "DELETE FROM StatisticsCache\nWHERE id IN (SELECT id FROM StatisticsCache ORDER BY priority DESC, createTimestamp ASC LIMIT 100)");
        notifyQueries(-246603029, new TypeDispatchFunction((byte) 20));
    }

    /**
     * Names StatisticsCache, the table the trim statement deletes from.
     */
    public static final Unit emitTrimStatisticsCache(Function1 emit) {
        emit.invoke("StatisticsCache");
        return Unit.INSTANCE;
    }

    /**
     * Empties ScannedApplications with no filter; the notify that follows uses the same int value
     * as the statement.
     */
    public final void clearScannedApplications() {
        MapUtilsKt.executeStatement(getDriver(), (int) -1951940225, "DELETE FROM ScannedApplications");
        notifyQueries(-1951940225, new TypeDispatchFunction((byte) 28));
    }

    /**
     * Names ScannedApplications, the table cleared by clearScannedApplications.
     */
    public static final Unit emitClearScannedApplications(Function1 emit) {
        emit.invoke("ScannedApplications");
        return Unit.INSTANCE;
    }

    /**
     * Empties InstalledApplicationsAll, then notifies under the matching int value.
     */
    public final void clearInstalledApplications() {
        MapUtilsKt.executeStatement(getDriver(), (int) -1449205047, "DELETE FROM InstalledApplicationsAll");
        notifyQueries(-1449205047, new TypeDispatchFunction((byte) 29));
    }

    /**
     * Names InstalledApplicationsAll, the table cleared by clearInstalledApplications.
     */
    public static final Unit emitClearInstalledApplications(Function1 emit) {
        emit.invoke("InstalledApplicationsAll");
        return Unit.INSTANCE;
    }

    /**
     * Empties Logs, after which countLogs would give 0.
     */
    public final void clearLogs() {
        MapUtilsKt.executeStatement(getDriver(), (int) -458247342, "DELETE FROM Logs");
        notifyQueries(-458247342, new TypeDispatchFunction((byte) 21));
    }

    /**
     * Names Logs, the table emptied by clearLogs.
     */
    public static final Unit emitClearLogs(Function1 emit) {
        emit.invoke("Logs");
        return Unit.INSTANCE;
    }

    /**
     * Inserts one cache row with eleven caller-supplied columns. The id is supplied by the caller,
     * so it is not generated by the database in this insert.
     */
    public final void insertStatisticsCache(final String id, final String type, final long priority, final byte[] content, final long createTimestamp, final long lastTryTimestamp, final long counter, final String deviceTag, final String sessionId, final long activeDays, final long requestCount) {
        DatabaseDriver driver = getDriver();
        // netReason is absent from the column list, so a new row gets whatever the table defines
        // for it until updateNetReason sets it.
        String sql = "INSERT INTO StatisticsCache(id, type, priority, content, createTimestamp, lastTryTimestamp, counter, deviceTag, sessionId, activeDays, requestCount)\nVALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        ((AndroidDatabaseDriver) driver).execute((int) -1268204940, sql, new Function1() {
            @Override
            public Object invoke(Object obj) {
                StatementBinder execute = (StatementBinder) obj;
                execute.getClass();
                // Positions are zero-based and follow the column list. Index 0 receives id and
                // index 10 receives requestCount.
                execute.bindString(0, id);
                execute.bindString(1, type);
                execute.bindLong(2, priority);
                // The blob is bound with no explicit index, between position 2 (priority) and
                // position 4 (createTimestamp).
                execute.bindBytes(content);
                execute.bindLong(4, createTimestamp);
                execute.bindLong(5, lastTryTimestamp);
                execute.bindLong(6, counter);
                execute.bindString(7, deviceTag);
                execute.bindString(8, sessionId);
                execute.bindLong(9, activeDays);
                execute.bindLong(10, requestCount);
                return Unit.INSTANCE;
            }
        });
        // Notification comes only after execute returns, and it reuses the statement's int value.
        notifyQueries(-1268204940, new QueryCallback((byte) 26));
    }

    /**
     * Binds the same eleven placeholders in the same positions as the anonymous binder in
     * insertStatisticsCache.
     */
    public static final Unit bindInsertStatisticsCache(String id, String type, long priority, byte[] content, long createTimestamp, long lastTryTimestamp, long counter, String deviceTag, String sessionId, long activeDays, long requestCount, StatementBinder statement) {
        statement.bindString(0, id);
        statement.bindString(1, type);
        statement.bindLong(2, priority);
        statement.bindBytes(content);
        statement.bindLong(4, createTimestamp);
        statement.bindLong(5, lastTryTimestamp);
        statement.bindLong(6, counter);
        statement.bindString(7, deviceTag);
        statement.bindString(8, sessionId);
        statement.bindLong(9, activeDays);
        statement.bindLong(10, requestCount);
        return Unit.INSTANCE;
    }

    /**
     * Names StatisticsCache as the table changed by the insert.
     */
    public static final Unit emitInsertStatisticsCache(Function1 emit) {
        emit.invoke("StatisticsCache");
        return Unit.INSTANCE;
    }

    /**
     * Removes the row whose id equals the argument. An unknown id deletes nothing, but the notify
     * still runs.
     */
    public final void deleteStatisticsCacheById(final String id) {
        DatabaseDriver driver = getDriver();
        String sql = "DELETE FROM StatisticsCache\nWHERE id = ?";
        ((AndroidDatabaseDriver) driver).execute((int) 1512636390, sql, new Function1() {
            @Override
            public Object invoke(Object obj) {
                StatementBinder execute = (StatementBinder) obj;
                execute.getClass();
                execute.bindString(0, id);
                return Unit.INSTANCE;
            }
        });
        notifyQueries(1512636390, new QueryCallback((byte) 23));
    }

    /**
     * Binds the id to the single placeholder at position 0.
     */
    public static final Unit bindStatisticsCacheId(String id, StatementBinder statement) {
        statement.bindString(0, id);
        return Unit.INSTANCE;
    }

    public static final Unit emitDeleteStatisticsCacheById(Function1 emit) {
        emit.invoke("StatisticsCache");
        return Unit.INSTANCE;
    }

    /**
     * Deletes only one row: the earliest-created row of the given type. A type with no rows
     * deletes nothing.
     */
    public final void deleteStatisticsCacheByType(final String type) {
        DatabaseDriver driver = getDriver();
        // The LIMIT 1 subquery is what keeps this to a single row. For example, three rows of type
        // "a" created at 5, 9 and 12 lose only the one at 5.
        String sql = "DELETE FROM StatisticsCache\nWHERE id IN (SELECT id FROM StatisticsCache WHERE type = ? ORDER BY createTimestamp ASC LIMIT 1)";
        ((AndroidDatabaseDriver) driver).execute((int) -157726738, sql, new Function1() {
            @Override
            public Object invoke(Object obj) {
                StatementBinder execute = (StatementBinder) obj;
                execute.getClass();
                execute.bindString(0, type);
                return Unit.INSTANCE;
            }
        });
        notifyQueries(-157726738, new TypeDispatchFunction((byte) 25));
    }

    /**
     * Fills the type placeholder inside the subquery, which is the statement's only parameter.
     */
    public static final Unit bindStatisticsCacheType(String type, StatementBinder statement) {
        statement.bindString(0, type);
        return Unit.INSTANCE;
    }

    /**
     * Names StatisticsCache, the table the by-type delete touches.
     */
    public static final Unit emitDeleteStatisticsCacheByType(Function1 emit) {
        emit.invoke("StatisticsCache");
        return Unit.INSTANCE;
    }

    /**
     * Deletes every ScannedApplications row with this package name. There is no limit, so
     * duplicates of the name are all removed.
     */
    public final void deleteScannedAppByPackage(final String packageName) {
        DatabaseDriver driver = getDriver();
        String sql = "DELETE FROM ScannedApplications\nWHERE packageName = ?";
        ((AndroidDatabaseDriver) driver).execute((int) -12133777, sql, new Function1() {
            @Override
            public Object invoke(Object obj) {
                StatementBinder execute = (StatementBinder) obj;
                execute.getClass();
                execute.bindString(0, packageName);
                return Unit.INSTANCE;
            }
        });
        notifyQueries(-12133777, new TypeDispatchFunction((byte) 26));
    }

    /**
     * Binds the package name to the only placeholder of the scanned-app delete.
     */
    public static final Unit bindScannedAppPackage(String packageName, StatementBinder statement) {
        statement.bindString(0, packageName);
        return Unit.INSTANCE;
    }

    public static final Unit emitDeleteScannedAppByPackage(Function1 emit) {
        emit.invoke("ScannedApplications");
        return Unit.INSTANCE;
    }

    /**
     * Deletes every InstalledApplicationsAll row with this package name, however many match.
     */
    public final void deleteInstalledAppByPackage(final String packageName) {
        DatabaseDriver driver = getDriver();
        String sql = "DELETE FROM InstalledApplicationsAll\nWHERE packageName = ?";
        ((AndroidDatabaseDriver) driver).execute((int) 1142560037, sql, new Function1() {
            @Override
            public Object invoke(Object obj) {
                StatementBinder execute = (StatementBinder) obj;
                execute.getClass();
                execute.bindString(0, packageName);
                return Unit.INSTANCE;
            }
        });
        notifyQueries(1142560037, new NotifyCallback((byte) 1));
    }

    /**
     * Binds the package name at position 0 for the installed-app delete.
     */
    public static final Unit bindInstalledAppPackage(String packageName, StatementBinder statement) {
        statement.bindString(0, packageName);
        return Unit.INSTANCE;
    }

    public static final Unit emitDeleteInstalledAppByPackage(Function1 emit) {
        emit.invoke("InstalledApplicationsAll");
        return Unit.INSTANCE;
    }

    /**
     * Adds a scanned-application row from five values. No id is passed, so the caller does not set
     * one.
     */
    public final void insertScannedApp(final long createdAt, final String md5, final String sha256, final String packageName, final String sourceDir) {
        DatabaseDriver driver = getDriver();
        // The five placeholders map in order to createdAt, md5, sha256, packageName and sourceDir,
        // which are bound at positions 0 to 4.
        String sql = "INSERT INTO ScannedApplications(createdAt, md5, sha256, packageName, sourceDir)\nVALUES(?, ?,?, ?, ?)";
        ((AndroidDatabaseDriver) driver).execute((int) 1726651901, sql, new Function1() {
            @Override
            public Object invoke(Object obj) {
                StatementBinder execute = (StatementBinder) obj;
                execute.getClass();
                execute.bindLong(0, createdAt);
                execute.bindString(1, md5);
                execute.bindString(2, sha256);
                execute.bindString(3, packageName);
                execute.bindString(4, sourceDir);
                return Unit.INSTANCE;
            }
        });
        notifyQueries(1726651901, new TypeDispatchFunction((byte) 23));
    }

    /**
     * Matches the anonymous binder in insertScannedApp position for position.
     */
    public static final Unit bindInsertScannedApp(long createdAt, String md5, String sha256, String packageName, String sourceDir, StatementBinder statement) {
        statement.bindLong(0, createdAt);
        statement.bindString(1, md5);
        statement.bindString(2, sha256);
        statement.bindString(3, packageName);
        statement.bindString(4, sourceDir);
        return Unit.INSTANCE;
    }

    /**
     * Names ScannedApplications as the table the insert adds to.
     */
    public static final Unit emitInsertScannedApp(Function1 emit) {
        emit.invoke("ScannedApplications");
        return Unit.INSTANCE;
    }

    /**
     * Adds an installed-application row; as in insertScannedApp, no id is supplied.
     */
    public final void insertInstalledApp(final String version, final long installationTimestamp, final long lastUpdateTimestamp, final String packageName) {
        DatabaseDriver driver = getDriver();
        String sql = "INSERT INTO InstalledApplicationsAll(version, installationTimestamp, lastUpdateTimestamp, packageName)\nVALUES(?, ?,?, ?)";
        ((AndroidDatabaseDriver) driver).execute((int) 1373318451, sql, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                StatementBinder execute = (StatementBinder) obj;
                execute.getClass();
                // Version comes first in both the column list and the binding. Timestamps follow
                // at positions 1 and 2 and the package name at 3.
                execute.bindString(0, version);
                execute.bindLong(1, installationTimestamp);
                execute.bindLong(2, lastUpdateTimestamp);
                execute.bindString(3, packageName);
                return Unit.INSTANCE;
            }
        });
        notifyQueries(1373318451, new TypeDispatchFunction((byte) 22));
    }

    /**
     * Uses the same four positions as the binder inside insertInstalledApp.
     */
    public static final Unit bindInsertInstalledApp(String version, long installationTimestamp, long lastUpdateTimestamp, String packageName, StatementBinder statement) {
        statement.bindString(0, version);
        statement.bindLong(1, installationTimestamp);
        statement.bindLong(2, lastUpdateTimestamp);
        statement.bindString(3, packageName);
        return Unit.INSTANCE;
    }

    /**
     * Names InstalledApplicationsAll as the table the insert adds to.
     */
    public static final Unit emitInsertInstalledApp(Function1 emit) {
        emit.invoke("InstalledApplicationsAll");
        return Unit.INSTANCE;
    }

    /**
     * Appends one Logs row. Time and level are bound as longs and tag, message and error as
     * strings.
     */
    public final void insertLog(final long time, final long level, final String tag, final String message, final String error) {
        DatabaseDriver driver = getDriver();
        String sql = "INSERT INTO Logs(time, level, tag, message, error)\nVALUES(?, ?, ?, ?, ?)";
        ((AndroidDatabaseDriver) driver).execute((int) -781591336, sql, new Function1() {
            @Override
            public Object invoke(Object obj) {
                StatementBinder execute = (StatementBinder) obj;
                execute.getClass();
                execute.bindLong(0, time);
                execute.bindLong(1, level);
                execute.bindString(2, tag);
                execute.bindString(3, message);
                // The error string is bound exactly like the other string columns.
                execute.bindString(4, error);
                return Unit.INSTANCE;
            }
        });
        notifyQueries(-781591336, new QueryCallback((byte) 24));
    }

    /**
     * Follows the binding order of insertLog: time, level, tag, message, error.
     */
    public static final Unit bindInsertLog(long time, long level, String tag, String message, String error, StatementBinder statement) {
        statement.bindLong(0, time);
        statement.bindLong(1, level);
        statement.bindString(2, tag);
        statement.bindString(3, message);
        statement.bindString(4, error);
        return Unit.INSTANCE;
    }

    /**
     * Names Logs as the table the log insert writes.
     */
    public static final Unit emitInsertLog(Function1 emit) {
        emit.invoke("Logs");
        return Unit.INSTANCE;
    }

    /**
     * Sets requestCount on the row with this id. The value comes before the id, matching the
     * SET-then-WHERE order of the placeholders.
     */
    public final void updateRequestCount(final long requestCount, final String id) {
        DatabaseDriver driver = getDriver();
        String sql = "UPDATE StatisticsCache\nSET requestCount = ?\nWHERE id = ?";
        ((AndroidDatabaseDriver) driver).execute((int) 664656572, sql, new LongStringBinder(requestCount, id, (byte) 1));
        notifyQueries(664656572, new QueryCallback((byte) 28));
    }

    /**
     * Position 0 is the new count and position 1 the id, in the order the UPDATE text uses them.
     */
    public static final Unit bindRequestCount(long requestCount, String id, StatementBinder statement) {
        statement.bindLong(0, requestCount);
        statement.bindString(1, id);
        return Unit.INSTANCE;
    }

    /**
     * Names StatisticsCache as the table the count update changes.
     */
    public static final Unit emitUpdateRequestCount(Function1 emit) {
        emit.invoke("StatisticsCache");
        return Unit.INSTANCE;
    }

    /**
     * Sets only lastTryTimestamp for the given id; the other columns are left untouched.
     */
    public final void updateLastTryTimestamp(final long lastTryTimestamp, final String id) {
        DatabaseDriver driver = getDriver();
        String sql = "UPDATE StatisticsCache\nSET lastTryTimestamp = ?\nWHERE id = ?";
        ((AndroidDatabaseDriver) driver).execute((int) -1602794419, sql, new LongStringBinder(lastTryTimestamp, id, (byte) 0));
        notifyQueries(-1602794419, new QueryCallback((byte) 27));
    }

    /**
     * Binds the timestamp at position 0 and the id at position 1.
     */
    public static final Unit bindLastTryTimestamp(long lastTryTimestamp, String id, StatementBinder statement) {
        statement.bindLong(0, lastTryTimestamp);
        statement.bindString(1, id);
        return Unit.INSTANCE;
    }

    /**
     * Names StatisticsCache as the table the timestamp update changes.
     */
    public static final Unit emitUpdateLastTryTimestamp(Function1 emit) {
        emit.invoke("StatisticsCache");
        return Unit.INSTANCE;
    }

    /**
     * Changes two columns of one row in a single statement, so both are written by one execute
     * call.
     */
    public final void updateLastTryAndActiveDays(final long lastTryTimestamp, final long activeDays, final String id) {
        DatabaseDriver driver = getDriver();
        String sql = "UPDATE StatisticsCache\nSET lastTryTimestamp = ?, activeDays = ?\nWHERE id = ?";
        ((AndroidDatabaseDriver) driver).execute((int) -670552473, sql, new Function1() {
            @Override
            public Object invoke(Object obj) {
                StatementBinder execute = (StatementBinder) obj;
                execute.getClass();
                execute.bindLong(0, lastTryTimestamp);
                execute.bindLong(1, activeDays);
                execute.bindString(2, id);
                return Unit.INSTANCE;
            }
        });
        notifyQueries(-670552473, new TypeDispatchFunction((byte) 27));
    }

    /**
     * Positions 0 and 1 carry the two new values and position 2 the id in the WHERE clause.
     */
    public static final Unit bindLastTryAndActiveDays(long lastTryTimestamp, long activeDays, String id, StatementBinder statement) {
        statement.bindLong(0, lastTryTimestamp);
        statement.bindLong(1, activeDays);
        statement.bindString(2, id);
        return Unit.INSTANCE;
    }

    /**
     * Names StatisticsCache as the table the two-column update changes.
     */
    public static final Unit emitUpdateLastTryAndActiveDays(Function1 emit) {
        emit.invoke("StatisticsCache");
        return Unit.INSTANCE;
    }

    /**
     * Fills netReason, the one StatisticsCache column the insert leaves out, for the row with this
     * id.
     */
    public final void updateNetReason(final String netReason, final String id) {
        DatabaseDriver driver = getDriver();
        String sql = "UPDATE StatisticsCache\nSET netReason = ?\nWHERE id = ?";
        ((AndroidDatabaseDriver) driver).execute((int) -235154235, sql, new StringPairBinder(netReason, id, (byte) 9));
        notifyQueries(-235154235, new NotifyCallback((byte) 0));
    }

    /**
     * Binds the reason at position 0 and the id at position 1.
     */
    public static final Unit bindNetReason(String netReason, String id, StatementBinder statement) {
        statement.bindString(0, netReason);
        statement.bindString(1, id);
        return Unit.INSTANCE;
    }

    /**
     * Names StatisticsCache as the table the reason update changes.
     */
    public static final Unit emitUpdateNetReason(Function1 emit) {
        emit.invoke("StatisticsCache");
        return Unit.INSTANCE;
    }

    /**
     * Query for one scanned application selected by package name. The package name is fixed at
     * construction, and the driver is looked up each time execute runs.
     */
    public final class ScannedAppQuery extends DbQuery {
        public final String packageName;

        public ScannedAppQuery(String packageName, Function1 mapper) {
            super(mapper);
            this.packageName = packageName;
        }

        /**
         * Binds the stored package name to position 0 of the SELECT in execute.
         */
        public static final Unit bindPackageName(ScannedAppQuery query, StatementBinder statement) {
            statement.bindString(0, query.packageName);
            return Unit.INSTANCE;
        }

        @Override
        public QueryResult execute(Function1 mapper) {
            DatabaseDriver driver = getDriverOf(PacketCache.this);
            // LIMIT 1 means that when several rows share the package name, only one reaches the
            // mapper.
            String sql = "SELECT ScannedApplications.id, ScannedApplications.createdAt, ScannedApplications.md5, ScannedApplications.sha256, ScannedApplications.packageName, ScannedApplications.sourceDir\nFROM ScannedApplications\nWHERE packageName = ?\nLIMIT 1";
            QueryFunction block = new QueryFunction(this, (byte) 5);
            // The 1 matches the single placeholder in the SQL.
            return ((AndroidDatabaseDriver) driver).executeQuery((int) 28183188, sql, mapper, 1, block);
        }

        public void addListener(QueryListener listener) {
            listener.getClass();
            getDriverOf(PacketCache.this).getClass();
            throw null;
        }

        public void removeListener(QueryListener listener) {
            listener.getClass();
            getDriverOf(PacketCache.this).getClass();
            throw null;
        }

        /**
         * Returns the file and query name, which is also the pair of strings the ServiceCallTask
         * queries pass to their constructor.
         */
        @Override
        public String toString() {
            return "PacketCache.sq:getScannedApp";
        }
    }

    /**
     * Query counting StatisticsCache rows of one type; the result is read by mapCountByType.
     */
    public final class CountByTypeQuery extends DbQuery {
        public final String type;

        public CountByTypeQuery(String type, Function1 mapper) {
            super(mapper);
            this.type = type;
        }

        /**
         * Binds the stored type string to the COUNT query's only placeholder.
         */
        public static final Unit bindType(CountByTypeQuery query, StatementBinder statement) {
            statement.bindString(0, query.type);
            return Unit.INSTANCE;
        }

        @Override
        public QueryResult execute(Function1 mapper) {
            DatabaseDriver driver = getDriverOf(PacketCache.this);
            // COUNT returns one row even when no type matches, so the result is 0 rather than
            // empty.
            String sql = "SELECT COUNT(id)\nFROM StatisticsCache\nWHERE type = ?";
            ContextConfigurator block = new ContextConfigurator(this, (byte) 9);
            return ((AndroidDatabaseDriver) driver).executeQuery((int) -244412931, sql, mapper, 1, block);
        }

        public void addListener(QueryListener listener) {
            listener.getClass();
            getDriverOf(PacketCache.this).getClass();
            throw null;
        }

        public void removeListener(QueryListener listener) {
            listener.getClass();
            getDriverOf(PacketCache.this).getClass();
            throw null;
        }

        @Override
        public String toString() {
            return "PacketCache.sq:getCountByType";
        }
    }

    /**
     * Query for one installed application by package name, mapped by mapInstalledAppRow through
     * the supplied five-argument function.
     */
    public final class InstalledAppQuery extends DbQuery {
        public final String packageName;

        public InstalledAppQuery(String packageName, Function1 mapper) {
            super(mapper);
            this.packageName = packageName;
        }

        /**
         * Binds the stored package name at position 0.
         */
        public static final Unit bindPackageName(InstalledAppQuery query, StatementBinder statement) {
            statement.bindString(0, query.packageName);
            return Unit.INSTANCE;
        }

        @Override
        public QueryResult execute(Function1 mapper) {
            DatabaseDriver driver = getDriverOf(PacketCache.this);
            // LIMIT 1 returns at most one row, even when the package name occurs in several rows.
            String sql = "SELECT InstalledApplicationsAll.id, InstalledApplicationsAll.version, InstalledApplicationsAll.installationTimestamp, InstalledApplicationsAll.lastUpdateTimestamp, InstalledApplicationsAll.packageName\nFROM InstalledApplicationsAll\nWHERE packageName = ?\nLIMIT 1";
            QueryFunction block = new QueryFunction(this, (byte) 4);
            return ((AndroidDatabaseDriver) driver).executeQuery((int) 1232457738, sql, mapper, 1, block);
        }

        public void addListener(QueryListener listener) {
            listener.getClass();
            getDriverOf(PacketCache.this).getClass();
            throw null;
        }

        public void removeListener(QueryListener listener) {
            listener.getClass();
            getDriverOf(PacketCache.this).getClass();
            throw null;
        }

        @Override
        public String toString() {
            return "PacketCache.sq:getInstalledApp";
        }
    }

    /**
     * Query for the oldest StatisticsCache row with one exact priority value, stored as a long.
     */
    public final class OldestPacketByPriorityQuery extends DbQuery {
        public final long priority;

        public OldestPacketByPriorityQuery(long priority, Function1 mapper) {
            super(mapper);
            this.priority = priority;
        }

        /**
         * Binds the priority as a long, since the column is compared numerically.
         */
        public static final Unit bindPriority(OldestPacketByPriorityQuery query, StatementBinder statement) {
            statement.bindLong(0, query.priority);
            return Unit.INSTANCE;
        }

        @Override
        public QueryResult execute(Function1 mapper) {
            DatabaseDriver driver = getDriverOf(PacketCache.this);
            // Filters by exact priority and then takes the smallest createTimestamp. For example,
            // priority 3 rows created at 40 and 20 give the row at 20, and a priority with no rows
            // gives none.
            String sql = "SELECT StatisticsCache.id, StatisticsCache.type, StatisticsCache.priority, StatisticsCache.content, StatisticsCache.createTimestamp, StatisticsCache.lastTryTimestamp, StatisticsCache.counter, StatisticsCache.deviceTag, StatisticsCache.sessionId, StatisticsCache.activeDays, StatisticsCache.requestCount, StatisticsCache.netReason\nFROM StatisticsCache\nWHERE priority = ?\nORDER BY createTimestamp ASC\nLIMIT 1";
            ContextConfigurator block = new ContextConfigurator(this, (byte) 10);
            return ((AndroidDatabaseDriver) driver).executeQuery((int) 474306021, sql, mapper, 1, block);
        }

        public void addListener(QueryListener listener) {
            listener.getClass();
            getDriverOf(PacketCache.this).getClass();
            throw null;
        }

        public void removeListener(QueryListener listener) {
            listener.getClass();
            getDriverOf(PacketCache.this).getClass();
            throw null;
        }

        @Override
        public String toString() {
            return "PacketCache.sq:getOldestPacketByPriority";
        }
    }
}
