package de.calrovio.robocode.strategy;

import de.calrovio.robocode.botUtil.Coordinate;
import de.calrovio.robocode.botUtil.PredictiveLinearTargeter;
import de.calrovio.robocode.debug.Debug;

import robocode.RobotStatus;
import robocode.ScannedRobotEvent;

/** 
 * Linear targeting: aims at the position the target will have reached
 * when the bullet arrives, assuming it keeps its heading and velocity.
 */
public class FSPredictiveLinear extends FireStrategy {
	
	private double FEstGunAngle		= 0.0;
	private double FEstDist 		= 0.0;
	private Coordinate FEstImpactPoint	= null;
	private ScannedRobotEvent FScanBotEvent = null;
	
	// a hit is only possible if the estimated impact point lies inside the battlefield
	@Override
	protected boolean canHit() {
		// The point must lie strictly inside both the width and the height. An impact point
		// exactly on an edge counts as a miss.
		if ( FEstImpactPoint.x() > 0.0 && FEstImpactPoint.x() < getBFWid() ) {
			if ( FEstImpactPoint.y() > 0.0 && FEstImpactPoint.y() < getBFHeigh() ) {
				return true;
			}
		}
		return false;
	}
	
	
	@Override
	public boolean isGoodTarget() {
		if ( getTargetVelocity() < 0.5 ) {
			return true;
		}
		if ( getTargetDistance() < 1000 ) {
			return true;
		}
		return false;
	}
	
	
	
	@Override
	public double getGunAngle() {
		return FEstGunAngle;
	}


	@Override
	public double getEstimatedDist() {
		return FEstDist;
	}


	@Override
	public double getPower() {
		// A target that is effectively stopped gets full power, and slow targets get more power
		// when close. Moving targets get less power the farther away they are, down to 0.1 beyond
		// 300.
		if ( getTargetVelocity() < 0.001 ) return 3.0;
		if ( getTargetVelocity() < 0.5 ) {
			if ( getTargetDistance() < 200 ) {
				return 2.0;
			} else {
				return 1;
			}
		}
		
		
		if ( getTargetDistance() < 25.0 ) {
			return 2.0;
		}
		if ( getTargetDistance() < 50.0 ) {
			return 1.5;
		}
		if ( getTargetDistance() < 150.0 ) {
			return 1.0;
		}
		if ( getTargetDistance() < 300.0 ) {
			return 0.5;
		}
		return 0.1;
	}
	
	@Override
	public void update(ScannedRobotEvent _sre, RobotStatus _rs, 
			double angVelocityDegPerSec, double _bfHeigh, double _bfWid ) {
		super.update(_sre, _rs,  angVelocityDegPerSec, _bfHeigh, _bfWid);
		FScanBotEvent = _sre;
		
		calculate();
		
	}
	
	// position of the target after moving linearly for the given time
	protected Coordinate getEstimatedPosition( double time ) {
		// Robocode headings count clockwise from north, so sin gives the x offset and cos gives
		// the y offset.
		double x = getTargetPos().x() +  getTargetVelocity() * time * Math.sin(Math.toRadians(getTargetHeading()));
		double y = getTargetPos().y() +  getTargetVelocity() * time * Math.cos(Math.toRadians(getTargetHeading()));
		return new Coordinate(x,y);
	}
	

	
	
	// f(t) := distance to the estimated target pos at time t minus the distance the bullet travels in t;
	// f(t) is zero when the bullet reaches the target
	protected double f(double time) {
		// Bullet speed is 20 - 3 * power; power 1.0 gives 17 units per tick, power 3.0 gives 11.
		double vb = 20.0 - (3.0 * getPower());
		
		// This overwrites the stored impact point with each trial time, so canHit sees the last
		// evaluated guess.
		FEstImpactPoint = getEstimatedPosition( time );
		
		double dX = FEstImpactPoint.x() - getMyPos().x();
		double dY = FEstImpactPoint.y() - getMyPos().y();
		
		return Math.sqrt( (dX * dX) + (dY * dY)) - (vb*time);
	}
	
	
	
	// secant method for the root of f, limited to 15 iterations
	protected double getImpactTime(double t0, double t1, double accuracy)  {
	    double lastX, X;
	    int iterationCount = 0;
	    X = t1;  
	    lastX = t0;

	    double fX, nextX;
	    double lastfX = f(lastX);
	    while(Math.abs( X - lastX ) >= accuracy && iterationCount < 15){            
	        iterationCount++;
	       
	        fX = f(X);
	        // cannot continue, secant slope is zero
	        if ((fX - lastfX) == 0) break;
	                nextX = X -  (fX * (X - lastX)) / (fX - lastfX);
	                lastX =  X; 
	                X = nextX; 
	                lastfX = fX;
	    }
	    
	    return X;  
	}
	
	protected void calculate(  ) {
		// Initial guesses of 10 and 20 ticks with 0.01 tick accuracy.
		double impactTime = getImpactTime(10.0, 20.0, 0.01);
		FEstImpactPoint = getEstimatedPosition( impactTime );
		
		double dX = FEstImpactPoint.x() - getMyPos().x();
		double dY = FEstImpactPoint.y() - getMyPos().y();
		
		FEstDist = 	Math.sqrt( (dX * dX) + (dY * dY));
		// atan2(dX, dY) measures the angle clockwise from north, matching robocode headings. For
		// example, dX=10 and dY=0 gives 90 degrees.
		FEstGunAngle = Math.toDegrees(Math.atan2(dX, dY));
		Debug.print(true, "CalcTargetAngle:" + Double.toString(FEstGunAngle));
		
		
		// Alternativimplementierung
		PredictiveLinearTargeter targetter = new PredictiveLinearTargeter();
		targetter.calculate(FScanBotEvent, getMyPos().x(), getMyPos().y(), getPower(), getMyHeading(), 0.0);
		FEstDist = targetter.distance;
		FEstGunAngle = targetter.bulletHeading_deg;
		FEstImpactPoint = targetter.impactPoint;
		
	}
	
	

	
}
