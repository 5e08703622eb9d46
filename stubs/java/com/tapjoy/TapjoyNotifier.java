/*
 * Part of the stand-in for the Tapjoy SDK, an offer-wall service that no registry serves.
 */
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);
	void getUpdatePointsFailed(String error);
}
