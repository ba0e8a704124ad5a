/*
 * Exposes the attributes of the XmlPullParser's current start tag through the SAX Attributes
 * interface. Only index-based queries reach the parser; lookups by name return -1 or null, and
 * attribute types are always null. The parser field must be set, and the parser positioned on a
 * start tag, before any index-based call.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

public final class XmlPullAttributes implements Attributes {
    public XmlPullParser parser;

    @Override
    public final int getIndex(String qName) {
        return -1;
    }

    @Override
    public final int getIndex(String uri, String localPart) {
        return -1;
    }

    @Override
    public final int getLength() {
        return this.parser.getAttributeCount();
    }

    @Override
    public final String getLocalName(int index) {
        return this.parser.getAttributeName(index);
    }

    @Override
    public final String getQName(int index) {
        XmlPullParser xmlPullParser = this.parser;
        String attributeName = xmlPullParser.getAttributeName(index);
        // With a prefix, the qualified name is prefix:name, as in xml:lang; without one, it is the
        // bare local name.
        if (xmlPullParser.getAttributePrefix(index) != null) {
            attributeName = xmlPullParser.getAttributePrefix(index) + ":" + attributeName;
        }
        return attributeName;
    }

    @Override
    public final String getType(int index) {
        return null;
    }

    @Override
    public final String getType(String qName) {
        return null;
    }

    @Override
    public final String getType(String uri, String localName) {
        return null;
    }

    @Override
    public final String getURI(int index) {
        return this.parser.getAttributeNamespace(index);
    }

    @Override
    public final String getValue(int index) {
        return this.parser.getAttributeValue(index);
    }

    @Override
    public final String getValue(String qName) {
        return null;
    }

    @Override
    public final String getValue(String uri, String localName) {
        return null;
    }
}
