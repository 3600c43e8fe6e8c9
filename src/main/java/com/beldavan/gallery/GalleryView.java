/*
 * Full-screen gallery that shows one picture per stage: a lock image for stages not yet cleared
 * and a character image for cleared ones. The picture for each stage is chosen once at
 * construction from the stage table. A background thread, started and stopped with the surface,
 * redraws the current page with arrow marks and two name lines in a loop. Horizontal swipes
 * handled in onTouchEvent change the page index, which the drawing thread reads on its next pass.
 */
package com.beldavan.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavan.moebreak4.Global;

public class GalleryView extends SurfaceView implements SurfaceHolder.Callback, Runnable  {
	
    double gety2;
    double gety1;
    double getx2;
    double getx1;
    private Thread thread;
    /**
     * Both name arrays are indexed by page, so each needs at least Global.MAXSTAGE entries.
     */
    private String name[] = {"神田　智香","田波　乃亜","持田　ひかり","近衛　凛子","",""};
    private String name2[] = {"Tomoka Kanda", "Noa Tanami","Hikari Mochida","Rinko Konoe","",""};
	private Bitmap bmpstg[] = new Bitmap[Global.MAXSTAGE];
	private Bitmap back;
	private int page=0;
	private Bitmap bmpmark[] = new Bitmap[2];
	private SurfaceHolder holder;
	private static final int SWIPE_MIN_DISTANCE = 150;
    private static final int SWIPE_MAX_OFF_PATH = 280;
	
	public GalleryView(Context context){
		super(context);
		for(int i=0;i<Global.MAXSTAGE;i++){
				//ステージ画像
			bmpstg[i] = readBitmap( context, "stage_lock" );

		}
		for(int i=0;i<2;i++){
			//マーク画像
		bmpmark[i] = readBitmap( context, "icon_"+i );
		}
		//背景
		back = readBitmap( context, "r5" );
		// Needs Global.dbAdapter to be opened already. Stage numbers start at 1, so a cleared
		// stage 3 replaces slot 2 with chara3.
		Cursor cStage = Global.dbAdapter.getStage();
		cStage.moveToFirst();
		for (int c = 0; c < cStage.getCount(); c++) {
			
			//ステージクリア済みの値を取得
				int stage = Integer.parseInt(cStage.getString(0));
			if(cStage.getString(2).equals("true")){
				bmpstg[(stage-1)] = readBitmap( context, "chara"+(stage) );
			}
			cStage.moveToNext();
		}
		cStage.close();

		holder = this.getHolder();
		holder.addCallback(this);
		// The drawing coordinates below assume this 480x800 buffer, with the bottom 80 pixels
		// holding the background strip, marks and names.
		holder.setFixedSize(480, 800);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Each new surface gets its own drawing thread. run() stops once surfaceDestroyed clears
		// the field, and surfaceDestroyed waits for that before the surface goes.
		thread = new Thread(this);
		thread.start();
	}
	public void surfaceDestroyed(SurfaceHolder holder) {
		Thread old = thread;
		thread = null;
		try { old.join(); } catch (InterruptedException e) {}
	}
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}
	public void run() {
		// Loops until surfaceDestroyed clears the field, redrawing on every pass without a delay.
		while(thread != null) {
			Canvas canvas = holder.lockCanvas();
			//表示
			canvas.drawBitmap(bmpstg[page], 0f,0f, null );
			canvas.drawBitmap(back, 0f,720f, null );
			
			// The mark at x=420 (next page) is hidden on the last page, and the mark at x=0
			// (previous page) is hidden on the first page.
			if(page == 0){
				canvas.drawBitmap(bmpmark[1], 420, 730, null);
			} else if(page == Global.MAXSTAGE-1){
				canvas.drawBitmap(bmpmark[0], 0, 730, null);
			} else {
				canvas.drawBitmap(bmpmark[0], 0, 730, null);
				canvas.drawBitmap(bmpmark[1], 420, 730, null);
			}
			Paint paint = new Paint();
		    paint.setColor(Color.WHITE);
		    paint.setTextSize(45);
			canvas.drawText(name[page], 115,790, paint);
		    paint.setTextSize(30);
			canvas.drawText(name2[page], 115,745, paint);
			holder.unlockCanvasAndPost(canvas);
		}
	}
	
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
	
		 return false;
	   }

	public boolean onTouchEvent(MotionEvent event) {
		
        int action = event.getAction();
        switch(action & MotionEvent.ACTION_MASK){
        case MotionEvent.ACTION_DOWN:
            /* 座標取得 */
            getx1 = event.getX();
            gety1 = event.getY(); 
            break;
        case MotionEvent.ACTION_UP:
            break;
        case MotionEvent.ACTION_MOVE:
        	getx2 = event.getX();
            gety2 = event.getY(); 
            /* 長い縦移動はスワイプしない*/
            if(Math.abs(gety1 - gety2) > SWIPE_MAX_OFF_PATH){
            	return false;
            } else {
            	// A finger moving left by more than 150 pixels advances a page. Resetting the
            	// start x means a further page needs another 150 pixels: down at 400, a move to
            	// 240 flips once, and a move on to 80 flips again.
            	if(getx1 - getx2 > SWIPE_MIN_DISTANCE){		//右
            		if(page < Global.MAXSTAGE-1){
            		page = page +1;
            		getx1 = getx2;
            		}
            	} else if(getx2 - getx1 > SWIPE_MIN_DISTANCE){		//左
            		if(page > 0){
            		page = page -1;
            		getx1 = getx2;
            		}
            	}
            }
        	break;
        }
		return true;
	}
    
    /**
     * Looks up a drawable by name at run time.
     */
    private static Bitmap readBitmap( Context context, String name ) {
        int resID = context.getResources().getIdentifier(name,
            "drawable", context.getPackageName());
        return BitmapFactory.decodeResource(context.getResources(), resID);
    }	
}
