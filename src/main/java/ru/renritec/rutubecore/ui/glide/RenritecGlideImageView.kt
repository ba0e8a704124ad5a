/*
 * Loads a URL into this view through Glide, either circle-cropped or center-cropped with rounded
 * corners, and uses a matching placeholder drawable both while loading and on error. Both public
 * loaders go through loadImageInternal. That method builds the sized URL and applies the default
 * transform, then the shape options. It also attaches a retry callback that calls itself with one
 * fewer attempt, and a listener keyed by the URL.
 */
package ru.renritec.rutubecore.ui.glide

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.shape.MaterialShapeDrawable
import imageloading.ImageLoadListeners
import imageurl.build
import ru.renritec.core.utils.LazyFactory
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.rutubeapi.network.utils.toPx
import ru.renritec.rutubecore.ui.rtpicasso.ImageTransforms
import ru.renritec.rutubecore.utils.AttrResolver
import ru.renritec.rutubecore.utils.withRetry

/**
 * Реализация ImageView под Glide
 */
@SuppressLint("CheckResult")
class RenritecGlideImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs, 0) {

    /**
     * Created once from this view; every load below reuses it.
     */
    private val requestManager: RequestManager = Glide.with(this)

    /**
     * One radius serves both the rounded crop and the rounded placeholder, so their corners match.
     */
    private val cornerRadius = 10.toPx()

    private val circlePlaceholder: GradientDrawable by LazyFactory.create {
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(placeholderColor)
        }
    }
    private val roundedPlaceholder: MaterialShapeDrawable by LazyFactory.create {
        MaterialShapeDrawable().apply {
            fillColor = ColorStateList.valueOf(placeholderColor)
            setCornerSize(cornerRadius.toFloat())
        }
    }

    /**
     * Falls back to transparent when the resolver returns null; both placeholders are filled with
     * this color.
     */
    @ColorInt
    private var placeholderColor: Int = AttrResolver.resolve(2130968906, context) ?: Color.TRANSPARENT

    fun loadDefaultImage(url: String?) {
        return loadImageInternal(url, RenritecImageSize.M, 3) {
            circleOptions(this)
        }
    }

    /**
     * The builders returned by transform and error are discarded, and the calls are relied on to
     * change the passed builder; the class-level CheckResult suppression covers this.
     */
    private fun circleOptions(requests: RequestBuilder<Drawable>) {
        requests.transform(CircleCrop())
        requests.error(circlePlaceholder).placeholder(circlePlaceholder)
    }

    fun loadRoundedImage(url: String?) {
        return loadImageInternal(url, RenritecImageSize.M, 3) {
            roundedOptions(this)
        }
    }

    private fun roundedOptions(requests: RequestBuilder<Drawable>) {
        requests.transform(CenterCrop(), RoundedCorners(cornerRadius))
        requests.error(roundedPlaceholder).placeholder(roundedPlaceholder)
    }

    private fun loadImageInternal(
        url: String?,
        imageSize: RenritecImageSize,
        retryCount: Int,
        createOptionsMapper: RequestBuilder<Drawable>.() -> Unit
    ) {
        // Ends the chain: the loaders start at 3 and each retry passes one less, so at most three
        // loads (3, 2, 1) run before 0 returns here.
        if (retryCount == 0)
            return
        // A null url becomes an empty string, so a request is still issued with the listener and
        // placeholders.
        val imageUrl = url?.build(imageSize) ?: ""
        requestManager
            .load(imageUrl)
            .transform(ImageTransforms.DEFAULT)
            .apply(createOptionsMapper)
            .let { requestBuilder ->
                requestBuilder.withRetry {
                    // The retry repeats the whole setup with the same URL, size and options.
                    loadImageInternal(
                        url = url,
                        imageSize = imageSize,
                        retryCount = retryCount - 1,
                        createOptionsMapper = createOptionsMapper
                    )
                }
            }
            .addListener(ImageLoadListeners.create(imageUrl))
            .into(this)
    }
}
