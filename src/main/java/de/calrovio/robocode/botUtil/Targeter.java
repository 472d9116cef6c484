package de.calrovio.robocode.botUtil;

import robocode.ScannedRobotEvent;

/**
 * Base for aiming; subclasses fill the fields in calculate() before the helper methods read them.
 */
public abstract class Targeter {
	public Coordinate  impactPoint= new Coordinate(0,0);      // future x,y position of the target based on prediction of movement
	public double bulletHeading_deg;  // as the name implies
	protected Coordinate  bulletStartingPoint=new Coordinate();  // the x and y of the aiming robot, "this" if radarscan event
	protected Coordinate  targetStartingPoint=new Coordinate(); // the x,y of the firedLocation, or enemy when radar scanned
	public double targetHeading; // current heading of target, in degrees
	public double targetVelocity;
	public double bulletPower; // how fast is bulletVelocity
	public double distance;  // current distance of target to robot
	protected double impactTime;
	
	public abstract void calculate(ScannedRobotEvent _sre, double xb, double yb, double bPower, double bHeading, double angularVelocity_deg_per_sec);
	
	public boolean canHit() {
		return true;
	}

	// where do we think we (impact point) will be based on impact time
	protected Coordinate  getEstimatedPosition(double time) {
        double x = targetStartingPoint.x() + targetVelocity*time * Math.sin(Math.toRadians(targetHeading));//projected x location based on time
        double y = targetStartingPoint.y() + targetVelocity*time * Math.cos(Math.toRadians(targetHeading));//projected y location based on time
        return new Coordinate(x, y);
    }

	// Square root function, x is our time, we simplify velocity based on power as bullet speed is 20-3*power
	protected double f(double time) {
		final double vb=(20-3*bulletPower);
		final Coordinate  targetPosition=getEstimatedPosition(time);
		final double dX = targetPosition.x() - bulletStartingPoint.x();
		final double dY = targetPosition.y() - bulletStartingPoint.y();
        return Math.sqrt(dX * dX + dY * dY) - vb * time;
    }
	
	/**
	 * Secant method on f from t0 and t1, capped at 15 steps; stops early when successive steps
	 * differ by less than accuracy or f is flat, so the result may not be a true root.
	 */
	protected double getImpactTime(double t0, double t1, double accuracy) {
		double X = t1;
		double lastX = t0;
		int iterationCount = 0;

		double lastfX = f(lastX);

		while (Math.abs(X - lastX) >= accuracy && iterationCount < 15) {
			iterationCount++;
			double fX = f(X);
			if (fX - lastfX == 0) {
				break;
			}
			double nextX = X - fX * (X - lastX) / (fX - lastfX);
			lastX = X;
			X = nextX;
			lastfX = fX;
		}
		return X;
	}
}
