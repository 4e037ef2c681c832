/*
 * Holds process-wide static state for the game: server addresses, preference key names, sound and
 * game-state codes, hit-test distances, screen-scaling values, shared bitmaps and the user's
 * profile fields. Most non-final fields are mutable globals that other classes write and read with
 * no synchronization, so their values depend on what code ran first. displayMessage sends a
 * broadcast on DISPLAY_MESSAGE_ACTION carrying a message extra.
 */
package kr.co.velvador.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;

import kr.co.velvador.entity.RightEntity;

/**
 * 상수 모음
 *
 */
public class Constants {
	/**
	 * The maker's server. The system property hc2free.server (for example http://127.0.0.1:18088)
	 * points both of its addresses at one other server, such as the stub server on this machine.
	 */
	public static final String SERVER = System.getProperty("hc2free.server");
	/**
	 * The base address ends with "/", so XML_URL and URL_NEW_VIDEO_DOWNLOAD append their paths
	 * without a leading slash.
	 */
	public static final String URL 				= (SERVER != null ? SERVER : "http://203.0.113.17:8080") + "/";
	/**
	 * Unlike URL, this is a full request address with its path and query already attached.
	 */
	public static final String USER_ACTION_URL = (SERVER != null ? SERVER : "http://203.0.113.17:8088") + "/appMngService/controller?do=XML_USER_ACTION";
	public static final String HOMEPAGE_URL = "http://www.studio.example";
	public static final String APP_STORE_URL = "https://itunes.apple.com/app/id467983530?mt=8";
	public static final String FACEBOOK_URL = "http://social.example/photo.php?fbid=0000000000&type=1";
	public static final String XML_URL 			= Constants.URL +"xml/android_google.xml";
	public static final String URL_NEW_VIDEO_DOWNLOAD = Constants.URL + "hccm_copyright/android/";
	
	public static final String APP_NO 			= "50016";

	public static final String PREF_DEVICE_NO	= "PREF_DEVICE_NO";
	public static final String PREF_USER_NO		= "PREF_USER_NO";
	
	public static final String PREF_EMAIL		= "PREF_EMAIL";
	public static final String PREF_TEL			= "PREF_TEL";
	public static final String PREF_SEX			= "PREF_SEX";
	public static final String PREF_BIRTHDAY	= "PREF_BIRTHDAY";
	
	/**
	 * Current stage number, starting at 0.
	 */
	public static int STAGE = 0;
	public static final String PREF_STAGE		= "PREF_STAGE";
	public static final String PREF_STAGE1_RESULT	= "PREF_STAGE1_RESULT";
	public static final String PREF_STAGE2_RESULT	= "PREF_STAGE2_RESULT";
	public static final String PREF_STAGE3_RESULT	= "PREF_STAGE3_RESULT";
	public static final String PREF_STAGE4_RESULT	= "PREF_STAGE4_RESULT";
	public static final String PREF_STAGE5_RESULT	= "PREF_STAGE5_RESULT";
	public static final String PREF_STAGE6_RESULT	= "PREF_STAGE6_RESULT";
	
	public static final String PREF_CLASS = "PREF_CLASS";
	public static final String PREF_VS_RESULT	= "PREF_VS_RESULT";
	/**
	 * CLASS_CNT is a compile-time constant, so each array has 15 slots even though the constant is
	 * declared further down. The six arrays match STAGE_CNT and the six PREF_STAGEn_RESULT keys.
	 */
	public static int[] STAGE1_CLASS_RESULT = new int[Constants.CLASS_CNT]; 
	public static int[] STAGE2_CLASS_RESULT = new int[Constants.CLASS_CNT]; 
	public static int[] STAGE3_CLASS_RESULT = new int[Constants.CLASS_CNT]; 
	public static int[] STAGE4_CLASS_RESULT = new int[Constants.CLASS_CNT]; 
	public static int[] STAGE5_CLASS_RESULT = new int[Constants.CLASS_CNT]; 
	public static int[] STAGE6_CLASS_RESULT = new int[Constants.CLASS_CNT]; 
	
	/**
	 * VS_CLASS_CTN is also a constant expression: 15 * 3 = 45 slots.
	 */
	public static int[] VS_CLASS_RESULT = new int[Constants.VS_CLASS_CTN];
	public static int CLASS = 0;
	
	/**
	 * Background sound codes 1 to 4 and effect sound codes 1 to 11 are separate ranges, so the
	 * same number means different sounds in each.
	 */
	public static final int BG_SOUND_MAIN = 1;
	public static final int BG_SOUND_ENDING = 2;
	public static final int BG_SOUND_ENGLISH = 3;
	public static final int BG_SOUND_VIRUSKING = 4;
	
	public static final int EFFECT_SOUND_GAMEFAIL = 1;
	public static final int EFFECT_SOUND_GAMECLEAR = 2;
	public static final int EFFECT_SOUND_LIFEDECREASE = 3;
	public static final int EFFECT_SOUND_ROBOTHELP = 4;
	public static final int EFFECT_SOUND_LASTTIMEALRAM = 5;
	public static final int EFFECT_SOUND_TIMEITEMINCREASE = 6;
	public static final int EFFECT_SOUND_ITEMCLICK = 7;
	public static final int EFFECT_SOUND_FINDFAULT = 8;
	public static final int EFFECT_SOUND_FINDGOOD = 9;
	public static final int EFFECT_SOUND_MENUCLICK = 10;
	public static final int EFFECT_SOUND_GO = 11;
	
