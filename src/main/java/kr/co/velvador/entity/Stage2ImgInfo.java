/*
 * Builds, from a stage key, the data for one stage: a base drawable, a second drawable paired with
 * it, and three integer pairs. The constructor fills these in by comparing the key against sixty
 * fixed strings of the form 2_L_V, with L from 1 to 15 and V from 1 to 4, and taking the first
 * match. After construction, the getters return the stored values as they are and the setters
 * overwrite them, so the only order the code needs is to construct before reading.
 */
package kr.co.velvador.entity;

import kr.co.velvador.hc2free.R;

/**
 * Plain holder with no logic outside the constructor's lookup. Callers read the two resource IDs
 * and the pair array through the getters.
 */
public class Stage2ImgInfo {

    /**
     * Android drawable resource ID of the base image. It stays 0 when the constructor's key
     * matches no branch.
     */
    private int oriImg;
    /**
     * Drawable resource ID of the image paired with oriImg. For a given L, variants 1 and 3 end in
     * _d1 and variants 2 and 4 end in _d2. It stays 0 for an unknown key.
     */
    private int difImg;
    /**
     * Three rows of two ints each, set by the constructor, or null if the key matched nothing.
     * Only setRightXy can give it another shape.
     */
    private int[][] rightXy;

    /**
     * Looks the key up in a chain of exact, case-sensitive equals checks and assigns all three
     * fields from the first branch that matches. A null key throws NullPointerException at the
     * first comparison. A key that matches no branch, such as "2_16_1" or "2_01_1", leaves oriImg
     * and difImg at 0 and rightXy at null with no error, so callers must check for that
     * themselves. The last key, "2_15_4", is reached only after 59 failed comparisons.
     */
    public Stage2ImgInfo(String stage) {
        // Branches run in order L, then V. Each level L uses two base images: variants 1 and 2
        // share s2_lv_L_1, and variants 3 and 4 share s2_lv_L_2.
        if (stage.equals("2_1_1")) {
            this.oriImg = R.drawable.s2_lv_1_1;
            this.difImg = R.drawable.s2_lv_1_1_d1;
            // The nested-brace array initializer is allowed only in a declaration, so the literal
            // goes into a local first. Assigning the braces straight to this.rightXy would not
            // compile without new int[][]. Each pass through such an initializer creates a new
            // array, so separate instances never share one.
            int[][] tmpXy = {{71, 339}, {216, 256}, {259, 99}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_1_2")) {
            // Variant 2 reuses the base image of variant 1 and switches only the paired image from
            // _d1 to _d2, along with its own three pairs.
            this.oriImg = R.drawable.s2_lv_1_1;
            this.difImg = R.drawable.s2_lv_1_1_d2;
            int[][] tmpXy = {{58, 179}, {254, 184}, {354, 379}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_1_3")) {
            // Variant 3 moves to the level's second base image, s2_lv_1_2, and goes back to the
            // _d1 suffix. Variant 4 below keeps that base and uses _d2.
            this.oriImg = R.drawable.s2_lv_1_2;
            this.difImg = R.drawable.s2_lv_1_2_d1;
            int[][] tmpXy = {{127, 364}, {171, 166}, {277, 153}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_1_4")) {
            this.oriImg = R.drawable.s2_lv_1_2;
            this.difImg = R.drawable.s2_lv_1_2_d2;
            int[][] tmpXy = {{44, 408}, {201, 86}, {363, 270}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_2_1")) {
            this.oriImg = R.drawable.s2_lv_2_1;
            this.difImg = R.drawable.s2_lv_2_1_d1;
            int[][] tmpXy = {{27, 91}, {32, 324}, {336, 222}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_2_2")) {
            this.oriImg = R.drawable.s2_lv_2_1;
            this.difImg = R.drawable.s2_lv_2_1_d2;
            int[][] tmpXy = {{94, 370}, {255, 94}, {320, 352}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_2_3")) {
            this.oriImg = R.drawable.s2_lv_2_2;
            this.difImg = R.drawable.s2_lv_2_2_d1;
            int[][] tmpXy = {{54, 390}, {234, 264}, {253, 371}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_2_4")) {
            this.oriImg = R.drawable.s2_lv_2_2;
            this.difImg = R.drawable.s2_lv_2_2_d2;
            int[][] tmpXy = {{100, 284}, {291, 274}, {318, 403}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_3_1")) {
            this.oriImg = R.drawable.s2_lv_3_1;
            this.difImg = R.drawable.s2_lv_3_1_d1;
            int[][] tmpXy = {{161, 131}, {192, 380}, {383, 361}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_3_2")) {
            this.oriImg = R.drawable.s2_lv_3_1;
            this.difImg = R.drawable.s2_lv_3_1_d2;
            int[][] tmpXy = {{76, 81}, {62, 381}, {207, 158}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_3_3")) {
            this.oriImg = R.drawable.s2_lv_3_2;
            this.difImg = R.drawable.s2_lv_3_2_d1;
            int[][] tmpXy = {{77, 91}, {232, 201}, {174, 321}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_3_4")) {
            this.oriImg = R.drawable.s2_lv_3_2;
            this.difImg = R.drawable.s2_lv_3_2_d2;
            int[][] tmpXy = {{58, 311}, {331, 296}, {273, 382}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_4_1")) {
            this.oriImg = R.drawable.s2_lv_4_1;
            this.difImg = R.drawable.s2_lv_4_1_d1;
            int[][] tmpXy = {{309, 81}, {328, 181}, {343, 378}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_4_2")) {
            this.oriImg = R.drawable.s2_lv_4_1;
            this.difImg = R.drawable.s2_lv_4_1_d2;
            int[][] tmpXy = {{26, 142}, {222, 146}, {100, 368}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_4_3")) {
            this.oriImg = R.drawable.s2_lv_4_2;
            this.difImg = R.drawable.s2_lv_4_2_d1;
            int[][] tmpXy = {{261, 177}, {201, 289}, {321, 349}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_4_4")) {
            this.oriImg = R.drawable.s2_lv_4_2;
            this.difImg = R.drawable.s2_lv_4_2_d2;
            int[][] tmpXy = {{21, 28}, {134, 154}, {380, 127}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_5_1")) {
            this.oriImg = R.drawable.s2_lv_5_1;
            this.difImg = R.drawable.s2_lv_5_1_d1;
            int[][] tmpXy = {{42, 228}, {133, 207}, {349, 355}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_5_2")) {
            this.oriImg = R.drawable.s2_lv_5_1;
            this.difImg = R.drawable.s2_lv_5_1_d2;
            int[][] tmpXy = {{39, 62}, {161, 191}, {261, 269}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_5_3")) {
            this.oriImg = R.drawable.s2_lv_5_2;
            this.difImg = R.drawable.s2_lv_5_2_d1;
            int[][] tmpXy = {{65, 83}, {377, 198}, {344, 381}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_5_4")) {
            this.oriImg = R.drawable.s2_lv_5_2;
            this.difImg = R.drawable.s2_lv_5_2_d2;
            int[][] tmpXy = {{84, 381}, {165, 311}, {377, 297}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_6_1")) {
            this.oriImg = R.drawable.s2_lv_6_1;
            this.difImg = R.drawable.s2_lv_6_1_d1;
            int[][] tmpXy = {{31, 232}, {222, 59}, {298, 325}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_6_2")) {
            this.oriImg = R.drawable.s2_lv_6_1;
            this.difImg = R.drawable.s2_lv_6_1_d2;
            int[][] tmpXy = {{132, 394}, {277, 173}, {323, 96}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_6_3")) {
            this.oriImg = R.drawable.s2_lv_6_2;
            this.difImg = R.drawable.s2_lv_6_2_d1;
            int[][] tmpXy = {{179, 24}, {170, 164}, {191, 371}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_6_4")) {
            this.oriImg = R.drawable.s2_lv_6_2;
            this.difImg = R.drawable.s2_lv_6_2_d2;
            int[][] tmpXy = {{76, 146}, {309, 114}, {197, 314}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_7_1")) {
            this.oriImg = R.drawable.s2_lv_7_1;
            this.difImg = R.drawable.s2_lv_7_1_d1;
            int[][] tmpXy = {{167, 142}, {123, 344}, {336, 171}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_7_2")) {
            this.oriImg = R.drawable.s2_lv_7_1;
            this.difImg = R.drawable.s2_lv_7_1_d2;
            int[][] tmpXy = {{138, 89}, {83, 361}, {342, 160}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_7_3")) {
            // Worked example: the key "2_7_3" has L = 7 and V = 3. It therefore lands here, giving
            // base s2_lv_7_2, paired image s2_lv_7_2_d1, and pairs {48, 187}, {314, 83} and {295,
            // 257}.
            this.oriImg = R.drawable.s2_lv_7_2;
            this.difImg = R.drawable.s2_lv_7_2_d1;
            int[][] tmpXy = {{48, 187}, {314, 83}, {295, 257}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_7_4")) {
            this.oriImg = R.drawable.s2_lv_7_2;
            this.difImg = R.drawable.s2_lv_7_2_d2;
            int[][] tmpXy = {{107, 139}, {321, 90}, {132, 378}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_8_1")) {
            this.oriImg = R.drawable.s2_lv_8_1;
            this.difImg = R.drawable.s2_lv_8_1_d1;
            int[][] tmpXy = {{44, 233}, {194, 349}, {343, 406}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_8_2")) {
            this.oriImg = R.drawable.s2_lv_8_1;
            this.difImg = R.drawable.s2_lv_8_1_d2;
            int[][] tmpXy = {{109, 382}, {225, 134}, {372, 217}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_8_3")) {
            this.oriImg = R.drawable.s2_lv_8_2;
            this.difImg = R.drawable.s2_lv_8_2_d1;
            int[][] tmpXy = {{79, 91}, {262, 145}, {185, 382}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_8_4")) {
            this.oriImg = R.drawable.s2_lv_8_2;
            this.difImg = R.drawable.s2_lv_8_2_d2;
            int[][] tmpXy = {{183, 30}, {80, 388}, {305, 355}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_9_1")) {
            this.oriImg = R.drawable.s2_lv_9_1;
            this.difImg = R.drawable.s2_lv_9_1_d1;
            int[][] tmpXy = {{178, 96}, {327, 146}, {185, 383}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_9_2")) {
            this.oriImg = R.drawable.s2_lv_9_1;
            this.difImg = R.drawable.s2_lv_9_1_d2;
            int[][] tmpXy = {{75, 291}, {112, 389}, {250, 113}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_9_3")) {
            this.oriImg = R.drawable.s2_lv_9_2;
            this.difImg = R.drawable.s2_lv_9_2_d1;
            int[][] tmpXy = {{129, 340}, {314, 272}, {314, 140}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_9_4")) {
            this.oriImg = R.drawable.s2_lv_9_2;
            this.difImg = R.drawable.s2_lv_9_2_d2;
            int[][] tmpXy = {{101, 387}, {218, 335}, {368, 126}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_10_1")) {
            // From level 10 onward, L has two digits in both the key and the resource name. A key
            // with a leading zero, such as "2_09_1", therefore matches nothing, because equals
            // compares the text exactly.
            this.oriImg = R.drawable.s2_lv_10_1;
            this.difImg = R.drawable.s2_lv_10_1_d1;
            int[][] tmpXy = {{112, 113}, {262, 309}, {355, 268}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_10_2")) {
            this.oriImg = R.drawable.s2_lv_10_1;
            this.difImg = R.drawable.s2_lv_10_1_d2;
            int[][] tmpXy = {{194, 41}, {325, 234}, {280, 389}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_10_3")) {
            this.oriImg = R.drawable.s2_lv_10_2;
            this.difImg = R.drawable.s2_lv_10_2_d1;
            int[][] tmpXy = {{155, 65}, {155, 373}, {360, 241}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_10_4")) {
            this.oriImg = R.drawable.s2_lv_10_2;
            this.difImg = R.drawable.s2_lv_10_2_d2;
            int[][] tmpXy = {{67, 185}, {253, 113}, {222, 409}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_11_1")) {
            this.oriImg = R.drawable.s2_lv_11_1;
            this.difImg = R.drawable.s2_lv_11_1_d1;
            int[][] tmpXy = {{90, 157}, {248, 281}, {321, 111}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_11_2")) {
            this.oriImg = R.drawable.s2_lv_11_1;
            this.difImg = R.drawable.s2_lv_11_1_d2;
            int[][] tmpXy = {{174, 186}, {329, 55}, {353, 237}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_11_3")) {
            this.oriImg = R.drawable.s2_lv_11_2;
            this.difImg = R.drawable.s2_lv_11_2_d1;
            int[][] tmpXy = {{103, 216}, {319, 216}, {326, 409}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_11_4")) {
            this.oriImg = R.drawable.s2_lv_11_2;
            this.difImg = R.drawable.s2_lv_11_2_d2;
            int[][] tmpXy = {{172, 216}, {310, 55}, {350, 370}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_12_1")) {
            this.oriImg = R.drawable.s2_lv_12_1;
            this.difImg = R.drawable.s2_lv_12_1_d1;
            int[][] tmpXy = {{79, 71}, {271, 85}, {336, 189}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_12_2")) {
            this.oriImg = R.drawable.s2_lv_12_1;
            this.difImg = R.drawable.s2_lv_12_1_d2;
            int[][] tmpXy = {{55, 381}, {172, 341}, {204, 145}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_12_3")) {
            this.oriImg = R.drawable.s2_lv_12_2;
            this.difImg = R.drawable.s2_lv_12_2_d1;
            int[][] tmpXy = {{27, 193}, {98, 391}, {214, 236}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_12_4")) {
            this.oriImg = R.drawable.s2_lv_12_2;
            this.difImg = R.drawable.s2_lv_12_2_d2;
            int[][] tmpXy = {{104, 70}, {292, 33}, {317, 318}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_13_1")) {
            this.oriImg = R.drawable.s2_lv_13_1;
            this.difImg = R.drawable.s2_lv_13_1_d1;
            int[][] tmpXy = {{112, 92}, {277, 60}, {231, 397}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_13_2")) {
            this.oriImg = R.drawable.s2_lv_13_1;
            this.difImg = R.drawable.s2_lv_13_1_d2;
            int[][] tmpXy = {{89, 36}, {216, 384}, {327, 49}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_13_3")) {
            this.oriImg = R.drawable.s2_lv_13_2;
            this.difImg = R.drawable.s2_lv_13_2_d1;
            int[][] tmpXy = {{17, 326}, {182, 124}, {284, 223}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_13_4")) {
            this.oriImg = R.drawable.s2_lv_13_2;
            this.difImg = R.drawable.s2_lv_13_2_d2;
            int[][] tmpXy = {{73, 59}, {306, 75}, {245, 262}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_14_1")) {
            this.oriImg = R.drawable.s2_lv_14_1;
            this.difImg = R.drawable.s2_lv_14_1_d1;
            int[][] tmpXy = {{90, 383}, {216, 94}, {334, 383}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_14_2")) {
            this.oriImg = R.drawable.s2_lv_14_1;
            this.difImg = R.drawable.s2_lv_14_1_d2;
            int[][] tmpXy = {{93, 16}, {197, 195}, {110, 384}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_14_3")) {
            this.oriImg = R.drawable.s2_lv_14_2;
            this.difImg = R.drawable.s2_lv_14_2_d1;
            int[][] tmpXy = {{29, 117}, {119, 311}, {230, 369}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_14_4")) {
            this.oriImg = R.drawable.s2_lv_14_2;
            this.difImg = R.drawable.s2_lv_14_2_d2;
            int[][] tmpXy = {{287, 26}, {227, 333}, {336, 343}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_15_1")) {
            this.oriImg = R.drawable.s2_lv_15_1;
            this.difImg = R.drawable.s2_lv_15_1_d1;
            int[][] tmpXy = {{84, 253}, {259, 32}, {304, 389}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_15_2")) {
            this.oriImg = R.drawable.s2_lv_15_1;
            this.difImg = R.drawable.s2_lv_15_1_d2;
            int[][] tmpXy = {{149, 280}, {321, 204}, {205, 368}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_15_3")) {
            this.oriImg = R.drawable.s2_lv_15_2;
            this.difImg = R.drawable.s2_lv_15_2_d1;
            int[][] tmpXy = {{40, 392}, {252, 314}, {353, 167}};
            this.rightXy = tmpXy;
        } else if (stage.equals("2_15_4")) {
            // Last branch in the chain. If the key fails this test too, control leaves the
            // constructor with the fields at their defaults, as described at the constructor.
            this.oriImg = R.drawable.s2_lv_15_2;
            this.difImg = R.drawable.s2_lv_15_2_d2;
            int[][] tmpXy = {{227, 167}, {211, 389}, {343, 67}};
            this.rightXy = tmpXy;
        }
    }

    /**
     * Returns the base drawable ID as last set. A result of 0 means the constructor found no
     * matching key and setOriImg has not been called since.
     */
    public int getOriImg() {
        return oriImg;
    }

    /**
     * Overwrites the base ID without checking it against difImg or rightXy, so the three fields
     * can be made to describe different stages.
     */
    public void setOriImg(int oriImg) {
        this.oriImg = oriImg;
    }

    /**
     * Returns the paired drawable ID, which is 0 under the same conditions as getOriImg.
     */
    public int getDifImg() {
        return difImg;
    }

    /**
     * Replaces the paired image ID. Nothing here ties it back to the stage key the object was
     * built from.
     */
    public void setDifImg(int difImg) {
        this.difImg = difImg;
    }

    /**
     * Returns the array this object holds, not a copy. Writes a caller makes into its rows are
     * seen by every later call on this instance, but not by other instances. May return null after
     * an unmatched key.
     */
    public int[][] getRightXy() {
        return rightXy;
    }

    /**
     * Stores the given reference as it is, with no length or null check. A later getRightXy
     * returns exactly this array, whatever its number of rows.
     */
    public void setRightXy(int[][] rightXy) {
        this.rightXy = rightXy;
    }
}
