/*
 * Encoder that writes a stack frame's pc, symbol, file, offset and importance into an
 * ObjectEncoderContext under fixed field names.
 */
package unnamed;

import java.io.IOException;

public final class PcSymbolFileEncoder implements ObjectEncoder {
    /**
     * Holds no state, so one shared instance serves every encode call.
     */
    public static final PcSymbolFileEncoder INSTANCE = new PcSymbolFileEncoder();
    public static final FieldDescriptor PC_DESCRIPTOR = FieldDescriptor.of("pc");
    public static final FieldDescriptor SYMBOL_DESCRIPTOR = FieldDescriptor.of("symbol");
    public static final FieldDescriptor FILE_DESCRIPTOR = FieldDescriptor.of("file");
    public static final FieldDescriptor OFFSET_DESCRIPTOR = FieldDescriptor.of("offset");
    public static final FieldDescriptor IMPORTANCE_DESCRIPTOR = FieldDescriptor.of("importance");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be a Frame2 and the context an ObjectEncoderContext, or the casts throw
        // ClassCastException.
        Frame2 frame2 = (Frame2) ((FrameBase) value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Fields are added in this fixed order; if one add throws an IOException, the later fields
        // are not written.
        encoderContext.add(PC_DESCRIPTOR, frame2.pc);
        encoderContext.add(SYMBOL_DESCRIPTOR, frame2.symbol);
        encoderContext.add(FILE_DESCRIPTOR, frame2.file);
        encoderContext.add(OFFSET_DESCRIPTOR, frame2.offset);
        encoderContext.add(IMPORTANCE_DESCRIPTOR, frame2.importance);
    }
}