	/**
	 * Changing this resizes all seven result arrays above, as well as VS_CLASS_CTN.
	 */
	public static final int CLASS_CNT = 15;
	public static final int VS_CLASS_CTN = CLASS_CNT * 3;
	
	public static final int STAGE_CNT = 6;
	
	public static final int DISPLAY_MODE = 1; // 1:기본모드, 2:베타모드, 3:릴리즈 모드
	public static String PACKAGE_NAME 	= "kr.co.velvador.hc2free";
	/**
	 * The value is fixed when the class initializes, so a later change to the non-final
	 * PACKAGE_NAME does not affect it. The same holds for DISPLAY_MESSAGE_ACTION.
	 */
	public static final String ANDROID_MARKET_URL = "market://details?id=" + Constants.PACKAGE_NAME;
	
	public static String LOG_NAME 		= "kt.hc2free";
	public static String DIE_CHK = "";
	/**
	 * Game state codes run from 0 to 6, each distinct.
	 */
	public static final int S_READY		= 0;
	public static final int S_START		= 1;
	public static final int S_RESTART	= 2;
	public static final int S_PLAY		= 3;
	public static final int S_STOP		= 4;
	public static final int S_GAMEOVER	= 5;
	public static final int S_END		= 6;
	
	public static final int S_THREAD	= 30;
	
	public static boolean LOG_YN = false;	// true:로그쌓기, false:로그안쌓기
	
	public static boolean SOUND_YN = true;
	
	/**
	 * Eight ordered pairs of values from 1 to 4, and no pair repeats a value.
	 */
	public static final int[][] IMG_CHOICE = {
										{1, 3},
										{1, 4},
										{2, 3},
										{2, 4},
										{3, 1},
										{4, 1},
										{3, 2},
										{4, 2}
										};

	/**
	 * GameUtil adds MARGIN and DIF_X to coordinates after ViewUtil.getResize, so these two are
	 * screen pixels and are not scaled. MARGIN is the half-width of a hit box, giving an
	 * 80-pixel-wide open interval around a spot.
	 */
	public static int MARGIN = 40;
	public static int DIF_X = 401;
		
	// google push
	
	public static final String GCM_MARKET_URL = "market_url";
	public static final String GCM_TITLE= "title";
	public static final String GCM_MSG			= "msg";
	
	// Google project id
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	
    /**
     * Tag used on log messages.
     */
    public static final String TAG = "GCMDemo";

    public static final String DISPLAY_MESSAGE_ACTION =
            PACKAGE_NAME + ".DISPLAY_MESSAGE";

    public static final String EXTRA_MESSAGE = "Meesage";
    
    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // Only receivers registered for DISPLAY_MESSAGE_ACTION get this broadcast.
        Intent intent = new Intent(Constants.DISPLAY_MESSAGE_ACTION);
        intent.putExtra(Constants.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
    
    /**
     * The extra holds a String array under the same key the single-string overload uses, so a
     * receiver reading EXTRA_MESSAGE must handle both types.
     */
    public static void displayMessage(Context context, String[] message, boolean isDelete) {
        Intent intent = new Intent(Constants.DISPLAY_MESSAGE_ACTION);
        intent.putExtra(Constants.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
    
    public static String GCM_REG_ID = "";
    
	public static float PHONE_WIDTH;
	public static float PHONE_HEIGHT;
	
	/**
	 * Base layout size. GameUtil.itemTouchYn resizes 480 to get the item bar's bottom edge, and
	 * Util.getImgX centers within 800: a 200-wide image gives x = 400 - 100 = 300.
	 */
	public static  final float BASIC_PHONE_WIDTH = 800.0f; 
	public static  final float BASIC_PHONE_HEIGHT = 480.0f;  
	
	/**
	 * These start at 0.0f; nothing in this class sets them.
	 */
	public static float WIDTH_RATE =0.0f;
	public static float HEIGHT_RATE =0.0f;
	
	public static float TMP_WIDTH_RATE = 0.0f;
	public static float TMP_HEIGHT_RATE = 0.0f;
	
	public static ArrayList<RightEntity> rightList;
	
	public static Bitmap oBmp;
	public static Bitmap xBmp;
	public static Bitmap difBmp;
	public static Bitmap timeItemBmp;
	public static Bitmap findItemBmp;
	public static Bitmap hintItemBmp;
	public static Bitmap lifeItemBmp;
	public static Bitmap effectTimeBmp;
	public static Bitmap cocomongBmp;
	public static Bitmap viruskingBmp;
	public static Bitmap[] numberBmp;
	public static Bitmap effectHintBgBmp;
	public static Bitmap popupBgBmp;
	public static Bitmap[] popupMedalBmp;
	public static Bitmap[] popupTxtBmp;
	public static Bitmap[] popupCocomongBmp;
	public static Bitmap vsFailedBmp; 
	public static Bitmap oriBmp;
	public static Bitmap[] replayBtnBmp;
	public static Bitmap[] listBtnBmp;
	public static Bitmap[] nextBtnBmp;
	public static Bitmap[] effectStarBmp;
	public static Bitmap goBmp;
	
	public static Bitmap bottomBmp;
	public static Bitmap[] carrotBmp;
	

	/**
	 * Starts true.
	 */
	public static boolean PAY_CHECK_YN = true;
	
	/**
	 * The profile fields start empty.
	 */
	public static String USER_NO = "";
	public static String DEVICE_NO = "";
	public static String EMAIL = "";
	public static String TEL = "";
	public static String SEX = "";	
	public static String BIRTHDAY = "";
}
