/*
 * Holds fixed tables of integer attribute ids, one public int array per field, with no methods and
 * no per-instance state. Each array is built once when the class is initialised and is then shared
 * by every caller that reads it. When an array is passed to a styled-attribute lookup such as
 * obtainStyledAttributes, the element at index i is read back at index i of the returned
 * TypedArray, so a reader depends on each id's position, not just on its presence. The ids in each
 * array run in ascending order, and many ids recur across arrays at different positions, so an
 * index means something only together with the array it came from. Four of the arrays are empty.
 */
package app.data;

/**
 * Arrays of attribute resource ids, used when reading styled attributes.
 */
public final class ResourceAttrIds {

    /**
     * Twenty-nine ids at indices 0 to 28. final fixes only the reference: an element written
     * through this field would change what every reader sees, because no copy is handed out. The
     * same id can have different indices in different arrays: 2130968900 is index 13 here but
     * index 3 in attrIdsE, so an index worked out for one array cannot be reused for the other.
     */
    public static final int[] attrIdsPrimary = new int[] {
            2130968640,
            2130968642,
            2130968643,
            2130968757,
            2130968758,
            2130968759,
            2130968760,
            2130968761,
            2130968762,
            2130968786,
            2130968798,
            2130968800,
            2130968831,
            2130968900,
            2130968905,
            2130968910,
            2130968911,
            2130968913,
            2130968928,
            2130968939,
            2130969045,
            2130969081,
            2130969120,
            2130969128,
            2130969129,
            2130969212,
            2130969215,
            2130969293,
            2130969303
    };
    /**
     * A one-element array, so a lookup with it yields a TypedArray of length one, read at index 0.
     * The same id, 16842931, is also index 0 of attrIdsUpperO and of attrIdsQ0, but those are
     * separate array objects.
     */
    public static final int[] attrIdsB = new int[] {
            16842931
    };
    /**
     * The single id 16843071 is also index 0 of attrIdsZ, index 9 of attrIdsUpperK and index 11 of
     * attrIdsUpperJ and attrIdsUpperM, so the index used to read it depends on which array was
     * passed.
     */
    public static final int[] attrIdsC = new int[] {
            16843071
    };
    /**
     * A zero-length array: a lookup with it requests no attributes, and any index into the array
     * itself, including 0, is out of range. attrIdsI0, attrIdsJ0 and attrIdsK0 are also empty, but
     * each is a distinct object, so identity comparisons between them are false.
     */
    public static final int[] attrIdsEmpty = new int[] { };
    /**
     * Six ids, five of which also appear in attrIdsPrimary. Here 2130968731 takes index 2, where
     * attrIdsPrimary has 2130968643, and 2130969303 is index 5 here against index 28 there.
     */
    public static final int[] attrIdsE = new int[] {
            2130968640,
            2130968642,
            2130968731,
            2130968900,
            2130969215,
            2130969303
    };
    public static final int[] attrIdsF = new int[] {
            2130968836,
            2130968929
    };
    /**
     * Three consecutive ids at indices 0 to 2, so in this array alone an id's index equals the id
     * minus 2130968613.
     */
    public static final int[] attrIdsG = new int[] {
            2130968613,
            2130968614,
            2130968615
    };
    /**
     * Eight ids. Because of the ascending order, the one smaller value, 16842994, comes first at
     * index 0, and the seven larger ids follow at indices 1 to 7.
     */
    public static final int[] attrIdsH = new int[] {
            16842994,
            2130968679,
            2130968680,
            2130969034,
            2130969035,
            2130969077,
            2130969184,
            2130969185
    };
    /**
     * Holds exactly the same six values, in the same order, as attrIdsUpperX0. The two are
     * separate array objects, so a change made through one field is not seen through the other.
     */
    public static final int[] attrIdsI = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * 16843161 at index 1 here is index 0 in attrIdsK and the only element of attrIdsUpperY0.
     */
    public static final int[] attrIdsJ = new int[] {
            16842960,
            16843161
    };
    /**
     * Four ids: the first, 16843161, is shared with attrIdsJ, and the other three, 16843849 to
     * 16843851, are consecutive at indices 1 to 3.
     */
    public static final int[] attrIdsK = new int[] {
            16843161,
            16843849,
            16843850,
            16843851
    };
    /**
     * Six ids, the three smaller ones first. 2130968831, at index 3 here, also appears in
     * attrIdsPrimary at index 12, in attrIdsV at index 0, and in attrIdsUpperW, attrIdsUpperF0 and
     * attrIdsUpperT0.
     */
    public static final int[] attrIdsL = new int[] {
            16842964,
            16843919,
            16844096,
            2130968831,
            2130968837,
            2130969026
    };
    /**
     * Four consecutive ids, 2130969202 to 2130969205, read at indices 0 to 3.
     */
    public static final int[] attrIdsM = new int[] {
            2130969202,
            2130969203,
            2130969204,
            2130969205
    };
    public static final int[] attrIdsN = new int[] {
            2130969023,
            2130969024
    };
    /**
     * Four ids: the one smaller value, 16843033, is index 0, and the last two, 2130969291 and
     * 2130969292, are consecutive.
     */
    public static final int[] attrIdsO = new int[] {
            16843033,
            2130969197,
            2130969291,
            2130969292
    };
    /**
     * 16843074 at index 0 here is index 2 in attrIdsA1; the run 2130969284 to 2130969286 follows
     * at indices 1 to 3.
     */
    public static final int[] attrIdsP = new int[] {
            16843074,
            2130969284,
            2130969285,
            2130969286
    };
    /**
     * Seven ids. 16842804 at index 0 is also the first element of attrIdsR, attrIdsUpperA,
     * attrIdsF1 and attrIdsG1.
     */
    public static final int[] attrIdsQ = new int[] {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    /**
     * Twenty-one ids at indices 0 to 20. Several of them reappear in attrIdsD1 at other positions:
     * 2130968884 is index 15 here and 12 there, and 2130969277 is index 20 here and 15 there.
     */
    public static final int[] attrIdsR = new int[] {
            16842804,
            2130968633,
            2130968634,
            2130968635,
            2130968636,
            2130968637,
            2130968811,
            2130968812,
            2130968813,
            2130968814,
            2130968816,
            2130968817,
            2130968818,
            2130968819,
            2130968859,
            2130968884,
            2130968893,
            2130968950,
            2130969028,
            2130969251,
            2130969277
    };
    /**
     * The longest array, with 125 ids at indices 0 to 124. Two smaller ids come first, and then
     * the run from 2130968576 has gaps. 2130968589 is absent, so 2130968588 is index 14 but
     * 2130968590 is index 15, not the 16 a plain count from index 2 would give. The missing
     * 2130968589 appears instead at index 13 of attrIdsX0.
     */
    public static final int[] attrIdsS = new int[] {
            16842839,
            16842926,
            2130968576,
            2130968577,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968609,
            2130968616,
            2130968617,
            2130968618,
            2130968619,
            2130968632,
            2130968657,
            2130968672,
            2130968673,
            2130968674,
            2130968675,
            2130968676,
            2130968682,
            2130968683,
            2130968697,
            2130968702,
            2130968737,
            2130968738,
            2130968739,
            2130968740,
            2130968741,
            2130968742,
            2130968743,
            2130968744,
            2130968745,
            2130968748,
            2130968770,
            2130968795,
            2130968796,
            2130968797,
            2130968804,
            2130968806,
            2130968821,
            2130968822,
            2130968828,
            2130968829,
            2130968830,
            2130968910,
            2130968927,
            2130969030,
            2130969031,
            2130969032,
            2130969033,
            2130969036,
            2130969037,
            2130969038,
            2130969039,
            2130969040,
            2130969041,
            2130969042,
            2130969043,
            2130969044,
            2130969099,
            2130969100,
            2130969101,
            2130969119,
            2130969121,
            2130969133,
            2130969135,
            2130969136,
            2130969137,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969194,
            2130969195,
            2130969219,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969273,
            2130969274,
            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969326,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969341,
            2130969342,
            2130969343,
            2130969344
    };
    /**
     * A single id, 2130968639, read at index 0.
     */
    public static final int[] attrIdsT = new int[] {
            2130968639
    };
    /**
     * Six ids. 2130968644 at index 0 is also in attrIdsUpperW, attrIdsT0 and attrIdsM1, and the
     * run 2130968845 to 2130968848 fills indices 1 to 4.
     */
    public static final int[] attrIdsU = new int[] {
            2130968644,
            2130968845,
            2130968846,
            2130968847,
            2130968848,
            2130968906
    };
    /**
     * Ten ids, starting with 2130968831 at index 0 and ending with 2130969059 at index 9.
     * 2130969059 is also the last id of attrIdsUpperF0.
     */
    public static final int[] attrIdsV = new int[] {
            2130968831,
            2130968933,
            2130968935,
            2130968937,
            2130968938,
            2130968942,
            2130968943,
            2130968944,
            2130968949,
            2130969059
    };
    /**
     * Four ids with a gap. 2130968653 is not here; it is the only element of attrIdsUpperO0. As a
     * result 2130968654 is index 2 here, not 3.
     */
    public static final int[] attrIdsW = new int[] {
            2130968651,
            2130968652,
            2130968654,
            2130968655
    };
    public static final int[] attrIdsX = new int[] {
            2130968622
    };
    public static final int[] attrIdsY = new int[] {
            2130969132,
            2130969175
    };
    /**
     * Thirteen ids: 16843071 and 16843072 at indices 0 and 1, then the run 2130968689 to
     * 2130968694 at indices 2 to 7, then 2130968763 to 2130968767 at indices 8 to 12.
     */
    public static final int[] attrIdsZ = new int[] {
            16843071,
            16843072,
            2130968689,
            2130968690,
            2130968691,
            2130968692,
            2130968693,
            2130968694,
            2130968763,
            2130968764,
            2130968765,
            2130968766,
            2130968767
    };
    /**
     * Thirty-four ids at indices 0 to 33. The first five are the smaller ids, so the first larger
     * id, 2130968699, is index 5.
     */
    public static final int[] attrIdsUpperA = new int[] {
            16842804,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968699,
            2130968700,
            2130968701,
            2130968703,
            2130968704,
            2130968705,
            2130968707,
            2130968708,
            2130968709,
            2130968710,
            2130968711,
            2130968712,
            2130968717,
            2130968718,
            2130968719,
            2130968724,
            2130968725,
            2130968726,
            2130968727,
            2130968728,
            2130968729,
            2130968730,
            2130968904,
            2130968914,
            2130968918,
            2130969146,
            2130969181,
            2130969275,
            2130969278
    };
    /**
     * 2130968698 at index 0 comes before the run 2130968713 to 2130968715 at indices 1 to 3, and
     * 2130969186 and 2130969187 close the array at indices 4 and 5.
     */
    public static final int[] attrIdsUpperB = new int[] {
            2130968698,
            2130968713,
            2130968714,
            2130968715,
            2130969186,
            2130969187
    };
    public static final int[] attrIdsUpperC = new int[] {
            2130969078
    };
    public static final int[] attrIdsUpperD = new int[] {
            2130968860,
            2130968932,
            2130969134,
            2130969192
    };
    /**
     * Eleven ids in short runs: 2130968686 to 2130968688 at indices 0 to 2, 2130968799 at 3,
     * 2130968825 to 2130968827 at 4 to 6, 2130968921 to 2130968923 at 7 to 9, and 2130969047 at
     * 10.
     */
    public static final int[] attrIdsUpperE = new int[] {
            2130968686,
            2130968687,
            2130968688,
            2130968799,
            2130968825,
            2130968826,
            2130968827,
            2130968921,
            2130968922,
            2130968923,
            2130969047
    };
    /**
     * Sixteen ids. 2130968838 to 2130968844 run consecutively at indices 3 to 9. 2130969293 at
     * index 13 is also index 27 of attrIdsPrimary.
     */
    public static final int[] attrIdsUpperF = new int[] {
            2130968734,
            2130968735,
            2130968768,
            2130968838,
            2130968839,
            2130968840,
            2130968841,
            2130968842,
            2130968843,
            2130968844,
            2130969165,
            2130969167,
            2130969207,
            2130969293,
            2130969294,
            2130969304
    };
    public static final int[] attrIdsUpperG = new int[] {
            2130968959,
            2130968960
    };
    /**
     * Five ids: three smaller ones (16843173, 16843551, 16844359) come first, so the first larger
     * id, 2130968623, is index 3.
     */
    public static final int[] attrIdsUpperH = new int[] {
            16843173,
            16843551,
            16844359,
            2130968623,
            2130968948
    };
    public static final int[] attrIdsUpperI = new int[] {
            16843015,
            2130968677,
            2130968684,
            2130968685
    };
    /**
     * One hundred and nine ids. attrIdsUpperM holds the same sequence plus 16843189, 16843190 and
     * 2130968794, and it lacks the last id here, 2130969327. Those two extra smaller ids shift
     * later positions: 16843551 is index 13 here but index 15 there.
     */
    public static final int[] attrIdsUpperJ = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968626,
            2130968647,
            2130968648,
            2130968649,
            2130968696,
            2130968753,
            2130968810,
            2130968864,
            2130968865,
            2130968866,
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130968871,
            2130968872,
            2130968873,
            2130968874,
            2130968875,
            2130968876,
            2130968878,
            2130968879,
            2130968880,
            2130968881,
            2130968882,
            2130968961,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130968978,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984,
            2130968985,
            2130968986,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969002,
            2130969004,
            2130969005,
            2130969009,
            2130969010,
            2130969011,
            2130969012,
            2130969013,
            2130969014,
            2130969071,
            2130969072,
            2130969107,
            2130969114,
            2130969317,
            2130969319,
            2130969327
    };
    /**
     * Ninety ids. It shares long runs with attrIdsUpperJ but has a different set of smaller ids at
     * its head, including 16842965 to 16842969, and extra ids such as 2130968750, 2130968952 and
     * 2130969021. Positions therefore do not line up between the two arrays.
     */
    public static final int[] attrIdsUpperK = new int[] {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843840,
            2130968647,
            2130968648,
            2130968649,
            2130968696,
            2130968750,
            2130968753,
            2130968864,
            2130968865,
            2130968866,
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130968871,
            2130968872,
            2130968873,
            2130968874,
            2130968875,
            2130968876,
            2130968878,
            2130968879,
            2130968880,
            2130968881,
            2130968882,
            2130968952,
            2130968961,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130968978,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984,
            2130968985,
            2130968986,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969002,
            2130969004,
            2130969005,
            2130969009,
            2130969010,
            2130969011,
            2130969012,
            2130969013,
            2130969014,
            2130969021
    };
    public static final int[] attrIdsUpperL = new int[] {
            2130968755,
            2130969118
    };
    /**
     * One hundred and eleven ids. 2130968794 at index 35 is one of the three ids this array has
     * and attrIdsUpperJ lacks. Together with the two extra smaller ids, it pushes 2130968810 from
     * index 33 there to index 36 here.
     */
    public static final int[] attrIdsUpperM = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968626,
            2130968647,
            2130968648,
            2130968649,
            2130968696,
            2130968753,
            2130968794,
            2130968810,
            2130968864,
            2130968865,
            2130968866,
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130968871,
            2130968872,
            2130968873,
            2130968874,
            2130968875,
            2130968876,
            2130968878,
            2130968879,
            2130968880,
            2130968881,
            2130968882,
            2130968961,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130968978,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984,
            2130968985,
            2130968986,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969002,
            2130969004,
            2130969005,
            2130969009,
            2130969010,
            2130969011,
            2130969012,
            2130969013,
            2130969014,
            2130969071,
            2130969072,
            2130969107,
            2130969114,
            2130969317,
            2130969319
    };
    public static final int[] attrIdsUpperN = new int[] {
            2130968947,
            2130969206
    };
    /**
     * Seven ids: 16842931 at index 0 is the only element of attrIdsB, and 2130968956 to 2130968958
     * follow at indices 1 to 3.
     */
    public static final int[] attrIdsUpperO = new int[] {
            16842931,
            2130968956,
            2130968957,
            2130968958,
            2130969003,
            2130969015,
            2130969016
    };
    /**
     * Nine ids. The run 2130968780 to 2130968785 fills indices 1 to 6 and stops before 2130968786,
     * which appears instead at index 9 of attrIdsPrimary. 2130968787 and 2130968788 take indices 7
     * and 8.
     */
    public static final int[] attrIdsUpperP = new int[] {
            2130968631,
            2130968780,
            2130968781,
            2130968782,
            2130968783,
            2130968784,
            2130968785,
            2130968787,
            2130968788
    };
    /**
     * These two ids are also indices 0 and 1 of attrIdsV0, so for this pair the indices agree
     * between the two arrays.
     */
    public static final int[] attrIdsUpperQ = new int[] {
            2130968660,
            2130968661
    };
    public static final int[] attrIdsUpperR = new int[] {
            2130968823
    };
    public static final int[] attrIdsUpperS = new int[] {
            2130969117,
            2130969168
    };
    public static final int[] attrIdsUpperT = new int[] {
            2130968629,
            2130968630,
            2130968646,
            2130968736,
            2130968815,
            2130968897,
            2130969193,
            2130969280
    };
    public static final int[] attrIdsUpperU = new int[] {
            2130968620,
            2130968621,
            2130968801,
            2130968802,
            2130968803,
            2130968861,
            2130968862,
            2130968945,
            2130969055,
            2130969177,
            2130969178,
            2130969179
    };
    public static final int[] attrIdsUpperV = new int[] {
            2130968955,
            2130969006,
            2130969007,
            2130969008,
            2130969017,
            2130969018,
            2130969019,
            2130969020,
            2130969022,
            2130969025
    };
    /**
     * Thirteen ids that share positions with no other array. 2130968904 is index 6 here and index
     * 27 in attrIdsUpperA, and 2130969146 and 2130969181, at indices 10 and 11 here, are indices
     * 30 and 31 there.
     */
    public static final int[] attrIdsUpperW = new int[] {
            2130968644,
            2130968645,
            2130968656,
            2130968831,
            2130968849,
            2130968850,
            2130968904,
            2130968912,
            2130969054,
            2130969124,
            2130969146,
            2130969181,
            2130969324
    };
    public static final int[] attrIdsUpperX = new int[] {
            2130968650
    };
    public static final int[] attrIdsUpperY = new int[] {
            2130968940,
            2130969029
    };
    /**
     * Seven consecutive ids, 2130968885 to 2130968891, so each id's index here is the id minus
     * 2130968885.
     */
    public static final int[] attrIdsUpperZ = new int[] {
            2130968885,
            2130968886,
            2130968887,
            2130968888,
            2130968889,
            2130968890,
            2130968891
    };
    /**
     * Ten ids: five smaller ones at indices 0 to 4, then 2130968883 at 5, the run 2130968892 to
     * 2130968894 at 6 to 8, and 2130969323 at 9.
     */
    public static final int[] attrIdsA0 = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968883,
            2130968892,
            2130968893,
            2130968894,
            2130969323
    };
    public static final int[] attrIdsB0 = new int[] {
            16843017,
            16843264,
            2130968895
    };
    /**
     * Twenty-nine ids. attrIdsUpperR0 holds all of them plus 2130968610 and 2130968612. 2130968611
     * is therefore index 0 here but index 1 there, and from 2130968641 on every shared id sits two
     * places later there: 2130968641 is index 1 here and index 3 there.
     */
    public static final int[] attrIdsC0 = new int[] {
            2130968611,
            2130968641,
            2130968851,
            2130968852,
            2130968853,
            2130969094,
            2130969115,
            2130969116,
            2130969123,
            2130969125,
            2130969126,
            2130969127,
            2130969143,
            2130969144,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969154,
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969325
    };
    /**
     * Twelve ids, all of the smaller kind. The runs 16843169 to 16843172 and 16844048 to 16844051
     * sit at indices 2 to 5 and 8 to 11.
     */
    public static final int[] attrIdsD0 = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    /**
     * 16843173 at index 0 here is also index 0 of attrIdsUpperH.
     */
    public static final int[] attrIdsE0 = new int[] {
            16843173,
            16844052
    };
    public static final int[] attrIdsF0 = new int[] {
            2130968625,
            2130968671,
            2130968769,
            2130968777,
            2130969093,
            2130969147,
            2130969153,
            2130969163,
            2130969329
    };
    /**
     * Eighteen ids: the run 16843551 to 16843560 at indices 0 to 9, then 16843770 and 16843840,
     * then six larger ids. attrIdsI1 equals this array's indices 1 to 11, each one place earlier,
     * so 16843770 is index 10 here and index 9 there.
     */
    public static final int[] attrIdsG0 = new int[] {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968779,
            2130968896,
            2130969071,
            2130969073,
            2130969317,
            2130969319
    };
    /**
     * Twenty ids. It is the attrIdsG0 sequence without 16843552 and 16843553, so 16843554 moves
     * from index 3 there to index 1 here. Its first sixteen ids match attrIdsM0 position for
     * position. Only indices 16 to 19 differ: 2130969331 to 2130969334 here against 2130969330 to
     * 2130969333 there, so index 16 reads 2130969331 here but 2130969330 there.
     */
    public static final int[] attrIdsH0 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968779,
            2130968896,
            2130969071,
            2130969073,
            2130969317,
            2130969319,
            2130969331,
            2130969332,
            2130969333,
            2130969334
    };
    public static final int[] attrIdsI0 = new int[] { };
    public static final int[] attrIdsJ0 = new int[] { };
    public static final int[] attrIdsK0 = new int[] { };
    /**
     * Twelve ids. The run 2130969109 to 2130969112 sits at indices 6 to 9, between 2130969107 at
     * index 5 and 2130969188 at index 10.
     */
    public static final int[] attrIdsL0 = new int[] {
            2130968779,
            2130968810,
            2130968896,
            2130968946,
            2130969073,
            2130969107,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969188,
            2130969317
    };
    /**
     * Among the three arrays that share the 16843551 head (attrIdsG0, attrIdsH0 and this one),
     * only this array contains 2130969330, at index 16.
     */
    public static final int[] attrIdsM0 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968779,
            2130968896,
            2130969071,
            2130969073,
            2130969317,
            2130969319,
            2130969330,
            2130969331,
            2130969332,
            2130969333
    };
    public static final int[] attrIdsN0 = new int[] {
            2130968896,
            2130969073,
            2130969074,
            2130969075,
            2130969086,
            2130969088,
            2130969089,
            2130969320,
            2130969321,
            2130969322
    };
    /**
     * Sixty-seven ids. In its run from 2130968961 to 2130969002, 2130968992 is absent, so every
     * later id in that run sits one index lower than a straight count would give. The missing id
     * appears instead at index 2 of attrIdsUpperK0.
     */
    public static final int[] attrIdsO0 = new int[] {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968647,
            2130968648,
            2130968649,
            2130968696,
            2130968753,
            2130968961,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130968978,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984,
            2130968985,
            2130968986,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969002,
            2130969004,
            2130969005,
            2130969009,
            2130969010,
            2130969011,
            2130969012,
            2130969013,
            2130969014,
            2130969053,
            2130969057,
            2130969060,
            2130969061
    };
    public static final int[] attrIdsP0 = new int[] {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968800,
            2130968805,
            2130969058,
            2130969180
    };
    public static final int[] attrIdsQ0 = new int[] {
            16842931,
            16842996,
            16842997,
            16843137
    };
    public static final int[] attrIdsR0 = new int[] {
            16843436,
            16843437
    };
    public static final int[] attrIdsS0 = new int[] {
            2130968721,
            2130968925,
            2130968926
    };
    /**
     * Sixteen ids. The four smaller ones, 16843191 to 16843194, are consecutive at indices 0 to 3.
     */
    public static final int[] attrIdsT0 = new int[] {
            16843191,
            16843192,
            16843193,
            16843194,
            2130968644,
            2130968645,
            2130968772,
            2130968913,
            2130968915,
            2130968916,
            2130968917,
            2130968919,
            2130968920,
            2130969146,
            2130969208,
            2130969209
    };
    /**
     * These two ids are the last two of attrIdsT0, where they are indices 14 and 15 instead of 0
     * and 1.
     */
    public static final int[] attrIdsU0 = new int[] {
            2130969208,
            2130969209
    };
    /**
     * Thirty-two ids. 2130969243 at index 17 is the one id missing from attrIdsC1's run, and the
     * run 2130969252 to 2130969261 fills indices 18 to 27.
     */
    public static final int[] attrIdsV0 = new int[] {
            2130968660,
            2130968661,
            2130968706,
            2130968716,
            2130968720,
            2130968737,
            2130968738,
            2130968744,
            2130968745,
            2130968747,
            2130968830,
            2130968863,
            2130969048,
            2130969049,
            2130969082,
            2130969166,
            2130969189,
            2130969243,
            2130969252,
            2130969253,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969266,
            2130969271,
            2130969272,
            2130969276
    };
    public static final int[] attrIdsW0 = new int[] {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    /**
     * Twenty-three ids. It shares 16842766, 16842960, 16843156, 16843230 and 16843231 with
     * attrIdsW0, but ids between them shift positions: 16842960 is index 1 in attrIdsW0 and index
     * 2 here.
     */
    public static final int[] attrIdsX0 = new int[] {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968589,
            2130968607,
            2130968608,
            2130968624,
            2130968756,
            2130968919,
            2130968920,
            2130969085,
            2130969176,
            2130969309
    };
    /**
     * Nine ids, with the run 16843052 to 16843057 at indices 1 to 6.
     */
    public static final int[] attrIdsY0 = new int[] {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969122,
            2130969210
    };
    /**
     * Six consecutive ids, 2130969062 to 2130969067, at indices 0 to 5.
     */
    public static final int[] attrIdsZ0 = new int[] {
            2130969062,
            2130969063,
            2130969064,
            2130969065,
            2130969066,
            2130969067
    };
    public static final int[] attrIdsUpperA0 = new int[] {
            2130968626,
            2130968810,
            2130969070,
            2130969072,
            2130969107,
            2130969317
    };
    public static final int[] attrIdsUpperB0 = new int[] {
            2130969087,
            2130969090
    };
    public static final int[] attrIdsUpperC0 = new int[] {
            2130968627,
            2130968778,
            2130968952,
            2130969068,
            2130969071,
            2130969182
    };
    public static final int[] attrIdsUpperD0 = new int[] {
            2130968789,
            2130968953
    };
    /**
     * Three consecutive ids, 2130969248 to 2130969250.
     */
    public static final int[] attrIdsUpperE0 = new int[] {
            2130969248,
            2130969249,
            2130969250
    };
    public static final int[] attrIdsUpperF0 = new int[] {
            16842964,
            16842973,
            16843039,
            2130968831,
            2130968899,
            2130968933,
            2130968934,
            2130968936,
            2130968938,
            2130968941,
            2130968944,
            2130969059
    };
    public static final int[] attrIdsUpperG0 = new int[] {
            2130968723,
            2130969247
    };
    public static final int[] attrIdsUpperH0 = new int[] {
            2130968807,
            2130968808,
            2130968809,
            2130969027,
            2130969050,
            2130969056,
            2130969076,
            2130969083,
            2130969091,
            2130969310,
            2130969311,
            2130969312
    };
    public static final int[] attrIdsUpperI0 = new int[] {
            16843126,
            16843465,
            2130969092
    };
    public static final int[] attrIdsUpperJ0 = new int[] {
            2130969201
    };
    /**
     * 2130968992, at index 2, is the id absent from attrIdsO0's long run.
     */
    public static final int[] attrIdsUpperK0 = new int[] {
            16842972,
            16843551,
            2130968992,
            2130969071,
            2130969327
    };
    public static final int[] attrIdsUpperL0 = new int[] {
            2130969095,
            2130969098
    };
    public static final int[] attrIdsUpperM0 = new int[] {
            16842948,
            16842987,
            16842993,
            2130968854,
            2130968855,
            2130968856,
            2130968857,
            2130968858,
            2130968954,
            2130969145,
            2130969191,
            2130969199
    };
    public static final int[] attrIdsUpperN0 = new int[] {
            2130968930
    };
    /**
     * The single id 2130968653 is the gap value missing between 2130968652 and 2130968654 in
     * attrIdsW.
     */
    public static final int[] attrIdsUpperO0 = new int[] {
            2130968653
    };
    public static final int[] attrIdsUpperP0 = new int[] {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968724,
            2130968749,
            2130968790,
            2130968898,
            2130968924,
            2130968951,
            2130969130,
            2130969131,
            2130969169,
            2130969170,
            2130969211,
            2130969216,
            2130969328
    };
    public static final int[] attrIdsUpperQ0 = new int[] {
            2130968681,
            2130968746,
            2130969164
    };
    /**
     * Thirty-one ids: the contents of attrIdsC0 with 2130968610 and 2130968612 added at indices 0
     * and 2, so the highest index here is 30 against 28 there.
     */
    public static final int[] attrIdsUpperR0 = new int[] {
            2130968610,
            2130968611,
            2130968612,
            2130968641,
            2130968851,
            2130968852,
            2130968853,
            2130969094,
            2130969115,
            2130969116,
            2130969123,
            2130969125,
            2130969126,
            2130969127,
            2130969143,
            2130969144,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969154,
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969325
    };
    public static final int[] attrIdsUpperS0 = new int[] {
            2130969189,
            2130969190
    };
    public static final int[] attrIdsUpperT0 = new int[] {
            16843039,
            2130968831,
            2130969051
    };
    public static final int[] attrIdsUpperU0 = new int[] {
            16843087,
            2130969198
    };
    public static final int[] attrIdsUpperV0 = new int[] {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969120
    };
    /**
     * 2130968754 at index 1 here is index 0 of attrIdsK1.
     */
    public static final int[] attrIdsUpperW0 = new int[] {
            16842960,
            2130968754
    };
    /**
     * Same six values as attrIdsI, with indices 0 to 5 matching one for one.
     */
    public static final int[] attrIdsUpperX0 = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    public static final int[] attrIdsUpperY0 = new int[] {
            16843161
    };
    public static final int[] attrIdsUpperZ0 = new int[] {
            2130968791
    };
    public static final int[] attrIdsA1 = new int[] {
            16843044,
            16843045,
            16843074,
            2130969183,
            2130969196,
            2130969217,
            2130969218,
            2130969220,
            2130969281,
            2130969282,
            2130969283,
            2130969313,
            2130969314,
            2130969315
    };
    public static final int[] attrIdsB1 = new int[] {
            16842754,
            16842994,
            16843087
    };
    /**
     * Twenty-five ids: 2130969221 to 2130969242 at indices 0 to 21, then, skipping 2130969243,
     * 2130969244 to 2130969246 at indices 22 to 24.
     */
    public static final int[] attrIdsC1 = new int[] {
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969229,
            2130969230,
            2130969231,
            2130969232,
            2130969233,
            2130969234,
            2130969235,
            2130969236,
            2130969237,
            2130969238,
            2130969239,
            2130969240,
            2130969241,
            2130969242,
            2130969244,
            2130969245,
            2130969246
    };
    /**
     * Sixteen ids: twelve smaller ones at indices 0 to 11, then four larger ids at indices 12 to
     * 15.
     */
    public static final int[] attrIdsD1 = new int[] {
            16842901,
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
            2130968884,
            2130968893,
            2130969251,
            2130969277
    };
    public static final int[] attrIdsE1 = new int[] {
            16842906,
            16843088,
            2130968662,
            2130968663,
            2130968664,
            2130968665,
            2130968666,
            2130968667,
            2130968668,
            2130968669,
            2130968670,
            2130968773,
            2130968774,
            2130968775,
            2130968776,
            2130968834,
            2130968835,
            2130968901,
            2130968902,
            2130968903,
            2130968907,
            2130968908,
            2130968909,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106
    };
    public static final int[] attrIdsF1 = new int[] {
            16842804,
            2130968832,
            2130968833
    };
    /**
     * Fourteen ids ending with the run 2130969287 to 2130969290 at indices 10 to 13.
     */
    public static final int[] attrIdsG1 = new int[] {
            16842804,
            16842901,
            16842903,
            16842904,
            16842927,
            16843087,
            16843105,
            16843106,
            16843107,
            16843108,
            2130969287,
            2130969288,
            2130969289,
            2130969290
    };
    /**
     * Thirty ids. It shares the run 2130968757 to 2130968762 with attrIdsPrimary, at indices 5 to
     * 10 here and 3 to 8 there.
     */
    public static final int[] attrIdsH1 = new int[] {
            16842927,
            16843072,
            2130968678,
            2130968732,
            2130968733,
            2130968757,
            2130968758,
            2130968759,
            2130968760,
            2130968761,
            2130968762,
            2130969045,
            2130969046,
            2130969052,
            2130969059,
            2130969079,
            2130969080,
            2130969120,
            2130969212,
            2130969213,
            2130969214,
            2130969293,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969300,
            2130969301,
            2130969302
    };
    public static final int[] attrIdsI1 = new int[] {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840
    };
    public static final int[] attrIdsJ1 = new int[] {
            16842960,
            2130968638,
            2130968751,
            2130968752,
            2130968824,
            2130968953,
            2130969069,
            2130969107,
            2130969200,
            2130969316,
            2130969318
    };
    /**
     * Five ids: 2130968754 at index 0, then the run 2130969139 to 2130969142 at indices 1 to 4.
     */
    public static final int[] attrIdsK1 = new int[] {
            2130968754,
            2130969139,
            2130969140,
            2130969141,
            2130969142
    };
    public static final int[] attrIdsL1 = new int[] {
            16842752,
            16842970,
            2130969096,
            2130969097,
            2130969279
    };
    public static final int[] attrIdsM1 = new int[] {
            16842964,
            2130968644,
            2130968645
    };
    /**
     * Three ids, the last two consecutive: 16842994 and 16842995 at indices 1 and 2. 16842994 is
     * also index 0 of attrIdsH and index 1 of attrIdsB1.
     */
    public static final int[] attrIdsN1 = new int[] {
            16842960,
            16842994,
            16842995
    };
    /** SpecialRevealTextView's attributes: index 0 android:text, index 1 duration (res/values/attrs.xml). */
    public static final int[] specialRevealTextView = com.alrero.ddencountergenerator.R.styleable.SpecialRevealTextView;
}
