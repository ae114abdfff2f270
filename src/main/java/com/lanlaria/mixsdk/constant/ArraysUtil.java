/*
 * Linear search by equals; it returns false for an empty array, and every element must be
 * non-null.
 */
package com.lanlaria.mixsdk.constant;

public class ArraysUtil {

    public static boolean contain(String[] array, String value) {
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
