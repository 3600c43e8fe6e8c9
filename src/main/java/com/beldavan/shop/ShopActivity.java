/*
 * Loads the stored point total, labels the five pack buttons from parallel arrays, and on a click
 * asks BillingService for that product. A true return adds the pack to Global.point and the
 * database, or marks the strong ball in the item table and in Global.stballflg. A false return
 * shows a notice. Back sets the title scene.
 */
package com.beldavan.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.beldavan.moebreak4.Global;
import com.beldavan.moebreak4.R;

/**
 * Shop. Point packs and the strong ball are bought through the store's billing, and only a paid
 * purchase changes anything.
 */
public class ShopActivity extends Activity {
	/**
	 * BUTTONS, PACKS and PACK_POINTS are parallel: index i of each describes the same pack, so
	 * they must keep the same length and order.
	 */
	private static final int[] BUTTONS = {R.id.buttonPoint1, R.id.buttonPoint2, R.id.buttonPoint3, R.id.buttonPoint4, R.id.buttonPoint5};
	private static final String[] PACKS = {Global.POINT1, Global.POINT2, Global.POINT3, Global.POINT4, Global.POINT5};
	private static final int[] PACK_POINTS = {Global.POINT1_PACK, Global.POINT2_PACK, Global.POINT3_PACK, Global.POINT4_PACK, Global.POINT5_PACK};
	private TextView pointtxt;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);                            //タイトルを表示しない
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);          //全画面

		setContentView(R.layout.shop);
		Global.shopActivity = this;

		//point読み込み
		Global.point = Global.dbAdapter.getPoint();
		pointtxt = (TextView)findViewById(R.id.shopPointtxt);
		pointtxt.setText("POINT:" + Global.point);
		// Each pack button carries its index into PACKS.
		for(int i=0;i<BUTTONS.length;i++){
			Button button = (Button)findViewById(BUTTONS[i]);
			button.setText(PACK_POINTS[i] + " POINT");
			button.setTag(i);
		}

		Global.setAd(this);
	}

	public void buttonPoint(View view){
		// The index stored as the tag in onCreate picks the pack. For example, paid packs of 15000
		// and 57000 bought on a total of 0 give 72000.
		int pack = (Integer)view.getTag();
		if(BillingService.requestPurchase(PACKS[pack])){
			Global.point += PACK_POINTS[pack];
			Global.dbAdapter.pointUpdate(Global.point);
			pointtxt.setText("POINT:" + Global.point);
		}else{
			notBought();
		}
	}

	public void buttonStrongball(View view){
		if(BillingService.requestPurchase(Global.STRONGBALL)){
			Global.dbAdapter.ItemUpdate(Global.STRONGBALL, "true");
			Global.stballflg = true;
		}else{
			notBought();
		}
	}

	public void notBought(){
		new AlertDialog.Builder(this)
		.setTitle("SHOP")
		.setMessage("The purchase was not made.")
		.setPositiveButton("OK", null)
		.show();
	}

	//キーイベント
	public boolean dispatchKeyEvent(KeyEvent event){
		// Back records the title, and the default handling finishes the shop.
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			Global.scene = Global.TITLE;
		}
		return super.dispatchKeyEvent(event);
	}
}
