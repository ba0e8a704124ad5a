/*
 * Adapts a RtInstreamAdPlayerResult to the ad SDK's InstreamAdPlayer interface. Every interface
 * method is forwarded unchanged to the wrapped result, and the wrapper adds no state or logic of
 * its own.
 */
package ru.renritec.rutubeplayer.player.controller.ads.yndx.wrappers;

import com.yandex.mobile.ads.instream.model.MediaFile;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayer;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerListener;

import org.jetbrains.annotations.NotNull;

public class RtInstreamAdPlayerListener implements InstreamAdPlayer {

    /**
     * Receives each forwarded call. It is fixed at construction, so one wrapper always targets the
     * same result object.
     */
    private final @NotNull RtInstreamAdPlayerResult result;


    public RtInstreamAdPlayerListener(@NotNull RtInstreamAdPlayerResult result) {
        this.result = result;
    }

    @Override
    public long getAdDuration() {
        return result.getAdDuration();
    }

    @Override
    public long getAdPosition() {
        return result.getAdPosition();
    }

    @Override
    public boolean isPlayingAd() {
        return result.isPlayingAd();
    }

    @Override
    public void pauseAd() {
        result.pauseAd();
    }

    @Override
    public void playAd() {
        result.playAd();
    }

    @Override
    public void prepareAd(MediaFile mediaFile) {
        result.prepareAd(mediaFile);
    }

    @Override
    public void release() {
        result.release();
    }

    @Override
    public void resumeAd() {
        result.resumeAd();
    }

    /**
     * The SDK's listener is passed straight through and this wrapper keeps no reference to it, so
     * any callbacks it gets come from the result.
     */
    @Override
    public void setInstreamAdPlayerListener(InstreamAdPlayerListener listener) {
        result.setInstreamAdPlayerListener(listener);
    }

    @Override
    public void setVolume(float volume) {
        result.setVolume(volume);
    }

    @Override
    public void stopAd() {
        result.stopAd();
    }
}
