package utils.xml;

import com.valleren.real.api.RealProMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import utils.general.Utils;

/**
 * Static DOM helpers. Lists are copied out of live NodeLists, so later tree edits do not change a
 * returned list.
 */
public class XMLUtils {
	
	// Find all child elements with a given attribute-value pair
	public static <T extends Element> List<T> getChildNodesWithAttr(Element parent, String attr, String value){
		// Looks at direct element children only, not deeper descendants.
		ArrayList list = new ArrayList();
		NodeList children = parent.getChildNodes();
		for(int i=0;i<children.getLength();i++){
			Node child = children.item(i);
			if(child.getNodeType() == Node.ELEMENT_NODE){
				if(((Element)child).hasAttribute(attr) && ((Element)child).getAttribute(attr).equals(value))
					list.add(child);
			}
		}
		return list;
	}
	
	// Get child nodes with a given tag
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T extends Element> List<T> getChildNodesWithTag(Element parent, String tag){
		List list = new ArrayList();
		NodeList children = parent.getChildNodes();
		for(int i=0;i<children.getLength();i++){
			Node child = children.item(i);
			if(child.getNodeType() == Node.ELEMENT_NODE){
				if(((Element)child).getTagName().equals(tag)) 
					list.add(child);
			}
		}
		return (List<T>) list;
	}
	
	// Find all child elements with a give tag and a given attribute-value pair
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T extends Element> List<T> getChildNodesWithTagAndAttr(Element parent, String tag, String attr, String value){
		List list = new ArrayList();
		NodeList children = parent.getChildNodes();
		for(int i=0;i<children.getLength();i++){
			Node child = children.item(i);
			if(child.getNodeType() == Node.ELEMENT_NODE){
				if(((Element)child).getTagName().equals(tag) && ((Element)child).hasAttribute(attr) && ((Element)child).getAttribute(attr).equals(value))
					list.add(child);
			}
		}
		return (List<T>) list;
	}
	
	public static Document parseDocument(String filename){
		Document doc = null;
		try {
			DOMParser parser = new DOMParser();
			// Do not resolve external entities
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse( filename );
			doc = parser.getDocument();
		}catch(Exception e) {
			e.printStackTrace();
		}
		// Null when reading or parsing fails; the exception is only printed.
		return doc;
	}
	
	 // Copy all attributes of matching_node onto node
	 public static void insertAttributesFromElement(Element node, Element matching_node) {
		 
		 // Attributes already on node with the same name are overwritten by matching_node's
		 // values.
		 NamedNodeMap attr_to_match = matching_node.getAttributes();
		 for(int i=0; i<attr_to_match.getLength() ;i++) {
			 String attr_name = attr_to_match.item(i).getNodeName();
			 String attr_value = attr_to_match.item(i).getNodeValue();
			 node.setAttribute(attr_name, attr_value);
		 }
	  }
	 
	 // Move all children of old_node to new_node
	 public static void appendAllChildren(Element new_node, Element old_node) {
		 // The count is read once up front. Each appendChild moves the first child out of
		 // old_node, so its child list shrinks while looping. Always taking the first child keeps
		 // the original order.
		 int num_children = old_node.getChildNodes().getLength();
		 for (int i=0; i<num_children; i++) {
			 new_node.appendChild( old_node.getFirstChild() );
		 }
	 }	 
	 
	 // Check for same attribute (and case-sensitive value)
	 // Returns true when both don't have an attribute or when both do have an attribute and the same value
	 public static boolean haveSameAttributeValue(Element e1, Element e2, String attribute){
		 	
		 if((!e1.hasAttribute(attribute) && !e2.hasAttribute(attribute)) || (e1.hasAttribute(attribute) && e2.hasAttribute(attribute) && e1.getAttribute(attribute).equals(e2.getAttribute(attribute) )))
			 return true;
		 else
			 return false;
	 }
	 
