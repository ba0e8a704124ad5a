/*
 * Exposes the UserStreamInfoResponse serializer through an instance method forwarding to its
 * Companion.
 */
package ru.renritec.player.plugin.renritec.stub.data.model;

import kotlinx.serialization.KSerializer;

public final class UserStreamInfoResponseCompanion {
    public final KSerializer serializer() {
        return UserStreamInfoResponse.Companion.serializer();
    }
}
