/*
 * Square badge view that shows an icon, a remote image or short text for an AvatarModel and
 * outlines itself with a selection stroke. The constructor builds three hidden, centered children
 * and the stroke paint from the default model's size and color styles. bindModel rebuilds those
 * styles from a new model and updates selection, background and click handling. It then makes
 * exactly one child visible according to the model's variant. onMeasure fixes the size from the
 * size style, and dispatchDraw paints the stroke over the children whenever its alpha is above
 * zero.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ThumbnailBadgeView extends BaseModelView {
    public final BadgeImageView imageView;
    public final BadgeTextView textView;
    public final BadgeIconView iconView;
    /**
     * Color scheme derived from the model's variant; supplies the stroke, fill, accent and content
     * colors.
     */
    public AvatarColorScheme backgroundStyle;
    public AvatarModel model;
    /**
     * Size style derived from the model's size and shape; supplies the corner radius, stroke width
     * and the container and icon sizes.
     */
    public SizeStyle sizeStyle;
    public final MotionSpec animationSpec;
    /**
     * 1 when selected and 0 otherwise; the stroke alpha is derived from it.
     */
    public float selectionFraction;
    public final ValueAnimator animator;
    /**
     * Outline drawn in dispatchDraw, whose alpha is tested there to skip drawing.
     */
    public final Paint strokePaint;

    public ThumbnailBadgeView(final Context context) {
        super(context, null, 0, 0);

        final MotionSpec defaultSpec = ProgressIndicatorSpecs.linearSpec;
        Resources resources = this.getResources();

        this.model = new AvatarModel(null, 31);
        // Both styles come from the default model first, because the stroke paint built below
        // reads them.
        this.backgroundStyle = ProgressIndicatorSpecs.createSizeSpec(context, this.getCurrentModel().variant);
        this.sizeStyle = ProgressIndicatorSpecs.createIndicatorSpec(resources, this.getCurrentModel().size, this.getCurrentModel().shape);
        this.animationSpec = ProgressIndicatorSpecs.linearSpec;
        final BadgeImageView imageView = new BadgeImageView(context);
        // Each child starts as a centered WRAP_CONTENT view set to GONE, and bindModel shows the
        // one that matches the variant.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        imageView.setLayoutParams(layoutParams);
        imageView.setVisibility(8);
        this.imageView = imageView;
        final BadgeTextView textView = new BadgeTextView(context, null, 0);
        // The text child starts at SIZE_120, so bindModel re-applies the text style only when a
        // model's size differs.
        textView.badgeSize = BadgeSize.SIZE_120;

        final Resources resources2 = textView.getResources();

        TextStyles.apply(textView, ProgressIndicatorSpecs.createCircularSpec(resources2, textView.badgeSize).textStyle);

        final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = 17;
        textView.setLayoutParams(layoutParams2);
        textView.setVisibility(8);
        this.textView = textView;
        final BadgeIconView iconView = new BadgeIconView(context);
        final FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams3.gravity = 17;
        iconView.setLayoutParams(layoutParams3);
        iconView.setVisibility(8);
        this.iconView = iconView;
        float selectionFraction;

        if (this.getCurrentModel().selected) {
            final MotionSpec selectedSpec = this.animationSpec; selectedSpec.getClass();

            selectionFraction = 1.0f;
        }
        else {
            final MotionSpec unselectedSpec = this.animationSpec; unselectedSpec.getClass();

            selectionFraction = 0.0f;
        }

        this.selectionFraction = selectionFraction;
        final ValueAnimator animator = ValueAnimator.ofFloat(new float[0]);

        animator.setInterpolator(this.animationSpec.interpolator);
        // Prepared with a 200 ms duration and the spec's interpolator, with updates going to a
        // ValueUpdateListener bound to this view.
        animator.setDuration(200L);
        animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new ValueUpdateListener(this, (byte)1));
        this.animator = animator;
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.backgroundStyle.containerColor.stroke);

        paint.setStrokeWidth(this.sizeStyle.container.strokeWidth);

        paint.setAlpha(ViewDrawing.alphaOf(this.selectionFraction));
        this.strokePaint = paint;

        this.addView((View)this.imageView);
        this.addView((View)this.textView);
        this.addView((View)this.iconView);
        this.setWillNotDraw(false);

        ViewDrawing.applyAccent((View)this, this.backgroundStyle.containerColor.accent);
    }

    @Override
    public AvatarModel getCurrentModel() {
        return this.model;
    }

    @Override
    public void setCurrentModel(final ComponentModel model) {
        // Any other ComponentModel type fails the cast with ClassCastException.
        this.setCurrentModel((AvatarModel) model);
    }

    public void setCurrentModel(final AvatarModel model) {
        // getClass() throws NullPointerException for a null model before anything is stored.
        model.getClass();

        this.model = model;
    }

    public final void bindModel(final AvatarModel currentModel) {
        final boolean selected = currentModel.selected;

        // Compared with the model still stored, so this must run before setCurrentModel below, or
        // a selection change would never be seen; a change sets the fraction and stroke alpha
        // directly and redraws.
        if (this.getCurrentModel().selected != selected) {
            final MotionSpec animationSpec = this.animationSpec;
            float selectionFraction;

            if (selected) {
                animationSpec.getClass();

                selectionFraction = 1.0f;
            }
            else {
                animationSpec.getClass();

                selectionFraction = 0.0f;
            }

            this.selectionFraction = selectionFraction;

            this.strokePaint.setAlpha(ViewDrawing.alphaOf(selectionFraction));

            this.invalidate();
        }

        this.setCurrentModel(currentModel);

        MotionSpec defaultSpec = ProgressIndicatorSpecs.linearSpec;

        Resources resources = this.getResources();
        resources.getClass();

        // Styles are rebuilt from the new model, since the code below reads its size, shape and
        // variant through getCurrentModel.
        this.sizeStyle = ProgressIndicatorSpecs.createIndicatorSpec(resources, this.getCurrentModel().size, this.getCurrentModel().shape);

        ViewDrawing.setCornerRadius((View)this, this.sizeStyle.container.cornerRadius);

        Context context = this.getContext();
        context.getClass();

        this.backgroundStyle = ProgressIndicatorSpecs.createSizeSpec(context, this.getCurrentModel().variant);

        this.setBackgroundColor(this.backgroundStyle.containerColor.fill);

        final var variant = this.getCurrentModel().variant;

        if (variant instanceof IconKind) {
            this.iconView.setVisibility(0);

            final BadgeIconView iconView = this.iconView;
            final int iconSize = DensityUtils.round(this.sizeStyle.icon.size);
            // Icon size and tint are pushed only when they differ, which avoids extra
            // requestLayout and color-filter calls.
            if (iconView.iconSize != iconSize) {
                iconView.iconSize = iconSize;
                iconView.requestLayout();
            }

            final int color = this.backgroundStyle.contentColor;
            if (iconView.tintColor != color) {
                iconView.tintColor = color;
                iconView.setColorFilter(color);
            }

            this.imageView.setVisibility(8);
            this.textView.setVisibility(8);
        }
        else if (variant instanceof UrlKind) {
            this.imageView.setVisibility(0);

            final SizeStyle sizeStyle = this.sizeStyle;
            final ImageView image = this.imageView.image;
            final BadgeIconView placeholder = this.imageView.placeholder;
            sizeStyle.getClass();

            final int iconSize = DensityUtils.round(sizeStyle.icon.size);
            if (placeholder.iconSize != iconSize) {
                placeholder.iconSize = iconSize;
                placeholder.requestLayout();
            }

            // The inner image is sized to the container square and centered, while its wrapper
            // keeps its own layout params.
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Integer.valueOf(DensityUtils.round(sizeStyle.container.size)), Integer.valueOf(DensityUtils.round(sizeStyle.container.size)));
            layoutParams.gravity = 17;
            image.setLayoutParams(layoutParams);

            final int color2 = this.backgroundStyle.contentColor;
            final BadgeImageView imageView = this.imageView;
            // The placeholder's tint is checked only when the wrapper's tint changes, so the two
            // are updated together.
            if (imageView.tintColor != color2) {
                imageView.tintColor = color2;
                final BadgeIconView icon = imageView.placeholder;
                if (icon.tintColor != color2) {
                    icon.tintColor = color2;
                    icon.setColorFilter(color2);
                }
            }

            final String url = ((UrlKind)variant).url;
            url.getClass();

            final BadgeIconView imagePlaceholder = this.imageView.placeholder;
            imagePlaceholder.setVisibility(0);
            // A load starts only when jh6.g returns false for the stored and new url, and the new
            // url is stored before the request is built.
            if (!jh6.g(this.imageView.url, url)) {
                this.imageView.url = url;
                final ImageView imageView2 = this.imageView.image;

                final ImageRequestExecutor executor = ImageLoaders.get(imageView2.getContext());
                final ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(imageView2.getContext()); imageRequestBuilder.data = url;
                final var defaults = ImageDefaults.instance;

                imageRequestBuilder.target = new ViewImageTarget(imageView2);
                // A size is set only when the wrapper's layout params have positive width and
                // height; with the WRAP_CONTENT (-2) params from the constructor this test fails.
                if (this.imageView.getLayoutParams() != null && this.imageView.getLayoutParams().width > 0 && this.imageView.getLayoutParams().height > 0) {
                    imageRequestBuilder.sizeResolver = new ValueSource(v00.a(this.imageView.getLayoutParams().width, this.imageView.getLayoutParams().height));
                }

                imageRequestBuilder.listener = new TypedHolder2(this.imageView, (byte)6);
                executor.execute(imageRequestBuilder.build());
            }

            this.iconView.setVisibility(8);
            this.textView.setVisibility(8);
        }
        else {
            // Any other variant throws NoWhenBranchMatchedException after the styles and
            // background have already been updated.
            if (!(variant instanceof TextKind)) {
                throw new NoWhenBranchMatchedException();

            }

            this.textView.setVisibility(0);
            // The text is replaced only when jh6.g returns false against the constant, and take
            // keeps at most its first two characters.
            if (!jh6.g(this.textView.getText(), "\u0418\u0411")) {
                this.textView.setText(kotlin.text.StringsKt.take("\u0418\u0411", 2));
            }

            final BadgeSize size = this.getCurrentModel().size; size.getClass();
            final BadgeTextView textView = this.textView;
            // The text style is re-applied from the circular spec only when the badge size
            // changes.
            if (textView.badgeSize != size) {
                textView.badgeSize = size;
                final Resources textResources = textView.getResources();
                textResources.getClass();
                TextStyles.apply(textView, ProgressIndicatorSpecs.createCircularSpec(textResources, size).textStyle);
            }

            final int textColor = this.backgroundStyle.contentColor;
            if (this.textView.textColor != textColor) {
                this.textView.textColor = textColor;
                this.textView.setTextColor(textColor);
            }

            this.iconView.setVisibility(8);
            this.imageView.setVisibility(8);
        }

        final Callback onClick = this.getCurrentModel().onClick;

        // Clickability follows onClick, and a listener wrapping it is installed only when it is
        // non-null.
        this.setClickable(onClick != null);
        if (onClick != null) {
            this.setOnClickListener((View.OnClickListener)new ClickHandler2(onClick, (byte)5));
        }
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        canvas.getClass();

        // Children are drawn first so the stroke sits on top of them, and the outline is skipped
        // at alpha 0.
        super.dispatchDraw(canvas);

        final Paint strokePaint = this.strokePaint;
        if (strokePaint.getAlpha() > 0) {
            // Measured height serves as both dimensions, which matches the square size forced in
            // onMeasure.
            ViewDrawing.drawRoundRect(canvas, this.getMeasuredHeight(), this.getMeasuredHeight(), this.sizeStyle.container.cornerRadius, this.sizeStyle.container.cornerRadius, strokePaint);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling stops a running animation from updating a view that has left the window.
        this.animator.cancel();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int size = DensityUtils.round(this.sizeStyle.container.size);
        // Both specs are EXACTLY (1073741824) the rounded container size, so the parent's request
        // is ignored and the view is always square.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, 1073741824), View.MeasureSpec.makeMeasureSpec(size, 1073741824));
    }
}
