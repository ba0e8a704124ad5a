/*
 * A protobuf message with an optional int field 1 (name), a repeated message field 2
 * (annotations), extensions and preserved unknown fields. It is made in three ways: the default
 * instance, a builder that fills it through the static access methods, or the stream constructor
 * that reads wire tags until the input ends. Size and initialization checks are computed once and
 * memoized, so an instance is treated as unchanging once built. Output writes field 1, then field
 * 2, then the helper's output, then the unknown bytes.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class NamedAnnotations extends ExtendableProtoMessage {

    public static final MessageParser PARSER = new MessageParser((byte) 11);
    public static final NamedAnnotations DEFAULT_INSTANCE = new NamedAnnotations();
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize fills it in on first call.
     */
    private int memoizedSerializedSize = -1;
    private final ImmutableBytes unknownFields;
    private int name_;
    private List<AnnotationMessage> annotation_;
    /**
     * Bit 1 records that name was present, so a name of 0 that was set is still written while an
     * unset one is not.
     */
    private int bitField0_;

    static {
        // Runs after the default instance is constructed, giving it name 0 and the shared empty
        // list.
        DEFAULT_INSTANCE.name_ = 0;
        DEFAULT_INSTANCE.annotation_ = Collections.EMPTY_LIST;
    }

    public NamedAnnotations() {
        this.unknownFields = ImmutableBytes.EMPTY;
    }

    /**
     * Setting name here does not set its presence bit; the builder must also call
     * accessSetBitField0.
     */
    public static void accessSetName(NamedAnnotations namedAnnotations, int name) {
        namedAnnotations.name_ = name;
    }

    public static List accessAnnotation(NamedAnnotations namedAnnotations) {
        return namedAnnotations.annotation_;
    }

    public static void accessSetAnnotation(NamedAnnotations namedAnnotations, List list) {
        namedAnnotations.annotation_ = list;
    }

    public static void accessSetBitField0(NamedAnnotations namedAnnotations, int bits) {
        namedAnnotations.bitField0_ = bits;
    }

    public static ImmutableBytes accessUnknownFields(NamedAnnotations namedAnnotations) {
        return namedAnnotations.unknownFields;
    }

    public final List<AnnotationMessage> getAnnotationList() {
        return this.annotation_;
    }

    public final int getName() {
        return this.name_;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final MessageBuilderBase newBuilderForType() {
        return MessageBuilder.create();
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final MessageBuilderBase toBuilder() {
        MessageBuilder messageBuilder = MessageBuilder.create();
        messageBuilder.mergeFrom(this);
        return messageBuilder;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Field 1 counts only when its bit is set; for example with no name and two annotations
        // the size is the two message sizes plus extension and unknown-field bytes.
        int fieldsSize = (this.bitField0_ & 1) == 1 ? CodedOutput.computeIntSize(1, this.name_) : 0;
        for (int i = 0; i < this.annotation_.size(); i++) {
            fieldsSize += CodedOutput.computeMessageSize(2, this.annotation_.get(i));
        }
        int withExtensions = extensionsSerializedSize() + fieldsSize;
        int total = this.unknownFields.size() + withExtensions;
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Ensures the memoized size is computed before any byte is written.
        getSerializedSize();
        SessionManager3 sessionManager3 = new SessionManager3(this);
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt(1, this.name_);
        }
        for (int i = 0; i < this.annotation_.size(); i++) {
            output.writeMessage(2, this.annotation_.get(i));
        }
        sessionManager3.writeTo(200, output);
        output.writeBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        // One uninitialized annotation makes the whole message uninitialized, and that result is
        // cached too.
        for (int i = 0; i < this.annotation_.size(); i++) {
            if (!this.annotation_.get(i).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if (extensionsAreInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    public NamedAnnotations(MessageBuilder messageBuilder) {
        super(messageBuilder);
        // Unknown fields come from the builder, so bytes it kept from parsing survive.
        this.unknownFields = messageBuilder.unknownFields;
    }

    /**
     * Tag 8 is field 1 as a varint (1 shifted left 3, wire type 0) and tag 18 is field 2
     * length-delimited (2 shifted left 3, wire type 2); tag 0 means the input ended.
     */
    public NamedAnnotations(CodedInput codedInput, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException {
        this.name_ = 0;
        this.annotation_ = Collections.EMPTY_LIST;
        ByteStringOutput byteStringOutput = new ByteStringOutput();
        CodedOutput codedOutput = CodedOutput.newInstance(byteStringOutput, 1);
        // Local bit 2 marks that the annotation list was replaced by a mutable ArrayList, which
        // happens on the first tag 18 only.
        int i = 0;
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = codedInput.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.bitField0_ |= 1;
                        this.name_ = codedInput.readInt();
                    } else if (tag == 18) {
                        if ((i & 2) != 2) {
                            this.annotation_ = new ArrayList<>();
                            i |= 2;
                        }
                        ((List) this.annotation_).add(codedInput.readMessage(AnnotationMessage.PARSER, extensionLookup));
                    } else if (!parseUnknownField(codedInput, codedOutput, extensionLookup, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                    invalidProtocolBufferException.setUnfinishedMessage(this);
                    throw invalidProtocolBufferException;
                }
            } catch (Throwable th) {
                // Even on failure the list is frozen, unknown bytes captured and parsing finished
                // before rethrowing, so the attached partial message is complete in form.
                if ((i & 2) == 2) {
                    this.annotation_ = Collections.unmodifiableList(this.annotation_);
                }
                try {
                    codedOutput.flush();
                } catch (IOException unused) {
                } finally {
                    this.unknownFields = byteStringOutput.toByteString();
                }
                finishParsing();
                throw th;
            }
        }
        // Normal completion runs the same freeze, capture and finish steps as the failure path.
        if ((i & 2) == 2) {
            this.annotation_ = Collections.unmodifiableList(this.annotation_);
        }
        try {
            codedOutput.flush();
        } catch (IOException unused2) {
        } finally {
            this.unknownFields = byteStringOutput.toByteString();
        }
        finishParsing();
    }
}
