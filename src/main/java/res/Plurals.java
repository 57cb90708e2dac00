/*
 * Holds one named int value as a public static non-final field.
 */
package res;

public final class Plurals {
    public static int res_7f120006 = 2131886086;
}
