/*
 * Converts between compass headings (0 is +y, turning clockwise so 90 is +x) and battlefield
 * coordinates. calcEndPoint folds a heading into an angle to the x-axis, takes unsigned x and y
 * offsets from it, and adds or subtracts them by quadrant. calcTargetAngle goes the other way,
 * using asin over calcDistance. Headings are expected in [0,360).
 */
package de.calrovio.robocode.botUtil;

public class CsCalc {
	
	// returns alpha as angle to x-axis
	private static double calcAlpha(double _heading) {
		
		// Each quadrant maps to the angle between the heading line and the x-axis, in 0-90; for
		// example, 120 gives 30 and 300 gives 30.
		if(_heading < 90) {
			return 90-_heading;
		} else if(_heading < 180) {
			return _heading-90;
		} else if(_heading < 270) {
			return 90-(_heading-180);
		} else {
			return _heading-270;
		}	
		
	}
	
	private static double calcXOffset(double _distance, double _heading) {
		double alpha = calcAlpha(_heading);
		// sin(90-alpha) equals cos(alpha), the unsigned x share of the distance; axis headings
		// return exact values before the trig so no rounding residue is left.
		double beta = 90-alpha;
		
		// error prevention
		if(_heading == 0 || _heading == 180) {
			return 0;
		}
		
		if(_heading == 90 || _heading == 270) {
			return _distance;
		}
		
		return Math.sin(Math.toRadians(beta)) * _distance;
	}
	
	private static double calcYOffset(double _distance, double _heading) {
		double alpha = calcAlpha(_heading);
		
		// error prevention
		if(_heading == 0 || _heading == 180) {
			return _distance;
		}
		
		if(_heading == 90 || _heading == 270) {
			return 0;
		}
		
		return Math.sin(Math.toRadians(alpha)) * _distance;
	}
	
	public static Coordinate calcEndPoint(Coordinate _startPoint, double _distance, double _heading) {
		double epX = 0;
		double epY = 0;
		
		// Example: start (0,0), distance 10, heading 120 gives alpha 30, an x offset of 8.66 and a
		// y offset of 5, so the end point is (8.66, -5).
		if(_heading < 90) {
			
			epX = _startPoint.x() + calcXOffset(_distance, _heading);
			epY = _startPoint.y() + calcYOffset(_distance, _heading);
			
			return new Coordinate(epX, epY);
			
		} else if(_heading < 180) {
			
			
			epX = _startPoint.x() + calcXOffset(_distance, _heading);
			epY = _startPoint.y() - calcYOffset(_distance, _heading);
			
			return new Coordinate(epX, epY);
			
		} else if(_heading < 270){
			
			epX = _startPoint.x() - calcXOffset(_distance, _heading);
			epY = _startPoint.y() - calcYOffset(_distance, _heading);
			
			return new Coordinate(epX, epY);
			
		} else {
			
			epX = _startPoint.x() - calcXOffset(_distance, _heading);
			epY = _startPoint.y() + calcYOffset(_distance, _heading);
			
			return new Coordinate(epX, epY);
		}		
	}

	//may not work correct
	public static double calcTargetAngle(Coordinate _startPoint, Coordinate _endPoint) {
		// get x and y distances
		double xDiff = _endPoint.x() - _startPoint.x();
		// Identical points have both diffs at 0 and take the first branch, which returns 180.
		double yDiff = _endPoint.y() - _startPoint.y();
		
		// this also prevents division by Zero
		if(xDiff == 0) {
			// return 0 or 180 degrees
			if (yDiff > 0) {
				return 0;
			} else {
				return 180;
			}
		}
		
		// this also prevents division by Zero
		if(yDiff == 0) {
			// return 90 or 270 degrees
			if(xDiff > 0) {
				return 90;
			} else {
				return 270;
			}
		}
		
		double c = calcDistance(_startPoint,_endPoint);
		double a = Math.abs(yDiff); 
		double alpha;
		
		// alpha is the angle between the line and the x-axis; for example, dx 3 and dy 4 give c 5
		// and alpha 53.13, and the last branch returns 36.87.
		alpha = Math.asin(a/c);
		
		// convert to degrees
		alpha = Math.toDegrees(alpha);
		
		// Each quadrant turns alpha back into a compass heading: below-right is 90+alpha,
		// below-left 270-alpha, above-left 270+alpha and above-right 90-alpha.
		if (xDiff > 0 && yDiff < 0) {
			return alpha + 90;
		} else if (xDiff < 0 && yDiff < 0) {
			return 270 - alpha;
		} else if (xDiff < 0 && yDiff > 0) {
			return alpha + 270;
		} else {
			return 90 - alpha;
		}
        
		
	}
	
	//may not work correct
	public static double calcDistance(Coordinate _startPoint, Coordinate _endPoint) {
		// Euclidean distance; axis-aligned pairs return the absolute difference without squaring,
		// so (0,0) to (3,4) gives 5.
		double xDiff = _startPoint.x() - _endPoint.x();
		double yDiff = _startPoint.y() - _endPoint.y();
		
		if(xDiff == 0) {
			return Math.abs(yDiff);
		}
		
		if(yDiff == 0) {
			return Math.abs(xDiff);
		}
		
		double a = Math.abs(yDiff);
		double b = Math.abs(xDiff);
		
		return Math.sqrt(a*a+b*b);
	}

}
