package com.evnelia;

/**
 * Names spell their values in hex: 0x7f1402d9 = 2132017881.
 */
public final class StringIds {
    public static int string7f1402d9 = 2132017881;
    public static int string7f1402df = 2132017887;
    public static int string7f1402e4 = 2132017892;
    public static int string7f1402e5 = 2132017893;
    public static int string7f1402e6 = 2132017894;
    public static int string7f1402e7 = 2132017895;
    public static int string7f1402e8 = 2132017896;
}
