/*
 * Shows a channel as a logo button that expands while focused. applyFocusState shows the title
 * and, when enabled, a badge, adds right padding, and then reports the focus state to an optional
 * callback; the constructor installs a focus listener on this view. bind starts an asynchronous
 * load of the logo at 1.5 times the base logo size, with corners rounded in proportion, and sets a
 * title cut to 20 characters. The sizes and radius are computed lazily on first use and then
 * cached.
 */
package ru.renritec.app.ui.view;

import coil3.SingletonImageLoader;
import coil3.ImageLoader;
import coil3.Extras;
import coil3.request.ImageRequest;
import coil3.request.ImageRequestsKt;
import coil3.size.Scale;
import coil3.size.Size;
import coil3.size.SizeKt;
import coil3.size.SizeResolverKt;
import coil3.request.ImageRequests_androidKt;
import coil3.transform.RoundedCornersTransformation;
import coil3.transform.Transformation;
import kotlin.collections.ArraysKt;
import kotlin.LazyKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ArrayUtils;
import unnamed.ChannelButtonSupplier;
import unnamed.ChannelFocusListener;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.PaddingSupplier;
import unnamed.StringUtils;
import kotlin.jvm.functions.Function1;

public final class ChannelButton
extends FrameLayout {
    /**
     * These lazy values use LazyThreadSafetyMode.NONE, so each is computed once without locking
     * and must only be read from a single thread.
     */
    public final Lazy endPaddingWithFocusLazy;
    public final Lazy channelLogoSizeLazy;
    public final Lazy logoTargetSizeLazy;
    public final Lazy logoRadiusLazy;
    public final ImageView logoView;
    public final TextView titleView;
    public final ImageView badgeView;
    public final LinearLayout container;
    /**
     * Set by bind and read only when focus is gained, so a change shows up on the next focus
     * change.
     */
    public boolean showLogo;
    public Function1 onFocusChanged;

    private final int getEndPaddingWithFocus() {
        return ((Number)this.endPaddingWithFocusLazy.getValue()).intValue();
    }

    private final int getChannelLogoSizePx() {
        return ((Number)this.channelLogoSizeLazy.getValue()).intValue();
    }

    private final int getLogoTargetSizePx() {
        return ((Number)this.logoTargetSizeLazy.getValue()).intValue();
    }

    private final float getLogoRadius() {
        return ((Number)this.logoRadiusLazy.getValue()).floatValue();
    }

    public ChannelButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public ChannelButton(Context context, AttributeSet attributeSet, int n) {
        super(context, (n & 2) != 0 ? null : attributeSet, 0);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.endPaddingWithFocusLazy = LazyKt.lazy(mode, new PaddingSupplier((byte) 0));
        this.channelLogoSizeLazy = LazyKt.lazy(mode, new ChannelButtonSupplier(this, (byte) 0));
        this.logoTargetSizeLazy = LazyKt.lazy(mode, new ChannelButtonSupplier(this, (byte) 1));
        this.logoRadiusLazy = LazyKt.lazy(mode, new ChannelButtonSupplier(this, (byte) 2));
        View view = LayoutInflater.from(context).inflate(2131624335, this, true);
        this.logoView = (ImageView)view.findViewById(2131428179);
        this.titleView = (TextView)view.findViewById(2131428809);
        this.badgeView = (ImageView)view.findViewById(2131428178);
        this.container = (LinearLayout)view.findViewById(2131427578);
        this.setOnFocusChangeListener(new ChannelFocusListener(this, (byte) 0));
    }

    public ChannelButton(Context context) {
        this(context, null, 6);
    }

    // Shows the title (and badge) and widens the end padding while focused
    public static final void applyFocusState(ChannelButton button, boolean bl) {
        View badge = button.badgeView;
        View container = button.container;
        View title = button.titleView;
        int n = 8;
        if (bl) {
            // 0 is View.VISIBLE and 8 is View.GONE; the badge is visible only while the button is
            // focused and showLogo is set.
            title.setVisibility(0);
            badge.setVisibility(button.showLogo ? 0 : n);
            // Changes only the right padding and keeps the other three sides.
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), button.getEndPaddingWithFocus(), container.getPaddingBottom());
        } else {
            title.setVisibility(8);
            badge.setVisibility(8);
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), 0, container.getPaddingBottom());
        }
        // The callback runs after the views are updated and receives the new focus state.
        Function1 callback = button.onFocusChanged;
        if (callback != null) {
            callback.invoke(bl);
        }
    }

    public static final float computeLogoRadius(ChannelButton button) {
        // Example: density 2, base logo 48 px and target 72 px give 72 / 48 * 24 = 36 px. The int
        // target is cast to float first, so the ratio is not truncated.
        float f = 12.0f * button.logoView.getResources().getDisplayMetrics().density;
        return (float)button.getLogoTargetSizePx() / button.getChannelLogoSizePx() * f;
    }

    public static final int computeLogoTargetSize(ChannelButton button) {
        // Truncates toward zero; for example, 45 px * 1.5 = 67.5 becomes 67.
        return (int)(button.getChannelLogoSizePx() * 1.5);
    }

    public final void bind(String url, String titleText, boolean bl) {
        ImageView imageView = this.logoView;
        ImageLoader imageRequestExecutor = SingletonImageLoader.get(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(url);
        Extras.Key targetKey = ImageRequests_androidKt.getTransitionFactory(Extras.Key.Companion);
        ImageRequests_androidKt.target(builder, imageView);
        int n = this.getLogoTargetSizePx();
        Size size = SizeKt.Size(n, n);
        // Requests a square decode at the target size, fitted inside it, so the corner radius
        // matches the decoded size.
        builder.size(SizeResolverKt.SizeResolver(size));
        builder.scale(Scale.FIT);
        float f;
        Transformation[] transformations = {new RoundedCornersTransformation(f = this.getLogoRadius(), f, f, f)};
        Extras.Key transformationsKey = ImageRequestsKt.getTransformations(Extras.Key.Companion);
        ImageRequestsKt.transformations(builder, ArraysKt.toList(transformations));
        // The request targets logoView and completes asynchronously, so bind returns before the
        // image appears.
        imageRequestExecutor.enqueue(builder.build());
        // A 25-character title becomes its first 20 characters plus "...", 23 in all; titles of 20
        // or fewer characters stay as they are.
        String title = titleText.length() > 20 ? StringUtils.take(20, titleText).concat("...") : titleText;
        this.titleView.setText(title);
        this.showLogo = bl;
    }

    public static final int DEFAULT_VALUE = 0;
}
