/*
 * Stand-in for the ad library's callback interface (com.sm.adslib), which no registry serves.
 */
package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {

	/**
	 * The banner Image at index 0, its link String at index 1.
	 */
	void adsReceived(Vector ads);

	void adsReceivedError(int errorCode);

}
