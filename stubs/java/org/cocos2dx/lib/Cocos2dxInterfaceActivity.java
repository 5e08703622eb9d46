/*
 * Stand-in for the cocos2d-x engine's base activity, whose Java classes ship with the engine and
 * are not rebuilt here. It only names the stores a game can sell through.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public abstract class Cocos2dxInterfaceActivity extends Activity {
	public static final int IN_APP_PURCHASE_GOOGLE = 1;
	public static final int IN_APP_PURCHASE_AMAZON = 2;

	protected abstract int getPurchaseType();
}
