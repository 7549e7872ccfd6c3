/*
 * Parses XML text into a DOM document and reads elements and text from it. parseDocument must
 * succeed before getElementByTag, which reads the document directly; the other lookups start from
 * an element. Lookups use getElementsByTagName, which searches all descendants in document order,
 * so a "child" here may sit at any depth and only the first match counts. Parse failures are
 * logged and leave the document as it was.
 */
package app.data2;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.activity.AppLog;
import app.activity.BaseApplication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlDocumentReader {

/**
 * Null until a parse succeeds; CompanyInfoParser reads it directly to check for that.
 */
Document document;

private void logError( Exception e ) {
  AppLog.logException( e );
  // Each failure goes to AppLog and twice to the application logger, once as exception and once as
  // message text.
  BaseApplication.getLogger().logException( e );
  BaseApplication.getLogger().logMessage( e.getMessage() );
}

private Element getFirstElement(NodeList list)
{
  if ( list==null )
    return null;
  if ( list.getLength()==0 )
    return null;

  // Nodes returned by getElementsByTagName are elements, so this cast holds.
  return (Element)list.item(0);
}

public Element getElementByTag( String tagName )
{
  NodeList list = document.getElementsByTagName(tagName);
  return getFirstElement(list);
}

public Element getChildElement( Element element, String tagName )
{
  NodeList list = element.getElementsByTagName(tagName);
  return getFirstElement(list);
}

public final String getTextContent(Node node) {
  String value = "";
  if ( node==null )
    return value;

  // Only the first text-node child is returned, not the joined text: for <Name>A<b/>B</Name> the
  // result is "A".
  if ( node.hasChildNodes() ) {
    Node child = node.getFirstChild();
    while (child != null) {
      if (child.getNodeType() == Node.TEXT_NODE) {
        value = child.getNodeValue();
        break;
      }
      child = child.getNextSibling();
    }
  }
  return value;
}

public String getChildText( Element element, String tagName )
{
  String textContent = "";

  NodeList list = element.getElementsByTagName(tagName);
  if ( list==null )
    return textContent;
  if ( list.getLength()==0 )
    return textContent;

  Node nativeNode = list.item(0);
  textContent = getTextContent(nativeNode);
  return textContent;
}

public void parseDocument( String xmlText )
{
  DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
  // Turns CDATA sections into text merged with neighbouring text, so getTextContent sees such a
  // value as one text node.
  factory.setCoalescing( true ); 

  // keep the parser from resolving external entities
  try
  {
    factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
    factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
  }
  catch ( ParserConfigurationException e )
  {
    // the parser does not support these features and keeps its defaults
  }

  try
  {
    DocumentBuilder builder = factory.newDocumentBuilder();

    InputSource inputSource = new InputSource();
    inputSource.setCharacterStream( new StringReader(xmlText) );

    document = builder.parse(inputSource);
  }
  catch (ParserConfigurationException e)
  {
    logError( e );
    return;
  }
  catch (IOException e)
  {
    logError( e );
    return;
  }
  catch (SAXException e)
  {
    logError( e );
    return;
  }
}

}
