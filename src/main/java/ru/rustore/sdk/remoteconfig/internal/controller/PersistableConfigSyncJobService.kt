package ru.rustore.sdk.remoteconfig.internal.controller

import android.app.job.JobParameters
import android.app.job.JobService

import configdi.ConfigLocalStore
import configdi.ConfigStore
import configdi.RemoteConfigDi

import configsync.ConfigRemoteSource
import configsync.DependenciesNotInitializedException

import ru.ConfigSyncAction
import ru.ConfigSyncCallable
import ru.ConfigSyncErrorHandler
import ru.ConfigSyncSuccessHandler
import ru.rustore.sdk.reactive.single.b_2
import ru.rustore.sdk.reactive.single.c_2
import ru.rustore.sdk.reactive.single.h_2

import singles.SingleScheduling

import threading.AppSchedulers

internal class PersistableConfigSyncJobService : JobService() {

    val configStore: ConfigStore
    val remoteSource: ConfigRemoteSource
    val localStore: ConfigLocalStore

    /**
     * Set by onStopJob; volatile so work on the background scheduler sees the change.
     */
    @Volatile
    var stopped = false

    var disposable: b_2? = null

    /**
     * Dependencies resolve at construction, so the DI container must be set before the system
     * creates this service, or DependenciesNotInitializedException is thrown.
     */
    init {
        configStore = (RemoteConfigDi.container ?: throw DependenciesNotInitializedException()).configStore.value

        remoteSource = (RemoteConfigDi.container ?: throw DependenciesNotInitializedException()).remoteSource.value

        localStore = (RemoteConfigDi.container ?: throw DependenciesNotInitializedException()).localStore.value
    }

    /**
     * The sync runs on the background scheduler; returning true tells the system the work
     * continues after this method returns.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        val source = SingleScheduling.runOn(h_2(ConfigSyncCallable(this)), AppSchedulers.background())
        val withAction = c_2(source, ConfigSyncAction(this, params))
        val observer = b_2(ConfigSyncSuccessHandler(this, params), ConfigSyncErrorHandler(this, params))
        withAction.a(observer)
        // Kept so onStopJob can dispose the running sync.
        disposable = observer
        return true
    }

    /**
     * Returning true asks the system to reschedule the stopped job.
     */
    override fun onStopJob(parameters: JobParameters): Boolean {
        stopped = true
        disposable?.dispose()
        return true
    }

    companion object {
        const val RESULT_OK = 0
    }
}
