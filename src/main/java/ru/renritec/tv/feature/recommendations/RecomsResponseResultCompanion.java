package ru.renritec.tv.feature.recommendations;

import kotlinx.serialization.KSerializer;

public final class RecomsResponseResultCompanion {

    public final KSerializer serializer() {
        return RecomsResponse.Result.Companion.serializer();
    }
}
