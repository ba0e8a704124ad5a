package ru.renritec.rutubeplayer.player.controller.ads.yndx.wrappers;

/**
 * The receiver that RtInstreamAdListener hands the Yandex SDK's InstreamAdListener calls to
 * (a null error message already replaced). Written from its callers.
 */
public interface RtInstreamAdResult {
    void onInstreamAdCompleted();

    void onInstreamAdPrepared();

    void onError(String reason);
}
