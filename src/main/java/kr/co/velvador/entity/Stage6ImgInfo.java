/*
 * Selects the stage 6 image pair and five-point coordinate table for a level key of the form
 * "6_n_m", with n from 1 to 15 and m either 1 or 2. The constructor walks an if-else chain of
 * thirty exact string comparisons. Only the matching branch assigns oriImg, difImg and rightXy.
 * The object then works as a plain holder: getters return the fields, and setters replace them
 * without any validation or link back to the key.
 */
package kr.co.velvador.entity;

import kr.co.velvador.hc2free.R;

/**
 * A key from another stage, such as "5_1_1", matches no branch here. It leaves the image IDs at 0
 * and rightXy null.
 */
public class Stage6ImgInfo {

	/**
	 * Drawable ID of s6_lv_n_m for the matched key, or 0 when no key matched.
	 */
	private int oriImg;
	/**
	 * Drawable ID of the s6_lv_n_m_d1 companion image, always set in the same branch as oriImg.
	 */
	private int difImg;
	/**
	 * Table of five {first, second} int pairs copied from the matched branch.
	 */
	private int[][] rightXy;

	/**
	 * Calling type.equals on a null key throws NullPointerException. Comparison is exact, so
	 * surrounding spaces, zero padding or different case find no level.
	 */
	public Stage6ImgInfo(String type) {

		// Order of the tests does not affect the result because no two literals are equal. Only
		// lookup cost grows toward "6_15_2", which needs thirty comparisons.
		if(type.equals("6_1_1")){

			// The trailing comma after the last row is legal in a Java array initializer and adds
			// no sixth row. The table still has length 5, for example rightXy[0] = {261, 46}.
			int[][] tmpXy = {
				{261, 46},
				{60, 93},
				{369, 137},
				{127, 253},
				{226, 351},
			};

			oriImg = R.drawable.s6_lv_1_1;
			difImg = R.drawable.s6_lv_1_1_d1;
			// Each run of this initializer creates a fresh array, so separate instances for the
			// same key do not share rows.
			rightXy = tmpXy;

		}else if(type.equals("6_1_2")){

			int[][] tmpXy = {
				{113, 39},
				{331, 125},
				{75, 180},
				{99, 314},
				{234, 360},
			};

			oriImg = R.drawable.s6_lv_1_2;
			difImg = R.drawable.s6_lv_1_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_2_1")){

			// Tables from here on omit the trailing comma. That gives the same five-row shape as
			// the earlier ones, for example "6_2_1" yielding rightXy[4] = {328, 233}.
			int[][] tmpXy = {
				{349, 36},
				{151, 64},
				{90, 191},
				{205, 238},
				{328, 233}	
			};

			oriImg = R.drawable.s6_lv_2_1;
			difImg = R.drawable.s6_lv_2_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_2_2")){

			int[][] tmpXy = {
				{216, 50},
				{34, 123},
				{320, 156},
				{91, 277},
				{256, 379}	
			};

			oriImg = R.drawable.s6_lv_2_2;
			difImg = R.drawable.s6_lv_2_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_3_1")){

			int[][] tmpXy = {
				{249, 35},
				{87, 106},
				{333, 232},
				{87, 309},
				{24, 372}	
			};

			oriImg = R.drawable.s6_lv_3_1;
			difImg = R.drawable.s6_lv_3_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_3_2")){

			int[][] tmpXy = {
				{372, 27},
				{78, 167},
				{214, 266},
				{373, 314},
				{171, 392}	
			};

			oriImg = R.drawable.s6_lv_3_2;
			difImg = R.drawable.s6_lv_3_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_4_1")){

			int[][] tmpXy = {
				{262, 54},
				{169, 144},
				{363, 199},
				{161, 410},
				{368, 402}	
			};

			oriImg = R.drawable.s6_lv_4_1;
			difImg = R.drawable.s6_lv_4_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_4_2")){

			int[][] tmpXy = {
				{115, 45},
				{253, 119},
				{137, 181},
				{357, 381},
				{202, 360}	
			};

			oriImg = R.drawable.s6_lv_4_2;
			difImg = R.drawable.s6_lv_4_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_5_1")){

			int[][] tmpXy = {
				{59, 71},
				{282, 48},
				{98, 203},
				{322, 243},
				{232, 381}	
			};

			oriImg = R.drawable.s6_lv_5_1;
			difImg = R.drawable.s6_lv_5_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_5_2")){

			int[][] tmpXy = {
				{248, 55},
				{351, 150},
				{113, 175},
				{331, 312},
				{213, 338}	
			};

			oriImg = R.drawable.s6_lv_5_2;
			difImg = R.drawable.s6_lv_5_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_6_1")){

			int[][] tmpXy = {
				{196, 82},
				{378, 82},
				{106, 191},
				{245, 303},
				{74, 369}	
			};

			oriImg = R.drawable.s6_lv_6_1;
			difImg = R.drawable.s6_lv_6_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_6_2")){

			int[][] tmpXy = {
				{65, 82},
				{357, 95},
				{107, 229},
				{225, 229},
				{281, 359}	
			};

			oriImg = R.drawable.s6_lv_6_2;
			difImg = R.drawable.s6_lv_6_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_7_1")){

			int[][] tmpXy = {
				{274, 37},
				{176, 131},
				{204, 237},
				{29, 295},
				{225, 376}	
			};

			oriImg = R.drawable.s6_lv_7_1;
			difImg = R.drawable.s6_lv_7_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_7_2")){

			int[][] tmpXy = {
				{28, 46},
				{290, 134},
				{156, 142},
				{241, 356},
				{362, 365}	
			};

			oriImg = R.drawable.s6_lv_7_2;
			difImg = R.drawable.s6_lv_7_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_8_1")){

			int[][] tmpXy = {
				{128, 137},
				{371, 220},
				{258, 281},
				{22, 352},
				{176, 400}	
			};

			oriImg = R.drawable.s6_lv_8_1;
			difImg = R.drawable.s6_lv_8_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_8_2")){

			int[][] tmpXy = {
				{222, 31},
				{367, 105},
				{100, 240},
				{88, 362},
				{229, 370}	
			};

			oriImg = R.drawable.s6_lv_8_2;
			difImg = R.drawable.s6_lv_8_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_9_1")){

			int[][] tmpXy = {
				{77, 112},
				{322, 124},
				{32, 226},
				{174, 343},
				{315, 411}	
			};

			oriImg = R.drawable.s6_lv_9_1;
			difImg = R.drawable.s6_lv_9_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_9_2")){

			int[][] tmpXy = {
				{134, 46},
				{348, 46},
				{321, 237},
				{108, 293},
				{264, 397}	
			};

			oriImg = R.drawable.s6_lv_9_2;
			difImg = R.drawable.s6_lv_9_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_10_1")){

			int[][] tmpXy = {
				{54, 86},
				{308, 126},
				{269, 273},
				{85, 353},
				{365, 374}	
			};

			oriImg = R.drawable.s6_lv_10_1;
			difImg = R.drawable.s6_lv_10_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_10_2")){

			int[][] tmpXy = {
				{107, 80},
				{361, 40},
				{273, 213},
				{56, 338},
				{250, 396}	
			};

			oriImg = R.drawable.s6_lv_10_2;
			difImg = R.drawable.s6_lv_10_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_11_1")){

			int[][] tmpXy = {
				{153, 48},
				{354, 120},
				{229, 257},
				{74, 274},
				{94, 383}	
			};

			oriImg = R.drawable.s6_lv_11_1;
			difImg = R.drawable.s6_lv_11_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_11_2")){

			int[][] tmpXy = {
				{133, 33},
				{310, 102},
				{60, 277},
				{221, 286},
				{335, 378}	
			};

			oriImg = R.drawable.s6_lv_11_2;
			difImg = R.drawable.s6_lv_11_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_12_1")){

			int[][] tmpXy = {
				{120, 69},
				{272, 69},
				{62, 193},
				{194, 335},
				{324, 354}	
			};

			oriImg = R.drawable.s6_lv_12_1;
			difImg = R.drawable.s6_lv_12_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_12_2")){

			int[][] tmpXy = {
				{342, 48},
				{152, 174},
				{363, 193},
				{39, 224},
				{123, 379}	
			};

			oriImg = R.drawable.s6_lv_12_2;
			difImg = R.drawable.s6_lv_12_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_13_1")){

			int[][] tmpXy = {
				{261, 58},
				{84, 132},
				{365, 290},
				{222, 328},
				{72, 392}	
			};

			oriImg = R.drawable.s6_lv_13_1;
			difImg = R.drawable.s6_lv_13_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_13_2")){

			int[][] tmpXy = {
				{321, 47},
				{134, 87},
				{43, 257},
				{335, 295},
				{200, 360}	
			};

			oriImg = R.drawable.s6_lv_13_2;
			difImg = R.drawable.s6_lv_13_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_14_1")){

			int[][] tmpXy = {
				{100, 38},
				{279, 149},
				{187, 266},
				{100, 313},
				{377, 398}	
			};

			oriImg = R.drawable.s6_lv_14_1;
			difImg = R.drawable.s6_lv_14_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_14_2")){

			int[][] tmpXy = {
				{364, 44},
				{152, 81},
				{95, 228},
				{86, 351},
				{334, 351}	
			};

			oriImg = R.drawable.s6_lv_14_2;
			difImg = R.drawable.s6_lv_14_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_15_1")){

			int[][] tmpXy = {
				{28, 50},
				{277, 169},
				{51, 218},
				{333, 307},
				{115, 347}	
			};

			oriImg = R.drawable.s6_lv_15_1;
			difImg = R.drawable.s6_lv_15_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("6_15_2")){

			// Example for the final key "6_15_2": oriImg becomes s6_lv_15_2, difImg becomes
			// s6_lv_15_2_d1, and rightXy[1] is {173, 62}.
			int[][] tmpXy = {
				{39, 62},
				{173, 62},
				{168, 235},
				{99, 375},
				{304, 369}	
			};

			oriImg = R.drawable.s6_lv_15_2;
			difImg = R.drawable.s6_lv_15_2_d1;
			// No else follows this branch, so the constructor returns normally even when nothing
			// matched.
			rightXy = tmpXy;

		}

	}

	public int getOriImg() {
		return oriImg;
	}

	/**
	 * Changes only the original image ID. The d1 image and coordinate table stay as the
	 * constructor set them.
	 */
	public void setOriImg(int oriImg) {
		this.oriImg = oriImg;
	}

	public int getDifImg() {
		return difImg;
	}

	public void setDifImg(int difImg) {
		this.difImg = difImg;
	}

	/**
	 * Hands out the internal array, not a copy, so writes to its rows alter this object's table.
	 */
	public int[][] getRightXy() {
		return rightXy;
	}

	/**
	 * Stores whatever array is given, including null or one with a different row count, with no
	 * check.
	 */
	public void setRightXy(int[][] rightXy) {
		this.rightXy = rightXy;
	}

}
