/*
 * Holds named int values as public static non-final fields, read at run time and reassignable by
 * any code that can see the class.
 */
package res;

public final class Style {
    /**
     * Ascending from 2132017277 to 2132017917, a range separate from every other class in this
     * package. The list includes short consecutive runs such as 2132017736 through 2132017741,
     * with gaps between them.
     */
    public static int res_7f14007d = 2132017277;
    public static int res_7f1400c0 = 2132017344;
    public static int res_7f1400c1 = 2132017345;
    public static int res_7f1400c2 = 2132017346;
    public static int res_7f1400c4 = 2132017348;
    public static int res_7f14013a = 2132017466;
    public static int res_7f140178 = 2132017528;
    public static int res_7f1401a0 = 2132017568;
    public static int res_7f1401ad = 2132017581;
    public static int res_7f14023f = 2132017727;
    public static int res_7f140248 = 2132017736;
    public static int res_7f140249 = 2132017737;
    public static int res_7f14024a = 2132017738;
    public static int res_7f14024b = 2132017739;
    public static int res_7f14024c = 2132017740;
    public static int res_7f14024d = 2132017741;
    public static int res_7f140258 = 2132017752;
    public static int res_7f140259 = 2132017753;
    public static int res_7f14025e = 2132017758;
    public static int res_7f14025f = 2132017759;
    public static int res_7f140267 = 2132017767;
    public static int res_7f14026e = 2132017774;
    public static int res_7f14026f = 2132017775;
    public static int res_7f140270 = 2132017776;
    public static int res_7f140271 = 2132017777;
    public static int res_7f140272 = 2132017778;
    public static int res_7f1402aa = 2132017834;
    public static int res_7f1402fd = 2132017917;
}
