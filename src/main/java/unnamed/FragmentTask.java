/*
 * Back-press callback that dispatches on a type byte to a screen-specific handler, casting the
 * stored target to the class that handler needs. The two-argument constructor registers the
 * callback enabled, and the three-argument one disabled. Types 0, 4 and 5 close the full-screen
 * fragment through the Router fetched from Koin; type 0 first dispatches a result. Type 2 pops the
 * navigation stack, type 3 hands the callback to a function, and every other value handles the
 * search screen.
 */
package unnamed;

import ru.renritec.app.MainActivity;
import ru.renritec.app.ui.fragment.channeldescription.ChannelDescriptionFragment;
import ru.renritec.app.ui.fragment.exit.ExitFragment;
import ru.renritec.app.ui.fragment.exit.ExitViewModel;
import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment;
import ru.renritec.feedbackform.tv.presentation.fragment.ReportSuccessFragment;
import kotlin.reflect.KProperty;

public final class FragmentTask extends androidx.activity.OnBackPressedCallback {
    /**
     * Cast only inside handleOnBackPressed, so a target of the wrong class for its type fails
     * there with ClassCastException, not at construction.
     */
    public final Object target;
    public final byte type;

    public FragmentTask(Object handler, byte func) {
        super(true);
        this.type = func;
        this.target = handler;
    }

    /**
     * Starts disabled through super(false), unlike the two-argument constructor.
     */
    public FragmentTask(byte type, Object callback, boolean z) {
        super(false);
        this.type = type;
        this.target = callback;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity activity;
        switch (this.type) {
            case 0:
                ChannelDescriptionFragment channelDescriptionFragment = (ChannelDescriptionFragment) this.target;
                ChannelDescriptionFragment.Companion companion = ChannelDescriptionFragment.Companion;
                // The result carries true and the REQUEST_TAG argument; requireArguments throws if
                // the fragment has no arguments, and the result is dispatched before the Router
                // closes the fragment.
                ru.renritec.app.ui.fragment.channeldescription.ChannelDescriptionScreenResult result = new ru.renritec.app.ui.fragment.channeldescription.ChannelDescriptionScreenResult(true, channelDescriptionFragment.requireArguments().getString("REQUEST_TAG"));
                ((ru.renritec.common.navigation.ScreenResultDispatcher) org.koin.java.KoinJavaComponent.get(ru.renritec.common.navigation.ScreenResultDispatcher.class)).dispatchResult(result);
                ((ru.renritec.app.ui.Router) org.koin.java.KoinJavaComponent.get(ru.renritec.app.ui.Router.class)).closeFullScreenFragment();
                return;
            case 1:
                ExitFragment exitFragment = (ExitFragment) this.target;
                // Exit handling is left entirely to the fragment's view model.
                ExitViewModel viewModel = exitFragment.getViewModel();
                viewModel.onBackPressed();
                return;
            case 2:
                // The navigation controller's own back callback (the left-out navigation holder copies
                // androidx's NavController): pop the current destination.
                ((androidx.navigation.NavController) this.target).popBackStack();
                return;
            case 3:
                ((kotlin.jvm.functions.Function1) this.target).invoke(this);
                return;
            case 4:
                ReportFormFragment reportFormFragment = (ReportFormFragment) this.target;
                // Only when hosted by MainActivity; the back goes to the app's Router (through Koin).
                activity = reportFormFragment.getActivity() instanceof MainActivity ? (MainActivity) reportFormFragment.getActivity() : null;
                if (activity != null) {
                    ((ru.renritec.app.ui.Router) org.koin.java.KoinJavaComponent.get(ru.renritec.app.ui.Router.class)).closeFullScreenFragment();
                    return;
                }
                return;
            case 5:
                ReportSuccessFragment reportSuccessFragment = (ReportSuccessFragment) this.target;
                // Only when hosted by MainActivity; the back goes to the app's Router (through Koin).
                activity = reportSuccessFragment.getActivity() instanceof MainActivity ? (MainActivity) reportSuccessFragment.getActivity() : null;
                if (activity != null) {
                    ((ru.renritec.app.ui.Router) org.koin.java.KoinJavaComponent.get(ru.renritec.app.ui.Router.class)).closeFullScreenFragment();
                    return;
                }
                return;
            // Any type value not matched above, negatives included, is treated as a
            // SearchFragment.
            default:
                SearchFragment fragment = (SearchFragment) this.target;
                // In voice mode, back stops recognition, tracks the stop and leaves voice mode;
                // otherwise it only hides the error, and in neither case does it leave the screen.
                if (fragment.isVoiceMode()) {
                    fragment.getSpeechRecognizer().dispatchAction(ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenAction.StopRecognitionService.INSTANCE);
                    SearchViewModel3 searchViewModel = fragment.getViewModel();
                    // Action 5 tracks the voice-search stop click.
                    searchViewModel.launchTask(new SearchAnalyticsAction(searchViewModel, (byte) 5));
                    fragment.setVoiceMode(false);
                } else {
                    fragment.hideError();
                }
                return;
        }
    }
}
