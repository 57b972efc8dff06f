// Stand-in for the Cocos Creator engine's Activity, an outside game engine that is not rebuilt here.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
