/*
 * Wraps each pause, resume, failed-download resume and remove operation of PlayerDownloadManager,
 * for one key or for all downloads, in the same retry loop. Every pass first suspends in
 * awaitResumeToApplication, then makes the call. On failure it waits one second and tries again
 * until retryCount is used up. CancellationException is rethrown so the caller's coroutine still
 * cancels. Every other outcome comes back as a kotlin.Result instead of a thrown exception, so
 * callers check isSuccess or isFailure.
 */
package ru.renritec.player.offline.utils

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import ru.renritec.player.offline.core.PlayerDownloadManager

/**
 * Приостановка загрузки плеера.
 * Перед каждой попыткой дожидается возврата приложения в активное состояние.
 * Параметр retryCount - количество повторов после неудачной попытки.
 */
suspend fun PlayerDownloadManager.pauseDownloadSafely(
    key: PlayerDownloadManager.DownloadKey,
    inForeground: Boolean,
    retryCount: Int,
): kotlin.Result<Unit> {
    // Counts retries already made, not attempts, so the first call is never counted here.
    var tries = 0
    // Holds only the exception from the final failed attempt; earlier failures that were retried
    // are dropped.
    var error: Throwable? = null
    // Set after a successful call or after the last allowed failure; either one ends the loop.
    var lastTry = false
    // Checking isActive stops further attempts once the coroutine's job is no longer active.
    while (coroutineContext.isActive && !lastTry) {
        // Called on every pass, retries included, so after a one-second delay the next attempt
        // still waits here first.
        awaitResumeToApplication()

        try {
            pauseDownload(key, inForeground)
            lastTry = true
        } catch (t: CancellationException) {
            // CancellationException не перехватываем, чтобы корутина отменилась.
            throw t
        } catch (t: Throwable) {
            // With retryCount 0 or negative, the first failure is final. With retryCount 2, the
            // calls run as fail (tries becomes 1), fail (tries becomes 2), fail (2 >= 2, stored),
            // so there are three attempts and two delays.
            if (retryCount <= 0 || tries >= retryCount) {
                error = t
                lastTry = true
            } else {
                // The counter is raised before the delay, and no delay follows the final failure.
                tries++
                //Задержка после неудачной попытки.
                delay(1000)
            }
        }
    }

    // A null error means the last call returned normally, so success carries Unit.
    return if (error == null) {
        kotlin.Result.success(Unit)
    } else {
        kotlin.Result.failure(error)
    }
}



/**
 * Same loop as pauseDownloadSafely, but each attempt calls resumeDownload for the key.
 */
suspend fun PlayerDownloadManager.resumeDownloadSafely(
    key: PlayerDownloadManager.DownloadKey,
    inForeground: Boolean,
    retryCount: Int
): kotlin.Result<Unit> {

    var tries = 0
    var error: Throwable? = null
    var lastTry = false
    while (coroutineContext.isActive && !lastTry) {
        awaitResumeToApplication()

        try {
            resumeDownload(key, inForeground)
            lastTry = true
        } catch (t: CancellationException) {
            // CancellationException не перехватываем, чтобы корутина отменилась.
            throw t
        } catch (t: Throwable) {
            // Up to retryCount + 1 calls in total; a non-positive retryCount allows exactly one.
            if (retryCount <= 0 || tries >= retryCount) {
                error = t
                lastTry = true
            } else {
                tries++
                delay(1000)
            }
        }
    }

    return if (error == null) {
        kotlin.Result.success(Unit)
    } else {
        kotlin.Result.failure(error!!)
    }
}



/**
 * Same loop, calling resumeFailedDownload. It runs on every attempt, so a retry calls it again
 * even if an earlier call partly ran before throwing.
 */
suspend fun PlayerDownloadManager.resumeFailedDownloadSafely(
    key: PlayerDownloadManager.DownloadKey,
    inForeground: Boolean,
    retryCount: Int
): kotlin.Result<Unit> {

    var tries = 0
    var error: Throwable? = null
    var lastTry = false
    while (coroutineContext.isActive && !lastTry) {
        awaitResumeToApplication()

        try {
            resumeFailedDownload(key, inForeground)
            lastTry = true
        } catch (t: CancellationException) {
            // CancellationException не перехватываем, чтобы корутина отменилась.
            throw t
        } catch (t: Throwable) {
			if (retryCount <= 0 || tries >= retryCount) {
                error = t
                lastTry = true
            } else {
                tries++
                delay(1000)
            }
        }
    }

    return if (error == null) {
        kotlin.Result.success(Unit)
    } else {
        kotlin.Result.failure(error!!)
    }
}

