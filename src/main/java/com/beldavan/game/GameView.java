/*
 * Runs a brick-breaking game on a SurfaceView with a fixed 480x800 drawing surface, driven by one
 * background thread. The constructor reads item flags from Global.dbAdapter and loads the music,
 * the per-stage voice clips and the bitmaps. surfaceCreated then starts the run loop, and
 * surfaceDestroyed stops and joins it. Each loop pass applies any pending scene change stored in
 * init, advances the balls during play, moves falling items, draws the whole frame and sleeps
 * speed milliseconds. Touch handling on the UI thread and ball movement on the game thread never
 * switch scenes directly: they write init, and the loop consumes that request at the top of its
 * next pass and resets init to -1.
 */
package com.beldavan.game;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavan.moebreak4.Global;
import com.beldavan.moebreak4.R;

import java.util.Random;

/**
 * The view is its own Runnable, so run() is the game loop. It runs on the thread created in
 * surfaceCreated and keeps going while the thread field still points at a thread.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
    /* シーン定数 */
    public static final int S_TITLE = 0;
    /**
     * Scene values must stay non-negative, because run treats init >= 0 as a pending scene change
     * and init == -1 as no change.
     */
    public static final int S_PLAY = 1;
    public static final int S_CLEARTOUCH = 3;
    public static final int S_CLEAR = 4;
    public static final int S_GAMEOVER = 5;
    /* 変数 */
    public static int scene = S_TITLE;
    /**
     * A null message draws nothing. Any non-null string is drawn centred at y=450, so setting it
     * to "" hides a shown message without making it null.
     */
    public static String message = null;
    /**
     * Used only to refill the first 75 block cells with random values after a game over.
     */
    Random rnd = new Random();
    /* 画像 */
    private Bitmap[] bmp = new Bitmap[7];
    /**
     * Holds item1..item8, so the image for item kind k is at index k-1.
     */
    private Bitmap[] itembmp = new Bitmap[8];
    /**
     * Holds one image per block cell for the current stage. blockbmp[i] is drawn at the grid
     * position of block[i].
     */
    private Bitmap[] blockbmp = new Bitmap[450];
    /**
     * Becomes true once play has started, so surfaceCreated does not force the title scene after
     * the surface is recreated.
     */
    private boolean startflg = false;
    /**
     * Holds five falling-item slots. Itemflg 0 marks a free slot, and 1 to 8 give the item kind
     * that moveItem applies when the item touches the bar.
     */
    private Item item[] = new Item[5];
    /**
     * Frame counter for the character's blink overlay. It is reset per stage once it passes that
     * stage's cycle length.
     */
    private int eye = 0;
    /**
     * Cycles 0..20, one step per frame. While flash ball is active it hides the balls on part of
     * each cycle.
     */
    private int count = 0;
    private int combo =0;

    /**
     * Holds three voice clips for the current stage. Clips 0 and 1 play at random on block hits
     * and clip 2 plays on clear.
     */
    private int soundId[] = new int[3];  //音楽

    /**
     * Pending scene request, or -1 when none. It is written by onTouchEvent, moveBall and the run
     * loop itself, and it is read and reset at the top of each loop pass.
     */
    private int init = S_TITLE;
    private int score = 0;
    /**
     * Copied from Global.nowstage once, at construction. After a game over the title init reloads
     * it from Global.nowstage.
     */
    private int stage = Global.nowstage;

    /**
     * Ten cells per row. 0 is empty and 4 is a wall that only bounces the ball. Other values drop
     * by one per normal hit, and only cells equal to 1 are drawn and counted toward the clear
     * check.
     */
    private int block[] = new int[410];
    /**
     * Two ball slots. addflg marks a ball as in play, and only balls in play are moved, collided
     * and drawn.
     */
    private Ball ball[] = new Ball[2];
    /**
     * Bar centre x in surface coordinates. The bar rectangle is built around it in run, moveBall
     * and moveItem.
     */
    private int barX = 0;
    /**
     * Bar size mode: 0 is 90 px wide, 1 is 120 px (long item) and 2 is 60 px (short item). Drawing
     * and both hit tests branch on it.
     */
    private int longbar = 0;

    /**
     * Remaining lives. Up to three are drawn as ball icons.
     */
    private int zanki = 0;

    /**
     * Milliseconds the loop sleeps after each frame, so a lower value runs the game faster. Items
     * 7 and 8 change it in steps of 5.
     */
    private int speed = 40;
    //title用
    private boolean clearflg = true;
    /**
     * Set when the last life is lost. The next title init then resets score, stage and lives,
     * randomises the first 75 cells, and clears the flag.
     */
    private boolean gameoverflg = false;
    /**
     * Set when a life is lost but lives remain. The next title init then keeps the current blocks
     * instead of rebuilding the stage map.
     */
    private boolean missflg = false;
    //1up用
    private int zankiupflg = 0;
    //バリア用
    private boolean barrierflg = false;
    //フラッシュボール用
    private boolean flashballflg = false;

    //背景音楽プレイヤー
    private MediaPlayer mp;
    //効果音用サウンドプール
    private SoundPool sp;
    /**
     * The stage character picture drawn as the frame background, and the overlay drawn on top of
     * it during a blink.
     */
    private Bitmap stagebmp, stageeye;
    /**
     * Shrinks the 28x28 ball images to 0.7 scale, about 20x20. That is why balls are drawn at
     * X-10, Y-10, centred on their position.
     */
    private Matrix matrix;
    private Bitmap ballbmp, stballbmp;

    /**
     * Holds the real stage number when stage is above 15, while the map layout itself is taken
     * from stage%15.
     */
    private int map;
    private StageMap stagemap;
    /**
     * Non-null while the loop should keep running. surfaceDestroyed sets it to null to end run.
     */
    private Thread thread;
    private SurfaceHolder holder;

    /**
     * コンストラクタ
     * @param context
     */
    public GameView(Context context) {
        super(context);

        //DBからitemデータを取得
        Cursor cItem = Global.dbAdapter.getItem();
        // Column 0 holds the item name and column 1 holds "true" or another flag string. Only the
        // strong-ball row with "true" has an effect here, and it can only set Global.stballflg to
        // true, never clear it.
        cItem.moveToFirst();   //レコードを一番目に移動
        for (int i = 0; i < cItem.getCount(); i++) {
            String itemName = cItem.getString(0);
            String flg = cItem.getString(1);
            if(itemName.equals(Global.STRONGBALL)&&flg.equals("true")){
                //強化ボールフラグ変更
                Global.stballflg=true;
            }
            //次のレコードに移動
            cItem.moveToNext();
        }
        // The cursor is closed once the flags are read, so it is not kept for later.
        cItem.close();

        //bgm
        mp = MediaPlayer.create(getContext(), R.raw.main_bgm);
        // Looping keeps the music going. surfaceDestroyed pauses it and surfaceCreated starts it
        // again when Global.sound is on.
        mp.setLooping(true);//true = bgmループ
        //se
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        //キャラボイス(ステージ毎)
        switch (stage) {
            // Only stages 1 to 4 load voices. For any other stage, soundId keeps its default
            // zeros.
            case 1:
                soundId[0] = sp.load(context, R.raw.voice01a, 1);
                soundId[1] = sp.load(context, R.raw.voice01b, 1);
                soundId[2] = sp.load(context, R.raw.voice01c, 1);
                break;
            case 2:
                soundId[0] = sp.load(context, R.raw.voice02a, 1);
                soundId[1] = sp.load(context, R.raw.voice02b, 1);
                soundId[2] = sp.load(context, R.raw.voice02c, 1);
                break;
            case 3:
                soundId[0] = sp.load(context, R.raw.voice03a, 1);
                soundId[1] = sp.load(context, R.raw.voice03b, 1);
                soundId[2] = sp.load(context, R.raw.voice03c, 1);
                break;
            case 4:
                soundId[0] = sp.load(context, R.raw.voice04a, 1);
                soundId[1] = sp.load(context, R.raw.voice04b, 1);
                soundId[2] = sp.load(context, R.raw.voice04c, 1);
                break;
        }

        //Ball   2個だけ用意(j)
        for (int i=0; i < 2; i++) {
            ball[i] = new Ball();
        }
        //Item
        for (int i=0; i < 5; i++) {
            item[i] = new Item();
        }
        //画像Load
        for (int i=0; i < 7; i++) {
            // Loads r0..r6. From how run draws them, 0 is the ball and life icon, 1 the strong
            // ball, 2 to 4 the normal, long and short bars, 5 the bottom strip at y=720 and 6 the
            // frame overlay.
            bmp[i] = readBitmap(context, "r"+i);
        }
        //アイテム
        for (int i=0; i < 8; i++) {
            itembmp[i] = readBitmap(context, "item"+(i+1));
        }
        //ブロック
        for (int i=0; i < 450; i++) {
            // Names run bl<stage>_1 to bl<stage>_450, so cell i uses file number i+1.
            // getIdentifier returns 0 for a name with no drawable.
            blockbmp[i] = readBitmap(context, "bl"+stage+"_"+(i+1));
        }
        //キャラ
        stagebmp = readBitmap(context, "chara"+stage);
        stageeye = readBitmap(context, "chara"+stage+"_eye");
        //ボール
        //ボールのサイズ調整
        float sc = 0.7f;
        this.matrix = new Matrix();
        matrix.postScale(sc, sc);
        // Cuts the 28x28 top-left area of each ball image and applies the 0.7 scale in one step,
        // with filtering enabled.
        ballbmp = Bitmap.createBitmap(bmp[0], 0, 0, 28, 28, matrix, true);
        stballbmp = Bitmap.createBitmap(bmp[1], 0, 0, 28, 28, matrix, true);

        holder = getHolder();
        holder.addCallback(this);
        // Every game coordinate assumes this 480x800 surface. onTouchEvent scales finger positions
        // into the same space.
        holder.setFixedSize(480,800);

        //1Upフラグ
        zankiupflg = 0;
        //残機初期化
        zanki = 2;
    }

    /**
     * サーフェイス生成後
     */
    public void surfaceCreated(SurfaceHolder holder) {
        // startflg turns true once play has started. When the surface is recreated after that, the
        // scene is kept instead of being reset to the title.
        if(startflg == false){
            init=S_TITLE;
        }
        // A new thread is created on every surface creation, because the previous run loop has
        // ended once surfaceDestroyed has joined it.
        this.thread = new Thread(this);
        this.thread.start();
        //音(もしくは音楽)を再生する
        if (Global.sound){
            mp.start();
        }
    }

    /**
     * サーフェイス破棄前
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing thread ends the run loop at its next while check, and the join waits for that,
        // because the surface must not be drawn on once this returns.
        Thread old = this.thread;
        this.thread = null;
        try { old.join(); } catch (InterruptedException e) {}
        // Paused rather than stopped, so that start() in surfaceCreated plays it again.
        if (Global.sound){
            mp.pause();
        }
    }

    /**
     * 破棄時にbgmと効果音を解放
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player and sound pool made in the constructor.
        mp.release();
        sp.release();
    }

    /**
     * サーフェイスサイズ変更後
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h){}

    /**
     * スレッド処理
     */
    public void run() {
        // One Paint is reused for every text and barrier draw. Colour and size are set before each
        // use.
        Paint paint = new Paint();

        // The loop ends within one frame of surfaceDestroyed clearing thread, plus at most one
        // speed sleep.
        while (this.thread != null) {
            if (this.init >= 0){
                this.scene = this.init;
                // Setting init to -1 makes the scene setup below run once per request, not on
                // every frame.
                this.init = -1;

                /* タイトル初期化 */
                if (this.scene == S_TITLE) {
                    this.message = "Touch UP Start";
                    //ブロック生成
                    if(missflg == false&&clearflg == true){
                        if(stage>15){
                            // Maps beyond 15 wrap around. For example, stage 17 builds map 17%15 =
                            // 2.
                            stagemap = new StageMap(stage%15);
                            //map保持
                            map = stage;
                        }else{
                            stagemap = new StageMap(stage);
                        }
                        // block refers to the same array object as stagemap.BLOCK, so hits in
                        // moveBall change the map's array directly.
                        this.block = stagemap.BLOCK;
                    }
                    //gameover時
                    if(gameoverflg==true){
                        score = 0;
                        stage = Global.nowstage;
                        //残機初期化
                        zanki = 2;
                        gameoverflg=false;
                        // Runs after the map rebuild, because game over also sets clearflg. The
                        // first 75 cells get 0, 1 or 2, so a 2 needs one hit to become visible and
                        // a second to disappear.
                        for(int i=0; i<75; i++){
                            block[i] = rnd.nextInt(3);
                        }
                    }
                    //ボール初期化
                    this.ball[0].X = 240;
                    // The ball starts at rest at (240, 640), just above the bar top at y=650. It
                    // follows the finger during the title via ACTION_MOVE.
                    this.ball[0].Y = 640;
                    this.ball[0].VX = 0;
                    this.ball[0].VY = 0;
                    this.ball[0].addflg = true;
                    // A bought strong ball starts every round strong.
                    this.ball[0].strongflg = Global.stballflg;
                    this.ball[1].addflg = false;
                    this.ball[1].strongflg = false;
                    this.flashballflg = false;
                    this.combo =0;
                    //アイテム初期化
                    for (int j=0; j < item.length; j++) {
                        item[j].Itemflg = 0;
                    }
                    // The bar returns to normal width, and every item slot is freed above, so
                    // nothing carries over into the new round.
                    this.longbar = 0;
                    //バー初期化
                    this.barX = 235;
                    //プレイ開始
                    Global.tracker.trackPageView("Start");
                    missflg = false;
                    // Both flags are consumed here, so the next title init rebuilds the map only
                    // after a new clear.
                    clearflg = false;
                }
                /* プレイ初期化 */
                else if (this.scene == S_PLAY) {
                    this.ball[0].VX = 2;
                    // VY was set to 0 on the title, so this launches the ball at VX=2, VY=-4, up
                    // and to the right.
                    this.ball[0].VY = this.ball[0].VY-4;
                    //サーフェイス再生成時に初期化しないためのフラグ
                    this.startflg = true;
                    // Hides "Touch UP Start", or whatever message was showing, once play begins.
                    this.message = null;
                }
                /* クリア初期化 */
                else if (this.scene == S_CLEAR) {
                    //スコアの計算
                    score = (int) (score*(1+zanki*0.3));
                    //スコアをグローバル変数に
                    Global.score = score;
                    //ポイント加算
                    Global.getpoint = score/10;
                    Global.point = Global.point+Global.getpoint;
                    //stageplay用
                    Global.nowstage = stage;
                    //結果用
                    Global.stage = stage;
                    //クリアフラグ
                    clearflg =true;
                    //DB書き出し
                    Global.dbAdapter.stageUpdate(stage,"true","true");
                    // Hands control to the activity after the clear results have been written to
                    // Global and the database.
                    Global.gameActivity.gameover();
                }
                /* クリアタッチ初期化 */
                else if (this.scene == S_CLEARTOUCH) {
                    // The ball stops moving here, because moveBall runs only in S_PLAY. A touch
                    // then requests S_CLEAR.
                    this.message = "Clear!!";
                    if (Global.sound){
                        sp.play(soundId[2], 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
                /* gameover初期化 */
                else if (this.scene == S_GAMEOVER) {
                    // S_GAMEOVER is also the scene after a miss with lives left. A touch sends
                    // either case to the title, and missflg decides there whether blocks are kept.
                    if (this.zanki <= 0) {
                        Global.score = score;
                        Global.nowstage = stage;
                        //ポイント加算
                        Global.getpoint = score/20;
                        Global.point = Global.point+Global.getpoint;
                        //結果用
                        Global.stage = stage;
                        //クリアフラグ
                        clearflg =true;
                        //gameフラグ
                        gameoverflg = true;
                        //1Upフラグ
                        zankiupflg = 0;
                        Global.gameActivity.gameover();
                    }else{
                        //残機
                        zanki--;
                        this.message = "Miss!!";
                        missflg = true;
                    }
                }
            }

            /* ステージ（プレイ）*/
            if (this.scene == S_PLAY) {
                //ボールをx回移動
                for (int i = 0; i < 4; i++) {
                    // Each frame moves every ball four times by its full velocity, and collisions
                    // are checked after each step. A ball with VY=-4 therefore rises 16 px per
                    // frame.
                    moveBall();
                }
            }

            //アイテム移動
            moveItem();

            Canvas canvas = this.holder.lockCanvas();
            // The full-surface background is drawn first. Everything after it is layered on top in
            // drawing order.
            canvas.drawBitmap(stagebmp, 0 ,0 , null);
            //まばたき
            eye++;
            //stage1
            if(stage==1){
                // Each stage has its own blink window and cycle. For stage 1, the eye overlay
                // shows while eye is 51..79, and eye returns to 0 once it passes 80. Stage 6 shows
                // it only at eye 31.
                if(eye > 50&&eye < 80){
                    canvas.drawBitmap(stageeye, 0 ,0 , null);
                }else if(eye > 80){
                    eye = 0;
                }
            //stage2
            }else if(stage==2){
                if(eye > 50&&eye < 55){
                    canvas.drawBitmap(stageeye, 0 ,0 , null);
                }else if(eye > 75){
                    eye = 0;
                }
            //stage3
            }else if(stage==3){
                if(eye > 30&&eye < 55){
                    canvas.drawBitmap(stageeye, 0 ,0 , null);
                }else if(eye > 75){
                    eye = 0;
                }
            //stage4
            }else if(stage==4){
                if(eye > 30&&eye < 55){
                    canvas.drawBitmap(stageeye, 0 ,0 , null);
                }else if(eye > 75){
                    eye = 0;
                }
            //stage5
            }else if(stage==5){
                if(eye > 30&&eye < 70){
                    canvas.drawBitmap(stageeye, 0 ,0 , null);
                }else if(eye > 75){
                    eye = 0;
                }
            //stage6
            }else if(stage==6){
                if(eye > 30&&eye < 32){
                    canvas.drawBitmap(stageeye, 0 ,0 , null);
                }else if(eye > 65){
                    eye = 0;
                }
            }

            //ブロックチェック
            int num = 0;
            // num counts only cells equal to 1, the same cells that are drawn, so the clear check
            // below ignores walls and multi-hit cells above 1.
            for (int i=0; i < block.length; i++) {
                if (block[i] == 1) {
                    // Cells are laid out 10 per row at 48x16 px. For example, cell 23 is column 3,
                    // row 2, drawn at (144, 32).
                    canvas.drawBitmap(blockbmp[i], i%10*48, i/10*16, null);
                    num++;
                }
            }
            //スクリーン
            canvas.drawBitmap(bmp[6],0,0,null);
            //スコア表示
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setTextSize(30);
            // Pads the score to six digits. For example, 1230 is shown as SCORE:001230.
            canvas.drawText("SCORE:"+num2str(score,6), 10, 40, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(30);
            //ステージ表示
            if(stage > 500){
                // Stages above 500 are shown with an H and two digits. For example, 503 shows
                // STAGE:H03.
                canvas.drawText("STAGE:H"+num2str(stage%500,2), 230, 40, paint);
            }else{
                canvas.drawText("STAGE:"+num2str(stage,3), 230, 40, paint);
            }
            //残機表示(最大3機)
            for (int i=0; i < zanki; i++) {
                // More than three lives are still counted in zanki but show only three icons.
                if(i<3){
                    canvas.drawBitmap(bmp[0],400+i*30,17,null);
                }
            }

            //クリア
            if(scene == S_PLAY &&num == 0){
                // The clear takes effect at the top of the next pass, which sets the Clear!!
                // message and plays voice clip 2.
                this.init = S_CLEARTOUCH;
            }
            //バリア生成
            if(barrierflg==true){
                // Drawn at y=680, the same line where moveBall bounces a ball once and then drops
                // the barrier.
                paint.setColor(Color.argb(255,0,255,0));
                int top = 680;
                canvas.drawLine(0, top+0, 480, top+0, paint);
            }

            //バー表示
            if (longbar == 0) {
                // Each bar is drawn from barX minus half its width, at y=650. These are the same
                // rectangles used by the ball and item hit tests.
                canvas.drawBitmap(bmp[2], barX-45, 650, null);
            } else if (longbar == 1) {
                canvas.drawBitmap(bmp[3], barX-60, 650, null);
            } else if (longbar == 2) {
                canvas.drawBitmap(bmp[4], barX-30, 650, null);
            }
            //銀幕
            canvas.drawBitmap(bmp[5],0,720,null);

            //ボール表示(フラッシュボール)
            if (!this.flashballflg||count>5) {
                for (int i=0; i < this.ball.length; i++) {
                    if (this.ball[i].addflg == true) {
                        if (ball[i].strongflg == false) {
                            canvas.drawBitmap(ballbmp, (int)this.ball[i].X-10, (int)this.ball[i].Y-10, null);
                        }else{
                            canvas.drawBitmap(stballbmp, (int)this.ball[i].X-10, (int)this.ball[i].Y-10, null);
                        }
                    }
                }
            }

            count++;
            if(count>20){
                count=0;
            }

            //アイテム表示
            for (int i=0; i < this.item.length; i++) {
                // Kinds 1 to 8 map to itembmp[kind-1], drawn 15 px right of the item's x. Kind 0,
                // a free slot, draws nothing.
                switch (this.item[i].Itemflg) {
                    //ボール追加
                    case 1:  canvas.drawBitmap(itembmp[0], item[i].X+15, item[i].Y, null);
                        break;
                    //強化ボール
                    case 2:   canvas.drawBitmap(itembmp[1], item[i].X+15, item[i].Y, null);
                        break;
                    //バー‐長
                    case 3:   canvas.drawBitmap(itembmp[2], item[i].X+15, item[i].Y, null);
                        break;
                    //バー‐短
                    case 4:   canvas.drawBitmap(itembmp[3], item[i].X+15, item[i].Y, null);
                        break;
                    //バリア
                    case 5:    canvas.drawBitmap(itembmp[4], item[i].X+15, item[i].Y, null);
                        break;
                    //フラッシュ
                    case 6:    canvas.drawBitmap(itembmp[5], item[i].X+15, item[i].Y, null);
                        break;
                    //速度ダウン
                    case 7:   canvas.drawBitmap(itembmp[6], item[i].X+15, item[i].Y, null);
                        break;
                    //速度アップ
                    case 8:   canvas.drawBitmap(itembmp[7], item[i].X+15, item[i].Y, null);
                        break;
                    default:
                        break;
                }
            }
            //メッセージ表示
            if(message!=null){
                paint.setTextSize(50);
                // measureText gives the text width, so (480 - width)/2 centres the message
                // horizontally on the 480 px surface.
                canvas.drawText(message, (480 - paint.measureText(message))/2, 450, paint);
            }

            // Posts the frame. Every lockCanvas in the loop is paired with this call before
            // sleeping.
            this.holder.unlockCanvasAndPost(canvas);

            try { Thread.sleep(speed); } catch (Exception e) {}
        }
    }

    private void moveBall() {

        // Handles one sub-step for each ball in play: move it, bounce off walls and the barrier,
        // mark a fall below 820, then test blocks and the bar against the segment from its
        // previous position.
        for (int i=0; i < this.ball.length; i++) {
            if (this.ball[i].addflg == true) {

                this.ball[i].X = this.ball[i].X + this.ball[i].VX;
                this.ball[i].Y = this.ball[i].Y + this.ball[i].VY;

                //左右に当たったとき
                if (this.ball[i].X < 20) { this.ball[i].X = 20; this.ball[i].VX = -this.ball[i].VX; }
                // Both side walls clamp the ball 20 px in from the edge and reverse VX. For
                // example, X=470 becomes 460 with VX negated.
                if (480-20 < this.ball[i].X) { this.ball[i].X = 480-20; this.ball[i].VX = -this.ball[i].VX; }

                //上に当たったとき
                if (this.ball[i].Y < 0) { this.ball[i].Y = 0; this.ball[i].VY = -this.ball[i].VY; }

                //バリアー処理
                if (this.ball[i].Y > 680&&this.barrierflg==true) {
                    //バリアー解除
                    barrierflg=false;
                    // The barrier absorbs one fall: the ball is put back at 680 and sent upward,
                    // and the barrier is gone for the next fall.
                    this.ball[i].Y = 680; this.ball[i].VY = -this.ball[i].VY;
                }

                //ミス処理
                if (this.ball[i].Y > 820) {
                    this.ball[i].addflg = false;
                    if (this.ball[0].addflg==false && this.ball[1].addflg==false) {
                        // A life is lost only when both balls are out. A lone second ball falling
                        // while the first still plays just disables that ball.
                        this.init = S_GAMEOVER;
                    }
                }

                //ブロック
                int r;
                for (int j=0; j < this.block.length; j++) {
                    //ブロックがあった場合
                    if (this.block[j] != 0 ) {
                        // The tested segment runs from (X-VX, Y-VY), the position before this
                        // step, to (X, Y). Each cell rect is 50x20, slightly larger than the 48x16
                        // spacing. The result r says which edge was crossed: 0 top, 1 bottom, 2
                        // left, 3 right.
                        r = hitLineRect((int)this.ball[i].X-(int)this.ball[i].VX, (int)this.ball[i].Y-(int)this.ball[i].VY, (int)this.ball[i].X, (int)this.ball[i].Y, j%10*48, j/10*16, 50, 20);
                        if (r >= 0) {

                            //壁ブロック
                            if(this.block[j]==4){
                                // Walls reflect on the crossed axis but are never decremented, so
                                // they never leave the grid or count toward the clear.
                                if (r == 0 || r == 1) {
                                    this.ball[i].VY = -this.ball[i].VY;
                                }
                                if (r == 2 || r == 3) {
                                    this.ball[i].VX = -this.ball[i].VX;
                                }
                            }else{
                                if (this.ball[i].strongflg == false) {
                                    // Several cells can be hit in one step. Each hit flips the
                                    // velocity again, so two top or bottom hits in the same step
                                    // cancel out.
                                    if (r == 0 || r == 1) {
                                        this.ball[i].VY = -this.ball[i].VY;
                                    }
                                    if (r == 2 || r == 3) {
                                        this.ball[i].VX = -this.ball[i].VX;
                                    }
                                    // A cell of 2 becomes 1 and starts being drawn, and a cell of
                                    // 1 becomes 0 and disappears.
                                    block[j] = block[j]-1;

                                    score = score +10;
                                    // rand(100) gives 0..99. Values 10, 20, 30 and 40 play voice 0
                                    // (4 percent), 50 plays voice 1 (1 percent), 1 to 8 drop that
                                    // item kind (1 percent each), and all others do nothing.
                                    int randNumber = rand(100);
                                    switch (randNumber) {
                                        //キャラボイス
                                        case 10:
                                            if (Global.sound){
                                                sp.play(soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
                                            }
                                            break;
                                        case 20:
                                            if (Global.sound){
                                                sp.play(soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
                                            }
                                            break;
                                        case 30:
                                            if (Global.sound){
                                                sp.play(soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
                                            }
                                            break;
                                        case 40:
                                            if (Global.sound){
                                                sp.play(soundId[0], 2.0f, 2.0f, 0, 0, 1.0f);
                                            }
                                            break;
                                        case 50:
                                            if (Global.sound){
                                                sp.play(soundId[1], 2.0f, 2.0f, 0, 0, 1.0f);
                                            }
                                            break;
                                        //アイテム
                                        case 1:
                                            // The item starts at the ball's position and falls
                                            // from there in moveItem, provided a free slot exists.
                                            item((int)this.ball[i].X, (int)this.ball[i].Y, 1);
                                            break;
                                        case 2:
                                            item((int)this.ball[i].X, (int)this.ball[i].Y, 2);
                                            break;
                                        case 3:
                                            item((int)this.ball[i].X, (int)this.ball[i].Y, 3);
                                            break;
                                        case 4:
                                            item((int)this.ball[i].X, (int)this.ball[i].Y, 4);
                                            break;
                                        case 5:
                                            item((int)this.ball[i].X, (int)this.ball[i].Y, 5);
                                            break;
                                        case 6:
                                            item((int)this.ball[i].X, (int)this.ball[i].Y, 6);
                                            break;
                                        case 7:
                                            item((int)this.ball[i].X, (int)this.ball[i].Y, 7);
                                            break;
                                        case 8:
                                            item((int)this.ball[i].X, (int)this.ball[i].Y, 8);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    //強化ボールは跳ね返らずに貫通する
                                    block[j] =0;

                                    score = score +10;
                                    int randNumber = rand(100);
                                    switch (randNumber) {
                                        case 10:
                                            if (Global.sound){
                                                sp.play(soundId[0], 1.0f, 1.0f, 0, 0, 1.0f);
                                            }
                                            break;
                                        case 20:
                                            if (Global.sound){
                                                sp.play(soundId[0], 1.0f, 1.0f, 0, 0, 1.0f);
                                            }
                                            break;
                                        case 30:
                                            if (Global.sound){
                                                sp.play(soundId[0], 1.0f, 1.0f, 0, 0, 1.0f);
                                            }
                                            break;
                                        case 40:
                                            if (Global.sound){
                                                sp.play(soundId[0], 1.0f, 1.0f, 0, 0, 1.0f);
                                            }
                                            break;
                                        case 50:
                                            if (Global.sound){
                                                sp.play(soundId[1], 1.0f, 1.0f, 0, 0, 1.0f);
                                            }
                                            break;
                                        case 1:  item((int)this.ball[i].X, (int)this.ball[i].Y, 1); break;
                                        case 2:  item((int)this.ball[i].X, (int)this.ball[i].Y, 2); break;
                                        case 3:  item((int)this.ball[i].X, (int)this.ball[i].Y, 3); break;
                                        case 4:  item((int)this.ball[i].X, (int)this.ball[i].Y, 4); break;
                                        case 5:  item((int)this.ball[i].X, (int)this.ball[i].Y, 5); break;
                                        case 6:  item((int)this.ball[i].X, (int)this.ball[i].Y, 6); break;
                                        case 7:  item((int)this.ball[i].X, (int)this.ball[i].Y, 7); break;
                                        case 8:  item((int)this.ball[i].X, (int)this.ball[i].Y, 8); break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            //残機
                            if (score >= 5000&&zankiupflg == 0) {
                                zanki++;
                                zankiupflg++;
                                this.message = "1UP!!";
                            }else if(score >= 10000&&zankiupflg == 1){
                                zanki++;
                                zankiupflg++;
                                this.message = "1UP!!";
                            }else if(score >= 20000&&zankiupflg == 2){
                                zanki++;
                                zankiupflg++;
                                this.message = "1UP!!";
                            }else if(score >= 50000&&zankiupflg == 3){
                                zanki++;
                                zankiupflg++;
                                this.message = "1UP!!";
                            }
                        }
                    }
                }

                //棒に当たったとき
                r = 0;
                if (this.longbar == 0) {
                    // The bar rectangles match the drawn bars: 90, 120 or 60 px wide, 30 px tall,
                    // with the top at y=650.
                    r = hitLineRect((int)this.ball[i].X-(int)this.ball[i].VX, (int)this.ball[i].Y-(int)this.ball[i].VY, (int)this.ball[i].X, (int)this.ball[i].Y, this.barX-45, 650, 90, 30);
                } else if (this.longbar == 1) {
                    r = hitLineRect((int)this.ball[i].X-(int)this.ball[i].VX, (int)this.ball[i].Y-(int)this.ball[i].VY, (int)this.ball[i].X, (int)this.ball[i].Y, this.barX-60, 650, 120, 30);
                } else if (this.longbar == 2) {
                    r = hitLineRect((int)this.ball[i].X-(int)this.ball[i].VX, (int)this.ball[i].Y-(int)this.ball[i].VY, (int)this.ball[i].X, (int)this.ball[i].Y, this.barX-30, 650, 60, 30);
                }
                if (r >= 0) {
                    // Clears any message shown, such as Miss!! or 1UP!!, on each bar bounce.
                    message = "";
                    double rad;

                    if (this.longbar == 0) {
                        this.ball[i].Y = 650 - 14;
                        // The ball is first placed at y=636, so Y-650 is always -14 and the angle
                        // depends only on the offset from the bar centre. At 40 px right of
                        // centre, cos is about 0.944, so VX = (int)3.78 = 3. Directly over the
                        // centre, VX = 0.
                        rad = Math.atan2(this.ball[i].Y-650, this.ball[i].X-this.barX);
                        this.ball[i].VX = (int) (Math.cos(rad) * 4);
                        // (int)sin(rad) is 0 unless the ball is exactly over the centre, where it
                        // is -1. VY otherwise just reverses and grows by a factor of 1.00001 per
                        // bounce, so 4 becomes -4.00004.
                        this.ball[i].VY = -this.ball[i].VY * 1.00001 + (int) Math.sin(rad);
                    }
                    else if (this.longbar == 1) {
                        this.ball[i].Y = 650 - 14;
                        rad = Math.atan2(this.ball[i].Y-650, this.ball[i].X-this.barX);
                        // The long bar uses a smaller factor, so the same 40 px offset gives
                        // (int)(0.944*3.3) = 3 and larger offsets turn the ball less sharply than
                        // on the normal bar.
                        this.ball[i].VX = (int) (Math.cos(rad) * 3.3);
                        this.ball[i].VY = -this.ball[i].VY * 1.00001 + (int) Math.sin(rad);
                    }
                    else if(this.longbar == 2){
                        this.ball[i].Y = 650 - 14;
                        rad = Math.atan2(this.ball[i].Y-650, this.ball[i].X-this.barX);
                        // The short bar uses factor 5, so 20 px off centre gives about 0.819*5 =
                        // 4.1, which truncates to a VX of 4.
                        this.ball[i].VX = (int) (Math.cos(rad) * 5);
                        this.ball[i].VY = -this.ball[i].VY * 1.00001 + (int) Math.sin(rad);
                    }
                }
            }
        }
    }

    private void moveItem() {
        // Runs every frame in every scene: items fall 10 px per frame, not per ball sub-step, and
        // are freed once below 820.
        for (int i=0; i < this.item.length; i++) {
            //アイテムが有った場合
            if (this.item[i].Itemflg != 0) {
                this.item[i].Y += 10;
                // 画面しただった場合
                if (this.item[i].Y > 820) {
                    this.item[i].Itemflg = 0;
                    continue;
                }

                //バーにアイテムが当たった場合
                int r = 0;
                if (this.longbar == 0) {
                    // The item's box is 30x30 starting 10 px above its y. Any strict overlap with
                    // the bar rectangle counts as a catch.
                    r = hitRectRect(this.item[i].X, this.item[i].Y-10, 30, 30, this.barX-45, 650, 90, 30);
                } else if (this.longbar == 1) {
                    r = hitRectRect(this.item[i].X, this.item[i].Y-10, 30, 30, this.barX-60, 650, 120, 30);
                } else if (this.longbar == 2) {
                    r = hitRectRect(this.item[i].X, this.item[i].Y-10, 30, 30, this.barX-30, 650, 60, 30);
                }
                if (r >= 0) {
                    // 当たった場合アイテムの種類で分岐
                    //ボール追加
                    if (this.item[i].Itemflg == 1) {
                        addball();
                        this.item[i].Itemflg = 0;
                    }
                    //強化ボール
                    else if (this.item[i].Itemflg == 2) {
                        strongball();
                        this.item[i].Itemflg = 0;
                    }
                    //Bar‐長
                    else if(this.item[i].Itemflg == 3){
                        longbar();
                        this.item[i].Itemflg = 0;
                    }
                    //Bar‐短
                    else if(this.item[i].Itemflg == 4){
                        shortbar();
                        this.item[i].Itemflg = 0;
                    }
                    //barrier
                    else if(this.item[i].Itemflg == 5){
                        barrier();
                        this.item[i].Itemflg = 0;
                    }
                    //flashball
                    else if(this.item[i].Itemflg == 6){
                        flashball();
                        this.item[i].Itemflg = 0;
                    }
                    //速度(遅)
                    else if(this.item[i].Itemflg == 7){
                        if(speed>0){
                            // The sleep drops by 5 ms per catch and stops changing once it reaches
                            // 0. From 40, eight catches reach 0.
                            speed=speed-5;
                        }
                        this.item[i].Itemflg = 0;
                    }
                    //速度(速)
                    else if(this.item[i].Itemflg == 8){
                        // This adds 5 ms of sleep per catch with no upper limit, so each catch
                        // lowers the frame rate further.
                        speed=speed+5;
                        this.item[i].Itemflg = 0;
                    }
                }
            }
        }
    }

    public void item(double x , double y, int itm) {
        // Uses the first free slot of the five. When all five are falling, the new drop is
        // discarded.
        if (this.item[0].Itemflg == 0) {
            this.item[0].X = (int)x;
            this.item[0].Y = (int)y;
            this.item[0].Itemflg = itm;
        } else if (this.item[1].Itemflg == 0) {
            this.item[1].X = (int)x;
            this.item[1].Y = (int)y;
            this.item[1].Itemflg = itm;
        } else if (this.item[2].Itemflg == 0) {
            this.item[2].X = (int)x;
            this.item[2].Y = (int)y;
            this.item[2].Itemflg = itm;
        } else if (this.item[3].Itemflg == 0) {
            this.item[3].X = (int)x;
            this.item[3].Y = (int)y;
            this.item[3].Itemflg = itm;
        } else if (this.item[4].Itemflg == 0) {
            this.item[4].X = (int)x;
            this.item[4].Y = (int)y;
            this.item[4].Itemflg = itm;
        }
    }

    //ボール追加（アイテム１）
    public void addball() {
        // Does nothing when both balls are already in play. Otherwise the idle ball is copied from
        // the active one and launched up-left with VX -1..-5 and VY -3, and the source ball loses
        // its strong state.
        if ((this.ball[0].addflg == true && this.ball[1].addflg == true)==false) {
            if (this.ball[0].addflg == true) {
                this.ball[1].addflg = true;
                this.ball[0].strongflg = false;
                this.ball[1].X = this.ball[0].X;
                this.ball[1].Y = this.ball[0].Y;
                this.ball[1].VX = -rand(5) - 1;
                this.ball[1].VY = -3;
            } else {
                this.ball[0].addflg = true;
                this.ball[1].strongflg = false;
                this.ball[0].X = this.ball[1].X;
                this.ball[0].Y = this.ball[1].Y;
                this.ball[0].VX = -rand(5) - 1;
                this.ball[0].VY = -3;
            }
        }
    }

    //強化ボール（アイテム２）
    public void strongball() {
        // With two balls in play, the second is removed and the first becomes strong. Otherwise
        // the single active ball becomes strong.
        if (this.ball[0].addflg == true && this.ball[1].addflg==true) {
            this.ball[1].addflg = false;
            this.ball[0].strongflg = true;
        }
        else if(ball[0].addflg==true){
            this.ball[0].strongflg = true;
        }
        else if (this.ball[1].addflg==true){
            this.ball[1].strongflg = true;
        }
    }

    //バリア―
    public void barrier() {
        // The barrier stays until a ball bounces on it, or for later rounds, since the title init
        // does not reset it.
        barrierflg=true;
    }

    //フラッシュボール
    public void flashball() {
        // Flash ball stays on until the next title init clears it.
        flashballflg=true;
    }

    //バー‐長
    public void longbar() {
        // Sets the 120 px mode. A short-bar catch later replaces it, because both items write the
        // same field.
        longbar=1;
    }
    //バー‐短
    public void shortbar() {
        longbar=2;
    }

    /**
     * タッチイベント
     */
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        // Touch coordinates are scaled from the view's size to the 480x800 surface.
        int x = (int)(e.getX() * (480f / this.getWidth()));
        int y = (int)(e.getY() * (800f / this.getHeight()));

        // A touch down anywhere advances the scene: title to play, clear screen to results, and
        // miss or game over back to the title.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (this.scene == S_TITLE) { this.init = S_PLAY; }
                else if (this.scene == S_CLEARTOUCH) { this.init = S_CLEAR; }
                else if (this.scene == S_GAMEOVER) { this.init = S_TITLE; }
                break;
        }
        //Y座標が400より大きい場合
        if(y > 400){
            // The bar follows the finger only for touches in the lower half of the surface.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // During play a touch down jumps the bar to the finger's x, so the bar can be
                    // moved without dragging.
                    if (this.scene == S_PLAY) { this.barX= x; }
                    else if (this.scene == S_GAMEOVER) { this.init = S_TITLE; }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.scene == S_PLAY) { this.barX = x; }
                    else if (this.scene == S_TITLE) { this.barX = x; this.ball[0].X = x; }
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.scene == S_TITLE) { this.init = S_PLAY; }
                    break;
            }
        }
        // Every touch is consumed, so this view receives the whole gesture, including the MOVE and
        // UP events.
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false for back leaves the key unconsumed. All other keys return true.
            return false;
        }
        return true;
    }
    // ディスプレイ情報
    public DisplayMetrics getDisplayMetrics() {
        // Fills the metrics from Global.gameActivity's default display.
        DisplayMetrics metrics = new DisplayMetrics();
        Global.gameActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private static int hitRectRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Returns 1 on a strict overlap and -1 otherwise, so rectangles that only share an edge do
        // not count. For example, (0,0,30,30) against (30,0,90,30) gives -1.
        if ((x1 < x2+w2 && x1+w1 > x2) && (y1 < y2+h2 && y1+h1 > y2)) return 1;
        return -1;
    }

    private static int hitLineRect(int x0, int y0, int x1, int y1, int x2, int y2, int w2, int h2) {
        // Edges are tested only when the segment's end point lies inside the rect, inclusive. They
        // are tried top, bottom, left, right, and the first crossing wins. The result is -1 when
        // the end is inside but no edge is crossed, for example when the whole segment lies
        // inside.
        if (x2 <= x1 && x1 <= x2+w2 && y2 <= y1 && y1 <= y2+h2) {
            if (hitLineLine(x0, y0, x1, y1, x2, y2, x2+w2, y2)) return 0;
            if (hitLineLine(x0, y0, x1, y1, x2, y2+h2, x2+w2, y2+h2)) return 1;
            if (hitLineLine(x0, y0, x1, y1, x2, y2, x2, y2+h2)) return 2;
            if (hitLineLine(x0, y0, x1, y1, x2+w2, y2, x2+w2, y2+h2)) return 3;
        }
        return -1;
    }

    private static boolean hitLineLine(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        // r is the crossing's position along the first segment and s its position along the
        // second, both from 0 to 1. Parallel segments give a zero denominator. The float division
        // then yields NaN or infinity, every comparison below fails, and false is returned.
        float r = ((y3-y2) * (x2-x0) - (x3-x2) * (y2-y0)) / ((x1-x0) * (y3-y2) - (y1-y0) * (x3-x2));
        float s = ((y1-y0) * (x2-x0) - (x1-x0) * (y2-y0)) / ((x1-x0) * (y3-y2) - (y1-y0) * (x3-x2));
        // The range excludes the first segment's start (r > 0) but includes its end (r <= 1), so a
        // segment starting exactly on an edge is not a crossing.
        return (0 < r && r <= 1) && (0 < s && s <= 1);
    }

    private static Random rand = new Random();
    private static int rand(int num) {
        // The unsigned shift clears the sign bit, so the result is 0..num-1. num must be positive,
        // because % by zero throws.
        return (rand.nextInt() >>> 1) % num;
    }

    private static String num2str(int num, int st) {
        String str = ""+num;
        // Pads with leading zeros up to st characters. Longer numbers are returned unchanged, so
        // 1234567 with st 6 stays 1234567.
        while (str.length() < st) { str = "0"+str; }
        return str;
    }

    //画像ファイルの読み込みと取得
    private static Bitmap readBitmap(Context context, String filename) {
        // Looks up a drawable by its resource name in this app's package. getIdentifier returns 0
        // when no drawable has that name.
        int resID = context.getResources().getIdentifier(filename, "drawable", context.getPackageName() );
        return BitmapFactory.decodeResource(context.getResources(), resID);
    }
}
