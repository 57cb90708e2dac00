/*
 * Holds named int values as public static non-final fields, read at run time and reassignable by
 * any code, so they cannot be used where Java requires a constant expression.
 */
package res;

/**
 * final prevents subclassing but not instantiation, since no private constructor is declared.
 */
public final class Id {
    /**
     * The values ascend from 2131362093 to 2131363305, a range no other class in this package
     * shares.
     */
    public static int res_7f0a012d = 2131362093;
    public static int res_7f0a0146 = 2131362118;
    public static int res_7f0a0149 = 2131362121;
    public static int res_7f0a0164 = 2131362148;
    public static int res_7f0a016f = 2131362159;
    public static int res_7f0a018a = 2131362186;
    public static int res_7f0a018c = 2131362188;
    public static int res_7f0a018d = 2131362189;
    public static int res_7f0a021b = 2131362331;
    public static int res_7f0a02b4 = 2131362484;
    public static int res_7f0a0344 = 2131362628;
    public static int res_7f0a0345 = 2131362629;
    public static int res_7f0a0346 = 2131362630;
    public static int res_7f0a0349 = 2131362633;
    public static int res_7f0a034b = 2131362635;
    public static int res_7f0a034c = 2131362636;
    public static int res_7f0a034e = 2131362638;
    public static int res_7f0a0355 = 2131362645;
    public static int res_7f0a041a = 2131362842;
    public static int res_7f0a041c = 2131362844;
    public static int res_7f0a041d = 2131362845;
    /**
     * Several short runs of consecutive values appear here and below, for example 2131362844
     * through 2131362847, separated by gaps.
     */
    public static int res_7f0a041e = 2131362846;
    public static int res_7f0a041f = 2131362847;
    public static int res_7f0a0425 = 2131362853;
    public static int res_7f0a0426 = 2131362854;
    public static int res_7f0a0427 = 2131362855;
    public static int res_7f0a0428 = 2131362856;
    public static int res_7f0a0429 = 2131362857;
    public static int res_7f0a042a = 2131362858;
    public static int res_7f0a042d = 2131362861;
    public static int res_7f0a042e = 2131362862;
    public static int res_7f0a042f = 2131362863;
    public static int res_7f0a0430 = 2131362864;
    public static int res_7f0a0434 = 2131362868;
    public static int res_7f0a0436 = 2131362870;
    public static int res_7f0a043a = 2131362874;
    public static int res_7f0a04d7 = 2131363031;
    public static int res_7f0a050f = 2131363087;
    public static int res_7f0a0524 = 2131363108;
    public static int res_7f0a0525 = 2131363109;
    public static int res_7f0a0584 = 2131363204;
    public static int res_7f0a0585 = 2131363205;
    public static int res_7f0a05a1 = 2131363233;
    public static int res_7f0a05a2 = 2131363234;
    public static int res_7f0a05a3 = 2131363235;
    public static int res_7f0a05a4 = 2131363236;
    public static int res_7f0a05a5 = 2131363237;
    public static int res_7f0a05a6 = 2131363238;
    public static int res_7f0a05bd = 2131363261;
    public static int res_7f0a05e9 = 2131363305;
}
