/*
 * Turns an SDK event and its values into one call of a Lua global function: the values are joined
 * on the caller's thread, and the call is made on the GL thread through the bridge class found by
 * name, so a failure there is only logged.
 */
package com.garvadex;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Sends SDK results to the game's Lua as calls of global functions, through the engine's Lua bridge.
 */
public class ReflectionHelper {

    private static final String LUA_BRIDGE = "org.cocos2dx.lib.Cocos2dxLuaJavaBridge";

    /**
     * Calls the Lua global function named by the event on the GL thread, with the arguments joined
     * by "|" into its one string argument.
     */
    public static void callLua(final String event, Object... args) {
        // Values go through StringBuilder.append, so null prints "null"; ("a", 42) gives "a|42",
        // and no values give "".
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                joined.append('|');
            }
            joined.append(args[i]);
        }
        final String value = joined.toString();
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class.forName(LUA_BRIDGE).getMethod("callLuaGlobalFunctionWithString", String.class, String.class)
                            .invoke(null, event, value);
                } catch (Exception e) {
                    Log.e("ReflectionHelper", "callLua " + event + " failed", e);
                }
            }
        });
    }
}
