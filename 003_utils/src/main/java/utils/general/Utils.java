package utils.general;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
	A class of general utilities
*/

public class Utils{

	/** An empty print stream that discards all the input it is given */
	public final static PrintStream EMPTY_PRINTSTREAM = new PrintStream( new OutputStream() { public void write( int b ){} } );

	/**
		Return a file object in the system
		This method uses the canonical path of the file
		@param f The path of the file to be opened
		@return The <code>File</code> object
	*/
	public static File getFile( String f ){
		File file = new File( f );
		try{
			// The canonical path resolves "." and ".." and symbolic links. Null is returned when
			// it cannot be computed.
			return new File( file.getCanonicalPath() );
		}
		catch( Exception e ){
			e.printStackTrace();
			System.err.println( "Can't find canonical path for file "+ f );
			return null;
		}
	}

	/** Compute all the combinations of elements of a list */
	public static ArrayList getCombinations( ArrayList list ){
		// If the size is at most 1, return a list containing the input list
		if( list.size() <= 1 ){
			// Create a list with the input list in
			ArrayList single_list = new ArrayList( 1 );
			// The input list object itself is returned here, not a copy. The clone below keeps it
			// from being modified. An empty input gives a list holding one empty list.
			single_list.add(list);
			return single_list;
		}

		// Create the all combinations array
		ArrayList all_combinations = new ArrayList();

		// For each element of the array, compute all the combinations without it
		for( int i=0; i<list.size(); i++ ){
			// For each element i, creates a list without it
			ArrayList smaller_list = new ArrayList( list.size()-1 );
			for( int j=0; j<list.size(); j++ )
				if( i != j )
					smaller_list.add( list.get(j) );
			// Compute the combinations in smaller_list
			ArrayList combinations = getCombinations( smaller_list );

			// For each combination, add the i-th element
			for( int k=0; k<combinations.size(); k++ ){
				// Add the combination without the i-th element
				if( !all_combinations.contains(combinations.get(k)) )
					all_combinations.add( combinations.get(k) );

				// Add the combination with the i-th element
				ArrayList temp_list = (ArrayList)((ArrayList)combinations.get(k)).clone();
				temp_list.add( list.get(i) );
				if( !all_combinations.contains(temp_list) )
					all_combinations.add( temp_list );
			}
		}

		return all_combinations;
	}

	/**
	 * Same as getCombinations() but it does not consider order, e.g. ab = ba
	 * */
	public static ArrayList getCombinationsWithoutOrder( ArrayList list ){
		// Get all the combinations
		ArrayList combinations = getCombinations( list );

		// Copy the list
		ArrayList result = new ArrayList( combinations );
		// For each element of the combination
		for( int i=0; i < combinations.size(); i++ ){
			// Get the element
			ArrayList comb = (ArrayList) combinations.get(i);
			// Check which combinations have the same elements
			for( int j=0; j < combinations.size(); j++ ){
				ArrayList second_comb = (ArrayList) combinations.get(j);
				// Two combinations count as the same unordered set when one contains all of the
				// other and both have the same size. The i < j test keeps the first one met and
				// removes later ones, so [a,b] is kept and [b,a] dropped.
				if( second_comb.containsAll( comb ) && i < j && second_comb.size() == comb.size() ){
					result.remove( combinations.get(j) );
				}
			}
		}

		return result;
	}

	/**
		Join the elements in an array, similarly to what is done in Perl
		@param args The array to be joined
		@param delim The delimiter
		@return A string with the delimiter-separated representation of the array
	*/
	public static String join( Object[] args, String delim ){
		StringBuffer result = new StringBuffer();
		for( int i=0; i<args.length; i++ ){
			// A null element throws. An empty array gives "".
			result.append( args[i].toString() );
			if( i < args.length-1 )
				result.append( delim );
		}
		return result.toString();
	}

