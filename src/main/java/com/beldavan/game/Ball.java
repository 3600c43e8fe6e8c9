/*
 * Plain record with public fields and no behaviour. GameView holds an array of them, and the tests
 * change them directly.
 */
package com.beldavan.game;

/**
 * One ball: its position and velocity on the 480x800 field, whether it is in play (addflg) and
 * whether it breaks blocks without bouncing (strongflg).
 */
public class Ball {
	public double X;
	public double Y;
	public double VX;
	public double VY;
	public boolean addflg;
	public boolean strongflg;
}
