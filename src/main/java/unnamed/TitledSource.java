/*
 * Holds a track with a changeable title that stays null until assigned.
 */
package unnamed;

public final class TitledSource {
    public String title;
    public final Track source;

    public TitledSource(Track track) {
        this.source = track;
    }
}
