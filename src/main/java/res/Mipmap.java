/*
 * Holds named int values as public static fields that are not final, so they are read at run time
 * and may be reassigned by any code.
 */
package res;

public final class Mipmap {
    /**
     * Ascending from 2131558505 to 2131558694, outside every other class's range here. The list
     * forms short consecutive runs such as 2131558505 through 2131558509, with gaps between them.
     */
    public static int res_7f0d0069 = 2131558505;
    public static int res_7f0d006a = 2131558506;
    public static int res_7f0d006b = 2131558507;
    public static int res_7f0d006c = 2131558508;
    public static int res_7f0d006d = 2131558509;
    public static int res_7f0d006f = 2131558511;
    public static int res_7f0d0070 = 2131558512;
    public static int res_7f0d0071 = 2131558513;
    public static int res_7f0d0072 = 2131558514;
    public static int res_7f0d0073 = 2131558515;
    public static int res_7f0d0074 = 2131558516;
    public static int res_7f0d0075 = 2131558517;
    public static int res_7f0d0076 = 2131558518;
    public static int res_7f0d00c6 = 2131558598;
    public static int res_7f0d00c7 = 2131558599;
    public static int res_7f0d00c8 = 2131558600;
    public static int res_7f0d00ca = 2131558602;
    public static int res_7f0d00cb = 2131558603;
    public static int res_7f0d00cc = 2131558604;
    public static int res_7f0d0116 = 2131558678;
    public static int res_7f0d0117 = 2131558679;
    public static int res_7f0d0118 = 2131558680;
    public static int res_7f0d011a = 2131558682;
    public static int res_7f0d011c = 2131558684;
    public static int res_7f0d011f = 2131558687;
    public static int res_7f0d0120 = 2131558688;
    public static int res_7f0d0121 = 2131558689;
    public static int res_7f0d0122 = 2131558690;
    public static int res_7f0d0125 = 2131558693;
    public static int res_7f0d0126 = 2131558694;
}
