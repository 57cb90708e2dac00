/*
 * Holds resource ids as fixed numbers, not R references, and names each field after its own value
 * in hexadecimal.
 */
package res;

/**
 * Type byte 06; 0x7f0600a8 = 2131099816.
 */
public final class Color {
    public static int res_7f0600a8 = 2131099816;
    public static int res_7f06038c = 2131100556;
    public static int res_7f0603e1 = 2131100641;
    public static int res_7f0603fc = 2131100668;
    public static int res_7f0603fd = 2131100669;
    public static int res_7f060400 = 2131100672;
}
