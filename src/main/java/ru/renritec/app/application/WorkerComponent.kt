/*
 * Injection entry point for NearbyUpdateWorker, kept apart from RtComponent's larger target list.
 */
package ru.renritec.app.application

import ru.renritec.app.manager.location.custom.NearbyUpdateWorker

interface WorkerComponent {

    fun inject(worker: NearbyUpdateWorker)
}
