package kr.co.velvador.hc2free;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import kr.co.velvador.util.ViewUtil;

/**
 * The service terms and privacy policy that the agreement popup asks for. Back closes it.
 */
public class Agree extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agree);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		ViewUtil.resizeView(this, R.id.txt_terms);
	}
}
