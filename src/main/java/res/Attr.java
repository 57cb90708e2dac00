/*
 * Holds named int values as public static fields that are not final. Each value is read at run
 * time rather than inlined by the compiler, cannot be used as a switch case label or an annotation
 * argument, and can be reassigned by any code in the program.
 */
package res;

/**
 * final only prevents subclassing. No constructor is declared, so the default public one still
 * allows instances, though every field is static and an instance carries no state.
 */
public final class Attr {
    /**
     * The fields are declared in ascending order of value, from 2130968639 to 2130970172. No value
     * in any other class of this package falls inside that range, so an int from this table cannot
     * be confused with one from the others.
     */
    public static int res_7f04003f = 2130968639;
    public static int res_7f040051 = 2130968657;
    public static int res_7f04005b = 2130968667;
    public static int res_7f040075 = 2130968693;
    public static int res_7f04009f = 2130968735;
    public static int res_7f0400a1 = 2130968737;
    public static int res_7f0400d9 = 2130968793;
    public static int res_7f0400f7 = 2130968823;
    public static int res_7f040120 = 2130968864;
    public static int res_7f040121 = 2130968865;
    public static int res_7f040122 = 2130968866;
    public static int res_7f040123 = 2130968867;
    public static int res_7f040133 = 2130968883;
    public static int res_7f040135 = 2130968885;
    public static int res_7f04013c = 2130968892;
    public static int res_7f040143 = 2130968899;
    public static int res_7f04014a = 2130968906;
    /**
     * The values jump from 2130968906 to 2130969090 here, so the table is sparse rather than a
     * contiguous block; code must not derive one field from another by adding an offset.
     */
    public static int res_7f040202 = 2130969090;
    public static int res_7f040204 = 2130969092;
    public static int res_7f040205 = 2130969093;
    public static int res_7f040206 = 2130969094;
    public static int res_7f040209 = 2130969097;
    public static int res_7f0402c9 = 2130969289;
    public static int res_7f0402ca = 2130969290;
    public static int res_7f040380 = 2130969472;
    public static int res_7f040385 = 2130969477;
    public static int res_7f040386 = 2130969478;
    public static int res_7f040393 = 2130969491;
    public static int res_7f040399 = 2130969497;
    public static int res_7f04039b = 2130969499;
    public static int res_7f0403a9 = 2130969513;
    public static int res_7f0403f4 = 2130969588;
    public static int res_7f0403f7 = 2130969591;
    public static int res_7f0403f8 = 2130969592;
    public static int res_7f0403fa = 2130969594;
    public static int res_7f0403fb = 2130969595;
    public static int res_7f0403fc = 2130969596;
    public static int res_7f0403fd = 2130969597;
    public static int res_7f0403fe = 2130969598;
    public static int res_7f040402 = 2130969602;
    public static int res_7f040403 = 2130969603;
    public static int res_7f040404 = 2130969604;
    public static int res_7f040406 = 2130969606;
    public static int res_7f040409 = 2130969609;
    public static int res_7f04040a = 2130969610;
    public static int res_7f040429 = 2130969641;
    public static int res_7f04042d = 2130969645;
    public static int res_7f040489 = 2130969737;
    public static int res_7f040509 = 2130969865;
    public static int res_7f04050a = 2130969866;
    public static int res_7f04050b = 2130969867;
    public static int res_7f040551 = 2130969937;
    public static int res_7f040552 = 2130969938;
    public static int res_7f040553 = 2130969939;
    public static int res_7f040554 = 2130969940;
    public static int res_7f040555 = 2130969941;
    public static int res_7f040556 = 2130969942;
    public static int res_7f040557 = 2130969943;
    /**
     * From here the values pass 2130970000. They stay ascending up to the last field.
     */
    public static int res_7f040595 = 2130970005;
    public static int res_7f0405a6 = 2130970022;
    public static int res_7f0405b8 = 2130970040;
    public static int res_7f0405c5 = 2130970053;
    public static int res_7f0405d6 = 2130970070;
    public static int res_7f0405e1 = 2130970081;
    public static int res_7f040638 = 2130970168;
    public static int res_7f04063c = 2130970172;
}
