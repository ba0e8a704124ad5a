/*
 * Packs one of several composable or callback bodies into a single two-argument function, chosen
 * by the kind byte and fed by three untyped slots plus one boolean. Each typed constructor fixes
 * kind and places its arguments into arg1, arg2 and arg3 in the order its invoke branch casts them
 * back. The general constructor takes the kind directly and is the only way to reach kinds 1 and
 * 4. Composable branches expect p1 to be a Composer and p2 a boxed Integer. Kind 3 instead expects
 * a boxed Boolean and a String.
 */
package unnamed;

import ru.renritec.app.ui.Router;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.runtime.Composer;
import ru.renritec.app.MainActivity;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class ContentLambda4 implements Function2 {
    // Selects which of the captured bodies invoke runs
    public final byte kind;
    /**
     * Forwarded as the boolean argument of whichever body runs; in kind 3 it decides whether the
     * profile tab is selected first.
     */
    public final boolean flag;
    /**
     * arg1..arg3 hold the captured values; their real types depend on kind, and invoke casts them
     * back, so a mismatched slot fails with ClassCastException.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * General form that stores kind and the slots exactly as given; the caller must order
     * arg1..arg3 to match the branch for that kind.
     */
    public ContentLambda4(byte kind, int flags, Object arg1, Object arg2, Object arg3, boolean flag) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flag = flag;
    }

    public ContentLambda4(TypeGroupedState typeGroupedState, NoArgAction noArgAction, FocusState focusState, boolean flag) {
        this.kind = (byte) 0;
        this.arg1 = focusState;
        this.arg2 = typeGroupedState;
        this.arg3 = noArgAction;
        this.flag = flag;
    }

    /**
     * The content function goes into arg2 and the action into arg3, matching the order case 6
     * reads them back.
     */
    public ContentLambda4(ReadOnlyList readOnlyList, NoArgAction noArgAction, Function2 content, boolean flag, int flags) {
        this.kind = (byte) 6;
        this.arg1 = readOnlyList;
        this.arg3 = noArgAction;
        this.arg2 = content;
        this.flag = flag;
    }

    /**
     * The modifier goes into arg2 and the action into arg3, because case 2 reads arg3 before arg2
     * when calling RadioButton.
     */
    public ContentLambda4(boolean flag, RadioOption radioOption, NoArgAction noArgAction, Modifier combinable, int flags) {
        this.kind = (byte) 2;
        this.flag = flag;
        this.arg1 = radioOption;
        this.arg3 = noArgAction;
        this.arg2 = combinable;
    }

    public ContentLambda4(MainActivity activity, boolean flag, Router mainNavigator, EntryPointArgs entryPointArgs) {
        this.kind = (byte) 3;
        this.arg1 = activity;
        this.flag = flag;
        this.arg2 = mainNavigator;
        this.arg3 = entryPointArgs;
    }

    public ContentLambda4(Modifier combinable, boolean flag, PluginPlayerLink pluginPlayerLink, PlayerPluginViewModel playerPluginViewModel, int flags) {
        this.kind = (byte) 5;
        this.arg1 = combinable;
        this.flag = flag;
        this.arg2 = pluginPlayerLink;
        this.arg3 = playerPluginViewModel;
    }

    /**
     * Kind 7 has no case of its own and is served by the default branch, which also catches any
     * other unlisted kind.
     */
    public ContentLambda4(Modifier combinable, String text, boolean flag, String extraText, int flags) {
        this.kind = (byte) 7;
        this.arg1 = combinable;
        this.arg2 = text;
        this.flag = flag;
        this.arg3 = extraText;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                MutableState focusState = (MutableState) this.arg1;
                TypeGroupedState typeGroupedState = (TypeGroupedState) this.arg2;
                NoArgAction noArgAction = (NoArgAction) this.arg3;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                Composer composerImpl = (Composer) composer;
                // Uses the usual Compose skip rule: when the low two bits of changed equal 2
                // (inputs unchanged and no forced update), the composer may skip the body and jump
                // to the group end.
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.DebugPanelScreen.<anonymous> (DebugPanelScreen.kt:98)");
                    }
                    StickyHeaderInfo stickyHeaderInfo = new StickyHeaderInfo((byte) 0);
                    Modifier modifierFrom = CoroutineLauncher.withElement(Modifier.Companion, stickyHeaderInfo);
                    DebugNotice notice = ((DebugPanelState) focusState.getValue()).notice;
                    // The panel content is shown only when there is no notice or the current
                    // notice is already handled. An unhandled notice hides it with the shrink and
                    // fade-out exit.
                    boolean visible = (notice == null || notice.isHandled()) ? true : false;
                    DebugPanelContent content = new DebugPanelContent(typeGroupedState, noArgAction, focusState, this.flag);
                    // Enter combines fade-in with expand, exit combines shrink with fade-out; the
                    // content lambda is remembered under a fixed key so it is reused across
                    // recompositions.
                    CoroutineLauncher.animatedVisibility(visible, modifierFrom, Transitions.fadeInTransition(null, 3).combine(Transitions.expandTransition(null, 15)), Transitions.shrinkTransition(null, 15).combine(Transitions.fadeOutTransition(null, 3)), null, ResourceUtils.rememberString(2058456162, content, composerImpl), composerImpl, 200064, 16);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            case 1:
                KeyState keyState = (KeyState) this.arg1;
                ReadOnlyList readOnlyList = (ReadOnlyList) this.arg2;
                ItemStyle itemStyle = (ItemStyle) this.arg3;
                Composer keyListComposer = (Composer) p1;
                ((Integer) p2).intValue();
                // Kinds 1, 2, 4, 5, 6 and 7 do not forward the incoming changed value; each passes
                // updateChangedFlags(1), so the child is always told to recompose.
                KeyListComposables.keyList(keyState, readOnlyList, itemStyle, this.flag, keyListComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 2:
                boolean selected = this.flag;
                RadioOption radioOption = (RadioOption) this.arg1;
                NoArgAction radioAction = (NoArgAction) this.arg3;
                Modifier radioModifier = (Modifier) this.arg2;
                Composer radioComposer = (Composer) p1;
                ((Integer) p2).intValue();
                ComposeHelpers2.RadioButton(selected, radioOption, radioAction, radioModifier, radioComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 3:
                MainActivity mainActivity = (MainActivity) this.arg1;
                Router mainNavigator = (Router) this.arg2;
                EntryPointArgs entryPointArgs = (EntryPointArgs) this.arg3;
                ((Boolean) p1).booleanValue();
                String deeplink = (String) p2;
                KProperty[] delegatedProperties = MainActivity.delegatedProperties;
                // The activity is notified before navigation. With flag set, PROFILE_TAB is
                // selected first, so the entry point opens on that tab rather than on the current
                // one.
                mainActivity.onResult();
                if (this.flag) {
                    mainNavigator.selectTab("PROFILE_TAB", true, false, "", false);
                }
                mainNavigator.navigate(entryPointArgs, false, false);
                return unit;
            case 4:
                Modifier panelModifier = (Modifier) this.arg1;
                FormattedText title = (FormattedText) this.arg2;
                FormattedText subtitle = (FormattedText) this.arg3;
                Composer panelComposer = (Composer) p1;
                ((Integer) p2).intValue();
                PanelComposeUtils.PanelInfoListItem(panelModifier, title, subtitle, this.flag, panelComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 5:
                Modifier endScreenModifier = (Modifier) this.arg1;
                PlayerPluginViewModel playerPluginViewModel = (PlayerPluginViewModel) this.arg3;
                Composer endScreenComposer = (Composer) p1;
                ((Integer) p2).intValue();
                AppUtils3.PlayerEndScreenInternal(endScreenModifier, this.flag, (PluginPlayerLink) this.arg2, playerPluginViewModel, endScreenComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 6:
                ReadOnlyList configs = (ReadOnlyList) this.arg1;
                NoArgAction configsAction = (NoArgAction) this.arg3;
                Composer configsComposer = (Composer) p1;
                ((Integer) p2).intValue();
                ComposeUtils.RemoteConfigsScreen(configs, configsAction, (Function2) this.arg2, this.flag, configsComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                Modifier tariffModifier = (Modifier) this.arg1;
                String actionText = (String) this.arg2;
                Composer tariffComposer = (Composer) p1;
                ((Integer) p2).intValue();
                ComposeUtils.TariffActionAndExtra(tariffModifier, actionText, this.flag, (String) this.arg3, tariffComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
