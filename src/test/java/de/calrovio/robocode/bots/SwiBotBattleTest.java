/*
 * Loads the battle settings from swiBot.battle and runs them to completion in a Robocode engine
 * rooted at the target directory. A battle listener records each robot's position at round start,
 * its greatest distance from there, its latest body colour and the final per-robot results. The
 * assertions run only after runBattle returns, so they see the whole battle.
 */
package de.calrovio.robocode.bots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSpecification;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.RoundStartedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;

/**
 * Runs swiBot.battle in the real Robocode engine: each robot is set up orange, patrols and hits
 * the other with its bullets.
 */
public class SwiBotBattleTest {

	/**
	 * Keyed by robot index and overwritten at each round start, so distances are measured from
	 * that round's starting spot.
	 */
	private final Map<Integer, IRobotSnapshot> FStart = new HashMap<Integer, IRobotSnapshot>();
	/**
	 * Holds the largest distance from a round's start seen on any turn of any round; getOrDefault
	 * starts each robot at 0.
	 */
	private final Map<Integer, Double> FFarthest = new HashMap<Integer, Double>();
	/**
	 * Keeps only the colour from the latest turn, as an ARGB int.
	 */
	private final Map<Integer, Integer> FBodyColor = new HashMap<Integer, Integer>();
	private BattleResults[] FResults;

	@Test
	public void robotsPatrolAndHitEachOther() throws Exception {
		Properties battle = new Properties();
		try (Reader in = new FileReader("swiBot.battle")) {
			battle.load(in);
		}
		RobocodeEngine engine = new RobocodeEngine(new File("target"));
		engine.addBattleListener(new BattleAdaptor() {
			@Override
			public void onRoundStarted(RoundStartedEvent _e) {
				for (IRobotSnapshot r : _e.getStartSnapshot().getRobots()) {
					FStart.put(r.getRobotIndex(), r);
				}
			}

			@Override
			public void onTurnEnded(TurnEndedEvent _e) {
				for (IRobotSnapshot r : _e.getTurnSnapshot().getRobots()) {
					// Relies on onRoundStarted having filled FStart for this index before the
					// round's first turn ends.
					IRobotSnapshot s = FStart.get(r.getRobotIndex());
					double moved = Math.hypot(r.getX() - s.getX(), r.getY() - s.getY());
					FFarthest.put(r.getRobotIndex(), Math.max(moved, FFarthest.getOrDefault(r.getRobotIndex(), 0.0)));
					FBodyColor.put(r.getRobotIndex(), r.getBodyColor());
				}
			}

			@Override
			public void onBattleCompleted(BattleCompletedEvent _e) {
				FResults = _e.getIndexedResults();
			}
		});
		RobotSpecification[] robots = engine.getLocalRepository(battle.getProperty("robocode.battle.selectedRobots"));
		assertEquals(2, robots.length);
		BattlefieldSpecification field = new BattlefieldSpecification(
				Integer.parseInt(battle.getProperty("robocode.battleField.width")),
				Integer.parseInt(battle.getProperty("robocode.battleField.height")));
		// The true flag makes runBattle block until the battle is over, so FResults is set before
		// the checks below.
		engine.runBattle(new BattleSpecification(Integer.parseInt(battle.getProperty("robocode.battle.numRounds")), field, robots), true);
		engine.close();

		assertEquals(2, FResults.length);
		for (int i = 0; i < 2; i++) {
			assertEquals("body colour set in setup()", Color.orange.getRGB(), (int) FBodyColor.get(i));
			// A robot counts as patrolling once it has been more than 100 units from a round's
			// start on some turn.
			assertTrue("robot " + i + " patrolled", FFarthest.get(i) > 100);
			assertTrue("robot " + i + " hit with its bullets", FResults[i].getBulletDamage() > 0);
		}
	}
}
