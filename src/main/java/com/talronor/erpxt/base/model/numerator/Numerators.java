/*
 * Lists the document numerators a schema can belong to, each with an integer code from 0 to 40
 * used for JSON through Gson's SerializedName and by fromInteger and toInteger. The codes follow
 * declaration order, so each code equals the constant's ordinal. Adding a constant needs its
 * annotation and a case in both converters; otherwise fromInteger maps its code to FS and
 * toInteger maps it to 0.
 */
package com.talronor.erpxt.base.model.numerator;

import com.google.gson.annotations.SerializedName;

public enum Numerators {
    /**
     * FS holds code 0, which is also the fallback of both converters, so after conversion an
     * unknown code cannot be told apart from FS.
     */
    @SerializedName("0")
    FS,


    @SerializedName("1")
    FZ,

    @SerializedName("2")
    RA,

    @SerializedName("3")
    PA,

    @SerializedName("4")
    KOR,

    @SerializedName("5")
    KORZ,

    @SerializedName("6")
    PW,

    @SerializedName("7")
    RW,

    @SerializedName("8")
    KORPW,

    @SerializedName("9")
    KORRW,

    @SerializedName("10")
    AI,

    @SerializedName("11")
    PZ,

    @SerializedName("12")
    WZ,

    @SerializedName("13")
    KORPZ,

    @SerializedName("14")
    KORWZ,

    @SerializedName("15")
    PF,

    @SerializedName("16")
    ZD,

    @SerializedName("17")
    SN,

    @SerializedName("18")
    ZWRPA,

    @SerializedName("19")
    WZKK,

    @SerializedName("20")
    UTMonth,

    @SerializedName("21")
    UTYear,

    @SerializedName("22")
    OF,

    @SerializedName("23")
    SRC,

    @SerializedName("24")
    SRM,

    @SerializedName("25")
    SRA,

    @SerializedName("26")
    RCB,

    @SerializedName("27")
    KP,

    @SerializedName("28")
    KW,

    @SerializedName("29")
    MAR,

    @SerializedName("30")
    KMAR,

    @SerializedName("31")
    RCBCARD,

    @SerializedName("32")
    KPCARD,

    @SerializedName("33")
    KWCARD,

    @SerializedName("34")
    FWS,

    @SerializedName("35")
    FWZ,

    @SerializedName("36")
    FAZAL,

    @SerializedName("37")
    FAZK,

    @SerializedName("38")
    BO,

    @SerializedName("39")
    ZK,

    @SerializedName("40")
    RKUR;

