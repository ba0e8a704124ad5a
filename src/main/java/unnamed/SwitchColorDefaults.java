/*
 * Provides switch styling. Static defaults are built once at class load from SwitchSizes,
 * ButtonStyles and AppShapes. getSwitchColors reads the current theme tokens from the composer and
 * picks track and thumb colors according to whether the state is DISABLED.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class SwitchColorDefaults {
    public static final SwitchTokenSet defaultColorSpec;
    public static final ContainerPair defaultDimensions;
    public static final Selector defaultSwitchTokens;

    static {
        float paddingDefault = SwitchSizes.padding;
        float cornerRadius = SwitchSizes.cornerRadius;
        // cornerRadius fills both corner slots of the shape tokens and also goes into the
        // container padding.
        SwitchTokenSet switchTokenSet = new SwitchTokenSet(new SwitchShapeTokens(new SwitchTrackShape(), new LabelPadding(paddingDefault), cornerRadius, cornerRadius), new ContainerPadding(SwitchSizes.containerPadding, cornerRadius, paddingDefault));
        defaultColorSpec = switchTokenSet;
        TokenTypography dangerStyle = ButtonStyles.dangerStyle;
        // Both text styles are built from the same dangerStyle.
        defaultDimensions = new ContainerPair(UiHelpers6.createTextStyle(dangerStyle), UiHelpers6.createTextStyle(dangerStyle));
        defaultSwitchTokens = new Selector(AppShapes.medium);
    }

    public static SwitchColors getSwitchColors(SwitchState state, Composer composer) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.sampleapp.mobile.composecomponents.switcher.tokens.SwitchDefaults.getSwitchColors (SwitchDefaults.kt:41)");
        }
        ComposeStateFactory composeStateFactory = CompositionLocals.colorScheme;
        // The composer must be a CompositionComposer; the theme is read from the colorScheme
        // composition local.
        SwitchThemeTokens switchThemeTokens = (SwitchThemeTokens) ((CompositionComposer) composer).consume(composeStateFactory);
        ContainerColors containerColors = switchThemeTokens.containers;
        ScheduleSet scheduleSet = switchThemeTokens.schedules;
        ContainerAlpha alpha = containerColors.alpha;
        // The base colors do not depend on state.
        SwitchBaseColors baseColors =
                new SwitchBaseColors(
                        alpha.disabled,
                        alpha.secondary.value,
                        switchThemeTokens.disabled.container.value);
        TimerColors timer = scheduleSet.timer;
        // Any state other than DISABLED uses timer.disabledTokens.value for the track; DISABLED
        // uses timer.defaultColor.
        SwitchTrackColors trackColors =
                new SwitchTrackColors(
                        baseColors,
                        state != SwitchState.DISABLED
                                ? timer.disabledTokens.value
                                : timer.defaultColor);
        // DISABLED sets all three thumb colors to timer.defaultColor; otherwise the first is
        // primaryColor and the other two are accentColor.
        SwitchThumbColors thumbColors =
                new SwitchThumbColors(
                        state != SwitchState.DISABLED ? timer.primaryColor : timer.defaultColor,
                        state != SwitchState.DISABLED ? timer.accentColor : timer.defaultColor,
                        state != SwitchState.DISABLED ? timer.accentColor : timer.defaultColor);
        SwitchColors switchColors = new SwitchColors(trackColors, thumbColors);
        // Ends the trace only if one is running, matching the start above.
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return switchColors;
    }
}
