/*
 * Static degree helpers: one wraps heading plus bearing into 0-360, and the other gives the signed
 * shortest turn between two headings.
 */
package de.calrovio.robocode.botUtil;

public class AngleCalc {
	
	public static double absTargetPos(double _bHeading, double _tBearing) {
		double result;
		result = _bHeading + _tBearing;
		if (result < 0) {result += 360; };
		if (result >= 360) {result -= 360;};
		return result;
	}

	public static double getBearing(double _curHead, double _targetHead) {

		// Example: from 350 to 10 gives -340, and adding 360 makes it 20.
		double res = _targetHead - _curHead;
		if (res > 180) {
			res += -360;
		};
		if (res < -180) {
			res += 360;
		};

		return res;
	}
}
