/*
 * Maps a puzzle key string to the pair of drawable resource IDs and the three answer points for
 * one spot-the-difference round. The constructor does all the work in a single equals chain that
 * writes each of the three fields once, and the getters then expose them to callers. Keys cover
 * levels 1 to 15 with variants 1 to 4, sixty in all. Within each level, variants 1 and 2 share the
 * first base picture and variants 3 and 4 share the second. Nothing is static or cached, so each
 * construction yields an independent object.
 */
package kr.co.velvador.entity;

import kr.co.velvador.hc2free.R;

/**
 * Plain holder with mutable fields. Because the setters let a caller replace any value after
 * construction, the values read later need not match the table in the constructor.
 */
public class Stage3ImgInfo {
    /**
     * Drawable resource ID of the unaltered picture. It stays 0 when the constructor key matched
     * no branch.
     */
    private int oriImg;
    /**
     * Drawable resource ID of the altered picture, paired with oriImg. It is also 0 for an
     * unmatched key.
     */
    private int difImg;
    /**
     * Every entry in the table is a three-row array with two ints per row. It is null for an
     * unmatched key, and iterating it would then throw NullPointerException.
     */
    private int[][] rightXy;

    // type is "3_<level>_<variant>"; rightXy holds the {x, y} spots that differ between the two images
    public Stage3ImgInfo(String type) {
        // Keys are compared with String.equals, so matching is exact and case-sensitive: "3_1_1"
        // never matches "3_10_1" or " 3_1_1". A null type throws NullPointerException at this
        // first call. A key outside the table falls through every branch, since there is no final
        // else, and the fields keep their Java defaults. Each key appears once, so branch order
        // does not change the result. For example, "3_2_3" selects s3_lv_2_2 with s3_lv_2_2_d1 and
        // the points (21, 157), (149, 406), (217, 310).
        if (type.equals("3_1_1")) {
            oriImg = R.drawable.s3_lv_1_1;
            difImg = R.drawable.s3_lv_1_1_d1;
            rightXy = new int[][]{ {43, 69}, {224, 112}, {331, 282} };
        } else if (type.equals("3_1_2")) {
            oriImg = R.drawable.s3_lv_1_1;
            difImg = R.drawable.s3_lv_1_1_d2;
            rightXy = new int[][]{ {121, 266}, {300, 104}, {277, 343} };
        } else if (type.equals("3_1_3")) {
            oriImg = R.drawable.s3_lv_1_2;
            difImg = R.drawable.s3_lv_1_2_d1;
            rightXy = new int[][]{ {211, 127}, {254, 271}, {365, 391} };
        } else if (type.equals("3_1_4")) {
            oriImg = R.drawable.s3_lv_1_2;
            difImg = R.drawable.s3_lv_1_2_d2;
            rightXy = new int[][]{ {79, 79}, {291, 115}, {387, 250} };
        } else if (type.equals("3_2_1")) {
            oriImg = R.drawable.s3_lv_2_1;
            difImg = R.drawable.s3_lv_2_1_d1;
            rightXy = new int[][]{ {143, 168}, {245, 287}, {326, 168} };
        } else if (type.equals("3_2_2")) {
            oriImg = R.drawable.s3_lv_2_1;
            difImg = R.drawable.s3_lv_2_1_d2;
            rightXy = new int[][]{ {23, 116}, {66, 273}, {253, 373} };
        } else if (type.equals("3_2_3")) {
            oriImg = R.drawable.s3_lv_2_2;
            difImg = R.drawable.s3_lv_2_2_d1;
            rightXy = new int[][]{ {21, 157}, {149, 406}, {217, 310} };
        } else if (type.equals("3_2_4")) {
            oriImg = R.drawable.s3_lv_2_2;
            difImg = R.drawable.s3_lv_2_2_d2;
            rightXy = new int[][]{ {128, 279}, {187, 19}, {318, 221} };
        } else if (type.equals("3_3_1")) {
            oriImg = R.drawable.s3_lv_3_1;
            difImg = R.drawable.s3_lv_3_1_d1;
            rightXy = new int[][]{ {128, 231}, {276, 36}, {276, 231} };
        } else if (type.equals("3_3_2")) {
            oriImg = R.drawable.s3_lv_3_1;
            difImg = R.drawable.s3_lv_3_1_d2;
            rightXy = new int[][]{ {64, 176}, {191, 374}, {347, 189} };
        } else if (type.equals("3_3_3")) {
            oriImg = R.drawable.s3_lv_3_2;
            difImg = R.drawable.s3_lv_3_2_d1;
            rightXy = new int[][]{ {119, 184}, {308, 311}, {360, 26} };
        } else if (type.equals("3_3_4")) {
            oriImg = R.drawable.s3_lv_3_2;
            difImg = R.drawable.s3_lv_3_2_d2;
            rightXy = new int[][]{ {33, 286}, {129, 149}, {298, 374} };
        } else if (type.equals("3_4_1")) {
            oriImg = R.drawable.s3_lv_4_1;
            difImg = R.drawable.s3_lv_4_1_d1;
            rightXy = new int[][]{ {73, 172}, {48, 365}, {269, 35} };
        } else if (type.equals("3_4_2")) {
            oriImg = R.drawable.s3_lv_4_1;
            difImg = R.drawable.s3_lv_4_1_d2;
            rightXy = new int[][]{ {50, 76}, {152, 285}, {299, 386} };
        } else if (type.equals("3_4_3")) {
            oriImg = R.drawable.s3_lv_4_2;
            difImg = R.drawable.s3_lv_4_2_d1;
            rightXy = new int[][]{ {34, 381}, {262, 92}, {344, 355} };
        } else if (type.equals("3_4_4")) {
            oriImg = R.drawable.s3_lv_4_2;
            difImg = R.drawable.s3_lv_4_2_d2;
            rightXy = new int[][]{ {34, 18}, {149, 326}, {383, 253} };
        } else if (type.equals("3_5_1")) {
            oriImg = R.drawable.s3_lv_5_1;
            difImg = R.drawable.s3_lv_5_1_d1;
            rightXy = new int[][]{ {85, 256}, {270, 78}, {321, 322} };
        } else if (type.equals("3_5_2")) {
            oriImg = R.drawable.s3_lv_5_1;
            difImg = R.drawable.s3_lv_5_1_d2;
            rightXy = new int[][]{ {47, 195}, {369, 66}, {332, 408} };
        } else if (type.equals("3_5_3")) {
            oriImg = R.drawable.s3_lv_5_2;
            difImg = R.drawable.s3_lv_5_2_d1;
            rightXy = new int[][]{ {67, 99}, {88, 244}, {361, 295} };
        } else if (type.equals("3_5_4")) {
            oriImg = R.drawable.s3_lv_5_2;
            difImg = R.drawable.s3_lv_5_2_d2;
            rightXy = new int[][]{ {49, 168}, {244, 271}, {264, 402} };
        } else if (type.equals("3_6_1")) {
            oriImg = R.drawable.s3_lv_6_1;
            difImg = R.drawable.s3_lv_6_1_d1;
            rightXy = new int[][]{ {43, 124}, {217, 376}, {354, 237} };
        } else if (type.equals("3_6_2")) {
            oriImg = R.drawable.s3_lv_6_1;
            difImg = R.drawable.s3_lv_6_1_d2;
            rightXy = new int[][]{ {24, 59}, {83, 203}, {46, 394} };
        } else if (type.equals("3_6_3")) {
            oriImg = R.drawable.s3_lv_6_2;
            difImg = R.drawable.s3_lv_6_2_d1;
            rightXy = new int[][]{ {71, 64}, {161, 218}, {288, 306} };
        } else if (type.equals("3_6_4")) {
            oriImg = R.drawable.s3_lv_6_2;
            difImg = R.drawable.s3_lv_6_2_d2;
            rightXy = new int[][]{ {91, 41}, {206, 41}, {206, 358} };
        } else if (type.equals("3_7_1")) {
            oriImg = R.drawable.s3_lv_7_1;
            difImg = R.drawable.s3_lv_7_1_d1;
            rightXy = new int[][]{ {56, 89}, {267, 103}, {254, 294} };
        } else if (type.equals("3_7_2")) {
            oriImg = R.drawable.s3_lv_7_1;
            difImg = R.drawable.s3_lv_7_1_d2;
            rightXy = new int[][]{ {49, 324}, {262, 197}, {338, 21} };
        } else if (type.equals("3_7_3")) {
            oriImg = R.drawable.s3_lv_7_2;
            difImg = R.drawable.s3_lv_7_2_d1;
            rightXy = new int[][]{ {17, 261}, {103, 70}, {336, 376} };
        } else if (type.equals("3_7_4")) {
            oriImg = R.drawable.s3_lv_7_2;
            difImg = R.drawable.s3_lv_7_2_d2;
            rightXy = new int[][]{ {18, 219}, {327, 53}, {341, 312} };
        } else if (type.equals("3_8_1")) {
            oriImg = R.drawable.s3_lv_8_1;
            difImg = R.drawable.s3_lv_8_1_d1;
            rightXy = new int[][]{ {155, 72}, {266, 95}, {216, 322} };
        } else if (type.equals("3_8_2")) {
            oriImg = R.drawable.s3_lv_8_1;
            difImg = R.drawable.s3_lv_8_1_d2;
            rightXy = new int[][]{ {152, 32}, {177, 280}, {284, 125} };
        } else if (type.equals("3_8_3")) {
            oriImg = R.drawable.s3_lv_8_2;
            difImg = R.drawable.s3_lv_8_2_d1;
            rightXy = new int[][]{ {33, 168}, {129, 349}, {351, 121} };
        } else if (type.equals("3_8_4")) {
            oriImg = R.drawable.s3_lv_8_2;
            difImg = R.drawable.s3_lv_8_2_d2;
            rightXy = new int[][]{ {147, 37}, {132, 185}, {188, 407} };
        } else if (type.equals("3_9_1")) {
            oriImg = R.drawable.s3_lv_9_1;
            difImg = R.drawable.s3_lv_9_1_d1;
            rightXy = new int[][]{ {211, 32}, {157, 129}, {152, 366} };
        } else if (type.equals("3_9_2")) {
            oriImg = R.drawable.s3_lv_9_1;
            difImg = R.drawable.s3_lv_9_1_d2;
            rightXy = new int[][]{ {80, 166}, {109, 287}, {379, 379} };
        } else if (type.equals("3_9_3")) {
            oriImg = R.drawable.s3_lv_9_2;
            difImg = R.drawable.s3_lv_9_2_d1;
            rightXy = new int[][]{ {47, 27}, {240, 379}, {326, 27} };
        } else if (type.equals("3_9_4")) {
            oriImg = R.drawable.s3_lv_9_2;
            difImg = R.drawable.s3_lv_9_2_d2;
            rightXy = new int[][]{ {244, 79}, {186, 345}, {297, 281} };
        } else if (type.equals("3_10_1")) {
            oriImg = R.drawable.s3_lv_10_1;
            difImg = R.drawable.s3_lv_10_1_d1;
            rightXy = new int[][]{ {109, 403}, {189, 296}, {240, 150} };
        } else if (type.equals("3_10_2")) {
            oriImg = R.drawable.s3_lv_10_1;
            difImg = R.drawable.s3_lv_10_1_d2;
            rightXy = new int[][]{ {170, 48}, {215, 225}, {356, 344} };
        } else if (type.equals("3_10_3")) {
            oriImg = R.drawable.s3_lv_10_2;
            difImg = R.drawable.s3_lv_10_2_d1;
            rightXy = new int[][]{ {41, 372}, {321, 19}, {383, 363} };
        } else if (type.equals("3_10_4")) {
            oriImg = R.drawable.s3_lv_10_2;
            difImg = R.drawable.s3_lv_10_2_d2;
            rightXy = new int[][]{ {184, 74}, {168, 304}, {372, 259} };
        } else if (type.equals("3_11_1")) {
            oriImg = R.drawable.s3_lv_11_1;
            difImg = R.drawable.s3_lv_11_1_d1;
            rightXy = new int[][]{ {268, 83}, {351, 220}, {173, 296}};
        } else if (type.equals("3_11_2")) {
            oriImg = R.drawable.s3_lv_11_1;
            difImg = R.drawable.s3_lv_11_1_d2;
            rightXy = new int[][]{ {304, 67}, {230, 243}, {176, 406} };
        } else if (type.equals("3_11_3")) {
            oriImg = R.drawable.s3_lv_11_2;
            difImg = R.drawable.s3_lv_11_2_d1;
            rightXy = new int[][]{ {98, 194}, {308, 30}, {335, 279} };
        } else if (type.equals("3_11_4")) {
            oriImg = R.drawable.s3_lv_11_2;
            difImg = R.drawable.s3_lv_11_2_d2;
            rightXy = new int[][]{ {153, 109}, {212, 194}, {332, 304} };
        } else if (type.equals("3_12_1")) {
            oriImg = R.drawable.s3_lv_12_1;
            difImg = R.drawable.s3_lv_12_1_d1;
            rightXy = new int[][]{ {28, 372}, {137, 230}, {358, 88}};
        } else if (type.equals("3_12_2")) {
            oriImg = R.drawable.s3_lv_12_1;
            difImg = R.drawable.s3_lv_12_1_d2;
            rightXy = new int[][]{ {141, 148}, {187, 398}, {356, 248} };
        } else if (type.equals("3_12_3")) {
            oriImg = R.drawable.s3_lv_12_2;
            difImg = R.drawable.s3_lv_12_2_d1;
            rightXy = new int[][]{ {22, 171}, {184, 237}, {326, 125} };
        } else if (type.equals("3_12_4")) {
            oriImg = R.drawable.s3_lv_12_2;
            difImg = R.drawable.s3_lv_12_2_d2;
            rightXy = new int[][]{ {34, 52}, {157, 242}, {363, 307} };
        } else if (type.equals("3_13_1")) {
            oriImg = R.drawable.s3_lv_13_1;
            difImg = R.drawable.s3_lv_13_1_d1;
            rightXy = new int[][]{ {364, 29}, {276, 196}, {257, 391}};
        } else if (type.equals("3_13_2")) {
            oriImg = R.drawable.s3_lv_13_1;
            difImg = R.drawable.s3_lv_13_1_d2;
            rightXy = new int[][]{ {181, 391}, {361, 410}, {333, 36} };
        } else if (type.equals("3_13_3")) {
            oriImg = R.drawable.s3_lv_13_2;
            difImg = R.drawable.s3_lv_13_2_d1;
            rightXy = new int[][]{ {50, 107}, {101, 243}, {333, 196} };
        } else if (type.equals("3_13_4")) {
            oriImg = R.drawable.s3_lv_13_2;
            difImg = R.drawable.s3_lv_13_2_d2;
            rightXy = new int[][]{ {95, 364}, {204, 180}, {291, 50} };
        } else if (type.equals("3_14_1")) {
            oriImg = R.drawable.s3_lv_14_1;
            difImg = R.drawable.s3_lv_14_1_d1;
            rightXy = new int[][]{ {135, 121}, {237, 18}, {308, 334}};
        } else if (type.equals("3_14_2")) {
            oriImg = R.drawable.s3_lv_14_1;
            difImg = R.drawable.s3_lv_14_1_d2;
            rightXy = new int[][]{ {157, 18}, {309, 242}, {367, 408} };
        } else if (type.equals("3_14_3")) {
            oriImg = R.drawable.s3_lv_14_2;
            difImg = R.drawable.s3_lv_14_2_d1;
            rightXy = new int[][]{ {74, 408}, {149, 200}, {308, 72} };
        } else if (type.equals("3_14_4")) {
            oriImg = R.drawable.s3_lv_14_2;
            difImg = R.drawable.s3_lv_14_2_d2;
            rightXy = new int[][]{ {82, 92}, {45, 234}, {381, 308} };
        } else if (type.equals("3_15_1")) {
            oriImg = R.drawable.s3_lv_15_1;
            difImg = R.drawable.s3_lv_15_1_d1;
            rightXy = new int[][]{ {65, 56}, {149, 310}, {355, 255}};
        } else if (type.equals("3_15_2")) {
            oriImg = R.drawable.s3_lv_15_1;
            difImg = R.drawable.s3_lv_15_1_d2;
            rightXy = new int[][]{ {61, 142}, {138, 215}, {376, 354} };
        } else if (type.equals("3_15_3")) {
            oriImg = R.drawable.s3_lv_15_2;
            difImg = R.drawable.s3_lv_15_2_d1;
            rightXy = new int[][]{ {73, 235}, {222, 43}, {266, 308} };
        } else if (type.equals("3_15_4")) {
            oriImg = R.drawable.s3_lv_15_2;
            difImg = R.drawable.s3_lv_15_2_d2;
            rightXy = new int[][]{ {64, 190}, {30, 329}, {377, 204} };
        }
    }

    /**
     * Returns the value set by the constructor or by the last setOriImg call. It is 0 when the key
     * matched nothing and no setter has run.
     */
    public int getOriImg() {
        return oriImg;
    }

    /**
     * Replaces only the original drawable ID and leaves difImg and rightXy untouched. A caller
     * that swaps in a different picture must also replace the points to keep them consistent with
     * it.
     */
    public void setOriImg(int oriImg) {
        this.oriImg = oriImg;
    }

    /**
     * Follows the same rules as getOriImg, but for the altered picture.
     */
    public int getDifImg() {
        return difImg;
    }

    /**
     * Replaces only the altered drawable ID, so the stored points still describe the previous pair
     * unless setRightXy is also called.
     */
    public void setDifImg(int difImg) {
        this.difImg = difImg;
    }

    /**
     * Returns the stored array itself rather than a copy. Writing into the returned rows changes
     * what later calls of this getter see on this instance.
     */
    public int[][] getRightXy() {
        return rightXy;
    }

    /**
     * Stores the given reference as is, with no length or null check. The three-point shape of the
     * table therefore holds only for values set by the constructor, and the caller keeps sharing
     * the array it passed in.
     */
    public void setRightXy(int[][] rightXy) {
        this.rightXy = rightXy;
    }
}
