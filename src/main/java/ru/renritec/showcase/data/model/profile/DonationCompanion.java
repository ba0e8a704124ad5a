/*
 * Returns the KSerializer of Donation by delegating to its companion.
 */
package ru.renritec.showcase.data.model.profile;

import kotlinx.serialization.KSerializer;

public final class DonationCompanion {

    public final KSerializer serializer() {
        return Donation.Companion.serializer();
    }
}
