package ru.renritec.tv.feature.recommendations;

import kotlinx.serialization.KSerializer;

public final class RecomsResponseImageCompanion {

    public final KSerializer serializer() {
        return RecomsResponse.Image.Companion.serializer();
    }
}
