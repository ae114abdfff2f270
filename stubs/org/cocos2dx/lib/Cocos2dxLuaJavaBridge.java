// Stand-in for the Cocos2d-x engine's Lua bridge; there is no Lua VM here: it logs, under the tag
// Cocos2dxLuaJavaBridge, each global function it is asked to call with its value.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
        // Always 0 here, unlike Cocos2d-x, which runs the named Lua global and returns its result.
        return 0;
    }
}
