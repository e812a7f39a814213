/*
 * Holds three lookup tables of Chinese names for a score on a golf hole, one per naming scale.
 * Each starts with an empty entry at index 0 and hole-in-one at index 1, then runs from the best
 * under-par name through par to bogeys one stroke apart, ending at "柏忌39". The tables differ only
 * in how many under-par names come first, which shifts every later name: double bogey is
 * levelNames[5], rankNames[6] and titleNames[7].
 */
package com.ctrip.fun.fragment.util;

public class GolfScoreNames {
    /**
     * Has no eagle entry: birdie, par and bogey sit at 2, 3 and 4, so the last valid index is 42
     * and anything larger throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] levelNames = new String[]{
            "", "一杆进洞", //ACE 1
            "小鸟", // birdie 2
            "标准", // par      3
            "柏忌", // bogey    4
            "柏忌2", // double bogey 5
            "柏忌3",
            "柏忌4",
            "柏忌5",
            "柏忌6",
            "柏忌7",
            "柏忌8",
            "柏忌9",
            "柏忌10",
            "柏忌11",
            "柏忌12",
            "柏忌13",
            "柏忌14",
            "柏忌15",
            "柏忌16",
            "柏忌17",
            "柏忌18",
            "柏忌19",
            "柏忌20",
            "柏忌21",
            "柏忌22",
            "柏忌23",
            "柏忌24",
            "柏忌25",
            "柏忌26",
            "柏忌27",
            "柏忌28",
            "柏忌29",
            "柏忌30",
            "柏忌31",
            "柏忌32",
            "柏忌33",
            "柏忌34",
            "柏忌35",
            "柏忌36",
            "柏忌37",
            "柏忌38",
            "柏忌39"
    };

    /**
     * Adds eagle at index 2, moving par to 4 and the last index to 43.
     */
    public static final String[] rankNames = new String[]{
            "", "一杆进洞", "老鹰", "小鸟", "标准", "柏忌", "柏忌2", "柏忌3", "柏忌4", "柏忌5", "柏忌6", "柏忌7", "柏忌8", "柏忌9", "柏忌10", "柏忌11", "柏忌12", "柏忌13", "柏忌14", "柏忌15", "柏忌16", "柏忌17",
            "柏忌18", "柏忌19", "柏忌20", "柏忌21", "柏忌22", "柏忌23", "柏忌24", "柏忌25", "柏忌26", "柏忌27", "柏忌28", "柏忌29", "柏忌30", "柏忌31", "柏忌32", "柏忌33", "柏忌34",
            "柏忌35", "柏忌36", "柏忌37", "柏忌38", "柏忌39"};

    /**
     * Adds albatross ahead of eagle, putting par at 5 and the last index at 44.
     */
    public static final String[] titleNames = new String[]{"", "一杆进洞", "信天翁", "老鹰", "小鸟", "标准", "柏忌", "柏忌2", "柏忌3", "柏忌4", "柏忌5", "柏忌6", "柏忌7", "柏忌8", "柏忌9", "柏忌10", "柏忌11",
            "柏忌12", "柏忌13", "柏忌14", "柏忌15", "柏忌16", "柏忌17", "柏忌18", "柏忌19", "柏忌20", "柏忌21", "柏忌22", "柏忌23", "柏忌24", "柏忌25", "柏忌26", "柏忌27", "柏忌28", "柏忌29",
            "柏忌30", "柏忌31", "柏忌32", "柏忌33", "柏忌34", "柏忌35", "柏忌36", "柏忌37", "柏忌38", "柏忌39"};
}
