/*
 * Fires straight at the target's current direction without leading it, using the shared state that
 * FireStrategy.update fills in.
 */
package de.calrovio.robocode.strategy;

public class FSSimple extends FireStrategy {

	/**
	 * Always true, so willFire depends only on gun heat and isGoodTarget.
	 */
	@Override
	protected boolean canHit() {
		return true;
	}
	
	@Override
	public double getGunAngle() {
		return getTargetHeading();
	}

	
	@Override
	public double getEstimatedDist() {
		return getTargetDistance();
	}

	
	@Override
	public boolean isGoodTarget() {
		// just a very simple evaluation
		if ( getTargetVelocity() < 0.5 ) {
			return true;
		}
		if ( getTargetDistance() < 500 ) {
			return true;
		}
		return false;
	}


	/**
	 * Example: a target moving at 8 at distance 100 falls past the slow-target checks to the
	 * distance ladder and gets 1.0.
	 */
	@Override
	public double getPower() {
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

}
