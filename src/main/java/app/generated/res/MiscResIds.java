package app.generated.res;

/**
 * Holds 581 distinct int values. There are 26 capital groups of 11 (miscResX, X0 to X9) and 26
 * small groups. SmallA to SmallI have 12 members, adding an a suffix, and SmallJ to SmallZ have
 * 11. Values strictly increase in this order: SmallA to SmallZ, A to Z, SmallA0 to SmallZ0, A0 to
 * Z0, and so on through digit 9, then SmallAa to SmallIa. Alphabetical name order does not match
 * value order, so sort by value when a ranked list is needed.
 */
public final class MiscResIds {
  /**
   * Not final, so these are not constant variables. They cannot serve as case labels or annotation
   * values. Reassigning one changes it for every later reader, but a caller that copied the old
   * value keeps it.
   */
  public static int miscResA = 2131427455;

  /**
   * 2131427709 is one above miscResSmallZ0 (2131427708). Each capital digit group starts above the
   * small group with the same digit.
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

  public static int miscResA9 = 2131429088;

  /**
   * One above miscResA, but letters are not always adjacent: miscResC jumps to 2131427495.
   */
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

  /**
   * 18 above miscResK9 (2131429099). Gaps inside a group vary, so no ID can be computed from a
   * neighbour by an offset.
   */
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

  /**
   * Highest value of the capital base group. The suffix-0 small group continues directly at
   * 2131427618.
   */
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

  /**
   * 2131429139. The a-suffix small fields resume at 2131429142, so 2131429140 and 2131429141 match
   * no field here.
   */
  public static int miscResZ9 = 2131429139;

  /**
   * Smallest value in the class, 2131427332. The largest is miscResSmallIa at 2131429173, a span
   * of 1841 for 581 fields. An array indexed by value minus 2131427332 would need 1842 slots, most
   * of them empty.
   */
  public static int miscResSmallA = 2131427332;

  /**
   * One above miscResZ (2131427617): the suffix-0 small group begins where the capital base group
   * ends.
   */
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
   * Only SmallA to SmallI have an a-suffix member. These nine hold the highest values, 2131429142
   * to 2131429173, all above miscResZ9.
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

  /**
   * Highest value in the class. A lookup that scans for the maximum should end here.
   */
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
   * From SmallJ on, groups stop at digit 9. No miscResSmallJa or later a-suffix field exists.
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
   * 2131429087, one below miscResA9 (2131429088): the small digit-9 group ends just before the
   * capital digit-9 group.
   */
  public static int miscResSmallZ9 = 2131429087;
}
