/*
 * Fills a configuration table with a fixed set of English realization settings. These cover
 * product identity, licence and evaluation switches, which processing stages run, editor, image
 * and log file locations, knowledge-base package names, rule file paths and the markers and
 * keywords used when parsing. The single method, instantiate, writes each setting to the table it
 * is given in two places. It appends the key to table.ordered_keys, then puts a Vector of string
 * values under that key in table.attributes, so the order of the code is the order in which keys
 * are recorded. Every value, numbers and yes/no switches included, is stored as a String in a
 * Vector, even when there is only one. The caller learns of failure only through the boolean
 * result.
 */
import com.valleren.config.EnvConfigTable;
import com.valleren.config.EnvConfigTableInstantiator;

import java.util.Vector;

/** Instantiate a Config Table for RealPro English
 */
public class realpro_english_config extends EnvConfigTableInstantiator {

    /* Instantiates a Config Table for RealPro English
     */
    public boolean instantiate (final EnvConfigTable table) {

        // Any exception raised while filling the table is caught and reported as false. Entries
        // written before the failure stay in the table, because nothing here removes them.
        try {

            //properties
            String key = new String("PRODUCT_PROPERTY_FILE");
            // Every entry repeats the same four steps: record the key in ordered_keys, create a
            // fresh Vector, add the value strings, then put the Vector under the key. new String
            // gives a key that equals the literal by equals but is a different object, so it
            // matches by equals and not by ==.
            table.ordered_keys.addElement(key);
            // A capacity of 1 matches the single value; a Vector grows when more elements are
            // added, so the figure is only a sizing hint.
            Vector values = new Vector(1);
            values.addElement(new String("RealPro"));
            table.attributes.put(key,values);

            key = new String("PRODUCT_SN_PROPERTY_NAME");
            table.ordered_keys.addElement(key);
            // A new Vector is made for each key; reusing the previous one would leave several keys
            // sharing, and adding to, one list.
            values = new Vector(1);
            values.addElement(new String("RealPro_SN"));
            table.attributes.put(key,values);

            key = new String("PRODUCT_CODE");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            // Numeric settings are stored as text, and nothing in this method checks that the text
            // is a number; whoever reads the key must parse it.
            values.addElement(new String("200"));
            table.attributes.put(key,values);

            key = new String("VERSION_NO");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("2.3"));
            table.attributes.put(key,values);

            key = new String("VERSION");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("2.3 for English, (Evaluation Edition)"));
            table.attributes.put(key,values);

