package unnamed;

import ru.renritec.app.R;

/**
 * Attribute sets of the rutubecore views. AspectRatioImageView: 0 its height-to-width ratio.
 */
public final class ViewStyleables {
    public static final int[] ASPECT_RATIO_ATTRS = R.styleable.AspectRatioImageView;

    private ViewStyleables() {
    }
}
