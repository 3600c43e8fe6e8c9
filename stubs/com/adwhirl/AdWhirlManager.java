/*
 * Stand-in for AdWhirl's rotation manager, an ad service that is not rebuilt here. Offline it has
 * no list of networks whose rollover could be reset.
 */
package com.adwhirl;

public class AdWhirlManager {

	public void resetRollover() {
	}
}
