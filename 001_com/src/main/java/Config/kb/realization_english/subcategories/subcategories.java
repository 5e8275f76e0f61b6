/*
 * Stores, for five higher categories, the lower-case names of their subcategories in an
 * EnvConfigTable. Each key is added to ordered_keys and its Vector to attributes. The method
 * returns true after all five are stored and false on any exception, leaving earlier entries in
 * place.
 */
package Config.kb.realization_english.subcategories;

import com.valleren.config.EnvConfigTable;
import com.valleren.config.EnvConfigTableInstantiator;

import java.util.Vector;

   /**
   * Fills the table with the subcategories of each category,
   * keyed by the higher category name.
   */

public class subcategories extends EnvConfigTableInstantiator {
  public boolean instantiate(EnvConfigTable the_table){
     try{
     String key;
     Vector elements;

     key = new String("ADJECTIVE"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(1);
     elements.addElement(new String("possessive_adj"));
     the_table.attributes.put(key,elements);
     key = new String("NOUN"); 
     the_table.ordered_keys.addElement(key);
     // Nine names: the two noun kinds, the six pronoun kinds that PRONOUN also lists, and pronoun
     // itself.
     elements = new Vector(9);
     elements.addElement(new String("common_noun"));
     elements.addElement(new String("proper_noun"));
     elements.addElement(new String("demonstrative_pronoun"));
     elements.addElement(new String("indefinite_pronoun"));
     elements.addElement(new String("interrogative_pronoun"));
     elements.addElement(new String("personal_pronoun"));
     elements.addElement(new String("possessive_pronoun"));
     elements.addElement(new String("relative_pronoun"));
     elements.addElement(new String("pronoun"));
     the_table.attributes.put(key,elements);
     key = new String("PRONOUN"); 
     the_table.ordered_keys.addElement(key);
     // The same six names as under NOUN, in a different order: interrogative comes before
     // indefinite here.
     elements = new Vector(6);
     elements.addElement(new String("demonstrative_pronoun"));
     elements.addElement(new String("interrogative_pronoun"));
     elements.addElement(new String("indefinite_pronoun"));
     elements.addElement(new String("personal_pronoun"));
     elements.addElement(new String("possessive_pronoun"));
     elements.addElement(new String("relative_pronoun"));
     the_table.attributes.put(key,elements);
     key = new String("VERB"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(2);
     elements.addElement(new String("modal_aux"));
     // auxiliary is also a name in the SSYNT-RELATIONS list of the relations table. The two tables
     // are filled separately.
     elements.addElement(new String("auxiliary"));  
     the_table.attributes.put(key,elements);
     key = new String("DETERMINANT"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(2);
     elements.addElement(new String("article"));
     // numeral here is lower case, while the defaults table keys the same category as NUMERAL.
     elements.addElement(new String("numeral"));
     the_table.attributes.put(key,elements);
       return true;
     } catch (Exception e ){return false;}
  }
}
