/*
 * Decides whether to ask the user to rate the app and shows the prompt. maybeRateApp goes on only
 * while the persisted choice is NOT_OFFERED. availableReasonsFromFirebase then parses a JSON
 * config from the feature provider and checks the trigger reason, entry count and days since
 * install. It shows either the Play in-app review flow or a custom star dialog. After either
 * prompt, setChoice stores RATED in Prefs and in memory, so later calls return at once, even after
 * a restart.
 */
package ru.renritec.rutubecore.manager.rate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.google.gson.Gson

import java.util.Locale

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.featuretoggle.core.CoreFeatureProvider
import ru.renritec.rutubecore.manager.prefs.Prefs
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.SerializableRect
import ru.renritec.rutubecore.ui.fragment.dialogs.rate.RateDialog
import ru.renritec.rutubecore.ui.fragment.dialogs.rate.RateDialogListener
import ru.renritec.rutubecore.utils.rectOfView

class RateManager constructor(
    private val prefs: Prefs,
    private val mainAppAnalyticsManager: IAnalyticsManager,
    private val coreFeatureProvider: CoreFeatureProvider
) {
    /**
     * Reason for the latest prompt; the custom dialog's completion analytics reads it.
     */
    private var lastShowReason: RateReason? = null
    /**
     * Starts from the saved choice. With nothing saved, it is NOT_OFFERED with a zero timestamp,
     * which lets the first eligible call prompt.
     */
    private var choice: RateChoice = prefs.loadRateChoice() ?: RateChoice(RateStatus.NOT_OFFERED, 0)

    fun maybeRateApp(activity: FragmentActivity, reason: RateReason) {
        val choice = choice

        // Any status other than NOT_OFFERED, such as the RATED set after a prompt, ends here.
        when (choice.status) {
            RateStatus.NOT_OFFERED -> availableReasonsFromFirebase(reason, activity)
            else -> return
        }
    }


    /**
     * Извлекает доступные причины показа диалоговых окон из Firebase конфигурации и вызывает соответствующий диалог.
     */
    private fun availableReasonsFromFirebase(reason: RateReason, activity: FragmentActivity) {

        val string = coreFeatureProvider.androidAppSuggestRate
        // An empty config string means no prompt is ever shown.
        if (string.isEmpty()) {
            return
        }

        try {
            // Malformed JSON throws and is caught below; JSON that parses to null also ends
            // without a prompt.
            val config: SuggestRateConfig = Gson().fromJson(string, SuggestRateConfig::class.java) ?: return
            // Entries are upper-cased with Locale.ENGLISH and nulls are dropped, so they compare
            // against enum names; for example "undefined" matches RateReason.UNDEFINED.
            val action = config.action?.mapNotNull { it?.uppercase(Locale.ENGLISH) }.orEmpty()
            if (action.contains(reason.name)) {
                val appFirstStartTs = getInstallTs(activity)
                val currentTs = System.currentTimeMillis()
                // Days become milliseconds: minimum_days 3 gives 3 * 86400 * 1000 = 259,200,000. A
                // missing value means no wait.
                val minDaysMillis = (config.minimumDays ?: 0) * 86400 * 1000L
                val type = config.type
                val countsEntries = prefs.loadCountsEntries()
                // A missing minimum_enter counts as 0, so the entry-count check then passes.
                val minimumEnter = config.minimumEnter ?: 0

                // Both limits must hold. With minimum_enter 5 and minimum_days 3, four saved
                // entries or an install two days old still gives no prompt.
                if (countsEntries >= minimumEnter && currentTs - appFirstStartTs >= minDaysMillis) {
                    lastShowReason = reason
                    // A type other than default or custom, or no type, shows nothing and keeps
                    // NOT_OFFERED, so a later call may try again.
                    when (type) {
                        "default" -> {
                            showDefaultRateDialog(activity)
                            mainAppAnalyticsManager.sendEvent(
                                AEvent(
                                    "AppSuggestRateCall",
                                    null,
                                    mapOf("type" to type, "reason" to reason.name)
                                )
                            )
                            // The choice becomes RATED as soon as the review flow is requested,
                            // whether or not the user leaves a review.
                            setChoice(RateChoice(RateStatus.RATED, System.currentTimeMillis()))
                        }

                        "custom" -> {
                            showCustomRateDialog(activity)
                            mainAppAnalyticsManager.sendEvent(
                                AEvent(
                                    "AppSuggestRateCall",
                                    null,
                                    mapOf("type" to type, "reason" to reason.name)
                                )
                            )
                            setChoice(RateChoice(RateStatus.RATED, System.currentTimeMillis()))
                        }

                        else -> return
                    }
                }
            }
        } catch (e: Exception) {
            // Errors, including a failed package lookup, are only printed. If one comes before
            // setChoice, the choice stays NOT_OFFERED and the next call retries.
            e.printStackTrace()
        }

    }

    private fun getInstallTs(context: Context): Long {
        // Install time is in milliseconds since the epoch, like currentTimeMillis, so the two can
        // be subtracted.
        return context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    }

    /**
     * Открывает страницу приложения в Google Play Store.
     */
    private fun openMarket(context: Context) {
        try {
            // Tries the Play Store app through the market scheme first.
            val uri = Uri.parse("market://details?id=" + context.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY
                        or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                    )
                )
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    private fun setChoice(value: RateChoice) {
        // Writes to Prefs before updating memory, so the stored choice survives restarts.
        prefs.saveRateChoice(value)
        choice = value
    }

    private fun showCustomRateDialog(activity: FragmentActivity) {
        // Without a window or content view no dialog appears, yet the caller still marks the
        // choice RATED.
        val view = activity.window?.findViewById<View>(android.R.id.content) ?: return
        val rect = view.rectOfView()
        // The click origin is the center of the content view, and the whole rect is passed along
        // with it.
        val clickInfo = ClickInfo(rect.centerX(), rect.centerY(), SerializableRect(rect))
        val dialog = RateDialog.createWithParams(clickInfo)
        dialog.listener = object: RateDialogListener {
            override fun onApply(stars: Int) {
                when (stars) {
                    // Only a five-star rating opens the store page; other values do nothing here.
                    5 -> openMarket(activity)
                }
            }

            override fun onFinish(stars: Int, comment: String) {
                val action = when (stars) {
                    5 -> "forward"
                    else -> "close"
                }
                // The action mirrors onApply: forward for five stars, close otherwise. The reason
                // falls back to UNDEFINED if none was recorded.
                mainAppAnalyticsManager.sendEvent(
                    AEvent(
                        "AppSuggestRateComplete",
                        null,
                        mapOf(
                            "type" to "custom",
                            "reason" to (lastShowReason ?: RateReason.UNDEFINED).name,
                            "stars" to stars.toString(),
                            "text" to comment,
                            "action" to action
                        )
                    )
                )
            }


        }
        dialog.show(activity)
    }

    private fun showDefaultRateDialog(activity: FragmentActivity) {
        val manager = ReviewManagerFactory.create(activity)
        // The request is asynchronous. The review launches only if it succeeds, and a failed
        // request is ignored.
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo> ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {  }
            }
        }
    }
}
