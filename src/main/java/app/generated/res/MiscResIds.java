/*
 * Holds view id values for layout lookups as public static int fields. The first block holds
 * literal ints named by letter and suffix. The block after the "Names the code reads" comment
 * copies ids from R.id when the class initializes, and three getters return fields from that
 * block. Many R.id entries are copied into more than one field, sometimes under a name that
 * doesn't echo the R.id name, so two differently named fields can find the same view. No field is
 * final, so an assignment anywhere changes what later reads and the getters return.
 */
package app.generated.res;

import com.talronor.erpxt.mbr.R;

public final class MiscResIds {
  /**
   * These literals keep the value written here whatever R.id holds. Within each suffix group the
   * values rise from A to Z. Each Small group sits just below the capital group with the same
   * suffix; for example, miscResSmallZ lies below miscResA.
   */
  public static int miscResA = 2131427455;

  /**
   * The digit suffix starts a new group. A0 through Z0 rise in the same A-to-Z order and start
   * just above miscResSmallZ0.
   */
  public static int miscResA0 = 2131427709;

  public static int miscResA1 = 2131427813;

  public static int miscResA2 = 2131427928;

  public static int miscResA3 = 2131428093;

  public static int miscResA4 = 2131428190;

  public static int miscResA5 = 2131428406;

  public static int miscResA6 = 2131428597;

  public static int miscResA7 = 2131428759;

  public static int miscResA8 = 2131429029;

  /**
   * The 9 group is the last capital group, and its values rise from A9 to Z9 like the others.
   */
  public static int miscResA9 = 2131429088;

  public static int miscResB = 2131427456;

  public static int miscResB0 = 2131427710;

  public static int miscResB1 = 2131427816;

  public static int miscResB2 = 2131427929;

  public static int miscResB3 = 2131428101;

  public static int miscResB4 = 2131428192;

  public static int miscResB5 = 2131428407;

  public static int miscResB6 = 2131428598;

  public static int miscResB7 = 2131428765;

  public static int miscResB8 = 2131429030;

  public static int miscResB9 = 2131429089;

  public static int miscResC = 2131427495;

  public static int miscResC0 = 2131427711;

  public static int miscResC1 = 2131427817;

  public static int miscResC2 = 2131427935;

  public static int miscResC3 = 2131428102;

  public static int miscResC4 = 2131428193;

  public static int miscResC5 = 2131428412;

  public static int miscResC6 = 2131428599;

  public static int miscResC7 = 2131428766;

  public static int miscResC8 = 2131429031;

  public static int miscResC9 = 2131429090;

  public static int miscResD = 2131427496;

  public static int miscResD0 = 2131427712;

  public static int miscResD1 = 2131427827;

  public static int miscResD2 = 2131427937;

  public static int miscResD3 = 2131428103;

  public static int miscResD4 = 2131428194;

  public static int miscResD5 = 2131428413;

  public static int miscResD6 = 2131428600;

  public static int miscResD7 = 2131428768;

  public static int miscResD8 = 2131429032;

  public static int miscResD9 = 2131429091;

  public static int miscResE = 2131427498;

  public static int miscResE0 = 2131427716;

  public static int miscResE1 = 2131427833;

  public static int miscResE2 = 2131427938;

  public static int miscResE3 = 2131428104;

  public static int miscResE4 = 2131428195;

  public static int miscResE5 = 2131428414;

  public static int miscResE6 = 2131428601;

  public static int miscResE7 = 2131428776;

  public static int miscResE8 = 2131429033;

  public static int miscResE9 = 2131429092;

  public static int miscResF = 2131427499;

  public static int miscResF0 = 2131427717;

  public static int miscResF1 = 2131427834;

  public static int miscResF2 = 2131427939;

  public static int miscResF3 = 2131428105;

  public static int miscResF4 = 2131428197;

  public static int miscResF5 = 2131428415;

  public static int miscResF6 = 2131428602;

  public static int miscResF7 = 2131428782;

  public static int miscResF8 = 2131429034;

  public static int miscResF9 = 2131429093;

  public static int miscResG = 2131427500;

  public static int miscResG0 = 2131427718;

  public static int miscResG1 = 2131427835;

  public static int miscResG2 = 2131427952;

  public static int miscResG3 = 2131428106;

  public static int miscResG4 = 2131428198;

  public static int miscResG5 = 2131428417;

  public static int miscResG6 = 2131428603;

  public static int miscResG7 = 2131428783;

  public static int miscResG8 = 2131429035;

  public static int miscResG9 = 2131429094;

  public static int miscResH = 2131427501;

  public static int miscResH0 = 2131427719;

  public static int miscResH1 = 2131427836;

  public static int miscResH2 = 2131427953;

  public static int miscResH3 = 2131428111;

  public static int miscResH4 = 2131428220;

  public static int miscResH5 = 2131428418;

  public static int miscResH6 = 2131428604;

  public static int miscResH7 = 2131428784;

  public static int miscResH8 = 2131429036;

  public static int miscResH9 = 2131429095;

  public static int miscResI = 2131427502;

  public static int miscResI0 = 2131427720;

  public static int miscResI1 = 2131427840;

  public static int miscResI2 = 2131427954;

  public static int miscResI3 = 2131428112;

  public static int miscResI4 = 2131428228;

  public static int miscResI5 = 2131428425;

  public static int miscResI6 = 2131428605;

  public static int miscResI7 = 2131428785;

  public static int miscResI8 = 2131429037;

  public static int miscResI9 = 2131429096;

  public static int miscResJ = 2131427503;

  public static int miscResJ0 = 2131427721;

  public static int miscResJ1 = 2131427841;

  public static int miscResJ2 = 2131427957;

  public static int miscResJ3 = 2131428113;

  public static int miscResJ4 = 2131428231;

  public static int miscResJ5 = 2131428459;

  public static int miscResJ6 = 2131428606;

  public static int miscResJ7 = 2131428804;

  public static int miscResJ8 = 2131429038;

  public static int miscResJ9 = 2131429097;

  public static int miscResK = 2131427504;

  public static int miscResK0 = 2131427722;

  public static int miscResK1 = 2131427842;

  public static int miscResK2 = 2131427962;

  public static int miscResK3 = 2131428114;

  public static int miscResK4 = 2131428232;

  public static int miscResK5 = 2131428464;

  public static int miscResK6 = 2131428608;

  public static int miscResK7 = 2131428805;

  public static int miscResK8 = 2131429039;

  public static int miscResK9 = 2131429099;

  public static int miscResL = 2131427505;

  public static int miscResL0 = 2131427723;

  public static int miscResL1 = 2131427843;

  public static int miscResL2 = 2131427967;

  public static int miscResL3 = 2131428115;

  public static int miscResL4 = 2131428233;

  public static int miscResL5 = 2131428465;

  public static int miscResL6 = 2131428611;

  public static int miscResL7 = 2131428806;

  public static int miscResL8 = 2131429040;

  public static int miscResL9 = 2131429117;

  public static int miscResM = 2131427506;

  public static int miscResM0 = 2131427724;

  public static int miscResM1 = 2131427845;

  public static int miscResM2 = 2131427972;

  public static int miscResM3 = 2131428117;

  public static int miscResM4 = 2131428241;

  public static int miscResM5 = 2131428466;

  public static int miscResM6 = 2131428612;

  public static int miscResM7 = 2131428813;

  public static int miscResM8 = 2131429042;

  public static int miscResM9 = 2131429122;

  public static int miscResN = 2131427507;

  public static int miscResN0 = 2131427727;

  public static int miscResN1 = 2131427847;

  public static int miscResN2 = 2131427981;

  public static int miscResN3 = 2131428118;

  public static int miscResN4 = 2131428242;

  public static int miscResN5 = 2131428467;

  public static int miscResN6 = 2131428613;

  public static int miscResN7 = 2131428843;

  public static int miscResN8 = 2131429043;

  public static int miscResN9 = 2131429124;

  public static int miscResO = 2131427508;

  public static int miscResO0 = 2131427728;

  public static int miscResO1 = 2131427848;

  public static int miscResO2 = 2131427982;

  public static int miscResO3 = 2131428119;

  public static int miscResO4 = 2131428243;

  public static int miscResO5 = 2131428470;

  public static int miscResO6 = 2131428614;

  public static int miscResO7 = 2131428847;

  public static int miscResO8 = 2131429045;

  public static int miscResO9 = 2131429125;

  public static int miscResP = 2131427509;

  public static int miscResP0 = 2131427731;

  public static int miscResP1 = 2131427849;

  public static int miscResP2 = 2131427995;

  public static int miscResP3 = 2131428120;

  public static int miscResP4 = 2131428247;

  public static int miscResP5 = 2131428471;

  public static int miscResP6 = 2131428615;

  public static int miscResP7 = 2131428860;

  public static int miscResP8 = 2131429047;

  public static int miscResP9 = 2131429126;

  public static int miscResQ = 2131427510;

  public static int miscResQ0 = 2131427732;

  public static int miscResQ1 = 2131427856;

  public static int miscResQ2 = 2131428007;

  public static int miscResQ3 = 2131428121;

  public static int miscResQ4 = 2131428251;

  public static int miscResQ5 = 2131428472;

  public static int miscResQ6 = 2131428616;

  public static int miscResQ7 = 2131428861;

  public static int miscResQ8 = 2131429051;

  public static int miscResQ9 = 2131429127;

  public static int miscResR = 2131427539;

  public static int miscResR0 = 2131427733;

  public static int miscResR1 = 2131427857;

  public static int miscResR2 = 2131428008;

  public static int miscResR3 = 2131428122;

  public static int miscResR4 = 2131428252;

  public static int miscResR5 = 2131428473;

  public static int miscResR6 = 2131428617;

  public static int miscResR7 = 2131428862;

  public static int miscResR8 = 2131429052;

  public static int miscResR9 = 2131429128;