            // The expiration value is a plain string that this method neither parses nor checks.
            key = new String("EXPIRATION");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("2000-9-1"));
            table.attributes.put(key,values);

            key = new String("EVALUATION");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            // Switches use the strings yes and no instead of booleans, so reading them means
            // comparing text.
            values.addElement(new String("yes"));
            table.attributes.put(key,values);

            key = new String("LF");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("Config/lic.txt"));
            table.attributes.put(key,values);

            key = new String("PLATFORMS");
            table.ordered_keys.addElement(key);
            // This key holds two values, so the Vector is sized 2 and both strings sit in one list
            // under one key, in the order added.
            values = new Vector(2);
            values.addElement(new String("unix"));
            values.addElement(new String("windows"));
            table.attributes.put(key,values);

            key = new String("APPLY_FIXES");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("yes"));
            table.attributes.put(key,values);

            key = new String("SHOW_EXPECTED_OUTPUT");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("yes"));
            table.attributes.put(key, values);

            // The DO_ keys select the processing stages; with the values given, DO_REALIZATION is
            // the only one set to yes.
            key = new String("DO_CONVERSION");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("no"));
            table.attributes.put(key, values);

            key = new String("DO_TRANSFER");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("no"));
            table.attributes.put(key,values);

            key = new String("DO_REALIZATION");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("yes"));
            table.attributes.put(key,values);

            key = new String("DO_TRANSLATION");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
			values.addElement(new String("no"));
            table.attributes.put(key,values);

            key = new String("TEXT_EDITOR");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("write.exe"));
            table.attributes.put(key,values);

            key = new String("PC_TEXT_EDITOR");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("write.exe"));
            table.attributes.put(key,values);
            
            key = new String("PLATFORM");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("PC"));
            table.attributes.put(key,values);

            key = new String("RPW_PICT");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("doc/images/RPW.gif"));
            table.attributes.put(key,values);
            
            // The picture length and width are stored as text like the other numbers and are not
            // checked here.
            key = new String("RPW_PICT_LENGTH");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("650"));
            table.attributes.put(key,values);
            
            key = new String("RPW_PICT_WIDTH");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("395"));
            table.attributes.put(key,values);
            
            key = new String("DSYNTS_DIR");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("sample-dsynts/Examples_from_User_Manual"));
            table.attributes.put(key,values);
            
            key = new String("FILE_EXTENSION");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("dss"));
            table.attributes.put(key,values);
           
            // Each output file key has a companion key ending in _BAK. It names a path with the
            // same base name and a .bak ending, stored as a separate entry.
            key = new String("TRACE_FILE");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("Tmp/realization-english-trace.txt"));
			table.attributes.put(key,values);
            
            key = new String("TRACE_FILE_BAK");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("Tmp/realization-english-trace.bak"));
			table.attributes.put(key,values);
            
            key = new String("SHOW_TRACE");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("no"));
			table.attributes.put(key, values);
					
			key = new String("ERROR_FILE");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("Tmp/realization-english-error.txt"));
			table.attributes.put(key,values);
					
			key = new String("ERROR_FILE_BAK");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
            values.addElement(new String("Tmp/realization-english-error.bak"));
			table.attributes.put(key,values);
				
			key = new String("SHOW_ERROR");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("no"));
			table.attributes.put(key, values);
            
            key = new String("APP_LABEL");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("RealPro Workshop"));
			table.attributes.put(key,values);
            
		    // KB packages
            key = new String("PRE_FEATCONV_PACKAGES");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("com.valleren.kb.realization_english.prefeatconv"));
			table.attributes.put(key,values);

            key = new String("POST_FEATCONV_PACKAGES");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("com.valleren.kb.realization_english.postfeatconv"));
			table.attributes.put(key,values);

            key = new String("LEXICON_PACKAGES");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("com.valleren.kb.realization_english.lexicon"));
			table.attributes.put(key,values);

            key = new String("DSYNT_PACKAGES");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("com.valleren.kb.realization_english.dsyntg"));
			table.attributes.put(key,values);
            
            key = new String("SSYNTGA_PACKAGES");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("com.valleren.kb.realization_english.ssyntga"));
			table.attributes.put(key,values);
            
            key = new String("SSYNTAA_PACKAGES");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("com.valleren.kb.realization_english.ssyntaa"));
			table.attributes.put(key,values);
            
            //morpho component class
            key = new String("MORPHO_COMPONENT");
            // The value is a fully qualified class name stored as text; this method neither loads
            // the class nor checks that it exists.
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("com.valleren.kb.realization_english.morpho.EnglishMorphoComponent"));
            table.attributes.put(key,values);
            
            //defaults
            key = new String("FILE_DEFAULT_FEATURES_");
            // Each rule file appears under two keys. The key ending in an underscore holds a
            // slash-separated path with a .rp extension. The key without it holds the same
            // location in dotted form with no extension. The table treats the two as different
            // keys, and they are recorded in that order.
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("Config/kb/realization_english/defaults/defaults.rp"));
            table.attributes.put(key,values);

            key = new String("FILE_DEFAULT_FEATURES");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("Config.kb.realization_english.defaults.defaults"));
            table.attributes.put(key,values);

            //supercategories
            key = new String("SUPERCATEGORY_FILE_");
            // Follows the same pairing as the defaults entries: the slash path with .rp under the
            // underscore key, the dotted form under the plain key.
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("Config/kb/realization_english/subcategories/subcategories.rp"));
            table.attributes.put(key,values);

            key = new String("SUPERCATEGORY_FILE");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("Config.kb.realization_english.subcategories.subcategories"));
            table.attributes.put(key,values);

            //relations
            key = new String("RELATION_FILE_");
            // The relations entries follow the same underscore and plain key pairing.
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("Config/kb/realization_english/relations/relations.rp"));
            table.attributes.put(key,values);

            key = new String("RELATION_FILE");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("Config.kb.realization_english.relations.relations"));
            table.attributes.put(key,values);

            //features
            key = new String("FEATURE_FILE_");
            // The features entries follow the same pairing; all four pairs point into the same
            // realization_english directory tree.
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("Config/kb/realization_english/features/features.rp"));
            table.attributes.put(key,values);

            key = new String("FEATURE_FILE");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            values.addElement(new String("Config.kb.realization_english.features.features"));
            table.attributes.put(key,values);

            key = new String("TABULATION");
            table.ordered_keys.addElement(key);
            values = new Vector(1);
            // Stored as text and not interpreted by this method.
            values.addElement(new String("3"));
            table.attributes.put(key,values);

            // The seven separators share one Vector of capacity 7. Their order is as added: colon,
            // tilde, bar, the two parentheses and the two square brackets.
            key = new String("SEPARATORS");
            table.ordered_keys.addElement(key);
            values = new Vector(7);
            values.addElement(new String(":"));
            values.addElement(new String("~"));
            values.addElement(new String("|"));
            values.addElement(new String("("));
            values.addElement(new String(")"));
            values.addElement(new String("["));
            values.addElement(new String("]"));
		    table.attributes.put(key,values);

            // The option markers are three separate single-valued keys. The characters they use do
            // not appear in the SEPARATORS list.
            key = new String("OPTION_BEGINNING_MARKER");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("{"));
			table.attributes.put(key,values);

            key = new String("OPTION_END_MARKER");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("}"));
			table.attributes.put(key,values);

            key = new String("OPTION_SEPARATOR_MARKER");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("%"));
			table.attributes.put(key,values);

            // The field keywords are stored exactly as written, in upper case with hyphens; this
            // method does not change their case.
            key = new String("FIELD_GOVPAT_KEYWORD");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("GOV-PATTERN"));
			table.attributes.put(key,values);

            key = new String("FIELD_GOVPATCASE_KEYWORD");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("DSYNT-RULE"));
			table.attributes.put(key,values);

            key = new String("FIELD_MORPHO_KEYWORD");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("MORPHOLOGY"));
			table.attributes.put(key,values);

            // The last entry is recorded; once it is put, control leaves the try block with every
            // key in both ordered_keys and attributes.
            key = new String("APPLY_POST_CONVERSION_BEFORE_DSYNTG");
			table.ordered_keys.addElement(key);
			values = new Vector(1);
			values.addElement(new String("yes"));
			table.attributes.put(key,values);

        } catch (Exception e) {
            // Reached on any exception, including a null table, with the entries added before the
            // failure left in place.
            return(false);
        }
        // Reached only after every entry above has been appended and put without an exception.
        return(true);
    }
}
