/*
 * Packs many unrelated zero-argument actions into one NoArgAction. The kind byte picks a branch of
 * invoke, which casts target to the type that branch expects. The branch then returns a value
 * derived from target, returns target unchanged, or performs a side effect and returns Unit. Kinds
 * 14, 15 and 23 search a player's plugin list for the first plugin of one type, and 14 and 15 go
 * on to open a settings submenu from it. Any kind outside 0 to 28 runs the MainActivity branch. A
 * kind and target that do not match fail with a ClassCastException when invoke runs, not when the
 * object is built.
 */
package unnamed;

import ru.renritec.mainbottomsheet.submenu.Submenu;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.ralveto.sdk.presentationlayer.GidLoginButton;
import ru.ralveto.sdk.presentationlayer.GidRedirectActivity;
import ru.renritec.app.MainActivity;
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment;
import ru.renritec.common.designsystem.gallery.presentation.fragment.GalleryComponentsFragment;
import org.koin.core.parameter.ParametersHolder;
import kotlin.reflect.KProperty;
import androidx.compose.ui.text.input.TextInputSession;

public final class ActionDispatcher2 implements NoArgAction {
    /**
     * Selects the branch of invoke; values 0 to 28 each have their own case and every other value
     * falls to the default MainActivity branch.
     */
    public final byte kind;
    /**
     * Held as Object and cast per branch, so its runtime type must be the one the chosen kind
     * casts to.
     */
    public final Object target;

