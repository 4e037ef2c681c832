package kr.co.velvador.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 유틸 모음
 * 
 */
public class Util {

	private static Random rand = new Random(); // a shared random-number generator
	
	/**
	 * "" 빈문자, "null", null이 아닐경우 true반환한다
	 * @param str
	 * @return boolean
	 */
	public static boolean isNotNull(String str) {
		// Unlike isNull, this also treats the literal "null" as empty, so "null" makes both
		// methods return false.
		return !(str == null || "".equals(str) || "null".equals(str));
	}
	
	/**
	 * "" 빈문자, null일경우 true반환한다
	 * @param str
	 * @return boolean
	 */
	public static boolean isNull(String str) {
		return (str == null || "".equals(str));
	}

	/**
	 * null체크
	 * @param str
	 * @param nullStr = null일경우 대체될 문자열
	 * @return String
	 */
	public static String nullTo(String str, String nullStr) {
		return isNotNull(str)? str : nullStr;
	}
	
	/**
	 * 
	 * @param str
	 * @return boolean(영문 소문자나 숫자가 아닌 문자가 하나라도 있다면 true)
	 */
	public static boolean chkStringYn(String str){
		
		
		int len = 0;
		int cnt = 0;
		// A null str throws here. An empty string returns false.
		len = str.length();
		
		if(len > 0){   // 문자열이 입력된 경우에만 Validation체크한다
					
 
			for(int i=0; i< len; i++){
				char  chk = str.charAt(i);
				// 97..122 are 'a'..'z' and 48..57 are '0'..'9'. Uppercase and non-ASCII characters
				// count as invalid.
				if(!(chk>=97&&chk<=122)&&!(chk>=48&&chk<=57))
				{
					cnt++;
				}
			}
		}
		
		if(cnt > 0){
			
			return true;
		}
		return false;
	}
	
	/**
	 * 
	 * @param str
	 * @return 영문 소문자와 숫자만 남긴 스트링을 반환한다
	 */
	public static String chkString(String str){
		
		
		String returnStr = "";
		
		
		int len = 0;
		len = str.length();
		
		if(len > 0){   // 문자열이 입력된 경우에만 Validation체크한다
			
			 
			
			// For example, "Ab-1c" becomes "b1c".
			for(int i=0; i< len; i++){
				char  chk = str.charAt(i);
				if((chk>=97&&chk<=122)||(chk>=48&&chk<=57))
				{
					returnStr += str.charAt(i);
				}
			}
		}else{
			return returnStr;
		}
		
		return returnStr;
	}
	
	/**
	 * 
	 * @param width
	 * @param height
	 * @return - 비율이 줄어든 이미지에 Padding적용한 LayOutParam을 반환한다.
	 */
	public static FrameLayout.LayoutParams getResizePaddingView(View view, int width, int height) {
		
		// This copies the view's current layout width and height, so the view must already have
		// layout params.
		int tmp_width = ((view.getLayoutParams().width));
		int tmp_height = ((view.getLayoutParams().height));
		
		FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(tmp_width, tmp_height);
		params.gravity = Gravity.LEFT;
		params.leftMargin = width;
		params.topMargin = height;
		
		return params;
	}
	
	/**
     * Returns a new pseudorandom, uniformly distributed {@code int} value between 0 (inclusive) and {@code value} (exclusive).
     * @param value  specifies the bound on the random number to be returned.  
     * @return the next pseudorandom {@code int} value between {@code 0} (inclusive) and {@code value} (exclusive) from this random
     * number generator's sequence
     *
     */
    public static int rand(int value) {
        // The >>> 1 clears the sign bit, so the result is never negative. A value of 0 throws
        // ArithmeticException.
        return (rand.nextInt() >>> 1) % value;
        
    }
    
    public static int getImgX(int width){
    	
    	// width / 2 is integer division. For example, width 201 gives 400 - 100 = 300. The image
    	// is centered in the 800 x 480 base space, not on the real screen.
    	int imgX = (int)(Constants.BASIC_PHONE_WIDTH / 2 - width / 2);
    	
    	return imgX;
    	
    }
    
    public static int getImgY(int height){
    	
    	int imgY = (int)(Constants.BASIC_PHONE_HEIGHT / 2 - height / 2);
    	
    	return imgY;
    	
    }
    
    public static boolean isVaildEmail(String str){
    	boolean err = false;
    	String regex = "^[_a-z0-9-]+(\\.[_a-z0-9-]+)*@(?:\\w+\\.)+\\w+$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        if(m.matches()) {
            err = true;
        }

        return err;
    }
    
    
    public static boolean isVaildDate(String str){
    	boolean err = false;
    	// The string must be exactly 8 characters in yyyyMMdd form. With strict parsing, a month
    	// of 13 or a day of 32 is rejected.
    	if(str.length() != 8){
    		return err;
    	}else{
    		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
    		format.setLenient(false);
    		
    		try{
    			format.parse(str);
    		}catch (ParseException | IllegalArgumentException e){
    			return false;
    		}
    		
    		return true;
    		
    	}
    }
    
    public static boolean isNamedProcessRunning(Context context, String processName){
    	boolean result = false;

    	if (processName != null ) {
    		ActivityManager am2 = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    		List<ActivityManager.RunningAppProcessInfo> procList2 = am2.getRunningAppProcesses();
    		Log.d("@@@@@@@", "APP INFO: " + procList2.size());
    		for (ActivityManager.RunningAppProcessInfo procInfo : procList2) { 
    			Log.d("@@@@@@@", "NAME: " + procInfo.processName);
    			// The name must match exactly. The loop stops at the first match, and a null
    			// processName returns false without querying.
    			if(processName.equals(procInfo.processName)) {
    				result = true;
    				break;
    			}
    		}
    	}
    	return result;
    }    
}
