/*
 * Turns a table of strings into XML text. generateXml builds a DOM with an "extract" root, one
 * "row" element per table row and one "column" element per cell, and puts each cell's column name
 * in a "name" attribute. It then serializes the DOM with a Transformer. getDefaultColumnNames
 * supplies "Column-0", "Column-1" and so on for callers without headers. When the bridge's version
 * service reports version 4 or later, characters outside the listed XML ranges are removed from
 * the output. Any exception or error is logged and null is returned.
 */
package ZenvaRo.Utils;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.UiPathBridgeImpl;

import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExtractDataUtils {

	private static final UiPathLogger logger = UiPathLoggerManager.getLogger();

	/**
	 * Each row uses its own length, so rows may differ in width, but columnNames needs an entry
	 * for every cell index. With 2 names and a 3-cell row, index 2 throws, the exception is caught
	 * below and the method returns null.
	 */
	public static String generateXml(String[] columnNames, String[][] table) {
		try {
			int numRows = table.length;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document xmlDocument = db.newDocument();
			Element rootElement = xmlDocument.createElement("extract");
			for (int i = 0; i < numRows; i++) {
				Element rowNode = xmlDocument.createElement("row");
				int numColumns = table[i].length;
				for (int j = 0; j < numColumns; j++) {
					Element columnNode = xmlDocument.createElement("column");
					columnNode.appendChild(xmlDocument.createTextNode(table[i][j]));
					columnNode.setAttribute("name", columnNames[j]);
					rowNode.appendChild(columnNode);
				}
				rootElement.appendChild(rowNode);
			}
			// The root must be attached to the document before serialization, because the
			// DOMSource below is built from getDocumentElement.
			xmlDocument.appendChild(rootElement);
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			// Restrict the transformer from accessing external stylesheets and DTDs
			try {
				// If the factory rejects these settings, the failure is only logged and the
				// transformer is still created.
				transformerFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
				transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
				transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			} catch (Exception e) {
				logger.error("Can't set property: " + e);
			} catch (Error e) {
				logger.error("Can't set property: " + e);
			}
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			// this converts XML to String
			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);
			DOMSource source = new DOMSource(xmlDocument.getDocumentElement());
			transformer.transform(source, result);
			String dataString = sw.toString();
			if (UiPathBridgeImpl.theAccessBridge.getJreVersionService().isRunningOnJre4()) {
				// strip characters that are not valid in XML
				String VALID_XML_CHARS = "[^(" + "\\x09" + "\\x0A" + "\\x0D" + "\\x20-" + "\\x7E" // 9,A,D,20-7E
						+ "\\x85" + "\\xA0-" + "\\uD7FF" + "\\uE000-" + "\\uFDCF" + "\\uFDF0-" + "\\uFFFD" + ")]";
				dataString = dataString.replaceAll(VALID_XML_CHARS, "");
			}
			return dataString;
		} catch (Exception ex) {
			logger.exception("Exception", ex);
		} catch (Error er) {
			logger.error("Missing functionality to extract data. Installing Apache Xalan-J will allow extract data to "
					+ "work. " + er);
		}
		return null;
	}

	public static String getDefaultColumnName(int columnNumber) {
		return "Column-" + columnNumber;
	}

	public static String[] getDefaultColumnNames(int numberOfColumns) {
		String columnNames[] = new String[numberOfColumns];
		for (int i = 0; i < numberOfColumns; i++) {
			columnNames[i] = getDefaultColumnName(i);
		}
		return columnNames;
	}
}
