/*
 * Part of the stand-in for the Tapjoy SDK, an offer-wall service that no registry serves.
 */
package com.tapjoy;

import android.view.View;

public interface TapjoyDisplayAdNotifier {
	void getDisplayAdResponse(View view);
	void getDisplayAdResponseFailed(String error);
}
