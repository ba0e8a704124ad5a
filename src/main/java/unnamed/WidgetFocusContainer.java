/*
 * A FrameLayout that hosts a single ComposeView showing a traffic monitor widget the user can move
 * with directional keys. Traffic data comes in through update to the delegate, and the composable
 * reads it together with two Compose states, move mode and focus, so a change to either recomposes
 * it. Focus changes on the ComposeView set the focus state and end move mode when focus is lost;
 * key handling toggles move mode and, while it is on, turns arrow keys into gravity changes that
 * pin the widget to an edge of the container.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import java.util.Set;

import ru.renritec.app.MainActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.ImmutableList;
import ru.renritec.common.traffic.monitor.ui.FocusableTrafficMonitorKt;

public final class WidgetFocusContainer extends FrameLayout implements ru.renritec.common.traffic.monitor.ui.view.TrafficMonitorView {
    public final ru.renritec.common.traffic.monitor.ui.view.TrafficMonitorViewDataHolderDelegate widgetOwner;
    /**
     * Read inside the composable content, so writing it recomposes the widget.
     */
    public final MutableState widgetMoveModeState;
    public final MutableState widgetFocusedState;
    public final int defaultGravity;
    /**
     * Key codes that handleKey reports as consumed while in move mode; built as an empty set here.
     */
    public final Set moveKeys;
    public final ComposeView composeView;

    public static final void handleFocusChange(WidgetFocusContainer container, boolean focused) {
        container.setWidgetFocused(focused);
        // Losing focus always ends move mode, so the mode cannot stay on while focus is elsewhere.
        if (!focused) {
            container.setWidgetMoveMode(false);
        }
    }

    public static final boolean handleKey(WidgetFocusContainer container, int keyCode, KeyEvent event) {
        event.getClass();
        // Only ACTION_DOWN (0) is handled; any other action, such as ACTION_UP, returns false.
        if (event.getAction() != 0) {
            return false;
        }
        // KEYCODE_DPAD_CENTER (23) or KEYCODE_ENTER (66) toggles move mode whether or not it is
        // on, and always reports the key consumed.
        if (keyCode == 23 || keyCode == 66) {
            container.setWidgetMoveMode(!((Boolean) ((MutableState) container.widgetMoveModeState).getValue()).booleanValue());
            return true;
        } else if (((Boolean) ((MutableState) container.widgetMoveModeState).getValue()).booleanValue()) {
            // In move mode KEYCODE_BACK (4) leaves it and reports the key consumed.
            if (keyCode == 4) {
                container.setWidgetMoveMode(false);
                return true;
            }
            // DPAD up, down, left and right (19 to 22) map to Gravity TOP, BOTTOM, START and END.
            if (keyCode == 19) {
                container.applyGravity(48);
            } else if (keyCode == 20) {
                container.applyGravity(80);
            } else if (keyCode == 21) {
                container.applyGravity(8388611);
            } else if (keyCode == 22) {
                container.applyGravity(8388613);
            }
            // Arrow keys move the widget either way but report consumed only when listed in
            // moveKeys; outside move mode every key except center and enter returns false.
            if (container.moveKeys.contains(keyCode)) {
                return true;
            }
        }
        return false;
    }

    public WidgetFocusContainer(MainActivity context) {
        super(context, null, 0);
        this.widgetOwner = new ru.renritec.common.traffic.monitor.ui.view.TrafficMonitorViewDataHolderDelegate();
        Boolean bool = Boolean.FALSE;
        this.widgetMoveModeState = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.widgetFocusedState = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.defaultGravity = 8388659;
        this.moveKeys = kotlin.collections.SetsKt.setOf(new Integer[]{});
        ComposeView composeView = new ComposeView(context, null, 6);
        // WRAP_CONTENT on both axes, with gravity START|TOP (8388659), the same value as
        // defaultGravity.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 8388659;
        composeView.setLayoutParams(layoutParams);
        composeView.setFocusable(true);
        composeView.setFocusableInTouchMode(true);
        composeView.setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(this, hasFocus));
        composeView.setContent((Function2) new ComposableLambdaImpl(-1852757031, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            // moved from unnamed/DispatchLambda4.java (left out), case 13
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.common.traffic.monitor.ui.view.FocusableTrafficMonitorView.widgetView.<anonymous>.<anonymous> (FocusableTrafficMonitorView.kt:49)");
                }
                // The move mode and focus states are read here, inside the content, which ties
                // recomposition to their changes.
                FocusableTrafficMonitorKt.FocusableTrafficMonitor(null, getInBytes(), getOutBytes(), (ImmutableList) getPoints(), (Boolean) this.widgetMoveModeState.getValue(), (Boolean) this.widgetFocusedState.getValue(), composer, 0, 1);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }));
        this.composeView = composeView;
        // The container itself takes no focus, so focus lands on the ComposeView child and its
        // listener.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClipChildren(false);
        composeView.setOnKeyListener(new TvKeyListener(this, (byte) 0));
        addView(composeView);
    }

    @Override
    public final void update(ru.renritec.common.traffic.monitor.ui.TrafficWidgetData data) {
        data.getClass();
        this.widgetOwner.update(data);
    }

    public final void applyGravity(int gravity) {
        ComposeView composeView = this.composeView;
        ViewGroup.LayoutParams params = composeView.getLayoutParams();
        params.getClass();
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;
        int finalGravity = frameParams.gravity;
        // -1 means no gravity was set; defaultGravity is used then.
        if (finalGravity == -1) {
            finalGravity = this.defaultGravity;
        }

        // Horizontal requests clear only the low three bits (mask 7) and OR in the new value; for
        // example START|BOTTOM 0x800053 with END 0x800005 becomes 0x800055.
        int horizontalMask = 7;
        if (gravity == 8388611 || gravity == 8388613) {
            finalGravity = (finalGravity & ~horizontalMask) | gravity;
        }

        // Vertical requests replace the 0x70 bits; for example the default 0x800033 (START|TOP)
        // with BOTTOM 0x50 gives 0x800053 (START|BOTTOM).
        int verticalMask = 0x70;
        if (gravity == 48 || gravity == 80) {
            finalGravity = (finalGravity & ~verticalMask) | gravity;
        }

        frameParams.gravity = finalGravity;
        composeView.setLayoutParams(frameParams);
    }

    public long getInBytes() {
        return this.widgetOwner.getInBytes();
    }

    public long getOutBytes() {
        return this.widgetOwner.getOutBytes();
    }

    public ImmutableList getPoints() {
        return this.widgetOwner.getPoints();
    }

    private final void setWidgetFocused(boolean value) {
        MutableState state = this.widgetFocusedState;
        MutableState animatedValue = (MutableState) state;
        animatedValue.setValue(Boolean.valueOf(value));
    }

    private final void setWidgetMoveMode(boolean value) {
        MutableState state = this.widgetMoveModeState;
        MutableState animatedValue = (MutableState) state;
        animatedValue.setValue(Boolean.valueOf(value));
    }
}
