/*
 * Shows an error or restriction panel over the player, filled from ErrorViewData by setData: a
 * title, a subtitle, up to two buttons, a logo, info texts and a blurred background. When the data
 * has no title but has a future publication date, a CountDownTimer rewrites the title every 100 ms
 * with the time left, then calls the reach-date listener. A button click reports the button text
 * and the current title to the analytics listener before calling the player-controls listener or a
 * custom callback. Most binding access is wrapped so exceptions are sent to Crashlytics instead of
 * crashing the player.
 */
package ru.renritec.app.ui.view.player

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import coil3.load
import coil3.request.transformations

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import ru.renritec.app.R
import ru.renritec.app.databinding.ViewPlayerErrorBinding
import ru.renritec.app.ui.model.ErrorViewData
import ru.renritec.app.ui.view.px
import ru.renritec.common.showcase.utils.JUtils
import ru.renritec.app.utils.extensions.millisToHourMinSec
import ru.renritec.coil.transformations.blur.BlurTransformation
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.ViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.tv.feature.legacyplayer.helper.formatTillDate
import ru.renritec.tv.feature.legacyplayer.ui.view.playercontrols.IPlayerControlsListener

class PlayerErrorView : ConstraintLayout {

    /**
     * In edit mode this binds at once to this view; at runtime the lookup is deferred until first
     * access, which happens only after the layout has been inflated.
     */
    private val bindingDelegate: ViewBindingProperty<ViewGroup, ViewPlayerErrorBinding>

    /**
     * At most one countdown is active; showTimer replaces it, and it is cancelled on detach or
     * when the date is reached.
     */
    private var timer: CountDownTimer? = null
    /**
     * Formats the start time that updateTimedError appends as day-month-year followed by
     * hours:minutes, in the default locale.
     */
    private val startSdf: SimpleDateFormat

    private var listener: IPlayerControlsListener? = null

    private var reachFuturePublicationDateListener: (() -> Unit)? = null

    private var analyticsListener: ((String, String) -> Unit)? = null


    /**
     * Only the negative button's click handler sets this, and each attach clears it, so it
     * reflects the current showing.
     */
    var negativeButtonClicked: Boolean = false
        private set


    private val binding: ViewPlayerErrorBinding
        get() = bindingDelegate.getValue(this, ::binding)

    constructor(context: Context) : super(context) {
        bindingDelegate = if (isInEditMode) {
            EagerViewBindingProperty(ViewPlayerErrorBinding.bind(this))
        } else {
            LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup -> ViewPlayerErrorBinding.bind(viewGroup) }
        }

