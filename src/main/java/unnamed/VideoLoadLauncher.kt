/*
 * Calls uo8.Q with the value xzf.a gives for the view model, two nulls, a VideoIdLoader for this
 * view model and video id, and 3.
 */
package unnamed

class VideoLoadLauncher(
    private val viewModel: ContentViewModel,
    private val videoId: String
) {

    suspend operator fun invoke() {
        uo8.Q(
            xzf.a(this.viewModel),
            null,
            null,
            VideoIdLoader(this.viewModel, this.videoId),
            3
        )
    }
}
