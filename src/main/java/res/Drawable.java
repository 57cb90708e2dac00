/*
 * Holds resource ids as fixed numbers rather than R references, and names each field after its own
 * value in hexadecimal, so the name shows which id the field holds.
 */
package res;

/**
 * Type byte 08; res_7f08017a is 0x7f080000 (2131230720) plus 0x17a (378) = 2131231098.
 */
public final class Drawable {
    /**
     * The fields are not final, so they are not compile-time constants and callers read the
     * numbers at run time instead of inlining them.
     */
    public static int res_7f08017a = 2131231098;
    public static int res_7f080230 = 2131231280;
    public static int res_7f080267 = 2131231335;
    public static int res_7f0802cc = 2131231436;
    public static int res_7f0802ce = 2131231438;
    public static int res_7f080374 = 2131231604;
    public static int res_7f080375 = 2131231605;
    public static int res_7f080376 = 2131231606;
    public static int res_7f08037f = 2131231615;
    public static int res_7f080380 = 2131231616;
    public static int res_7f080382 = 2131231618;
    public static int res_7f080399 = 2131231641;
}