	/**
		Join the elements in a list, similarly to what is done in Perl
		@param args The list to be joined
		@param delim The delimiter
		@return A string with the delimiter-separated representation of the list
	*/
	public static <T> String join( List<T> args, String delim ){
		return join( args.toArray(), delim );
	}

	/* METHODS FOR INPUT OUTPUT OF FILES */
	/**
		Prints a file without fuss
		@param data A string containing the data that will be written to the file
		@param filename The name of the file where the data will be written
	*/
	public static void printStringToFile( String data, String filename ){
		FileWriter fw = null;
		try{
			// The false flag makes this overwrite any existing file instead of appending.
			fw = new FileWriter( filename, false );
			fw.write( data );
			fw.close();
		}
		catch( Exception e ){
			e.printStackTrace();
		}
		finally{
			try{
				if( fw != null )
					fw.close();
			}
			catch( Exception e ){
			}
		}
	}

	/**
		Checks if a string is numeric or not
	*/
	public static boolean isNumeric( String str )
	{
		// This requires at least one leading digit, an optional trailing dot and an optional minus
		// sign. "12." and "-3" match, while ".5", "+3" and "1e5" do not.
		return str.matches("-?\\d+\\.?\\d*");
	}

	/**
		Increment the value associated to a key in an hashtable
		@param hash The hashtable to modify
		@param key The key whose value will be incremented
	*/
	public static void incrementEntry( Hashtable hash, Object key ){
		// The key must already map to an Integer. An absent key throws a NullPointerException.
		Integer value = (Integer)hash.get(key);
		hash.put( key, new Integer( value.intValue() + 1 ) );
	}

	/**
		Decrement the value associated to a key in an hashtable
		@param hash The hashtable to modify
		@param key The key whose value will be decremented
	*/
	public static void decrementEntry( Hashtable hash, Object key ){
		Integer value = (Integer)hash.get(key);
		hash.put( key, new Integer( value.intValue() - 1 ) );
	}

	/**
		Counts how many times a regular expression is found in a string
		@param regex The regular expression to match
		@param s The string to search
		@return The number of times the regular expression match is found by Matcher.find
	*/
	public static int countMatches( String regex, String s ){
		Pattern p = Pattern.compile( regex );
		Matcher m = p.matcher(s);
		int matches = 0;
		// Each find starts after the previous match, so matches never overlap. "aa" in "aaaa"
		// counts 2, and an empty regex counts length+1.
		while( m.find() )
			matches++;
		return matches;
	}

