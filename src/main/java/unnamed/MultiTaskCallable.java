/*
 * Runs one of several background tasks, chosen by the kind byte given to the constructor. first
 * and second are the task's two inputs, and each case casts them to the types it needs. Case 0
 * writes text to an app-private file, and cases 1 and 2 decode a bitmap from bytes or from a URI.
 * Case 3 starts the messaging service for an intent and returns a status code. Case 4 applies a
 * WorkStatus to one spec's stored state and returns whether to reschedule. The remaining kinds
 * pass both inputs to library helpers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.work.impl.WorkDatabase_Impl;

import io.sentry.CheckIn;
import io.sentry.IScopes;
import io.sentry.ISerializer;
import io.sentry.SentryBaseEvent;
import io.sentry.SentryEnvelopeItem;
import io.sentry.SentryLogEvents;
import io.sentry.SentryWrapper;
import io.sentry.UserFeedback;
import io.sentry.clientreport.ClientReport;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import androidx.media3.datasource.DataSpec;

public final class MultiTaskCallable implements Callable {

    /**
     * Selects the case in call; any value outside 0 to 9 falls to the default branch.
     */
    public final byte kind;

    public final Object first;

    public final Object second;

    /**
     * The argument order is (first, second, kind). Pairing a kind with inputs of the wrong types
     * fails with a ClassCastException inside call.
     */
    public MultiTaskCallable(Object obj, Object obj2, byte b) {
        kind = b;
        first = obj;
        second = obj2;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0: {
                FileWriteTask this_ = (FileWriteTask) first;
                ContentHolder contentHolder = (ContentHolder) second;

                FileHolder fh = this_.holder;
                // Locking the file holder makes writers that share it take turns, so their writes
                // cannot interleave.
                synchronized (fh) {
                    // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file contents
                    // instead of appending to them.
                    FileOutputStream stream = fh.context.openFileOutput(fh.fileName, 0);
                    try {
                        // The content is turned into text with toString and stored as UTF-8 bytes.
                        // The finally block closes the stream even when the write fails.
                        stream.write(contentHolder.value.toString().getBytes("UTF-8"));
                    } finally {
                        stream.close();
                    }
                }
                return null;
            }
            case 1: {
                CachedMediaSource this_1 = (CachedMediaSource) first;
                byte[] imageData = (byte[]) second;

                boolean useCache1 = this_1.useCache;
                Bitmap bitmap = CoroutineScopeFactory.decodeBitmap(imageData, imageData.length, this_1.maxRetries);
                // Bitmap.asShared exists only from API 31. On older devices, or when useCache is
                // false, the decoded bitmap is returned as it is.
                if (useCache1 && Build.VERSION.SDK_INT >= 31) {
                    bitmap = bitmap.asShared();
                }
                return bitmap;
            }
            case 2: {
                CachedMediaSource this_2 = (CachedMediaSource) first;
                Uri uri = (Uri) second;

                MediaDataSource2 mediaDataSource = this_2.uriCache.getSource();
                int i = this_2.maxRetries;
                boolean useCache2 = this_2.useCache;
                NetworkDataSource networkDataSource;
                Bitmap result;
                try {
                    DataSpec dataSpec = new DataSpec(uri);
                    networkDataSource = (NetworkDataSource) mediaDataSource;
                    networkDataSource.open(dataSpec);
                    // The buffer starts at 1024 bytes and doubles whenever it is full before a
                    // read: after 1024 bytes have arrived it grows to 2048, then to 4096. Each
                    // read therefore always has room for at least one byte.
                    byte[] data = new byte[1024];
                    int totalRead = 0;
                    int bytesRead = 0;
                    // Reading stops at the first -1, which marks the end of input; that -1 is
                    // never added to totalRead.
                    while (bytesRead != -1) {
                        if (totalRead == data.length) {
                            data = Arrays.copyOf(data, data.length * 2);
                        }
                        bytesRead = networkDataSource.read(data, totalRead, data.length - totalRead);
                        if (bytesRead != -1) {
                            totalRead += bytesRead;
                        }
                    }
                    // The data is trimmed to the bytes actually read, so a 1500-byte stream
                    // decodes from exactly 1500 bytes and not from the 2048-byte buffer.
                    byte[] resultData = Arrays.copyOf(data, totalRead);
                    Bitmap decodedBitmap = CoroutineScopeFactory.decodeBitmap(resultData, resultData.length, i);
                    // The same API 31 rule as in case 1 decides whether a shared bitmap is
                    // returned.
                    result = useCache2 && Build.VERSION.SDK_INT >= 31 ? decodedBitmap.asShared() : decodedBitmap;
                } catch (Throwable e) {
                    ((NetworkDataSource) mediaDataSource).close();
                    throw e;
                }
                networkDataSource.close();
                return result;
            }
            case 3: {
                Context context = (Context) this.first;
                Intent intent2 = (Intent) this.second;

                FirebaseComponents instance = FirebaseComponents.getInstance();
                ((ArrayDeque) instance.pendingIntents).offer(intent2);
                Intent intent3 = new Intent("com.google.firebase.MESSAGING_EVENT");
                intent3.setPackage(context.getPackageName());
                String serviceName = null;
                // The resolved service class name is cached on the instance under its lock, and
                // later calls reuse it without asking the package manager. A failed lookup caches
                // nothing, so it is tried again on the next call.
                synchronized (instance) {
                    String str = (String) instance.cachedServiceName;
                    if (str != null) {
                        serviceName = str;
                    } else {
                        ResolveInfo resolveInfo = context.getPackageManager().resolveService(intent3, 0);
                        if (resolveInfo != null) {
                            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                            // Only a service declared in this app's own package is accepted.
                            if (serviceInfo != null && context.getPackageName().equals(serviceInfo.packageName)) {
                                String str2 = serviceInfo.name;
                                if (str2 != null) {
                                    // A name starting with a dot is relative to the package: for
                                    // package a.b and name .Svc, the stored name is a.b.Svc.
                                    if (str2.startsWith(".")) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(context.getPackageName());
                                        sb.append(serviceInfo.name);
                                        serviceName = sb.toString();
                                        instance.cachedServiceName = serviceName;
                                    } else {
                                        serviceName = serviceInfo.name;
                                        instance.cachedServiceName = serviceName;
                                    }
                                }
                            }
                        }
                    }
                }
                // Without a resolved name the intent stays implicit, limited only by the package.
                if (serviceName != null) {
                    intent3.setClassName(context.getPackageName(), serviceName);
                }
                int n;
                try {
                    Object obj;
                    // The instance decides on each call whether to take the foreground start path.
                    if (instance.isForegroundRequired(context)) {
                        obj = ForegroundServiceStarter.start(context, intent3);
                    } else {
                        obj = context.startService(intent3);
                    }
                    // The codes are -1 when the start returned a component, 404 when it returned
                    // null, 401 on SecurityException and 402 on IllegalStateException. The code is
                    // returned as a boxed Integer.
                    n = obj == null ? 404 : -1;
                } catch (SecurityException e) {
                    n = 401;
                } catch (IllegalStateException e) {
                    e.toString();
                    n = 402;
                }
                Object obj2 = n;
                return obj2;
            }
            case 4: {

                // ResultStatus, StoppedStatus and ArgbColor are handled below; any other status
                // reaches throwNoWhenBranchMatched.
                WorkStatus status = (WorkStatus) first;
                OuterState state = (OuterState) second;

                boolean reschedule = false;
                if ((status instanceof ResultStatus)) {
                    BuilderFactory builderFactory = ((ResultStatus) status).builder;
                    WorkStateStore stateTable = state.stateTable;
                    String workSpecId = state.workId;
                    int state2 = stateTable.getState(workSpecId);
                    // On every ResultStatus path, scheduledAt is reset for the spec right after
                    // its state is read.
                    state.database.getWorkSpecDao().resetScheduledAt(workSpecId);
                    // A stored state of 0 leaves everything as it is and asks for no reschedule.
                    if (state2 == 0) {
                        reschedule = false;
                    } else if (state2 == 2) {
                        WorkSpec spec = state.workSpec;
                        // For state 2 the result type decides the outcome. A SuccessResult2
                        // reschedules periodic work, or else records state 3 with its output and
                        // releases dependents. A FailureResult finishes with -256 and asks for a
                        // reschedule. Any other type reschedules periodic work or else finishes
                        // with that result.
                        if ((builderFactory instanceof SuccessResult2)) {
                            int i = LogTags.TAG;
                            Logger3.getInstance().getClass();
                            if (spec.isPeriodic()) {
                                state.rescheduleWork();
                            } else {
                                stateTable.setState(3, workSpecId);
                                Data output2 = ((SuccessResult2) builderFactory).outputData;
                                output2.getClass();
                                stateTable.setOutputData(workSpecId, output2);
                                long currentTimeMillis = System.currentTimeMillis();
                                TaggedHolder3 dependencyDao = state.dependencyDao;
                                // Each id from queryDependentIds is bound as work_spec_id in the
                                // query below, so it is treated as a spec that waits on
                                // prerequisites. Only ids in state 5 are examined.
                                for (String prerequisiteId : (ArrayList<String>) dependencyDao.queryDependentIds(workSpecId)) {
                                    if (stateTable.getState(prerequisiteId) == 5) {
                                        // The query yields 1 when no prerequisite of that spec has
                                        // a state other than 2, and 0 otherwise. An empty cursor
                                        // counts as not ready.
                                        SqlQuery roomSQLiteQuery = SqlQuery.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                                        roomSQLiteQuery.bindString(1, prerequisiteId);
                                        RoomDatabaseBase roomDatabase = (WorkDatabase_Impl) dependencyDao.payload;
                                        roomDatabase.assertNotSuspended();
                                        Cursor query = roomDatabase.query(roomSQLiteQuery);
                                        boolean ready;
                                        try {
                                            if (!query.moveToFirst() || query.getInt(0) == 0) {
                                                ready = false;
                                            } else {
                                                ready = true;
                                            }
                                        } finally {
                                            // The cursor and the query are released in finally,
                                            // even if reading fails.
                                            query.close();
                                            roomSQLiteQuery.release();
                                        }
                                        if (!ready) {
                                            continue;
                                        }
                                        int i2 = LogTags.TAG;
                                        Logger3.getInstance().getClass();
                                        // A ready spec moves to state 1 and gets the enqueue time
                                        // taken once before the loop, the same time as every other
                                        // spec released in this pass.
                                        stateTable.setState(1, prerequisiteId);
                                        stateTable.setLastEnqueueTime(currentTimeMillis, prerequisiteId);
                                    }
                                }
                            }
                        } else if (!(builderFactory instanceof FailureResult)) {
                            int i3 = LogTags.TAG;
                            Logger3.getInstance().getClass();
                            if (spec.isPeriodic()) {
                                state.rescheduleWork();
                            } else {
                                state.finishWithResult(builderFactory);
                            }
                        } else {
                            int i4 = LogTags.TAG;
                            Logger3.getInstance().getClass();
                            state.finishWithCode(-256);
                            reschedule = true;
                        }
                    } else if (!HashUtils.isTransient(state2)) {
                        state.finishWithCode(-512);
                        reschedule = true;
                    } else {
                        reschedule = false;
                    }
                } else if ((status instanceof StoppedStatus)) {
                    // A stopped status finishes with its result and never asks for a reschedule.
                    state.finishWithResult(((StoppedStatus) status).builder);
                    reschedule = false;
                } else if ((status instanceof ArgbColor)) {
                    // The int carried by ArgbColor is stored as the stop reason.
                    int anInt = ((ArgbColor) status).argb;
                    WorkStateStore stateTable = state.stateTable;
                    String workSpecId = state.workId;
                    int state2 = stateTable.getState(workSpecId);
                    // Work in state 0 or in a transient state is left untouched. Otherwise it goes
                    // back to state 1, its period start is cleared to -1, and a reschedule is
                    // requested.
                    if (state2 == 0 || HashUtils.isTransient(state2)) {
                        int i5 = LogTags.TAG;
                        Logger3.getInstance().getClass();
                        reschedule = false;
                    } else {
                        int i6 = LogTags.TAG;
                        Logger3 logger = Logger3.getInstance();
                        HashUtils.describeStatusCode(state2);
                        logger.getClass();
                        stateTable.setState(1, workSpecId);
                        stateTable.setStopReason(anInt, workSpecId);
                        stateTable.setPeriodStartTime(-1L, workSpecId);
                        reschedule = true;
                    }
                } else {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return null;
                }

                return Boolean.valueOf(reschedule);

            }
            // Cases 5 to 9 each hand the serializer and one item type to a separate
            // SentryEnvelopeItem helper; the cast in each case fixes which item type that kind
            // expects.
            case 5:
                return SentryEnvelopeItem.r((ISerializer) first, (SentryBaseEvent) second);
            case 6:
                return SentryEnvelopeItem.v((ISerializer) first, (UserFeedback) second);
            case 7:
                return SentryEnvelopeItem.d((ISerializer) first, (ClientReport) second);
            case 8:
                return SentryEnvelopeItem.p((ISerializer) first, (CheckIn) second);

            case 9:
                return SentryEnvelopeItem.y((ISerializer) first, (SentryLogEvents) second);
            // Any kind not matched above, negative bytes included, treats first as IScopes and
            // second as a Callable.
            default:
                return SentryWrapper.c((IScopes) first, (Callable) second);
        }
    }
}
