/*
 * Checks that XMLDocBuilder parses streams and strings with namespaces kept, converts between DOM
 * and JDOM, and does not expand external entities.
 */
package cn.com.norvezo.message.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.w3c.dom.Document;

public class XMLDocBuilderTest {
    private static final String XML = "<a:root xmlns:a=\"urn:t\"><a:item>值</a:item></a:root>";

    @Test
    public void parsesStreamsAndStringsWithNamespaces() throws Exception {
        Document d = XMLDocBuilder.buildDocument(new ByteArrayInputStream(XML.getBytes("UTF-8")));
        // A namespace URI and local name are set only when the parser is namespace-aware.
        assertEquals("urn:t", d.getDocumentElement().getNamespaceURI());
        assertEquals("root", d.getDocumentElement().getLocalName());
        d = XMLDocBuilder.buildDocument(XML);
        assertEquals("值", d.getElementsByTagNameNS("urn:t", "item").item(0).getTextContent());
        assertEquals("root", ((Document) XMLDocBuilder.getDOMSourcefromXML(XML).getNode()).getDocumentElement().getLocalName());
    }

    @Test
    public void convertsBetweenDomAndJdom() throws Exception {
        org.jdom.Document j = XMLDocBuilder.convertToJDOM(XMLDocBuilder.buildDocument(XML));
        // The JDOM child is found under the same namespace, so the conversion keeps it.
        assertEquals("值", j.getRootElement().getChild("item", org.jdom.Namespace.getNamespace("urn:t")).getText());
        Document d = new XMLDocBuilder().convertToDOM(j);
        assertEquals("urn:t", d.getDocumentElement().getNamespaceURI());
    }

    @Test
    public void externalEntitiesAreNotRead() throws Exception {
        File secret = File.createTempFile("secret", ".txt");
        Files.write(secret.toPath(), "SECRET".getBytes());
        // Declares an entity that points at the temp file's URI; the parsed text must not contain
        // the file's contents.
        String xml = "<!DOCTYPE r [<!ENTITY e SYSTEM \"" + secret.toURI() + "\">]><r>&e;</r>";
        assertTrue(!XMLDocBuilder.buildDocument(xml).getDocumentElement().getTextContent().contains("SECRET"));
        // The temp file is removed only after the assertion passes.
        secret.delete();
    }
}
