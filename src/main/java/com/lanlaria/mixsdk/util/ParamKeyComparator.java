/*
 * String.compareTo orders by UTF-16 code units and is case-sensitive, so "Zone" sorts before
 * "amount".
 */
package com.lanlaria.mixsdk.util;

import java.util.Comparator;

/**
 * Orders the keys of the signed parameter map ascending.
 */
public class ParamKeyComparator implements Comparator<String> {
    @Override
    public int compare(String key1, String key2) {
        return key1.compareTo(key2);
    }
}
