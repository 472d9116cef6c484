/*
 * Keeps one shared instance of each fire strategy keyed by name; getStrategy always returns the
 * predictive linear one, so its state carries across calls.
 */
package de.calrovio.robocode.strategy;

import java.util.HashMap;

public class FireStrategyManager  {
	
	public static final String FS_SIMPLE 	= "fs_simple";
	public static final String FS_PRED_LIN 	= "fs_predicted_linear";
	
	
	private HashMap<String, FireStrategy> FStrategyMap = new HashMap<String, FireStrategy>();
	
	public FireStrategyManager() {
		FStrategyMap.put(FS_SIMPLE, new FSSimple() );
		FStrategyMap.put(FS_PRED_LIN, new FSPredictiveLinear() );
	}
	
	public FireStrategy getStrategy() {
		String myChoice = FS_PRED_LIN;
		
		return FStrategyMap.get(myChoice);
	}

}
