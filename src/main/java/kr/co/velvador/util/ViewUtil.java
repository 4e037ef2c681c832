/*
 * Rescales views, text and bitmaps by dividing pixel values by Constants.WIDTH_RATE and
 * Constants.HEIGHT_RATE, so widths, left and right values follow the width rate and heights, top
 * and bottom values follow the height rate. resizeView finds a view, picks the linear or frame
 * path from its parent's type, swaps in scaled layout params, scales padding and then scales
 * TextView text size. Each call reads the view's current values, so resizing the same view twice
 * divides it twice.
 */
package kr.co.velvador.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewUtil {	
	public static View resizeView(Activity act, int id){
		View view = act.findViewById(id);
		ViewParent pView = view.getParent();
		// A view whose parent is neither layout type keeps its size, margins and padding; only its
		// text size may still change.
		if(pView instanceof LinearLayout) 	linearResizeView(view);
		else if(pView instanceof FrameLayout) 	frameResizeView(view);
		
		if(view instanceof TextView){
			// getTextSize reports pixels, so the new size is set in COMPLEX_UNIT_PX to keep it
			// from being converted a second time.
			int ts = (int) ((TextView) view).getTextSize();
			ts = ViewUtil.getResize(ts);
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
		}else if(view instanceof Gallery){
			Log.e(Constants.LOG_NAME, "gallery");
		}

		return view;
	}
	
	public static View resizeView(View act, int id){
		// Same steps as the Activity version, but the id is searched only inside this view's
		// subtree.
		View view = act.findViewById(id);
		ViewParent pView = view.getParent();
		if(pView instanceof LinearLayout) 	linearResizeView(view);
		else if(pView instanceof FrameLayout) 	frameResizeView(view);

		if(view instanceof TextView){
			int ts = (int) ((TextView) view).getTextSize();
			ts = ViewUtil.getResize(ts);
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
		}else if(view instanceof Gallery){
			Log.e(Constants.LOG_NAME, "gallery");
		}

		return view;
	}
	
	// Scales by the larger of the two screen rates so the result fits both directions
	public static int getResize(int size){
		// With WIDTH_RATE 1.5 and HEIGHT_RATE 1.2, a size of 30 becomes (int)(30 / 1.5) = 20;
		// equal rates use the height rate.
		return Constants.WIDTH_RATE > Constants.HEIGHT_RATE ? 
				(int)(size / Constants.WIDTH_RATE) : (int)(size / Constants.HEIGHT_RATE); 
	}
	
	public static int getWidthResize(int size){
		// The int cast truncates, so a width of 25 with a rate of 2 becomes 12.
		return (int)(size / Constants.WIDTH_RATE);
	}
	
	public static int getHeightResize(int size){
		return (int)(size / Constants.HEIGHT_RATE);
	}
	
	public static Bitmap getResizeBmp(Resources res, int resId){
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inPurgeable=true;
		option.inDither=true;
		// The full-size resource is decoded first and then used as the source for the scaled copy.
		Bitmap bmp = BitmapFactory.decodeResource(res, resId, option);
		
		int imgW = bmp.getWidth();
		int imgH = bmp.getHeight();

		// Width and height scale separately, so a 300x200 image with rates 1.5 and 2 becomes
		// 200x100; false selects unfiltered sampling.
		return Bitmap.createScaledBitmap(bmp, ViewUtil.getWidthResize(imgW), ViewUtil.getHeightResize(imgH), false);
	}
	
	public static void linearResizeView(View view){
		int w = view.getLayoutParams().width;
		int h = view.getLayoutParams().height;
		
		// The cast needs LinearLayout params; resizeView calls this only when the parent is a
		// LinearLayout.
		LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		int g = viewParams.gravity;
		int ml = viewParams.leftMargin;
		int mt = viewParams.topMargin;
		int mr = viewParams.rightMargin;
		int mb = viewParams.bottomMargin;
		
		// FILL_PARENT and WRAP_CONTENT are negative markers rather than pixel sizes, so they are
		// kept instead of divided.
		int newW = ( w < 0 ) ? w : ViewUtil.getWidthResize(w);
		int newH = ( h < 0 ) ? h : ViewUtil.getHeightResize(h);
		// The old params are replaced rather than edited, so only size, gravity and margins carry
		// over; a weight set on the old params is not copied.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newW, newH);
		params.gravity = g;
		params.leftMargin = getWidthResize(ml);
		params.topMargin = getHeightResize(mt);
		params.rightMargin = getWidthResize(mr);
		params.bottomMargin = getHeightResize(mb);
		view.setLayoutParams(params);
		
		// Padding lives on the view, not in its layout params, so replacing the params above
		// leaves these values unchanged.
		int pt = view.getPaddingTop();
		int pl = view.getPaddingLeft();
		int pr = view.getPaddingRight();
		int pb = view.getPaddingBottom();
		
		view.setPadding(getWidthResize(pl), getHeightResize(pt), getWidthResize(pr), getHeightResize(pb));
	}
	
	public static void frameResizeView(View view){
		int w = view.getLayoutParams().width;
		int h = view.getLayoutParams().height;
		
		// The cast needs FrameLayout params; resizeView calls this only when the parent is a
		// FrameLayout.
		FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) view.getLayoutParams();
		int g = viewParams.gravity;
		int ml = viewParams.leftMargin;
		int mt = viewParams.topMargin;
		int mr = viewParams.rightMargin;
		int mb = viewParams.bottomMargin;
		
		int newW = ( w < 0 ) ? w : ViewUtil.getWidthResize(w);
		int newH = ( h < 0 ) ? h : ViewUtil.getHeightResize(h);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(newW, newH);
		params.gravity = g;
		params.leftMargin = getWidthResize(ml);
		params.topMargin = getHeightResize(mt);
		params.rightMargin = getWidthResize(mr);
		params.bottomMargin = getHeightResize(mb);
		view.setLayoutParams(params);
		
		int pt = view.getPaddingTop();
		int pl = view.getPaddingLeft();
		int pr = view.getPaddingRight();
		int pb = view.getPaddingBottom();
		
		view.setPadding(getWidthResize(pl), getHeightResize(pt), getWidthResize(pr), getHeightResize(pb));
	}
	
	// Uses the given size as is; only margins and padding are rescaled
	public static void frameResizeView(View view, int width, int height){
		FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) view.getLayoutParams();
		int g = viewParams.gravity;
		int ml = viewParams.leftMargin;
		int mt = viewParams.topMargin;
		int mr = viewParams.rightMargin;
		int mb = viewParams.bottomMargin;
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,height);
		params.gravity = g;
		params.leftMargin = getWidthResize(ml);
		params.topMargin = getHeightResize(mt);
		params.rightMargin = getWidthResize(mr);
		params.bottomMargin = getHeightResize(mb);
		view.setLayoutParams(params);
		
		int pt = view.getPaddingTop();
		int pl = view.getPaddingLeft();
		int pr = view.getPaddingRight();
		int pb = view.getPaddingBottom();
		
		view.setPadding(getWidthResize(pl), getHeightResize(pt), getWidthResize(pr), getHeightResize(pb));
	}
	
	/**
	 * Returns new params without applying them: width and height are copied unscaled, and the
	 * given margins are used as raw pixels with left gravity.
	 */
	public static FrameLayout.LayoutParams getResizePaddingView(View view, int left, int top){
		int w = view.getLayoutParams().width;
		int h = view.getLayoutParams().height;
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w,h);
		params.gravity = Gravity.LEFT;
		params.leftMargin = left;
		params.topMargin = top;
		return params;
	}
	
	
}
