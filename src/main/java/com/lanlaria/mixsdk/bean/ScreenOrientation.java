/*
 * Screen orientation setting; LANDSCAPE is its only value.
 */
package com.lanlaria.mixsdk.bean;

public enum ScreenOrientation {
    LANDSCAPE
}
