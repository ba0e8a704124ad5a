package unnamed;

import kotlinx.serialization.KSerializer;

import ru.renritec.communicationpopup.base.data.models.TypeResponse;

public final class TypeResponseSerializers {
    /**
     * Returns the serializer held in TypeResponse's lazy cache.
     */
    public final KSerializer serializer() {
        return (KSerializer) TypeResponse.Companion.serializer();
    }
}
