/*
 * Stand-in for the Cocos engine's Utils class, which no reachable registry serves;
 * the engine is not rebuilt. The page's own window flags already hide the bars.
 */
package com.cocos.lib;

public class Utils {
    public static void hideVirtualButton() {
    }
}
