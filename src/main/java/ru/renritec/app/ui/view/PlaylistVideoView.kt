/*
 * Fills one playlist cell from a PlaylistVideoItem and keeps its watched-progress indicator up to
 * date. setData resets the cell, then fills the title, the duration or material label, the
 * hits-and-date row, the age label and a Coil thumbnail. For non-Renritec material it then
 * subscribes this view to the shared VideoProgressManager. The manager reads videoId and
 * videoDuration from the stored current values and reports back through videoProgressChanged. The
 * subscription is dropped at the start of every setData and on detach. Focus changes mark the
 * wrapper as selected, slide the progress bar and switch the title font.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import coil3.request.NullRequestDataException
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.target.ImageViewTarget

import ru.renritec.app.utils.extensions.getDateInMillis
import ru.renritec.app.utils.formatTimestampToAgo

import androidx.core.content.res.ResourcesCompat

import kotlin.properties.ReadOnlyProperty

import ru.renritec.multiplatform.shared.video.utils.hitsToStringTv

import unnamed.ImageUrls

import playlist.PlaylistVideoItem

import ru.renritec.app.R
import ru.renritec.app.databinding.CellPlaylistVideoBinding
import ru.renritec.coil.extensions.CoilException
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger as CrashReporter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize as ImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressListener
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.player.mediasession.multiple.getAppKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class PlaylistVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    VideoProgressListener,
    KoinComponent {

    // In edit mode the binding is created right away, otherwise through the view binding delegate
    private val bindingDelegate: ReadOnlyProperty<ViewGroup, CellPlaylistVideoBinding> = if (isInEditMode) {
        // isInEditMode is true only inside layout preview tools; there the binding is created once
        // during construction and the same instance is returned on every read.
        val editModeBinding = CellPlaylistVideoBinding.bind(this)
        ReadOnlyProperty { _, _ -> editModeBinding }
    } else {
        viewBinding(CellPlaylistVideoBinding::bind)
    }
    private val binding: CellPlaylistVideoBinding by bindingDelegate

    /**
     * Both stay null until the first setData; until then the listener getters report "" and 0.
     */
    private var currentVideoId: String? = null
    private var currentVideoDuration: Int? = null

    /**
     * Runs on every focus change; the same hasFocus value drives the wrapper selection, the
     * progress bar offset and the title font, so the three always match.
     */
    private val focusListener = View.OnFocusChangeListener { _, hasFocus ->
        binding.cpvWrapper.isSelected = hasFocus
        moveProgress(hasFocus)
        setupTitleTextStyle(hasFocus)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The focus listener is set on attach and cleared on detach, so only a view in a window
        // reacts to focus.
        onFocusChangeListener = focusListener
    }

    override fun onDetachedFromWindow() {
        onFocusChangeListener = null
        // Unsubscribing here keeps a detached cell from getting progress callbacks that would
        // touch its binding.
        videoProgressManager.removeListener(this)
        super.onDetachedFromWindow()
    }

    fun setData(item: PlaylistVideoItem) {
        with(binding) {
            // Unsubscribes before the stored ID and duration change; the cell subscribes again at
            // the end of this method, and only for non-Renritec material.
            videoProgressManager.removeListener(this@PlaylistVideoView)

            currentVideoId = item.getUniqueId()
            currentVideoDuration = item.video.duration

            // Clears state left by a previous item: the bar stays hidden until
            // videoProgressChanged shows it, and the wrapper scale offset goes back to 0.
            cpvVideoProgress.isVisible = false
            cpvWrapper.setScaleOffset(0f)

            val isRenritecMaterial = item.video.isRenritecMaterial
            cpvRenritecMaterialLabel.isVisible = isRenritecMaterial
            cpvTime.isVisible = !isRenritecMaterial

            if (!isRenritecMaterial) {
                // A missing duration is shown as secToTime(0), which is "00:00".
                cpvTime.text = secToTime(item.video.duration ?: 0)
            }

            val hitsCount = item.video.hits?.let { hitsToStringTv(it) }
            // A publication time that yields no date in millis gives a null date, so only hits can
            // fill the row.
            val createdDate = item.video.publicationTs.getDateInMillis()?.let { formatTimestampToAgo(it, context) }
            // The row appears only for non-Renritec material with hits, a date or both. The icon
            // follows hits alone.
            if (!isRenritecMaterial && (hitsCount != null || createdDate != null)) {
                cpvHitsDate.isVisible = true
                setupHitsAndDateIcon(hitsCount)
                setupHitsAndDateText(hitsCount, createdDate)
            } else {
                cpvHitsDate.isVisible = false
            }

            val ageParentalLevel = item.video.getPgRatingLabelText()
            cpvAgeLabel.isVisible = ageParentalLevel != null
            cpvAgeLabel.text = ageParentalLevel

            // A missing thumbnail object passes null here; a blank result is turned into null
            // request data below.
            val thumbnailUrl = ImageUrls.withSizeParam(item.video.thumbnailImageUrl?.url, false)
            val imageSize = ImageSize.M
            val imageLoader = SingletonImageLoader.get(cpvPreviewImage.context)
            val imageTarget = ImageViewTarget(cpvPreviewImage)
            // A blank link is loaded as no data
            val imageData = thumbnailUrl?.takeIf { it.isNotBlank() }?.let { ImageUrl.from(it) }
            val requestBuilder = ImageRequest.Builder(cpvPreviewImage.context)
            requestBuilder.data(imageData)
            // Both memory and disk caches are on, so a recycled cell showing the same link can be
            // filled without another download.
            requestBuilder.memoryCachePolicy(CachePolicy.ENABLED)
            requestBuilder.diskCachePolicy(CachePolicy.ENABLED)
            requestBuilder.listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {}

                override fun onCancel(request: ImageRequest) {}

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    val message = "Coil request failed by link: ${request.data}"
                    // Missing or blank links end as NullRequestDataException and are not reported;
                    // every other failure goes to the crash reporter with the requested link.
                    if (result.throwable !is NullRequestDataException) {
                        CrashReporter.recordException(CoilException(message, result.throwable))
                    }
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
            })
            requestBuilder.target(imageTarget)
            // The request runs asynchronously; on success ImageViewTarget puts the image into
            // cpvPreviewImage.
            imageLoader.enqueue(requestBuilder.build())

            cpvTitle.text = item.video.title

            // Renritec material never subscribes, so its progress bar stays hidden after the reset
            // above.
            if (!isRenritecMaterial) {
                videoProgressManager.addListener(this@PlaylistVideoView)
            }
        }
    }

    private fun setupHitsAndDateIcon(hitsCount: String?) {
        // A resource ID of 0 means no drawable, so the icon appears only when hits exist.
        binding.cpvHitsDate.setCompoundDrawablesWithIntrinsicBounds((hitsCount?.let { R.drawable.ic_hits }) ?: 0, 0, 0, 0)
    }

    private fun setupHitsAndDateText(hitsCount: String?, timeAgo: String?) {
        binding.cpvHitsDate.text =
            if (hitsCount != null && timeAgo != null) "$hitsCount  •  $timeAgo" else hitsCount ?: timeAgo
    }

    /**
     * On focus the progress bar moves by ANIMATION_TRANSLATION (through px) over 120 ms. Losing
     * focus moves it back to 0.
     */
    private fun moveProgress(isMove: Boolean) {
        // ANIMATION_TRANSLATION is 4, so a focused cell moves the bar 4.px downward; losing focus
        // animates it back to 0.
        val animationTranslation = if (isMove) {
            ANIMATION_TRANSLATION
        } else {
            0
        }
        val progressTranslation = animationTranslation.px
        binding.cpvVideoProgress.animate()
            .setDuration(ANIMATION_DURATION)
            .translationY(progressTranslation.toFloat())
            .start()
    }

    private fun setupTitleTextStyle(hasFocus: Boolean) {
        // Focused cells use the semibold font and unfocused cells the regular one; the font is
        // looked up again on every focus change.
        binding.cpvTitle.typeface = ResourcesCompat.getFont(
            context,
            if (hasFocus) {
                R.font.inter_semibold
            } else {
                R.font.inter_regular
            }
        )
    }

    override val videoId: String
        get() = currentVideoId ?: ""

    override val videoDuration: Int
        get() = currentVideoDuration ?: 0

    override fun getKoin(): Koin {
        return getAppKoin()
    }

    /**
     * Resolved lazily from the root Koin scope on first use, which is the first setData or detach;
     * the same manager is then kept for the life of the view.
     */
    val videoProgressManager: VideoProgressManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get(VideoProgressManager::class, null, null)
    }

    override fun videoProgressChanged(seenPart: Float?) {
        // A null value means no known progress, so the bar is hidden.
        if (seenPart == null) {
            binding.cpvVideoProgress.isVisible = false
        } else {
            // Values of 95 or more show the viewed label and leave the bar as it is.
            if (seenPart >= 95f) {
                binding.cpvViewedLabel.isVisible = true
            } else {
                // A zero delay still posts the update to the view's message queue, so it runs
                // after the current work and not inside the callback.
                binding.cpvVideoProgress.postDelayed(
                    {
                        try {
                            with(binding.cpvVideoProgress) {
                                isVisible = true
                                // The value is scaled by 100 and truncated, so 0.456 becomes 45.
                                setProgress((seenPart * 100).toInt())
                            }
                        } catch (e: Exception) {
                            // ignored
                        }
                    },
                    0
                )
            }
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 120L
        private const val ANIMATION_TRANSLATION = 4
    }
}
