/*
 * Captures running processes and, below API 26, running services into a ProcessListEventModel
 * built once in the constructor. collectProcesses and collectServices each turn ActivityManager
 * data into model objects and replace a missing component with empty package and class names; the
 * remaining getters return the stored sequence, source info, payload and name.
 */
package com.misavel.prevention;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class ProcessListEvent extends BaseEvent3 {
    /**
     * Starts false and is not set in this class; isFlag reports it.
     */
    public boolean active;
    public final String eventName = "ProcessListEvent";
    public final ProcessListEventModel payload;
    public final ActivityManager activityManager;
    public final int sequence;
    public final EventPacketData sourceInfo;
    /**
     * Has no initializer, so it is still null when the constructor calls collectServices, and
     * collectServices fills it only below API 26.
     */
    public List runningServices;

    public ProcessListEvent(ActivityManager activityManager, int sequence, EventPacketData sourceInfo) {
        super(sequence, sourceInfo);
        // Assigned before the payload is built because both collectors read this.activityManager.
        this.activityManager = activityManager;
        this.sequence = sequence;
        this.sourceInfo = sourceInfo;
        this.payload = new ProcessListEventModel(getCreatedAt(), getOptionalTimestamp(), getSecondaryInfo(), getDeviceInfo(), collectProcesses(), collectServices());
    }

    @Override
    public EventPacketData getCommonParameters() {
        return this.sourceInfo;
    }

    @Override
    public int getEventId() {
        return this.sequence;
    }

    @Override
    public ProcessListEventModel getPayload() {
        return this.payload;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean isFlag() {
        return this.active;
    }

    /**
     * Returns an empty list when there is no ActivityManager or it reports no processes; otherwise
     * one model per process, in the order returned and with none filtered out.
     */
    public final List collectProcesses() {
        List<ActivityManager.RunningAppProcessInfo> runningProcesses;
        List result = new ArrayList();
        ActivityManager activityManager = this.activityManager;
        if (activityManager != null && (runningProcesses = activityManager.getRunningAppProcesses()) != null) {
            for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                Object companion = ProcessListRunningProcessesModel.Companion;
                int importance = process.importance;
                int importanceReasonCode = process.importanceReasonCode;
                int importanceReasonPid = process.importanceReasonPid;
                int lru = process.lru;
                int pid = process.pid;
                String[] pkgList = process.pkgList;
                // A null package list or process name throws NullPointerException here and aborts
                // construction of the event.
                pkgList.getClass();
                String processName = process.processName;
                processName.getClass();
                int uid = process.uid;
                // A null importance-reason component, or a null name inside it, becomes an empty
                // string, so the component model never holds a null name.
                ComponentName componentName = process.importanceReasonComponent;
                String packageName = "";
                if (componentName != null) {
                    String it = componentName.getPackageName();
                    if (it != null) {
                        packageName = it;
                    }
                }
                ComponentName componentName2 = process.importanceReasonComponent;
                String className = "";
                if (componentName2 != null) {
                    String it2 = componentName2.getClassName();
                    if (it2 != null) {
                        className = it2;
                    }
                }
                ProcessListComponentModel importanceReasonComp = new ProcessListComponentModel(packageName, className);
                result.add(new ProcessListRunningProcessesModel(importance, importanceReasonCode, importanceReasonPid, lru, pid, pkgList, processName, uid, importanceReasonComp));
            }
        }
        return result;
    }

    /**
     * Below API 26 the services are queried with Integer.MAX_VALUE as the count limit, so none are
     * cut off; from API 26 the query is skipped and only what runningServices already holds is
     * used, which during construction is nothing.
     */
    public final List collectServices() {
        List result = new ArrayList();
        if (Build.VERSION.SDK_INT < 26) {
            ActivityManager activityManager = this.activityManager;
            this.runningServices = activityManager != null ? activityManager.getRunningServices(Integer.MAX_VALUE) : null;
        }
        // A null list yields an empty result.
        List list = this.runningServices;
        if (list != null) {
            for (ActivityManager.RunningServiceInfo service : (List<ActivityManager.RunningServiceInfo>) list) {
                long activeSince = service.activeSince;
                int clientCount = service.clientCount;
                int clientLabel = service.clientLabel;
                String clientPackage = service.clientPackage;
                // A missing client package becomes an empty string, while a null process name
                // throws at the getClass check below.
                if (clientPackage == null) {
                    clientPackage = "";
                }
                int crashCount = service.crashCount;
                int flags = service.flags;
                boolean foreground = service.foreground;
                long lastActivityTime = service.lastActivityTime;
                int pid = service.pid;
                String process = service.process;
                process.getClass();
                long restarting = service.restarting;
                boolean started = service.started;
                int uid = service.uid;
                // The service component gets the same null-to-empty handling as the process
                // component.
                ComponentName componentName = service.service;
                String packageName = "";
                if (componentName != null) {
                    String it = componentName.getPackageName();
                    if (it != null) {
                        packageName = it;
                    }
                }
                ComponentName componentName2 = service.service;
                String className = "";
                if (componentName2 != null) {
                    String it2 = componentName2.getClassName();
                    if (it2 != null) {
                        className = it2;
                    }
                }
                ProcessListComponentModel serviceComp = new ProcessListComponentModel(packageName, className);
                // The thirteen copied service fields and the component model go into
                // RunningServiceModel in this order.
                result.add(new RunningServiceModel(activeSince, clientCount, clientLabel, clientPackage, crashCount, flags, foreground, lastActivityTime, pid, process, restarting, started, uid, serviceComp));
            }
        }
        return result;
    }
}
