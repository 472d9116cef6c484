/*
 * Mutable x/y pair of doubles; the no-argument constructor leaves both at 0, and set overwrites
 * both in place.
 */
package de.calrovio.robocode.botUtil;

public class Coordinate {
	
	double FX=0;
	double FY=0;
	
	public double x() {
		return FX;
	}
	
	public double y() {
		return FY;
	}
	
	
	public Coordinate(double _x, double _y) {
		FX=_x;
		FY=_y;
	}
	
	public Coordinate() {
		
	}
	
	public void set(double _x, double _y) {
		FX=_x;
		FY=_y;
	}
	
}