  public static int miscResS = 2131427540;

  public static int miscResS0 = 2131427734;

  public static int miscResS1 = 2131427863;

  public static int miscResS2 = 2131428015;

  public static int miscResS3 = 2131428123;

  public static int miscResS4 = 2131428253;

  public static int miscResS5 = 2131428474;

  public static int miscResS6 = 2131428618;

  public static int miscResS7 = 2131428873;

  public static int miscResS8 = 2131429053;

  public static int miscResS9 = 2131429129;

  public static int miscResT = 2131427541;

  public static int miscResT0 = 2131427735;

  public static int miscResT1 = 2131427868;

  public static int miscResT2 = 2131428016;

  public static int miscResT3 = 2131428124;

  public static int miscResT4 = 2131428254;

  public static int miscResT5 = 2131428499;

  public static int miscResT6 = 2131428619;

  public static int miscResT7 = 2131428888;

  public static int miscResT8 = 2131429054;

  public static int miscResT9 = 2131429130;

  public static int miscResU = 2131427550;

  public static int miscResU0 = 2131427736;

  public static int miscResU1 = 2131427869;

  public static int miscResU2 = 2131428017;

  public static int miscResU3 = 2131428125;

  public static int miscResU4 = 2131428257;

  public static int miscResU5 = 2131428500;

  public static int miscResU6 = 2131428620;

  public static int miscResU7 = 2131428889;

  public static int miscResU8 = 2131429055;

  public static int miscResU9 = 2131429131;

  public static int miscResV = 2131427556;

  public static int miscResV0 = 2131427737;

  public static int miscResV1 = 2131427871;

  public static int miscResV2 = 2131428018;

  public static int miscResV3 = 2131428127;

  public static int miscResV4 = 2131428258;

  public static int miscResV5 = 2131428501;

  public static int miscResV6 = 2131428621;

  public static int miscResV7 = 2131428904;

  public static int miscResV8 = 2131429056;

  public static int miscResV9 = 2131429132;

  public static int miscResW = 2131427587;

  public static int miscResW0 = 2131427738;

  public static int miscResW1 = 2131427872;

  public static int miscResW2 = 2131428019;

  public static int miscResW3 = 2131428128;

  public static int miscResW4 = 2131428259;

  public static int miscResW5 = 2131428502;

  public static int miscResW6 = 2131428622;

  public static int miscResW7 = 2131428905;

  public static int miscResW8 = 2131429057;

  public static int miscResW9 = 2131429136;

  public static int miscResX = 2131427589;

  public static int miscResX0 = 2131427739;

  public static int miscResX1 = 2131427873;

  public static int miscResX2 = 2131428020;

  public static int miscResX3 = 2131428129;

  public static int miscResX4 = 2131428260;

  public static int miscResX5 = 2131428503;

  public static int miscResX6 = 2131428623;

  public static int miscResX7 = 2131428906;

  public static int miscResX8 = 2131429058;

  public static int miscResX9 = 2131429137;

  public static int miscResY = 2131427591;

  public static int miscResY0 = 2131427740;

  public static int miscResY1 = 2131427877;

  public static int miscResY2 = 2131428026;

  public static int miscResY3 = 2131428132;

  public static int miscResY4 = 2131428261;

  public static int miscResY5 = 2131428504;

  public static int miscResY6 = 2131428624;

  public static int miscResY7 = 2131428907;

  public static int miscResY8 = 2131429059;

  public static int miscResY9 = 2131429138;

  public static int miscResZ = 2131427617;

  public static int miscResZ0 = 2131427741;

  public static int miscResZ1 = 2131427878;

  public static int miscResZ2 = 2131428027;

  public static int miscResZ3 = 2131428135;

  public static int miscResZ4 = 2131428262;

  public static int miscResZ5 = 2131428512;

  public static int miscResZ6 = 2131428633;

  public static int miscResZ7 = 2131428908;

  public static int miscResZ8 = 2131429060;

  public static int miscResZ9 = 2131429139;

  /**
   * The unsuffixed Small group holds the smallest literals in the class. miscResSmallA0 starts
   * just above miscResZ, so the Small and capital groups interleave.
   */
  public static int miscResSmallA = 2131427332;

  public static int miscResSmallA0 = 2131427618;

  public static int miscResSmallA1 = 2131427744;

  public static int miscResSmallA2 = 2131427881;

  public static int miscResSmallA3 = 2131428029;

  public static int miscResSmallA4 = 2131428136;

  public static int miscResSmallA5 = 2131428274;

  public static int miscResSmallA6 = 2131428513;

  public static int miscResSmallA7 = 2131428634;

  public static int miscResSmallA8 = 2131428910;

  public static int miscResSmallA9 = 2131429061;

  /**
   * Only SmallA through SmallI carry an a suffix. These nine values lie above every other literal
   * in the class, rising from SmallAa to SmallIa.
   */
  public static int miscResSmallAa = 2131429142;

  public static int miscResSmallB = 2131427333;

  public static int miscResSmallB0 = 2131427619;

  public static int miscResSmallB1 = 2131427745;

  public static int miscResSmallB2 = 2131427887;

  public static int miscResSmallB3 = 2131428031;

  public static int miscResSmallB4 = 2131428137;

  public static int miscResSmallB5 = 2131428275;

  public static int miscResSmallB6 = 2131428514;

  public static int miscResSmallB7 = 2131428642;

  public static int miscResSmallB8 = 2131428922;

  public static int miscResSmallB9 = 2131429062;

  public static int miscResSmallBa = 2131429143;

  public static int miscResSmallC = 2131427336;

  public static int miscResSmallC0 = 2131427638;

  public static int miscResSmallC1 = 2131427746;

  public static int miscResSmallC2 = 2131427895;

  public static int miscResSmallC3 = 2131428048;

  public static int miscResSmallC4 = 2131428138;

  public static int miscResSmallC5 = 2131428279;

  public static int miscResSmallC6 = 2131428515;

  public static int miscResSmallC7 = 2131428672;

  public static int miscResSmallC8 = 2131428923;

  public static int miscResSmallC9 = 2131429063;

  public static int miscResSmallCa = 2131429144;

  public static int miscResSmallD = 2131427340;

  public static int miscResSmallD0 = 2131427640;

  public static int miscResSmallD1 = 2131427747;

  public static int miscResSmallD2 = 2131427896;

  public static int miscResSmallD3 = 2131428051;

  public static int miscResSmallD4 = 2131428159;

  public static int miscResSmallD5 = 2131428280;

  public static int miscResSmallD6 = 2131428516;

  public static int miscResSmallD7 = 2131428674;

  public static int miscResSmallD8 = 2131428924;

  public static int miscResSmallD9 = 2131429064;

  public static int miscResSmallDa = 2131429145;

  public static int miscResSmallE = 2131427341;

  public static int miscResSmallE0 = 2131427641;

  public static int miscResSmallE1 = 2131427752;

  public static int miscResSmallE2 = 2131427897;

  public static int miscResSmallE3 = 2131428055;

  public static int miscResSmallE4 = 2131428160;

  public static int miscResSmallE5 = 2131428281;

  public static int miscResSmallE6 = 2131428517;

  public static int miscResSmallE7 = 2131428675;

  public static int miscResSmallE8 = 2131428926;

  public static int miscResSmallE9 = 2131429065;

  public static int miscResSmallEa = 2131429146;

  public static int miscResSmallF = 2131427342;

  public static int miscResSmallF0 = 2131427642;

  public static int miscResSmallF1 = 2131427755;

  public static int miscResSmallF2 = 2131427898;

  public static int miscResSmallF3 = 2131428056;

  public static int miscResSmallF4 = 2131428161;

  public static int miscResSmallF5 = 2131428282;

  public static int miscResSmallF6 = 2131428518;

  public static int miscResSmallF7 = 2131428677;

  public static int miscResSmallF8 = 2131428928;

  public static int miscResSmallF9 = 2131429066;

  public static int miscResSmallFa = 2131429148;

  public static int miscResSmallG = 2131427350;

  public static int miscResSmallG0 = 2131427644;

  public static int miscResSmallG1 = 2131427762;

  public static int miscResSmallG2 = 2131427899;

  public static int miscResSmallG3 = 2131428060;

  public static int miscResSmallG4 = 2131428162;

  public static int miscResSmallG5 = 2131428285;

  public static int miscResSmallG6 = 2131428519;

  public static int miscResSmallG7 = 2131428679;

  public static int miscResSmallG8 = 2131428934;

  public static int miscResSmallG9 = 2131429067;

  public static int miscResSmallGa = 2131429149;

  public static int miscResSmallH = 2131427351;

  public static int miscResSmallH0 = 2131427645;

  public static int miscResSmallH1 = 2131427771;

  public static int miscResSmallH2 = 2131427900;

  public static int miscResSmallH3 = 2131428062;

  public static int miscResSmallH4 = 2131428163;

  public static int miscResSmallH5 = 2131428286;

  public static int miscResSmallH6 = 2131428527;

  public static int miscResSmallH7 = 2131428692;

  public static int miscResSmallH8 = 2131428936;

  public static int miscResSmallH9 = 2131429068;

  public static int miscResSmallHa = 2131429153;

  public static int miscResSmallI = 2131427352;

  public static int miscResSmallI0 = 2131427648;

  public static int miscResSmallI1 = 2131427772;

  public static int miscResSmallI2 = 2131427901;

  public static int miscResSmallI3 = 2131428066;

  public static int miscResSmallI4 = 2131428164;

  public static int miscResSmallI5 = 2131428316;

  public static int miscResSmallI6 = 2131428529;

  public static int miscResSmallI7 = 2131428693;

  public static int miscResSmallI8 = 2131429011;

  public static int miscResSmallI9 = 2131429069;

  public static int miscResSmallIa = 2131429173;

  public static int miscResSmallJ = 2131427353;

