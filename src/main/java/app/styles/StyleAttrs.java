/*
 * Holds 33 constant int arrays of attribute ids in an abstract class with no methods, so the
 * arrays are reached only by field name. Within each array the values run in ascending order, with
 * the eight-digit values first and the ten-digit ones after. Many ids recur across arrays, so
 * changing a value in one array leaves its copies elsewhere as they were. Inserting a value shifts
 * the index of every later entry, so code that reads an entry by position would then get a
 * different id.
 */
package app.styles;

public abstract class StyleAttrs {
    /**
     * Nine values. 2130903466 also appears in attrIdsK, attrIdsO and attrIdsUpperC.
     */
    public static final int[] attrIdsA =
            {16842964,
                    16843919,
                    16844096,
                    2130903466,
                    2130903496,
                    2130903751,
                    2130903752,
                    2130903753,
                    2130904089};
    /**
     * Three consecutive values, 2130903747 to 2130903749, just below the 2130903751 to 2130903753
     * run in attrIdsA.
     */
    public static final int[] attrIdsB =
            {2130903747,
                    2130903748,
                    2130903749};
    /**
     * Nine values with a single eight-digit id first. None of its ten-digit ids is repeated in
     * another array of this class.
     */
    public static final int[] attrIdsC =
            {16843065,
                    2130903594,
                    2130903626,
                    2130903845,
                    2130904031,
                    2130904033,
                    2130904266,
                    2130904269,
                    2130904274};
    /**
     * Twenty-four values. Its first five entries match the first five of attrIdsUpperB, and it
     * contains the 2130904018 and 2130904026 pair that forms attrIdsU.
     */
    public static final int[] attrIdsD =
            {16843039,
                    16843040,
                    16843840,
                    2130903125,
                    2130903150,
                    2130903151,
                    2130903152,
                    2130903153,
                    2130903154,
                    2130903156,
                    2130903157,
                    2130903158,
                    2130903159,
                    2130903582,
                    2130903778,
                    2130903779,
                    2130903780,
                    2130903926,
                    2130903928,
                    2130903929,
                    2130903933,
                    2130904018,
                    2130904026,
                    2130904030};
    /**
     * Eleven consecutive values, 2130903207 through 2130903217, with no gaps.
     */
    public static final int[] attrIdsE =
            {2130903207,
                    2130903208,
                    2130903209,
                    2130903210,
                    2130903211,
                    2130903212,
                    2130903213,
                    2130903214,
                    2130903215,
                    2130903216,
                    2130903217};
    /**
     * Forty-two values, the second longest array here: seven eight-digit ids followed by 35
     * ten-digit ones, including the 2130904018 and 2130904026 pair.
     */
    public static final int[] attrIdsF =
            {16842804,
                    16842901,
                    16842904,
                    16842923,
                    16843039,
                    16843087,
                    16843237,
                    2130903226,
                    2130903227,
                    2130903231,
                    2130903232,
                    2130903235,
                    2130903236,
                    2130903237,
                    2130903239,
                    2130903240,
                    2130903241,
                    2130903242,
                    2130903243,
                    2130903244,
                    2130903245,
                    2130903250,
                    2130903251,
                    2130903252,
                    2130903254,
                    2130903273,
                    2130903274,
                    2130903275,
                    2130903276,
                    2130903277,
                    2130903278,
                    2130903279,
                    2130903482,
                    2130903595,
                    2130903609,
                    2130903613,
                    2130903996,
                    2130904018,
                    2130904026,
                    2130904035,
                    2130904191,
                    2130904206};
    /**
     * Three values, all ten-digit.
     */
    public static final int[] attrIdsG =
            {2130903627,
                    2130903629,
                    2130903630};
    /**
     * Two values. The first value of attrIdsI, 2130903270, falls between them.
     */
    public static final int[] attrIdsH =
            {2130903269,
                    2130903272};
    /**
     * The middle value, 2130903809, is the single entry of attrIdsY.
     */
    public static final int[] attrIdsI =
            {2130903270,
                    2130903809,
                    2130904016};
    /**
     * Two consecutive values. The first one alone makes up attrIdsL.
     */
    public static final int[] attrIdsJ =
            {2130903148,
                    2130903149};
    /**
     * Seventeen values, led by 16842766, which also opens attrIdsP and attrIdsUpperF.
     */
    public static final int[] attrIdsK =
            {16842766,
                    2130903125,
                    2130903126,
                    2130903163,
                    2130903466,
                    2130903482,
                    2130903521,
                    2130903522,
                    2130903595,
                    2130903607,
                    2130903833,
                    2130903969,
                    2130903996,
                    2130904018,
                    2130904026,
                    2130904035,
                    2130904289};
    /**
     * A one-element array whose index 0 holds the same id as index 0 of attrIdsJ.
     */
    public static final int[] attrIdsL =
            {2130903148};
    /**
     * Three values: two eight-digit ids, then one ten-digit id.
     */
    public static final int[] attrIdsM =
            {16843017,
                    16843264,
                    2130903579};
    /**
     * Seven values, ending in the consecutive run 2130904042 to 2130904045.
     */
    public static final int[] attrIdsN =
            {16843296,
                    16843916,
                    2130903458,
                    2130904042,
                    2130904043,
                    2130904044,
                    2130904045};
    /**
     * Twenty-two values. Its consecutive ids 16843191 to 16843194 also open attrIdsR, and
     * 2130903387 here is the one id missing from the run in attrIdsUpperA.
     */
    public static final int[] attrIdsO =
            {16842964,
                    16843191,
                    16843192,
                    16843193,
                    16843194,
                    16843237,
                    2130903125,
                    2130903126,
                    2130903387,
                    2130903466,
                    2130903608,
                    2130903610,
                    2130903611,
                    2130903612,
                    2130903614,
                    2130903615,
                    2130903996,
                    2130904018,
                    2130904026,
                    2130904091,
                    2130904092,
                    2130904252};
    /**
     * Four values, sharing the leading 16842766 with attrIdsK.
     */
    public static final int[] attrIdsP =
            {16842766,
                    2130903224,
                    2130904015,
                    2130904048};
    /**
     * Eleven values containing two consecutive runs: 2130903416 to 2130903419 and 2130904319 to
     * 2130904321.
     */
    public static final int[] attrIdsQ =
            {16843277,
                    2130903125,
                    2130903416,
                    2130903417,
                    2130903418,
                    2130903419,
                    2130903911,
                    2130903980,
                    2130904319,
                    2130904320,
                    2130904321};
    /**
     * Ten values. The first four are the same ids found at indices 1 to 4 of attrIdsO.
     */
    public static final int[] attrIdsR =
            {16843191,
                    16843192,
                    16843193,
                    16843194,
                    2130903639,
                    2130903651,
                    2130903652,
                    2130903659,
                    2130903660,
                    2130903665};
    /**
     * Eleven values. The ids at indices 5 and 10, 2130903197 and 2130904291, make up the whole of
     * attrIdsT.
     */
    public static final int[] attrIdsS =
            {16843015,
                    2130903188,
                    2130903190,
                    2130903192,
                    2130903193,
                    2130903197,
                    2130903218,
                    2130903233,
                    2130903484,
                    2130903491,
                    2130904291};
    public static final int[] attrIdsT =
            {2130903197,
                    2130904291};
    /**
     * Only the 2130904018 and 2130904026 pair, which also appears in attrIdsD, attrIdsF, attrIdsK,
     * attrIdsO, attrIdsUpperB, attrIdsUpperC and attrIdsUpperF.
     */
    public static final int[] attrIdsU =
            {2130904018,
                    2130904026};
    /**
     * Differs from attrIdsW only at index 0; indices 1 and 2 hold the same two ids.
     */
    public static final int[] attrIdsV =
            {16843958,
                    16844159,
                    2130903755};
    /**
     * Index 0, 16842804, is also the first value of attrIdsF and attrIdsUpperG.
     */
    public static final int[] attrIdsW =
            {16842804,
                    16844159,
                    2130903755};
    /**
     * Five values, all ten-digit, with no two consecutive.
     */
    public static final int[] attrIdsX =
            {2130903774,
                    2130903776,
                    2130903905,
                    2130904100,
                    2130904238};
    public static final int[] attrIdsY =
            {2130903809};
    /**
     * One element, 2130903155, which is absent from attrIdsD even though that array holds the
     * values on either side of it.
     */
    public static final int[] attrIdsZ =
            {2130903155};
    /**
     * Ten values from 2130903382 to 2130903392, skipping only 2130903387.
     */
    public static final int[] attrIdsUpperA =
            {2130903382,
                    2130903383,
                    2130903384,
                    2130903385,
                    2130903386,
                    2130903388,
                    2130903389,
                    2130903390,
                    2130903391,
                    2130903392};
    /**
     * Eight values: the first five of attrIdsD, then 2130903381 and the 2130904018 and 2130904026
     * pair.
     */
    public static final int[] attrIdsUpperB =
            {16843039,
                    16843040,
                    16843840,
                    2130903125,
                    2130903150,
                    2130903381,
                    2130904018,
                    2130904026};
    /**
     * Ten values starting with 16843039, as attrIdsD and attrIdsUpperB also do.
     */
    public static final int[] attrIdsUpperC =
            {16843039,
                    2130903077,
                    2130903097,
                    2130903122,
                    2130903125,
                    2130903126,
                    2130903466,
                    2130903829,
                    2130904018,
                    2130904026};
    /**
     * Sixteen values, twelve of them eight-digit, which is more eight-digit ids than any other
     * array here.
     */
    public static final int[] attrIdsUpperD =
            {16842901,
                    16842902,
                    16842903,
                    16842904,
                    16842906,
                    16842907,
                    16843105,
                    16843106,
                    16843107,
                    16843108,
                    16843692,
                    16844165,
                    2130903566,
                    2130903575,
                    2130904146,
                    2130904201};
    public static final int[] attrIdsUpperE =
            {2130904196};
    /**
     * The longest array, with 74 values: seven eight-digit ids followed by 67 ten-digit ones, in
     * runs such as 2130903171 to 2130903181 and 2130904072 to 2130904078.
     */
    public static final int[] attrIdsUpperF =
            {16842766,
                    16842906,
                    16843039,
                    16843071,
                    16843088,
                    16843095,
                    16843098,
                    2130903171,
                    2130903172,
                    2130903173,
                    2130903174,
                    2130903175,
                    2130903176,
                    2130903177,
                    2130903178,
                    2130903179,
                    2130903180,
                    2130903181,
                    2130903393,
                    2130903394,
                    2130903395,
                    2130903396,
                    2130903397,
                    2130903398,
                    2130903401,
                    2130903402,
                    2130903472,
                    2130903473,
                    2130903474,
                    2130903475,
                    2130903476,
                    2130903477,
                    2130903478,
                    2130903479,
                    2130903485,
                    2130903486,
                    2130903487,
                    2130903488,
                    2130903489,
                    2130903490,
                    2130903492,
                    2130903493,
                    2130903497,
                    2130903590,
                    2130903591,
                    2130903592,
                    2130903593,
                    2130903599,
                    2130903600,
                    2130903601,
                    2130903602,
                    2130903937,
                    2130903938,
                    2130903939,
                    2130903940,
                    2130903941,
                    2130903951,
                    2130903952,
                    2130903953,
                    2130903965,
                    2130903966,
                    2130903967,
                    2130904018,
                    2130904026,
                    2130904072,
                    2130904073,
                    2130904074,
                    2130904075,
                    2130904076,
                    2130904077,
                    2130904078,
                    2130904104,
                    2130904105,
                    2130904106};
    /**
     * Three values: 16842804, followed by the consecutive 2130903480 and 2130903481.
     */
    public static final int[] attrIdsUpperG =
            {16842804,
                    2130903480,
                    2130903481};
}
