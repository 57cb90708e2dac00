/*
 * Holds named int values as public static fields that are not final, so each one is read at run
 * time, cannot serve as a compile-time constant in a switch case label or an annotation, and can
 * be reassigned by any code that sees the class.
 */
package res;

/**
 * final blocks subclassing only; the implicit public constructor remains, though with every field
 * static an instance holds nothing.
 */
public final class Dimen {
    /**
     * Declared in ascending order of value, from 2131165300 to 2131166068. That range overlaps no
     * other class in this package, so the values stay distinct from those tables.
     */
    public static int res_7f070074 = 2131165300;
    public static int res_7f070083 = 2131165315;
    public static int res_7f070087 = 2131165319;
    public static int res_7f070088 = 2131165320;
    public static int res_7f07008d = 2131165325;
    public static int res_7f070093 = 2131165331;
    public static int res_7f07009c = 2131165340;
    public static int res_7f07009d = 2131165341;
    public static int res_7f0700a0 = 2131165344;
    public static int res_7f0700a2 = 2131165346;
    public static int res_7f0700a3 = 2131165347;
    public static int res_7f070114 = 2131165460;
    public static int res_7f070115 = 2131165461;
    public static int res_7f070118 = 2131165464;
    public static int res_7f070119 = 2131165465;
    public static int res_7f07011a = 2131165466;
    public static int res_7f07011d = 2131165469;
    public static int res_7f070121 = 2131165473;
    public static int res_7f070123 = 2131165475;
    public static int res_7f070132 = 2131165490;
    public static int res_7f070155 = 2131165525;
    public static int res_7f070157 = 2131165527;
    public static int res_7f070159 = 2131165529;
    public static int res_7f07015a = 2131165530;
    public static int res_7f0701b5 = 2131165621;
    public static int res_7f070226 = 2131165734;
    public static int res_7f070244 = 2131165764;
    public static int res_7f070245 = 2131165765;
    public static int res_7f07024b = 2131165771;
    public static int res_7f07028f = 2131165839;
    public static int res_7f070290 = 2131165840;
    public static int res_7f070291 = 2131165841;
    public static int res_7f070297 = 2131165847;
    public static int res_7f07029f = 2131165855;
    /**
     * A run of consecutive values, 2131165855 through 2131165864, sits among otherwise scattered
     * ones. Neighbouring fields need not differ by one, so an index cannot be computed by offset.
     */
    public static int res_7f0702a0 = 2131165856;
    public static int res_7f0702a1 = 2131165857;
    public static int res_7f0702a2 = 2131165858;
    public static int res_7f0702a3 = 2131165859;
    public static int res_7f0702a4 = 2131165860;
    public static int res_7f0702a5 = 2131165861;
    public static int res_7f0702a6 = 2131165862;
    public static int res_7f0702a7 = 2131165863;
    public static int res_7f0702a8 = 2131165864;
    public static int res_7f0702ac = 2131165868;
    public static int res_7f0702ad = 2131165869;
    public static int res_7f0702b9 = 2131165881;
    public static int res_7f0702ba = 2131165882;
    public static int res_7f0702bb = 2131165883;
    public static int res_7f0702bc = 2131165884;
    public static int res_7f0702be = 2131165886;
    public static int res_7f0702bf = 2131165887;
    public static int res_7f0702c1 = 2131165889;
    public static int res_7f0702c7 = 2131165895;
    public static int res_7f0702e7 = 2131165927;
    public static int res_7f0702e8 = 2131165928;
    public static int res_7f0702ea = 2131165930;
    public static int res_7f0702ee = 2131165934;
    public static int res_7f0702ef = 2131165935;
    public static int res_7f0702f0 = 2131165936;
    public static int res_7f0702fc = 2131165948;
    public static int res_7f0702fd = 2131165949;
    public static int res_7f0702fe = 2131165950;
    public static int res_7f0702ff = 2131165951;
    public static int res_7f070300 = 2131165952;
    public static int res_7f070316 = 2131165974;
    public static int res_7f070318 = 2131165976;
    /**
     * Values move past 2131166000 here and keep ascending to the end of the class.
     */
    public static int res_7f070335 = 2131166005;
    public static int res_7f070357 = 2131166039;
    public static int res_7f070364 = 2131166052;
    public static int res_7f070371 = 2131166065;
    public static int res_7f070372 = 2131166066;
    public static int res_7f070373 = 2131166067;
    public static int res_7f070374 = 2131166068;
}
