/*
 * Maps a stage key such as "1_3_2" to two drawable resource ids and a table of three coordinate
 * pairs, all chosen in the constructor by one chain of string comparisons. Keys take the form
 * "1_L_V" with L from 1 to 15 and V from 1 to 4. V 1 and 2 reuse the base image s1_lv_L_1 with its
 * d1 and d2 variants, and V 3 and 4 reuse s1_lv_L_2 the same way. The getters then expose the
 * chosen values, and the setters can replace any of them after construction.
 */
package kr.co.velvador.entity;

import kr.co.velvador.hc2free.R;

/**
 * An instance built from an unmatched key keeps oriImg and difImg at 0 and rightXy at null, so
 * reading rightXy from such an instance gives null.
 */
public class Stage1ImgInfo {
	
	/**
	 * Resource id from R.drawable, stored as an int; it stays 0 when the constructor finds no
	 * matching key.
	 */
	private int oriImg;
	/**
	 * Within a pair of keys that share a base image, the odd V picks the _d1 resource and the even
	 * V picks the _d2 one, e.g. "1_4_1" gives s1_lv_4_1_d1 and "1_4_2" gives s1_lv_4_1_d2.
	 */
	private int difImg;
	/**
	 * When set by the constructor, this holds three rows of two ints each, e.g. for "1_1_1"
	 * rightXy[2][0] is 229 and rightXy[2][1] is 299.
	 */
	private int[][] rightXy;
	
