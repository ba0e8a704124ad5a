/*
 * Card view that loads one picture for a card item into its image view through the shared Coil
 * image loader. setData first tries to resolve the item's picture name as a drawable resource in
 * the app package. It then builds a cached request for the result and enqueues it. A global focus
 * listener is registered only while the view is attached to a window.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import feeditems.CardItem
import imageloading.ImageRequestListener
import ru.renritec.app.R
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrlSize

class SimpleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ -> }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onDetachedFromWindow() {
        // The listener is removed before super, so it never outlives the window attachment that
        // added it.
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        super.onDetachedFromWindow()
    }

    fun setData(item: CardItem) {
        val cardImage = findViewById<ImageView>(R.id.cscImage)
        item.resource().let { img ->
            val drawablePath: Any? = img.pictureUrl?.let {
                // If the resource lookup throws, the error is swallowed and the raw picture value
                // is used instead, which then reaches the string check below.
                val id: Int? = runCatching {
                    context.resources.getIdentifier(it, "drawable", context.packageName)
                }.getOrElse {
                    it.message
                    null
                }
                id ?: img.pictureUrl
            } ?: img.pictureUrl
            val size = ImageUrlSize.M
            val imageLoader = SingletonImageLoader.get(cardImage.context)
            val target = i9.a_2(cardImage)
            // Raw string urls are rejected; only ImageUrl or resource ids are loaded
            if (drawablePath is String) {
                throw IllegalStateException("String url'\u044b \u0437\u0430\u043f\u0440\u0435\u0449\u0435\u043d\u044b. \u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 ImageUrl. \u0418\u043b\u0438 \u043f\u0440\u0438\u043d\u0443\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e \u0440\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u0435 \u0438\u0445 \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440\u043e\u043c allowStringData = true")
            }
            // Only ImageUrl values get a size applied, M here; resource ids pass through
            // unchanged.
            val data = if (drawablePath is ImageUrl) drawablePath.withSize(size) else drawablePath
            // Memory and disk caching are both enabled, so binding the same card again can reuse
            // the loaded image.
            val request = ImageRequest.Builder(cardImage.context)
                .data(data)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(ImageRequestListener(4))
                .target(target)
                .build()
            imageLoader.enqueue(request)
        }
        // The scale type is set right after enqueue, so it is already in place when the
        // asynchronously loaded image reaches the target.
        cardImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
}
