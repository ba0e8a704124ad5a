/*
 * Holds a settable DocumentRequest and exposes its path as text.
 */
package unnamed;

public final class SourceHolder4 {
    public DocumentRequest source;

    public final String getSourceText() {
        DocumentRequest source = this.source;

        String text = source != null ? source.getPath() : null;
        // Yields an empty string when no source is set or its path is null.
        return text == null ? "" : text;
    }

    public final void setSource(DocumentRequest documentRequest) {
        this.source = documentRequest;
    }
}