    /**
     * Maps a code back to its constant with a switch over every value from 0 to 40; anything else,
     * such as -1 or 41, returns FS. The explicit case 0 gives the same result as the fallback.
     */
    public static Numerators fromInteger(int value) {
        // Starts as FS, so an unmatched code needs no default branch.
        Numerators numerator = Numerators.FS;
        switch (value) {
            case 0:
                numerator = Numerators.FS;
                break;
            case 1:
                numerator = Numerators.FZ;
                break;
            case 2:
                numerator = Numerators.RA;
                break;
            case 3:
                numerator = Numerators.PA;
                break;
            case 4:
                numerator = Numerators.KOR;
                break;
            case 5:
                numerator = Numerators.KORZ;
                break;
            case 6:
                numerator = Numerators.PW;
                break;
            case 7:
                numerator = Numerators.RW;
                break;
            case 8:
                numerator = Numerators.KORPW;
                break;
            case 9:
                numerator = Numerators.KORRW;
                break;
            case 10:
                numerator = Numerators.AI;
                break;
            case 11:
                numerator = Numerators.PZ;
                break;
            case 12:
                numerator = Numerators.WZ;
                break;
            case 13:
                numerator = Numerators.KORPZ;
                break;
            case 14:
                numerator = Numerators.KORWZ;
                break;
            case 15:
                numerator = Numerators.PF;
                break;
            case 16:
                numerator = Numerators.ZD;
                break;
            case 17:
                numerator = Numerators.SN;
                break;
            case 18:
                numerator = Numerators.ZWRPA;
                break;
            case 19:
                numerator = Numerators.WZKK;
                break;
            case 20:
                numerator = Numerators.UTMonth;
                break;
            case 21:
                numerator = Numerators.UTYear;
                break;
            case 22:
                numerator = Numerators.OF;
                break;
            case 23:
                numerator = Numerators.SRC;
                break;
            case 24:
                numerator = Numerators.SRM;
                break;
            case 25:
                numerator = Numerators.SRA;
                break;
            case 26:
                numerator = Numerators.RCB;
                break;
            case 27:
                numerator = Numerators.KP;
                break;
            case 28:
                numerator = Numerators.KW;
                break;
            case 29:
                numerator = Numerators.MAR;
                break;
            case 30:
                numerator = Numerators.KMAR;
                break;
            case 31:
                numerator = Numerators.RCBCARD;
                break;
            case 32:
                numerator = Numerators.KPCARD;
                break;
            case 33:
                numerator = Numerators.KWCARD;
                break;
            case 34:
                numerator = Numerators.FWS;
                break;
            case 35:
                numerator = Numerators.FWZ;
                break;
            case 36:
                numerator = Numerators.FAZAL;
                break;
            case 37:
                numerator = Numerators.FAZK;
                break;
            case 38:
                numerator = Numerators.BO;
                break;
            case 39:
                numerator = Numerators.ZK;
                break;
            case 40:
                numerator = Numerators.RKUR;
                break;
        }
        // For every constant, fromInteger(toInteger(x)) gives x back; the reverse holds only for
        // codes 0 to 40.
        return numerator;
    }

    /**
     * The inverse of fromInteger: a null argument and FS both return 0, the latter because FS has
     * no case and keeps the starting value.
     */
    public static int toInteger(Numerators numerator) {
        if(numerator == null )
            return 0;

        // The start value 0 is FS's code; every other constant has its own case below.
        int value = 0;
        switch(numerator) {
            case FZ:
                value = 1;
                break;
            case RA:
                value = 2;
                break;
            case PA:
                value = 3;
                break;
            case KOR:
                value = 4;
                break;
            case KORZ:
                value = 5;
                break;
            case PW:
                value = 6;
                break;
            case RW:
                value = 7;
                break;
            case KORPW:
                value = 8;
                break;
            case KORRW:
                value = 9;
                break;
            case AI:
                value = 10;
                break;
            case PZ:
                value = 11;
                break;
            case WZ:
                value = 12;
                break;
            case KORPZ:
                value = 13;
                break;
            case KORWZ:
                value = 14;
                break;
            case PF:
                value = 15;
                break;
            case ZD:
                value = 16;
                break;
            case SN:
                value = 17;
                break;
            case ZWRPA:
                value = 18;
                break;
            case WZKK:
                value = 19;
                break;
            case UTMonth:
                value = 20;
                break;
            case UTYear:
                value = 21;
                break;
            case OF:
                value = 22;
                break;
            case SRC:
                value = 23;
                break;
            case SRM:
                value = 24;
                break;
            case SRA:
                value = 25;
                break;
            case RCB:
                value = 26;
                break;
            case KP:
                value = 27;
                break;
            case KW:
                value = 28;
                break;
            case MAR:
                value = 29;
                break;
            case KMAR:
                value = 30;
                break;
            case RCBCARD:
                value = 31;
                break;
            case KPCARD:
                value = 32;
                break;
            case KWCARD:
                value = 33;
                break;
            case FWS:
                value = 34;
                break;
            case FWZ:
                value = 35;
                break;
            case FAZAL:
                value = 36;
                break;
            case FAZK:
                value = 37;
                break;
            case BO:
                value = 38;
                break;
            case ZK:
                value = 39;
                break;
            case RKUR:
                value = 40;
                break;
        }
        return value;
    }
}
