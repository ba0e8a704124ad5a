/*
 * Custom FrameLayout that inflates its own layout and gives the view a RoundedOutlineProvider
 * built from a themed radius. It turns a label plus the first measured size into a ViewData event.
 * onSizeChanged records the first non-zero width and height and calls dispatchIfReady, which
 * proceeds only once label, width and height are all set. dispatch then hands the event, wrapped
 * with this view in a BannerActionSuspendLambda, to CoroutineLauncher.launch on the view's own
 * scope. Attach and detach resume or pause a started PulseAnimation, but only while the current
 * shape is an AdBannerView. state exposes stateHolder read-only, starting at
 * InitialValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Dispatchers;

public final class AvatarView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public final kotlinx.coroutines.flow.MutableStateFlow stateHolder;
    public final StateFlow state;
    public final CoroutineScope scope;
    public final String debugName;
    public String label;
    /**
     * Zero means not yet measured; onSizeChanged fills both only while both are still zero, so the
     * first non-zero size sticks.
     */
    public int width, height;
    public Integer seed;
    /**
     * Starts as a NoOpDisposable, so attach and detach do nothing until an AdBannerView is
     * assigned.
     */
    public Background shape;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Background currentShape = this.shape;
        AdBannerView bannerView = null;
        if (currentShape instanceof AdBannerView) {
            bannerView = (AdBannerView) currentShape;
        }

        if (bannerView != null) {
            final PulseAnimation animation = bannerView.playerHolder;
            // An animation that was never started is left untouched, so attaching the view cannot
            // start it for the first time.
            if (animation != null && animation.started) {
                animation.active = true;
                animation.run();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        final Background currentShape = this.shape;
        AdBannerView bannerView = null;
        if (currentShape instanceof AdBannerView) {
            bannerView = (AdBannerView) currentShape;
        }

        if (bannerView != null) {
            final PulseAnimation animation = bannerView.playerHolder;
            // Mirror of the attach path: a started animation is marked inactive and its animator
            // stopped, and only after that does super detach the view.
            if (animation != null && animation.started) {
                animation.active = false;
                animation.animator.stop();
            }
        }

        super.onDetachedFromWindow();
    }

    // Dispatches only once a non-empty label and a non-zero size are known
    public final void dispatchIfReady() {
        final String currentLabel = this.label;
        CharSequence nonEmptyLabel = null;
        if (currentLabel != null && currentLabel.length() > 0) {
            nonEmptyLabel = currentLabel;
        }

        if (nonEmptyLabel != null) {
            final int currentWidth = this.width;
            Integer boxedWidth;
            if (currentWidth != 0) {
                boxedWidth = Integer.valueOf(currentWidth);
            } else {
                boxedWidth = null;
            }

            if (boxedWidth != null) {
                final int widthPx = boxedWidth.intValue();
                final int currentHeight = this.height;
                Integer boxedHeight;
                if (currentHeight != 0) {
                    boxedHeight = Integer.valueOf(currentHeight);
                } else {
                    boxedHeight = null;
                }

                if (boxedHeight != null) {
                    final int heightPx = boxedHeight.intValue();
                    final float density = this.getResources().getDisplayMetrics().density;
                    // Example: label "A", width 300 and height 200 send one ViewData(300, 200,
                    // density, "A", seed); a null or empty label, or a zero in either size,
                    // returns without dispatching.
                    dispatch(new ViewData(widthPx, heightPx, density, currentLabel, this.seed));
                }
            }
        }
    }

    public final void dispatch(final Lifecycle2 event) {
        final kotlinx.coroutines.CoroutineScope currentScope = this.scope;
        // Once the scope is cancelled, events are dropped silently instead of being launched.
        if (!kotlinx.coroutines.CoroutineScopeKt.isActive(currentScope)) {
            return;
        }
        CoroutineLauncher.launch(currentScope, null, null, new BannerActionSuspendLambda(this, event, null), 3);
    }

    public final StateFlow getState() {
        return this.state;
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Example: sizes 0x0 then 300x200 record 300x200 and try to dispatch; a later 400x250 is
        // ignored because width is already non-zero.
        if (w != 0 && h != 0 && this.width == 0 && this.height == 0) {
            this.width = w;
            this.height = h;
            Debugger.getInstance().getClass();
            this.dispatchIfReady();
        }

    }

    public AvatarView(final Context context) {
        super(context, null);
        final InitialValue initialValue = InitialValue.INSTANCE;
        this.stateHolder = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.stateHolder);
        final int hashCode = this.hashCode();
        final JobElement launcher = CoroutineLauncher.defaultPolicy();
        final Object defaultDispatcher = Dispatchers.getDefault();
        final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(ContextFactory.foldContext(launcher,
                MainDispatcherLoader.mainDispatcher));
        this.scope = scope;
        this.debugName = CommonUtils2.concatIntAndString(hashCode, "View[", "]");
        LayoutInflater.from(context).inflate(2131623978, this, true);
        ((FrameLayout) findViewById(2131427438)).setClipToOutline(true);

        TypedArray viewAttributes = context.getTheme().obtainStyledAttributes(null, AttrIds.attrs, 0, 0);

        final float density = Resources.getSystem().getDisplayMetrics().density;
        // Fallback radius is 10 dp in pixels, for example 20 px at density 2.0.
        float defaultRadius = 10f * density;
        final float scaledBorderRadius = viewAttributes.getDimension(0, defaultRadius);
        this.setOutlineProvider(new RoundedOutlineProvider(scaledBorderRadius, (byte) 0));

        // The TypedArray has to be recycled after the last read; the radius value was already
        // passed to the outline provider.
        viewAttributes.recycle();
        final NoOpDisposable initialShape = new NoOpDisposable();
        ((FrameLayout) this.findViewById(2131427442))
                .setVisibility(View.INVISIBLE);
        this.shape = initialShape;

        this.stateHolder.setValue(initialValue);
        Debugger.getInstance().getClass();
    }
}
