/*
 * Stand-in for the store's in-app billing service, which is not rebuilt here. Every purchase is
 * answered unpaid; only a test's own call to setPaid makes it answer paid.
 */
package com.android.vending.billing;

import android.util.Log;

public class BillingService {

	private static boolean paid = false;

	public static void setPaid(boolean answer) {
		paid = answer;
	}

	// Asks the store to sell the product and returns whether it was paid for.
	public static boolean requestPurchase(String productId) {
		Log.i("BillingService", productId + (paid ? " paid" : " unpaid"));
		return paid;
	}
}
