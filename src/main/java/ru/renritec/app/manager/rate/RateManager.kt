/*
 * Decides when to offer a rating dialog and records the user's answer. maybeRateApp first checks
 * the caller's reason against a semicolon-separated remote config list. It then checks the stored
 * RateChoise: a prompt never offered waits two days after install, a LATER answer waits 180 days,
 * and RATED or NEVER stop there. showRateDialog shows RateDialog, and its listener turns each
 * close into a RATED or LATER choice. It also sends a RateApplication analytics event tagged with
 * the last reason and opens the store for five stars. setChoise keeps the choice both in memory
 * and in Prefs.
 */
package ru.renritec.app.manager.rate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.SerializableRect
import ru.renritec.app.ui.fragment.dialogs.rate.RateDialog
import ru.renritec.app.ui.fragment.dialogs.rate.RateDialogListener
import ru.renritec.common.showcase.utils.rectOfView

class RateManager(
    private val prefs: Prefs,
    private val analyticsManager: AnalyticsManager,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) {

    companion object {
        /**
         * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000, which fits in Int before the
         * conversion to Long.
         */
        private const val DAY: Long = (1000 * 60 * 60 * 24).toLong()
    }

    /**
     * Reason of the latest maybeRateApp call that passed the config filter, kept even if no dialog
     * followed; both analytics events report it.
     */
    private var lastShowReason: RateReason? = null
    /**
     * Starts from the saved answer, or NOT_OFFERED with time 0 on a first run, so the first prompt
     * is timed from install instead.
     */
    private var choise: RateChoise = prefs.loadRateChoise() ?: RateChoise(RateStatus.NOT_OFFERED, 0)

    /**
     * The only writer of choise; it persists first, then updates the in-memory copy that
     * maybeRateApp reads.
     */
    private fun setChoise(value: RateChoise) {
        prefs.saveRateChoise(value)
        choise = value
    }

    /**Возможно покажем диалог для оценки приложения на Google Play

    Условия показа:
    1) Указываешь Reason в параметрах - эта причина должна быть указана в Firbase в параметре ANDROID_RATING_CASES
    2) Не было ответов "Оценить" и "Позже" (прошло 6 месяцев от ответа "Позже")
    3) Для первого показа прошло два дня с момента установки приложения
    */
    fun maybeRateApp(activity: FragmentActivity, reason: RateReason) {
        // A reason missing from the remote list, or an empty list, ends the call here without
        // touching lastShowReason.
        if (availableReasonsFromFirebase().contains(reason)) {
            lastShowReason = reason
            when (choise.status) {
                // A RATED or NEVER answer ends prompting for good.
                RateStatus.RATED -> {
                }
                RateStatus.NEVER -> {
                }
                RateStatus.NOT_OFFERED -> {
                    // Example: an install 49 hours ago gives 49 × 3,600,000 ms, which is at least
                    // 2 × 86,400,000, so the dialog shows; at 47 hours it does not.
                    if (System.currentTimeMillis() - getInstallTs(activity) >= 2 * DAY) {
                        showRateDialog(activity)
                    }
                }
                RateStatus.LATER -> {
                    // 6 * 30 days is 180 days counted from when LATER was saved; the Int 180 times
                    // the Long DAY gives a Long.
                    if (System.currentTimeMillis() - choise.imestamp >= 6 * 30 * DAY) {
                        showRateDialog(activity)
                    }
                }
            }
        }
    }

    private fun openMarket(context: Context) {
        try {
            // The market scheme opens the store app directly; if no activity handles it, the inner
            // catch falls back to the web store page.
            val uri = Uri.parse("market://details?id=" + context.packageName)
            val goMarket = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
            goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                context.startActivity(goMarket)
            } catch (e: ActivityNotFoundException) {

                val uri: Uri =
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                val goBrowser = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(goBrowser)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getInstallTs(context: Context): Long {
        // firstInstallTime is in epoch milliseconds, the same scale as System.currentTimeMillis in
        // maybeRateApp.
        return context.packageManager.getPackageInfo(
            context.packageName,
            0
        ).firstInstallTime
    }

    private fun showRateDialog(activity: FragmentActivity) {
        // Without a window or content view the dialog is skipped and no choice is saved, so a
        // later call can try again.
        val window = activity.window ?: return
        val content = window.findViewById<View>(android.R.id.content) ?: return
        val rect: Rect =
            rectOfView(
                content
            )
        // The content view's rectangle and its centre point are handed to the dialog as its
        // ClickInfo.
        val clickInfo =
            ClickInfo(
                rect.centerX(),
                rect.centerY(),
                SerializableRect(rect)
            )
        RateDialog.createWithParams(clickInfo).apply {
            listener = object : RateDialogListener {
                // The dialog reports every close through onFinish, with 0 stars when nothing was
                // rated: a rating reaches onRate, a close without one onCancel.
                override fun onFinish(stars: Int, comment: String) {
                    if (stars > 0) onRate(stars, comment) else onCancel(stars, comment)
                }

                // The market button; onFinish follows with the same stars and opens the store.
                override fun onApply(stars: Int) = Unit

                // Saves LATER, so the next prompt waits 180 days; onFinish passes stars as 0 here.
                fun onCancel(stars: Int?, comment: String) {
                    analyticsManager.sendEvent(
                        AEvent(
                            "RateApplication",
                            parameters = mapOf(
                                "choise" to "Canceled",
                                "stars" to "$stars",
                                "text" to comment,
                                "reason" to (lastShowReason?.name ?: RateReason.UNDEFINED.name)
                            )
                        )
                    )
                    setChoise(
                        RateChoise(
                            RateStatus.LATER,
                            System.currentTimeMillis()
                        )
                    )
                }

                // Any positive star count is saved as RATED, which stops all later prompts.
                fun onRate(stars: Int, comment: String) {
                    setChoise(
                        RateChoise(
                            RateStatus.RATED,
                            System.currentTimeMillis()
                        )
                    )
                    analyticsManager.sendEvent(
                        AEvent(
                            "RateApplication",
                            parameters = mapOf(
                                "choise" to "Now",
                                "stars" to "$stars",
                                "text" to comment,
                                "reason" to (lastShowReason?.name ?: RateReason.UNDEFINED.name)
                            )
                        )
                    )
                    // Example: 4 stars saves RATED and logs the event but stays in the app; only 5
                    // opens the store.
                    if (stars == 5) {
                        openMarket(activity)
                    }
                }

            }
        }
            .show(activity.supportFragmentManager, null)
    }

    private fun availableReasonsFromFirebase(): List<RateReason> {
        // Splits the remote string on ';' and trims each part, keeping only names of RateReason
        // entries; a part that names no entry, such as a typo, makes valueOf throw and is dropped.
        return firebaseRemoteConfig.getValue("ANDROID_RATING_CASES")?.asString()
            ?.split(";")?.mapNotNull {
            try {
                RateReason.valueOf(it.trim())
            } catch (e: Exception) {
                null
            }
        } ?: emptyList()
    }
}