	 // Calculate if two XML tags are equal (i.e. have same tag and same attribute values)
	 public static boolean areEqual(Element e1, Element e2){
		 
		 // Check tag
		 if(e1.getTagName().equals(e2.getTagName()) && e1.getAttributes().getLength() == e2.getAttributes().getLength()){
	 
			 // Make sure there are no attributes in e1 that are not in e2
			 for(int i=0 ; i<e1.getAttributes().getLength() ; i++){
				 // Matching is by name and value regardless of position, since attribute maps need
				 // not list attributes in the same order.
				 boolean present = false;
				 for(int j=0 ; j<e2.getAttributes().getLength() ; j++){
					 if(e1.getAttributes().item(i).getNodeName().equals(e2.getAttributes().item(j).getNodeName()) && e1.getAttributes().item(i).getNodeValue().equals(e2.getAttributes().item(j).getNodeValue())){
						 present = true;
						 break;
					 }
				 }
				 if(!present)
					 return false;
			 }
	 
			 // Make sure there are no attributes in e2 that are not in e1
			 for(int j=0 ; j<e2.getAttributes().getLength() ; j++){
				 boolean present = false;
				 for(int i=0 ; i<e1.getAttributes().getLength() ; i++){
					 if(e1.getAttributes().item(i).getNodeName().equals(e2.getAttributes().item(j).getNodeName()) && e1.getAttributes().item(i).getNodeValue().equals(e2.getAttributes().item(j).getNodeValue())){
						 present = true;
						 break;
					 }
				 }
				 if(!present)
					 return false;
			 }
			 
			 // When here, both tags have the same attributes with the same values
			 return true;
		 
		 }else
			 return false;
	 }
	 
	 // Outputting to XML
	 public static void outputXMLDocument(Document doc, boolean append, String filename) {
		 
		 FileOutputStream fos = null;
		 try {
			 // With append true, a complete serialized document is added after the existing bytes,
			 // so the file can end up holding several root elements.
			 fos = new FileOutputStream(filename, append);
			 // ISO-8859-1 encoding; the third argument turns indenting on.
			 OutputFormat of = new OutputFormat("XML", "ISO-8859-1", true);
			 of.setIndent(1);
			 of.setIndenting(true);
			 XMLSerializer serializer = new XMLSerializer( fos, of );
			 // As a DOM Serializer
			 serializer.asDOMSerializer();
			 serializer.serialize( doc.getDocumentElement() );
			 fos.close();
		 } catch (Exception e) {
			 e.printStackTrace();
		 } finally {
			 if (fos != null) try { fos.close(); } catch (Exception e) { }
		 }
	 }
	 
	 public static void printXMLSubtree(Element el){
		 
		 // Writes to standard output.
		 printXMLSubtree(el, System.out);
	 }
	 
	 public static void printXMLSubtree(Element el, PrintStream ps) {
		try {
		    OutputFormat of = new OutputFormat("XML", "ISO-8859-1", true);
			of.setIndent(1);
			of.setIndenting(true);
			XMLSerializer serializer = new XMLSerializer(ps, of);
			// As a DOM Serializer
			serializer.asDOMSerializer();
			serializer.serialize( el );
	    } catch (Exception e) {
			e.printStackTrace();
	    }
	 }
	 
	 
	 public static void ConvertDSStoXML(File directory){
		
		 File[] files = directory.listFiles();
		 RealProMgr rp = new RealProMgr();
		 for(int i = 0; i < files.length; i++){
			 if(files[i].isFile() && files[i].getName().matches(".+\\.dss")){
				 // The stem is the name up to the first dot: "a.b.dss" gives "a", written as a.xml
				 // in the same directory. An existing file of that name is overwritten.
				 String stem = files[i].getName().split("\\.")[0];
				 
				 // Load DSSFile and realize XML
				 Document dss = rp.loadDSSFile(files[i].getAbsolutePath());
				 // Structures that fail validDSyntS are skipped without any message.
				 if(rp.validDSyntS(dss.getDocumentElement())){
					 rp.realize(dss);
				 
					 // Write XML
					 FileWriter fw = null;
					 try{
						 System.out.println("Writing file "+directory.getAbsolutePath()+"/"+stem+".xml");
						 fw = new FileWriter(new File(directory.getAbsolutePath()+"/"+stem+".xml"));
						 fw.write(rp.toXMLString(dss, true, "  "));
						 fw.close();
					 }catch(Exception e){ e.printStackTrace(); }
					 finally{ if(fw != null) try{ fw.close(); }catch(Exception e){ } }
				 }
			 }
		 }
	 }
	 