  public static int miscResSmallJ0 = 2131427677;

  public static int miscResSmallJ1 = 2131427773;

  public static int miscResSmallJ2 = 2131427904;

  public static int miscResSmallJ3 = 2131428067;

  public static int miscResSmallJ4 = 2131428165;

  public static int miscResSmallJ5 = 2131428326;

  public static int miscResSmallJ6 = 2131428530;

  public static int miscResSmallJ7 = 2131428694;

  public static int miscResSmallJ8 = 2131429012;

  public static int miscResSmallJ9 = 2131429070;

  /**
   * SmallJ through SmallZ have no a-suffixed partner, so their series ends at the 9 suffix.
   */
  public static int miscResSmallK = 2131427388;

  public static int miscResSmallK0 = 2131427683;

  public static int miscResSmallK1 = 2131427774;

  public static int miscResSmallK2 = 2131427906;

  public static int miscResSmallK3 = 2131428068;

  public static int miscResSmallK4 = 2131428166;

  public static int miscResSmallK5 = 2131428333;

  public static int miscResSmallK6 = 2131428537;

  public static int miscResSmallK7 = 2131428695;

  public static int miscResSmallK8 = 2131429013;

  public static int miscResSmallK9 = 2131429071;

  public static int miscResSmallL = 2131427389;

  public static int miscResSmallL0 = 2131427685;

  public static int miscResSmallL1 = 2131427775;

  public static int miscResSmallL2 = 2131427907;

  public static int miscResSmallL3 = 2131428069;

  public static int miscResSmallL4 = 2131428167;

  public static int miscResSmallL5 = 2131428334;

  public static int miscResSmallL6 = 2131428545;

  public static int miscResSmallL7 = 2131428696;

  public static int miscResSmallL8 = 2131429014;

  public static int miscResSmallL9 = 2131429073;

  public static int miscResSmallM = 2131427391;

  public static int miscResSmallM0 = 2131427686;

  public static int miscResSmallM1 = 2131427777;

  public static int miscResSmallM2 = 2131427908;

  public static int miscResSmallM3 = 2131428073;

  public static int miscResSmallM4 = 2131428170;

  public static int miscResSmallM5 = 2131428336;

  public static int miscResSmallM6 = 2131428546;

  public static int miscResSmallM7 = 2131428697;

  public static int miscResSmallM8 = 2131429015;

  public static int miscResSmallM9 = 2131429074;

  public static int miscResSmallN = 2131427407;

  public static int miscResSmallN0 = 2131427687;

  public static int miscResSmallN1 = 2131427778;

  public static int miscResSmallN2 = 2131427909;

  public static int miscResSmallN3 = 2131428074;

  public static int miscResSmallN4 = 2131428171;

  public static int miscResSmallN5 = 2131428337;

  public static int miscResSmallN6 = 2131428548;

  public static int miscResSmallN7 = 2131428698;

  public static int miscResSmallN8 = 2131429016;

  public static int miscResSmallN9 = 2131429075;

  public static int miscResSmallO = 2131427408;

  public static int miscResSmallO0 = 2131427688;

  public static int miscResSmallO1 = 2131427785;

  public static int miscResSmallO2 = 2131427910;

  public static int miscResSmallO3 = 2131428076;

  public static int miscResSmallO4 = 2131428172;

  public static int miscResSmallO5 = 2131428338;

  public static int miscResSmallO6 = 2131428552;

  public static int miscResSmallO7 = 2131428699;

  public static int miscResSmallO8 = 2131429017;

  public static int miscResSmallO9 = 2131429076;

  public static int miscResSmallP = 2131427423;

  public static int miscResSmallP0 = 2131427690;

  public static int miscResSmallP1 = 2131427786;

  public static int miscResSmallP2 = 2131427917;

  public static int miscResSmallP3 = 2131428077;

  public static int miscResSmallP4 = 2131428173;

  public static int miscResSmallP5 = 2131428341;

  public static int miscResSmallP6 = 2131428554;

  public static int miscResSmallP7 = 2131428700;

  public static int miscResSmallP8 = 2131429018;

  public static int miscResSmallP9 = 2131429077;

  public static int miscResSmallQ = 2131427427;

  public static int miscResSmallQ0 = 2131427691;

  public static int miscResSmallQ1 = 2131427787;

  public static int miscResSmallQ2 = 2131427918;

  public static int miscResSmallQ3 = 2131428080;

  public static int miscResSmallQ4 = 2131428174;

  public static int miscResSmallQ5 = 2131428342;

  public static int miscResSmallQ6 = 2131428559;

  public static int miscResSmallQ7 = 2131428701;

  public static int miscResSmallQ8 = 2131429019;

  public static int miscResSmallQ9 = 2131429078;

  public static int miscResSmallR = 2131427428;

  public static int miscResSmallR0 = 2131427692;

  public static int miscResSmallR1 = 2131427789;

  public static int miscResSmallR2 = 2131427919;

  public static int miscResSmallR3 = 2131428081;

  public static int miscResSmallR4 = 2131428175;

  public static int miscResSmallR5 = 2131428343;

  public static int miscResSmallR6 = 2131428562;

  public static int miscResSmallR7 = 2131428702;

  public static int miscResSmallR8 = 2131429020;

  public static int miscResSmallR9 = 2131429079;

  public static int miscResSmallS = 2131427429;

  public static int miscResSmallS0 = 2131427694;

  public static int miscResSmallS1 = 2131427790;

  public static int miscResSmallS2 = 2131427920;

  public static int miscResSmallS3 = 2131428082;

  public static int miscResSmallS4 = 2131428176;

  public static int miscResSmallS5 = 2131428351;

  public static int miscResSmallS6 = 2131428574;

  public static int miscResSmallS7 = 2131428703;

  public static int miscResSmallS8 = 2131429021;

  public static int miscResSmallS9 = 2131429080;

  public static int miscResSmallT = 2131427430;

  public static int miscResSmallT0 = 2131427702;

  public static int miscResSmallT1 = 2131427798;

  public static int miscResSmallT2 = 2131427921;

  public static int miscResSmallT3 = 2131428083;

  public static int miscResSmallT4 = 2131428177;

  public static int miscResSmallT5 = 2131428352;

  public static int miscResSmallT6 = 2131428575;

  public static int miscResSmallT7 = 2131428715;

  public static int miscResSmallT8 = 2131429022;

  public static int miscResSmallT9 = 2131429081;

  public static int miscResSmallU = 2131427431;

  public static int miscResSmallU0 = 2131427703;

  public static int miscResSmallU1 = 2131427801;

  public static int miscResSmallU2 = 2131427922;

  public static int miscResSmallU3 = 2131428084;

  public static int miscResSmallU4 = 2131428182;

  public static int miscResSmallU5 = 2131428379;

  public static int miscResSmallU6 = 2131428580;

  public static int miscResSmallU7 = 2131428744;

  public static int miscResSmallU8 = 2131429023;

  public static int miscResSmallU9 = 2131429082;

  public static int miscResSmallV = 2131427433;

  public static int miscResSmallV0 = 2131427704;

  public static int miscResSmallV1 = 2131427802;

  public static int miscResSmallV2 = 2131427923;

  public static int miscResSmallV3 = 2131428085;

  public static int miscResSmallV4 = 2131428183;

  public static int miscResSmallV5 = 2131428389;

  public static int miscResSmallV6 = 2131428590;

  public static int miscResSmallV7 = 2131428747;

  public static int miscResSmallV8 = 2131429024;

  public static int miscResSmallV9 = 2131429083;

  public static int miscResSmallW = 2131427435;

  public static int miscResSmallW0 = 2131427705;

  public static int miscResSmallW1 = 2131427803;

  public static int miscResSmallW2 = 2131427924;

  public static int miscResSmallW3 = 2131428086;

  public static int miscResSmallW4 = 2131428184;

  public static int miscResSmallW5 = 2131428391;

  public static int miscResSmallW6 = 2131428593;

  public static int miscResSmallW7 = 2131428748;

  public static int miscResSmallW8 = 2131429025;

  public static int miscResSmallW9 = 2131429084;

  public static int miscResSmallX = 2131427438;

  public static int miscResSmallX0 = 2131427706;

  public static int miscResSmallX1 = 2131427804;

  public static int miscResSmallX2 = 2131427925;

  public static int miscResSmallX3 = 2131428088;

  public static int miscResSmallX4 = 2131428185;

  public static int miscResSmallX5 = 2131428392;

  public static int miscResSmallX6 = 2131428594;

  public static int miscResSmallX7 = 2131428749;

  public static int miscResSmallX8 = 2131429026;

  public static int miscResSmallX9 = 2131429085;

  public static int miscResSmallY = 2131427439;

  public static int miscResSmallY0 = 2131427707;

  public static int miscResSmallY1 = 2131427805;

  public static int miscResSmallY2 = 2131427926;

  public static int miscResSmallY3 = 2131428091;

  public static int miscResSmallY4 = 2131428187;

  public static int miscResSmallY5 = 2131428394;

  public static int miscResSmallY6 = 2131428595;

  public static int miscResSmallY7 = 2131428751;

  public static int miscResSmallY8 = 2131429027;

  public static int miscResSmallY9 = 2131429086;

  public static int miscResSmallZ = 2131427448;

  public static int miscResSmallZ0 = 2131427708;

  public static int miscResSmallZ1 = 2131427812;

  public static int miscResSmallZ2 = 2131427927;

  public static int miscResSmallZ3 = 2131428092;

  public static int miscResSmallZ4 = 2131428188;

  public static int miscResSmallZ5 = 2131428395;

  public static int miscResSmallZ6 = 2131428596;

  public static int miscResSmallZ7 = 2131428756;

  public static int miscResSmallZ8 = 2131429028;

  /**
   * Last literal in the class; the fields below read R.id instead and take their values when the
   * class first initializes.
   */
  public static int miscResSmallZ9 = 2131429087;

