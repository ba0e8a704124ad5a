/*
 * Builds text with styled ranges. Plain text accumulates in text, and every span ever added is
 * recorded in spans in order. Pushed spans also sit on the openSpans stack until pop stamps their
 * end at the current text length. build turns each recorded span into a range, passing the final
 * text length to each one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SpannedTextBuilder implements Appendable {

    public final StringBuilder text;
    public final ArrayList openSpans;
    /**
     * Every span in creation order, both fixed markers and pushed ones; build emits ranges in this
     * order.
     */
    public final ArrayList spans;

    public final void addSpanMarker(SpanAnnotation span, int start, int end) {
        this.spans.add(new TextTransform(span, start, end, 8));
    }

    @Override
    public final Appendable append(CharSequence csq) {
        // Formatted input keeps its spans, and any other CharSequence is appended as plain text.
        if (csq instanceof FormattedText) {
            this.appendSpanned((FormattedText)csq);
        } else {
            this.text.append(csq);
        }

        return (Appendable)this;
    }

    @Override
    public final Appendable append(CharSequence csq, int start, int end) {
        if (csq instanceof FormattedText) {
            // Spans returned for the slice are shifted by the text length measured before the
            // append.
            int startIndex = this.text.length();

            FormattedText formatted = (FormattedText)csq;
            this.text.append(formatted.text, start, end);
            List spans = FormattedTexts.rangesInside(formatted, start, end, null);
            if (spans != null) {
                int i = 0;

                for (int size = spans.size(); i < size; ++i) {
                    SpanRange target = (SpanRange)spans.get(i);
                    this.spans.add(new TextTransform(target.start + startIndex, target.end + startIndex, target.item, target.tag));
                }
            }
        } else {
            this.text.append(csq, start, end);
        }

        return (Appendable)this;
    }


    @Override
    public final Appendable append(char c) {
        this.text.append(c);
        return (Appendable)this;
    }

    public final void appendSpanned(FormattedText source) {
        // Copied spans are shifted by the current length: with "ab" already present, a source span
        // 0..3 becomes 2..5.
        int index = this.text.length();
        this.text.append(source.text);
        List spans = source.spanRanges;
        if (spans != null) {
            int i = 0;

            for (int size = spans.size(); i < size; ++i) {
                SpanRange target = (SpanRange)spans.get(i);
                this.spans.add(new TextTransform(target.start + index, target.end + index, target.item, target.tag));
            }
        }

    }

    public final void appendPlain(String source) {
        this.text.append(source);
    }

    public final void pop() {
        if (this.openSpans.isEmpty()) {
            StateChecks.fail("Nothing to pop.");
        }

        ((TextTransform)this.openSpans.remove(this.openSpans.size() - 1)).setEnd(this.text.length());
    }

    /**
     * Pops until the stack holds exactly index entries; with three open spans, popTo(1) closes the
     * top two. index must be below the stack size.
     */
    public final void popTo(int index) {
        if (index >= this.openSpans.size()) {
            StateChecks.fail(index + " should be less than " + this.openSpans.size());
        }

        while(this.openSpans.size() - 1 >= index) {
            this.pop();
        }

    }

    /**
     * The span starts at the current length and keeps end 0 until popped. The returned stack index
     * can be passed to popTo.
     */
    public final int push(SpanAnnotation style) {
        TextTransform transform = new TextTransform(style, this.text.length(), 0, 12);
        this.openSpans.add(transform);
        this.spans.add(transform);
        return this.openSpans.size() - 1;
    }

    public final FormattedText build() {
        String content = this.text.toString();
        List source = this.spans;
        Collection ranges = (Collection)(new ArrayList(source.size()));
        int i = 0;

        for (int size = source.size(); i < size; ++i) {
            Object item = source.get(i);
            // Each span is given the final text length.
            ranges.add(((TextTransform) item).toRange(this.text.length()));
        }

        return new FormattedText(content, (List)ranges);
    }

    public SpannedTextBuilder(int capacity) {
        this.text = new StringBuilder(capacity);
        this.openSpans = new ArrayList();
        this.spans = new ArrayList();
        new ArrayList();
    }

    public SpannedTextBuilder() {
        this(16);
    }

    public SpannedTextBuilder(FormattedText firstSpan) {
        this();
        this.appendSpanned(firstSpan);
    }
}
