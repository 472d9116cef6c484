/*
 * Exercises swiBot's turnTo and syncGunToHead on a subclass that replaces the heading getters and
 * turn commands with plain fields. Each turn's signed amount is kept in FLastTurn, and no engine
 * is needed.
 */
package de.calrovio.robocode.bots;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The steering helpers, with the Robot's headings and turns recorded instead of sent to Robocode.
 */
public class SwiBotSteeringTest {

	static class RecordingBot extends swiBot {
		double FHeading, FGunHeading, FLastTurn;

		private double turned(double _heading, double _degrees) {
			FLastTurn = _degrees;
			// Double remainder keeps the sign, so adding 360 and taking it again maps any result
			// into [0, 360): 350 + 20 gives 10, and 10 - 20 gives -10, then 350.
			return ((_heading + _degrees) % 360 + 360) % 360;
		}

		@Override public double getHeading() { return FHeading; }
		@Override public double getGunHeading() { return FGunHeading; }
		@Override public void turnRight(double _degrees) { FHeading = turned(FHeading, _degrees); }
		@Override public void turnGunRight(double _degrees) { FGunHeading = turned(FGunHeading, _degrees); }
		@Override public void turnGunLeft(double _degrees) { FGunHeading = turned(FGunHeading, -_degrees); }
	}

	@Test
	public void turnToTakesTheShortestTurnAcrossNorth() {
		RecordingBot bot = new RecordingBot();
		bot.FHeading = 350;
		bot.turnTo(10);
		// From 350 to 10 the shortest turn is 20 clockwise rather than 340 anticlockwise; going
		// back to 350 it is -20.
		assertEquals(20, bot.FLastTurn, 1e-9);
		bot.turnTo(350);
		assertEquals(-20, bot.FLastTurn, 1e-9);
		assertEquals(350, bot.FHeading, 1e-9);
	}

	@Test
	public void syncGunToHeadLeavesTheGunOnTheBodyHeading() {
		RecordingBot bot = new RecordingBot();
		bot.FHeading = 90;
		bot.FGunHeading = 90;
		bot.syncGunToHead();
		assertEquals(90, bot.FGunHeading, 1e-9);
	}
}
