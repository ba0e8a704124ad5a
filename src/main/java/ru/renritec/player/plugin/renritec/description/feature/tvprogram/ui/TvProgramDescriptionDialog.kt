/*
 * A universal dialog, hidden in picture-in-picture, that shows a TV program's description. Its
 * header and content both render one TvProgramDescriptionState, which TvProgramStateFactory builds
 * from this fragment on first use. After the view is created, the dismiss requests derived from
 * the shared NavigationRouter and that state close the dialog. The companion packs a program's
 * title, start, stop and description into string arguments under the ARG_ keys.
 */
package ru.renritec.player.plugin.renritec.description.feature.tvprogram.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import navigationevents.dismissRequests
import ru.renritec.common.navigation.NavigationEventSink
import ru.renritec.common.navigation.NavigationRouter
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.shared.video.tvprograms.domain.model.TvProgramItem
import ru.renritec.player.pip.HiddenInPictureInPicture as PictureInPictureHost
import tvprogramstate.TvProgramDescriptionState

/**
 * Диалог с описанием телепередачи
 */
class TvProgramDescriptionDialog : MainUniversalDialogFragment(), PictureInPictureHost {
    /**
     * The router's shared instance is read once, when the fragment is constructed, and is later
     * handed to dismissRequests together with the state.
     */
    private val navigator: NavigationEventSink = NavigationRouter.instance
    /**
     * LazyThreadSafetyMode.NONE builds the state on first access without locking, so that first
     * access must come from a single thread.
     */
    private val state: TvProgramDescriptionState by lazy(LazyThreadSafetyMode.NONE) { TvProgramStateFactory(this) }

    override val header: @Composable (() -> Unit) = {
        TvProgramDescriptionHeader(state)
    }

    override val content: @Composable (() -> Unit) = {
        TvProgramDescriptionContent(state)
    }

    override val displayStrategyResolver: UniversalDialogDisplayStrategyResolver get() = UniversalDialogDisplayStrategyResolver.DEFAULT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every value the dismissRequests flow emits closes the dialog. Because it is collected in
        // lifecycleScope, collection ends with the fragment.
        dismissRequests(navigator, state).collectIn(lifecycleScope) { dismiss() }
    }

    // Mended: the feature's program click opens the dialog through newInstance, which hands the program on in the arguments.
    companion object {
        /**
         * The keys are internal so that code in this module can read the arguments back under the
         * same names.
         */
        internal const val ARG_TITLE = "title"
        internal const val ARG_START = "start"
        internal const val ARG_STOP = "stop"
        internal const val ARG_DESCRIPTION = "description"

        fun newInstance(program: TvProgramItem, position: Int) = TvProgramDescriptionDialog().apply {
            // Only four string fields go into the arguments, not the TvProgramItem itself, so the
            // item type does not have to be Parcelable or Serializable.
            arguments = Bundle().apply {
                putString(ARG_TITLE, program.title)
                putString(ARG_START, program.start)
                putString(ARG_STOP, program.stop)
                putString(ARG_DESCRIPTION, program.description)
            }
        }
    }
}
