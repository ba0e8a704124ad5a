/*
 * Shows a minimal BaseBottomSheetPopup subclass in a FragmentActivity, collects its view model's
 * configurationState, and sends two configuration changes to the activity. A smallest width of 360
 * dp in landscape must give isTablet false and isLandscapeMode true. A smallest width of 720 dp in
 * portrait must give isTablet true and isLandscapeMode false. The collected list must equal
 * exactly these two states.
 */
package ru.renritec.common.universaldialog.main

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A bottom-sheet popup as the paid-subscription popups declare theirs (their files are left out). */
class PlainBottomSheetPopup : BaseBottomSheetPopup() {
    /**
     * viewModels() creates the view model lazily in the fragment's scope, so it first exists when
     * the test reads it after show.
     */
    override val viewModel: BaseBottomSheetPopupViewModel by viewModels()
    override val header: @Composable () -> Unit = {}
    override val content: @Composable () -> Unit = {}
}

/**
 * A shown bottom-sheet popup passes each configuration change the activity gets to its view model, which tells its
 * content whether the screen is a tablet's and in landscape.
 */
@RunWith(RobolectricTestRunner::class)
class BaseBottomSheetPopupViewModelTest {

    @Test
    fun configurationChangesReachTheContentState() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popup = PlainBottomSheetPopup()
        popup.show(activity.supportFragmentManager, "popup")
        ShadowLooper.idleMainLooper()
        val states = mutableListOf<BaseBottomSheetPopupViewModel.ConfigurationState>()
        // The Unconfined dispatcher starts the collection at once on the calling thread, so it is
        // collecting before the first configuration change.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { popup.viewModel.configurationState.collect { states += it } }

        // Copies the current configuration and changes only orientation and smallest width, so the
        // other fields stay as they are.
        activity.onConfigurationChanged(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE; smallestScreenWidthDp = 360
        })
        ShadowLooper.idleMainLooper()
        activity.onConfigurationChanged(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_PORTRAIT; smallestScreenWidthDp = 720
        })
        ShadowLooper.idleMainLooper()

        assertEquals(
            listOf(
                BaseBottomSheetPopupViewModel.ConfigurationState(isTablet = false, isLandscapeMode = true),
                BaseBottomSheetPopupViewModel.ConfigurationState(isTablet = true, isLandscapeMode = false),
            ),
            states,
        )
        // Ends the collection, which otherwise has no scope that would stop it.
        collector.cancel()
    }
}
