/*
 * Checks that the strategy from FireStrategyManager aims, leads and picks power by distance and
 * target speed. It must hold fire on a hot gun, an off-field impact, or a moving target that is
 * too far, and FSSimple must aim without lead. Each case builds a RobotStatus and a
 * ScannedRobotEvent with angles given in degrees and converted to radians, then calls update with
 * the field height before its width.
 */
package de.calrovio.robocode.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.robocode.security.HiddenAccess;
import robocode.RobotStatus;
import robocode.ScannedRobotEvent;

public class FireStrategyTest {

	@BeforeClass
	public static void initRobocode() {
		// HiddenAccess must be set up once before createStatus below can build a RobotStatus.
		HiddenAccess.init();
	}

	static RobotStatus status(double _x, double _y, double _heading, double _gunHeat) {
		// Only position, heading and gun heat vary; energy is fixed at 100 and the other fields at
		// the constants shown.
		return HiddenAccess.createStatus(100, _x, _y, Math.toRadians(_heading), 0, 0, 0, 0, 0, 0, 0, _gunHeat, 1, 0, 0, 1, 0);
	}

	static ScannedRobotEvent scan(double _bearing, double _distance, double _heading, double _velocity) {
		return new ScannedRobotEvent("target", 100, Math.toRadians(_bearing), _distance, Math.toRadians(_heading), _velocity, false);
	}

	private static FireStrategy managers(ScannedRobotEvent _sre, RobotStatus _rs, double _bfHeigh, double _bfWid) {
		FireStrategy strategy = new FireStrategyManager().getStrategy();
		strategy.update(_sre, _rs, 0, _bfHeigh, _bfWid);
		return strategy;
	}

	@Test
	public void managersStrategyAimsAndLeads() {
		// stopped: straight at heading plus bearing (300 + 90 wraps to 30), full power
		FireStrategy stopped = managers(scan(90, 100, 0, 0), status(400, 300, 300, 0), 600, 800);
		assertEquals(30, stopped.getGunAngle(), 1e-6);
		assertEquals(3.0, stopped.getPower(), 0);
		assertTrue(stopped.willFire());

		// 200 ahead, moving east at 8: led to the east of north
		FireStrategy moving = managers(scan(0, 200, 90, 8), status(400, 300, 0, 0), 600, 800);
		// This is the same set-up as the targeter test: the impact lies about 95.9 east of the
		// target's x at 200 north, and atan(95.9 / 200) ≈ 25.6 degrees.
		assertEquals(25.6, moving.getGunAngle(), 0.05);
		assertEquals(0.5, moving.getPower(), 0);
		assertTrue(moving.willFire());
	}

	@Test
	public void managersStrategyHoldsFire() {
		assertFalse("gun still hot", managers(scan(0, 200, 90, 8), status(400, 300, 0, 0.1), 600, 800).willFire());
		// 40 ahead of a robot near the top edge, moving north: the impact point lies above the field
		assertFalse("impact outside", managers(scan(0, 40, 0, 8), status(400, 550, 0, 0), 600, 800).willFire());
		assertFalse("moving and too far", managers(scan(0, 1000, 90, 8), status(1500, 1000, 0, 0), 3000, 3000).willFire());
		assertTrue("stopped and far", managers(scan(0, 1000, 90, 0), status(1500, 1000, 0, 0), 3000, 3000).willFire());
	}

	@Test
	public void managersPowerBands() {
		// {distance, velocity, power}
		double[][] bands = { { 100, 0.4, 2.0 }, { 250, 0.4, 1.0 }, { 20, 8, 2.0 }, { 40, 8, 1.5 },
				{ 100, 8, 1.0 }, { 200, 8, 0.5 }, { 400, 8, 0.1 } };
		for (double[] b : bands) {
			FireStrategy s = managers(scan(0, b[0], 90, b[1]), status(1500, 1500, 0, 0), 3000, 3000);
			assertEquals("distance " + b[0] + ", velocity " + b[1], b[2], s.getPower(), 0);
		}
	}

	@Test
	public void simpleAimsAtTheAbsoluteBearingWithoutLead() {
		FSSimple simple = new FSSimple();
		simple.update(scan(90, 400, 90, 8), status(400, 300, 300, 0), 0, 600, 800);
		// Heading 300 plus bearing 90 wraps to 30, the same as for a stopped target, although this
		// one moves at 8.
		assertEquals(30, simple.getGunAngle(), 1e-9);
		assertTrue(simple.willFire());
		simple.update(scan(90, 600, 90, 8), status(400, 300, 300, 0), 0, 600, 800);
		assertFalse("moving and farther than 500", simple.willFire());
	}
}
