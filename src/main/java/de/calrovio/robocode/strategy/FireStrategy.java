/*
 * Holds the latest scan of one target and this robot's status, and defines the decision whether
 * and how to fire that subclasses complete. update fills every field from a scan; the getters,
 * canFire and willFire read those fields, so update must run first. Subclasses supply gun angle,
 * estimated distance and power, plus the canHit and isGoodTarget tests.
 */
package de.calrovio.robocode.strategy;

import de.calrovio.robocode.botUtil.AngleCalc;
import de.calrovio.robocode.botUtil.Coordinate;
import de.calrovio.robocode.botUtil.CsCalc;

import robocode.RobotStatus;
import robocode.ScannedRobotEvent;

/**
 * Basic fire strategy schema
 * 
 * Classes will inherit from this one
 */

public abstract class FireStrategy {

	private Coordinate 	FTargetPos = null;
	private Coordinate 	FMyPos = null;
	private RobotStatus FMyStatus = null;
    private double 		FTargetVelocity = 0.0;
	private double 		FTargetHeading = 0.0;
    private double 		FTargetDistance = 0.0;
	private double 		FAngVelDPS = 0.0;
	private double 		FBFHeigh = 0.0;
	private double 		FBFWid = 0.0;
	
	
	
	protected double getBFHeigh() { return FBFHeigh; }
	protected double getBFWid() { return FBFWid; }
	protected Coordinate getTargetPos() { return FTargetPos; }
	protected Coordinate getMyPos() { return FMyPos; } 
	protected double getTargetVelocity() { return FTargetVelocity; }
	protected double getTargetHeading() { return FTargetHeading; }
	protected double getTargetDistance() { return FTargetDistance; }
	/**
	 * Throws NullPointerException until update has set FMyStatus.
	 */
	protected double getMyHeading() { return FMyStatus.getHeading(); }
	protected double getGunHeat() { return FMyStatus.getGunHeat(); }
	protected double getAngVelDPS() { return FAngVelDPS; }
	
	protected abstract boolean canHit();
	public abstract boolean isGoodTarget();
	
	protected boolean canFire() {
		// Exact comparison: any remaining gun heat, however small, blocks firing.
		if ( getGunHeat() == 0.0 ) {
			return true;
		} 
		return false;
	}
	
	
	public abstract double getGunAngle();

	public abstract double getEstimatedDist();

	public abstract double getPower();

	public void update(ScannedRobotEvent _sre, RobotStatus _rs, 
							 double angVelocityDegPerSec, double _bfHeigh, double _bfWid ) {
		// Status is stored first because the target heading below reads getMyHeading from it;
		// likewise FMyPos must exist before the target position is derived from it.
		FMyStatus = _rs;
		FTargetVelocity = _sre.getVelocity();
		FTargetHeading = AngleCalc.absTargetPos(getMyHeading(), _sre.getBearing());
		FTargetDistance = _sre.getDistance();
		FAngVelDPS = angVelocityDegPerSec;
		FMyPos = new Coordinate(_rs.getX(), _rs.getY());
		FTargetPos = CsCalc.calcEndPoint(FMyPos, FTargetDistance, FTargetHeading);
		FBFHeigh = _bfHeigh; 
		FBFWid = _bfWid;
	}
	
	/**
	 * Fires only if the gun is cool, a hit is possible and the target is worthwhile.
	 */
	public boolean willFire() {
		// Evaluated left to right with short-circuiting, so canHit and isGoodTarget run only once
		// the gun is cool.
		if ( canFire() && canHit() && isGoodTarget() ) {
			return true;
		}
		return false;
	}
	
	
}
