/*
 * Builder for ProtoMessage with an int field kind, defaulting to 6, and four repeated list fields.
 * mergeFrom overwrites kind when the source has it and appends list elements, copying a list only
 * before its first in-place append. buildPartial freezes the lists into unmodifiable views shared
 * with the new message and marks them unowned, so a later merge copies again instead of mutating a
 * built message. build adds the isInitialized check, and mergeFromInput parses a message from
 * coded input and merges it, keeping partial data on a parse error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ProtoBuilder extends ExtendableBuilderBase {
    /**
     * Bit 1 records that kind was set. Bits 2, 4, 8 and 16 mark listOne to listFour as
     * builder-owned ArrayLists that may be appended to in place. A clear bit means the list may be
     * shared and must be copied first.
     */
    public int bitField;
    public int kind;
    public List listOne;
    public List listTwo;
    public List listThree;
    public List listFour;

    public static ProtoBuilder create() {
        ProtoBuilder protoBuilder = new ProtoBuilder();
        // All four lists start as the shared immutable empty list, so nothing is allocated until a
        // merge brings elements.
        protoBuilder.kind = 6;
        List list = Collections.EMPTY_LIST;
        protoBuilder.listOne = list;
        protoBuilder.listTwo = list;
        protoBuilder.listThree = list;
        protoBuilder.listFour = list;
        return protoBuilder;
    }

    @Override
    public final Object clone() {
        ProtoBuilder protoBuilder = new ProtoBuilder();
        protoBuilder.kind = 6;
        List list = Collections.EMPTY_LIST;
        protoBuilder.listOne = list;
        protoBuilder.listTwo = list;
        protoBuilder.listThree = list;
        protoBuilder.listFour = list;
        // buildPartial also freezes this builder's lists. The clone adopts those frozen lists with
        // clear ownership bits, so each builder copies before its next append and neither sees the
        // other's changes.
        protoBuilder.mergeFrom(buildPartial());
        return protoBuilder;
    }

    @Override
    public final we8 build() {
        ProtoMessage result = buildPartial();
        // Only build enforces isInitialized, throwing UninitializedMessageException; buildPartial
        // returns the message either way.
        if (result.isInitialized()) {
            return result;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public final AbstractBuilder mergeFromInput(CodedInput codedInput, kp4 registry) throws InvalidProtocolBufferException {
        // The finally block merges whichever message exists, the complete one or the exception's
        // unfinished one, before returning or rethrowing. An unchecked exception from the
        // constructor leaves it null, and nothing is merged.
        ProtoMessage parsedMessage = null;
        try {
            ProtoMessage.parser.getClass();
            parsedMessage = new ProtoMessage(codedInput, registry);
        } catch (InvalidProtocolBufferException e) {
            // Keep whatever was parsed before the failure
            parsedMessage = (ProtoMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final AbstractBuilder mergeFromMessage(kj5 message) {
        // The cast means passing any other message type throws ClassCastException.
        mergeFrom((ProtoMessage) message);
        return this;
    }

    public final ProtoMessage buildPartial() {
        ProtoMessage message = new ProtoMessage(this);
        // The message's bitField carries only bit 1, kind set. For example, builder bits 3 (kind
        // set, listOne owned) give message bits 1.
        int i = 1;
        if ((this.bitField & 1) != 1) {
            i = 0;
        }
        ProtoMessage.setKind(message, this.kind);
        // Each owned list is wrapped unmodifiable and its bit cleared before being shared with the
        // message. Without the clear, a later merge would append into a list the built message
        // still uses.
        if ((this.bitField & 2) == 2) {
            this.listOne = Collections.unmodifiableList(this.listOne);
            this.bitField &= -3;
        }
        List list = this.listOne;
        ProtoMessage.setListOne(message, list);
        if ((this.bitField & 4) == 4) {
            this.listTwo = Collections.unmodifiableList(this.listTwo);
            this.bitField &= -5;
        }
        List list2 = this.listTwo;
        ProtoMessage.setListTwo(message, list2);
        if ((this.bitField & 8) == 8) {
            this.listThree = Collections.unmodifiableList(this.listThree);
            this.bitField &= -9;
        }
        List list3 = this.listThree;
        ProtoMessage.setListThree(message, list3);
        if ((this.bitField & 16) == 16) {
            this.listFour = Collections.unmodifiableList(this.listFour);
            this.bitField &= -17;
        }
        List list4 = this.listFour;
        ProtoMessage.setListFour(message, list4);
        ProtoMessage.setBitField(message, i);
        return message;
    }

    public final void mergeFrom(ProtoMessage message) {
        // Merging the default instance does nothing, including its extensions and unknown fields.
        if (message == ProtoMessage.defaultInstance) {
            return;
        }
        // kind is overwritten only when the message reports it set, and bit 1 is then recorded.
        if (message.hasKind()) {
            int newKind = message.getKind();
            this.bitField |= 1;
            this.kind = newKind;
        }
        // An empty builder list adopts the message's list as is, unowned. Otherwise it is copied
        // once into an ArrayList, setting the bit, and appended to. Example: unowned [a] merged
        // with [b] becomes an owned ArrayList [a, b] with bit 2 set.
        if (!ProtoMessage.getListOne(message).isEmpty()) {
            if (this.listOne.isEmpty()) {
                this.listOne = ProtoMessage.getListOne(message);
                this.bitField &= -3;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.listOne = new ArrayList(this.listOne);
                    this.bitField |= 2;
                }
                this.listOne.addAll(ProtoMessage.getListOne(message));
            }
        }
        if (!ProtoMessage.getListTwo(message).isEmpty()) {
            if (this.listTwo.isEmpty()) {
                this.listTwo = ProtoMessage.getListTwo(message);
                this.bitField &= -5;
            } else {
                if ((this.bitField & 4) != 4) {
                    this.listTwo = new ArrayList(this.listTwo);
                    this.bitField |= 4;
                }
                this.listTwo.addAll(ProtoMessage.getListTwo(message));
            }
        }
        if (!ProtoMessage.getListThree(message).isEmpty()) {
            if (this.listThree.isEmpty()) {
                this.listThree = ProtoMessage.getListThree(message);
                this.bitField &= -9;
            } else {
                if ((this.bitField & 8) != 8) {
                    this.listThree = new ArrayList(this.listThree);
                    this.bitField |= 8;
                }
                this.listThree.addAll(ProtoMessage.getListThree(message));
            }
        }
        if (!ProtoMessage.getListFour(message).isEmpty()) {
            if (this.listFour.isEmpty()) {
                this.listFour = ProtoMessage.getListFour(message);
                this.bitField &= -17;
            } else {
                if ((this.bitField & 16) != 16) {
                    this.listFour = new ArrayList(this.listFour);
                    this.bitField |= 16;
                }
                this.listFour.addAll(ProtoMessage.getListFour(message));
            }
        }
        mergeExtensionFields(message);
        // Unknown fields accumulate by concatenation in merge order.
        unknownFields = unknownFields.concat(ProtoMessage.getUnknownFields(message));
    }
}
