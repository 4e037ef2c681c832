/*
 * Shows the how-to-play text from the help layout, keeps the screen awake while it is open, and
 * passes the help text view to ViewUtil.resizeView.
 */
package kr.co.velvador.hc2free;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import kr.co.velvador.util.ViewUtil;

/**
 * How to play. Back closes it.
 */
public class Help extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		ViewUtil.resizeView(this, R.id.txt_help);
	}
}
