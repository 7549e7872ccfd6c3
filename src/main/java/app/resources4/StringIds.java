package app.resources4;

/**
 * Resource ids.
 */
public final class StringIds {
    /**
     * Values ascend from 2131427339 to 2131429177, above every DrawableIds value and below every
     * ColorIds value. As in the other id classes, the fields are not final, so none can be a
     * switch case label. Code in other classes reads the field each time rather than a copy fixed
     * when it was compiled.
     */
    public static  int id2131427339 = 2131427339;
    /**
     * Each name is "id" followed by its own value. A changed value under an unchanged name would
     * make the two disagree, so change both together.
     */
    public static  int id2131427406 = 2131427406;
    public static  int id2131427407 = 2131427407;
    public static  int id2131427422 = 2131427422;
    public static  int id2131427423 = 2131427423;
    public static  int id2131427424 = 2131427424;
    public static  int id2131427426 = 2131427426;
    public static  int id2131427427 = 2131427427;
    public static  int id2131427432 = 2131427432;
    public static  int id2131427441 = 2131427441;
    public static  int id2131427457 = 2131427457;
    public static  int id2131427458 = 2131427458;
    /**
     * 2131427457 through 2131427464 are eight consecutive values. A field given a number inside
     * this run would repeat an existing value.
     */
    public static  int id2131427459 = 2131427459;
    public static  int id2131427460 = 2131427460;
    public static  int id2131427461 = 2131427461;
    public static  int id2131427462 = 2131427462;
    public static  int id2131427463 = 2131427463;
    public static  int id2131427464 = 2131427464;
    /**
     * 2131427471 through 2131427474 are four consecutive values.
     */
    public static  int id2131427471 = 2131427471;
    public static  int id2131427472 = 2131427472;
    public static  int id2131427473 = 2131427473;
    public static  int id2131427474 = 2131427474;
    public static  int id2131427479 = 2131427479;
    public static  int id2131427497 = 2131427497;
    public static  int id2131427539 = 2131427539;
    public static  int id2131427546 = 2131427546;
    public static  int id2131427547 = 2131427547;
    public static  int id2131427548 = 2131427548;
    public static  int id2131427549 = 2131427549;
    public static  int id2131427571 = 2131427571;
    public static  int id2131427572 = 2131427572;
    public static  int id2131427573 = 2131427573;
    public static  int id2131427580 = 2131427580;
    public static  int id2131427583 = 2131427583;
    public static  int id2131427591 = 2131427591;
    public static  int id2131427620 = 2131427620;
    public static  int id2131427622 = 2131427622;
    public static  int id2131427638 = 2131427638;
    public static  int id2131427646 = 2131427646;
    public static  int id2131427647 = 2131427647;
    public static  int id2131427653 = 2131427653;
    public static  int id2131427675 = 2131427675;
    public static  int id2131427677 = 2131427677;
    public static  int id2131427757 = 2131427757;
    public static  int id2131427759 = 2131427759;
    public static  int id2131427771 = 2131427771;
    public static  int id2131427776 = 2131427776;
    public static  int id2131427800 = 2131427800;
    public static  int id2131427808 = 2131427808;
    public static  int id2131427809 = 2131427809;
    public static  int id2131427810 = 2131427810;
    public static  int id2131427818 = 2131427818;
    public static  int id2131427827 = 2131427827;
    public static  int id2131427841 = 2131427841;
    public static  int id2131427842 = 2131427842;
    public static  int id2131427843 = 2131427843;
    public static  int id2131427848 = 2131427848;
    public static  int id2131427849 = 2131427849;
    public static  int id2131427854 = 2131427854;
    public static  int id2131427855 = 2131427855;
    public static  int id2131427857 = 2131427857;
    public static  int id2131427858 = 2131427858;
    public static  int id2131427859 = 2131427859;
    public static  int id2131427860 = 2131427860;
    public static  int id2131427868 = 2131427868;
    public static  int id2131427869 = 2131427869;
    public static  int id2131427870 = 2131427870;
    public static  int id2131427871 = 2131427871;
    public static  int id2131427881 = 2131427881;
    public static  int id2131427882 = 2131427882;
    public static  int id2131427883 = 2131427883;
    /**
     * 2131427896 through 2131427903 are eight consecutive values. 2131427904 is not listed, and
     * the next value is 2131427905.
     */
    public static  int id2131427896 = 2131427896;
    public static  int id2131427897 = 2131427897;
    public static  int id2131427898 = 2131427898;
    public static  int id2131427899 = 2131427899;
    public static  int id2131427900 = 2131427900;
    public static  int id2131427901 = 2131427901;
    public static  int id2131427902 = 2131427902;
    public static  int id2131427903 = 2131427903;
    public static  int id2131427905 = 2131427905;
    public static  int id2131427911 = 2131427911;
    public static  int id2131427912 = 2131427912;
    public static  int id2131427914 = 2131427914;
    public static  int id2131427915 = 2131427915;
    public static  int id2131427916 = 2131427916;
    public static  int id2131427934 = 2131427934;
    public static  int id2131427935 = 2131427935;
    public static  int id2131427983 = 2131427983;
    public static  int id2131427995 = 2131427995;
    public static  int id2131428011 = 2131428011;
    public static  int id2131428034 = 2131428034;
    public static  int id2131428035 = 2131428035;
    public static  int id2131428080 = 2131428080;
    public static  int id2131428082 = 2131428082;
    public static  int id2131428083 = 2131428083;
    public static  int id2131428084 = 2131428084;
    public static  int id2131428085 = 2131428085;
    public static  int id2131428086 = 2131428086;
    public static  int id2131428088 = 2131428088;
    public static  int id2131428091 = 2131428091;
    public static  int id2131428092 = 2131428092;
    public static  int id2131428093 = 2131428093;
    /**
     * 2131428101 through 2131428106 are six consecutive values.
     */
    public static  int id2131428101 = 2131428101;
    public static  int id2131428102 = 2131428102;
    public static  int id2131428103 = 2131428103;
    public static  int id2131428104 = 2131428104;
    public static  int id2131428105 = 2131428105;
    public static  int id2131428106 = 2131428106;
    public static  int id2131428112 = 2131428112;
    public static  int id2131428113 = 2131428113;
    public static  int id2131428114 = 2131428114;
    public static  int id2131428115 = 2131428115;
    /**
     * From 2131428117 to 2131428130, fourteen consecutive values follow. 2131428116 is not listed.
     */
    public static  int id2131428117 = 2131428117;
    public static  int id2131428118 = 2131428118;
    public static  int id2131428119 = 2131428119;
    public static  int id2131428120 = 2131428120;
    public static  int id2131428121 = 2131428121;
    public static  int id2131428122 = 2131428122;
    public static  int id2131428123 = 2131428123;
    public static  int id2131428124 = 2131428124;
    public static  int id2131428125 = 2131428125;
    public static  int id2131428126 = 2131428126;
    public static  int id2131428127 = 2131428127;
    public static  int id2131428128 = 2131428128;
    public static  int id2131428129 = 2131428129;
    public static  int id2131428130 = 2131428130;
    public static  int id2131428132 = 2131428132;
    public static  int id2131428135 = 2131428135;
    public static  int id2131428136 = 2131428136;
    public static  int id2131428137 = 2131428137;
    /**
     * The 270 fields here cover a span of 1838 (2131429177 minus 2131427339), so most numbers in
     * the range have no field. A new field may take any unlisted number, but placing it in order
     * keeps the ascending layout.
     */
    public static  int id2131428198 = 2131428198;
    public static  int id2131428212 = 2131428212;
    public static  int id2131428219 = 2131428219;
    public static  int id2131428220 = 2131428220;
    public static  int id2131428221 = 2131428221;
    public static  int id2131428233 = 2131428233;
    public static  int id2131428234 = 2131428234;
    public static  int id2131428239 = 2131428239;
    public static  int id2131428240 = 2131428240;
    public static  int id2131428241 = 2131428241;
    public static  int id2131428242 = 2131428242;
    public static  int id2131428245 = 2131428245;
    public static  int id2131428246 = 2131428246;
    public static  int id2131428248 = 2131428248;
    public static  int id2131428250 = 2131428250;
    public static  int id2131428252 = 2131428252;
    public static  int id2131428254 = 2131428254;
    public static  int id2131428255 = 2131428255;
    public static  int id2131428256 = 2131428256;
    public static  int id2131428258 = 2131428258;
    public static  int id2131428259 = 2131428259;
    public static  int id2131428260 = 2131428260;
    public static  int id2131428261 = 2131428261;
    public static  int id2131428264 = 2131428264;
    public static  int id2131428265 = 2131428265;
    public static  int id2131428266 = 2131428266;
    public static  int id2131428268 = 2131428268;
    public static  int id2131428269 = 2131428269;
    public static  int id2131428270 = 2131428270;
    public static  int id2131428274 = 2131428274;
    public static  int id2131428277 = 2131428277;
    public static  int id2131428278 = 2131428278;
    public static  int id2131428282 = 2131428282;
    public static  int id2131428321 = 2131428321;
    public static  int id2131428322 = 2131428322;
    public static  int id2131428323 = 2131428323;
    public static  int id2131428324 = 2131428324;
    public static  int id2131428325 = 2131428325;
    public static  int id2131428327 = 2131428327;
    public static  int id2131428329 = 2131428329;
    public static  int id2131428331 = 2131428331;
    public static  int id2131428332 = 2131428332;
    public static  int id2131428340 = 2131428340;
    public static  int id2131428349 = 2131428349;
    /**
     * 2131428380 through 2131428387 are eight consecutive values.
     */
    public static  int id2131428380 = 2131428380;
    public static  int id2131428381 = 2131428381;
    public static  int id2131428382 = 2131428382;
    public static  int id2131428383 = 2131428383;
    public static  int id2131428384 = 2131428384;
    public static  int id2131428385 = 2131428385;
    public static  int id2131428386 = 2131428386;
    public static  int id2131428387 = 2131428387;
    public static  int id2131428396 = 2131428396;
    public static  int id2131428404 = 2131428404;
    public static  int id2131428417 = 2131428417;
    public static  int id2131428425 = 2131428425;
    public static  int id2131428427 = 2131428427;
    public static  int id2131428429 = 2131428429;
    public static  int id2131428479 = 2131428479;
    /**
     * 2131428481 through 2131428491 are eleven consecutive values, and 2131428480 is skipped.
     */
    public static  int id2131428481 = 2131428481;
    public static  int id2131428482 = 2131428482;
    public static  int id2131428483 = 2131428483;
    public static  int id2131428484 = 2131428484;
    public static  int id2131428485 = 2131428485;
    public static  int id2131428486 = 2131428486;
    public static  int id2131428487 = 2131428487;
    public static  int id2131428488 = 2131428488;
    public static  int id2131428489 = 2131428489;
    public static  int id2131428490 = 2131428490;
    public static  int id2131428491 = 2131428491;
    public static  int id2131428537 = 2131428537;
    public static  int id2131428551 = 2131428551;
    public static  int id2131428556 = 2131428556;
    public static  int id2131428557 = 2131428557;
    public static  int id2131428582 = 2131428582;
    public static  int id2131428587 = 2131428587;
    public static  int id2131428588 = 2131428588;
    public static  int id2131428593 = 2131428593;
    public static  int id2131428594 = 2131428594;
    public static  int id2131428596 = 2131428596;
    public static  int id2131428597 = 2131428597;
    public static  int id2131428607 = 2131428607;
    public static  int id2131428608 = 2131428608;
    public static  int id2131428609 = 2131428609;
    public static  int id2131428610 = 2131428610;
    public static  int id2131428612 = 2131428612;
    public static  int id2131428615 = 2131428615;
    public static  int id2131428616 = 2131428616;
    /**
     * 2131428618 through 2131428624 are seven consecutive values.
     */
    public static  int id2131428618 = 2131428618;
    public static  int id2131428619 = 2131428619;
    public static  int id2131428620 = 2131428620;
    public static  int id2131428621 = 2131428621;
    public static  int id2131428622 = 2131428622;
    public static  int id2131428623 = 2131428623;
    public static  int id2131428624 = 2131428624;
    public static  int id2131428627 = 2131428627;
    public static  int id2131428666 = 2131428666;
    public static  int id2131428667 = 2131428667;
    public static  int id2131428670 = 2131428670;
    public static  int id2131428678 = 2131428678;
    public static  int id2131428714 = 2131428714;
    public static  int id2131428717 = 2131428717;
    public static  int id2131428744 = 2131428744;
    public static  int id2131428760 = 2131428760;
    public static  int id2131428761 = 2131428761;
    public static  int id2131428767 = 2131428767;
    public static  int id2131428769 = 2131428769;
    public static  int id2131428770 = 2131428770;
    public static  int id2131428810 = 2131428810;
    public static  int id2131428858 = 2131428858;
    public static  int id2131428859 = 2131428859;
    public static  int id2131428887 = 2131428887;
    public static  int id2131428890 = 2131428890;
    public static  int id2131428891 = 2131428891;
    public static  int id2131428892 = 2131428892;
    public static  int id2131428893 = 2131428893;
    public static  int id2131428910 = 2131428910;
    public static  int id2131428915 = 2131428915;
    public static  int id2131428917 = 2131428917;
    public static  int id2131428926 = 2131428926;
    public static  int id2131428930 = 2131428930;
    public static  int id2131428934 = 2131428934;
    public static  int id2131428935 = 2131428935;
    public static  int id2131428936 = 2131428936;
    public static  int id2131428937 = 2131428937;
    public static  int id2131428946 = 2131428946;
    /**
     * The gap before this value is 55 (2131429001 minus 2131428946).
     */
    public static  int id2131429001 = 2131429001;
    public static  int id2131429002 = 2131429002;
    public static  int id2131429030 = 2131429030;
    public static  int id2131429098 = 2131429098;
    public static  int id2131429100 = 2131429100;
    public static  int id2131429101 = 2131429101;
    public static  int id2131429118 = 2131429118;
    public static  int id2131429119 = 2131429119;
    public static  int id2131429120 = 2131429120;
    public static  int id2131429133 = 2131429133;
    public static  int id2131429134 = 2131429134;
    public static  int id2131429135 = 2131429135;
    public static  int id2131429176 = 2131429176;
    public static  int id2131429177 = 2131429177;
}
