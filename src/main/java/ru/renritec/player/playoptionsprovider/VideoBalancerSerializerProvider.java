/*
 * Supplies the kotlinx.serialization serializer for PlayOptions.Video.VideoBalancer, delegating to
 * its companion object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class VideoBalancerSerializerProvider {
    public final KSerializer<PlayOptions.Video.VideoBalancer> serializer() {
        return PlayOptions.Video.VideoBalancer.Companion.serializer();
    }
}
