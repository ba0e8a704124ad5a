/*
 * Applies a list of caption cues to a SubtitleView, together with a bottom padding fraction
 * captured when the instance is created.
 */
package unnamed;

public final class CaptionCuesUpdater implements kotlin.jvm.functions.Function2 {
    public final float $bottomPaddingFraction;

    public CaptionCuesUpdater(float bottomPaddingFraction) {
        this.$bottomPaddingFraction = bottomPaddingFraction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.media3.ui.SubtitleView subtitleView = (androidx.media3.ui.SubtitleView) obj;
        java.util.List cues = (java.util.List) obj2;
        // Non-empty cues give 0 (View.VISIBLE) and an empty list gives 8 (View.GONE). The cues and
        // the padding are set in either case.
        subtitleView.setVisibility(cues.isEmpty() ^ true ? 0 : 8);
        subtitleView.setCues(cues);
        subtitleView.setBottomPaddingFraction(this.$bottomPaddingFraction);
        return kotlin.Unit.INSTANCE;
    }
}
