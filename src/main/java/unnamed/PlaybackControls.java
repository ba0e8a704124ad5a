/*
 * Contract for nullable Integer start position, bitrate, width and height, plus a listener and a
 * renderer, each with a getter and setter.
 */
package unnamed;

public interface PlaybackControls {
    void setStartPosition(Integer startPosition);

    Integer getStartPosition();

    Integer getBitrate();

    Integer getHeight();

    void setBitrate(Integer bitrate);

    void setListener(PlaybackListener listener);

    PlaybackRenderer getRenderer();

    void setHeight(Integer height);

    Integer getWidth();

    void setWidth(Integer width);

    PlaybackListener getListener();

    void setRenderer(PlaybackRenderer renderer);
}
