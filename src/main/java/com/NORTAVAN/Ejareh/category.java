/*
 * Code module with no members that the other modules call; they only declare a field of its type.
 */
package com.NORTAVAN.Ejareh;

public class category {
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
}