	 // For a certain XML attribute, find all instances having the given attribute with the old value and change its value
	 public static void replaceAttributeValue(Element root, String tag_name, String attribute, String old_value, String new_value) {
		 
		 // getElementsByTagName on an element searches descendants only, so root itself is never
		 // changed.
		 NodeList list = root.getElementsByTagName(tag_name);
		 for (int i=0; i<list.getLength(); i++ ) {
			 Element current_element = (Element)list.item(i);
			 if (current_element.hasAttribute(attribute)) {
				 if ( current_element.getAttribute(attribute).equals(old_value) ) {
					 current_element.setAttribute(attribute, new_value);
				 }
			 }
		 }
	 }
	 
	 // Get list of elements with a given tag and a given attribute value pair
	 @SuppressWarnings({ "unchecked" })
	 public static <T extends Element> List<T> getElementsByTagAndAttr(Document doc, String tag, String attrname, String attrvalue){
			
			List lis = new ArrayList();
			// Searches the whole document, the root element included.
			NodeList nl = doc.getElementsByTagName( tag );
			for(int i=0;i<nl.getLength();i++){
				Node n = nl.item(i);
				if(n.getNodeType() == Node.ELEMENT_NODE){
					Element el = (Element) n;
					String val = el.getAttribute(attrname);
					if(val.equals(attrvalue)) lis.add(el);
				}
			}
			return (List<T>) lis;
	 }
	 
	 // Get list of elements with a given tag and a given attribute value pair (descent in the tree, not only root level)
	 @SuppressWarnings({ "unchecked" })
	 public static <T extends Element> List<T> getElementsByTagAndAttr(Element root, String tag, String attrname, String attrvalue){
			
			List<T> lis = new ArrayList<T>();
			// Descendants only; root itself is never checked.
			NodeList nl = root.getElementsByTagName( tag );
			for(int i=0;i<nl.getLength();i++){
				Node n = nl.item(i);
				if(n.getNodeType() == Node.ELEMENT_NODE){
					Element el = (Element) n;
					String val = el.getAttribute(attrname);
					if(val.equals(attrvalue)) lis.add((T)el);
				}
			}
			return lis;
	 }
	 
	 // Get list of elements with a given tag whose attribute value matches a pattern (descent in the tree, not only root level)
	 @SuppressWarnings({ "unchecked" })
	 public static <T extends Element> List<T> getElementsByTagAndPattern(Element root, String tag, String attrname, Pattern valuePattern){
			
			List<T> lis = new ArrayList<T>();
			NodeList nl = root.getElementsByTagName( tag );
			for(int i=0;i<nl.getLength();i++){
				Node n = nl.item(i);
				if(n.getNodeType() == Node.ELEMENT_NODE){
					Element el = (Element) n;
					String val = el.getAttribute(attrname);
					// matches() requires the whole attribute value to fit the pattern, not just
					// part of it.
					if(valuePattern.matcher(val).matches()) lis.add((T)el);
				}
			}
			return lis;
	 }
	 
	 // Get list of elements with a given tag (descent in the tree, not only root level)
	 @SuppressWarnings({ "unchecked" })
	 public static <T extends Element> List<T> getElementsByTagName(Element root, String tag){
			
			List<T> lis = new ArrayList<T>();
			// Descendants only; root itself is never included.
			NodeList nl = root.getElementsByTagName( tag );
			for(int i=0;i<nl.getLength();i++){
				Node n = nl.item(i);
				if(n.getNodeType() == Node.ELEMENT_NODE){
					Element el = (Element) n;
					lis.add((T)el);
				}
			}
			return lis;
	 }
	 
