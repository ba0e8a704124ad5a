/*
 * Reads a record from a binary table format: getTable locates the record at this offset inside a
 * vector held by the buffer, and getCodepoint reads from an int vector in that record. getTable
 * fills and returns one reader object per thread, so each call on a thread overwrites what the
 * previous call returned. toString reads an id field and every codepoint through the same reader.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodepointTable {
    public final DecayAnimationData buffer;
    public final int offset;
    /**
     * One reader per thread, reused by each getTable call on that thread.
     */
    public static final ThreadLocal readerCache = new ThreadLocal();
    public volatile int cache = 0;

    public CodepointTable(DecayAnimationData buffer, int offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public final int getCodepoint(int index) {
        m6e table = getTable();
        // Field slot 16 holds the codepoint vector; an offset of 0 means the field is absent and
        // the result is 0.
        int fieldOffset = table.a(16);
        if (fieldOffset != 0) {
            ByteBuffer byteBuffer = table.b;
            int vectorOffset = byteBuffer.getInt(fieldOffset + table.a);
            // The vector starts with a 4-byte length, so element i sits at vector start + 4 + i *
            // 4.
            return byteBuffer.getInt((index * 4) + vectorOffset + 4 + fieldOffset + table.a);
        }
        return 0;
    }

    public final bg8 getTable() {
        ThreadLocal threadLocal = readerCache;
        bg8 item = (bg8) threadLocal.get();
        if (item == null) {
            item = new bg8();
            threadLocal.set(item);
        }
        m6e list = (cg8) this.buffer.b;
        // Field slot 6 holds a vector of record offsets; if it is absent, the reader keeps its
        // previous position.
        int fieldOffset = list.a(6);
        if (fieldOffset != 0) {
            int position = fieldOffset + list.a;
            int vectorStart = list.b.getInt(position) + position + 4;
            int elementPosition = this.offset * 4 + vectorStart;
            // Each element stores an offset relative to its own position, so the record lies at
            // that position plus the stored value.
            int tablePosition = list.b.getInt(elementPosition) + elementPosition;
            ByteBuffer byteBuffer = list.b;
            item.b = byteBuffer;
            if (byteBuffer != null) {
                item.a = tablePosition;
                // The record begins with an int that points back to its vtable, whose first short
                // d is its size.
                int vtablePosition = tablePosition - byteBuffer.getInt(tablePosition);
                item.c = vtablePosition;
                item.d = item.b.getShort(vtablePosition);
            } else {
                item.a = 0;
                item.c = 0;
                item.d = 0;
            }
        }
        return item;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        m6e table = getTable();
        int idOffset = table.a(4);
        // Field slot 4 gives the id, shown in hex, or 0 when absent.
        sb.append(Integer.toHexString(idOffset != 0 ? table.b.getInt(idOffset + table.a) : 0));
        sb.append(", codepoints:");
        m6e table2 = getTable();
        int codepointsOffset = table2.a(16);
        int i = 0;
        int count;
        if (codepointsOffset != 0) {
            int position = codepointsOffset + table2.a;
            // The vector's first int is its element count, used as the loop bound.
            int vectorPosition = table2.b.getInt(position) + position;
            count = table2.b.getInt(vectorPosition);
        } else {
            count = 0;
        }
        while (i < count) {
            sb.append(Integer.toHexString(getCodepoint(i)));
            sb.append(" ");
            i++;
        }
        return sb.toString();
    }
}
