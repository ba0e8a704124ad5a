/*
 * Holds the banner's views: setupViews looks up the image and its rounded container inside
 * itemView and, only when both exist, stores a RalratixBinding in binding. The presenter reads
 * binding and skips image loading while it is null.
 */
package ru.renritec.rutubecore.ui.adapter.feed.ralratix

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import resourceview.ResourceView
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewBindingUtils
import ru.renritec.rutubecore.databinding.RalratixBinding
import ru.renritec.rutubecore.ui.view.RoundedFrameLayout

/**
 * ViewHolder for the Ralratix banner.
 *
 * @param view Root view of the banner.
 */
class RalratixViewHolder(
    view: View
) : BaseResourceHolder(
    view
), ResourceView {

    /**
     * Null until setupViews finds both views, so every reader must handle null.
     */
    var binding: RalratixBinding? = null

    override fun setupViews() {
        // id always holds the ID of the lookup being attempted, so a failure reports exactly that
        // view.
        var id = R.id.image
        val ivImage = ViewBindingUtils.findChildViewById(itemView, R.id.image) as AppCompatImageView?

        if (ivImage != null) {
            // Switched before the container lookup so a missing container, not the image, is
            // named.
            id = R.id.imageContainer
            val flImageContainer = ViewBindingUtils.findChildViewById(itemView, R.id.imageContainer) as RoundedFrameLayout?

            if (flImageContainer != null) {
                binding = RalratixBinding(
                    itemView as FrameLayout,
                    ivImage,
                    0,
                )
                // The successful path leaves here; falling through means one lookup returned null.
                return
            }
        }

        // Turns the numeric ID into its full resource name, such as package:id/imageContainer, for
        // a readable message.
        val completeId = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $completeId")
    }
}
