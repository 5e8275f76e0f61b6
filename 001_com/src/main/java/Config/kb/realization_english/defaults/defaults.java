/*
 * Builds default feature lists for word categories into an EnvConfigTable supplied by the caller.
 * For each category, the code adds its name to the table's ordered_keys and stores a Vector of
 * "name:value" strings in attributes under the same name. This keeps the two in step, and the key
 * order follows the order of the code below. The method returns true once every entry is stored.
 * It returns false if any exception is thrown, and entries stored before the failure stay in the
 * table.
 */
package Config.kb.realization_english.defaults;

import com.valleren.config.EnvConfigTable;
import com.valleren.config.EnvConfigTableInstantiator;

import java.util.Vector;

  /**
   * Fills the table with the default features of each category,
   * keyed by category name.
   */
public class defaults extends EnvConfigTableInstantiator {
  /**
   * Writes into the_table rather than returning data. If the_table is null, the first access
   * throws, the catch turns that into false, and nothing is stored.
   */
  public boolean instantiate(EnvConfigTable the_table){
     try{

     // key and elements are reused for every category. A new Vector is made each time, so no two
     // categories share one list.
     String key;
     Vector elements;

     // ROOT gets an empty list, so it carries no default features but still appears in
     // ordered_keys.
     key = new String("ROOT"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(0);
     the_table.attributes.put(key,elements);
     key = new String("VERB"); 
     the_table.ordered_keys.addElement(key);
     // Each Vector's capacity equals the number of features added after it, seven here. It is only
     // a starting size, so adding a feature without changing it still works.
     elements = new Vector(7);
     elements.addElement(new String("verb:+"));
     elements.addElement(new String("tense:pres"));
     elements.addElement(new String("mood:ind"));
     elements.addElement(new String("fronted-wh-dep:-"));
     elements.addElement(new String("aspect:-"));
     elements.addElement(new String("taxis:-"));
     elements.addElement(new String("subordinate:-"));
     the_table.attributes.put(key,elements);
     key = new String("COMMON_NOUN"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(6);
     elements.addElement(new String("noun:+"));
     elements.addElement(new String("number:sg"));
     elements.addElement(new String("person:3rd"));
     elements.addElement(new String("gender:neut"));
     // The two noun entries differ only here: indef for COMMON_NOUN, no-art for PROPER_NOUN.
     elements.addElement(new String("article:indef"));
     elements.addElement(new String("wh:-"));
     the_table.attributes.put(key,elements);
     key = new String("PROPER_NOUN"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(6);
     elements.addElement(new String("noun:+"));
     elements.addElement(new String("number:sg"));
     elements.addElement(new String("person:3rd"));
     elements.addElement(new String("gender:neut"));
     elements.addElement(new String("article:no-art"));
     elements.addElement(new String("wh:-"));
     the_table.attributes.put(key,elements);
     key = new String("DEMONSTRATIVE_PRONOUN"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(6);
     // The pronoun entries carry pronoun:+ in place of an article feature. All of them except
     // INTERROGATIVE_PRONOUN set wh:-.
     elements.addElement(new String("noun:+"));
     elements.addElement(new String("pronoun:+"));
     elements.addElement(new String("number:sg"));
     elements.addElement(new String("person:3rd"));
     elements.addElement(new String("gender:neut"));
     elements.addElement(new String("wh:-"));
     the_table.attributes.put(key,elements);
     key = new String("INDEFINITE_PRONOUN"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(6);
     elements.addElement(new String("noun:+"));
     elements.addElement(new String("pronoun:+"));
     elements.addElement(new String("number:sg"));
     elements.addElement(new String("person:3rd"));
     elements.addElement(new String("gender:neut"));
     elements.addElement(new String("wh:-"));
     the_table.attributes.put(key,elements);
     key = new String("INTERROGATIVE_PRONOUN"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(6);
     elements.addElement(new String("noun:+"));
     elements.addElement(new String("pronoun:+"));
     elements.addElement(new String("number:sg"));
     elements.addElement(new String("person:3rd"));
     elements.addElement(new String("gender:neut"));
     // The only entry in the table with wh:+.
     elements.addElement(new String("wh:+"));
     the_table.attributes.put(key,elements);
     key = new String("PERSONAL_PRONOUN"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(6);
     elements.addElement(new String("noun:+"));
     elements.addElement(new String("pronoun:+"));
     elements.addElement(new String("number:sg"));
     elements.addElement(new String("person:3rd"));
     elements.addElement(new String("gender:neut"));
     elements.addElement(new String("wh:-"));
     the_table.attributes.put(key,elements);
     key = new String("POSSESSIVE_PRONOUN"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(6);
     elements.addElement(new String("noun:+"));
     elements.addElement(new String("pronoun:+"));
     elements.addElement(new String("number:sg"));
     elements.addElement(new String("person:3rd"));
     elements.addElement(new String("gender:neut"));
     elements.addElement(new String("wh:-"));
     the_table.attributes.put(key,elements);
     key = new String("RELATIVE_PRONOUN"); 
     the_table.ordered_keys.addElement(key);
     elements = new Vector(6);
     elements.addElement(new String("noun:+"));
     elements.addElement(new String("pronoun:+"));
     elements.addElement(new String("number:sg"));
     elements.addElement(new String("person:3rd"));
     elements.addElement(new String("gender:neut"));
     elements.addElement(new String("wh:-"));
     the_table.attributes.put(key,elements);
     key = new String("NUMERAL"); 
     the_table.ordered_keys.addElement(key);
     // NUMERAL has a single feature and none of the noun or verb markers used above.
     elements = new Vector(1);
     elements.addElement(new String("form:arabic"));
     the_table.attributes.put(key,elements);
       // Reached only after every put has succeeded.
       return true;
     }catch (Exception e ){return false;}
  }
}
