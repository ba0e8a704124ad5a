package unnamed;

import ru.renritec.app.R;

/**
 * Attribute sets of the rutubecore views. AspectRatioImageView: 0 its height-to-width ratio.
 * ChannelHeaderLayout: 0 its background colour (headerBackgroundColor).
 */
public final class ViewStyleables {
    public static final int[] ASPECT_RATIO_ATTRS = R.styleable.AspectRatioImageView;
    public static final int[] CHANNEL_HEADER_ATTRS = R.styleable.ChanelHeaderLayout;

    private ViewStyleables() {
    }
}
