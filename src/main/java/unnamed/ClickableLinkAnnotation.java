/*
 * Compose link annotation carrying a tag, optional styles and an optional action, with value
 * equality over all three. Its fields are final; withStyle returns a copy that differs only in
 * styles.
 */
package unnamed;
import androidx.compose.ui.text.LinkAnnotation;

public final class ClickableLinkAnnotation extends LinkAnnotation {
    public final String tag;
    public final LinkStyles style;
    public final LinkAction action;

    public ClickableLinkAnnotation(String tag, LinkStyles textStyle, LinkAction action) {
        this.tag = tag;
        this.style = textStyle;
        this.action = action;
    }

    /**
     * Keeps the tag and action of the given annotation and swaps in the given styles, which may be
     * null.
     */
    public static ClickableLinkAnnotation withStyle(ClickableLinkAnnotation clickableLinkAnnotation, LinkStyles textStyle) {
        return new ClickableLinkAnnotation(clickableLinkAnnotation.tag, textStyle, clickableLinkAnnotation.action);
    }

    @Override
    public final LinkAction getAction() {
        return this.action;
    }

    @Override
    public final LinkStyles getStyle() {
        return this.style;
    }

    public final String getTag() {
        return this.tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickableLinkAnnotation)) {
            return false;
        }
        ClickableLinkAnnotation clickableLinkAnnotation = (ClickableLinkAnnotation) obj;
        // The tag is compared with plain equals, so it must be non-null; styles and action go
        // through Objects2.equal.
        return this.tag.equals(clickableLinkAnnotation.tag) && Objects2.equal(this.style, clickableLinkAnnotation.style) && Objects2.equal(this.action, clickableLinkAnnotation.action);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold of tag, styles and action, where a null styles or action counts as
        // 0, so equal annotations hash alike.
        int hashCode = this.tag.hashCode() * 31;
        LinkStyles textStyle = this.style;
        int hashCode2 = (hashCode + (textStyle == null ? 0 : textStyle.hashCode())) * 31;
        LinkAction linkAction = this.action;
        return hashCode2 + (linkAction != null ? linkAction.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Only the tag appears in the text, closed by ')'; styles and action are left out.
        return CommonUtils2.appendStringAndChar(new StringBuilder("LinkAnnotation.Clickable(tag="), this.tag, ')');
    }
}
