package custom.view.attrs;

import ru.renritec.app.R;

/**
 * The attribute sets the app's custom views read, by index. VideoProgressView: 0 background
 * colour, 1 seen colour, 2 text colour, 3 text size, 4 top margin. ExtraPlayerFrameLayout: 0 the
 * height-to-width ratio. Text input layout (its set in
 * w_values.xml): 0 the stroke colour of the box in its other states.
 * Loading button: 0 drawable, 1 title, 2 title colour, 3 whether the title shows.
 * SimpleImageView: 0 the height-to-width ratio.
 * SubscriptionsView: 0 item height, 1 item width, 2 minimum gap between items.
 */
public final class CustomViewStyleables {
    public static final int[] VideoProgressView = R.styleable.VideoProgressView;
    public static final int[] ExtraPlayerFrameLayout = R.styleable.ExtraPlayerFrameLayout;
    public static final int[] textInputStyleable = R.styleable.CustomTextInputLayout;
    public static final int[] loadingButtonStyleable = R.styleable.LoadingButton;
    public static final int[] simpleImageViewAttrs = R.styleable.SimpleImageView;
    public static final int[] SubscriptionsView = R.styleable.SubscriptionsView;

    private CustomViewStyleables() {
    }
}
