// Stand-in for the Cocos project's generated AppActivity: the engine activity, nothing more.
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
}
