/*
 * Parses an XML file into a DOM Document at construction, for subclasses to read in parseFile.
 */
package com.vallelor.source.mvp;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class AbstractXMLParser {

	protected Document doc;
	
	/**
	 * Leaves doc null; a subclass using this constructor must build the document itself.
	 */
	public AbstractXMLParser(){
		
	}
	
	protected AbstractXMLParser(String path) throws ParserConfigurationException, SAXException, IOException {
		
		File f = new File(path);
		
		DocumentBuilderFactory doc_fac = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs
		doc_fac.setFeature("http://xml.org/sax/features/external-general-entities", false);
		doc_fac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// setFeature throws ParserConfigurationException for a feature the parser does not
		// support, and that exception propagates out of the constructor.
		doc_fac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		doc_fac.setExpandEntityReferences(false);
		
		this.doc = doc_fac.newDocumentBuilder().parse(f);
	}
	
	public abstract void parseFile();
}
