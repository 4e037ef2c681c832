/*
 * Maps a level key string to two Android drawable resource IDs and a fixed table of five
 * coordinate pairs for stage 5. The constructor is the only place that picks values. It compares
 * the key against thirty literals of the form "5_n_m", with n from 1 to 15 and m either 1 or 2,
 * and copies the matching branch's data into three fields. Callers then read those fields through
 * the getters. The setters let them overwrite any field afterwards, and no method checks the
 * values again.
 */
package kr.co.velvador.entity;

import kr.co.velvador.hc2free.R;

/**
 * Holds one level's data. An instance built from an unmatched key keeps both image IDs at 0 and
 * the table null, so getRightXy() returns null and indexing it throws NullPointerException.
 */
public class Stage5ImgInfo {

	/**
	 * Drawable ID of the s5_lv_n_m image chosen for the key.
	 */
	private int oriImg;
	/**
	 * Drawable ID of the s5_lv_n_m_d1 image; each branch sets it together with oriImg for the same
	 * n and m.
	 */
	private int difImg;
	/**
	 * Five rows of two ints each, kept in the order the chosen branch lists them; nothing sorts or
	 * reorders them.
	 */
	private int[][] rightXy;

	/**
	 * type must not be null, because each test calls type.equals and a null key throws
	 * NullPointerException before any field is set. Matching is exact and case sensitive, so
	 * "5_01_1" or " 5_1_1" select nothing.
	 */
	public Stage5ImgInfo(String type) {

		// Branches are tested from top to bottom, and at most one runs because all keys differ.
		// Adding a level means adding another else-if that sets both drawables and a five-row
		// table.
		if(type.equals("5_1_1")){

			// Example: the key "5_1_1" gives rightXy[0] = {67, 384} and rightXy[4] = {346, 363},
			// so rightXy.length is 5 and each row's length is 2.
			int[][] tmpXy = {
				{67, 384},
				{153, 113},
				{143, 228},
				{203, 335},
				{346, 363}
			};

			oriImg = R.drawable.s5_lv_1_1;
			difImg = R.drawable.s5_lv_1_1_d1;
			// The initializer builds a new array each time this branch runs, so every instance
			// gets its own table rather than a shared one.
			rightXy = tmpXy;

		}else if(type.equals("5_1_2")){

			int[][] tmpXy = {
				{51, 99},
				{305, 119},
				{166, 178},
				{174, 390},
				{340, 338}
			};

			oriImg = R.drawable.s5_lv_1_2;
			difImg = R.drawable.s5_lv_1_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_2_1")){

			int[][] tmpXy = {
				{165, 33},
				{58, 238},
				{270, 218},
				{103, 359},
				{287, 395}
			};

			oriImg = R.drawable.s5_lv_2_1;
			difImg = R.drawable.s5_lv_2_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_2_2")){

			int[][] tmpXy = {
				{59, 158},
				{313, 32},
				{197, 168},
				{324, 235},
				{189, 388}
			};

			oriImg = R.drawable.s5_lv_2_2;
			difImg = R.drawable.s5_lv_2_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_3_1")){

			int[][] tmpXy = {
				{118, 90},
				{356, 139},
				{205, 274},
				{103, 395},
				{364, 328}
			};

			oriImg = R.drawable.s5_lv_3_1;
			difImg = R.drawable.s5_lv_3_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_3_2")){

			// Keys ending in "_2" pick the second image set of a level. For example, "5_3_2" gives
			// s5_lv_3_2, s5_lv_3_2_d1 and a table starting {334, 56}.
			int[][] tmpXy = {
				{334, 56},
				{161, 92},
				{357, 304},
				{206, 348},
				{111, 371}
			};

			oriImg = R.drawable.s5_lv_3_2;
			difImg = R.drawable.s5_lv_3_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_4_1")){

			int[][] tmpXy = {
				{135, 53},
				{293, 179},
				{62, 395},
				{174, 390},
				{329, 371}
			};

			oriImg = R.drawable.s5_lv_4_1;
			difImg = R.drawable.s5_lv_4_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_4_2")){

			int[][] tmpXy = {
				{129, 187},
				{280, 179},
				{321, 268},
				{62, 365},
				{266, 391}
			};

			oriImg = R.drawable.s5_lv_4_2;
			difImg = R.drawable.s5_lv_4_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_5_1")){

			int[][] tmpXy = {
				{127, 61},
				{201, 135},
				{331, 217},
				{101, 400},
				{277, 400}
			};

			oriImg = R.drawable.s5_lv_5_1;
			difImg = R.drawable.s5_lv_5_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_5_2")){

			int[][] tmpXy = {
				{156, 42},
				{266, 269},
				{38, 337},
				{350, 337},
				{238, 407}
			};

			oriImg = R.drawable.s5_lv_5_2;
			difImg = R.drawable.s5_lv_5_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_6_1")){

			int[][] tmpXy = {
				{181, 98},
				{330, 149},
				{66, 185},
				{343, 351},
				{201, 387}
			};

			oriImg = R.drawable.s5_lv_6_1;
			difImg = R.drawable.s5_lv_6_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_6_2")){

			int[][] tmpXy = {
				{282, 93},
				{158, 129},
				{27, 217},
				{166, 236},
				{148, 390}
			};

			oriImg = R.drawable.s5_lv_6_2;
			difImg = R.drawable.s5_lv_6_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_7_1")){

			int[][] tmpXy = {
				{68, 145},
				{348, 156},
				{57, 307},
				{249, 307},
				{52, 402}
			};

			oriImg = R.drawable.s5_lv_7_1;
			difImg = R.drawable.s5_lv_7_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_7_2")){

			int[][] tmpXy = {
				{231, 71},
				{284, 190},
				{42, 271},
				{180, 291},
				{314, 291}
			};

			oriImg = R.drawable.s5_lv_7_2;
			difImg = R.drawable.s5_lv_7_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_8_1")){

			int[][] tmpXy = {
				{145, 65},
				{245, 175},
				{46, 195},
				{350, 294},
				{173, 369}
			};

			oriImg = R.drawable.s5_lv_8_1;
			difImg = R.drawable.s5_lv_8_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_8_2")){

			int[][] tmpXy = {
				{29, 100},
				{189, 54},
				{29, 308},
				{240, 303},
				{350, 362}
			};

			oriImg = R.drawable.s5_lv_8_2;
			difImg = R.drawable.s5_lv_8_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_9_1")){

			int[][] tmpXy = {
				{318, 39},
				{96, 165},
				{200, 245},
				{341, 333},
				{85, 353}
			};

			oriImg = R.drawable.s5_lv_9_1;
			difImg = R.drawable.s5_lv_9_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_9_2")){

			int[][] tmpXy = {
				{289, 112},
				{137, 135},
				{341, 305},
				{77, 326},
				{142, 404}
			};

			oriImg = R.drawable.s5_lv_9_2;
			difImg = R.drawable.s5_lv_9_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_10_1")){

			int[][] tmpXy = {
				{87, 131},
				{322, 39},
				{329, 169},
				{98, 243},
				{177, 373}
			};

			oriImg = R.drawable.s5_lv_10_1;
			difImg = R.drawable.s5_lv_10_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_10_2")){

			int[][] tmpXy = {
				{40, 134},
				{285, 89},
				{116, 275},
				{285, 319},
				{56, 382}
			};

			oriImg = R.drawable.s5_lv_10_2;
			difImg = R.drawable.s5_lv_10_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_11_1")){

			int[][] tmpXy = {
				{177, 67},
				{276, 150},
				{365, 201},
				{92, 214},
				{321, 373}
			};

			oriImg = R.drawable.s5_lv_11_1;
			difImg = R.drawable.s5_lv_11_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_11_2")){

			int[][] tmpXy = {
				{44, 31},
				{256, 108},
				{83, 210},
				{311, 221},
				{243, 406}
			};

			oriImg = R.drawable.s5_lv_11_2;
			difImg = R.drawable.s5_lv_11_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_12_1")){

			int[][] tmpXy = {
				{208, 61},
				{290, 138},
				{35, 255},
				{307, 309},
				{218, 395}
			};

			oriImg = R.drawable.s5_lv_12_1;
			difImg = R.drawable.s5_lv_12_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_12_2")){

			int[][] tmpXy = {
				{380, 74},
				{25, 167},
				{150, 234},
				{292, 334},
				{192, 380}
			};

			oriImg = R.drawable.s5_lv_12_2;
			difImg = R.drawable.s5_lv_12_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_13_1")){

			int[][] tmpXy = {
				{198, 83},
				{179, 165},
				{310, 241},
				{54, 343},
				{282, 373}
			};

			oriImg = R.drawable.s5_lv_13_1;
			difImg = R.drawable.s5_lv_13_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_13_2")){

			int[][] tmpXy = {
				{110, 84},
				{225, 104},
				{141, 308},
				{336, 321},
				{256, 385}
			};

			oriImg = R.drawable.s5_lv_13_2;
			difImg = R.drawable.s5_lv_13_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_14_1")){

			int[][] tmpXy = {
				{308, 27},
				{110, 99},
				{233, 187},
				{142, 282},
				{308, 385}
			};

			oriImg = R.drawable.s5_lv_14_1;
			difImg = R.drawable.s5_lv_14_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_14_2")){

			int[][] tmpXy = {
				{91, 44},
				{142, 127},
				{331, 234},
				{65, 315},
				{233, 300}
			};

			oriImg = R.drawable.s5_lv_14_2;
			difImg = R.drawable.s5_lv_14_2_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_15_1")){

			int[][] tmpXy = {
				{243, 44},
				{112, 118},
				{259, 200},
				{97, 255},
				{62, 383}
			};

			oriImg = R.drawable.s5_lv_15_1;
			difImg = R.drawable.s5_lv_15_1_d1;
			rightXy = tmpXy;

		}else if(type.equals("5_15_2")){

			int[][] tmpXy = {
				{357, 51},
				{205, 109},
				{120, 183},
				{312, 276},
				{174, 390}
			};

			oriImg = R.drawable.s5_lv_15_2;
			difImg = R.drawable.s5_lv_15_2_d1;
			// This is the last branch and there is no final else, so an unknown key leaves the
			// fields at their defaults instead of raising an error.
			rightXy = tmpXy;

		}

	}

	public int getOriImg() {
		return oriImg;
	}

	/**
	 * Overwrites the ID chosen by the constructor; nothing keeps it matched to difImg afterwards.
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
	 * Returns the stored array itself, so changes a caller makes to its rows show up in this
	 * object and in later calls.
	 */
	public int[][] getRightXy() {
		return rightXy;
	}

	/**
	 * Replaces the table without checking its length or row size; any code that later expects five
	 * two-element rows depends on the value passed here.
	 */
	public void setRightXy(int[][] rightXy) {
		this.rightXy = rightXy;
	}

}
