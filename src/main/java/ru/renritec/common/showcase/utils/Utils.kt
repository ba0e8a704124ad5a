/*
 * Small Android helpers for generating ids, sharing text, starting activities without crashing,
 * measuring views, checking the tablet resource flag, splitting an intent into per-app copies and
 * guarding a block on non-null values.
 */
package ru.renritec.common.showcase.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts from the negated low 32 bits of the clock, so its sign depends on when the app starts.
 */
val LastId =
    AtomicInteger(-System.currentTimeMillis().toInt()) // подумать как лучше делать id, чтобы можно было использовать рядом с обычным

/**
 * incrementAndGet is atomic, so concurrent callers get different values until the counter wraps.
 */
fun NewId() = LastId.incrementAndGet()

fun share(context: Context, text: String) {
    val sharingIntent = Intent(Intent.ACTION_SEND)
    sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
    sharingIntent.type = "text/plain"

    val sharingIntentChoice = Intent.createChooser(sharingIntent, "Share using?");
    startActivity(context, sharingIntentChoice)
}

fun startActivity(context: Context, intent: Intent) {
    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP
        or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
    )
    // A context that is not an Activity has no task to start into, so NEW_TASK is added.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        // Errors are swallowed, so the caller gets no sign that nothing started.
        context.startActivity(intent)
    } catch (e: Exception) {
        // ошибки запуска активити игнорируются
    }
}

fun rectOfView(view: View): Rect {
    val coordinates = IntArray(2)
    // These are window coordinates, so width 100 and height 50 at (10, 20) give Rect(10, 20, 110,
    // 70).
    view.getLocationInWindow(coordinates)
    val l = coordinates[0]
    val t = coordinates[1]
    val r = l + view.width
    val b = t + view.height
    return Rect(l, t, r, b)
}

fun isTablet(context: Context) = context.resources.getBoolean(R.bool.isTablet)


@Suppress("DEPRECATION")
fun addIntentsToList(context: Context, intent: Intent): List<Intent> {
    val preferredIntentsWithValue: MutableList<Intent> = ArrayList()
    val resInfo = context.packageManager.queryIntentActivities(intent, 0)
    for (resolveInfo in resInfo) {
        val packageName = resolveInfo.activityInfo.packageName
        // One copy for each resolved activity, pinned to its package; an app with several matching
        // activities gives repeated packages, and no match gives an empty list.
        val newIntent = Intent(intent)
        newIntent.setPackage(packageName)
        preferredIntentsWithValue.add(newIntent)
    }
    return preferredIntentsWithValue
}

inline fun <T : Any, R : Any> letAllNotNull(vararg variable: T?, block: () -> R): R? {
    // The block takes no arguments and runs only when every argument is non-null; with no
    // arguments at all it always runs.
    return if (variable.none { item -> item == null })
        block()
    else {
        null
    }
}
