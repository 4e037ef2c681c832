/*
 * Holds the data for one spot-the-difference entry: a drawable resource id for an original
 * picture, one for an altered copy, and three coordinate pairs marking where the two differ. The
 * constructor picks all three values from a fixed table keyed by a string of the form
 * 4_level_variant, with levels 1 to 15 and variants 1 to 4. Callers build one object per entry and
 * read the values through the getters. The setters can overwrite any field afterwards. Instances
 * share no state with each other.
 */
package kr.co.velvador.entity;

import kr.co.velvador.hc2free.R;

public class Stage4ImgInfo {
	/**
	 * Resource id from the generated R.drawable class; stays 0 when the constructor key matches no
	 * branch.
	 */
	private int oriImg;		//원본 이미지
	/**
	 * Paired with oriImg: variants 1 and 3 use the _d1 drawable of their base picture, and
	 * variants 2 and 4 use the _d2 one.
	 */
	private int difImg;		//배경 다른 이미지
	/**
	 * Set by the constructor to three rows of two ints each, or left null if the key is unknown;
	 * the order of the rows is just the order written in the table.
	 */
	private int[][] rightXy;	//다른 부분 3곳(좌표)
	
	/**
	 * Matches imgNum against each key in turn with exact, case-sensitive equals, so the parts must
	 * be written without padding; "4_01_1" or " 4_1_1" fall through every branch. An unmatched key
	 * leaves oriImg and difImg at 0 and rightXy null instead of throwing, while a null imgNum
	 * throws NullPointerException at the first equals call. The chain has 60 branches, so a late
	 * key such as "4_15_4" costs 60 comparisons before it matches.
	 */
	public Stage4ImgInfo(String imgNum){
		// Naming rule of the table: key 4_L_V uses base picture s4_lv_L_1 when V is 1 or 2 and
		// s4_lv_L_2 when V is 3 or 4, with the d1 copy for odd V and the d2 copy for even V. For
		// example, "4_2_3" gives s4_lv_2_2, s4_lv_2_2_d1 and spots {34,119},{116,313},{350,131}.
		if(imgNum.equals("4_1_1")){
			this.oriImg = R.drawable.s4_lv_1_1;
			this.difImg = R.drawable.s4_lv_1_1_d1;
			// The array initializer builds a new array on every constructor call, so two objects
			// made from the same key never share coordinate storage.
			int[][] tmpXy = {{127,148},{98,348},{301,217}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_1_2")){
			// Same original as 4_1_1 but with the second altered copy, so its spots are set
			// independently of the branch above.
			this.oriImg = R.drawable.s4_lv_1_1;
			this.difImg = R.drawable.s4_lv_1_1_d2;
			int[][] tmpXy = {{92,355},{279,351},{380,398}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_1_3")){
			this.oriImg = R.drawable.s4_lv_1_2;
			this.difImg = R.drawable.s4_lv_1_2_d1;
			int[][] tmpXy = {{31,403},{204,376},{261,174}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_1_4")){
			this.oriImg = R.drawable.s4_lv_1_2;
			this.difImg = R.drawable.s4_lv_1_2_d2;
			int[][] tmpXy = {{49,365},{171,87},{250,217}};
			this.rightXy = tmpXy;
		
		}else if(imgNum.equals("4_2_1")){	
			this.oriImg = R.drawable.s4_lv_2_1;
			this.difImg = R.drawable.s4_lv_2_1_d1;
			int[][] tmpXy = {{125,79},{301,69},{329,392}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_2_2")){
			this.oriImg = R.drawable.s4_lv_2_1;
			this.difImg = R.drawable.s4_lv_2_1_d2;
			int[][] tmpXy = {{51,375},{278,63},{260,254}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_2_3")){
			this.oriImg = R.drawable.s4_lv_2_2;
			this.difImg = R.drawable.s4_lv_2_2_d1;
			int[][] tmpXy = {{34,119},{116,313},{350,131}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_2_4")){
			this.oriImg = R.drawable.s4_lv_2_2;
			this.difImg = R.drawable.s4_lv_2_2_d2;
			int[][] tmpXy = {{96,127},{29,338},{359,197}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_3_1")){	
			this.oriImg = R.drawable.s4_lv_3_1;
			this.difImg = R.drawable.s4_lv_3_1_d1;
			int[][] tmpXy = {{83,355},{272,25},{259,284}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_3_2")){
			this.oriImg = R.drawable.s4_lv_3_1;
			this.difImg = R.drawable.s4_lv_3_1_d2;
			int[][] tmpXy = {{35,332},{217,167},{281,58}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_3_3")){
			this.oriImg = R.drawable.s4_lv_3_2;
			this.difImg = R.drawable.s4_lv_3_2_d1;
			int[][] tmpXy = {{68,184},{212,250},{376,399}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_3_4")){
			this.oriImg = R.drawable.s4_lv_3_2;
			this.difImg = R.drawable.s4_lv_3_2_d2;
			int[][] tmpXy = {{52,120},{203,184},{196,280}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_4_1")){	
			this.oriImg = R.drawable.s4_lv_4_1;
			this.difImg = R.drawable.s4_lv_4_1_d1;
			int[][] tmpXy = {{112,78},{122,247},{334,356}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_4_2")){
			this.oriImg = R.drawable.s4_lv_4_1;
			this.difImg = R.drawable.s4_lv_4_1_d2;
			int[][] tmpXy = {{39,103},{298,127},{186,390}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_4_3")){
			this.oriImg = R.drawable.s4_lv_4_2;
			this.difImg = R.drawable.s4_lv_4_2_d1;
			int[][] tmpXy = {{109,80},{146,392},{332,217}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_4_4")){
			this.oriImg = R.drawable.s4_lv_4_2;
			this.difImg = R.drawable.s4_lv_4_2_d2;
			int[][] tmpXy = {{51,53},{260,35},{282,149}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_5_1")){	
			this.oriImg = R.drawable.s4_lv_5_1;
			this.difImg = R.drawable.s4_lv_5_1_d1;
			int[][] tmpXy = {{46,257},{190,50},{275,260}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_5_2")){
			this.oriImg = R.drawable.s4_lv_5_1;
			this.difImg = R.drawable.s4_lv_5_1_d2;
			int[][] tmpXy = {{46,98},{176,148},{314,194}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_5_3")){
			this.oriImg = R.drawable.s4_lv_5_2;
			this.difImg = R.drawable.s4_lv_5_2_d1;
			int[][] tmpXy = {{54,41},{43,352},{374,83}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_5_4")){
			this.oriImg = R.drawable.s4_lv_5_2;
			this.difImg = R.drawable.s4_lv_5_2_d2;
			int[][] tmpXy = {{87,91},{169,187},{164,361}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_6_1")){	
			this.oriImg = R.drawable.s4_lv_6_1;
			this.difImg = R.drawable.s4_lv_6_1_d1;
			int[][] tmpXy = {{58,152},{279,82},{363,185}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_6_2")){
			this.oriImg = R.drawable.s4_lv_6_1;
			this.difImg = R.drawable.s4_lv_6_1_d2;
			int[][] tmpXy = {{86,54},{198,195},{147,315}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_6_3")){
			this.oriImg = R.drawable.s4_lv_6_2;
			this.difImg = R.drawable.s4_lv_6_2_d1;
			int[][] tmpXy = {{84,292},{177,54},{293,230}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_6_4")){
			this.oriImg = R.drawable.s4_lv_6_2;
			this.difImg = R.drawable.s4_lv_6_2_d2;
			int[][] tmpXy = {{78,216},{277,182},{309,330}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_7_1")){	
			this.oriImg = R.drawable.s4_lv_7_1;
			this.difImg = R.drawable.s4_lv_7_1_d1;
			int[][] tmpXy = {{46,197},{262,140},{241,395}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_7_2")){
			this.oriImg = R.drawable.s4_lv_7_1;
			this.difImg = R.drawable.s4_lv_7_1_d2;
			int[][] tmpXy = {{122,65},{61,410},{324,125}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_7_3")){
			this.oriImg = R.drawable.s4_lv_7_2;
			this.difImg = R.drawable.s4_lv_7_2_d1;
			int[][] tmpXy = {{108,117},{107,314},{345,93}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_7_4")){
			this.oriImg = R.drawable.s4_lv_7_2;
			this.difImg = R.drawable.s4_lv_7_2_d2;
			int[][] tmpXy = {{94,172},{37,305},{355,210}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_8_1")){	
			this.oriImg = R.drawable.s4_lv_8_1;
			this.difImg = R.drawable.s4_lv_8_1_d1;
			int[][] tmpXy = {{141,119},{342,136},{141,363}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_8_2")){
			this.oriImg = R.drawable.s4_lv_8_1;
			this.difImg = R.drawable.s4_lv_8_1_d2;
			int[][] tmpXy = {{46,269},{85,26},{268,182}};
			this.rightXy = tmpXy;
		
		}else if(imgNum.equals("4_8_3")){
			this.oriImg = R.drawable.s4_lv_8_2;
			this.difImg = R.drawable.s4_lv_8_2_d1;
			int[][] tmpXy = {{132,57},{244,201},{102,375}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_8_4")){
			this.oriImg = R.drawable.s4_lv_8_2;
			this.difImg = R.drawable.s4_lv_8_2_d2;
			int[][] tmpXy = {{46,90},{171,253},{307,75}};
			this.rightXy = tmpXy;
			
			
		}else if(imgNum.equals("4_9_1")){	
			this.oriImg = R.drawable.s4_lv_9_1;
			this.difImg = R.drawable.s4_lv_9_1_d1;
			int[][] tmpXy = {{89,377},{181,102},{284,203}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_9_2")){
			this.oriImg = R.drawable.s4_lv_9_1;
			this.difImg = R.drawable.s4_lv_9_1_d2;
			int[][] tmpXy = {{84,266},{192,343},{359,92}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_9_3")){
			this.oriImg = R.drawable.s4_lv_9_2;
			this.difImg = R.drawable.s4_lv_9_2_d1;
			int[][] tmpXy = {{91,155},{307,59},{190,339}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_9_4")){
			this.oriImg = R.drawable.s4_lv_9_2;
			this.difImg = R.drawable.s4_lv_9_2_d2;
			int[][] tmpXy = {{205,116},{114,312},{372,185}};
			this.rightXy = tmpXy;
			
			
		}else if(imgNum.equals("4_10_1")){	
			this.oriImg = R.drawable.s4_lv_10_1;
			this.difImg = R.drawable.s4_lv_10_1_d1;
			int[][] tmpXy = {{185,373},{242,191},{355,89}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_10_2")){
			this.oriImg = R.drawable.s4_lv_10_1;
			this.difImg = R.drawable.s4_lv_10_1_d2;
			int[][] tmpXy = {{93,387},{318,237},{263,56}};
			this.rightXy = tmpXy;
		
		}else if(imgNum.equals("4_10_3")){
			this.oriImg = R.drawable.s4_lv_10_2;
			this.difImg = R.drawable.s4_lv_10_2_d1;
			int[][] tmpXy = {{53,237},{224,300},{368,376}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_10_4")){
			this.oriImg = R.drawable.s4_lv_10_2;
			this.difImg = R.drawable.s4_lv_10_2_d2;
			int[][] tmpXy = {{230,63},{244,249},{101,394}};
			this.rightXy = tmpXy;
			
			
		}else if(imgNum.equals("4_11_1")){	
			this.oriImg = R.drawable.s4_lv_11_1;
			this.difImg = R.drawable.s4_lv_11_1_d1;
			int[][] tmpXy = {{80,66},{99,314},{279,218}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_11_2")){
			this.oriImg = R.drawable.s4_lv_11_1;
			this.difImg = R.drawable.s4_lv_11_1_d2;
			int[][] tmpXy = {{148,222},{213,391},{312,125}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_11_3")){
			this.oriImg = R.drawable.s4_lv_11_2;
			this.difImg = R.drawable.s4_lv_11_2_d1;
			int[][] tmpXy = {{55,116},{292,39},{354,304}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_11_4")){
			this.oriImg = R.drawable.s4_lv_11_2;
			this.difImg = R.drawable.s4_lv_11_2_d2;
			int[][] tmpXy = {{49,317},{292,262},{350,85}};
			this.rightXy = tmpXy;
			
			
		}else if(imgNum.equals("4_12_1")){	
			this.oriImg = R.drawable.s4_lv_12_1;
			this.difImg = R.drawable.s4_lv_12_1_d1;
			int[][] tmpXy = {{198,31},{134,249},{254,398}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_12_2")){
			this.oriImg = R.drawable.s4_lv_12_1;
			this.difImg = R.drawable.s4_lv_12_1_d2;
			int[][] tmpXy = {{31,223},{137,347},{263,107}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_12_3")){
			this.oriImg = R.drawable.s4_lv_12_2;
			this.difImg = R.drawable.s4_lv_12_2_d1;
			int[][] tmpXy = {{30,150},{164,232},{349,395}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_12_4")){
			this.oriImg = R.drawable.s4_lv_12_2;
			this.difImg = R.drawable.s4_lv_12_2_d2;
			int[][] tmpXy = {{105,258},{191,114},{289,69}};
			this.rightXy = tmpXy;
			
			
		}else if(imgNum.equals("4_13_1")){	
			this.oriImg = R.drawable.s4_lv_13_1;
			this.difImg = R.drawable.s4_lv_13_1_d1;
			int[][] tmpXy = {{196,59},{101,389},{359,269}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_13_2")){
			this.oriImg = R.drawable.s4_lv_13_1;
			this.difImg = R.drawable.s4_lv_13_1_d2;
			int[][] tmpXy = {{114,277},{334,174},{341,393}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_13_3")){
			this.oriImg = R.drawable.s4_lv_13_2;
			this.difImg = R.drawable.s4_lv_13_2_d1;
			int[][] tmpXy = {{105,291},{254,32},{346,105}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_13_4")){
			this.oriImg = R.drawable.s4_lv_13_2;
			this.difImg = R.drawable.s4_lv_13_2_d2;
			int[][] tmpXy = {{100,199},{173,98},{307,397}};
			this.rightXy = tmpXy;
			
			
		}else if(imgNum.equals("4_14_1")){	
			this.oriImg = R.drawable.s4_lv_14_1;
			this.difImg = R.drawable.s4_lv_14_1_d1;
			int[][] tmpXy = {{79,289},{200,53},{171,334}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_14_2")){
			this.oriImg = R.drawable.s4_lv_14_1;
			this.difImg = R.drawable.s4_lv_14_1_d2;
			int[][] tmpXy = {{130,212},{313,69},{270,394}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_14_3")){
			this.oriImg = R.drawable.s4_lv_14_2;
			this.difImg = R.drawable.s4_lv_14_2_d1;
			int[][] tmpXy = {{65,343},{245,244},{285,392}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_14_4")){
			this.oriImg = R.drawable.s4_lv_14_2;
			this.difImg = R.drawable.s4_lv_14_2_d2;
			int[][] tmpXy = {{86,135},{257,280},{160,381}};
			this.rightXy = tmpXy;
			
			
		}else if(imgNum.equals("4_15_1")){	
			// Last level in the table; any key past 4_15_4, such as "4_16_1", gets the unmatched
			// defaults.
			this.oriImg = R.drawable.s4_lv_15_1;
			this.difImg = R.drawable.s4_lv_15_1_d1;
			int[][] tmpXy = {{71,96},{145,287},{384,176}};
			this.rightXy = tmpXy;
			
		}else if(imgNum.equals("4_15_2")){
			this.oriImg = R.drawable.s4_lv_15_1;
			this.difImg = R.drawable.s4_lv_15_1_d2;
			int[][] tmpXy = {{63,309},{195,65},{292,281}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_15_3")){
			this.oriImg = R.drawable.s4_lv_15_2;
			this.difImg = R.drawable.s4_lv_15_2_d1;
			int[][] tmpXy = {{35,299},{291,285},{365,131}};
			this.rightXy = tmpXy;
		}else if(imgNum.equals("4_15_4")){
			this.oriImg = R.drawable.s4_lv_15_2;
			this.difImg = R.drawable.s4_lv_15_2_d2;
			int[][] tmpXy = {{140,52},{206,222},{166,394}};
			this.rightXy = tmpXy;
			
			
		}
	}
	
	
	
	
	
	
	
	
	/**
	 * Returns 0 for an unknown key, which Android treats as no resource, so callers should check
	 * for it before loading the drawable.
	 */
	public int getOriImg() {
		return oriImg;
	}
	/**
	 * Replaces the id chosen by the constructor. Nothing ties it to difImg or rightXy, so callers
	 * must keep the three values consistent themselves.
	 */
	public void setOriImg(int oriImg) {
		this.oriImg = oriImg;
	}
	/**
	 * Returns 0 under the same unknown-key condition as getOriImg.
	 */
	public int getDifImg() {
		return difImg;
	}
	public void setDifImg(int difImg) {
		this.difImg = difImg;
	}
	/**
	 * Hands out the stored array itself, so writing into it changes this object's spots; returns
	 * null for an unknown key, and indexing it then throws NullPointerException.
	 */
	public int[][] getRightXy() {
		return rightXy;
	}
	/**
	 * Stores the given reference as is, so later changes to the caller's array show through
	 * getRightXy; a null argument makes the object behave like one built from an unknown key.
	 */
	public void setRightXy(int[][] rightXy) {
		this.rightXy = rightXy;
	}
	
	
	
	
}
