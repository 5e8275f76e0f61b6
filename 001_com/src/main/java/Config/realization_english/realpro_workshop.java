/*
 * Loads application and knowledge-base settings into an EnvConfigTable as pairs of a key and a
 * list of strings. Each key is added to ordered_keys and its Vector stored under it in attributes,
 * so ordered_keys records the order of the code. Every value is a string, including numbers and
 * yes/no flags, so readers must parse them themselves. Several keys come in pairs. The key ending
 * in an underscore holds a slash-separated path to a .rp file, and the plain key holds the dotted
 * class name of a table filler such as defaults, subcategories or relations. The method returns
 * true when all settings are stored and false on any exception.
 */
package Config.realization_english;

import com.valleren.config.EnvConfigTable;
import com.valleren.config.EnvConfigTableInstantiator;

import java.util.Vector;

/**
 * Fills the table with the settings of the RealPro Workshop.
 */
public class realpro_workshop extends EnvConfigTableInstantiator {

  /**
   * One catch covers the whole method. If a step fails, keys stored before it remain and later
   * keys are never added.
   */
  public boolean instantiate(EnvConfigTable the_table){
     try{

    String key;
	Vector elements;
	// Key and ordered_keys append share one line here, but the order is the same as everywhere
	// else: the key goes into ordered_keys before its list goes into attributes.
	key = new String("PRODUCT_PROPERTY_FILE"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("RealPro"));
	the_table.attributes.put(key,elements);
	key = new String("PRODUCT_SN_PROPERTY_NAME"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("RealPro_SN"));
	the_table.attributes.put(key,elements);
	key = new String("PRODUCT_CODE"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	// Numeric settings like this one are stored as text, not as numbers.
	elements.addElement(new String("200"));
	the_table.attributes.put(key,elements);
	key = new String("VERSION_NO"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("2.3"));
	the_table.attributes.put(key,elements);
	key = new String("VERSION"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("2.3 for English, (Evaluation Edition)"));
	the_table.attributes.put(key,elements);
	key = new String("EXPIRATION"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("2000-9-1"));
	the_table.attributes.put(key,elements);
	key = new String("EVALUATION"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	// Flags in this table use the strings "yes" and "no". Nothing in this method checks or
	// converts them.
	elements.addElement(new String("yes"));
	the_table.attributes.put(key,elements);
	key = new String("LF"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Config/lic.txt"));
	the_table.attributes.put(key,elements);

	key = new String("PLATFORMS"); the_table.ordered_keys.addElement(key);
    // One of only two keys with more than one value; almost every other list here holds exactly
    // one string.
    elements = new Vector(2);
	elements.addElement(new String("unix"));
	elements.addElement(new String("windows"));
	the_table.attributes.put(key,elements);
	key = new String("APPLY_FIXES"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("yes"));
	the_table.attributes.put(key,elements);
	key = new String("SHOW_EXPECTED_OUTPUT"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("yes"));
	the_table.attributes.put(key,elements);
	// Of the four DO_ flags, only DO_REALIZATION is set to yes.
	key = new String("DO_CONVERSION"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("no"));
	the_table.attributes.put(key,elements);
	key = new String("DO_TRANSFER"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("no"));
	the_table.attributes.put(key,elements);
	key = new String("DO_REALIZATION"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("yes"));
	the_table.attributes.put(key,elements);
	key = new String("DO_TRANSLATION"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("no"));
	the_table.attributes.put(key,elements);
	key = new String("TEXT_EDITOR"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("write.exe"));
	the_table.attributes.put(key,elements);
	// Holds the same value as TEXT_EDITOR.
	key = new String("PC_TEXT_EDITOR"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("write.exe"));
	the_table.attributes.put(key,elements);

	key = new String("PLATFORM"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("PC"));
	the_table.attributes.put(key,elements);
	key = new String("RPW_PICT"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("doc/images/RPW.gif"));
	the_table.attributes.put(key,elements);
	// This key and the next belong with RPW_PICT above. Both values are strings.
	key= new String("RPW_PICT_LENGTH"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("650"));
	the_table.attributes.put(key,elements);
	key= new String("RPW_PICT_WIDTH"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("395"));
	the_table.attributes.put(key,elements);
	key = new String("DSYNTS_DIR"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("sample-dsynts/Examples_from_User_Manual"));
	the_table.attributes.put(key,elements);
	key = new String("FILE_EXTENSION"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("dss"));
	the_table.attributes.put(key,elements);
	key = new String("TRACE_FILE"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Tmp/realization-english-trace.txt"));
	the_table.attributes.put(key,elements);
	// Each trace and error file key has a _BAK twin with the same path, except that .bak replaces
	// .txt.
	key = new String("TRACE_FILE_BAK"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Tmp/realization-english-trace.bak"));
	the_table.attributes.put(key,elements);
	// SHOW_TRACE and SHOW_ERROR are both set to no.
	key = new String("SHOW_TRACE"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("no"));
	the_table.attributes.put(key,elements);
	key = new String("ERROR_FILE"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Tmp/realization-english-error.txt"));
	the_table.attributes.put(key,elements);
	key = new String("ERROR_FILE_BAK"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Tmp/realization-english-error.bak"));
	the_table.attributes.put(key,elements);
	key = new String("SHOW_ERROR"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("no"));
	the_table.attributes.put(key,elements);

    key = new String("APP_LABEL"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("RealPro Workshop"));
	the_table.attributes.put(key,elements);

	// Now KB-specific

	key = new String("PRE_FEATCONV_PACKAGES"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("com.valleren.kb.realization_english.prefeatconv"));
	the_table.attributes.put(key,elements);

	key = new String("POST_FEATCONV_PACKAGES"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("com.valleren.kb.realization_english.postfeatconv"));
	the_table.attributes.put(key,elements);

	key = new String("LEXICON_PACKAGES"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("com.valleren.kb.realization_english.lexicon"));
	the_table.attributes.put(key,elements);

	key = new String("DSYNT_PACKAGES"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("com.valleren.kb.realization_english.dsyntg"));
	the_table.attributes.put(key,elements);

	key = new String("SSYNTGA_PACKAGES"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("com.valleren.kb.realization_english.ssyntga"));
	the_table.attributes.put(key,elements);


	key = new String("SSYNTAA_PACKAGES"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("com.valleren.kb.realization_english.ssyntaa"));
	the_table.attributes.put(key,elements);

	// Unlike the keys above, this one names a single class rather than a package.
	key = new String("MORPHO_COMPONENT"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("com.valleren.kb.realization_english.morpho.EnglishMorphoComponent"));
	the_table.attributes.put(key,elements);

	// Holds a slash-separated path with the .rp extension. Its twin below holds the same segments
	// joined with dots.
	key = new String("FILE_DEFAULT_FEATURES_"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Config/kb/realization_english/defaults/defaults.rp"));
	the_table.attributes.put(key,elements);

	// Equals the package and class name of the defaults class, which fills a table with each
	// category's default features.
	key = new String("FILE_DEFAULT_FEATURES"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Config.kb.realization_english.defaults.defaults"));
	the_table.attributes.put(key,elements);

	key = new String("SUPERCATEGORY_FILE_"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Config/kb/realization_english/subcategories/subcategories.rp"));
	the_table.attributes.put(key,elements);

	// Equals the package and class name of the subcategories class, which lists the subcategories
	// of each higher category.
	key = new String("SUPERCATEGORY_FILE"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Config.kb.realization_english.subcategories.subcategories"));
	the_table.attributes.put(key,elements);

	key = new String("RELATION_FILE_"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Config/kb/realization_english/relations/relations.rp"));
	the_table.attributes.put(key,elements);

	// Equals the package and class name of the relations class, which holds the DSYNT and SSYNT
	// relation lists.
	key = new String("RELATION_FILE"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Config.kb.realization_english.relations.relations"));
	the_table.attributes.put(key,elements);

	key = new String("FEATURE_FILE_"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Config/kb/realization_english/features/features.rp"));
	the_table.attributes.put(key,elements);

	key = new String("FEATURE_FILE"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("Config.kb.realization_english.features.features"));
	the_table.attributes.put(key,elements);

	// Stored as the string "3", so a reader must parse it before using it as a number.
	key = new String("TABULATION"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("3"));
	the_table.attributes.put(key,elements);

	key = new String("SEPARATORS"); the_table.ordered_keys.addElement(key);
    // Seven one-character separators, kept in this order; the capacity matches the count.
    elements = new Vector(7);
	elements.addElement(new String(":"));
	elements.addElement(new String("~"));
	elements.addElement(new String("|"));
	elements.addElement(new String("("));
	elements.addElement(new String(")"));
	elements.addElement(new String("["));
	elements.addElement(new String("]"));
	the_table.attributes.put(key,elements);

	// The option markers are a brace pair and a percent sign, and none of these three characters
	// appears in SEPARATORS.
	key = new String("OPTION_BEGINNING_MARKER"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("{"));
	the_table.attributes.put(key,elements);
	key = new String("OPTION_END_MARKER"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("}"));
	the_table.attributes.put(key,elements);
	key = new String("OPTION_SEPARATOR_MARKER"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("%"));
	the_table.attributes.put(key,elements);
    // Each of the three FIELD_ keys maps to one upper-case keyword string.
    key = new String("FIELD_GOVPAT_KEYWORD"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("GOV-PATTERN"));
	the_table.attributes.put(key,elements);

    key = new String("FIELD_GOVPATCASE_KEYWORD"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("DSYNT-RULE"));
	the_table.attributes.put(key,elements);

    key = new String("FIELD_MORPHO_KEYWORD"); the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("MORPHOLOGY"));
	the_table.attributes.put(key,elements);

    // The last setting stored; the return below is reached only after this put succeeds.
    key = new String("APPLY_POST_CONVERSION_BEFORE_DSYNTG");the_table.ordered_keys.addElement(key);
    elements = new Vector(1);
	elements.addElement(new String("yes"));
	the_table.attributes.put(key,elements);


	 return true;
    }catch (Exception e ){return false;}
  }
}