	 // Get list of elements with a given tag, including the root itself if it matches
	 @SuppressWarnings({ "rawtypes", "unchecked" })
	 public static <T extends Element,K extends Element> List<T> getElementsByTagNameIncluding(K root, String tag){
		 // If root matches, it is added last, after all its descendants.
		 List<T> lis = new ArrayList(getElementsByTagName(root, tag));
		 if(root.getTagName().equals(tag))
			 lis.add((T)root);
		 
		 return lis;
	 }
	 
	 // Get the first child of an element having a given tag (first element child if tag is null)
	 public static Element getFirstChild(Element el, String tag){
		 NodeList nl = el.getChildNodes();
		 for(int i=0;i<nl.getLength();i++){
			Node node = nl.item(i);
			// With a null tag, the first element child of any name is returned. The method returns
			// null when no child fits.
			if(node instanceof Element && node.getNodeName().equals(tag))
				return (Element)node;
			else if(node instanceof Element && tag == null)
				return (Element)node;
		 }
		 return null;
	 }
	 
	 // Get list of child nodes that are elements
	 public static List<Element> getElementChildNodes(Element el){
		 List<Element> list = new ArrayList<Element>();
		 NodeList nl = el.getChildNodes();
		 for(int i=0;i<nl.getLength();i++){
			Node node = nl.item(i);
			if(node instanceof Element)
				list.add((Element)node);
		 }
		 return list;
	 }
	 
	// Get a list of all grand child nodes of an XML entity (ignoring #text)
	 public static ArrayList getElementGrandChildNodes(Element el){
		 ArrayList list = new ArrayList();
		 NodeList nl = el.getChildNodes();
		 for(int i=0;i<nl.getLength();i++){
			Node node = nl.item(i);
			if(node instanceof Element && node.hasChildNodes()){
				List<Element> children = getElementChildNodes((Element)node); 
				for(int j=0;j<children.size();j++){
					if(children.get(j) instanceof Element)
						list.add(children.get(j));
				}
			}
		 }
		 return list;
	 }
	 
	 // Get a list of all great-grandchild nodes of an XML entity (ignoring #text)
	 public static ArrayList getElementGrandGrandChildNodes(Element el){
		 ArrayList list = new ArrayList();
		 ArrayList nl = getElementGrandChildNodes(el);
		 for(int i=0;i<nl.size();i++){
			Element node = (Element) nl.get(i);
			List<Element> children = getElementChildNodes( node );
			for(int j=0;j<children.size();j++){
				if(children.get(j) instanceof Element)
					list.add(children.get(j));
			}
		 }
		 return list;
	 }
	 
	 // Get a list of names of all attributes
	 public static List<String> getAttributes(Node n){
		 NamedNodeMap attributes = n.getAttributes();
		 List list = new ArrayList(attributes.getLength());
		 for(int i=0;i<attributes.getLength();i++){
			 list.add(attributes.item(i).getNodeName());
		 }
		 return list;
	 }
	 
	 // Turn a nodelist into a list of Nodes
	 @SuppressWarnings({ "unchecked", "rawtypes" })
	 public static <T extends Node> List<T> toList(NodeList nodes){
		 // A snapshot: unlike the live NodeList, it stays the same when the tree changes later.
		 List<T> list = new ArrayList(nodes.getLength());
		 for(int i=0;i<nodes.getLength();i++){
			 list.add((T)nodes.item(i));
		 }
		 
		 return list;
	 }
	 
	 // Copy attributes from an old element to a new one
	 public static void copyAttributes(Element newElem, Element oldElem){
		 for(int i=0;i<oldElem.getAttributes().getLength();i++){
			 newElem.setAttribute(oldElem.getAttributes().item(i).getNodeName(), oldElem.getAttributes().item(i).getNodeValue());
		 }
	 }
	 
	 // Strip inside of a node (children get same parent as its parent IMPORTANT: conserves order)
	 public static void stripNode(Node n){
		 
		 // Each child in turn is moved in front of n, so the children keep their original order. n
		 // must have a parent.
		 while(n.getFirstChild() != null){
			 Node child = n.getFirstChild();
			 n.getParentNode().insertBefore(child, n);
		 }
		 n.getParentNode().removeChild(n);
	 }
	 
