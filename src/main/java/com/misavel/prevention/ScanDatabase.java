package com.misavel.prevention;

import java.util.List;
import java.util.Set;

import unnamed.AndroidDbCursor;
import unnamed.AndroidDbDriver;
import unnamed.CollectionUtils;
import unnamed.ComposeSixArgFunction;
import unnamed.DbCursor;
import unnamed.DbDriver;
import unnamed.FailureResult;
import unnamed.InstalledAppMappers;
import unnamed.OneArgFunction;
import unnamed.PragmaMappers;
import unnamed.ResultWrapper2;
import unnamed.ValueHolder4;
import unnamed.j43;
import unnamed.kc4;
import unnamed.xc4;

// Access to scanned apps, installed apps, logs and statistics packets; failures are logged
// and reported as false, empty or default values.
public final class ScanDatabase {
	public final DbDriver driver;

	/**
	 * Query session obtained from queries; all inserts, updates, deletes and row selects in this
	 * class go through it.
	 */
	public final PacketCache statements;

	public final DatabaseProvider database;

	public final SessionManager2 queries;

	public final OneArgFunction queryContext;

	/**
	 * The order is required: the driver must be read before SessionManager2 is created from it,
	 * and statements comes from the created queries. A null provider throws NullPointerException.
	 */
	public ScanDatabase(DatabaseProvider packetWrapper) {
		packetWrapper.getClass();
		this.database = packetWrapper;
		this.driver = this.database.getDriver();
		this.queries = SessionManager2.Companion.create(this.driver);
		this.statements = this.queries.getSession();
		this.queryContext = new PragmaMappers((byte) 0);
	}

