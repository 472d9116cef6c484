/*
 * Blocking robot that tours the battlefield in an endless fixed pattern, alternating straight-line
 * moves with two-leg east/west then north/south moves. Most legs stop every 100 units for a full
 * radar sweep while the gun is cool, and each scan is handed to the current FireStrategy, which
 * decides whether and where to fire. onStatus caches the latest RobotStatus so the strategy can
 * read it on the next scan.
 */
package de.calrovio.robocode.bots;

import de.calrovio.robocode.botUtil.AngleCalc;
import de.calrovio.robocode.botUtil.Coordinate;
import de.calrovio.robocode.botUtil.CsCalc;
import de.calrovio.robocode.debug.Debug;
import de.calrovio.robocode.strategy.FireStrategy;
import de.calrovio.robocode.strategy.FireStrategyManager;

import java.awt.Color;

import robocode.HitByBulletEvent;
import robocode.Robot;
import robocode.RobotStatus;
import robocode.ScannedRobotEvent;
import robocode.StatusEvent;

public class swiBot extends Robot {
	
	/**
	 * Turned on in setup; it gates the Debug.print output in fire.
	 */
	private boolean FDebugActive = false;
	
	private FireStrategyManager FFSMan=new FireStrategyManager();
	// current status of robots body etc.
	private RobotStatus FCurrentStatus=null;
	
	protected RobotStatus getCurrentStatus() {
		return FCurrentStatus;
	}
	
	protected boolean getDebugIsActive() {
		return FDebugActive;
	}
	
	protected void setDebugActive(boolean _active) {
		FDebugActive=_active;
	}
	
	// *** small helpers *** //
	protected boolean getTurnDirLeft (double _angleDiff) {
		// Example: 90 gives left, -200 (the same as +160) gives left, and 0 or exactly 180 do not.
		if((_angleDiff>0 && _angleDiff<180) || _angleDiff<-180) {
			return true;
		}
		return false;
	}
	
	protected boolean getTurnDirRight(double _angleDiff) {
		// Right applies only when the turn is not left and is nonzero, so -90 and 180 give right
		// and 0 gives neither.
		if(!getTurnDirLeft(_angleDiff) && getMustTurn(_angleDiff)) {
			return true;
		}
		return false;
	}
	
	protected boolean getMustTurn(double _angleDiff) {
		if(_angleDiff != 0) {
			return true;
		}
		return false;
	}
	
	protected double getAngleToTurn(double  _itemHead, double _targetAngle) {
		// Signed shortest difference: a heading of 350 and a target of 10 give 20, which callers
		// pass to a right-turn call.
		return AngleCalc.getBearing(_itemHead,_targetAngle);
	}
	
	// *** gun methodes *** //
	protected void turnGunTo (double _angle) {
		double bearing=getAngleToTurn(getGunHeading(),_angle);
		// A negative bearing makes the gun turn left; the call blocks until the turn is done.
		turnGunRight(bearing);
	}
	
	// *** radar methodes *** //
	protected void turnRadarTo (double _angle) {
		double bearing=getAngleToTurn(getRadarHeading(),_angle);
		turnRadarRight(bearing);
	}

	// *** eigene Feld Ausrichten *** //
	
	protected void turnTo (double _angle) {
		double bearing=getAngleToTurn(getHeading(),_angle);
		turnRight(bearing);
	}
	
	protected void turnNorth() {
		turnTo(0);
	}
	
	protected void turnEast() {
		turnTo(90);
	}
	
	protected void turnSouth() {
		turnTo(180);
	}
	
	protected void turnWest() {
		turnTo(270);
	}
	
	// *** syncronize right there acctions *** //
	
	protected void syncGunToRadar() {
		turnGunTo(getRadarHeading());
	}
	
	protected void syncGunToHead() {
		turnGunTo(getHeading());
	}
	
	protected void syncAllToHead() {
		// Radar first, then the gun follows the radar, so both end on the body heading.
		turnRadarTo(getHeading());
		syncGunToRadar();
	}
	
	// *** move methode *** //
	protected void moveTo(double _x, double _y) {
		// Two legs, x then y; equal x or y still turns west or south before a zero-length move.
		if(_x > getX()) {
			turnEast();
			ahead(_x - getX());
		} else {
			turnWest();
			ahead(getX() - _x);
		}
		
		if(_y > getY()) {
			turnNorth();
			ahead(_y - getY());
		} else {
			turnSouth();
			ahead(getY() - _y);
		}
	}
	
	protected void moveToDirect(double _x, double _y) {
		moveToDirect(new Coordinate(_x,_y));
	}
	
	protected void moveToDirect(double _x, double _y, double _scanAny) {
		moveToDirect(new Coordinate(_x,_y), _scanAny);
	}
	
	/**
	 * Turns to the compass angle of the straight line, then drives its full length.
	 */
	protected void moveToDirect(Coordinate _targetPos) {
		Coordinate sp = new Coordinate(getX(),getY());
		double targetAngle = CsCalc.calcTargetAngle(sp, _targetPos);
		double targetDistance = CsCalc.calcDistance(sp, _targetPos);
		
		turnTo(targetAngle);
		ahead(targetDistance);
	}
	