	 public static String getElementString(Element elem){
		List<String> attributes = XMLUtils.getAttributes(elem);
		// Sorted by name, so the result does not depend on attribute map order. Example: <w
		// pos="N" lex="a"> gives <w lex="a" pos="N">.
		Collections.sort(attributes);
		for(int i=0;i<attributes.size();i++){
			String attr = attributes.get(i);
			String new_attr = attr+"=\""+elem.getAttribute(attr)+"\"";
			// Replaced in place, so the list size stays the same and i keeps pointing at the next
			// name.
			attributes.remove(i);
			attributes.add(i, new_attr);
		}
		String opt_space = " ";
		// No space after the tag for an element without attributes, giving <w>.
		if(attributes.isEmpty()) opt_space = "";
		return "<"+elem.getTagName()+opt_space+utils.general.Utils.join(attributes.toArray()," ")+">";
	 }
	 
	 /**
	  * Recurses upward; elem itself is never checked. Returns null when no ancestor element has
	  * the tag.
	  */
	 public static Element getFirstAncestorWithTag(Element elem, String tag){
		 
		 Node parentNode = elem.getParentNode();
		 // Stop at the top of the element tree (document node or detached element)
		 if(!(parentNode instanceof Element))
			 return null;
		 Element parent = (Element) parentNode;
		 if(parent.getTagName().equals(tag))
			 return parent;
		 else
			 return getFirstAncestorWithTag(parent, tag);
	 }
	 
	 // Get a list of elem with a given tag in post order (deepest first)
	 @SuppressWarnings({ "rawtypes", "unchecked" })
	 public static ArrayList getElementsByTagInPostOrder(Element root, String tag){
		 ArrayList result = new ArrayList();
		 // Descends only through children that carry the tag, so a matching element under a
		 // non-matching child is not found.
		 if(root.hasChildNodes()){
			 List<Element> children = getElementChildNodes(root);
			 for(int i=0;i<children.size();i++){
				 Element child = children.get(i);
				 if(child.getTagName().equals(tag)){
					 result.addAll(getElementsByTagInPostOrder(child,tag));
				 }
			 }
		 }
		 // Root is added after its descendants, which puts the deepest elements first.
		 if(root.getTagName().equals(tag))
			 result.add(root);
		 return result;
	 }
	 
	 public static boolean hasAttributeValue(Element e, String attr, String value){
		 if(e.hasAttribute(attr) && e.getAttribute(attr).equals(value))
			 return true;
		 else
			 return false;
	 }
	 
	 // Return value of the first numeric attribute
	 public static Float getFirstNumericValue(Element prop) {
		 
		NamedNodeMap attrs = prop.getAttributes();
		// Returns the first value, in attribute map order, that isNumeric accepts, or null if
		// there is none.
		for(int i=0;i<attrs.getLength();i++){
			String value = attrs.item(i).getNodeValue();
			if(Utils.isNumeric(value)){
				return new Float(Float.parseFloat(value));
			}
		}

		return null;
	 }
	 
	 // Clone a document by importing its root element into a new document
	 public static Document cloneDocument(Document doc, boolean deep){
		 		 
		 Document newDoc = new DocumentImpl();
		 // Only the root element is imported, so nodes outside it, such as a doctype or top-level
		 // comments, are not copied. With deep false, only the root and its attributes come
		 // across.
		 newDoc.appendChild(newDoc.importNode( doc.getDocumentElement(), deep));
		 return newDoc;
	 }
	 
	// Calculate maximum tree depth
	 public static <T extends Node> int getTreeDepth(Element node, String tag){
			// A node with no child carrying the tag has depth 1. A level is counted only when the
			// parent itself has the tag: a t element with one t child and nothing deeper gives 2.
			int depth = 1;
			// Follows direct children with the tag only; deeper matches under other elements are
			// not reached.
			for(Element child : getChildNodesWithTag(node, tag)){
				int thisDepth = getTreeDepth( child, tag);
				if(node.getTagName().equals(tag)) thisDepth++;
				if(thisDepth > depth) depth = thisDepth;
			}
			return depth;
		}

}
