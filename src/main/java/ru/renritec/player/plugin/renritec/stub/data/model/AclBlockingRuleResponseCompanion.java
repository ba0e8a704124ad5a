/*
 * Exposes the AclBlockingRuleResponse serializer through an instance method forwarding to its
 * Companion.
 */
package ru.renritec.player.plugin.renritec.stub.data.model;

import kotlinx.serialization.KSerializer;

public final class AclBlockingRuleResponseCompanion {
    public final KSerializer serializer() {
        return AclBlockingRuleResponse.Companion.serializer();
    }
}
