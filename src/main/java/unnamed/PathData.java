/*
 * Keeps one untyped list that the methods use in two ways: as path segments, which the drawing
 * methods append and addSorted keeps ordered by start offset, or as flat name/value pairs, with
 * names at even indexes and values at odd ones, read by getLastValue and removeAttribute. A list
 * of one kind should not be read with the methods of the other, because of the casts to
 * PathSegment or String.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class PathData {

    /**
     * The byte type sets the starting list: 1 gives capacity 20, 2 gives 32, 3 gives the default,
     * any other value leaves commands null; the int constructor always uses type 4.
     */
    public final byte type;
    public ArrayList commands;

    public PathData(byte type) {
        this.type = type;
        int size;
        switch (type) {
            case 1:
                size = 20;
                commands = new ArrayList(size);
                break;
            case 2:
                size = 32;
                commands = new ArrayList(size);
                break;
            case 3:
                commands = new ArrayList();
                break;
            default:
                // With a null list, the append methods throw NullPointerException until addSorted,
                // or addAll with a non-null source, creates it.
                commands = null;
                break;
        }
    }

    public PathData(int size) {
        this.type = 4;
        commands = new ArrayList(size);
    }

    /**
     * Insertion sort on start.offset: the segment goes before the first element with a strictly
     * greater offset, so equal offsets keep their arrival order. For offsets [2,5], adding 3
     * inserts at index 1, and adding 5 goes to the end.
     */
    public void addSorted(PathSegment pathSegment) {
        if (commands == null) {
            commands = new ArrayList();
        }
        for (int i = 0; i < commands.size(); i++) {
            if (((PathSegment) commands.get(i)).start.offset > pathSegment.start.offset) {
                commands.add(i, pathSegment);
                return;
            }
        }
        commands.add(pathSegment);
    }

    public void addRaw(Object obj) {
        commands.add(obj);
    }

    /** Add attribute */
    public void addAttribute(String name, String value) {
        name.getClass();
        value.getClass();
        AttributeUtils.validateName(name);
        AttributeUtils.validateValue(value, name);
        AttributeUtils.put(this, name, value);
    }

    /** Add all */
    public void addAll(PathData pathData) {
        // A source with a null list changes nothing, not even a null list here; otherwise each
        // segment passes through addSorted, which keeps the result ordered if this list was
        // ordered.
        if (pathData.commands != null) {
            if (commands == null) {
                commands = new ArrayList(pathData.commands.size());
            }
            Iterator it = pathData.commands.iterator();
            while (it.hasNext()) {
                addSorted((PathSegment) it.next());
            }
        }
    }

    public void addDeclaration(String s) {
        // When the separator is found, the text is split there into name and value; otherwise the
        // name is "" and a leading ':' is removed from the value.
        int idx = StringUtils.indexOf(s, ':', 1, 4);
        if (idx != -1) {
            AttributeUtils.put(this, s.substring(0, idx), s.substring(idx + 1));
        } else if (s.charAt(0) == ':') {
            AttributeUtils.put(this, "", s.substring(1));
        } else {
            AttributeUtils.put(this, "", s);
        }
    }

    /**
     * Null is ignored and an empty array adds nothing; Collection is tested before Iterable
     * because every Collection is Iterable and addAll appends in one step. Any other type throws
     * UnsupportedOperationException.
     */
    public void addItems(Object spread) {
        if (spread == null) {
            return;
        }
        ArrayList elements = this.commands;
        if (spread instanceof Object[]) {
            Object[] arr = (Object[]) spread;
            int n = arr.length;
            if (n > 0) {
                elements.ensureCapacity(elements.size() + n);
                Collections.addAll(elements, arr);
                return;
            }
            return;
        }
        if (spread instanceof Collection) {
            elements.addAll((Collection) spread);
            return;
        }
        if (spread instanceof Iterable) {
            Iterator it = ((Iterable) spread).iterator();
            while (it.hasNext()) {
                elements.add(it.next());
            }
            return;
        }
        if (spread instanceof Iterator) {
            Iterator it = (Iterator) spread;
            while (it.hasNext()) {
                elements.add(it.next());
            }
            return;
        }
        throw new UnsupportedOperationException("Don't know how to spread " + spread.getClass());
    }

    public void closePath() {
        // The drawing methods append at the end without sorting, so their segments follow call
        // order.
        commands.add(ClosePathSegment.INSTANCE);
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        commands.add(new CubicSegment(x1, y1, x2, y2, x3, y3));
    }

    /** Get last value */
    public String getLastValue(String name) {
        // The scan moves backward two slots at a time over the names, so the most recent pair wins
        // and names match ignoring case. For [a,1,b,2,A,3], last is 4, "A" matches "a", and "3" is
        // returned, provided the bound from alignToStep is at most 4; with fewer than two elements
        // last is negative and the bound check returns null.
        name.getClass();
        ArrayList list = commands;
        int last = list.size() - 2;
        int progressionLastElement = ComposeUtils2.alignToStep(last, 0, -2);
        if (progressionLastElement <= last) {
            while (!name.equalsIgnoreCase((String) list.get(last))) {
                if (last == progressionLastElement) {
                    return null;
                }
                last -= 2;
            }
            return (String) list.get(last + 1);
        }
        return null;
    }

    public void verticalTo(float y) {
        commands.add(new VerticalSegment(y));
    }

    public void moveTo(float x, float y) {
        commands.add(new MoveSegment(x, y));
    }

    public void lineTo(float x, float y) {
        commands.add(new LineSegment(x, y));
    }

    public void smoothQuadTo(float x1, float y1) {
        commands.add(new SmoothQuadSegment(x1, y1));
    }

    public void curveTo(float x1, float y1, float x2, float y2) {
        commands.add(new CurveSegment(x1, y1, x2, y2));
    }

    /** Remove attribute */
    public void removeAttribute(String str) {
        str.getClass();
        ArrayList list = commands;
        int i = 0;
        // Each match removes the name and then the value at the same index, since the value shifts
        // down. The index is then moved back so it stays on the slot that has shifted in. Removing
        // "a" from [a,1,A,2,b,3] leaves [b,3].
        while (i < list.size()) {
            if (str.equalsIgnoreCase((String) list.get(i))) {
                list.remove(i);
                list.remove(i);
                i -= 2;
            }
            i += 2;
        }
    }

    public void horizontalTo(float x) {
        commands.add(new HorizontalSegment(x));
    }

    @Override
    public String toString() {
        // Only type 0 prints segments, one per line with a trailing '\n'; neither constructor sets
        // type 0, and every other type falls back to Object.toString.
        switch (type) {
            case 0:
                if (commands == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                Iterator it = commands.iterator();
                while (it.hasNext()) {
                    sb.append(((PathSegment) it.next()).toString());
                    sb.append('\n');
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

}
