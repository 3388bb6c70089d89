/*
 * Adapts SAX callbacks to XmlTreeParser. Document start, element start and end, and character data
 * go straight to the parser. Processing instruction data is wrapped in an InstructionScanner and
 * handed to the static handleInstruction.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public final class SaxForwarder extends DefaultHandler2
{
    public final XmlTreeParser parser;
    
    public SaxForwarder(final XmlTreeParser parser) {
        this.parser = parser;
    }
    
    @Override
    public final void characters(final char[] ch, final int start, final int length) throws XmlParseError {
        // SAX may split one run of text across several calls, so the parser can receive adjacent
        // pieces in a row.
        final String s = new String(ch, start, length);
        this.parser.text(s);
    }
    
    @Override
    public final void endDocument() {
        // Only dereferences parser, throwing NullPointerException if it is null. The parser is not
        // told that the document ended.
        this.parser.getClass();
    }
    
    @Override
    public final void endElement(final String uri, final String localName, final String qName) {
        this.parser.endElement(uri, localName, qName);
    }
    
    @Override
    public final void processingInstruction(final String target, final String data) {
        XmlTreeParser.handleInstruction(new InstructionScanner(data));
        target.equals("xml-stylesheet");
    }

    @Override
    public final void startDocument() {
        this.parser.startDocument();
    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final
    Attributes attributes)
            throws XmlParseError {
        parser.startElement(uri, localName, qName, attributes);
    }
}
