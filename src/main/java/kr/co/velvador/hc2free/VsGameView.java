/*
 * Runs a two-sided tapping game over two pictures drawn side by side: the left at x 0, the right
 * at Constants.DIF_X. A tap in either half claims one of the spots in Constants.rightList for that
 * side, and each spot can be claimed only once. A background thread loops while thread is
 * non-null: it turns any pending value in init into state, runs that state's one-time entry step,
 * draws one frame with the matching proc method, then sleeps. Touch events arrive on the UI thread
 * and reach the loop only through shared fields, chiefly by writing init. Play goes from START to
 * PLAY, through RESTART between rounds, to GAMEOVER; a popup button then posts S_END, which hands
 * finishType to the VsPlayGame context.
 */
package kr.co.velvador.hc2free;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import kr.co.velvador.entity.RightDrawEntity;
import kr.co.velvador.entity.RightEntity;
import kr.co.velvador.util.Constants;
import kr.co.velvador.util.EffectSoundUtil;
import kr.co.velvador.util.GameUtil;
import kr.co.velvador.util.Graphics;
import kr.co.velvador.util.Util;
import kr.co.velvador.util.ViewUtil;

public class VsGameView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	private SurfaceHolder holder;
	/**
	 * Drawing wrapper bound to holder; run brackets every frame with g.lock() and g.unlock().
	 */
	private Graphics g;
	/**
	 * Cast from the constructor's context, so only a VsPlayGame can build this view; it supplies
	 * round images, background sound and the final callFinish.
	 */
	private VsPlayGame game;
	
	/**
	 * The loop runs while this is non-null, so clearing it ends the loop after the current pass.
	 */
	private volatile Thread thread;
	/**
	 * Pending state request. run copies any value of zero or more into state and resets this to
	 * -1, so each request runs its entry step once. It starts at S_READY so the first pass builds
	 * the board.
	 */
	private int init = Constants.S_READY;
	private int state;
	/**
	 * Base time for procPlay's one-second tick; reset on entering S_PLAY and on a clear.
	 */
	private long endTime;
	
	/**
	 * Gates ACTION_DOWN handling. It is cleared after each handled press and set again on
	 * ACTION_UP, so one press acts only once. procPlay also holds it false during its delay
	 * screens.
	 */
	private boolean touchYn;
	/**
	 * Pressed flags for the next, list and replay popup buttons: ACTION_DOWN sets them so the
	 * pressed bitmap is drawn, and ACTION_UP acts on them.
	 */
	private boolean nextBtnTouchYn;
	private boolean listBtnTouchYn;
	private boolean replayBtnTouchYn;
	/**
	 * Set during one tap's scan when it claims a new spot, and cleared right after it is read.
	 */
	private boolean rightYn;
	/**
	 * Lets the start sound play only on the first START frame.
	 */
	private boolean goSndYn;
	
	/**
	 * Raised when a non-final round reaches three claims; it blocks taps until the S_RESTART entry
	 * step clears it.
	 */
	private boolean restartYn;
	/**
	 * Ends play after a short delay, for a clear as well as a timeout; gameClearYn tells the two
	 * apart on the popup.
	 */
	private boolean gameoverYn;
	private boolean gameClearYn;
	private boolean falseYn;
	/**
	 * Lets the last-seconds alarm sound once per game; only initParam re-arms it.
	 */
	private boolean countDownYn;
	
	/**
	 * Claims by both sides in the current round; this count decides when the round or the game
	 * ends.
	 */
	private int rightCnt;
	/**
	 * Per-side claims in the current round, drawn as rows of bitmaps in the bottom bar and zeroed
	 * on S_RESTART.
	 */
	private int lRightCnt;
	private int rRightCnt;
	/**
	 * Frame counter shared by the start, restart, miss and game-over delays.
	 */
	private int displayDelay;
	
	private int sStage;
	private int sClass;
	/**
	 * Number of rounds and the one-based current round; the constructor sets the count per stage.
	 */
	private int gameCnt = 1;
	private int gameIdx = 1;
	/**
	 * Can drop below zero after a miss penalty; procPlay clamps it to 0 when it ends the game.
	 */
	private int gameTime; // 남은 시간(초)
	
	/**
	 * Claim markers per spot: column 0 for the left picture, column 1 for the right picture
	 * shifted by DIF_X. The array holds five spots, so Constants.rightList must not hold more.
	 */
	private RightDrawEntity[][] rightDraw;
	
	/**
	 * Result passed to callFinish: 0 for list (and for next after stage 3's last class), 1 for
	 * replay, 2 for next from a class below CLASS_CNT, 3 for next from class CLASS_CNT of another
	 * stage.
	 */
	private int finishType;
	
	private SharedPreferences prefs;
	/**
	 * Per-side claims summed over all rounds. Nothing in this view resets them, and they decide
	 * the winner when the game is cleared.
	 */
	private int totalLRightCnt;
	private int totalRRightCnt;
	
	/**
	 * Stages 1 and 2 get three rounds sharing one 60-second clock, and stage 3 gets one round of
	 * 30 seconds. Any other stage keeps one round and a clock of 0, which runs out on the first
	 * tick.
	 */
	public VsGameView(Context context, int stage, int clazz) {
		super(context);
		
		game = (VsPlayGame) context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		holder = getHolder();
        holder.addCallback(this);
        
        g = new Graphics(holder);
        
        this.sStage = stage;
		this.sClass = clazz;
        
        if (stage == 1) {
        	gameCnt = 3;
        	gameTime = 60;
		} else if (stage == 2) {
			gameCnt = 3;
			gameTime = 60;
		} else if (stage == 3) {
			gameCnt = 1;
			gameTime = 30;
		}
	}

	public void initialization() {
    	
    }
	
    public void run() {
		
		while (thread != null) {
            // A pending request is taken only once. init is cleared before the entry step, so a
            // step that posts the next state itself (READY posting START) is not overwritten.
            if (init >= 0) {
                state = init;
                init = -1;
                
                if (state == Constants.S_READY) {
                	// The round index goes to game before Constants.rightList is read to build the
                	// markers.
                	game.setImgInfo(gameIdx);
                	
                	// Builds fresh, unclaimed markers for the round, placing each right-side copy
                	// DIF_X further right.
                	rightDraw = new RightDrawEntity[5][2];
                	
                	for (int i = 0; i < Constants.rightList.size(); i++) {
						RightEntity re = Constants.rightList.get(i);
						
						rightDraw[i][0] = new RightDrawEntity();
						rightDraw[i][0].setRightX(ViewUtil.getResize(re.getRightX()));
						rightDraw[i][0].setRightY(ViewUtil.getResize(re.getRightY()));
						rightDraw[i][0].setRigthYn(false);
						
						rightDraw[i][1] = new RightDrawEntity();
						rightDraw[i][1].setRightX(ViewUtil.getResize(re.getRightX()) + Constants.DIF_X);
						rightDraw[i][1].setRightY(ViewUtil.getResize(re.getRightY()));
						rightDraw[i][1].setRigthYn(false);
					}
                	
                	// initParam resets the flags and the delay, then initObject posts S_START,
                	// which the next pass enters.
                	initParam();
                	initObject();
                } 
                else if (state == Constants.S_START) {
                	game.backSoundStart();
                }
                else if (state == Constants.S_RESTART) {
                	// Next round: rebuild the markers for the new gameIdx and zero the round
                	// counters. gameTime and the totals carry over.
                	game.setImgInfo(gameIdx);
                	
                	rightDraw = new RightDrawEntity[5][2];
                	
                	for (int i = 0; i < Constants.rightList.size(); i++) {
						RightEntity re = Constants.rightList.get(i);
						
						rightDraw[i][0] = new RightDrawEntity();
						rightDraw[i][0].setRightX(ViewUtil.getResize(re.getRightX()));
						rightDraw[i][0].setRightY(ViewUtil.getResize(re.getRightY()));
						rightDraw[i][0].setRigthYn(false);

						rightDraw[i][1] = new RightDrawEntity();
						rightDraw[i][1].setRightX(ViewUtil.getResize(re.getRightX()) + Constants.DIF_X);
						rightDraw[i][1].setRightY(ViewUtil.getResize(re.getRightY()));
						rightDraw[i][1].setRigthYn(false);
					}
                	
                	rightCnt = 0;
                	lRightCnt = 0;
                	rRightCnt = 0;
                	// Clearing restartYn here reopens taps, which onTouchEvent refuses while it is
                	// set.
                	restartYn = false;
                }
                else if (state == Constants.S_PLAY) {
                	// The first second of play is counted from here, so time spent on the start or
                	// restart screens is not charged.
                	this.endTime = System.currentTimeMillis();
                }
                else if (state == Constants.S_STOP) {
                	
                }
                else if(state == Constants.S_GAMEOVER){
                	// Stops the background music and reopens taps for the popup buttons.
                	game.backSoundStop();
                	touchYn = true;
                }
                else if (state == Constants.S_END){
                	// Runs once per S_END request. After that the loop draws nothing and only
                	// sleeps until thread is cleared.
                	game.callFinish(finishType);
                }
            }
        	
            if (state != Constants.S_END){
                g.lock();
                
                if (state == Constants.S_START) {
					this.procStart();
				}     
                else if (state == Constants.S_RESTART) {
                	this.procRestart();
				}
                else if (state == Constants.S_PLAY) {
                	this.procPlay();
                }
                else if (state == Constants.S_STOP) {
                	this.procStop();
                }
                else if (state == Constants.S_GAMEOVER) {
                	this.procGameover();
                }
                
                g.unlock();
            }
            
            try {
                // Paces the loop at one pass per Constants.S_THREAD ms; every delay counter counts
                // these passes.
                Thread.sleep(Constants.S_THREAD);
            } catch (Exception e) {
                ;
            }
        }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch coordinates are screen pixels, so fixed layout values go through
		// ViewUtil.getResize before any comparison.
		int touchX = (int) event.getX();
		int touchY = (int) event.getY();
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			if (touchYn && !restartYn) {
				if (state == Constants.S_PLAY) {
					// Taps at or below the scaled y 420, in the bottom bar, count as neither a hit
					// nor a miss.
					if (touchY < ViewUtil.getResize(420)) {
						for (int i = 0; i < Constants.rightList.size(); i++) {
							RightEntity re = Constants.rightList.get(i);
							
							if (touchX < ViewUtil.getResize(400)) {
								if (GameUtil.vsLeftRightYn(touchX, touchY, re)) {
									// A spot counts once, for whichever side claims it first.
									// Tapping a spot either side already holds leaves rightYn
									// false, so the tap counts as a miss.
									if (!rightDraw[i][0].isRigthYn() 
											&& !rightDraw[i][1].isRigthYn()) {
										totalLRightCnt++;
										lRightCnt++;
										
										rightYn = true;
										rightDraw[i][0].setRigthYn(true);	
									}
									else {
										rightYn = false;
									}
								}
							}
							else {
								if (GameUtil.vsRightRightYn(touchX, touchY, re)) {
									if (!rightDraw[i][0].isRigthYn() 
											&& !rightDraw[i][1].isRigthYn()) {
										totalRRightCnt++;
										rRightCnt++;
										
										rightYn = true;
										rightDraw[i][1].setRigthYn(true);	
									}
									else {
										rightYn = false;
									}
								}
							}
						}
						
						// A tap that claims nothing falls through to the penalty branch, and that
						// includes a tap on an already claimed spot.
						if (rightYn) {
							EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_FINDGOOD);
							rightYn = false;
							rightCnt++;
							
							// In a three-round game the final round clears at 3 claims; otherwise
							// it clears at 5. Earlier rounds end at 3 claims by bumping gameIdx
							// and raising restartYn. Example: stage 1, gameIdx 2, third claim
							// gives gameIdx 3 and a restart.
							if (gameIdx == gameCnt) {
								if (gameCnt == 3) {
									if (rightCnt == 3) {
										gameClear();
										// Restarts the one-second tick from the moment of the
										// clear.
										endTime = System.currentTimeMillis();
									}
								}
								else {
									if (rightCnt == 5) {
										gameClear();
										endTime = System.currentTimeMillis();
									}
								}
							}
							else {
								if (rightCnt == 3) {
									gameIdx++;
									this.restartYn = true;
								}
							}
						}
						else {
							EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_FINDFAULT, true);
							falseYn = true;
							// A miss costs two seconds. Example: with 2 seconds left a miss leaves
							// 0, the next tick gives -1, and the game ends.
							gameTime -= 2;
						}
					}
				} 
				else if (state == Constants.S_GAMEOVER){
					// Buttons are tested at scaled x 245, 357 and 470, all at y 310. next reacts
					// only after a clear.
					if (GameUtil.btnTouchYn(touchX, touchY, ViewUtil.getResize(245), ViewUtil.getResize(310))){
					    replayBtnTouchYn = true;
					    EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_MENUCLICK);
					} else if (GameUtil.btnTouchYn(touchX, touchY, ViewUtil.getResize(357), ViewUtil.getResize(310))){
					    listBtnTouchYn = true;
					    EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_MENUCLICK);
					} else if (GameUtil.btnTouchYn(touchX, touchY, ViewUtil.getResize(470), ViewUtil.getResize(310))){
					    if(gameClearYn){
					        nextBtnTouchYn = true;
					        EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_MENUCLICK);
					    }
					}
				}
					
				// Stays closed until ACTION_UP, so holding a finger down does not repeat the
				// action.
				touchYn = false;
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			touchYn = true;
			
			// Buttons act on release: the flag set on ACTION_DOWN chooses finishType and posts
			// S_END.
			if(state == Constants.S_GAMEOVER){
			    if (replayBtnTouchYn) {
            			replayBtnTouchYn = false;
            			finishType = 1;
            			init = Constants.S_END;
            		}
            		
            		if (listBtnTouchYn) {
            			listBtnTouchYn = false;
            			finishType = 0;
            			init = Constants.S_END;
            		}
            		
            		if (nextBtnTouchYn) {
            			if (gameClearYn) {
            				nextBtnTouchYn = false;
            				
            				// next from class CLASS_CNT gives 0 on stage 3 and 3 on any other
            				// stage; next from any other class gives 2.
            				if (sClass == Constants.CLASS_CNT) {
            					if (sStage == 3) {
            						finishType = 0;
								}
            					else {
            						finishType = 3;
								}
							}
            				else {
            					finishType = 2;
							}
            				
            				init = Constants.S_END;
            			}
            		}
			}	
		}
		
		return true;
	}

	/**
	 * Resets the per-game flags; lRightCnt, rRightCnt and the totals are not touched here.
	 */
	public void initParam() {
        this.goSndYn = true;
        this.touchYn = true;
        this.rightYn = false;
        this.restartYn = false;
        this.gameoverYn = false;
        this.gameClearYn = false;
        this.falseYn = false;
        this.listBtnTouchYn = false;
        this.replayBtnTouchYn = false;
        this.nextBtnTouchYn = false;
        this.countDownYn = true;
        this.rightCnt = 0;
        this.displayDelay = 0;
        this.finishType = 0;
    }

	/**
	 * Posts S_START for the loop's next pass instead of changing state directly.
	 */
	public void initObject() {
    	this.init = Constants.S_START;
    }
	
	/**
	 * Draws the board with the go bitmap centred and holds it about 17 frames (displayDelay 0
	 * through 16) before posting S_PLAY.
	 */
	public void procStart() {
		g.fillRect(0, 0, 800, 480, Color.BLACK);
		
		g.drawBitmap(Constants.bottomBmp, 0, 0);
		g.drawBitmap(Constants.oriBmp, 0, 0);
		g.drawBitmap(Constants.difBmp, Constants.DIF_X, 0);
		
		g.drawBitmap(Constants.goBmp, Util.getImgX(Constants.goBmp.getWidth()), Util.getImgY(Constants.goBmp.getHeight()));
		
		// The label number runs across stages, class plus (stage - 1) times CLASS_CNT; the result
		// preference key uses the same one-based number.
		g.drawString("VS - " + (sClass + (sStage - 1) * Constants.CLASS_CNT), ViewUtil.getResize(20), ViewUtil.getResize(470), ViewUtil.getResize(25), Color.WHITE);
		
		// Timer bar: a grey track 150 scaled pixels wide, with yellow scaled to the time left.
		// Stages 1 and 2 use 2.5 per second, so 60 s fills the bar and 20 s gives 50. Stage 3 uses
		// 5, so 30 s fills it.
		g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize(150), ViewUtil.getResize(23), Color.GRAY);
		
		if (this.sStage == 1) {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize((int)(gameTime * 2.5)), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
		else if (this.sStage == 2) {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize((int)(gameTime * 2.5)), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
		else {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize(gameTime * 5), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
        
        if (goSndYn) {
        	EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_GO);
        	goSndYn = false;
        }
        
        if (displayDelay > 15) {
            displayDelay = 0;
            init = Constants.S_PLAY;
        }
        displayDelay++;
    }
	
	/**
	 * Repaints only the timer bar for about 12 frames, then posts S_PLAY. The clock pauses here,
	 * since only procPlay decrements it.
	 */
	public void procRestart() {
		g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize(150), ViewUtil.getResize(23), Color.GRAY);

		if (this.sStage == 1) {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize((int)(gameTime * 2.5)), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
		else if (this.sStage == 2) {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize((int)(gameTime * 2.5)), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
		else {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize(gameTime * 5), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
        
        if (displayDelay > 10) {
            displayDelay = 0;
            init = Constants.S_PLAY;
        }
        displayDelay++;
    }
	
	public void procPlay() {
		// Takes at most one second off per pass, once more than 1000 ms have passed since endTime.
		int diff = (int) (System.currentTimeMillis() - endTime);
		if (diff > 1000) {
			endTime = System.currentTimeMillis();
			
			gameTime--;
			
			// On a timeout, gameoverYn with gameClearYn false leads to the failed popup, and
			// gameTime is clamped to 0 for the bar.
			if (gameTime < 0) {
				EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_GAMEFAIL, true);
				gameoverYn = true;
				gameClearYn = false;
				touchYn = false;
				gameTime = 0;
			}
		}
        
        g.fillRect(0, 0, 800, 480, Color.BLACK);
        
        g.drawBitmap(Constants.bottomBmp, 0, 0);
        g.drawBitmap(Constants.oriBmp, 0, 0);
        g.drawBitmap(Constants.difBmp, Constants.DIF_X, 0);
        
        g.drawString("VS - " + (sClass + (sStage - 1) * Constants.CLASS_CNT), ViewUtil.getResize(20), ViewUtil.getResize(470), ViewUtil.getResize(25), Color.WHITE);
        
        g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize(150), ViewUtil.getResize(23), Color.GRAY);
        
        if (this.sStage == 1) {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize((int)(gameTime * 2.5)), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
		else if (this.sStage == 2) {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize((int)(gameTime * 2.5)), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
		else {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize(gameTime * 5), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
        
        // Last three seconds: numberBmp[gameTime - 1] shows the count, so 3 seconds left draws
        // index 2. The range check keeps the index within 0 to 2.
        if (gameTime > 0 && gameTime < 4) {
        	if (countDownYn) {
    			EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_LASTTIMEALRAM);
    			countDownYn = false;
    		}
        	g.drawBitmap(Constants.numberBmp[gameTime-1], Util.getImgX(Constants.numberBmp[gameTime-1].getWidth()), ViewUtil.getResize(143));
        }
        
        // Draws the claimed markers over the pictures, then one bitmap per claim for each side in
        // the bottom bar: the left side from x 125 in steps of 47, the right side from x 527 in
        // steps of 50.
        for (int i = 0; i < Constants.rightList.size(); i++) {
        	if (rightDraw[i][0].isRigthYn()) {
        		rightDraw[i][0].draw(g);
        	}
        	
        	if (rightDraw[i][1].isRigthYn()) {
        		rightDraw[i][1].draw(g);
			}
		}
        
        for (int i = 0; i < lRightCnt; i++) {
        	g.drawBitmap(Constants.cocomongBmp, ViewUtil.getResize(125+i*47), ViewUtil.getResize(428));
		}
        
        for (int i = 0; i < rRightCnt; i++) {
        	g.drawBitmap(Constants.viruskingBmp, ViewUtil.getResize(527+i*50), ViewUtil.getResize(428));
        }
		
		// After a miss, the X bitmap shows and taps stay closed for about a dozen frames.
		if (falseYn) {
        	touchYn = false;
        	
            if (displayDelay > 10) {
                touchYn = true;
                falseYn = false;
                displayDelay = 0;
            }
            
            g.drawBitmap(Constants.xBmp, Util.getImgX(Constants.xBmp.getWidth()), Util.getImgY(Constants.xBmp.getHeight()));
            
            displayDelay++;
        }
        
        // A game end and a round change wait out the same delay, then post S_GAMEOVER or
        // S_RESTART. If both flags are set, gameoverYn wins.
        if (gameoverYn) {
        	touchYn = false;
        	
        	if (displayDelay > 10) {
        		touchYn = true;
        		displayDelay = 0;
        		this.init = Constants.S_GAMEOVER;
        	}
        	
        	displayDelay++;
        }
        else if (restartYn) {
        	touchYn = false;
        	
            if (displayDelay > 10) {
                touchYn = true;
                displayDelay = 0;
                init = Constants.S_RESTART;
            }
            
            displayDelay++;
        }
	}
	
	/**
	 * Draws the board, the bar and the claims without ticking the clock or checking any flag.
	 * Nothing in this view posts S_STOP; only a setInit call can.
	 */
	public void procStop() {
		g.fillRect(0, 0, 800, 480, Color.BLACK);
		
		g.drawBitmap(Constants.bottomBmp, 0, 0);
		g.drawBitmap(Constants.oriBmp, 0, 0);
		g.drawBitmap(Constants.difBmp, Constants.DIF_X, 0);
		
		g.drawString("VS - " + (sClass + (sStage - 1) * Constants.CLASS_CNT), ViewUtil.getResize(20), ViewUtil.getResize(470), ViewUtil.getResize(25), Color.WHITE);
		
		g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize(150), ViewUtil.getResize(23), Color.GRAY);
		
		if (this.sStage == 1) {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize((int)(gameTime * 2.5)), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
		else if (this.sStage == 2) {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize((int)(gameTime * 2.5)), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
		else {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize(gameTime * 5), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
        
        for (int i = 0; i < Constants.rightList.size(); i++) {
        	if (rightDraw[i][0].isRigthYn()) {
        		rightDraw[i][0].draw(g);
        	}
        	
        	if (rightDraw[i][1].isRigthYn()) {
        		rightDraw[i][1].draw(g);
			}
		}
        
        for (int i = 0; i < lRightCnt; i++) {
        	g.drawBitmap(Constants.cocomongBmp, ViewUtil.getResize(125+i*47), ViewUtil.getResize(428));
		}
        
        for (int i = 0; i < rRightCnt; i++) {
        	g.drawBitmap(Constants.viruskingBmp, ViewUtil.getResize(527+i*50), ViewUtil.getResize(428));
        }
    }
	
	/**
	 * Redraws the final board under popupBgBmp, then the clear or failed popup with its three
	 * buttons. A pressed flag selects index 1 of that button's bitmap.
	 */
	public void procGameover() {
		g.fillRect(0, 0, 800, 480, Color.BLACK);
		
		g.drawBitmap(Constants.bottomBmp, 0, 0);
		g.drawBitmap(Constants.oriBmp, 0, 0);
		g.drawBitmap(Constants.difBmp, Constants.DIF_X, 0);
		
		g.drawString("VS - " + (sClass + (sStage - 1) * Constants.CLASS_CNT), ViewUtil.getResize(20), ViewUtil.getResize(470), ViewUtil.getResize(25), Color.WHITE);
		
		g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize(150), ViewUtil.getResize(23), Color.GRAY);
		
		if (this.sStage == 1) {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize((int)(gameTime * 2.5)), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
		else if (this.sStage == 2) {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize((int)(gameTime * 2.5)), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
		else {
			if (gameTime > 0) {
				g.fillRect(ViewUtil.getResize(365), ViewUtil.getResize(444), ViewUtil.getResize(gameTime * 5), ViewUtil.getResize(23), Color.YELLOW);
			}
		}
		
		for (int i = 0; i < Constants.rightList.size(); i++) {
        	if (rightDraw[i][0].isRigthYn()) {
        		rightDraw[i][0].draw(g);
        	}
        	
        	if (rightDraw[i][1].isRigthYn()) {
        		rightDraw[i][1].draw(g);
			}
		}
        
        for (int i = 0; i < lRightCnt; i++) {
        	g.drawBitmap(Constants.cocomongBmp, ViewUtil.getResize(125+i*47), ViewUtil.getResize(428));
		}
        
        for (int i = 0; i < rRightCnt; i++) {
        	g.drawBitmap(Constants.viruskingBmp, ViewUtil.getResize(527+i*50), ViewUtil.getResize(428));
        }

        g.drawBitmap(Constants.popupBgBmp, 0, 0);
        
        // On a clear, the popup shows index 0 when the left total is higher and index 1 otherwise,
        // so a tie shows index 1.
        if (gameClearYn) {
            if (totalLRightCnt > totalRRightCnt) {
                g.drawBitmap(Constants.popupCocomongBmp[0], Util.getImgX(Constants.popupCocomongBmp[0].getWidth()), 0);
            } else {
                g.drawBitmap(Constants.popupCocomongBmp[1], Util.getImgX(Constants.popupCocomongBmp[1].getWidth()), 0);
            }
            
            if (replayBtnTouchYn) {
            	g.drawBitmap(Constants.replayBtnBmp[1], ViewUtil.getResize(245), ViewUtil.getResize(310));	
            }
            else {
            	g.drawBitmap(Constants.replayBtnBmp[0], ViewUtil.getResize(245), ViewUtil.getResize(310));	
            }
            
            if (listBtnTouchYn) {
            	g.drawBitmap(Constants.listBtnBmp[1], ViewUtil.getResize(357), ViewUtil.getResize(310));
            } else {
            	g.drawBitmap(Constants.listBtnBmp[0], ViewUtil.getResize(357), ViewUtil.getResize(310));
            }
            
            // After stage 3's last class the next button is always drawn with index 1, and a tap
            // on it still gives finishType 0.
            if ((sStage == 3) && (sClass == Constants.CLASS_CNT)) {
                g.drawBitmap(Constants.nextBtnBmp[1], ViewUtil.getResize(470), ViewUtil.getResize(310));  
            }
            else {
            	if (nextBtnTouchYn) {
            		g.drawBitmap(Constants.nextBtnBmp[1], ViewUtil.getResize(470), ViewUtil.getResize(310));
            	} else {
            		g.drawBitmap(Constants.nextBtnBmp[0], ViewUtil.getResize(470), ViewUtil.getResize(310));
            	}
            }
        } else {
            // Failed popup: next is drawn with index 1, and taps on it do nothing because
            // gameClearYn is false.
            g.drawBitmap(Constants.vsFailedBmp, Util.getImgX(Constants.vsFailedBmp.getWidth()), ViewUtil.getResize(60));
            
            if (replayBtnTouchYn) {
            	g.drawBitmap(Constants.replayBtnBmp[1], ViewUtil.getResize(245), ViewUtil.getResize(310));
            }
            else {
            	g.drawBitmap(Constants.replayBtnBmp[0], ViewUtil.getResize(245), ViewUtil.getResize(310));
            }
            
            if (listBtnTouchYn) {
            	g.drawBitmap(Constants.listBtnBmp[1], ViewUtil.getResize(357), ViewUtil.getResize(310));
            } else {
            	g.drawBitmap(Constants.listBtnBmp[0], ViewUtil.getResize(357), ViewUtil.getResize(310));
            }
            
            g.drawBitmap(Constants.nextBtnBmp[1], ViewUtil.getResize(470), ViewUtil.getResize(310));
        }
    }
	
	/**
	 * Marks the game as won and stores the outcome: 1 when the left total is higher, otherwise 2,
	 * ties included. The array slot is zero-based and the preference key uses the one-based
	 * number: for stage 2, class 3 the slot is CLASS_CNT + 2 and the key ends in CLASS_CNT + 3.
	 */
	public void gameClear() {
    	EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_GAMECLEAR);
    	gameoverYn = true;
    	gameClearYn = true;

        if (totalLRightCnt > totalRRightCnt) {
            Constants.VS_CLASS_RESULT[(sStage - 1) * Constants.CLASS_CNT + (sClass - 1)] = 1;
            
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(Constants.PREF_VS_RESULT + ((sStage - 1) * Constants.CLASS_CNT + sClass), 1);
			// commit writes synchronously on the calling thread, which here is the UI thread
			// handling the tap.
			editor.commit();
        } else {
            Constants.VS_CLASS_RESULT[(sStage - 1) * Constants.CLASS_CNT + (sClass - 1)] = 2;
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(Constants.PREF_VS_RESULT + ((sStage - 1) * Constants.CLASS_CNT + sClass), 2);
			editor.commit();
        }
    }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	/**
	 * Starts a new loop thread whenever the surface appears. The fields keep their values, so the
	 * new thread carries on from the current state.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		initialization();
    	
        thread = new Thread(this);
        thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Signals the loop to stop and waits for it, so the old thread neither draws on the
		// released surface nor runs beside the next one.
		Thread old = thread;
		thread = null;
		try {
			if (old != null) old.join();
		} catch (InterruptedException e) { }
	}
	
	public int getInit() {
		return init;
	}

	/**
	 * Requests a state from outside; the loop runs its entry step on the next pass.
	 */
	public void setInit(int init) {
		this.init = init;
	}
	
	public int getState() {
		return state;
	}

	/**
	 * Sets state directly, skipping the entry step that a change through init would run.
	 */
	public void setState(int state) {
		this.state = state;
	}
	
	public Thread getThread() {
		return thread;
	}

	/**
	 * Passing null ends the loop after its current pass, without the join that surfaceDestroyed
	 * performs.
	 */
	public void setThread(Thread thread) {
		this.thread = thread;
	}
	
	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
}
