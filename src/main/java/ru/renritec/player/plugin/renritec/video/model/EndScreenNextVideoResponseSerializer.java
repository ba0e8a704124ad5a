package ru.renritec.player.plugin.renritec.video.model;

import kotlinx.serialization.KSerializer;

public final class EndScreenNextVideoResponseSerializer {
    public final KSerializer serializer() {
        return EndScreenNextVideoResponse.Companion.serializer();
    }
}