        // Inflation must come before inflateExtraStep, because the lazy binding looks up the child
        // views the first time it is used.
        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_player_error, this)
        }
        clipChildren = false
        inflateExtraStep()
        startSdf = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
    }

    /**
     * Runs the same steps in the same order as the one-argument constructor; the three
     * constructors must stay in step.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bindingDelegate = if (isInEditMode) {
            EagerViewBindingProperty(ViewPlayerErrorBinding.bind(this))
        } else {
            LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup -> ViewPlayerErrorBinding.bind(viewGroup) }
        }

        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_player_error, this)
        }
        clipChildren = false
        inflateExtraStep()
        startSdf = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        bindingDelegate = if (isInEditMode) {
            EagerViewBindingProperty(ViewPlayerErrorBinding.bind(this))
        } else {
            LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup -> ViewPlayerErrorBinding.bind(viewGroup) }
        }

        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_player_error, this)
        }
        clipChildren = false
        inflateExtraStep()
        startSdf = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        negativeButtonClicked = false
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops ticks from writing into a detached view and keeps the reach-date
        // listener from firing later.
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Sets the default positive handler, which sends analytics and then notifies the
     * player-controls listener; the two setErrorButton…Listener methods replace this handler.
     */
    private fun inflateExtraStep() {
        try {
            binding.vpePositiveButton.setOnClickListener {
                sendAnalyticsRestrictionEvent(
                    buttonText = binding.vpePositiveButton.text.toString(),
                    restrictionText = binding.vpeTitle.text.toString()
                )
                listener?.onErrorButtonClick()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun setData(data: ErrorViewData): Unit = with(binding) {
        try {
            // A non-blank title always wins and starts no timer; a blank title with a date shows
            // the countdown; a blank title with no date hides the title.
            if (data.title.isNullOrBlank()) {
                if (data.futurePublicationDate != null) {
                    vpeTitle.isVisible = true
                    showTimer(data.futurePublicationDate)
                } else {
                    vpeTitle.isVisible = false
                }
            } else {
                vpeTitle.isVisible = true
                vpeTitle.text = data.title
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        try {
            // The text is assigned even when the subtitle is hidden, so a null subtitle clears the
            // old text.
            vpeSubtitle.isVisible = data.subtitle.isNullOrBlank().not()
            vpeSubtitle.text = data.subtitle
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        try {
            vpePositiveButton.isVisible = hasPositiveButton(data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Adds a 20 dp right margin to the negative button only when the positive button is shown
        // beside it.
        try {
            if (vpePositiveButton.isVisible) {
                vpeNegativeButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    rightMargin = JUtils.dpToPx(20)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // A null text keeps the button's previous label.
        data.positiveButtonText?.let { vpePositiveButton.text = it }

        // The positive button gets focus only when there is no negative button; if negative text
        // is set, focus moves to the negative button below, so it wins.
        if (!hasNegativeButton(data)) {
            try {
                vpePositiveButton.requestFocus()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        try {
            vpeNegativeButton.isVisible = hasNegativeButton(data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }


        data.negativeButtonText?.let {
            vpeNegativeButton.text = it
            vpeNegativeButton.requestFocus()
        }
        // The icon value is turned into a drawable resource id with toInt(); the padding is set
        // only when a drawable was found.
        val negativeIcon = data.negativeButtonIcon?.let { ContextCompat.getDrawable(context, it.toInt()) }
        if (negativeIcon != null) {
            vpeNegativeButton.compoundDrawablePadding = 10.px(context)
        }
        // This runs even with no icon, so a null drawable clears any left icon from an earlier
        // setData.
        vpeNegativeButton.setCompoundDrawablesWithIntrinsicBounds(
            negativeIcon,
            null,
            null,
            null
        )

        // The logo is loaded through Coil and kept whole inside its bounds.
        data.imageRes?.let {
            vpeLogo.load(it)
            vpeLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        // Blank or null info texts leave whatever text was shown before.
        data.infoTitle?.takeIf { it.isNotBlank() }?.let {
            vpeInfoTitle.text = it
        }
        data.infoSubtitle?.takeIf { it.isNotBlank() }?.let {
            vpeInfoSubtitle.text = it
        }

        data.backgroundUrl?.let {
            setExtraUrl(it)
        }
    }

    /**
     * True when the text is non-blank or any icon is set; for example, text "  " with a null icon
     * gives false.
     */
    private fun hasPositiveButton(data: ErrorViewData) =
        !data.positiveButtonText.isNullOrBlank() || data.positiveButtonIcon?.let { true } ?: false

    private fun hasNegativeButton(data: ErrorViewData) =
        !data.negativeButtonText.isNullOrBlank() || data.negativeButtonIcon?.let { true } ?: false

    internal fun setPlayerControlsListener(listener: IPlayerControlsListener?) {
        this.listener = listener
    }

    /**
     * This replaces the default handler, so positive clicks no longer send analytics or reach the
     * player-controls listener.
     */
    @Deprecated("no need")
    fun setErrorButtonClickListener(listener: (View) -> Unit) {
        binding.vpePositiveButton.setOnClickListener(listener)
    }

    /**
     * This also drops the default analytics call; with a null onClick, the button does nothing
     * when clicked.
     */
    fun setErrorButtonCustomClickListener(onClick: (() -> Unit)?) {
        binding.vpePositiveButton.setOnClickListener {
            onClick?.invoke()
        }
    }

    /**
     * Analytics is sent first, then the flag is set, so the callback can already read
     * negativeButtonClicked as true.
     */
    fun setNegativeErrorButtonCustomClickListener(onClick: (() -> Unit)?) {
        binding.vpeNegativeButton.setOnClickListener {
            sendAnalyticsRestrictionEvent(
                buttonText = binding.vpeNegativeButton.text.toString(),
                restrictionText = binding.vpeTitle.text.toString()
            )
            negativeButtonClicked = true
            onClick?.invoke()
        }
    }

    fun setOnReachFuturePublicationDateListener(listener: (() -> Unit)?) {
        reachFuturePublicationDateListener = listener
    }

    fun setAnalyticsRestrictionListener(listener: ((String, String) -> Unit)) {
        this.analyticsListener = listener
    }

    /**
     * Builds a two-line title: with isStart, the second line is millis as an absolute start time;
     * otherwise it comes from formatTillDate. A formatting failure is only logged, and the title
     * is still shown.
     */
    fun updateTimedError(title: String, millis: Long, isStart: Boolean) {
        val sb = StringBuilder(title.trim())
        if (isStart) {
            try {
                val futureCounter = Calendar.getInstance(TimeZone.getDefault())
                futureCounter.timeInMillis = millis
                sb.append("\n${startSdf.format(futureCounter.time)}")
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        } else {
            sb.append("\n${formatTillDate(millis)}")
        }
        // Because this title is never blank, setData starts no countdown here.
        setData(
            ErrorViewData(
                title = sb.toString()
            )
        )
    }

    /**
     * For example, if futureDate is 10,000 ms ahead, the timer runs for 13,000 ms and ticks every
     * 100 ms; if the date has already passed, the listener fires at once and no timer is created.
     */
    private fun showTimer(futureDate: Long) {
        val currentDate = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
        if (currentDate >= futureDate) {
            reachFuturePublicationDate()
            return
        }
        // the countdown runs 3 seconds past the publication date
        val difference = futureDate - currentDate + 3000

        // The previous timer is cancelled first, so repeated setData calls do not leave two
        // countdowns writing the title.
        timer?.cancel()
        timer = object : CountDownTimer(difference, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // The three parts from millisToHourMinSec are joined with " : " and used as they
                // are.
                val millisUnit = millisUntilFinished.millisToHourMinSec()
                val text: String = "${millisUnit.first} : ${millisUnit.second} : ${millisUnit.third}"
                try {
                    binding.vpeTitle.text = text
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

            }

            override fun onFinish() {
                reachFuturePublicationDate()
            }
        }
        timer?.start()
    }

    /**
     * This is reached both from showTimer and from onFinish; in onFinish, cancelling the timer
     * that has just finished is harmless.
     */
    private fun reachFuturePublicationDate() {
        timer?.cancel()
        reachFuturePublicationDateListener?.invoke()
    }

    fun setExtraUrl(extraUrl: String?) {
        // The background is cropped to fill the view and blurred by BlurTransformation when Coil
        // loads it.
        binding.vpeBackground.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.vpeBackground.load(extraUrl) {
            transformations(BlurTransformation(binding.vpeBackground.context, 25, 5))
        }
    }

    fun setVisibilityState(visible: Boolean) {
        this.isVisible = visible
    }

    /**
     * Returns "" when the text is null or reading it throws, so callers always get a string.
     */
    val title: String
        get() {
            return try {
                binding.vpeTitle.text?.toString() ?: ""
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ""
            }
        }

    private fun sendAnalyticsRestrictionEvent(buttonText: String, restrictionText: String) {
        analyticsListener?.invoke(buttonText, restrictionText)
    }

    companion object {
        /**
         * This tag is used only by the log call in updateTimedError.
         */
        private val TAG: String by lazy { PlayerErrorView::class.java.simpleName }
    }
}
