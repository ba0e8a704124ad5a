/*
 * Builds one detailed search-suggestion row in code: a rounded thumbnail at the start, a vertical
 * column with the title over the description, a chevron button at the end and a 1dp separator
 * along the bottom. The init block creates the children against one shared ConstraintSet, in an
 * order where the icon exists before the chevron and the column connect to its id. onBind sets
 * both texts and then loads the thumbnail through Coil. The load is posted to the icon so that its
 * laid-out size can be handed to the blur transformation. Failed loads are reported to
 * ExceptionLogger unless the request had no data.
 */
package ru.renritec.app.ui.fragment.search.adapter.holder.suggest

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import blur.BlurBackgroundCoilTransformation
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonOtherContentType.Icon as ChevronIcon
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import coil3.request.transformations
import coil3.target.ImageViewTarget
import kotlin.jvm.internal.Intrinsics
import ru.renritec.app.ui.fragment.search.adapter.holder.SearchRowThemeColors
import ru.renritec.app.R
import ru.renritec.coil.extensions.CoilException
import ru.renritec.common.designsystem.main.view.button.AppButtonIcon
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion.Translation as PlaylistSuggestion
import ru.renritec.mutliplatform.shared.search.suggestions.DetailedSuggestion
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion
import ru.renritec.rutubecore.ui.view.RoundedCornersImageView

/**
 * The row is sized by its content: onAttachedToWindow keeps the height at WRAP_CONTENT, so the
 * thumbnail with its margins, or a taller text column, sets the row height.
 */
class SearchDetailedSuggestView
/**
 * Generates the one-, two- and three-argument constructors, so code can create the row from a
 * Context alone.
 */
