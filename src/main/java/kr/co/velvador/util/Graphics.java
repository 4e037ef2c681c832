package kr.co.velvador.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;

/**
 * Draws one frame on a SurfaceHolder: lock, draw, unlock. While the holder gives no canvas (no
 * surface yet) a frame draws nothing.
 */
public class Graphics {
	private final SurfaceHolder holder;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Canvas canvas = null;
	
	public Graphics(SurfaceHolder holder) {
		this.holder = holder;
	}
	
	public void lock() {
		canvas = holder.lockCanvas();
	}
	
	public void unlock() {
		if (canvas != null) {
			holder.unlockCanvasAndPost(canvas);
			canvas = null;
		}
	}
	
	public void drawBitmap(Bitmap bmp, int x, int y) {
		if (canvas != null) {
			canvas.drawBitmap(bmp, x, y, null);
		}
	}
	
	public void fillRect(int x, int y, int width, int height, int color) {
		if (canvas != null) {
			paint.setColor(color);
			canvas.drawRect(x, y, x + width, y + height, paint);
		}
	}
	
	public void drawString(String str, int x, int y, int size, int color) {
		if (canvas != null) {
			paint.setColor(color);
			paint.setTextSize(size);
			canvas.drawText(str, x, y, paint);
		}
	}
}
