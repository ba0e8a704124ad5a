// The shared Coil request setup of the feed card holders, written from its callers CardViewHolder and CardFilmViewHolder.
package imagesetup

import coil3.request.ImageRequest
import coil3.request.crossfade

/**
 * The card images fade in; the caller adds its own caches, corners, placeholder and target.
 */
fun ImageRequest.Builder.defaultRequestSetup(): ImageRequest.Builder = crossfade(true)
