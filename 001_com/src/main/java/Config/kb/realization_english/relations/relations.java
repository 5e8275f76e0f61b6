/*
 * Fills an EnvConfigTable with two lists of relation names, one under DSYNT-RELATIONS and one
 * under SSYNT-RELATIONS. Each key is added to ordered_keys before its Vector is stored in
 * attributes, so ordered_keys lists the two keys in this order. The method returns true once both
 * lists are stored. On any exception it returns false, and whatever was already stored stays in
 * the table.
 */
package Config.kb.realization_english.relations;

import com.valleren.config.EnvConfigTable;
import com.valleren.config.EnvConfigTableInstantiator;

import java.util.Vector;

public class relations extends EnvConfigTableInstantiator {
  public boolean instantiate(EnvConfigTable the_table){
     try{
     String key;
     Vector elements;

     // Ten names, kept in the order written. The capacity of 10 matches the count.
     key = new String("DSYNT-RELATIONS"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(10);
     elements.addElement(new String("I"));
     elements.addElement(new String("II"));
     elements.addElement(new String("III"));
     elements.addElement(new String("IV"));
     elements.addElement(new String("APPEND"));
     elements.addElement(new String("DESC-APPEND"));
     elements.addElement(new String("ATTR"));
     elements.addElement(new String("COORD"));
     elements.addElement(new String("DESC-ATTR"));
     elements.addElement(new String("ENUM-ATTR"));
     the_table.attributes.put(key,elements);
     key = new String("SSYNT-RELATIONS"); 
     the_table.ordered_keys.addElement(key);
     // Thirty-six entries: thirty-four relation names followed by two single-character symbols.
     // The capacity matches that count, but the Vector would still grow past it.
     elements = new Vector(36);
     elements.addElement(new String("adverbial"));
     elements.addElement(new String("agentive"));
     elements.addElement(new String("anglosaxongen"));
     elements.addElement(new String("appositive"));
     elements.addElement(new String("attributive"));
     elements.addElement(new String("auxiliary"));
     elements.addElement(new String("colligative"));
     elements.addElement(new String("comparative"));
     elements.addElement(new String("complementive"));
     elements.addElement(new String("completive1"));
     elements.addElement(new String("completive2"));
     elements.addElement(new String("completive3"));
     elements.addElement(new String("compositive"));
     elements.addElement(new String("conditional"));
     elements.addElement(new String("coordinate_conj"));
     elements.addElement(new String("coordinative"));
     elements.addElement(new String("descriptive-appositive"));
     elements.addElement(new String("determinative"));
     elements.addElement(new String("elective"));
     elements.addElement(new String("enumerative-appositive"));
     elements.addElement(new String("extrapositive"));
     elements.addElement(new String("modificative"));
     elements.addElement(new String("parenthetical"));
     elements.addElement(new String("possessive"));
     elements.addElement(new String("predicative"));
     elements.addElement(new String("prepositional"));
     elements.addElement(new String("punctuation"));
     elements.addElement(new String("quantificative"));
     elements.addElement(new String("quantificational"));
     elements.addElement(new String("quantitative"));
     elements.addElement(new String("restrictive"));
     elements.addElement(new String("specifier"));
     elements.addElement(new String("sub-conjunctional"));
     elements.addElement(new String("subjective"));
     // The last two entries are bare symbols rather than names. They are stored exactly like the
     // others, as one-character strings.
     elements.addElement(new String("<"));
     elements.addElement(new String(">"));
     the_table.attributes.put(key,elements);
       // Returned only after both lists are in the table. An exception at any earlier step returns
       // false instead.
       return true;
     }catch (Exception e ){return false;}
  }
}
