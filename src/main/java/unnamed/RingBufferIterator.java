/*
 * Walks a ring buffer's elements in order from its start index, wrapping at capacity. The size and
 * start index are copied when the iterator is created.
 */
package unnamed;

public final class RingBufferIterator extends StatefulIterator {
    public final RingBuffer buffer;
    public int remaining;
    public int index;

    public RingBufferIterator(RingBuffer ringBuffer) {
        this.buffer = ringBuffer;
        this.remaining = ringBuffer.size;
        this.index = ringBuffer.startIndex;
    }

    // State 2 marks the end, state 1 a ready value.
    @Override
    public final void computeNext() {
        int count = this.remaining;
        if (count == 0) {
            this.state = 2;
            return;
        }
        RingBuffer ringBuffer = this.buffer;
        Object[] elements = ringBuffer.elements;
        int current = this.index;
        this.nextValue = elements[current];
        this.state = 1;
        // Wraps to slot 0 past the last slot. With capacity 4, start 3 and size 2, slots 3 and
        // then 0 are visited, after which remaining is 0.
        this.index = (current + 1) % ringBuffer.capacity;
        this.remaining = count - 1;
    }
}
