/*
 * Prints the text to standard output only when active is true.
 */
package de.calrovio.robocode.debug;

public class Debug {
	public static void print(boolean _active, String _text) {
		if ( _active ) {
			System.out.println(_text); 
		}
	}
	
}
