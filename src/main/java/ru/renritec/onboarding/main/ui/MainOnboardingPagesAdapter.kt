// The onboarding pages' adapter, written from its caller MainOnboardingFragment (its view pager shows the config's pages).
package ru.renritec.onboarding.main.ui

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import ru.renritec.onboarding.main.ui.preload.onboardingImageFor
import ru.renritec.rutubeonboarding.main.manager.base.OnboardingInfoConfig

/**
 * One page a screen: the page's image (the one the preloader fetched for this screen), its title, description and
 * button, the tablet texts from a 600dp smallest width, in the page's colours. A button press gives its page's position.
 */
internal class MainOnboardingPagesAdapter(
    private val pages: List<OnboardingInfoConfig>,
    private val onButtonClick: (position: Int) -> Unit,
) : RecyclerView.Adapter<MainOnboardingPagesAdapter.PageHolder>() {

    class PageHolder(
        val page: LinearLayout,
        val image: ImageView,
        val title: TextView,
        val description: TextView,
        val button: Button,
    ) : RecyclerView.ViewHolder(page)

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val context = parent.context
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        val holder = PageHolder(page, ImageView(context), TextView(context), TextView(context), Button(context))
        page.addView(holder.image, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        listOf(holder.title, holder.description, holder.button).forEach { page.addView(it, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        holder.button.setOnClickListener { holder.bindingAdapterPosition.takeIf { it >= 0 }?.let(onButtonClick) }
        return holder
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position]
        val configuration = holder.page.resources.configuration
        val tablet = configuration.smallestScreenWidthDp >= 600
        holder.title.text = (if (tablet) page.titleTextTablet else null) ?: page.titleText
        holder.description.text = (if (tablet) page.descriptionTextTablet else null) ?: page.descriptionText
        holder.button.text = page.btnText
        color(page.bgColor)?.let(holder.page::setBackgroundColor)
        color(page.titleColor)?.let(holder.title::setTextColor)
        color(page.descriptionColor)?.let(holder.description::setTextColor)
        color(page.btnColor)?.let(holder.button::setBackgroundColor)
        color(page.btnTextColor)?.let(holder.button::setTextColor)
        holder.image.load(onboardingImageFor(page, configuration))
    }

    /** A colour such as "#RRGGBB"; none when absent or unreadable. */
    private fun color(value: String?): Int? = value?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
