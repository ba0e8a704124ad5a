/*
 * Holds key parsers, key serializers, parameter parsers and parameter serializers in a snapshot
 * behind an AtomicReference, so each lookup reads one consistent snapshot without taking a lock.
 * Each register method copies the current snapshot into a builder, adds one entry and publishes a
 * new snapshot. The parse and serialize methods find the entry for a class and identifier and
 * branch on its kind between the AES-GCM-HKDF and AES-CTR-HMAC streaming formats. Class loading
 * registers one serializer for StateIndexProvider on the shared INSTANCE, and any failure there
 * surfaces as a TinkBugException.
 */
package unnamed;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingParameters;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingParameters;

import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class KeyRegistry {
    /**
     * Process-wide registry filled at class load; later registrations replace its snapshot.
     */
    public static final KeyRegistry INSTANCE;
    /**
     * Holds the current KeyRegistrySnapshot; register methods swap in a new snapshot rather than
     * editing the current one, so a reader that already fetched it keeps its view.
     */
    public final AtomicReference registryRef;

    static {
        KeyRegistry keyRegistry;
        // A registration failure during class initialization is rethrown as a TinkBugException, so
        // the class fails to initialize rather than leaving INSTANCE unset.
        try {
            keyRegistry = new KeyRegistry();
            Class<StateIndexProvider> cls = StateIndexProvider.class;
            TaggedDispatcher taggedDispatcher = new TaggedDispatcher((byte) 23);
            keyRegistry.registerSerializer(new TypeAdapterEntry(cls, taggedDispatcher));
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        INSTANCE = keyRegistry;
    }

    public KeyRegistry() {
        // Starts from a builder of kind 16 wrapped in a first snapshot, so lookups made before any
        // registration still have a snapshot to query.
        DecayAnimationData builder = new DecayAnimationData((byte) 16);
        KeyRegistrySnapshot snapshot = new KeyRegistrySnapshot(builder);
        this.registryRef = new AtomicReference(snapshot);
    }

    /**
     * Parses a serialized key with the parser registered for its class and object identifier; an
     * unknown pair goes to the No Key Parser error path.
     */
    public final FragmentUtils parseKey(LazyProvider serializedKey) throws GeneralSecurityException {
        KeyRegistrySnapshot snapshot = (KeyRegistrySnapshot) this.registryRef.get();
        snapshot.getClass();
        // The lookup pairs the key's runtime class with its object identifier, so the same
        // identifier under another key class finds a different parser or none.
        KeyClassId keyClassId = new KeyClassId(serializedKey.getClass(), serializedKey.getObjectIdentifier());
        if (snapshot.parsers.containsKey(keyClassId)) {
            // The registered parser's kind selects which streaming key format is parsed
            byte b = ((ResourcePair) snapshot.parsers.get(keyClassId)).second.kind;
            // The key is cast to ProtoKey, so any other LazyProvider type under a registered
            // identifier fails with ClassCastException.
            ProtoKey protoKey = (ProtoKey) serializedKey;
            FragmentUtils key;
            // Kind 2 selects AES-CTR-HMAC streaming; every other kind falls to the default branch
            // and parses AES-GCM-HKDF streaming.
            switch (b) {
                default:
                    // A mismatching type URL takes the error path before any bytes are parsed.
                    if (!protoKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey")) {
                        MultiAdapter.throwIllegalArgumentMessage("Wrong type URL in call to AesGcmHkdfStreamingParameters.parseParameters");
                        key = null;
                        break;
                    }
                    try {
                        AesGcmHkdfStreamingKeyProto parseFrom = AesGcmHkdfStreamingKeyProto.parseFrom(protoKey.value, ExtensionRegistryLite.getEmptyRegistry());
                        // The version check runs before the parameters are built, so a key of any
                        // other version never reaches parameter construction.
                        if (parseFrom.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // The parameters take their key size from the stored key value's length,
                        // so a 32-byte value yields parameters with key size 32.
                        AesGcmHkdfStreamingParameters create = AesGcmHkdfStreaming.create(parseFrom.getParams(), parseFrom.getKeyValue().size());
                        byte[] keyBytes = parseFrom.getKeyValue().toByteArray();
                        MultiTypeHolder2 multiTypeHolder2 = new MultiTypeHolder2(Bytes.copyFrom(keyBytes), (byte) 7);
                        // The copied bytes must match the size recorded in the parameters; since
                        // both come from the same value, 32 against 32 in the example above, the
                        // check passes for a well-formed key.
                        if (create.keySize.intValue() != ((Bytes) multiTypeHolder2.value).size()) {
                            throw new GeneralSecurityException("Key size mismatch");
                        }
                        key = new AesGcmHkdfStreamingKey(create, multiTypeHolder2);
                        break;
                    } catch (InvalidProtocolBufferException e) {
                        // Malformed protobuf bytes are routed to the parsing-failed error instead
                        // of escaping as InvalidProtocolBufferException.
                        ActionDispatcher3.throwGeneralSecurity("Parsing AesGcmHkdfStreamingKey failed");
                        key = null;
                        break;
                    }
                case (byte) 2:
                    if (!protoKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey")) {
                        MultiAdapter.throwIllegalArgumentMessage("Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters");
                        key = null;
                        break;
                    }
                    try {
                        AesCtrHmacStreamingKeyProto parseFrom2 = AesCtrHmacStreamingKeyProto.parseFrom(protoKey.value, ExtensionRegistryLite.getEmptyRegistry());
                        if (parseFrom2.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Follows the same steps as the GCM branch: require version 0, build the
                        // parameters from params and key length, then compare sizes.
                        AesCtrHmacStreamingParameters create2 = AesCtrHmacStreaming.create(parseFrom2.getParams(), parseFrom2.getKeyValue().size());
                        byte[] keyBytes2 = parseFrom2.getKeyValue().toByteArray();
                        MultiTypeHolder2 multiTypeHolder22 = new MultiTypeHolder2(Bytes.copyFrom(keyBytes2), (byte) 7);
                        if (create2.keySize.intValue() != ((Bytes) multiTypeHolder22.value).size()) {
                            throw new GeneralSecurityException("Key size mismatch");
                        }
                        key = new AesCtrHmacStreamingKey(create2, multiTypeHolder22);
                        break;
                    } catch (InvalidProtocolBufferException e2) {
                        ActionDispatcher3.throwGeneralSecurity("Parsing AesCtrHmacStreamingKey failed");
                        key = null;
                        break;
                    }
            }
            return key;
        }
        TaggedDispatcher.throwSecurityException("No Key Parser for requested key type ", keyClassId, " available");
        return null;
    }

    /**
     * Parses key parameters from a SerializedKey with the parser registered for the SerializedKey
     * class and its idRequirement; an unregistered pair goes to the No Parameters Parser error
     * path.
     */
    public final KeyParameters parseParameters(SerializedKey serializedKey) throws GeneralSecurityException {
        KeyRegistrySnapshot snapshot = (KeyRegistrySnapshot) this.registryRef.get();
        snapshot.getClass();
        KeyClassId keyClassId = new KeyClassId(SerializedKey.class, (Bytes) serializedKey.idRequirement);
        if (snapshot.parametersParsers.containsKey(keyClassId)) {
            KeyParameters keyParameters;
            KeysetRecord keysetRecord;
            // Kind 1 reads an AES-CTR-HMAC key format and any other kind an AES-GCM-HKDF one; both
            // read the KeysetRecord held in keyData.
            switch (((ParametersParserEntry) snapshot.parametersParsers.get(keyClassId)).handler.kind) {
                case (byte) 1:
                    keysetRecord = (KeysetRecord) serializedKey.keyData;
                    if (keysetRecord.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey")) {
                        try {
                            AesCtrHmacStreamingKeyFormatProto parseFrom = AesCtrHmacStreamingKeyFormatProto.parseFrom(keysetRecord.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                            // The key size comes from the format's own keySize field, since a key
                            // format carries no key bytes to measure.
                            keyParameters = AesCtrHmacStreaming.create(parseFrom.getParams(), parseFrom.getKeySize());
                            break;
                        } catch (InvalidProtocolBufferException e) {
                            // A protobuf parse failure here is wrapped with its cause attached.
                            throw new GeneralSecurityException("Parsing AesCtrHmacStreamingParameters failed: ", e);
                        }
                    }
                    ExceptionThrower.throwIllegalArgumentWithPrefix(keysetRecord.getTypeUrl(), "Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters: ");
                    keyParameters = null;
                    break;
                default:
                    KeysetRecord keysetRecord2 = (KeysetRecord) serializedKey.keyData;
                    if (keysetRecord2.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey")) {
                        AesGcmHkdfStreamingKeyFormatProto parseFrom2;
                        try {
                            parseFrom2 = AesGcmHkdfStreamingKeyFormatProto.parseFrom(keysetRecord2.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                        } catch (InvalidProtocolBufferException e2) {
                            throw new GeneralSecurityException("Parsing AesGcmHkdfStreamingParameters failed: ", e2);
                        }
                        // The GCM branch requires format version 0 before it builds parameters.
                        if (parseFrom2.getVersion() == 0) {
                            keyParameters = AesGcmHkdfStreaming.create(parseFrom2.getParams(), parseFrom2.getKeySize());
                            break;
                        }
                        ActionDispatcher3.throwGeneralSecurity("Only version 0 parameters are accepted");
                        keyParameters = null;
                        break;
                    }
                    ExceptionThrower.throwIllegalArgumentWithPrefix(keysetRecord2.getTypeUrl(), "Wrong type URL in call to AesGcmHkdfStreamingParameters.parseParameters: ");
                    keyParameters = null;
                    break;
            }
            return keyParameters;
        }
        TaggedDispatcher.throwSecurityException("No Parameters Parser for requested key type ", keyClassId, " available");
        return null;
    }

    /**
     * Adds a key parser under ProtoKey and the entry's first resource; synchronized so two
     * registrations cannot copy the same snapshot and have one overwrite the other's entry.
     */
    public final synchronized void registerParser(ResourcePair resourcePair) {
        KeyRegistrySnapshot snapshot = (KeyRegistrySnapshot) this.registryRef.get();
        DecayAnimationData builder = new DecayAnimationData(snapshot);
        resourcePair.getClass();
        KeyClassId keyClassId = new KeyClassId(ProtoKey.class, resourcePair.first);
        // An entry already under this key is accepted only when the incoming parser is the same
        // instance already stored; any other parser takes the non-equal error path, and the
        // builder's map is not changed.
        if (((HashMap) builder.parsers).containsKey(keyClassId)) {
            ResourcePair resourcePair2 = (ResourcePair) ((HashMap) builder.parsers).get(keyClassId);
            if (!(resourcePair2.equals(resourcePair) && resourcePair == resourcePair2)) {
                ConfigParser.throwSecurityException(keyClassId, "Attempt to register non-equal parser for already existing object of type: ");
            }
        } else {
            ((HashMap) builder.parsers).put(keyClassId, resourcePair);
        }
        // A new snapshot is published even when nothing was added, which leaves lookups unchanged
        // in that case.
        KeyRegistrySnapshot snapshot2 = new KeyRegistrySnapshot(builder);
        this.registryRef.set(snapshot2);
    }

    /**
     * Registers a key serializer under its source type paired with ProtoKey, using the same copy,
     * check and publish steps as registerParser.
     */
    public final synchronized void registerSerializer(TypeAdapterEntry typeAdapterEntry) {
        DecayAnimationData builder = new DecayAnimationData((KeyRegistrySnapshot) this.registryRef.get());
        SerializerKey serializerKey = new SerializerKey(typeAdapterEntry.type, ProtoKey.class);
        if (((HashMap) builder.serializers).containsKey(serializerKey)) {
            TypeAdapterEntry typeAdapterEntry2 = (TypeAdapterEntry) ((HashMap) builder.serializers).get(serializerKey);
            if (!(typeAdapterEntry2.equals(typeAdapterEntry) && typeAdapterEntry == typeAdapterEntry2)) {
                ConfigParser.throwSecurityException(serializerKey, "Attempt to register non-equal serializer for already existing object of type: ");
            }
        } else {
            ((HashMap) builder.serializers).put(serializerKey, typeAdapterEntry);
        }
        KeyRegistrySnapshot snapshot = new KeyRegistrySnapshot(builder);
        this.registryRef.set(snapshot);
    }

    /**
     * Registers a parameters parser under the SerializedKey class and the entry's idRequirement,
     * the same pairing parseParameters uses for its lookup.
     */
    public final synchronized void registerParametersParser(ParametersParserEntry parametersParserEntry) {
        KeyRegistrySnapshot snapshot = (KeyRegistrySnapshot) this.registryRef.get();
        DecayAnimationData builder = new DecayAnimationData(snapshot);
        parametersParserEntry.getClass();
        KeyClassId keyClassId = new KeyClassId(SerializedKey.class, parametersParserEntry.idRequirement);
        if (((HashMap) builder.parametersParsers).containsKey(keyClassId)) {
            ParametersParserEntry parametersParserEntry2 = (ParametersParserEntry) ((HashMap) builder.parametersParsers).get(keyClassId);
            if (!(parametersParserEntry2.equals(parametersParserEntry) && parametersParserEntry == parametersParserEntry2)) {
                ConfigParser.throwSecurityException(keyClassId, "Attempt to register non-equal parser for already existing object of type: ");
            }
        } else {
            ((HashMap) builder.parametersParsers).put(keyClassId, parametersParserEntry);
        }
        KeyRegistrySnapshot snapshot2 = new KeyRegistrySnapshot(builder);
        this.registryRef.set(snapshot2);
    }

    /**
     * Stores parameter serializers in parametersSerializers, keyed by the parameters type and
     * SerializedKey, with the same duplicate rule as the other register methods.
     */
    public final synchronized void registerParametersSerializer(TypeBinding typeBinding) {
        DecayAnimationData builder = new DecayAnimationData((KeyRegistrySnapshot) this.registryRef.get());
        SerializerKey serializerKey = new SerializerKey(typeBinding.type, SerializedKey.class);
        if (((HashMap) builder.parametersSerializers).containsKey(serializerKey)) {
            TypeBinding typeBinding2 = (TypeBinding) ((HashMap) builder.parametersSerializers).get(serializerKey);
            if (!(typeBinding2.equals(typeBinding) && typeBinding == typeBinding2)) {
                ConfigParser.throwSecurityException(serializerKey, "Attempt to register non-equal serializer for already existing object of type: ");
            }
        } else {
            ((HashMap) builder.parametersSerializers).put(serializerKey, typeBinding);
        }
        KeyRegistrySnapshot snapshot = new KeyRegistrySnapshot(builder);
        this.registryRef.set(snapshot);
    }

    /**
     * Looks up the adapter by the key's runtime class paired with ProtoKey and returns the
     * adapter's result unchanged.
     */
    public final LazyProvider serializeKey(FragmentUtils fragmentUtils) throws GeneralSecurityException {
        KeyRegistrySnapshot snapshot = (KeyRegistrySnapshot) this.registryRef.get();
        snapshot.getClass();
        SerializerKey serializerKey = new SerializerKey(fragmentUtils.getClass(), ProtoKey.class);
        if (snapshot.serializers.containsKey(serializerKey)) {
            return ((TypeAdapterEntry) snapshot.serializers.get(serializerKey)).adapter.serialize(fragmentUtils);
        }
        TaggedDispatcher.throwSecurityException("No Key serializer for ", serializerKey, " available");
        return null;
    }

    /**
     * Serializes parameters into a SerializedKey with the serializer found in keyFormatSerializers
     * for their runtime class; that serializer's handler kind picks the output format.
     */
    public final LazyProvider serializeParameters(KeyParameters keyParameters) throws GeneralSecurityException {
        KeyRegistrySnapshot snapshot = (KeyRegistrySnapshot) this.registryRef.get();
        snapshot.getClass();
        SerializerKey serializerKey = new SerializerKey(keyParameters.getClass(), SerializedKey.class);
        if (!snapshot.keyFormatSerializers.containsKey(serializerKey)) {
            TaggedDispatcher.throwSecurityException("No Key Format serializer for ", serializerKey, " available");
            return null;
        } else if (((TypeBinding) snapshot.keyFormatSerializers.get(serializerKey)).handler.kind != (byte) 1) {
            AesGcmHkdfStreamingParameters aesGcmHkdfStreamingParameters = (AesGcmHkdfStreamingParameters) keyParameters;
            KeysetBuilder newBuilder = KeysetRecord.newBuilder();
            newBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey");
            GeneratedMessageBuilder newBuilder2 = AesGcmHkdfStreamingKeyFormatProto.newBuilder();
            int keySize = aesGcmHkdfStreamingParameters.keySize;
            newBuilder2.ensureMutable();
            ((AesGcmHkdfStreamingKeyFormatProto) newBuilder2.message).setKeySize(keySize);
            AesGcmHkdfStreamingParamsProto proParams = AesGcmHkdfStreaming.toProtoParams(aesGcmHkdfStreamingParameters);
            newBuilder2.ensureMutable();
            ((AesGcmHkdfStreamingKeyFormatProto) newBuilder2.message).setParams(proParams);
            newBuilder.setValue(((AesGcmHkdfStreamingKeyFormatProto) newBuilder2.build()).toByteString());
            // The record carries OutputPrefixType.RAW, so the format is recorded without an output
            // prefix.
            newBuilder.setOutputPrefixType(OutputPrefixType.RAW);
            return SerializedKey.create((KeysetRecord) newBuilder.build());
        } else {
            AesCtrHmacStreamingParameters aesCtrHmacStreamingParameters = (AesCtrHmacStreamingParameters) keyParameters;
            KeysetBuilder newBuilder3 = KeysetRecord.newBuilder();
            newBuilder3.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey");
            GeneratedMessageBuilder newBuilder4 = AesCtrHmacStreamingKeyFormatProto.newBuilder();
            int keySize2 = aesCtrHmacStreamingParameters.keySize;
            newBuilder4.ensureMutable();
            ((AesCtrHmacStreamingKeyFormatProto) newBuilder4.message).setKeySize(keySize2);
            AesCtrHmacStreamingParamsProto proParams2 = AesCtrHmacStreaming.toProtoParams(aesCtrHmacStreamingParameters);
            newBuilder4.ensureMutable();
            ((AesCtrHmacStreamingKeyFormatProto) newBuilder4.message).setParams(proParams2);
            newBuilder3.setValue(((AesCtrHmacStreamingKeyFormatProto) newBuilder4.build()).toByteString());
            newBuilder3.setOutputPrefixType(OutputPrefixType.RAW);
            return SerializedKey.create((KeysetRecord) newBuilder3.build());
        }
    }
}
