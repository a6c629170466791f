/*
 * Parses XML from a stream or a string into namespace-aware W3C DOM documents, and converts
 * documents between DOM and JDOM. Each parsing method builds its own DocumentBuilderFactory,
 * enables namespace awareness and passes the factory through disableExternalEntities before
 * creating a builder. No state is shared between calls. The main method writes an empty string to
 * a file, reads it back and hands the text to ServiceImpl.
 */
package cn.com.norvezo.message.util;

import cn.com.norvezo.message.ServiceImpl;
import cn.com.norvezo.util.IOUtil;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;

import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XMLDocBuilder {
	/**
	 * Return a Document(DOM) object based on the InputStream.
	 *
	 * @param is java.io.InputStream
	 *
	 * @return org.w3c.dom.Document
	 */
	public static Document buildDocument(InputStream is) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		factory.setNamespaceAware(true);
		// Must run before newDocumentBuilder, because the builder takes its settings from the
		// factory when it is created; setFeature throws ParserConfigurationException if the parser
		// does not support one of the features.
		disableExternalEntities(factory);

		DocumentBuilder db = factory.newDocumentBuilder();

		// A null stream makes parse throw IllegalArgumentException, and malformed XML comes out as
		// a SAXException through the throws Exception clause.
		Document doc = db.parse(is);

		return doc;
	}

	/**
	 * Return a Document(DOM) object based on the xml String.
	 *
	 * @param xml String
	 *
	 * @return org.w3c.dom.Document
	 */
	public static Document buildDocument(String xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		disableExternalEntities(dbf);

		DocumentBuilder db = dbf.newDocumentBuilder();
		// The string is wrapped in a StringReader, so the parser reads characters directly and any
		// encoding named in the XML prolog does not drive decoding.
		Document doc = db.parse(new InputSource(new StringReader(xml)));

		return doc;
	}

	/**
	 * Return a DOMSource(DOM) object based on the xml String.
	 *
	 * @param xml String
	 *
	 * @return javax.xml.transform.dom.DOMSource
	 */
	public static DOMSource getDOMSourcefromXML(String xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		disableExternalEntities(dbf);

		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(new InputSource(new StringReader(xml)));

		// Parses the same way as buildDocument(String), then wraps the document so it can serve as
		// a javax.xml.transform source.
		DOMSource domSource = new DOMSource(doc);

		return domSource;
	}

	/*
	 * Keep the parser from resolving external entities and external DTDs.
	 */
	private static void disableExternalEntities(DocumentBuilderFactory dbf) throws ParserConfigurationException {
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// The first two feature names are standard SAX features and the last is an Apache parser
		// feature; if the parser rejects any one of them, setFeature throws and parsing stops.
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	}
	

	public static org.jdom.Document convertToJDOM(Document domDoc) throws Exception {

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		DocumentBuilder db = dbf.newDocumentBuilder();
		db.newDocument();
		
		
		// DOMBuilder walks the given DOM tree and returns a new JDOM document built from it.
		DOMBuilder builder = new DOMBuilder(); 
		
		return builder.build(domDoc);
	}

	/*
	 * Translate a jdom Document into a parsed dom Document.
	 *
	 * @param jdomDoc is a JDOM Document
	 * @return org.w3c.dom.Document
	 */	
	public Document convertToDOM (org.jdom.Document jdomDoc) throws JDOMException { 
		// Declared without static, so callers need an XMLDocBuilder instance; DOMOutputter builds
		// a new DOM document from the JDOM tree.
		DOMOutputter outputter = new DOMOutputter(); 
		return outputter.output(jdomDoc); 
	}

	public static void main(String[] args) throws Exception {
		
		String[] str = new String[2];
		str[0] = "test";
		str[1] = "value";
	

		
		ArrayList list = new ArrayList();
		
		list.add("测试");
		list.add(new Integer(1000));
		list.add(str);

		ArrayList lst = new ArrayList();
		lst.add("test1");
		lst.add("test2");
		
		list.add(lst);

		HashMap map = new HashMap();
		map.put("a11", "test");
		map.put("a2", "test2");
		list.add(map);

		System.out.println(str.getClass());
		
		String xml = "";
		
		// The xml string is still empty here, so the file read back next holds no markup.
		IOUtil.writeFile("d:/", "test.xml", xml);
		
		xml = IOUtil.readTextFile("d:/test.xml");
		

		ServiceImpl si = new ServiceImpl(xml);
		si.runService();
	}
}
