/*
 * General Android helpers: process-wide id generation, background work delivered on the main
 * thread, text sharing through a chooser, process-name lookup, view geometry, per-app intent
 * copies, null guards and app-type flags read from the application config.
 */
@file:JvmName("UtilsKt")

package ru.renritec.rutubecore.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.RtApp

/**
 * The start value is the clock truncated to Int and negated, so ids differ between launches;
 * AtomicInteger keeps increments distinct across threads.
 */
private var LastId = AtomicInteger(-System.currentTimeMillis().toInt())

fun NewId(): Int = LastId.incrementAndGet()

@SuppressLint("CheckResult")
fun <T: Any?> doInBackground(task: () -> T, handler: (T?) -> Unit, scheduler: Scheduler = Schedulers.computation()) {
    // The task runs on the given scheduler (computation by default) and the handler runs on the
    // main thread; an error also calls the handler with null, so a failure looks the same as a
    // null result, and the subscription is not kept.
    Single
        .fromCallable(task)
        .subscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer { handler(it) }, Consumer { handler(null) })
}

fun share(context: Context, text: String) {
    val sharingIntent = Intent(Intent.ACTION_SEND)
    sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
    sharingIntent.type = "text/plain"
    startActivity(context, Intent.createChooser(sharingIntent, "Share using?"))
}

private fun startActivity(context: Context, intent: Intent) {
    // Flags are added to the caller's intent itself.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    when (context) {
        is Activity -> {
        }
        // Starting from a non-Activity context requires a new task
        else -> {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
    // Any failure to start, such as no matching activity, is swallowed.
    try {
        context.startActivity(intent)
    } catch (ex: Exception) {
        // ignore
    }
}

fun getProcessName(pid: Int, context: Context): String {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningApps = manager.runningAppProcesses ?: return ""
    var processName = ""
    // The loop does not break, so the last matching entry wins, and "" is returned when none
    // match.
    for (processInfo in runningApps) {
        if (processInfo.pid == pid) {
            processName = processInfo.processName
        }
    }
    return processName
}

/**
 * Возвращает позицию view в окне
 * @param view view
 * @return Rect с позицией и размерами
 */
fun rectOfView(view: View): Rect {
    val array = IntArray(2)
    view.getLocationInWindow(array)

    // Coordinates are window-relative; right and bottom are left plus width and top plus height.
    return Rect(array[0], array[1], array[0] + view.width, array[1] + view.height)
}

fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)

/**
 * Возвращает список копий intent, по одной для каждого приложения, которое может его обработать
 * @param context контекст
 * @param intent исходный intent
 * @return список intent-ов с заданным пакетом
 */
fun addIntentsToList(context: Context, intent: Intent): List<Intent> {
    return mutableListOf<Intent>().apply {
        // Each resolved activity adds one copy built with Intent(intent), so the original is
        // unchanged and an app with two matching activities yields two intents for the same
        // package.
        context.packageManager.queryIntentActivities(intent, 0).forEach { resInfo ->
            val packageName = resInfo.activityInfo.packageName
            val targetIntent = Intent(intent)
            targetIntent.setPackage(packageName)
            add(targetIntent)
        }
    }
}

inline fun <T: Any, R: Any> letAllNotNull(variable: Array<T?>, block: () -> R?): R? {
    // Because forEach is inline, this return leaves letAllNotNull at the first null without
    // running block; an empty array runs block.
    variable.forEach {
        if (it == null) {
            return null
        }
    }
    return block()
}

/**
 * Substring checks: an appType containing both words, such as "KIDS_TV", makes both functions
 * true.
 */
fun isKidsApp(): Boolean = RtApp.component.appConfig.appType.contains("KIDS")
fun isTvApp(): Boolean = RtApp.component.appConfig.appType.contains("TV")
