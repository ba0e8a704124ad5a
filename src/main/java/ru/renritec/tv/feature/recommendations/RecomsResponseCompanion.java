package ru.renritec.tv.feature.recommendations;

import kotlinx.serialization.KSerializer;

public final class RecomsResponseCompanion {

    public final KSerializer serializer() {
        return RecomsResponse.Companion.serializer();
    }
}