	protected void moveToDirect(Coordinate _targetPos, double _scanAny) {
		Coordinate sp = new Coordinate(getX(),getY());
		double targetAngle = CsCalc.calcTargetAngle(sp, _targetPos);
		double targetDistance = CsCalc.calcDistance(sp, _targetPos);
		
		turnTo(targetAngle);
		ahead(targetDistance, _scanAny);
	}
	
	protected void ahead(double _dist, double _scanAny) {
		// Splits the move into chunks of _scanAny with a sweep after each; 250 with 100 gives 100,
		// 100 and 50, so three sweeps. A zero or negative distance moves nothing and scans
		// nothing.
		double restDist=_dist;
		
		while(restDist > 0) {
			if(_scanAny > restDist) {
				ahead(restDist);
				scanComplete();
				restDist=0;				
			} else {
				ahead(_scanAny);
				scanComplete();
				restDist-=_scanAny;				
			}
		}
	}
	
	protected void scanComplete() {
		// The sweep raises onScannedRobot events as it turns, which may fire, so it is skipped
		// while the gun is still hot.
		if(canFire()) {
			// scann if gun not blocked.
			turnRadarLeft(360);
		}
	}
	
	/**
	 * Same legs as moveTo, but each leg is chunked with radar sweeps.
	 */
	protected void moveToSqares(double _x, double _y, double _scanRate) {
		if(_x > getX()) {
			turnEast();
			ahead(_x - getX(), _scanRate);
		} else {
			turnWest();
			ahead(getX() - _x, _scanRate);
		}
		
		if(_y > getY()) {
			turnNorth();
			ahead(_y - getY(), _scanRate);
		} else {
			turnSouth();
			ahead(getY() - _y, _scanRate);
		}
	}
	
	
	protected void moveToCenter() {
		moveTo(getBattleFieldWidth()/2, getBattleFieldHeight()/2);
	}
	
	protected boolean canFire() {
		// Only a gun heat of exactly 0 counts as ready.
		if(getGunHeat() == 0) {
			return true;
		}
		return false;
	}
	
	protected void fire(double _power, double _targetAngle) {
		
		// Turn the gun to the angle we found, factoring in the gun's bearing
		turnGunTo(_targetAngle);
				
		Debug.print(getDebugIsActive(), "Aim Bot: head="+Double.toString(this.getHeading())+", targetAngle="+Double.toString(_targetAngle)+", gunHead="+Double.toString(this.getGunHeading()));
		
		fire(_power);
	}
	
	// *** call back things for all possible events ***  
	protected void setup() {
		setDebugActive(true);
		setBodyColor(Color.orange);
		setGunColor(Color.BLACK);
		setRadarColor(Color.white);		
		// Keeps the gun's heading independent of body turns so that moves do not disturb aim.
		setAdjustGunForRobotTurn(true);
	}
	
	public void run() {
		setup();
		// Robot main loop
		while (true) {
			
			// Example on an 800x600 field: (200,150) direct, (600,450) in squares, (10,10) direct,
			// (790,590) in squares; the second half swaps direct and squares.
			moveToDirect(getBattleFieldWidth()/4,getBattleFieldHeight()/4, 100);
			moveToSqares(getBattleFieldWidth() - getBattleFieldWidth()/4, getBattleFieldHeight() - getBattleFieldHeight()/4, 100);
			moveToDirect(10,10, 100);
			moveToSqares(getBattleFieldWidth() - 10, getBattleFieldHeight() - 10, 100);
			
			moveToSqares(getBattleFieldWidth()/4,getBattleFieldHeight()/4, 100);
			moveToDirect(getBattleFieldWidth() - getBattleFieldWidth()/4, getBattleFieldHeight() - getBattleFieldHeight()/4, 100);
			moveToSqares(10,10, 100);
			moveToDirect(getBattleFieldWidth() - 10, getBattleFieldHeight() - 10, 100);
						
		}
	}
	
	// *** next events *** //
	@Override
	public void onScannedRobot(ScannedRobotEvent e) { 
		
		// The strategy is fetched on each scan and receives the cached status, which is null until
		// the first status event.
		FireStrategy thisStrat = FFSMan.getStrategy();
		
		thisStrat.update(e, FCurrentStatus, 0, getBattleFieldHeight(), getBattleFieldWidth());
		
		// Power is read before willFire, so it is taken even when no shot follows.
		double power=thisStrat.getPower();
    
		if (thisStrat.willFire()) {
			fire(power, thisStrat.getGunAngle());
		}
	}
	
	@Override
	public void onHitByBullet(HitByBulletEvent e) {
		
	}
	
	@Override
	public void onStatus(StatusEvent e) {
		// Refreshed on every status event and read by onScannedRobot.
		FCurrentStatus = e.getStatus();
	}
	
	
	
}
