/*
 * Holds an immutable set of checkbox layout values: an int gap, a checkbox spec and a content
 * spec. equals, hashCode and toString all cover exactly these three fields.
 */
package unnamed;

/** Checkbox layout dimensions: gap, checkbox and content. */
public final class CheckboxDimensionScheme
{
    public final int gap;

    public final CheckboxSpec checkbox;

    public final ContentSpec content;

    public CheckboxDimensionScheme(int gap, CheckboxSpec checkbox, ContentSpec content)
    {
        this.gap = gap;
        this.checkbox = checkbox;
        this.content = content;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this != other)
        {
            if (other instanceof CheckboxDimensionScheme)
            {
                CheckboxDimensionScheme scheme = (CheckboxDimensionScheme) other;
                // gap is compared by value and the two specs by their own equals, so a null spec
                // makes this throw.
                if (this.gap == scheme.gap && this.checkbox.equals(scheme.checkbox) && this.content.equals(scheme.content))
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        int result = Integer.hashCode(this.gap);
        int checkboxHash = this.checkbox.hashCode();
        // Example: gap 2, checkbox hash 5 and content hash 7 give 2, then (5 + 62) * 31 = 2077,
        // then 2077 + 7 = 2084.
        result = (checkboxHash + result * 31) * 31;
        return result + this.content.hashCode();
    }

    @Override
    public final String toString()
    {
        int gap = this.gap;
        CheckboxSpec checkbox = this.checkbox;
        ContentSpec content = this.content;
        StringBuilder builder = new StringBuilder();
        builder.append("CheckboxDimensionScheme(gap=");
        builder.append(gap);
        builder.append(", checkbox=");
        builder.append(checkbox);
        builder.append(", content=");
        builder.append(content);
        builder.append(")");
        return builder.toString();
    }

}
