package com.dorlalio.android;

import org.cocos2dx.lib.Cocos2dxInterfaceActivity;

public abstract class FacebookMobileActivity extends Cocos2dxInterfaceActivity {
}