  // Names the code reads, taken from R.
  public static int accountInfo = R.id.account_info;
  /**
   * Reads R.id.country_input, the same id countryInput holds, so looking up either field finds the
   * one country_input view.
   */
  public static int accountNumberField = R.id.country_input;
  /**
   * Reads account_number_input, an id separate from accountNumberField's, so the two fields target
   * different views.
   */
  public static int accountNumberInput = R.id.account_number_input;
  public static int accountingOfficeMailContainer = R.id.accounting_office_mail_container;
  public static int actionButton = R.id.action_button;
  public static int actionEdit = R.id.action_edit;
  public static int actionLayout = R.id.action_layout;
  public static int actionSend = R.id.action_send;
  public static int add_button = R.id.add_button;
  public static int addressBar = R.id.address_bar;
  public static int addressCityEdit = R.id.address_city_edit;
  public static int addressCodeEdit = R.id.address_code_edit;
  public static int addressContainer = R.id.address_container;
  public static int addressCountryEdit = R.id.address_country_edit;
  public static int addressInput = R.id.address_input;
  public static int addressNameEdit = R.id.address_name_edit;
  public static int addressPhoneEdit = R.id.address_phone_edit;
  /** The customer editor's phone field (MbrCustomer_EditActivity reacts to it by this id). */
  public static int addressPostalEdit = R.id.phone_number;
  public static int addressStreetEdit = R.id.address_street_edit;
  public static int amount = R.id.amount;
  public static int amountContainer = R.id.amount_container;
  public static int amountInput = R.id.amount_input;
  public static int amountLabel = R.id.amount_label;
  public static int amountLayout = R.id.amount_layout;
  public static int amountRow = R.id.amount_row;
  public static int amountText = R.id.amount_text;
  public static int amountValue = R.id.amount_value;
  public static int amount_field = R.id.amount_field;
  public static int appClientInfo = R.id.app_client_info;
  public static int approvalIcon = R.id.approval_icon;
  public static int approvalSection = R.id.approval_section;
  public static int approvedCheckBox = R.id.approved_check_box;
  public static int arrowIcon = R.id.arrow_icon;
  public static int attachIcon = R.id.attach_icon;
  public static int attachmentsArrow = R.id.attachments_arrow;
  public static int attachmentsExpansion = R.id.attachments_expansion;
  public static int attachmentsSection = R.id.attachments_section;
  public static int balanceText = R.id.balance_text;
  public static int bank = R.id.bank;
  public static int bankAccount = R.id.bank_account;
  public static int bankLayout = R.id.bank_layout;
  /**
   * Reads first_name_input, shared with firstNameInput, so a view lookup through either name
   * returns the same widget.
   */
  public static int bankNameField = R.id.first_name_input;
  public static int barInclude = R.id.bar_include;
  /**
   * Shares R.id.email_input with emailInput, so both names reach the same field.
   */
  public static int bicField = R.id.email_input;
  public static int bodyLayout = R.id.body_layout;
  public static int bottomBar = R.id.bottom_bar;
  public static int bottomNavigation = R.id.bottom_navigation;
  public static int bottomPanel = R.id.bottom_panel;
  public static int branchText = R.id.branch_text;
  /**
   * Shares phone_input with phoneInput. It doesn't share an id with addressPostalEdit, which reads
   * phone_number.
   */
  public static int buildingNumberField = R.id.phone_input;
  public static int buttonBarAction = R.id.button_bar_action;
  public static int buttonContainer = R.id.button_container;
  public static int buttonPanel = R.id.button_panel;
  public static int buttonsLayout = R.id.buttons_layout;
  public static int cancelButton = R.id.cancel_button;
  public static int caption = R.id.caption;

  /**
   * Reads caption on every call instead of caching it at class initialization, so a reassignment
   * of the public caption field is seen by every later caller.
   */
  public static int getCaption() {
    return caption;
  }