	/**
	 * Compares type against each key in turn with equals, so matching is exact and case-sensitive.
	 * A null type throws NullPointerException at the first comparison, and a key with spaces or
	 * another prefix falls through every branch.
	 */
	public Stage1ImgInfo(String type) {
		
		// The keys are all distinct, so branch order does not change the result, and each branch
		// sets all three fields, so a match never leaves a field at its default.
		if (type.equals("1_1_1")) {
			oriImg = R.drawable.s1_lv_1_1;
			difImg = R.drawable.s1_lv_1_1_d1;
			// A new array literal is built on every call, so two instances made from the same key
			// hold separate tables and editing one does not alter the other.
			int[][] tmpXy = {{65,64},{82,206},{229,299}};
			rightXy = tmpXy;
		} else if (type.equals("1_1_2")) {
			oriImg = R.drawable.s1_lv_1_1;
			difImg = R.drawable.s1_lv_1_1_d2;
			int[][] tmpXy = {{35,185}, {188,195}, {197,369}};
			rightXy = tmpXy;
		} else if (type.equals("1_1_3")) {
			oriImg = R.drawable.s1_lv_1_2;
			difImg = R.drawable.s1_lv_1_2_d1;
			int[][] tmpXy = {{223,41},{78,383},{371,368}};
			rightXy = tmpXy;
		} else if (type.equals("1_1_4")) {
			oriImg = R.drawable.s1_lv_1_2;
			difImg = R.drawable.s1_lv_1_2_d2;
			int[][] tmpXy = {{114,154}, {293,182}, {181,387}};
			rightXy = tmpXy;
		} else if (type.equals("1_2_1")) {
			oriImg = R.drawable.s1_lv_2_1;
			difImg = R.drawable.s1_lv_2_1_d1;
			int[][] tmpXy = {{112,151},{196,258},{310,373}};
			rightXy = tmpXy;
		} else if (type.equals("1_2_2")) {
			oriImg = R.drawable.s1_lv_2_1;
			difImg = R.drawable.s1_lv_2_1_d2;
			int[][] tmpXy = {{78,283}, {258,139}, {298,63}};
			rightXy = tmpXy;
		} else if (type.equals("1_2_3")) {
			oriImg = R.drawable.s1_lv_2_2;
			difImg = R.drawable.s1_lv_2_2_d1;
			int[][] tmpXy = {{139,57},{350,28},{286,189}};
			rightXy = tmpXy;
		} else if (type.equals("1_2_4")) {
			oriImg = R.drawable.s1_lv_2_2;
			difImg = R.drawable.s1_lv_2_2_d2;
			int[][] tmpXy = {{166,262}, {220,57}, {350,149}};
			rightXy = tmpXy;
		} else if (type.equals("1_3_1")) {
			oriImg = R.drawable.s1_lv_3_1;
			difImg = R.drawable.s1_lv_3_1_d1;
			int[][] tmpXy = {{93,58},{289,33},{235,354}};
			rightXy = tmpXy;
		} else if (type.equals("1_3_2")) {
			oriImg = R.drawable.s1_lv_3_1;
			difImg = R.drawable.s1_lv_3_1_d2;
			int[][] tmpXy = {{16,96}, {32,330}, {357,194}};
			rightXy = tmpXy;
		} else if (type.equals("1_3_3")) {
			oriImg = R.drawable.s1_lv_3_2;
			difImg = R.drawable.s1_lv_3_2_d1;
			int[][] tmpXy = {{24,261},{187,54},{346,36}};
			rightXy = tmpXy;
		} else if (type.equals("1_3_4")) {
			oriImg = R.drawable.s1_lv_3_2;
			difImg = R.drawable.s1_lv_3_2_d2;
			int[][] tmpXy = {{59,335}, {244,139}, {377,247}};
			rightXy = tmpXy;
		} else if (type.equals("1_4_1")) {
			oriImg = R.drawable.s1_lv_4_1;
			difImg = R.drawable.s1_lv_4_1_d1;
			int[][] tmpXy = {{55,40},{224,40},{187,321}};
			rightXy = tmpXy;
		} else if (type.equals("1_4_2")) {
			oriImg = R.drawable.s1_lv_4_1;
			difImg = R.drawable.s1_lv_4_1_d2;
			int[][] tmpXy = {{62,203}, {74,361}, {333,307}};
			rightXy = tmpXy;
		} else if (type.equals("1_4_3")) {
			oriImg = R.drawable.s1_lv_4_2;
			difImg = R.drawable.s1_lv_4_2_d1;
			int[][] tmpXy = {{22,408},{194,112},{386,223}};
			rightXy = tmpXy;
		} else if (type.equals("1_4_4")) {
			oriImg = R.drawable.s1_lv_4_2;
			difImg = R.drawable.s1_lv_4_2_d2;
			int[][] tmpXy = {{77,126}, {294,103}, {271,371}};
			rightXy = tmpXy;
		} else if (type.equals("1_5_1")) {
			oriImg = R.drawable.s1_lv_5_1;
			difImg = R.drawable.s1_lv_5_1_d1;
			int[][] tmpXy = {{150,106},{296,211},{371,293}};
			rightXy = tmpXy;
		} else if (type.equals("1_5_2")) {
			oriImg = R.drawable.s1_lv_5_1;
			difImg = R.drawable.s1_lv_5_1_d2;
			int[][] tmpXy = {{48,222}, {305,59}, {310,377}};
			rightXy = tmpXy;
		} else if (type.equals("1_5_3")) {
			oriImg = R.drawable.s1_lv_5_2;
			difImg = R.drawable.s1_lv_5_2_d1;
			// Rows within one table may share a value, as {17,133} and {17,279} share 17 here;
			// nothing in this class checks rows against each other.
			int[][] tmpXy = {{17,133},{17,279},{259,105}};
			rightXy = tmpXy;
		} else if (type.equals("1_5_4")) {
			oriImg = R.drawable.s1_lv_5_2;
			difImg = R.drawable.s1_lv_5_2_d2;
			int[][] tmpXy = {{17,27}, {165,322}, {298,156}};
			rightXy = tmpXy;
		} else if (type.equals("1_6_1")) {
			oriImg = R.drawable.s1_lv_6_1;
			difImg = R.drawable.s1_lv_6_1_d1;
			int[][] tmpXy = {{47,347},{126,45},{346,167}};
			rightXy = tmpXy;
		} else if (type.equals("1_6_2")) {
			oriImg = R.drawable.s1_lv_6_1;
			difImg = R.drawable.s1_lv_6_1_d2;
			int[][] tmpXy = {{61,93}, {180,45}, {203,340}};
			rightXy = tmpXy;
		} else if (type.equals("1_6_3")) {
			oriImg = R.drawable.s1_lv_6_2;
			difImg = R.drawable.s1_lv_6_2_d1;
			int[][] tmpXy = {{71,70},{202,401},{298,254}};
			rightXy = tmpXy;
		} else if (type.equals("1_6_4")) {
			oriImg = R.drawable.s1_lv_6_2;
			difImg = R.drawable.s1_lv_6_2_d2;
			int[][] tmpXy = {{206,12}, {112,305}, {354,321}};
			rightXy = tmpXy;
		} else if (type.equals("1_7_1")) {
			oriImg = R.drawable.s1_lv_7_1;
			difImg = R.drawable.s1_lv_7_1_d1;
			int[][] tmpXy = {{19,160},{263,132},{329,342}};
			rightXy = tmpXy;
		} else if (type.equals("1_7_2")) {
			oriImg = R.drawable.s1_lv_7_1;
			difImg = R.drawable.s1_lv_7_1_d2;
			int[][] tmpXy = {{64,220}, {197,165}, {374,340}};
			rightXy = tmpXy;
		} else if (type.equals("1_7_3")) {
			oriImg = R.drawable.s1_lv_7_2;
			difImg = R.drawable.s1_lv_7_2_d1;
			int[][] tmpXy = {{34,192},{157,38},{361,278}};
			rightXy = tmpXy;
		} else if (type.equals("1_7_4")) {
			oriImg = R.drawable.s1_lv_7_2;
			difImg = R.drawable.s1_lv_7_2_d2;
			int[][] tmpXy = {{185,210}, {294,69}, {334,348}};
			rightXy = tmpXy;
		} else if (type.equals("1_8_1")) {
			oriImg = R.drawable.s1_lv_8_1;
			difImg = R.drawable.s1_lv_8_1_d1;
			int[][] tmpXy = {{94,91},{64,355},{346,268}};
			rightXy = tmpXy;
		} else if (type.equals("1_8_2")) {
			oriImg = R.drawable.s1_lv_8_1;
			difImg = R.drawable.s1_lv_8_1_d2;
			int[][] tmpXy = {{33,158}, {26,378}, {346,101}};
			rightXy = tmpXy;
		} else if (type.equals("1_8_3")) {
			oriImg = R.drawable.s1_lv_8_2;
			difImg = R.drawable.s1_lv_8_2_d1;
			int[][] tmpXy = {{42,248},{37,402},{190,177}};
			rightXy = tmpXy;
		} else if (type.equals("1_8_4")) {
			oriImg = R.drawable.s1_lv_8_2;
			difImg = R.drawable.s1_lv_8_2_d2;
			int[][] tmpXy = {{151,82}, {151,369}, {327,200}};
			rightXy = tmpXy;
		} else if (type.equals("1_9_1")) {
			oriImg = R.drawable.s1_lv_9_1;
			difImg = R.drawable.s1_lv_9_1_d1;
			int[][] tmpXy = {{145,46},{44,207},{44,379}};
			rightXy = tmpXy;
		} else if (type.equals("1_9_2")) {
			oriImg = R.drawable.s1_lv_9_1;
			difImg = R.drawable.s1_lv_9_1_d2;
			int[][] tmpXy = {{131,236}, {223,99}, {369,264}};
			rightXy = tmpXy;
		} else if (type.equals("1_9_3")) {
			oriImg = R.drawable.s1_lv_9_2;
			difImg = R.drawable.s1_lv_9_2_d1;
			int[][] tmpXy = {{49,220},{175,379},{250,122}};
			rightXy = tmpXy;
		} else if (type.equals("1_9_4")) {
			oriImg = R.drawable.s1_lv_9_2;
			difImg = R.drawable.s1_lv_9_2_d2;
			int[][] tmpXy = {{26,333}, {79,206}, {357,225}};
			rightXy = tmpXy;
		} else if (type.equals("1_10_1")) {
			oriImg = R.drawable.s1_lv_10_1;
			difImg = R.drawable.s1_lv_10_1_d1;
			int[][] tmpXy = {{20,165},{144,53},{270,386}};
			rightXy = tmpXy;
		} else if (type.equals("1_10_2")) {
			oriImg = R.drawable.s1_lv_10_1;
			difImg = R.drawable.s1_lv_10_1_d2;
			int[][] tmpXy = {{78,228}, {114,27}, {271,400}};
			rightXy = tmpXy;
		} else if (type.equals("1_10_3")) {
			oriImg = R.drawable.s1_lv_10_2;
			difImg = R.drawable.s1_lv_10_2_d1;
			int[][] tmpXy = {{76,32},{142,370},{267,176}};
			rightXy = tmpXy;
		} else if (type.equals("1_10_4")) {
			oriImg = R.drawable.s1_lv_10_2;
			difImg = R.drawable.s1_lv_10_2_d2;
			int[][] tmpXy = {{51,204}, {212,58}, {374,336}};
			rightXy = tmpXy;
		} else if (type.equals("1_11_1")) {
			oriImg = R.drawable.s1_lv_11_1;
			difImg = R.drawable.s1_lv_11_1_d1;
			int[][] tmpXy = {{114,247},{374,18},{306,390}};
			rightXy = tmpXy;
		} else if (type.equals("1_11_2")) {
			oriImg = R.drawable.s1_lv_11_1;
			difImg = R.drawable.s1_lv_11_1_d2;
			int[][] tmpXy = {{49,359}, {171,130}, {371,261}};
			rightXy = tmpXy;
		} else if (type.equals("1_11_3")) {
			oriImg = R.drawable.s1_lv_11_2;
			difImg = R.drawable.s1_lv_11_2_d1;
			int[][] tmpXy = {{103,57},{324,270},{362,105}};
			rightXy = tmpXy;
		} else if (type.equals("1_11_4")) {
			oriImg = R.drawable.s1_lv_11_2;
			difImg = R.drawable.s1_lv_11_2_d2;
			int[][] tmpXy = {{75,114}, {125,405}, {381,163}};
			rightXy = tmpXy;
		} else if (type.equals("1_12_1")) {
			oriImg = R.drawable.s1_lv_12_1;
			difImg = R.drawable.s1_lv_12_1_d1;
			int[][] tmpXy = {{65,90},{198,35},{309,343}};
			rightXy = tmpXy;
		} else if (type.equals("1_12_2")) {
			oriImg = R.drawable.s1_lv_12_1;
			difImg = R.drawable.s1_lv_12_1_d2;
			int[][] tmpXy = {{37,136}, {59,400}, {381,238}};
			rightXy = tmpXy;
		} else if (type.equals("1_12_3")) {
			oriImg = R.drawable.s1_lv_12_2;
			difImg = R.drawable.s1_lv_12_2_d1;
			int[][] tmpXy = {{28,290},{112,406},{131,167}};
			rightXy = tmpXy;
		} else if (type.equals("1_12_4")) {
			oriImg = R.drawable.s1_lv_12_2;
			difImg = R.drawable.s1_lv_12_2_d2;
			int[][] tmpXy = {{60,183}, {28,336}, {331,70}};
			rightXy = tmpXy;
		} else if (type.equals("1_13_1")) {
			oriImg = R.drawable.s1_lv_13_1;
			difImg = R.drawable.s1_lv_13_1_d1;
			int[][] tmpXy = {{136,402},{217,164},{374,148}};
			rightXy = tmpXy;
		} else if (type.equals("1_13_2")) {
			oriImg = R.drawable.s1_lv_13_1;
			difImg = R.drawable.s1_lv_13_1_d2;
			int[][] tmpXy = {{83,119}, {369,47}, {359,258}};
			rightXy = tmpXy;
		} else if (type.equals("1_13_3")) {
			oriImg = R.drawable.s1_lv_13_2;
			difImg = R.drawable.s1_lv_13_2_d1;
			int[][] tmpXy = {{70,129},{231,36},{320,352}};
			rightXy = tmpXy;
		} else if (type.equals("1_13_4")) {
			oriImg = R.drawable.s1_lv_13_2;
			difImg = R.drawable.s1_lv_13_2_d2;
			int[][] tmpXy = {{26,101}, {89,334}, {236,247}};
			rightXy = tmpXy;
		} else if (type.equals("1_14_1")) {
			oriImg = R.drawable.s1_lv_14_1;
			difImg = R.drawable.s1_lv_14_1_d1;
			int[][] tmpXy = {{69,81},{80,410},{222,126}};
			rightXy = tmpXy;
		} else if (type.equals("1_14_2")) {
			oriImg = R.drawable.s1_lv_14_1;
			difImg = R.drawable.s1_lv_14_1_d2;
			int[][] tmpXy = {{233,208}, {233,370}, {376,147}};
			rightXy = tmpXy;
		} else if (type.equals("1_14_3")) {
			oriImg = R.drawable.s1_lv_14_2;
			difImg = R.drawable.s1_lv_14_2_d1;
			int[][] tmpXy = {{100,36},{201,261},{369,138}};
			rightXy = tmpXy;
		} else if (type.equals("1_14_4")) {
			oriImg = R.drawable.s1_lv_14_2;
			difImg = R.drawable.s1_lv_14_2_d2;
			int[][] tmpXy = {{43,354}, {213,165}, {346,391}};
			rightXy = tmpXy;
		} else if (type.equals("1_15_1")) {
			oriImg = R.drawable.s1_lv_15_1;
			difImg = R.drawable.s1_lv_15_1_d1;
			int[][] tmpXy = {{96,20},{291,70},{189,268}};
			rightXy = tmpXy;
		} else if (type.equals("1_15_2")) {
			oriImg = R.drawable.s1_lv_15_1;
			difImg = R.drawable.s1_lv_15_1_d2;
			int[][] tmpXy = {{168,217}, {370,245}, {340,391}};
			rightXy = tmpXy;
		} else if (type.equals("1_15_3")) {
			oriImg = R.drawable.s1_lv_15_2;
			difImg = R.drawable.s1_lv_15_2_d1;
			int[][] tmpXy = {{120,412},{156,115},{332,50}};
			rightXy = tmpXy;
		} else if (type.equals("1_15_4")) {
			oriImg = R.drawable.s1_lv_15_2;
			difImg = R.drawable.s1_lv_15_2_d2;
			int[][] tmpXy = {{107,156}, {183,30}, {276,363}};
			rightXy = tmpXy;
		}
		
	}
	/**
	 * Returns 0 when the constructor matched no key.
	 */
	public int getOriImg() {
		return oriImg;
	}
	/**
	 * Replaces the id without checking that it still belongs with difImg and rightXy.
	 */
	public void setOriImg(int oriImg) {
		this.oriImg = oriImg;
	}
	/**
	 * Like getOriImg, this returns 0 for an unmatched key.
	 */
	public int getDifImg() {
		return difImg;
	}
	public void setDifImg(int difImg) {
		this.difImg = difImg;
	}
	/**
	 * Hands out the stored array itself, not a copy, so a caller that writes into it changes the
	 * table that every later caller of this instance sees.
	 */
	public int[][] getRightXy() {
		return rightXy;
	}
	/**
	 * Stores the given reference as is, so a null or differently shaped array is accepted, and
	 * later changes to the caller's array show through getRightXy.
	 */
	public void setRightXy(int[][] rightXy) {
		this.rightXy = rightXy;
	}
	
	
}
