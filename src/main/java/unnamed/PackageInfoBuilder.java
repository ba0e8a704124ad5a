/*
 * Builds PackageInfo2 messages with three fields: id, index and visibility. Each field has a
 * presence bit in bitField: 1 for id, 2 for index, 4 for visibility. mergeFrom copies only the
 * fields the source reports as present and appends its unknown fields. buildPartial copies all
 * three values plus the presence bits. build also requires isInitialized to hold. Parsing from a
 * CodedInput merges whatever was read, even when parsing fails.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class PackageInfoBuilder extends AbstractBuilder implements ye8 {
    public int bitField;
    public int id;
    public int index;
    public PackageType visibility;

    /**
     * Fresh builders start with id -1, index 0, visibility PACKAGE and no presence bits set.
     */
    public static PackageInfoBuilder create() {
        PackageInfoBuilder builder = new PackageInfoBuilder();
        builder.id = -1;
        builder.visibility = PackageType.PACKAGE;
        return builder;
    }

    @Override
    public final Object clone() {
        PackageInfoBuilder builder = new PackageInfoBuilder();
        builder.id = -1;
        builder.visibility = PackageType.PACKAGE;
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final we8 build() {
        PackageInfo2 buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        // Thrown whenever the partial message reports itself uninitialized, so build never returns
        // an incomplete message.
        throw new UninitializedMessageException();
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput inputStream, CallbackRegistry extensionRegistry) {
        try {
            PackageInfo2 partialInfo = null;
            PackageInfo2 packageInfo;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    PackageInfo2.PARSER.getClass();
                    packageInfo = new PackageInfo2(inputStream);
                } catch (InvalidProtocolBufferException e) {
                    // When parsing fails, the partly parsed message carried by the exception is
                    // kept, so its fields are merged into this builder before the error
                    // propagates.
                    partialInfo = (PackageInfo2) e.a();
                    throw e;
                }
            } catch (Throwable th) {
                if (partialInfo != null) {
                    mergeFrom(partialInfo);
                }
                throw th;
            }
            mergeFrom(packageInfo);
            return this;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves the method unchanged, without being wrapped.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final AbstractBuilder mergeFrom(kj5 other) {
        mergeFrom((PackageInfo2) other);
        return this;
    }

    public final PackageInfo2 buildPartial() {
        PackageInfo2 packageInfo = new PackageInfo2(this);
        int bitField0 = this.bitField;
        int from_bitField0_ = 1;
        // Values are always copied, but only set bits are carried over. For example, bitField 5
        // (id and visibility) gives from_bitField0_ 5, and index still travels with its default 0
        // but is marked absent.
        if ((bitField0 & 1) != 1) {
            from_bitField0_ = 0;
        }
        PackageInfo2.setId(packageInfo, this.id);
        if ((bitField0 & 2) == 2) {
            from_bitField0_ |= 2;
        }
        PackageInfo2.setIndex(packageInfo, this.index);
        if ((bitField0 & 4) == 4) {
            from_bitField0_ |= 4;
        }
        PackageInfo2.setVisibility(packageInfo, this.visibility);
        PackageInfo2.setBitField(packageInfo, from_bitField0_);
        return packageInfo;
    }

    public final void mergeFrom(PackageInfo2 other) {
        // Merging the default instance changes nothing, not even the unknown fields.
        if (other == PackageInfo2.DEFAULT_INSTANCE) {
            return;
        }
        if (other.hasId()) {
            int id2 = other.getId();
            this.bitField |= 1;
            this.id = id2;
        }
        if (other.hasIndex()) {
            int index2 = other.getIndex();
            this.bitField |= 2;
            this.index = index2;
        }
        if (other.hasVisibility()) {
            PackageType visibility2 = other.getVisibility();
            // A null visibility throws before the presence bit or field is touched.
            visibility2.getClass();
            this.bitField |= 4;
            this.visibility = visibility2;
        }
        // Unknown fields accumulate across merges rather than being replaced.
        this.unknownFields = this.unknownFields.concat(PackageInfo2.getUnknownFields(other));
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Unlike create, this constructor leaves id at 0 and visibility null.
     */
    public PackageInfoBuilder() {
    }
}