	/*
	 * Runs the grep command on Unix systems and returns the matching lines
	 */
	public static ArrayList grep( String regexp, String file ){
		ArrayList matches = new ArrayList();

		try{
			// Pass the pattern and the file as separate arguments
			Process p = Runtime.getRuntime().exec( new String[]{ "grep", "-P", regexp, file } );
			BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = input.readLine()) != null)
				matches.add( line );
			input.close();
		}
		catch (Exception err) {
			err.printStackTrace();
		}

		return matches;
	}

	/* METHODS FOR COLLECTION HANDLING */

	/**
		Returns a random element of a list
		@param list The list of objects
		@param rand The instance of the pseudo random generator
		@return A random object from the list
	*/
	public static <T> T getRandom( List<T> list, Random rand ){
		// An empty list makes nextInt(0) throw IllegalArgumentException.
		return list.get( rand.nextInt(list.size()) );
	}

	/**
		Returns a random element of a list and removes it from the list
		@param list The list of objects
		@param rand The instance of the pseudo random generator
		@return A random object from the list
	*/
	public static <T> T removeRandom( List<T> list, Random rand ){
		// An empty list throws, as in getRandom.
		return list.remove( rand.nextInt(list.size()) );
	}

	/**
		Computes the squared Euclidean distance between two vectors
		@param v1 The first vector
		@param v2 The second vector
		@return The squared Euclidean distance between v1 and v2
	*/
	public static double squaredEuclideanDistance( double[] v1, double[] v2 ){
		double result = 0;
		for( int i=0; i<v1.length; i++ )
			result += ( v1[i] - v2[i] ) * ( v1[i] - v2[i] );
		return result;
	}

	/**
		Computes the squared Euclidean distance between two vectors
		@param v1 The first vector
		@param v2 The second vector
		@return The squared Euclidean distance between v1 and v2
	*/
	public static double squaredEuclideanDistance( Map v1, Map v2 ){
		double result = 0;
		for( Iterator it=v1.keySet().iterator(); it.hasNext(); ){
			Object key = it.next();
			// Only keys of v1 are visited. A key missing from v2 throws on unboxing, and keys only
			// in v2 are ignored.
			double difference = (Double) v1.get(key) - (Double) v2.get(key);
			result += difference * difference;
		}
		return result;
	}

	/**
		Computes the absolute error between two vectors
		@param v1 The first vector
		@param v2 The second vector
		@return The absolute error between v1 and v2
	*/
	public static double absoluteError( double[] v1, double[] v2 ){
		double result = 0;
		for( int i=0; i<v1.length; i++ )
			result += Math.abs( v1[i] - v2[i] );
		// This is the mean absolute difference. An empty v1 gives 0/0, which is NaN.
		return result / v1.length;
	}

	/**
		Computes the RMS error between two vectors
		@param v1 The first vector
		@param v2 The second vector
		@return The RMS error between v1 and v2
	*/
	public static double rmsError( double[] v1, double[] v2 ){
		// For {0,0} and {3,4}, the squared distance is 25, divided by 2 is 12.5, and the root is
		// about 3.54.
		return Math.sqrt( squaredEuclideanDistance( v1, v2 ) / v1.length );
	}

	/**
		Computes the mean of a vector
		@param vector The vector to compute the mean of
		@return The mean of vector
	*/
	public static double computeMean( double[] vector ){
		double mean = 0;
		for( int i=0; i<vector.length; i++ )
			mean += vector[i];
		return mean / vector.length;
	}

	/**
		Computes the mean of a vector
		@param vector The vector to compute the mean of
		@return The mean of vector
	*/
	public static double computeMean( List<Double> vector ){
		double[] newVector = new double[ vector.size() ];
		for( int i=0; i<vector.size(); i++ )
			newVector[i] = vector.get(i);
		return computeMean( newVector );
	}

	/**
		Computes the standard deviation of a vector
		@param vector The vector to compute the standard deviation of
		@return The standard deviation of vector
	*/
	public static double computeStandardDeviation( double[] vector ){
		double stdDev = 0;
		double mean = computeMean(vector);
		for( int i=0; i<vector.length; i++ )
			stdDev += ( vector[i] - mean ) * ( vector[i] - mean );
		// This divides by n-1, giving the sample standard deviation. For {2,4}, the mean is 3,
		// squares sum to 2, and the result is sqrt(2), about 1.414. A single value gives NaN.
		return Math.sqrt( stdDev / ( vector.length - 1 ) );
	}

	/**
		If a vector is distributed according to a normal distribution,
		this function transforms its values to make it distributed according to N(0,1)
		@param vector A vector
		@return The vector where the values are normalized as a distribution according to N(0,1)
	*/
	public static double[] computeStandardizedValues( double[] vector ){
		double[] result = new double[ vector.length ];
		double mean = computeMean(vector);
		double stdDev = computeStandardDeviation(vector);
		for( int i=0; i<vector.length; i++ )
			result[i] = ( vector[i] - mean ) / stdDev;
		return result;
	}

	/**
		If a vector is distributed according to a normal distribution,
		this function transforms its values to make it distributed according to N(0,1)
		@param vector A vector
		@return The vector where the values are normalized as a distribution according to N(0,1)
	*/
	public static List<Double> computeStandardizedValues( List<Double> vector ){
		double[] input = new double[ vector.size() ];
		for( int i=0; i<vector.size(); i++ )
			input[i] = vector.get(i);
		double[] result = computeStandardizedValues(input);
		List<Double> objResult = new ArrayList( result.length );
		for( int i=0; i<result.length; i++ )
			objResult.add( result[i] );
		return objResult;
	}

	/**
		If a vector is distributed according to a normal distribution,
		this function transforms its values to make it distributed according to N(0,1)
		@param vector A vector
		@return The vector where the values are normalized as a distribution according to N(0,1)
	*/
	public static <T> Map<T,Double> computeStandardizedValues( Map<T,Double> vector ){
		double[] input = new double[ vector.size() ];
		// The key list fixes one order, so input and output positions line up. The LinkedHashMap
		// returns keys in that same order.
		List<T> keys = new ArrayList( vector.keySet() );
		for( int i=0; i<vector.size(); i++ )
			input[i] = vector.get( keys.get(i) );
		double[] result = computeStandardizedValues(input);
		Map<T,Double> objResult = new LinkedHashMap( result.length );
		for( int i=0; i<result.length; i++ )
			objResult.put( keys.get(i), result[i] );
		return objResult;
	}

	/**
	 * Compute the mean values of Map
	 */
	public static <T> Map<T,Double> computeMeanMap( List<Map<T,Double>> mapList ){
		// Sum all the values
		Map<T,Double> avgValues = new LinkedHashMap();
		// Store the sizes
		Map<T,Integer> size = new HashMap();
		// Counter of the processed maps
		int i = 0;

		// Loop
		for( Map<T,Double> params : mapList ){
			i++;
			System.err.println( "word "+ i );

			for( T param : params.keySet() ){
				System.err.println( "param "+ param +" "+ params.get(param) );

				// Skip the null values
				if( params.get(param) != null ){
					// Each key is averaged only over the maps where it has a non-null value. For
					// example, {a:1} and {a:3, b:5} give a=2 and b=5.
					if( !avgValues.containsKey(param) )
						avgValues.put( param, 0D );
					avgValues.put( param, params.get(param) + avgValues.get( param ) );

					if( !size.containsKey(param) )
						size.put( param, 0 );
					size.put( param, size.get( param ) + 1 );
				}
			}
		}

		// Normalize the scores
		for( T param : avgValues.keySet() )
			avgValues.put( param, avgValues.get(param) / size.get( param ).intValue() );

		return avgValues;
	}

	/**
	 * Get all the sequences of size n in list
	 */
	public static <T> List<List<T>> getAllSequences( List<T> list, int n ){
		// Create a list to contain all the sequences
		List<List<T>> seqList = new ArrayList( Math.max( 0, list.size()-n+1 ) );

		// For all positions
		for( int i=0; i<list.size()-n+1; i++ ){
			// Collect all the possible sequences of size n
			List<T> seq = new ArrayList( n );

			// Create a sequence of size n
			for( int j=i; j<i+n; j++ )
				seq.add( list.get(j) );

			// Add the sequence
			seqList.add( seq );
		}

		return seqList;
	}

	/**
	 * Get all the possible array of dim 2 containing pairs of elements
	 * (i.e. all possible ordered permutations of list of size 2)
	 */
	public static <T> List<List<T>> getAllPairs( List<T> list ){
		// Create a list to contain all the sequences
		List<List<T>> seqList = new ArrayList( list.size() * (list.size() - 1) );

		// for the first element of the pair
		for( T elem1 : list )
			// For the second element
			for( T elem2 : list )
				// If the element are different
				if( !elem1.equals( elem2 ) ){
					List<T> seq = new ArrayList( 2 );
					seq.add( elem1 );
					seq.add( elem2 );
					seqList.add( seq );
				}

		return seqList;
	}

	/**
	 * Read files with the given extension in a directory, optionally recursively
	 */
	public static List<File> readDirectory( File dir, String extension, boolean recursive ){
		List<File> list = new ArrayList();

		// Read the subdirs in the current directory
		File[] subDirs = dir.listFiles();
		System.err.println( "Reading directory "+ dir );
		if( subDirs == null )
			return list;

		// For each subdir or file
		for( int i=0; i<subDirs.length; i++ ){
			// If it is a file with the extension, add it to the list
			if( subDirs[i].isFile() && subDirs[i].getName().endsWith(extension) )
				list.add( subDirs[i] );
			// If is a directory
			else if( subDirs[i].isDirectory() && recursive ){
				list.addAll( readDirectory( subDirs[i], extension, recursive ) );
			}
		}

		return list;
	}

	/**
	 * Normalize all the values in a Map<T,Double> between 0 and 1
	 */
	public static <T> void normalizeMapValues( Map<T,Double> map ){
		// Find the minimum and maximum values
		double min = Double.MAX_VALUE;
		// The maximum starts at -Double.MAX_VALUE because Double.MIN_VALUE is the smallest
		// positive double, not the most negative.
		double max = -Double.MAX_VALUE;

		// For each element in the map
		for( T key : map.keySet() ){
			if( map.get(key) > max )
				max = map.get(key);
			if( map.get(key) < min )
				min = map.get(key);
		}

		// Perform a normalization of the values
		for( T key : map.keySet() ){
			// When all values are equal, every value is set to 0.5 instead of dividing by zero. An
			// empty map is left unchanged.
			if( max == min )
				map.put( key, 0.5 );
			else
				map.put( key, (map.get(key) - min) / (max - min) );
		}
	}

	/**
	 * Load a set of lowercased lines of a plain file
	 */
	public static Set<String> loadLowercaseSet( File file ){
		BufferedReader br = null;
		try{
			// Open the file
			br = new BufferedReader( new FileReader(file) );
			String line = null;

			// Create a set
			Set<String> outputSet = new LinkedHashSet();

			// Lines equal after lowercasing collapse into one entry, and first-seen order is kept.
			// Any read failure, including a missing file, returns null.
			while( (line = br.readLine()) != null )
				outputSet.add( line.toLowerCase() );

			return outputSet;
		}
		catch( Exception e ){
			return null;
		}
		finally{
			try{
				if( br != null )
					br.close();
			}
			catch( Exception e ){
			}
		}
	}

	/*
	 * Computes the transpose of a matrix
	 */
	public static double[][] transpose( double[][] m ){
		// Create the new matrix of the reversed size
		double[][] t = new double[ m[0].length ][ m.length ];

		// For each element of the matrix
		for( int i=0; i<m.length; i++ )
			// For all the columns
			for( int j=0; j<m[i].length; j++ )
				// The new matrix has rows and columns that are respectively the
				// column and row of the old matrix
				t[j][i] = m[i][j];

		return t;
	}

	/**
	 * Get the keys of a map ordered according to the value in decreasing order
	 * */
	public static <T,N extends Number> List<T> sortKeys( final Map<T,N> map ){
		List<T> list = new ArrayList( map.keySet() );
		Collections.sort( list, new Comparator<T>() {
			public int compare( T a, T b ){
				if( map.containsKey(a) && map.containsKey(b) )
					return (int) Math.signum( map.get(b).doubleValue() - map.get(a).doubleValue() );
				else
					return 0;
			}
		});
		return list;
	}

	/**
	 * Get a key of the map equivalent w.r.t. the equals method
	 * */
	public static <T,U> T getKey( Map<T,U> map, T key ){
		// For each key of the map
		for( T t : map.keySet() )
			if( t.equals( key ) )
				return t;
		return null;
	}

	/**
	 * Get a value of the map associated with an equivalent key w.r.t. the equals method
	 * */
	public static <T,U> U getValue( Map<T,U> map, T key ){
		// For each key of the map
		for( T t : map.keySet() )
			if( t.equals( key ) )
				return map.get(t);
		return null;
	}

	/**
	 * Get an element of a list equivalent w.r.t. the equals method
	 * */
	public static <T> T getElement( List<T> list, T key ){
		// For each element of the list
		for( T t : list )
			if( t.equals( key ) )
				return t;
		return null;
	}
}
