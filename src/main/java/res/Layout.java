/*
 * Holds three named int values as public static non-final fields.
 */
package res;

public final class Layout {
    public static int res_7f0b0002 = 2131427330;
    public static int res_7f0b002d = 2131427373;
    public static int res_7f0b0039 = 2131427385;
}
