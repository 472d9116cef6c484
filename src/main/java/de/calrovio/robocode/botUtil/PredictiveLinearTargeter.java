/*
 * Aims at a scanned robot on the assumption that it keeps its current heading and speed. calculate
 * places the target from the robot's own position and heading and the scan's bearing and distance,
 * then solves for the flight time of a bullet of the given power. It stores the predicted impact
 * point, its distance and the compass heading to it in Targeter's fields, which canHit then reads.
 */
package de.calrovio.robocode.botUtil;

import robocode.ScannedRobotEvent;

public class PredictiveLinearTargeter extends Targeter {

	// absolute angle from the bot to the target, normalized to 0-360
	private double getAngleToTarget(double _targetBearing, double bHeading) {
		double res;
		res = bHeading + _targetBearing;
		if (res < 0) res += 360;
		if (res >= 360) res -= 360;
		return res;
	}	
	
	private Coordinate getTargetPosition(ScannedRobotEvent _sre, Coordinate _startPoint, double _bHeading) {
		
		// get angle from bot to target
		double targetheading = getAngleToTarget(_sre.getBearing(),_bHeading);
		
		return CsCalc.calcEndPoint(_startPoint, _sre.getDistance(), targetheading);
	}
	
	@Override
	public void calculate(ScannedRobotEvent _sre, double xb, double yb, double bPower, double bHeading, double angularVelocity_deg_per_sec) {
		
		bulletStartingPoint.set(xb, yb);
		targetStartingPoint = getTargetPosition(_sre, bulletStartingPoint, bHeading);
		
		targetHeading = _sre.getHeading();
		targetVelocity = _sre.getVelocity();
		bulletPower = bPower;
		// Secant search that starts from 10 and 20 ticks and stops at a step below 0.01 or after
		// 15 rounds, looking for the time at which bullet travel at 20-3*power equals the
		// predicted target distance.
		impactTime = getImpactTime(10,20, 0.01);
        impactPoint = getEstimatedPosition(impactTime);
        final double dX = impactPoint.x()-bulletStartingPoint.x();
        final double dY = impactPoint.y()-bulletStartingPoint.y();
        distance = Math.sqrt(dX*dX+dY*dY);
        // atan2(dX,dY) gives clockwise-from-north degrees in -180..180; for example, dX 1 and dY 0
        // give 90.
        bulletHeading_deg = Math.toDegrees(Math.atan2(dX,dY));
	}
	
	public boolean canHit(double  bfHeight, double  bfWid) {
		if(impactPoint.x() > 0 && impactPoint.x() < bfWid && impactPoint.y() > 0 && impactPoint.y() < bfHeight) {
			return true;
		} else {
			return false;
		}
	}

}
