package com.android.vending.billing;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Play Store's in-app billing (billing services are not rebuilt here): there is no
 * store, so every product answers unpaid. Only a test's own call to setPurchased makes one paid.
 */
public class InAppBilling
{
	private static final Set<String> purchased = new HashSet<String>();

	/**
	 * publicKey is the key the store's signed answers are checked with; the stand-in gets none.
	 */
	public InAppBilling(Context context, String publicKey)
	{
	}

	public boolean isPurchased(String productId)
	{
		return purchased.contains(productId);
	}

	/**
	 * For tests only.
	 */
	public static void setPurchased(String productId, boolean paid)
	{
		if (paid)
			purchased.add(productId);
		else
			purchased.remove(productId);
	}
}
