/*
 * Serialization proxy for a map. writeExternal writes a zero flag byte, the entry count, then each
 * key and value as objects. readExternal validates the flag and count and rebuilds the map through
 * ParamsBuilder. readResolve then returns the rebuilt map instead of the proxy.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

public final class MapSerializationProxy implements Externalizable {
    /**
     * The UID is fixed at 0; changing it makes streams written before the change unreadable.
     */
    private static final long serialVersionUID = 0;
    private Map<?, ?> map;

    public MapSerializationProxy(ParamsBuilder map) {
        this.map = map;
    }

    /**
     * Returning the map means deserialization yields the map itself, never this proxy object.
     */
    private final Object readResolve() {
        return this.map;
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        objectInput.getClass();
        byte b = objectInput.readByte();
        if (b != 0) {
            // Any nonzero flag byte fails with InvalidObjectException carrying the byte value.
            throw new InvalidObjectException(StringUtils.concatWithInt(b, "Unsupported flags value: "));
        }
        int i = objectInput.readInt();
        // A negative count is rejected through throwInvalidObject. A count of 0 builds an empty
        // map. Keys and values are read back in the same alternating order they were written.
        if (i >= 0) {
            ParamsBuilder paramsBuilder = new ParamsBuilder(i);
            for (int i2 = 0; i2 < i; i2++) {
                paramsBuilder.put(objectInput.readObject(), objectInput.readObject());
            }
            this.map = paramsBuilder.build();
            return;
        }
        TaggedDispatcher.throwInvalidObject(i, "Illegal size value: ");
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.getClass();
        objectOutput.writeByte(0);
        objectOutput.writeInt(this.map.size());
        for (Map.Entry<?, ?> entry : this.map.entrySet()) {
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }
}
