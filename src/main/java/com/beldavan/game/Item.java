/*
 * Mutable record in GameView's item array; when the bar catches an item, its Itemflg goes back to
 * 0.
 */
package com.beldavan.game;

/**
 * One falling item. Itemflg is its kind, 1 to 8, and 0 marks a free slot.
 */
public class Item {
	public int X;
	public int Y;
	public int Itemflg;
}
