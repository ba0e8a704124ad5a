/*
 * Binds a film card in a feed to its views through the FilmCardView callbacks. setupViews must run
 * first: it looks up the image, title, age and genre views. Until then every setter does nothing,
 * because the fields are nullable and reached only through safe calls. The image loads
 * asynchronously through Coil with 10dp rounded corners and a theme-coloured placeholder. Load
 * failures other than missing data are sent to CrashReporter.
 */
package ru.renritec.app.ui.adapter.feed.card

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil3.imageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import coil3.target.ImageViewTarget
import com.google.android.material.shape.MaterialShapeDrawable
import dimens.dp
import filmcard.FilmCardView
import imagerequest.setCornerRadius
import imagerequest.setPlaceholder
import imagesetup.defaultRequestSetup
import ru.renritec.app.R
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.coil.extensions.CoilException
import ru.renritec.multiplatform.core.crashlytics.CrashReporter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import ru.renritec.app.utils.ThemeAttributes

internal class CardFilmViewHolder(view: View) : BaseResourceHolder(view), FilmCardView {

    private var image: ImageView? = null
    private var title: TextView? = null
    private var age: TextView? = null
    private var genresTV: TextView? = null


    /**
     * Builds a fresh drawable for each request. The fill comes from the theme attribute and falls
     * back to transparent when the attribute cannot be resolved, and the 10dp corners match the
     * image's corner radius.
     */
    private fun createPlaceholder(): MaterialShapeDrawable =
        MaterialShapeDrawable().apply {
            fillColor = ColorStateList.valueOf(
                ThemeAttributes.resolveAttr(itemView.context, R.attr.color100to700) ?: Color.TRANSPARENT
            )
            setCornerSize(dp(10f))
        }

    override fun setAgeInfo(ageInfo: String) {
        age?.apply {
            // An empty string hides the age badge; the text is still assigned either way.
            visibility =
                if (ageInfo.isNotEmpty()) View.VISIBLE
                else View.GONE
            text = ageInfo
        }
    }

    override fun setImageUrl(url: String?) {
        image?.scaleType = ImageView.ScaleType.CENTER_CROP

        image?.let {
            val imageLoader = it.context.imageLoader
            val coilTarget = ImageViewTarget(it)
            imageLoader.enqueue(
                ImageRequest.Builder(it.context)
                    .data(url?.takeIf { url -> url.isNotBlank() }?.let { url -> ImageUrl.from(url) })
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .listener(object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            val errorMessage = "Coil request failed by link: ${request.data}"
                            // пустые данные запроса не считаются ошибкой
                            if (result.throwable !is NullRequestDataException) {
                                CrashReporter.logException(CoilException(errorMessage, result.throwable))
                            }
                        }
                    })
                    .defaultRequestSetup()
                    .setCornerRadius(dp(10f))
                    .setPlaceholder(createPlaceholder())
                    .target(coilTarget)
                    .build()
            )
        }
    }

    override fun setInfo(
        type: Int?,
        videoCount: Long,
        genres: List<String>?
    ) {
        // Null and empty lists both hide the genre line. Its previous text is left in place rather
        // than cleared, which matters when the holder is reused for another item.
        val genresVisible = !genres.isNullOrEmpty()
        val visibilityType = if (genresVisible)
            View.VISIBLE else View.GONE

        genresTV?.visibility = visibilityType

        if (genresVisible) {
            // joinToString separates with ", " by default, so the genres Drama and Comedy show as
            // "Drama, Comedy".
            genresTV?.text = genres?.joinToString()
        }
    }


    override fun setImageHeight(height: Int) {
    }

    override fun setTitle(str: String) {
        this.title?.text = str
    }

    override fun setupViews() {
        image = itemView.findViewById(R.id.ccImage)
        title = itemView.findViewById(R.id.ccTitle)
        age = itemView.findViewById(R.id.ccAge)
        genresTV = itemView.findViewById(R.id.ccGenres)
    }
}