  public static int captionText = R.id.caption_text;
  public static int cardTitleText = R.id.card_title_text;
  public static int categoryText = R.id.category_text;
  /**
   * check_box_item_check_box is held here and again in customerItemCheckBox and select_check_box,
   * three names for one view.
   */
  public static int checkBoxItemCheckBox = R.id.check_box_item_check_box;
  public static int checkBoxItemIcon = R.id.check_box_item_icon;
  /**
   * Reads province_input, shared with provinceInput. cityInput reads a different id, city_input.
   */
  public static int cityField = R.id.province_input;
  public static int cityInput = R.id.city_input;
  public static int clearButton = R.id.clear_button;
  public static int closeIcon = R.id.close_icon;
  public static int cm_initials_text1 = R.id.cm_initials_text1;
  public static int codeField = R.id.code_field;
  public static int codeInput = R.id.code_input;
  public static int codeLayout = R.id.code_layout;
  public static int codeText = R.id.code_text;
  public static int collapseIcon = R.id.collapse_icon;
  public static int commentInput = R.id.comment_input;
  public static int commentPanel = R.id.comment_panel;
  public static int commentText = R.id.comment_text;
  /** The customer editor's status field. */
  public static int contactCityField = R.id.customer_edit_input_nip;
  /** The customer editor's customer-type field. */
  public static int contactCountryField = R.id.account_payment;
  public static int contactDetailsLayout = R.id.contact_details_layout;
  public static int contactEmailLayout = R.id.contact_email_layout;
  public static int contactEnabledSwitch = R.id.contact_enabled_switch;
  /** The customer editor's tax-number field. */
  public static int contactNameEdit = R.id.customer_edit_activity_nip_prefix;
  /**
   * Reads contact_nip_edit, an id separate from the customer_edit_activity ids held by
   * contactNameEdit and contactNipPrefixSpinner.
   */
  public static int contactNipEdit = R.id.contact_nip_edit;
  public static int contactNipLayout = R.id.contact_nip_layout;
  /** The customer editor's tax-number prefix. */
  public static int contactNipPrefixSpinner = R.id.customer_edit_activity_nip;
  public static int contactPhoneLayout = R.id.contact_phone_layout;
  public static int container = R.id.container;
  public static int content = R.id.content;
  public static int contentBody = R.id.content_body;
  public static int contentContainer = R.id.content_container;
  public static int contentFooter = R.id.content_footer;
  public static int contentHeader = R.id.content_header;
  public static int contentLayout = R.id.content_layout;
  public static int contentProgress = R.id.content_progress;
  public static int contentRoot = R.id.content_root;
  public static int contentToolbar = R.id.content_toolbar;
  public static int contentView = R.id.content_view;
  public static int coordinator = R.id.coordinator;
  public static int coordinatorContainer = R.id.coordinator_container;
  public static int coordinatorLayout = R.id.coordinator_layout;
  public static int correctionFields = R.id.correction_fields;
  public static int correctionReason = R.id.correction_reason;
  public static int country = R.id.country;
  /**
   * Shares its value with accountNumberField; reassigning one field leaves the other holding the
   * old number.
   */
  public static int countryInput = R.id.country_input;
  public static int countryLayout = R.id.country_layout;
  public static int countrySpinner = R.id.country_spinner;
  public static int currency = R.id.currency;
  public static int currencyLayout = R.id.currency_layout;
  public static int currencySpinner = R.id.currency_spinner;
  public static int currencyText = R.id.currency_text;
  public static int customerApartmentEdit = R.id.customer_apartment_edit;
  public static int customerCityEdit = R.id.customer_city_edit;
  public static int customerDefaultSwitch = R.id.customer_default_switch;
  public static int customerDetailsLayout = R.id.customer_details_layout;
  public static int customerFirstNameEdit = R.id.customer_first_name_edit;
  public static int customerFooterLayout = R.id.customer_footer_layout;
  public static int customerHouseEdit = R.id.customer_house_edit;
  /**
   * Second of three fields holding check_box_item_check_box, so it finds the same widget as
   * checkBoxItemCheckBox, not an item inside customer_item_image.
   */
  public static int customerItemCheckBox = R.id.check_box_item_check_box;
  public static int customerItemImage = R.id.customer_item_image;
  public static int customerLastNameEdit = R.id.customer_last_name_edit;
  /**
   * Reads customer_nip_prefix_spinner, separate from the id contactNipPrefixSpinner holds, so the
   * two spinners are distinct views.
   */
  public static int customerNipPrefixSpinner = R.id.customer_nip_prefix_spinner;
  public static int customerNoteView = R.id.customer_note_view;
  public static int customerPostalEdit = R.id.customer_postal_edit;
  public static int customerStreetEdit = R.id.customer_street_edit;
  public static int customerTitleView = R.id.customer_title_view;
  public static int dashboardFragmentContainer = R.id.dashboard_fragment_container;
  public static int dateField = R.id.date_field;
  public static int dateInput = R.id.date_input;
  public static int dateLabel = R.id.date_label;
  /**
   * Each datePickerForm field reads its own date_picker_form_* id, so none of them aliases
   * another.
   */
  public static int datePickerFormActive = R.id.date_picker_form_active;
  public static int datePickerFormCloseDate = R.id.date_picker_form_close_date;
  public static int datePickerFormCode = R.id.date_picker_form_code;
  public static int datePickerFormCodeField = R.id.date_picker_form_code_field;
  public static int datePickerFormContent = R.id.date_picker_form_content;
  public static int datePickerFormDueDate = R.id.date_picker_form_due_date;
  public static int datePickerFormEndDate = R.id.date_picker_form_end_date;
  public static int datePickerFormEndLabel = R.id.date_picker_form_end_label;
  public static int datePickerFormInputLayout = R.id.date_picker_form_input_layout;
  public static int datePickerFormName = R.id.date_picker_form_name;
  public static int datePickerFormNameField = R.id.date_picker_form_name_field;
  public static int datePickerFormStartDate = R.id.date_picker_form_start_date;
  public static int datePickerFormStartLabel = R.id.date_picker_form_start_label;
  public static int datePickerFormTitle = R.id.date_picker_form_title;
  public static int datePickerFormType = R.id.date_picker_form_type;
  public static int datePickerFormTypeSpinner = R.id.date_picker_form_type_spinner;
  public static int dateValue = R.id.date_value;
  public static int daysInput = R.id.days_input;
  public static int decimalFieldsFirstDecimal = R.id.decimal_fields_first_decimal;
  public static int decimalFieldsFirstSpinner = R.id.decimal_fields_first_spinner;
  public static int decimalFieldsNoteField = R.id.decimal_fields_note_field;
  public static int decimalFieldsSecondDecimal = R.id.decimal_fields_second_decimal;
  public static int decimalFieldsSecondSpinner = R.id.decimal_fields_second_spinner;
  public static int decimal_input_layout = R.id.decimal_input_layout;
  public static int decimal_title = R.id.decimal_title;
  public static int deleteButton = R.id.delete_button;
  public static int description = R.id.description;
  public static int descriptionField = R.id.description_field;
  public static int descriptionInput = R.id.description_input;
  public static int descriptionLayout = R.id.description_layout;
  public static int detailAddressSection = R.id.detail_address_section;
  public static int detailAttachmentsSection = R.id.detail_attachments_section;
  public static int detailBankSection = R.id.detail_bank_section;
  public static int detailCollapseIcon = R.id.detail_collapse_icon;
  public static int detailContactSection = R.id.detail_contact_section;
  public static int detailExpandIcon = R.id.detail_expand_icon;
  public static int detailHeaderIcon = R.id.detail_header_icon;
  public static int detailHeaderSection = R.id.detail_header_section;
  public static int detailNotesSection = R.id.detail_notes_section;
  public static int detailPaymentSection = R.id.detail_payment_section;
  public static int detailSaveButton = R.id.detail_save_button;
  public static int detailScrollView = R.id.detail_scroll_view;
  public static int detailView = R.id.detail_view;
  public static int detailsActionButton = R.id.details_action_button;
  public static int detailsArrow = R.id.details_arrow;
  public static int detailsBottomPanel = R.id.details_bottom_panel;
  public static int detailsExpansion = R.id.details_expansion;
  public static int detailsFifthExpansion = R.id.details_fifth_expansion;
  public static int detailsFifthIcon = R.id.details_fifth_icon;
  public static int detailsFilterSection = R.id.details_filter_section;
  public static int detailsFirstButton = R.id.details_first_button;
  public static int detailsFirstDivider = R.id.details_first_divider;
  public static int detailsFirstExpansion = R.id.details_first_expansion;
  public static int detailsFirstHeader = R.id.details_first_header;
  public static int detailsFirstIcon = R.id.details_first_icon;
  public static int detailsFirstLabel = R.id.details_first_label;
  public static int detailsFirstPanel = R.id.details_first_panel;
  public static int detailsFirstRelative = R.id.details_first_relative;
  public static int detailsFourthDivider = R.id.details_fourth_divider;
  public static int detailsFourthExpansion = R.id.details_fourth_expansion;
  public static int detailsFourthIcon = R.id.details_fourth_icon;
  public static int detailsFourthLabel = R.id.details_fourth_label;
  public static int detailsFramePanel = R.id.details_frame_panel;
  public static int detailsHeader = R.id.details_header;
  public static int detailsIncludedBar = R.id.details_included_bar;
  public static int detailsLayout = R.id.details_layout;
  public static int detailsPanel = R.id.details_panel;
  public static int detailsScrollArea = R.id.details_scroll_area;
  public static int detailsSecondButton = R.id.details_second_button;
  public static int detailsSecondDivider = R.id.details_second_divider;
  public static int detailsSecondExpansion = R.id.details_second_expansion;
  public static int detailsSecondHeader = R.id.details_second_header;
  public static int detailsSecondIcon = R.id.details_second_icon;
  public static int detailsSecondLabel = R.id.details_second_label;
  public static int detailsSecondPanel = R.id.details_second_panel;
  public static int detailsSecondRelative = R.id.details_second_relative;
  public static int detailsSection = R.id.details_section;
  public static int detailsSectionFive = R.id.details_section_five;
  public static int detailsSectionFour = R.id.details_section_four;
  public static int detailsSectionOne = R.id.details_section_one;
  public static int detailsSectionSix = R.id.details_section_six;
  public static int detailsSectionThree = R.id.details_section_three;
  public static int detailsSectionTwo = R.id.details_section_two;
  public static int detailsSeventhIcon = R.id.details_seventh_icon;
  public static int detailsSixthIcon = R.id.details_sixth_icon;
  public static int detailsSwitch = R.id.details_switch;
  public static int detailsTabs = R.id.details_tabs;
  public static int detailsThirdButton = R.id.details_third_button;
  public static int detailsThirdDivider = R.id.details_third_divider;
  public static int detailsThirdExpansion = R.id.details_third_expansion;
  public static int detailsThirdHeader = R.id.details_third_header;
  public static int detailsThirdIcon = R.id.details_third_icon;
  public static int detailsThirdLabel = R.id.details_third_label;
  public static int details_box = R.id.details_box;
  public static int details_container = R.id.details_container;
  public static int dialogActionButton = R.id.dialog_action_button;
  public static int dialogCaption = R.id.dialog_caption;
  public static int dialogImage = R.id.dialog_image;
  public static int dialogSubtitle = R.id.dialog_subtitle;
  public static int dialogTitle = R.id.dialog_title;
  public static int discountIcon = R.id.discount_icon;
  public static int discountInput = R.id.discount_input;
  public static int discountLabel = R.id.discount_label;
  public static int discountLayout = R.id.discount_layout;
  public static int discountSection = R.id.discount_section;
  public static int divider = R.id.divider;
  /**
   * issueDate further down holds this same document_date_picker id, so both names reach one
   * picker.
   */
  public static int documentDatePicker = R.id.document_date_picker;
  public static int drawerLayout = R.id.drawer_layout;
  public static int dueDateText = R.id.due_date_text;
  public static int editButton = R.id.edit_button;
  public static int editNameInput = R.id.edit_name_input;
  public static int editSaveButton = R.id.edit_save_button;
  public static int editText = R.id.edit_text;
  public static int editableField = R.id.editable_field;
  /**
   * Also reached as bicField above; both carry R.id.email_input.
   */
  public static int emailInput = R.id.email_input;
  public static int emptyPanel = R.id.empty_panel;
  public static int emptyStateLayout = R.id.empty_state_layout;
  public static int enableSwitch = R.id.enable_switch;
  public static int enabledSwitch = R.id.enabled_switch;
  public static int endDateContainer = R.id.end_date_container;
  public static int endDateLayout = R.id.end_date_layout;
  public static int endDatePicker = R.id.end_date_picker;
  public static int errorText = R.id.error_text;
  /**
   * Duplicate of errorText under a snake_case name; both carry R.id.error_text.
   */
  public static int error_text = R.id.error_text;
  public static int expandButton = R.id.expand_button;
  public static int expandIcon = R.id.expand_icon;
  public static int expansionHeader = R.id.expansion_header;
  public static int expansionLayout = R.id.expansion_layout;
  public static int expenseFormArrowImage = R.id.expense_form_arrow_image;
  public static int expenseFormAttachmentImage = R.id.expense_form_attachment_image;
  public static int expenseFormButtonBar = R.id.expense_form_button_bar;
  public static int expenseFormCancelButton = R.id.expense_form_cancel_button;
  public static int expenseFormCategorySpinner = R.id.expense_form_category_spinner;
  public static int expenseFormCheckImage = R.id.expense_form_check_image;
  public static int expenseFormCloseImage = R.id.expense_form_close_image;
  public static int expenseFormConfirmButton = R.id.expense_form_confirm_button;
  public static int expenseFormDates = R.id.expense_form_dates;
  public static int expenseFormDetailsSection = R.id.expense_form_details_section;
  public static int expenseFormEnabledSwitch = R.id.expense_form_enabled_switch;
  public static int expenseFormFooter = R.id.expense_form_footer;
  public static int expenseFormHeader = R.id.expense_form_header;
  public static int expenseFormIconImage = R.id.expense_form_icon_image;
  public static int expenseFormInfoImage = R.id.expense_form_info_image;
  public static int expenseFormItem = R.id.expense_form_item;
  public static int expenseFormLinesSection = R.id.expense_form_lines_section;
  public static int expenseFormNotesSection = R.id.expense_form_notes_section;
  public static int expenseFormPaymentSection = R.id.expense_form_payment_section;
  public static int expenseFormSaveButton = R.id.expense_form_save_button;
  public static int expenseFormScrollView = R.id.expense_form_scroll_view;
  public static int expenseFormSection = R.id.expense_form_section;
  public static int expenseFormSummarySection = R.id.expense_form_summary_section;
  public static int expenseFormTaxSection = R.id.expense_form_tax_section;
  public static int expenseFormTitleText = R.id.expense_form_title_text;
  public static int extraText = R.id.extra_text;
  public static int fab = R.id.fab;
  public static int fifthExpansionLayout = R.id.fifth_expansion_layout;
  public static int fifthIcon = R.id.fifth_icon;
  public static int fifthInclude = R.id.fifth_include;
  /**
   * Each filter* picker reads its own filter_*_date_picker id, so the start, end, due, close and
   * paid pickers are separate views.
   */
  public static int filterApprovedCheck = R.id.filter_approved_check;
  public static int filterCloseDatePicker = R.id.filter_close_date_picker;
  public static int filterDetailsLayout = R.id.filter_details_layout;
  public static int filterDueDatePicker = R.id.filter_due_date_picker;
  public static int filterEndDatePicker = R.id.filter_end_date_picker;
  public static int filterNoteEdit = R.id.filter_note_edit;
  public static int filterPaidDatePicker = R.id.filter_paid_date_picker;
  public static int filterStartDatePicker = R.id.filter_start_date_picker;
  public static int filterStatusLabel = R.id.filter_status_label;
  public static int filterStatusSpinner = R.id.filter_status_spinner;
  public static int filterTypeLabel = R.id.filter_type_label;
  public static int filterTypeSpinner = R.id.filter_type_spinner;
  public static int firstIcon = R.id.first_icon;
  public static int firstInclude = R.id.first_include;
  public static int firstLabel = R.id.first_label;
  /**
   * Shares first_name_input with bankNameField.
   */
  public static int firstNameInput = R.id.first_name_input;
  public static int firstRow = R.id.first_row;
  /** The product filter's kind radios (radio_form.xml), to which ResourceIdMap maps the kinds. */
  public static int firstSortOption = R.id.radio_form_first;
  public static int firstSpinner = R.id.first_spinner;
  public static int firstView = R.id.first_view;
  /**
   * Reads R.id.menu_items, while second_list reads R.id.user_menu_items, so the two list fields
   * point at separate views even though their names are parallel.
   */
  public static int first_list = R.id.menu_items;
  /**
   * Reads postal_code_input, the same id as postalCodeInput further down.
   */
  public static int flatNumberField = R.id.postal_code_input;
  public static int footer = R.id.footer;
  public static int footerLabel = R.id.footer_label;
  public static int footerLayout = R.id.footer_layout;
  public static int footerPanel = R.id.footer_panel;
  public static int footerRow = R.id.footer_row;
  public static int footerValue = R.id.footer_value;
  public static int footer_box = R.id.footer_box;
  /**
   * Same value as footerLayout under a snake_case name.
   */
  public static int footer_layout = R.id.footer_layout;
  /**
   * Same value as footerRow under a snake_case name.
   */
  public static int footer_row = R.id.footer_row;
  public static int formButtonOne = R.id.form_button_one;
  public static int formButtonTwo = R.id.form_button_two;
  public static int formCheckBox = R.id.form_check_box;
  public static int formContainer = R.id.form_container;
  public static int formDropdown = R.id.form_dropdown;
  public static int formFirstAmount = R.id.form_first_amount;
  /**
   * Reads email_first_edit, not a form_* id, unlike formSecondEdit and formThirdEdit, which read
   * form_second_edit and form_third_edit.
   */
  public static int formFirstEdit = R.id.email_first_edit;
  public static int formFirstLayout = R.id.form_first_layout;
  public static int formHeaderSection = R.id.form_header_section;
  public static int formHintText = R.id.form_hint_text;
  /**
   * Reads R.id.inputField, a camelCase id separate from the R.id.input_field that input_field
   * holds, so the two fields find different views.
   */
  public static int formInput = R.id.inputField;
  public static int formInputLabel = R.id.form_input_label;
  public static int formInputLayout = R.id.form_input_layout;
  public static int formLabel = R.id.form_label;
  public static int formLabelOne = R.id.form_label_one;
  public static int formLabelTwo = R.id.form_label_two;
  public static int formLayout = R.id.form_layout;
  public static int formSaveButton = R.id.form_save_button;
  public static int formSecondAmount = R.id.form_second_amount;
  public static int formSecondEdit = R.id.form_second_edit;
  public static int formSeparator = R.id.form_separator;
  public static int formThirdAmount = R.id.form_third_amount;
  public static int formThirdEdit = R.id.form_third_edit;
  public static int formTypeSpinner = R.id.form_type_spinner;
  public static int fourthExpansionLayout = R.id.fourth_expansion_layout;
  public static int fourthIcon = R.id.fourth_icon;
  public static int fourthInclude = R.id.fourth_include;
  public static int fourthLabel = R.id.fourth_label;
  public static int fourthRow = R.id.fourth_row;
  public static int fourthView = R.id.fourth_view;
  public static int fragmentContainer = R.id.fragment_container;

