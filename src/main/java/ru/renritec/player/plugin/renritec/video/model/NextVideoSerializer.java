package ru.renritec.player.plugin.renritec.video.model;

import kotlinx.serialization.KSerializer;

public final class NextVideoSerializer {
    public final KSerializer serializer() {
        return EndScreenNextVideoResponse.NextVideo.Companion.serializer();
    }
}