@JvmOverloads
constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.RippleClickable
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var icon: RoundedCornersImageView
    private lateinit var title: TextView
    private lateinit var description: TextView

    // Order matters. The separator uses only the parent. The icon must exist before the chevron
    // and the column, which read icon.id. The chevron comes before the column that ends at it. The
    // title is added before the description, so it sits on top in the vertical LinearLayout.
    init {
        Intrinsics.checkNotNullParameter(context, "context")
        val constraint = ConstraintSet()
        buildSeparateView(context, constraint)
        icon = buildIconView(context, constraint)
        val nextButton = buildNextButtonView(context, constraint)
        val container = buildContainerView(context, constraint, nextButton)
        title = buildTitleView(container)
        description = buildDescriptionView(container)
    }

    private fun buildNextButtonView(context: Context, constraint: ConstraintSet): AppButtonIcon {
        return AppButtonIcon(context).apply {
            id = View.generateViewId()
            val spacing = (12 * context.resources.displayMetrics.density).toInt()

            constraint.clone(constraint)
            this@SearchDetailedSuggestView.addView(this)
            // Only the top is tied, to the thumbnail's top, so the chevron lines up with the
            // image's upper edge instead of being centred.
            constraint.connect(id, ConstraintSet.TOP, this@SearchDetailedSuggestView.icon.id, ConstraintSet.TOP)
            // 12dp from the parent end; with the column's 8dp gap, the text ends 8dp before the
            // chevron.
            constraint.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, spacing)
            constraint.applyTo(this@SearchDetailedSuggestView)

            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            setButtonSize(AppButtonSize.XS)
            setButtonStyle(AppButtonStyle.SECONDARY)
            setContent(ChevronIcon(R.drawable.ic_chevron_right))
        }
    }

    private fun buildContainerView(
        context: Context,
        constraint: ConstraintSet,
        next: View
    ): LinearLayout {
        return LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            val spacing = (8 * context.resources.displayMetrics.density).toInt()

            constraint.clone(constraint)
            this@SearchDetailedSuggestView.addView(this)
            // Tying both top and bottom to the parent, with a WRAP_CONTENT height, centres the
            // column vertically in the row.
            constraint.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraint.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // 8dp gaps to the thumbnail on one side and the chevron on the other bound the column
            // horizontally.
            constraint.connect(id, ConstraintSet.START, this@SearchDetailedSuggestView.icon.id, ConstraintSet.END, spacing)
            constraint.connect(id, ConstraintSet.END, next.id, ConstraintSet.START, spacing)
            // Width follows the start/end constraints
            constraint.constrainWidth(id, 0)
            constraint.applyTo(this@SearchDetailedSuggestView)

            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun buildDescriptionView(container: LinearLayout): TextView {
        return TextView(context).apply {
            id = View.generateViewId()

            setTextAppearance(R.style.SearchDetailedSuggest_Description)
            // addView without params gives the child LinearLayout.LayoutParams, which makes the
            // cast below valid.
            container.addView(this)

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The 4dp top margin set next separates the description from the title above it.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            (layoutParams as LinearLayout.LayoutParams)
                .setMargins(0, (4 * context.resources.displayMetrics.density).toInt(), 0, 0)
        }
    }

    private fun buildIconView(context: Context, constraint: ConstraintSet): RoundedCornersImageView {
        return RoundedCornersImageView(context, null).apply {
            id = View.generateViewId()
            val spacing = (12 * context.resources.displayMetrics.density).toInt()

            constraint.clone(constraint)
            addView(this)
            // 12dp margins on start, top and bottom. The 52dp thumbnail plus these margins gives
            // 76dp, the row height whenever the text column is shorter.
            constraint.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, spacing)
            constraint.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, spacing)
            constraint.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, spacing)
            constraint.applyTo(this@SearchDetailedSuggestView)
            // 92 by 52dp, e.g. 184 by 104px at density 2.0. The laid-out size that loadIcon later
            // passes to the blur transformation follows from these.
            layoutParams.width = (92 * context.resources.displayMetrics.density).toInt()
            layoutParams.height = (52 * context.resources.displayMetrics.density).toInt()
            setCornerRadius((8 * context.resources.displayMetrics.density).toInt())
            setRoundedCorners(15)
        }
    }

    private fun buildTitleView(container: LinearLayout): TextView {
        return TextView(context).apply {
            setTextAppearance(R.style.SearchDetailedSuggest_Title)
            container.addView(this)

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun buildSeparateView(context: Context, constraint: ConstraintSet): View {
        return View(context).apply {
            id = View.generateViewId()
            val spacing = (12 * context.resources.displayMetrics.density).toInt()

            constraint.clone(constraint)
            addView(this)
            // Inset 12dp at the start but reaching the parent end, along the bottom edge with no
            // top connection.
            constraint.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, spacing)
            constraint.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraint.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            // Width follows the start/end constraints
            constraint.constrainWidth(id, 0)
            constraint.applyTo(this@SearchDetailedSuggestView)

            // 1dp truncated to whole pixels, so density 2.75 gives 2px.
            layoutParams.height = (1 * context.resources.displayMetrics.density).toInt()
            setBackgroundColor(SearchRowThemeColors.colorAt(context, 83, false))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The height stays WRAP_CONTENT, so the row grows with a longer title or description,
        // unlike the fixed 56dp autocomplete row.
        layoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    // Texts are set at once; only the image load is deferred, through bindIcon.
    fun onBind(item: DetailedSuggestion) {
        title.text = item.title
        description.text = item.description
        bindIcon(item)
    }

    private fun bindIcon(item: DetailedSuggestion) {
        // Channels and playlists load unblurred; videos and shows load with shouldBlur true. A
        // null imageUrl is passed on as an empty string.
        when (item) {
            is SearchSuggestion.Channel,
            is PlaylistSuggestion -> showWideRoundedIcon(item.imageUrl ?: "", false)
            is SearchSuggestion.Video,
            is SearchSuggestion.Show -> showWideRoundedIcon(item.imageUrl ?: "", true)
        }
    }

    private fun showWideRoundedIcon(imageUrl: String, shouldBlur: Boolean) {
        // post queues the load behind pending UI work, so it runs after the icon has had the
        // chance to be measured and laid out. The blur transformation then gets the icon's real
        // width and height rather than the zeros of an unmeasured view.
        icon.post {
            loadIcon(this, imageUrl, shouldBlur)
        }
    }

    companion object {

        /**
         * Takes the row explicitly because the posted lambda passes it as this. It builds one Coil
         * request: the size S variant of the URL, memory and disk caching on, the blur
         * transformation sized to the icon, and the icon as target.
         */
        private fun loadIcon(view: SearchDetailedSuggestView, imageUrl: String, shouldBlur: Boolean) {
            val icon = view.icon
            val url = ImageUrl(imageUrl)
            val imageLoader = SingletonImageLoader.get(icon.context)
            val request = ImageRequest.Builder(icon.context)
                .data(url.withSize(RenritecImageSize.S))
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        // request.data is the value given to data() above, so the logged link is
                        // the sized one.
                        val message = "Coil request failed by link: ${request.data}"
                        // A missing URL is not reported as a failure
                        if (result.throwable !is NullRequestDataException) {
                            ExceptionLogger.recordException(CoilException(message, result.throwable))
                        }
                    }
                })
                .transformations(
                    BlurBackgroundCoilTransformation(view.context, view.icon.width, view.icon.height, shouldBlur)
                )
                .target(ImageViewTarget(icon))
                .build()
            // enqueue returns at once; the image reaches the ImageView through the target, and a
            // failure reaches the listener above.
            imageLoader.enqueue(request)
        }
    }
}
