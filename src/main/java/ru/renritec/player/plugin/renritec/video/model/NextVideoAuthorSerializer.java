package ru.renritec.player.plugin.renritec.video.model;

import kotlinx.serialization.KSerializer;

public final class NextVideoAuthorSerializer {
    public final KSerializer serializer() {
        return EndScreenNextVideoResponse.NextVideo.Author.Companion.serializer();
    }
}