  /**
   * Reads fragmentContainer on each call. fragment_container holds the same R.id value but is a
   * separate field, so reassigning one leaves this getter and the other field with different
   * numbers.
   */
  public static int getFragmentContainer() {
    return fragmentContainer;
  }

  /**
   * Snake_case twin of fragmentContainer; getFragmentContainer never reads this field.
   */
  public static int fragment_container = R.id.fragment_container;
  public static int frameLayout = R.id.frame_layout;
  public static int fromDateLayout = R.id.from_date_layout;
  public static int fromDatePicker = R.id.from_date_picker;
  public static int gridActionButton = R.id.grid_action_button;
  public static int gridFooter = R.id.grid_footer;
  public static int gridHeader = R.id.grid_header;
  public static int gridLabelOne = R.id.grid_label_one;
  public static int gridLabelTwo = R.id.grid_label_two;
  public static int gridScroll = R.id.grid_scroll;
  public static int gridTitle = R.id.grid_title;
  public static int grossPriceField = R.id.gross_price_field;
  public static int header = R.id.header;
  public static int headerBlock = R.id.header_block;
  public static int headerButton = R.id.header_button;
  public static int headerIcon = R.id.header_icon;
  public static int headerLayout = R.id.header_layout;
  public static int headerPanel = R.id.header_panel;
  public static int headerTitle = R.id.header_title;
  public static int header_box = R.id.header_box;
  public static int hiddenSection = R.id.hidden_section;
  public static int hintText = R.id.hint_text;
  /**
   * Same value as hintText under a snake_case name.
   */
  public static int hint_text = R.id.hint_text;
  public static int historyArrow = R.id.history_arrow;
  public static int historyExpansion = R.id.history_expansion;
  public static int houseInput = R.id.house_input;
  public static int icon = R.id.icon;

  /**
   * Returns the current value of icon. iconImage, iconView and icon_box hold other ids that this
   * getter never returns.
   */
  public static int getIcon() {
    return icon;
  }

