package ru.renritec.player.plugin.renritec.video.model;

import kotlinx.serialization.KSerializer;

public final class RatingInfoSerializer {
    public final KSerializer serializer() {
        return EndScreenNextVideoResponse.NextVideo.RatingInfo.Companion.serializer();
    }
}
