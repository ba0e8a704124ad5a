package unnamed;

import ru.renritec.uikit.R;

/**
 * The attribute sets the TV buttons read. TvButton: 0 centres the compound drawable with the text,
 * 1 the background colours (default and focused), 2 how far the focused background grows, 3 its
 * corner radius. TvImageButton: 0 the background colours, 1 how far it grows when focused, 2 the
 * corner radius.
 */
public final class TvStyleables {
    public static final int[] BUTTON = R.styleable.TvButton;
    public static final int[] IMAGE_BUTTON = R.styleable.TvImageButton;
    /** TvGradientLoaderView: 0 end colour, 1 middle colour, 2 start colour, 3 stroke width in dp. */
    public static final int[] LOADER = R.styleable.TvGradientLoaderView;

    private TvStyleables() {
    }
}
