/*
 * Checks the geometry helpers against values worked out by hand. The compass convention puts 0 on
 * +y, with angles growing clockwise. The tests cover distances, wrap-around of absolute angles and
 * bearings, and the linear targeter's predicted impact point and its field-bounds check.
 */
package de.calrovio.robocode.botUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import robocode.ScannedRobotEvent;

public class GeometryTest {

	@Test
	public void endPointAndTargetAngleInEachQuadrantAndOnTheAxes() {
		Coordinate start = new Coordinate(100, 100);
		// The headings cover all four quadrants and the axes. x grows with the sine and y with the
		// cosine, so 90 moves the full length east and 180 moves it south, and calcTargetAngle
		// must turn calcEndPoint's result back into the same heading.
		for (double heading : new double[] { 0, 30, 90, 135, 180, 210, 270, 300 }) {
			Coordinate end = CsCalc.calcEndPoint(start, 10, heading);
			assertEquals("x at " + heading, 100 + 10 * Math.sin(Math.toRadians(heading)), end.x(), 1e-9);
			assertEquals("y at " + heading, 100 + 10 * Math.cos(Math.toRadians(heading)), end.y(), 1e-9);
			assertEquals("angle at " + heading, heading, CsCalc.calcTargetAngle(start, end), 1e-9);
		}
	}

	@Test
	public void distance() {
		assertEquals(5, CsCalc.calcDistance(new Coordinate(1, 1), new Coordinate(4, 5)), 1e-9);
		assertEquals(7, CsCalc.calcDistance(new Coordinate(1, 1), new Coordinate(1, 8)), 1e-9);
		assertEquals(7, CsCalc.calcDistance(new Coordinate(1, 1), new Coordinate(8, 1)), 1e-9);
	}

	@Test
	public void anglesWrapBothWays() {
		// 350 + 20 wraps to 10, and 10 - 20 wraps to 350; getBearing gives the signed shortest
		// turn, +20 clockwise across north and -20 back.
		assertEquals(10, AngleCalc.absTargetPos(350, 20), 1e-9);
		assertEquals(350, AngleCalc.absTargetPos(10, -20), 1e-9);
		assertEquals(20, AngleCalc.getBearing(350, 10), 1e-9);
		assertEquals(-20, AngleCalc.getBearing(10, 350), 1e-9);
	}

	@Test
	public void targeterImpactPointAndCanHitStrictlyInside() {
		PredictiveLinearTargeter targeter = new PredictiveLinearTargeter();
		// 200 ahead, moving east at 8, power 0.5: bullet (18.5 per tick) and target meet at t
		ScannedRobotEvent east = new ScannedRobotEvent("target", 100, 0, 200, Math.toRadians(90), 8, false);
		targeter.calculate(east, 400, 300, 0.5, 0, 0);
		// At power 0.5 the bullet speed is 20 - 3 * 0.5 = 18.5. The target's eastward path is at
		// right angles to the 200 gap, so (8t)^2 + 200^2 = (18.5t)^2, giving t ≈ 11.99, x ≈ 495.9
		// and a bullet path of about 221.8.
		double t = 200 / Math.sqrt(18.5 * 18.5 - 8 * 8);
		assertEquals(400 + 8 * t, targeter.impactPoint.x(), 0.01);
		assertEquals(500, targeter.impactPoint.y(), 0.01);
		assertEquals(18.5 * t, targeter.distance, 0.01);

		// stopped target 100 ahead of (100,100), heading 0: impact at (100,200)
		targeter.calculate(new ScannedRobotEvent("target", 100, 0, 100, 0, 0, false), 100, 100, 3, 0, 0);
		assertEquals(0, targeter.bulletHeading_deg, 1e-9);
		// The impact (100,200) lies inside a field of height 600 and width 800 (height is passed
		// first). A height equal to y (200) or a width equal to x (100) counts as outside, so the
		// bounds are strict.
		assertTrue(targeter.canHit(600, 800));
		assertFalse("on the top edge", targeter.canHit(200, 800));
		assertFalse("on the right edge", targeter.canHit(600, 100));
	}
}