	/**
	 * Stores one scan record. A null md5 or sha256 is written as an empty string, while the
	 * package name and APK path are passed unchanged.
	 */
	public final boolean insertScannedApp(ApplicationScanInfo record){
		record.getClass();
		Object result$iv;
		try {
			final long timestamp = record.getTimestamp();
			final String md5 = record.getMd5();
			final String sha256 = record.getSha256();
			this.statements.insertScannedApp(
					timestamp,
					md5 == null ? "" : md5,
					sha256 != null ? sha256 : "",
					record.getPackageName(),
					record.getBaseApkPath());
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			// Catching Throwable means even Errors from the statement are wrapped in
			// FailureResult, so the caller gets false instead of an exception.
			result$iv = new FailureResult(throwable);
		}
		// getException extracts the Throwable from a FailureResult. When there is one, the failure
		// is logged and replaced by FALSE, so the final cast only ever sees a Boolean.
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			// The message prefix names the operation, so warnings from the different writes can be
			// told apart.
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Insert scanned app error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Writes a Packet as one statistics cache row. The event type is flattened to its value and
	 * the header counter, device tag and session id become separate columns. The order matches the
	 * first eleven columns that mapPacket reads back; netReason is not written here.
	 */
	public final boolean insertPacket(Packet trafficData){
		trafficData.getClass();
		Object result$iv;
		try {
			this.statements.insertStatisticsCache(
					trafficData.getPacketId(),
					trafficData.getEventType().getValue(),
					trafficData.getEventPriority(),
					trafficData.getContent(),
					trafficData.getCreateTimestamp(),
					trafficData.getLastTryTimestamp(),
					trafficData.getHeaders().getCounter(),
					trafficData.getHeaders().getDeviceTag(),
					trafficData.getHeaders().getSessionId(),
					trafficData.getActiveDays(),
					trafficData.getRequestCount());
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Packet insert error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Updates only the last-try timestamp of the row whose id equals the packet's id; other fields
	 * of the Packet are ignored.
	 */
	public final boolean updatePacketTime(Packet trafficData){
		trafficData.getClass();
		Object result$iv;
		try {
			this.statements.updateLastTryTimestamp(trafficData.getLastTryTimestamp(), trafficData.getPacketId());
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Packet update time error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Writes the last-try timestamp and the active days together, keyed by this one packet's id.
	 */
	public final boolean updatePacketsTime(Packet trafficData){
		trafficData.getClass();
		Object result$iv;
		try {
			this.statements.updateLastTryAndActiveDays(trafficData.getLastTryTimestamp(), trafficData.getActiveDays(), trafficData.getPacketId());
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Packets update time error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * insertPacket never writes netReason, so in this class this is the only write of that column.
	 */
	public final boolean updatePacketNetReason(Packet trafficData){
		trafficData.getClass();
		Object result$iv;
		try {
			this.statements.updateNetReason(trafficData.getNetReason(), trafficData.getPacketId());
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Packet update netReason error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Overwrites the stored request count with the packet's current value; it does not add to the
	 * stored value.
	 */
	public final boolean updatePacketRequestCount(Packet trafficData){
		trafficData.getClass();
		Object result$iv;
		try {
			this.statements.updateRequestCount(trafficData.getRequestCount(), trafficData.getPacketId());
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Packet update request count error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Collects all installed-app rows, as mapped by InstalledAppMappers, into a set, so equal
	 * values collapse into one. On failure it returns xc4.a.
	 */
	public final Set getNameSet() {
		Object result$iv;
		try {
			result$iv = CollectionUtils.toSet(this.statements.getAllInstalledApps(new InstalledAppMappers((byte) 3)).executeAsList());
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		// Failure is detected by the FailureResult type rather than by getException, and nothing
		// is logged.
		return (Set) (result$iv instanceof FailureResult ? xc4.a : result$iv);
	}

	/**
	 * Reads the log table rather than the statistics table: each row becomes LogData through
	 * LogDataMapper and mapLogData, in the order executeAsList returns. On failure it returns
	 * kc4.a without logging.
	 */
	public final List getPacketList() {
		Object result$iv;
		try {
			result$iv = this.statements.getAllLogs(new LogDataMapper(this)).executeAsList();
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		return (List) (result$iv instanceof FailureResult ? kc4.a : result$iv);
	}

	/**
	 * Collects every scanned-app row, mapped by ComposeSixArgFunction, into a set; any failure
	 * yields xc4.a.
	 */
	public final Set getIdSet() {
		Object result$iv;
		try {
			result$iv = CollectionUtils.toSet(this.statements.getAllScannedApps(new ComposeSixArgFunction((byte) 2)).executeAsList());
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		return (Set) (result$iv instanceof FailureResult ? xc4.a : result$iv);
	}

	public final long getPageCount() {
		Object result$iv;
		try {
			final DbDriver driver = this.driver;
			final OneArgFunction mapper = this.queryContext;
			result$iv = ((Number) ((AndroidDbDriver) driver).runQuery(null, "PRAGMA page_count", mapper, 0, null).value).longValue();
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		return ((Number) (result$iv instanceof FailureResult ? Long.valueOf(0L) : result$iv)).longValue();
	}

	public final long getPageSize() {
		Object result$iv;
		try {
			final DbDriver driver = this.driver;
			final OneArgFunction mapper = this.queryContext;
			result$iv = ((Number) ((AndroidDbDriver) driver).runQuery(null, "PRAGMA page_size", mapper, 0, null).value).longValue();
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		return ((Number) (result$iv instanceof FailureResult ? Long.valueOf(0L) : result$iv)).longValue();
	}

	public final long getDatabaseSize(){
		final long pageSize = this.getPageSize();
		return this.getPageCount() * pageSize;
	}

	/**
	 * Returns the packet picked by the ascending-priority oldest-packet query, null when no row
	 * matches, or a FailureResult holding the Throwable. Callers must check the type of the
	 * Object, and failures are not logged.
	 */
	public final Object getFirstPacket(){
		try {
			return (Packet) this.statements.getOldestPacketOrderByPriorityAsc(new PacketRowMapper2(this)).executeAsOneOrNull();
		} catch(Throwable throwable){
			return new FailureResult(throwable);
		}
	}

	/**
	 * Counterpart of getFirstPacket that uses the descending-priority ordering and
	 * PacketRowMapper3. It has the same Packet, null or FailureResult contract.
	 */
	public final Object getLastPacket(){
		try {
			return (Packet) this.statements.getOldestPacketOrderByPriorityDesc(new PacketRowMapper3(this)).executeAsOneOrNull();
		} catch(Throwable throwable){
			return new FailureResult(throwable);
		}
	}

	/**
	 * Removes scanned-app rows whose package equals appName; a null name throws
	 * NullPointerException before the try.
	 */
	public final boolean deleteScannedAppByName(String appName){
		appName.getClass();
		Object result$iv;
		try {
			this.statements.deleteScannedAppByPackage(appName);
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Delete scanned app by name error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Queries the installed-app table through getInstalledApp rather than the scanned-app table,
	 * returning an InstalledApp, null or a FailureResult.
	 */
	public final Object getScannedApp(String appName){
		appName.getClass();
		try {
			return (InstalledApp) this.statements.getInstalledApp(appName, new InstalledAppMappers((byte) 4)).executeAsOneOrNull();
		} catch(Throwable throwable){
			return new FailureResult(throwable);
		}
	}

	/**
	 * Delegates to trimStatisticsCache; which rows go is decided by that statement, not here.
	 */
	public final boolean deleteOldestPackets(){
		Object result$iv;
		try {
			this.statements.trimStatisticsCache();
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Packets delete oldest error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	public final boolean deleteAllScannedApps(){
		Object result$iv;
		try {
			this.statements.clearScannedApplications();
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Delete all scanned app error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Counts rows for the given type through getCountByType and narrows the long to int. Any
	 * failure returns 0, so 0 can mean no rows or an error.
	 */
	public final int countByName(String appName){
		appName.getClass();
		Object result$iv;
		try {
			result$iv = Integer.valueOf((int) ((Number) this.statements.getCountByType(appName).executeAsOne()).longValue());
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		return ((Number) (result$iv instanceof FailureResult ? 0 : result$iv)).intValue();
	}

	public final boolean deleteAllLogs(){
		Object result$iv;
		try {
			this.statements.clearLogs();
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Delete all logs error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Clears the entire statistics cache, unlike deleteOldestPackets and
	 * deleteOldestPacketsByName.
	 */
	public final boolean deletePackets(){
		Object result$iv;
		try {
			this.statements.clearStatisticsCache();
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Packets delete error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Looks up the scanned-app row for a package name and returns ApplicationScanInfo, null or a
	 * FailureResult.
	 */
	public final Object getPacket(String appName){
		appName.getClass();
		try {
			return (ApplicationScanInfo) this.statements.getScannedApp(appName, new ComposeSixArgFunction((byte) 1)).executeAsOneOrNull();
		} catch(Throwable throwable){
			return new FailureResult(throwable);
		}
	}

	/**
	 * Scanned-app row mapper that keeps only the package name. It still throws
	 * NullPointerException if any of the four text columns is null.
	 */
	public static final String mapScannedAppName(final long id, final long timestamp, final String md5, final String sha256, final String packageName, final String baseApkPath){
		md5.getClass();
		sha256.getClass();
		packageName.getClass();
		baseApkPath.getClass();
		return packageName;
	}

	/**
	 * Static bridge that lets LogDataMapper call mapLogData on the ScanDatabase it was bound to.
	 */
	public static final LogData mapLogData$lambda$3(final ScanDatabase database, final long id, final long logTime, final long level, final String tag, final String message, final String error){
		return database.mapLogData(id, logTime, level, tag, message, error);
	}

	/**
	 * Static bridge shared by the three PacketRowMapper classes to reach the instance mapPacket.
	 */
	public static final Packet mapPacket$lambda$5(final ScanDatabase database, final String id, final String eventType, final long eventPriority, final byte[] content, final long createTimestamp, final long lastTryTimestamp, final long headerCounter, final String deviceTag, final String sessionId, final long activeDays, final long requestCount, final String netReason){
		return database.mapPacket(id, eventType, eventPriority, content, createTimestamp, lastTryTimestamp, headerCounter, deviceTag, sessionId, activeDays, requestCount, netReason);
	}

	/**
	 * Reads one long from the first column of the first row. A missing row and an SQL NULL both
	 * give 0; for example, an empty result yields ValueHolder4(0).
	 */
	public static final ValueHolder4 mapLong$lambda$13(final DbCursor cursor){
		cursor.getClass();
		final AndroidDbCursor androidCursor = (AndroidDbCursor) cursor;
		final Long value;
		// moveToNextRow positions the cursor on the first row and reports whether it exists;
		// column 0 is read only in that case.
		final boolean hasRow = (Boolean) androidCursor.moveToNextRow().value;
		if(hasRow){
			final Long column = androidCursor.getNullableLong(0);
			value = column != null ? column : Long.valueOf(0L);
		} else {
			value = Long.valueOf(0L);
		}
		return new ValueHolder4(value);
	}

	/**
	 * Deletes the single statistics row keyed by the packet's id; the other fields of the packet
	 * are not used.
	 */
	public final boolean deleteStatisticsCacheById(Packet trafficData){
		trafficData.getClass();
		Object result$iv;
		try {
			this.statements.deleteStatisticsCacheById(trafficData.getPacketId());
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Packet delete error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Returns the oldest packet with the given priority, mapped by PacketRowMapper, with the same
	 * Packet, null or FailureResult contract as getFirstPacket.
	 */
	public final Object getOldestPacketByPriority(int priority){
		try {
			return (Packet) this.statements.getOldestPacketByPriority(priority, new PacketRowMapper(this)).executeAsOneOrNull();
		} catch(Throwable throwable){
			return new FailureResult(throwable);
		}
	}

	/**
	 * The columns go in as hash, install time, update time and package name. This differs from the
	 * InstalledApp constructor order used in mapScannedApp$lambda$7, which starts with the package
	 * name.
	 */
	public final boolean insertInstalledApp(InstalledApp record){
		record.getClass();
		Object result$iv;
		try {
			this.statements.insertInstalledApp(record.getHash(), record.getInstallTime(), record.getUpdateTime(), record.getPackageName());
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Insert installed app error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	public final boolean deleteInstalledApp(String appName){
		appName.getClass();
		Object result$iv;
		try {
			this.statements.deleteInstalledAppByPackage(appName);
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Delete installed app error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Deletes statistics rows of the given type and uses the same warning text as
	 * deleteOldestPackets.
	 */
	public final boolean deleteOldestPacketsByName(String appName){
		appName.getClass();
		Object result$iv;
		try {
			this.statements.deleteStatisticsCacheByType(appName);
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Packets delete oldest error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Installed-app row mapper that returns only the package name; the hash and package name must
	 * be non-null.
	 */
	public static final String mapInstalledApp$lambda$1(final long id, final String hash, final long installTime, final long updateTime, final String packageName){
		hash.getClass();
		packageName.getClass();
		return packageName;
	}

	/**
	 * The level is stored as its enum ordinal, and mapLogData reads it back by index into
	 * LogLevel.getEntries(). Reordering or inserting LogLevel constants therefore changes the
	 * meaning of stored rows. The LogData id is not passed.
	 */
	public final boolean insertLog(LogData trafficData){
		trafficData.getClass();
		Object result$iv;
		try {
			this.statements.insertLog(trafficData.getLogTime(), trafficData.getLevel().ordinal(), trafficData.getTag(), trafficData.getMessage(), trafficData.getError());
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Insert log error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Builds an InstalledApp from an installed-app row. It drops the id and passes the package
	 * name first, then the hash, install time and update time.
	 */
	public static final InstalledApp mapScannedApp$lambda$7(final long id, final String hash, final long installTime, final long updateTime, final String packageName){
		hash.getClass();
		packageName.getClass();
		return new InstalledApp(packageName, hash, installTime, updateTime);
	}

	public final boolean deleteAllInstalledApps(){
		Object result$iv;
		try {
			this.statements.clearInstalledApplications();
			result$iv = Boolean.TRUE;
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		final Throwable exception$iv = ResultWrapper2.getException(result$iv);
		if(exception$iv != null){
			LogUtils.logWarning(this, j43.u(exception$iv, new StringBuilder("Delete all installed app error: ")), null, null, 6, null);
			result$iv = Boolean.FALSE;
		}
		return (Boolean) result$iv;
	}

	/**
	 * Counts log rows through countLogs, not statistics rows. The long is narrowed to int, and 0
	 * is returned on failure.
	 */
	public final int countAllPackets(){
		Object result$iv;
		try {
			result$iv = Integer.valueOf((int) ((Number) this.statements.countLogs().executeAsOne()).longValue());
		} catch(Throwable throwable){
			result$iv = new FailureResult(throwable);
		}
		return ((Number) (result$iv instanceof FailureResult ? 0 : result$iv)).intValue();
	}

	/**
	 * Builds ApplicationScanInfo from a scanned-app row, dropping the id and moving the timestamp
	 * to the last argument. For rows written by insertScannedApp, the empty-string substitution
	 * keeps md5 and sha256 non-null here.
	 */
	public static final ApplicationScanInfo mapScannedAppInfo$lambda$9(final long id, final long timestamp, final String md5, final String sha256, final String packageName, final String baseApkPath){
		md5.getClass();
		sha256.getClass();
		packageName.getClass();
		baseApkPath.getClass();
		return new ApplicationScanInfo(packageName, baseApkPath, md5, sha256, timestamp);
	}

	/**
	 * Turns the event type text into EventType through fromValue and narrows the priority,
	 * counter, active days and request count from long to int. The counter, device tag and session
	 * id are regrouped into Headers. The Packet constructor takes createTimestamp before content
	 * and lastTryTimestamp after activeDays, unlike the column order.
	 */
	public final Packet mapPacket(String id, String eventType, final long eventPriority, byte[] content, final long createTimestamp, final long lastTryTimestamp, final long headerCounter, final String deviceTag, final String sessionId, final long activeDays, final long requestCount, final String netReason){
		return new Packet(id, EventType.Companion.fromValue(eventType), (int) eventPriority, createTimestamp, content, new Headers((int) headerCounter, deviceTag, sessionId), (int) activeDays, lastTryTimestamp, (int) requestCount, netReason);
	}

	public final LogData mapLogData(final long id, final long logTime, final long level, final String tag, final String message, final String error){
		// The level is an index into LogLevel.getEntries(); a value outside that range throws
		// IndexOutOfBoundsException, which getPacketList catches and turns into kc4.a.
		return new LogData(id, logTime, (LogLevel) LogLevel.getEntries().get((int) level), tag, message, error);
	}
}