    /**
     * Takes target before kind; both fields are final, so an instance runs the same branch on
     * every invoke.
     */
    public ActionDispatcher2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        EventBinder eventBinder = null;
        QualityPlugin plugin = null;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        boolean flag = false;
        Object target = this.target;
        switch (kind) {
            // Emits DISMISS on the screen's event channel, then reports completion with Unit.
            case 0:
                ((ActionScreen) target).events.emit(ScreenEvent.DISMISS);
                return unit;
            case 1:
                return ((androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider) target).data();
            case 2:
                // Wraps the screen arguments as the single parameter of a new ParametersHolder,
                // with null as its second argument.
                return new ParametersHolder(ArrayUtils.toList(new Object[]{(ScreenArguments) target}), null);
            case 3:
                // Reads the autoplay settings entry from storage, passing an empty list as the
                // second argument, and returns what read returns.
                return ((AutoplaySettingsSource) target).storage.read("AUTOPLAY_SETTINGS_NAME", EmptyList.INSTANCE);
            case 4:
                // Returns the target itself, so a fixed value can be handed out through the
                // NoArgAction interface.
                return (FormattedText) target;
            case 5:
                return (FloatRect) target;
            case 6:
                // Builds a rectangle at offset 0 from the node size after swapComponents has been
                // applied to it.
                return AndroidUtils.toRect(0L, CoreUtils.swapComponents(BufferUtil.nodeOf((SuspendingLayoutModifier) target).size));
            case 7:
                // True in every load state except LOADING.
                return ((SizeStyleSettings) target).loadState != LoadState.LOADING;
            case 8:
                // True for every item type except LABEL_DESCRIPTION.
                return ((CheckboxGroupPreviewModel) target).checkboxGroupItemType != CheckboxGroupItemType.LABEL_DESCRIPTION;
            case 9:
                // A null onClick is skipped, but TRUE is returned in both cases, so the click
                // always counts as handled.
                NoArgAction action = ((ClickableElement) target).onClick;
                if (action != null) {
                    action.invoke();
                }
                return Boolean.TRUE;
            case 10:
                return ((TextLayoutHolder) target).layout();
            case 11:
                // New offset state for the given orientation, starting at 0.
                return new OffsetState((Orientation2) target, 0.0F);
            case 12:
                // Passes the debug panel's compose state as the sole injection parameter.
                return new ParametersHolder(ArrayUtils.toList(new Object[]{((DebugPanelFragment) target).composeState}), null);
            // Closes the context menu and returns Unit.
            case 13:
                ((ContextMenuState2) target).close();
                return unit;
            case 14:
                {
                    // A null player state skips the plugin lookup and leaves result null, so no
                    // menu opens and Unit is returned.
                    PlayerState playerState = (PlayerState) ((MainNavigator2) ((ActionButtonQuality) target).state).playerComponent().player.stateFlow.getValue();
                    if (playerState != null) {
                        // Looks up the first attached plugin of the wanted type
                        Iterator iterator = playerState.plugins.items.iterator();
                        Object candidate;
                        do {
                            if (!iterator.hasNext()) { candidate = null; break; }
                            candidate = iterator.next();
                        } while (!((PlayerAwareComponent) candidate instanceof QualityPlugin));
                        // When the iterator runs out, candidate is null, and null fails
                        // instanceof, so plugin becomes null as well.
                        plugin = (QualityPlugin) (!(candidate instanceof QualityPlugin) ? null : candidate);
                        if (plugin != null) {
                            result = plugin;
                        } else {
                            MultiAdapter.throwIllegalStateMessage(CommonUtils2.concatClassName(QualityPlugin.class, " plugin not attached to the player"));
                            return result;
                        }
                    }
                    if (result != null) {
                        SettingsMenu scheduler = plugin.menu;
                        // Snapshot of the quality options available at this moment.
                        ArrayList list = ((QualityOptions) plugin.optionsSource.getValue()).list();
                        // With no options, nothing is launched or shown.
                        if (!list.isEmpty()) {
                            // Starts the selection task in the plugin's scope before the submenu
                            // is submitted; the SelectionCallback around the plugin's selection
                            // handler uses variant 0 here, while the speed branch uses variant 1.
                            scheduler.launchTask(plugin.scope, true, new ReferenceInvoker(2, new SelectionCallback(plugin.selectionHandler(), (byte) 0), AppHelpers.class, "suspendConversion0", "openQualitySelector$suspendConversion0(Lkotlin/jvm/functions/Function1;Ljava/io/Serializable;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 1));
                            // The submenu takes its title from a string resource and lists the
                            // options gathered above.
                            scheduler.submit(new Submenu(plugin.context.getString(2131953020), null, false, list, null, true));
                        }
                    }
                    result = unit;
                    return result;
                }
            case 15:
                {
                    // Same flow as the quality branch, but it looks for an EventBinder and reads
                    // speed options from its flow.
                    PlayerState playerState = (PlayerState) ((MainNavigator2) ((ActionButtonSpeed) target).state).playerComponent().player.stateFlow.getValue();
                    if (playerState != null) {
                        // Looks up the first attached plugin of the wanted type
                        Iterator iterator = playerState.plugins.items.iterator();
                        Object candidate;
                        do {
                            if (!iterator.hasNext()) { candidate = null; break; }
                            candidate = iterator.next();
                        } while (!((PlayerAwareComponent) candidate instanceof EventBinder));
                        // As in the quality branch, an exhausted search yields null here.
                        eventBinder = (EventBinder) (!(candidate instanceof EventBinder) ? null : candidate);
                        if (eventBinder != null) {
                            result = eventBinder;
                        } else {
                            MultiAdapter.throwIllegalStateMessage(HashUtils.concatClassName(EventBinder.class, " plugin not attached to the player"));
                            return result;
                        }
                    }
                    if (result != null) {
                        SettingsMenu scheduler = eventBinder.menu;
                        // Speed options are produced by invoking the current SpeedOptions value.
                        List list = ((SpeedOptions) eventBinder.flow.getValue()).invoke();
                        if (!list.isEmpty()) {
                            // Launches the selection task before submitting the speed submenu,
                            // using callback variant 1 and invoker variant 2.
                            scheduler.launchTask(eventBinder.scope, true, new ReferenceInvoker(2, new SelectionCallback(eventBinder.selectionHandler(), (byte) 1), AppHelpers.class, "suspendConversion0", "openSpeedSelector$suspendConversion0(Lkotlin/jvm/functions/Function1;Ljava/io/Serializable;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 2));
                            scheduler.submit(new Submenu(eventBinder.source.getString(2131953021), null, false, list, null, true));
                        }
                    }
                    result = unit;
                    return result;
                }
            case 16:
                // Marks the dialog's button as clicked and reports the click to analytics.
                DialogRenderer dialog = (DialogRenderer) target;
                // Shared state flow that records whether the button has been clicked.
                kotlinx.coroutines.flow.MutableStateFlow state = dialog.model.clicked;
                Object current;
                // Retries until the flag is switched to true
                do {
                    Object value;
                    current = value = state.getValue();
                    ((Boolean) value).getClass();
                } while (!state.compareAndSet(current, Boolean.TRUE));
                String text;
                // The event is sent on every invoke, even if the flag was already true; a null
                // button text is sent as "".
                dialog.analytics.send(new ClickButtonEvent((text = dialog.buttonText) == null ? "" : text));
                return unit;
            case 17:
                ScreenDensity density = ((DensityHolder) target).density();
                DimensionSpec defaults = DimensionDefaults.DEFAULT;
                // Converts 400 dp to pixels with the holder's current density.
                return density.dpToPx(400.0F);
            case 18:
                return (File) target;
            case 19:
                GalleryComponentsFragment fragment = (GalleryComponentsFragment) target;
                // Parses the DEVICE_TYPE and THEME arguments with each type's valueOf, in that
                // order, which is also the order of the parameters.
                return new ParametersHolder(ArrayUtils.toList(new Object[]{ScreenType2.valueOf(fragment.getArgument("DEVICE_TYPE")), AppTheme.valueOf(fragment.getArgument("THEME"))}), null);
            case 20:
                GalleryUiState uiState = (GalleryUiState) target;
                // Creates the state holder in the view-model scope of uiState, together with its
                // repository and settings.
                return new GalleryStateHolder(ViewModelScopes.getViewModelScope(uiState), uiState.repository, uiState.settings);
            case 21:
                return GidLoginButton.e((GidLoginButton) target);
            case 22:
                return GidRedirectActivity.e((GidRedirectActivity) target);
            case 23:
                // Unlike kinds 14 and 15, this branch reads no player state; it scans the player's
                // plugin list directly and returns the OverlayPlugin it finds.
                Iterator iterator = ((VideoActionsHandler) target).player.plugins.items.iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) { candidate = null; break; }
                    candidate = iterator.next();
                } while (!((PlayerAwareComponent) candidate instanceof OverlayPlugin));
                OverlayPlugin plugin2 = (OverlayPlugin) (!(candidate instanceof OverlayPlugin) ? null : candidate);
                if (plugin2 != null) {
                    result = plugin2;
                } else {
                    MultiAdapter.throwIllegalStateMessage(CommonUtils2.concatClassName(OverlayPlugin.class, " plugin not attached to the player"));
                }
                return result;
            case 24:
                FrameConnection connection = (FrameConnection) target;
                connection.getClass();
                try {
                    // Sends a ping frame; an IOException closes the connection with PROTOCOL_ERROR
                    // as both codes and carries the exception as the cause.
                    connection.writer.ping(2, 0, false);
                } catch (IOException e) {
                    ConnectionErrorCode protocolError = ConnectionErrorCode.PROTOCOL_ERROR;
                    connection.close(protocolError, protocolError, e);
                }
                // Unit is returned whether the ping succeeded or the connection was closed.
                return unit;
            case 25:
                // True while the ticker's stopped flag is still false.
                return !((RepeatingTicker) target).stopped.get();
            case 26:
                return ComposeHelper.fromContext(((CoroutineScope) target).getCoroutineContext());
            case 27:
                // Fetches the input method service from the context of the wrapper's primary view.
                Object systemService = ((View) ((ComponentWrapper) target).primary).getContext().getSystemService("input_method");
                // getClass works as a null check: a null service throws NullPointerException here,
                // before the cast.
                systemService.getClass();
                return (InputMethodManager) systemService;
            case 28:
                TextInputSession session = (TextInputSession) target;
                // Creates a new input connection on the session's view with fullEditor set to
                // false.
                return new BaseInputConnection(session.view, false);
            default:
                // Handles a key or back action for the main activity: it returns true only when
                // the compose overlay is visible (0 is View.VISIBLE) and the search input lacks
                // focus.
                MainActivity activity = (MainActivity) target;
                KProperty[] properties = MainActivity.delegatedProperties;
                // Handled only while the overlay is shown and the input has no focus
                if (activity.binding().composeOverlay.getVisibility() == 0 && !activity.binding().searchInput.hasFocus()) {
                    // The overlay's controller may be absent, in which case the overlay still
                    // counts as handled.
                    ComposeStateHolder stateHolder = activity.binding().composeOverlay.getController$android();
                    // The controller acts only when its isEnabled check returns true.
                    if (stateHolder != null && (Boolean) stateHolder.isEnabled.invoke()) {
                        // Marks the event as consumed before the focus traversal, so the mark
                        // stays set even if traversal fails.
                        stateHolder.consumed = true;
                        FocusRequester requester = stateHolder.requester;
                        try { FocusRequester.traverseFocusNodes(requester); } catch (Throwable e) {}
                    }
                    // Set whenever the overlay condition holds, whether or not a controller acted.
                    flag = true;
                }
                // False when the overlay is hidden or the search input has focus.
                return flag;
        }
    }
}
