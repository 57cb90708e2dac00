/*
 * Two reassignable static int ids with literal values.
 */
package com.evnelia;

public final class ValueIds {
    public static int value7f060429 = 2131100713;
    public static int value7f06045d = 2131100765;
}