/**
 * The defaults allow up to two calls (retryCount 1) and pass inForeground as false, so callers can
 * give only the key.
 */
suspend fun PlayerDownloadManager.removeDownloadSafely(
    key: PlayerDownloadManager.DownloadKey,
    inForeground: Boolean = false,
    retryCount: Int = 1
): kotlin.Result<Unit> {

    var tries = 0
    var error: Throwable? = null
    var lastTry = false
    while (coroutineContext.isActive && !lastTry) {
        awaitResumeToApplication()

        try {
            removeDownload(key, inForeground)
            lastTry = true
        } catch (t: CancellationException) {
            // CancellationException не перехватываем, чтобы корутина отменилась.
            throw t
        } catch (t: Throwable) {
            // With the default retryCount of 1, the second failure is stored and returned.
            if (retryCount <= 0 || tries >= retryCount) {
                error = t
                lastTry = true
            } else {
                tries++
                delay(1000)
            }
        }
    }

    return if (error == null) {
        kotlin.Result.success(Unit)
    } else {
        kotlin.Result.failure(error!!)
    }
}

/**
 * Same loop for removeAllDownloads; with no key, each attempt covers every download at once.
 */
suspend fun PlayerDownloadManager.removeAllDownloadsSafely(
    inForeground: Boolean,
    retryCount: Int
): kotlin.Result<Unit> {

    var tries = 0
    var error: Throwable? = null
    var lastTry = false
    while (coroutineContext.isActive && !lastTry) {
        awaitResumeToApplication()

        try {
            removeAllDownloads(inForeground)
            lastTry = true
        } catch (t: CancellationException) {
            // CancellationException не перехватываем, чтобы корутина отменилась.
            throw t
        } catch (t: Throwable) {
            if (retryCount <= 0 || tries >= retryCount) {
                error = t
                lastTry = true
            } else {
                tries++
                delay(1000)
            }
        }
    }

    return if (error == null) {
        kotlin.Result.success(Unit)
    } else {
        kotlin.Result.failure(error!!)
    }
}

/**
 * Same loop for pauseAllDownloads; a failure retries the whole call, not single downloads.
 */
suspend fun PlayerDownloadManager.pauseAllDownloadsSafely(
    inForeground: Boolean,
    retryCount: Int
): kotlin.Result<Unit> {

    var tries = 0
    var error: Throwable? = null
    var lastTry = false
    while (coroutineContext.isActive && !lastTry) {
        awaitResumeToApplication()

        try {
            pauseAllDownloads(inForeground)
            lastTry = true
        } catch (t: CancellationException) {
            // CancellationException не перехватываем, чтобы корутина отменилась.
            throw t
        } catch (t: Throwable) {
            if (retryCount <= 0 || tries >= retryCount) {
                error = t
                lastTry = true
            } else {
                tries++
				delay(1000)
            }
        }
    }

    return if (error == null) {
        kotlin.Result.success(Unit)
    } else {
        kotlin.Result.failure(error!!)
    }
}

/**
 * Same loop for resumeAllDownloads, with the same one-second spacing and count rules.
 */
suspend fun PlayerDownloadManager.resumeAllDownloadsSafely(
    inForeground: Boolean,
    retryCount: Int
): kotlin.Result<Unit> {

    var tries = 0
    var error: Throwable? = null
    var lastTry = false
    while (coroutineContext.isActive && !lastTry) {
        awaitResumeToApplication()

        try {
            resumeAllDownloads(inForeground)
            lastTry = true
        } catch (t: CancellationException) {
            // CancellationException не перехватываем, чтобы корутина отменилась.
            throw t
        } catch (t: Throwable) {
            if (retryCount <= 0 || tries >= retryCount) {
                error = t
                lastTry = true
            } else {
                tries++
                delay(1000)
            }
        }
    }

    // Failure wraps the exception from the last attempt only, which callers can read through
    // exceptionOrNull.
    return if (error == null) {
        kotlin.Result.success(Unit)
    } else {
        kotlin.Result.failure(error!!)
    }
}
