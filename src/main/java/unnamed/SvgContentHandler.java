/*
 * Adapter that forwards SAX parsing callbacks to an SvgDocumentParser. It passes on document
 * start, element start and end, and character data. End of document does nothing. For a processing
 * instruction, only its data is scanned.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import com.caverock.androidsvg.SVGParseException;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public final class SvgContentHandler extends DefaultHandler2 {
    public final SvgDocumentParser parser;

    public SvgContentHandler(SvgDocumentParser pVar) {
        this.parser = pVar;
    }

    @Override
    public final void startDocument() {
        this.parser.onStartDocument();
    }

    @Override
    public final void endDocument() {
    }

    @Override
    public final void processingInstruction(String str, String str2) {
        // The instruction's data string is scanned with a TextScanner, whatever the instruction's
        // target is.
        SvgDocumentParser.parseInstructionAttributes(new TextScanner(str2));
        str.equals("xml-stylesheet");
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) throws SVGParseException {
        this.parser.onStartElement(str, str2, str3, attributes);
    }

    @Override
    public final void characters(char[] cArr, int i, int i2) throws SVGParseException {
        // Copies only the given slice. For example, offset 3 and length 4 take characters 3
        // through 6 of the array.
        this.parser.onCharacters(new String(cArr, i, i2));
    }

    @Override
    public final void endElement(String str, String str2, String str3) {
        this.parser.onEndElement(str, str2, str3);
    }
}