  public static int iconImage = R.id.icon_image;
  public static int iconSubtitleText = R.id.icon_subtitle_text;
  public static int iconTitleText = R.id.icon_title_text;
  public static int iconView = R.id.icon_view;
  public static int icon_box = R.id.icon_box;
  public static int includedBar = R.id.included_bar;
  public static int includedHeader = R.id.included_header;
  public static int includedInfo = R.id.included_info;
  public static int includedStatusBar = R.id.included_status_bar;
  public static int infoButton = R.id.info_button;
  public static int inputEditText = R.id.input_edit_text;
  public static int inputLayout = R.id.input_layout;
  public static int inputText = R.id.input_text;
  public static int input_field = R.id.input_field;
  /**
   * Same value as inputLayout under a snake_case name.
   */
  public static int input_layout = R.id.input_layout;
  public static int invoiceCustomer = R.id.invoice_customer;
  /**
   * Reads document_date_picker, shared with documentDatePicker, while issueDateText reads its own
   * issue_date_text id.
   */
  public static int issueDate = R.id.document_date_picker;
  public static int issueDateText = R.id.issue_date_text;
  public static int itemButton = R.id.item_button;
  public static int itemGrid = R.id.item_grid;
  public static int itemLabel = R.id.item_label;
  public static int itemRow = R.id.item_row;
  public static int itemSwitch = R.id.item_switch;
  public static int item_tabs = R.id.item_tabs;
  public static int itemsButton = R.id.items_button;
  public static int itemsList = R.id.items_list;
  public static int iwdCategoryLabel = R.id.iwd_category_label;
  public static int iwdCategoryText = R.id.iwd_category_text;
  public static int iwdDescriptionText = R.id.iwd_description_text;
  public static int iwdSection = R.id.iwd_section;
  public static int jpkV7Symbols = R.id.jpk_v7_symbols;
  public static int ksefDetailsSection = R.id.ksef_details_section;
  public static int ksefDocumentNumberLabel = R.id.ksef_document_number_label;
  public static int ksefIssueDateLabel = R.id.ksef_issue_date_label;
  public static int ksefPrimaryValue = R.id.ksef_primary_value;
  public static int ksefReferenceLabel = R.id.ksef_reference_label;
  public static int ksefReferenceTitle = R.id.ksef_reference_title;
  public static int ksefSectionTitle = R.id.ksef_section_title;
  public static int ksefSessionLabel = R.id.ksef_session_label;
  public static int ksefStatusLabel = R.id.ksef_status_label;
  public static int ksefToken = R.id.ksef_token;
  public static int ksefTokenLayout = R.id.ksef_token_layout;
  public static int ksefUpoDateLabel = R.id.ksef_upo_date_label;
  public static int ksefUpoSection = R.id.ksef_upo_section;
  public static int label = R.id.label;
  public static int label_four = R.id.label_four;
  public static int label_one = R.id.label_one;
  public static int label_three = R.id.label_three;
  public static int label_two = R.id.label_two;
  public static int lastNameInput = R.id.last_name_input;
  public static int leading_icon = R.id.leading_icon;
  public static int leftContainer = R.id.left_container;
  public static int leftLabel = R.id.left_label;
  public static int leftLayout = R.id.left_layout;
  public static int lineRow = R.id.line_row;
  public static int list = R.id.list;
  public static int loginFrame = R.id.login_frame;
  public static int loginImage = R.id.login_image;
  public static int logoImage = R.id.logo_image;
  public static int lowerLayout = R.id.lower_layout;
  public static int main_bottom_nav = R.id.main_bottom_nav;
  public static int markUserToDeleteButton = R.id.mark_user_to_delete_button;
  /**
   * The mbr_user_data_* fields copy their R.id names exactly and stay separate from the userData*
   * ids near the end of the class.
   */
  public static int mbr_user_data_city_text = R.id.mbr_user_data_city_text;
  public static int mbr_user_data_company_internal_code = R.id.mbr_user_data_company_internal_code;
  public static int mbr_user_data_company_web_site = R.id.mbr_user_data_company_web_site;
  public static int mbr_user_data_country_name = R.id.mbr_user_data_country_name;
  public static int mbr_user_data_customer_account_text = R.id.mbr_user_data_customer_account_text;
  public static int mbr_user_data_email = R.id.mbr_user_data_email;
  public static int mbr_user_data_fax_number = R.id.mbr_user_data_fax_number;
  public static int mbr_user_data_phone_number = R.id.mbr_user_data_phone_number;
  public static int mbr_user_data_zip_code = R.id.mbr_user_data_zip_code;
  public static int menuButton = R.id.menu_button;
  public static int messageView = R.id.message_view;
  public static int messagesItem = R.id.messages_item;
  public static int migrateAccountToXt = R.id.migrate_account_to_xt;
  public static int migrateAccountToXtLayout = R.id.migrate_account_to_xt_layout;
  public static int moneyInput = R.id.money_input;
  public static int moneyInputRow = R.id.money_input_row;
  public static int nameField = R.id.name_field;
  public static int nameInput = R.id.name_input;
  public static int nameLayout = R.id.name_layout;
  public static int navIndicator = R.id.nav_indicator;
  public static int navigationContractors = R.id.navigation_contractors;
  public static int navigationMain = R.id.navigation_main;
  public static int navigationMenu = R.id.navigation_menu;
  public static int navigationSaleInvoices = R.id.navigation_sale_invoices;
  public static int navigationTalmeRen = R.id.navigation_talme_ren;
  public static int nipField = R.id.nip_field;
  public static int nipInput = R.id.nip_input;
  public static int nipPrefix = R.id.nip_prefix;
  public static int noteEdit = R.id.note_edit;
  public static int noteInput = R.id.note_input;
  public static int noteLabel = R.id.note_label;
  public static int noteLayout = R.id.note_layout;
  public static int noteText = R.id.note_text;
  public static int noteValue = R.id.note_value;
  /**
   * Same value as noteText under a snake_case name.
   */
  public static int note_text = R.id.note_text;
  public static int notesArrow = R.id.notes_arrow;
  public static int notesExpansion = R.id.notes_expansion;
  public static int notesIcon = R.id.notes_icon;
  public static int notesInput = R.id.notes_input;
  public static int notesSection = R.id.notes_section;
  public static int notificationsItem = R.id.notifications_item;
  public static int numberInput = R.id.number_input;
  public static int ocrAttachmentContainer = R.id.ocr_attachment_container;
  public static int officeFifthLabel = R.id.office_fifth_label;
  public static int officeFirstDivider = R.id.office_first_divider;
  public static int officeFirstIcon = R.id.office_first_icon;
  public static int officeFirstLabel = R.id.office_first_label;
  public static int officeFirstRow = R.id.office_first_row;
  public static int officeFourthDivider = R.id.office_fourth_divider;
  public static int officeFourthLabel = R.id.office_fourth_label;
  public static int officeSecondDivider = R.id.office_second_divider;
  public static int officeSecondIcon = R.id.office_second_icon;
  public static int officeSecondLabel = R.id.office_second_label;
  public static int officeSecondRow = R.id.office_second_row;
  public static int officeThirdDivider = R.id.office_third_divider;
  public static int officeThirdLabel = R.id.office_third_label;
  public static int overlayView = R.id.overlay_view;
  public static int ownerText = R.id.owner_text;
  public static int pager = R.id.pager;
  public static int pairButtonContainer = R.id.pair_button_container;
  public static int pairPrimaryButton = R.id.pair_primary_button;
  public static int panel = R.id.panel;
  public static int panelArrow = R.id.panel_arrow;
  public static int panelContent = R.id.panel_content;
  public static int panelExpansion = R.id.panel_expansion;
  public static int panelHeader = R.id.panel_header;
  public static int panelHeaderSection = R.id.panel_header_section;
  public static int passwordField = R.id.password_field;
  public static int passwordInputLayout = R.id.password_input_layout;
  public static int passwordSwitch = R.id.password_switch;
  public static int paymentMethods = R.id.payment_methods;
  public static int paymentTypeLayout = R.id.payment_type_layout;
  public static int paymentTypeSpinner = R.id.payment_type_spinner;
  public static int periodText = R.id.period_text;
  /**
   * Also reached through buildingNumberField, which holds this same phone_input id.
   */
  public static int phoneInput = R.id.phone_input;
  public static int photoView = R.id.photo_view;
  public static int placeholderEdit = R.id.placeholder_edit;
  public static int placeholderText = R.id.placeholder_text;
  public static int postCodeInput = R.id.post_code_input;
  /**
   * Reads nip_input, shared with nipInput. postalCodeInput, postCodeInput and flatNumberField read
   * other ids.
   */
  public static int postalCodeField = R.id.nip_input;
  /**
   * Shares postal_code_input with flatNumberField.
   */
  public static int postalCodeInput = R.id.postal_code_input;
  public static int priceField = R.id.price_field;
  public static int priceIcon = R.id.price_icon;
  public static int priceInput = R.id.price_input;
  public static int priceLayout = R.id.price_layout;
  public static int priceSection = R.id.price_section;
  public static int primaryButton = R.id.primary_button;
  public static int productDescription = R.id.product_description;
  public static int productsMenuItem = R.id.products_menu_item;
  /**
   * Shares province_input with cityField.
   */
  public static int provinceInput = R.id.province_input;
  public static int purchaseOrderHiddenDetails = R.id.purchase_order_hidden_details;
  public static int purchaseOrderHiddenSection = R.id.purchase_order_hidden_section;
  public static int quantityField = R.id.quantity_field;
  public static int quantityInput = R.id.quantity_input;
  public static int quantityLayout = R.id.quantity_layout;
  /**
   * radioFirst, radioFirstOption and radioFormFirst read three different ids, so they are separate
   * radios.
   */
  public static int radioFirst = R.id.radio_first;
  public static int radioFirstOption = R.id.radio_first_option;
  /**
   * firstSortOption above holds this same radio_form_first id, so the sort option and this radio
   * are one view.
   */
  public static int radioFormFirst = R.id.radio_form_first;
  public static int radioFormFooter = R.id.radio_form_footer;
  public static int radioFormGroup = R.id.radio_form_group;
  /**
   * Shares radio_form_second with secondSortOption.
   */
  public static int radioFormSecond = R.id.radio_form_second;
  /**
   * Shares radio_form_third with thirdSortOption.
   */
  public static int radioFormThird = R.id.radio_form_third;
  public static int radioFormToolbar = R.id.radio_form_toolbar;
  public static int radioFourth = R.id.radio_fourth;
  public static int radioFourthOption = R.id.radio_fourth_option;
  public static int radioGroup = R.id.radio_group;
  public static int radioGroupLayout = R.id.radio_group_layout;
  public static int radioOptionGroup = R.id.radio_option_group;
  public static int radioSecond = R.id.radio_second;
  public static int radioSecondOption = R.id.radio_second_option;
  public static int radioThird = R.id.radio_third;
  public static int radioThirdOption = R.id.radio_third_option;
  public static int rateText = R.id.rate_text;
  public static int referenceInput = R.id.reference_input;
  public static int referenceLabel = R.id.reference_label;
  public static int referenceLayout = R.id.reference_layout;
  public static int referenceSection = R.id.reference_section;
  public static int referenceText = R.id.reference_text;
  public static int referenceValue = R.id.reference_value;
  public static int regionInput = R.id.region_input;
  /**
   * streetField holds this same regon_input id, so both names reach one input.
   */
  public static int regonInput = R.id.regon_input;
  public static int regulationsActionButton = R.id.regulations_action_button;
  public static int regulationsSubtitle = R.id.regulations_subtitle;
  public static int regulationsSwitch = R.id.regulations_switch;
  public static int regulationsTitle = R.id.regulations_title;
  public static int relativeLayout = R.id.relative_layout;
  public static int removeButton = R.id.remove_button;
  public static int rightContainer = R.id.right_container;
  public static int rightLabel = R.id.right_label;
  public static int rightLayout = R.id.right_layout;
  public static int rootLayout = R.id.root_layout;
  public static int rowIcon = R.id.row_icon;
  public static int rowSubtitle = R.id.row_subtitle;
  public static int rowTitle = R.id.row_title;
  public static int salesDate = R.id.sales_date;
  public static int saveButton = R.id.save_button;
  public static int saveConfirmation = R.id.save_confirmation;
  public static int scrollContainer = R.id.scroll_container;
  public static int scrollFormCoordinator = R.id.scroll_form_coordinator;
  public static int scrollFormScrollView = R.id.scroll_form_scroll_view;
  public static int scrollFormToolbar = R.id.scroll_form_toolbar;
  public static int scrollText = R.id.scroll_text;
  public static int scrollView = R.id.scroll_view;
  public static int searchField = R.id.search_field;
  public static int searchInput = R.id.search_input;
  public static int secondExpansionLayout = R.id.second_expansion_layout;
  public static int secondIcon = R.id.second_icon;
  public static int secondInclude = R.id.second_include;
  public static int secondLabel = R.id.second_label;
  public static int secondRelativeLayout = R.id.second_relative_layout;
  public static int secondRow = R.id.second_row;
  public static int secondRowIcon = R.id.second_row_icon;
  /**
   * Same id as radioFormSecond, the second kind radio in radio_form.xml.
   */
  public static int secondSortOption = R.id.radio_form_second;
  public static int secondSpinner = R.id.second_spinner;
  public static int secondView = R.id.second_view;
  /**
   * Reads user_menu_items. Its parallel first_list reads menu_items, a different list.
   */
  public static int second_list = R.id.user_menu_items;
  public static int secondaryButton = R.id.secondary_button;
  public static int secondaryGrid = R.id.secondary_grid;
  public static int secondaryInputLayout = R.id.secondary_input_layout;
  /** The customer editor's payment-type field. */
  public static int secondarySpinnerEdit = R.id.customer_edit_offer_payment_edit_account;
  public static int secondaryText = R.id.secondary_text;
  public static int sectionActionButton = R.id.section_action_button;
  public static int sectionFooterLayout = R.id.section_footer_layout;
  public static int sectionHeader = R.id.section_header;
  public static int sectionLayout = R.id.section_layout;
  public static int sectionTitleText = R.id.section_title_text;
  public static int sectionToolbar = R.id.section_toolbar;
  /**
   * Third name for check_box_item_check_box, alongside checkBoxItemCheckBox and
   * customerItemCheckBox.
   */
  public static int select_check_box = R.id.check_box_item_check_box;
  public static int separator = R.id.separator;
  public static int settingsContainer = R.id.settings_container;
  public static int seventhInclude = R.id.seventh_include;
  public static int simpleButton = R.id.simple_button;
  public static int simpleButtonLabel = R.id.simple_button_label;
  public static int simpleRowActionButton = R.id.simple_row_action_button;
  public static int simpleRowLabelText = R.id.simple_row_label_text;
  public static int singleButtonAction = R.id.single_button_action;
  public static int sixthExpansionHeader = R.id.sixth_expansion_header;
  public static int sixthExpansionLayout = R.id.sixth_expansion_layout;
  public static int sixthIcon = R.id.sixth_icon;
  public static int sixthInclude = R.id.sixth_include;
  public static int spacer = R.id.spacer;
  public static int spinner = R.id.spinner;
  public static int spinnerEdit = R.id.spinner_edit;
  public static int spinnerEditSpinnerField = R.id.spinner_edit_spinner_field;
  public static int spinnerEditTextField = R.id.spinner_edit_text_field;
  public static int spinnerLabel = R.id.spinner_label;
  public static int spinnerLayout = R.id.spinner_layout;
  public static int startDateLayout = R.id.start_date_layout;
  public static int startDatePicker = R.id.start_date_picker;
  public static int statusBar = R.id.status_bar;
  public static int statusBarContainer = R.id.status_bar_container;
  public static int statusIcon = R.id.status_icon;
  public static int statusLabel = R.id.status_label;
  public static int statusRow = R.id.status_row;
  public static int statusSpinner = R.id.status_spinner;
  public static int statusText = R.id.status_text;
  public static int statusValue = R.id.status_value;
  /**
   * Same value as statusBar under a snake_case name.
   */
  public static int status_bar = R.id.status_bar;
  /**
   * Same value as statusBarContainer under a snake_case name.
   */
  public static int status_bar_container = R.id.status_bar_container;
  /**
   * Reads regon_input, shared with regonInput. streetInput on the next line reads a separate
   * street_input id.
   */
  public static int streetField = R.id.regon_input;
  public static int streetInput = R.id.street_input;
  public static int submitButton = R.id.submit_button;
  public static int subtitleText = R.id.subtitle_text;
  public static int subtitleView = R.id.subtitle_view;
  /**
   * Same value as subtitleText under a snake_case name.
   */
  public static int subtitle_text = R.id.subtitle_text;
  public static int summaryBlock = R.id.summary_block;
  public static int summaryCardAmountText = R.id.summary_card_amount_text;
  public static int summaryCardBadgeLayout = R.id.summary_card_badge_layout;
  public static int summaryCardCardView = R.id.summary_card_card_view;
  public static int summaryCardDateText = R.id.summary_card_date_text;
  public static int summaryCardDetailsLayout = R.id.summary_card_details_layout;
  public static int summaryCardFooterLayout = R.id.summary_card_footer_layout;
  public static int summaryCardLabelOneText = R.id.summary_card_label_one_text;
  public static int summaryCardLabelTwoText = R.id.summary_card_label_two_text;
  public static int summaryCardSubmitButton = R.id.summary_card_submit_button;
  public static int summaryCardSubtitleText = R.id.summary_card_subtitle_text;
  public static int summaryCardTitleText = R.id.summary_card_title_text;
  public static int summaryCardValueOneText = R.id.summary_card_value_one_text;
  public static int summaryCardValueTwoText = R.id.summary_card_value_two_text;
  public static int summaryLabel = R.id.summary_label;
  public static int summaryLayout = R.id.summary_layout;
  public static int summaryPanel = R.id.summary_panel;
  public static int summarySection = R.id.summary_section;
  public static int summaryText = R.id.summary_text;
  public static int summaryView = R.id.summary_view;
  public static int summary_card = R.id.summary_card;
  public static int switchContainer = R.id.switch_container;
  public static int switchControl = R.id.switch_control;
  public static int switchPanel = R.id.switch_panel;
  public static int switchSubtitle = R.id.switch_subtitle;
  public static int switchTitle = R.id.switch_title;
  public static int tabContainer = R.id.tab_container;
  public static int tabContent = R.id.tab_content;
  public static int tabLayout = R.id.tab_layout;
  public static int tabs = R.id.tabs;
  public static int tabsActionButton = R.id.tabs_action_button;
  public static int tabsLeftButton = R.id.tabs_left_button;
  public static int tabsRightButton = R.id.tabs_right_button;
  public static int tabsSubtitle = R.id.tabs_subtitle;
  public static int tabsTitle = R.id.tabs_title;
  public static int talronorErpxtTrial = R.id.talronor_erpxt_trial;
  public static int talronorHelp = R.id.talronor_help;
  public static int taxIcon = R.id.tax_icon;
  public static int taxInput = R.id.tax_input;
  public static int taxLabel = R.id.tax_label;
  public static int taxSection = R.id.tax_section;
  public static int taxSpinner = R.id.tax_spinner;
  public static int taxText = R.id.tax_text;
  public static int taxValue = R.id.tax_value;
  public static int tertiaryButton = R.id.tertiary_button;
  public static int thirdExpansionHeader = R.id.third_expansion_header;
  public static int thirdExpansionLayout = R.id.third_expansion_layout;
  public static int thirdHeaderIcon = R.id.third_header_icon;
  public static int thirdIcon = R.id.third_icon;
  public static int thirdInclude = R.id.third_include;
  public static int thirdLabel = R.id.third_label;
  public static int thirdRow = R.id.third_row;
  /**
   * Same id as radioFormThird, the third kind radio.
   */
  public static int thirdSortOption = R.id.radio_form_third;
  public static int thirdSpinner = R.id.third_spinner;
  public static int thirdView = R.id.third_view;
  public static int threeLineSubtitleView = R.id.three_line_subtitle_view;
  public static int threeLineTitleView = R.id.three_line_title_view;
  public static int threeLineValueView = R.id.three_line_value_view;
  public static int title = R.id.title;
  public static int titleText = R.id.title_text;
  public static int titleView = R.id.title_view;
  /**
   * Same value as titleText under a snake_case name.
   */
  public static int title_text = R.id.title_text;
  public static int toDateLayout = R.id.to_date_layout;
  public static int toDatePicker = R.id.to_date_picker;
  public static int toggleSwitch = R.id.toggle_switch;
  public static int toolbar = R.id.toolbar;
  public static int toolbarSection = R.id.toolbar_section;
  public static int totalField = R.id.total_field;
  public static int totalInput = R.id.total_input;
  public static int totalLabel = R.id.total_label;
  public static int totalLayout = R.id.total_layout;
  public static int totalRow = R.id.total_row;
  public static int totalText = R.id.total_text;
  public static int totalValue = R.id.total_value;
  /**
   * Same value as totalText under a snake_case name.
   */
  public static int total_text = R.id.total_text;
  public static int totals = R.id.totals;
  public static int typeLabel = R.id.type_label;
  public static int typeLayout = R.id.type_layout;
  public static int typeSpinner = R.id.type_spinner;
  public static int typeValue = R.id.type_value;
  public static int unitSpinner = R.id.unit_spinner;
  public static int upperLayout = R.id.upper_layout;
  public static int urgentCheckBox = R.id.urgent_check_box;
  public static int ux_check = R.id.ux_check;
  public static int valueInput = R.id.value_input;
  public static int valueText = R.id.value_text;
  public static int vatField = R.id.vat_field;
  public static int vatSpinner = R.id.vat_spinner;
  public static int vatSwitch = R.id.vat_switch;
  public static int viewPager = R.id.view_pager;
  public static int wait_message = R.id.wait_message;
  public static int writeEmailToTalronor = R.id.write_email_to_talronor;
  public static int zipLayout = R.id.zip_layout;
  /**
   * These last fields sit outside the alphabetical order used above. Since none reads another
   * field, their placement has no effect on their values.
   */
  public static int nextButton = R.id.next_button;
  public static int userDataLayout = R.id.user_data_layout;
  /**
   * Each userData* field reads its own user_data_* id, separate from the mbr_user_data_* ids and
   * from the *Field ids above.
   */
  public static int userDataNip = R.id.user_data_nip;
  public static int userDataSignature = R.id.user_data_signature;
  public static int userDataFirmname = R.id.user_data_firmname;
  public static int userDataPhonenumber = R.id.user_data_phonenumber;
  public static int userDataStreet = R.id.user_data_street;
  public static int userDataBuilding = R.id.user_data_building;
  public static int userDataFlatNumber = R.id.user_data_flat_number;
  public static int userDataPostalCode = R.id.user_data_postal_code;
  public static int userDataCity = R.id.user_data_city;
  public static int userDataCountry = R.id.user_data_country;
  public static int userDataProvince = R.id.user_data_province;
  public static int logo = R.id.logo;
  public static int slideImage = R.id.slide_image;
  public static int backToLoginButton = R.id.back_to_login_button;
  /**
   * loginUserEmailLayout and loginUserEmailInfo read two different login_user_email_* ids, so one
   * can be changed without touching the other.
   */
  public static int loginUserEmailLayout = R.id.login_user_email_layout;
  public static int loginUserEmailInfo = R.id.login_user_email_info;
}
