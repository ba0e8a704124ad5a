package ru.renritec.tv.feature.recommendations

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.RecomsUpdateWorkerInit

@RunWith(RobolectricTestRunner::class)
class RecomsUpdateWorkerTest {

    private var syncs = 0

    @After
    fun tearDown() = stopKoin()

    private fun runWorker(sync: suspend () -> Unit): ListenableWorker.Result {
        startKoin {
            modules(module {
                single<RecomsUpdateWorkerInit> {
                    object : RecomsUpdateWorkerInit {
                        override suspend fun syncRecommendations() { syncs++; sync() }
                    }
                }
            })
        }
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Unconfined, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() {
                override fun createWorker(appContext: android.content.Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> throw UnsupportedOperationException() },
            { _, _, _ -> throw UnsupportedOperationException() },
        )
        return runBlocking { RecomsUpdateWorker(RuntimeEnvironment.getApplication(), params).doWork() }
    }

    @Test
    fun syncsTheRecommendationsChannel() {
        assertEquals(ListenableWorker.Result.success(), runWorker {})
        assertEquals(1, syncs)
    }

    @Test
    fun aFailedSyncEndsTheRunAsFailureWithoutRetry() {
        assertEquals(ListenableWorker.Result.failure(), runWorker { error("channel unavailable") })
        assertEquals(1, syncs)
    }
}
