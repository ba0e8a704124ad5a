/*
 * Exposes the kotlinx serializer held by RtFeedTab's companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtFeedTabSerializer {

    public final KSerializer serializer() {
        return RtFeedTab.Companion.serializer();
    }
}
