/*
 * Holds a list whose equality compares the lists through Objects2.areEqual, whose hash is the
 * list's own hash, and whose toString prints Content(data=...).
 */
package unnamed;

import java.util.List;

public final class Content2 extends ComposeUtils3
{
    public final List data;

    public Content2(final List data) {
        super();
        this.data = data;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Content2)) {
            return false;
        }
        final Content2 content2 = (Content2)o;
        return Objects2.areEqual(this.data, content2.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Content(data=" + this.data + ")";
    }
}
