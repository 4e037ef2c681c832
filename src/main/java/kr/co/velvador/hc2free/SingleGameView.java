/*
 * Runs one spot-the-difference round on a SurfaceView with its own game thread. surfaceCreated
 * starts a thread that loops in run(): each pass takes any pending state from init once, does that
 * state's one-time setup, then locks the Graphics, draws the frame through the matching proc
 * method, unlocks and sleeps Constants.S_THREAD. onTouchEvent runs on the UI thread and talks to
 * the loop only through shared fields: it marks found differences, spends items and presses popup
 * buttons, and it sets flags and init that the loop picks up on its next pass. The states run
 * READY, START, PLAY (with RESTART between puzzles), then GAMEOVER for the result popup and END,
 * which hands a finish type to the SinglePlayGame activity. Cleared results and unlocked levels
 * are written to the Constants arrays and to SharedPreferences.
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

/**
 * Implements Runnable so the view itself is the body of the game thread, and
 * SurfaceHolder.Callback so that thread starts and stops with the surface.
 */
public class SingleGameView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private SinglePlayGame game;
	private SurfaceHolder holder;
	private SharedPreferences prefs;
	/**
	 * run() loops while this is non-null, and surfaceDestroyed clears it to end the loop; volatile
	 * makes that write visible to the game thread.
	 */
	private volatile Thread thread;
	/**
	 * Marks for found differences, indexed by position in Constants.rightList: column 0 is on the
	 * left picture and column 1 is the same spot shifted DIF_X onto the right picture. The array
	 * is rebuilt for every puzzle with five rows, so rightList may hold at most five entries.
	 */
	private RightDrawEntity[][] rightDraw;
	private Graphics g;
	
	/**
	 * Time of the last one-second clock tick in procPlay. It is reset on entering PLAY, so time
	 * spent in START, RESTART or STOP is not charged.
	 */
	private long endTime;	//계산용
	
	private boolean goSndYn;	//go사운드 출력용
	
	/**
	 * Set false once a down touch has been handled and true again on ACTION_UP, so each press acts
	 * once. It is also held false while an effect animation plays.
	 */
	private boolean touchYn;	//터치 너무 빨리되는거 방지용
	private boolean restartYn;	//다음 문제로 넘어가는지 여부
	private boolean rightYn;	//정답체크
	private boolean falseYn;	//오답체크
	private boolean gameoverYn;	//게임종료 표시용
	private boolean gameClearYn;	//게임종료용 팝업에 기록용
	private boolean listBtnTouchYn;	//게임클리어팝업의 리스트 버튼을 터치했을때
	private boolean replayBtnTouchYn;	//게임클리어팝업의 리플레이 버튼을 터치했을때
	private boolean nextBtnTouchYn;		//게임클리어팝업의 다음 버튼을 터치했을때
	private boolean findItemTouchYn;	//틀린거 하나 찾아주는 아이템 사용 했을때
	private boolean timeItemTouchYn;	//시간 증가 아이템 사용했을때
	private boolean hintItemTouchYn;	//힌트 아이템을 사용했을때
	private boolean countDownYn;	//3,2,1 카운팅 다운
	
	/**
	 * One frame counter shared by every timed display: the start banner, the pause between
	 * puzzles, the item effects, the wrong-touch X and the delay before the popup. Each user
	 * resets it to 0 when its time is up.
	 */
	private int displayDelay;			//출력 딜레이(일반 객체들 보이는 시간 컨트롤)
	/**
	 * Differences found in the current puzzle, counting find-item uses. A puzzle is done at 3 when
	 * the round has two puzzles and at 5 when it has one.
	 */
	private int rightCnt;				//정답 개수
	private int score;					//점수
	/**
	 * Passed to game.callFinish and set by the popup button: 1 for replay, 0 for list (or for next
	 * after the last class of the last stage), 2 for the next class and 3 for the next stage.
	 */
	private int finishType;
	
	/**
	 * State requested for the next pass of run(); -1 means none. run() copies it into state and
	 * sets it back to -1, so each state's setup runs once per request, from whichever thread wrote
	 * it.
	 */
	private int init = Constants.S_READY;					//0초기화 / 1스타트메시지 / 2다음문제 / 3실행 / 4멈춤(중간에 아이템 사용할때 멈추는)
										//5게임종료 / 6종료처리
	private int state;
	
	/**
	 * Puzzles in the round: 2 on stages 1 to 4 and 1 on stages 5 and 6. gameIdx is the current
	 * puzzle, counted from 1.
	 */
	private int gameCnt=1;		// 표시할 이미지 개수+문제개수
	private int gameIdx=1;		//문제번호
	/**
	 * Seconds left for the current life, starting at 10. The time bar draws 14 px per second, so
	 * 10 seconds fills its 140 px.
	 */
	private int gameTime;		//시간

    /**
     * Whether each item is still available. The flag both draws the icon and lets a touch use it,
     * and it is cleared when the item is used.
     */
    private boolean findItem1DispYn;
    private boolean findItem2DispYn;
    private boolean timeItem1DispYn;
    private boolean timeItem2DispYn;
    private boolean hintItemDispYn;
    // 남은 라이프 개수 설정
    private int     lifeCnt;
    // 선택한 Stage, Class
    private int sStage, sClass;
	
	/**
	 * The Context must be the SinglePlayGame activity, because it is cast to it and called for
	 * puzzle data, sounds and finishing.
	 */
	public SingleGameView(Context context, int selectStage, int selectClass) {
		super(context);
		
		game = (SinglePlayGame)context;
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		holder = this.getHolder();
		holder.addCallback(this);
		
		g = new Graphics(holder);
		
		sStage = selectStage;
		sClass = selectClass;

        // 스테이지별 라이프, 아이템 설정.
        if (selectStage == 1) {
            // Stage 1 gets two puzzles, three spare lives, one find item and one time item. A
            // stage outside 1 to 6 matches no branch and keeps the defaults: one puzzle, no spare
            // lives and no items.
            this.gameCnt            = 2;
            this.lifeCnt            = 3;
            this.findItem1DispYn    = true;
            this.findItem2DispYn    = false;
            this.timeItem1DispYn    = true;
            this.timeItem2DispYn    = false;
            this.hintItemDispYn     = false;
        }
        else if (selectStage == 2) {
            this.gameCnt            = 2;
            this.lifeCnt            = 2;
            this.findItem1DispYn    = false;
            this.findItem2DispYn    = false;
            this.timeItem1DispYn    = true;
            this.timeItem2DispYn    = true;
            this.hintItemDispYn     = false;
        }
        else if (selectStage == 3) {
            this.gameCnt            = 2;
            this.lifeCnt            = 2;
            this.findItem1DispYn    = true;
            this.findItem2DispYn    = false;
            this.timeItem1DispYn    = true;
            this.timeItem2DispYn    = false;
            this.hintItemDispYn     = false;
        }
        else if (selectStage == 4) {
            this.gameCnt            = 2;
            this.lifeCnt            = 2;
            this.findItem1DispYn    = true;
            this.findItem2DispYn    = false;
            this.timeItem1DispYn    = false;
            this.timeItem2DispYn    = false;
            this.hintItemDispYn     = false;
        }
        else if (selectStage == 5) {
            // Stages 5 and 6 have a single puzzle, so all five differences must be found in one
            // picture.
            this.gameCnt            = 1;
            this.lifeCnt            = 1;
            this.findItem1DispYn    = false;
            this.findItem2DispYn    = false;
            this.timeItem1DispYn    = true;
            this.timeItem2DispYn    = false;
            this.hintItemDispYn     = false;
        }
        else if (selectStage == 6) {
            this.gameCnt            = 1;
            // Stage 6 gives no spare lives, so the first expiry of the clock ends the round; its
            // only item is the hint.
            this.lifeCnt            = 0;
            this.findItem1DispYn    = false;
            this.findItem2DispYn    = false;
            this.timeItem1DispYn    = false;
            this.timeItem2DispYn    = false;
            this.hintItemDispYn     = true;
        }



	}

	public void initialization() {
		
	}
	
	public void run() {
		while (thread != null) {

			// A new state is handled here, before drawing, so a state set during the previous
			// frame takes effect on this pass.
			if (init >= 0) {
				state = init;
				init = -1;
			
				if(state == Constants.S_READY) {
					// Asks the activity to set up puzzle gameIdx before Constants.rightList is
					// read to build the marks.
					game.setImgInfo(gameIdx);
					
					//게임중에 쓰일 객체 생성하기
					rightDraw = new RightDrawEntity[5][2];
					
					for(int i=0; i < Constants.rightList.size(); i++) {
						RightEntity right = Constants.rightList.get(i);
			
						rightDraw[i][0] = new RightDrawEntity();
						// Spot coordinates are scaled with ViewUtil.getResize. DIF_X is added
						// after scaling, so it is in screen pixels.
						rightDraw[i][0].setRightX(ViewUtil.getResize(right.getRightX()));
						rightDraw[i][0].setRightY(ViewUtil.getResize(right.getRightY()));
						rightDraw[i][0].setRigthYn(false);

						rightDraw[i][1] = new RightDrawEntity();
						rightDraw[i][1].setRightX(ViewUtil.getResize(right.getRightX())+Constants.DIF_X);
						rightDraw[i][1].setRightY(ViewUtil.getResize(right.getRightY()));
						rightDraw[i][1].setRigthYn(false);
					}
			
					// initObject sets init to S_START, so a READY pass always leads into START on
					// the next pass.
					initParam();	//변수값 초기화
					initObject();	//객체들 초기화
				} else if(state == Constants.S_START) {	
					game.backSoundStart();
				} else if(state == Constants.S_RESTART) {
					// Moves to the next puzzle but keeps the time, lives and items. Only the found
					// count and restartYn are reset, and clearing restartYn lets onTouchEvent
					// accept touches again.
					game.setImgInfo(gameIdx);
			
					//게임중에 쓰일 객체 생성하기
					rightDraw = new RightDrawEntity[5][2];
					
					for(int i=0; i < Constants.rightList.size(); i++) {
						RightEntity right = Constants.rightList.get(i);
			
						rightDraw[i][0] = new RightDrawEntity();
						rightDraw[i][0].setRightX(ViewUtil.getResize(right.getRightX()));
						rightDraw[i][0].setRightY(ViewUtil.getResize(right.getRightY()));
						rightDraw[i][0].setRigthYn(false);

						rightDraw[i][1] = new RightDrawEntity();
						rightDraw[i][1].setRightX(ViewUtil.getResize(right.getRightX())+Constants.DIF_X);
						rightDraw[i][1].setRightY(ViewUtil.getResize(right.getRightY()));
						rightDraw[i][1].setRigthYn(false);
					}
			
					rightCnt = 0;
					restartYn = false;
				} else if(state == Constants.S_PLAY) {
					endTime = System.currentTimeMillis();
				} else if(state == Constants.S_STOP) {
			
				} else if(state == Constants.S_GAMEOVER) {	//게임 결과 팝업창
					game.backSoundStop();	//배경음 멈추기
					
					// Re-enables touches so the popup buttons work, because the end of play left
					// touches blocked.
					touchYn = true;
			
					//클리어한 경우 등급갱신시켜주기
					if(gameClearYn) {
						// Unlocks the next level only when the player is not already at the last
						// stage and class, and only when the level just cleared is the newest
						// unlocked one. Example: clearing class CLASS_CNT of stage 2 moves
						// progress to stage 3, class 1. Anything else only moves the class up by
						// one.
						if(!(Constants.STAGE == Constants.STAGE_CNT && Constants.CLASS == Constants.CLASS_CNT)) {
							if((Constants.STAGE == sStage) && (Constants.CLASS == sClass)) {//시작한 단계와 클리어한단계가 같아야 등급 올려줌
								if(sClass == Constants.CLASS_CNT) {
									Constants.STAGE++;
									Constants.CLASS = 1;
								} else {
									Constants.CLASS++;
								}
            
								SharedPreferences.Editor editor = prefs.edit();
								editor.putInt(Constants.PREF_STAGE, Constants.STAGE);
								editor.putInt(Constants.PREF_CLASS, Constants.CLASS);
								editor.commit();
							}
						}
					}
				} else if(state == Constants.S_END) {
					// The END state draws nothing, but the loop keeps sleeping until
					// surfaceDestroyed clears thread.
					game.callFinish(finishType);
				}
			}

			if(state != Constants.S_END) {	//6번 상태값은 종료하는 경우
				g.lock();
				if(state == Constants.S_START) {
					procStart();
				} else if(state == Constants.S_RESTART) {
					procRestart();
				} else if(state == Constants.S_PLAY) {
					procPlay();
				} else if(state == Constants.S_STOP) {
					procStop();
				} else if(state == Constants.S_GAMEOVER) {
					procGameover();
				}
			
				g.unlock();
			}//if 끝

			try {
				// Sets the frame rate. All displayDelay timings are counted in these frames, while
				// the game clock in procPlay uses wall time.
				Thread.sleep(Constants.S_THREAD);
			} catch (Exception e) { }
		}//while
	}
	

	
	/**
	 * A down touch acts only while touches are enabled and no move to the next puzzle is pending.
	 * Popup buttons are only highlighted on down and take effect on the matching ACTION_UP.
	 */
	public boolean onTouchEvent(MotionEvent event) {

        int x 		= (int)event.getX();
        int y 		= (int)event.getY();

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
        	if(touchYn && !restartYn) {
        		if(state == Constants.S_PLAY) {
        			// Touches at or above scaled y 420 are on the pictures; lower touches fall
        			// through to the item bar tests.
        			if(y <= ViewUtil.getResize(420)) {
        				for(int i=0;i < Constants.rightList.size(); i++) {
        					RightEntity right = Constants.rightList.get(i);
        			
        					// Every entry is tested, and a hit on a new spot marks both copies. A
        					// hit on a spot already found sets rightYn false, so it is handled as
        					// a wrong touch.
        					if(GameUtil.rightYn(x,y,right)) {
        						if(!rightDraw[i][0].isRigthYn() || !rightDraw[i][1].isRigthYn()) {
        							rightYn = true;
        							rightDraw[i][0].setRigthYn(true);
        							rightDraw[i][1].setRigthYn(true);
        		            	} else {
        		            		rightYn = false;
        		            	}
        					}
        				}
        		
        				if(rightYn) {	//정답/////////////////////////////////////////////////////////////
        					EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_FINDGOOD);
        			
        					rightYn = false;
        					rightCnt++;
        			
        					// With two puzzles, 3 finds on puzzle 1 raise gameIdx and set
        					// restartYn, which procPlay turns into RESTART after a short delay; 3
        					// finds on puzzle 2 clear the round. With one puzzle, 5 finds clear
        					// it.
        					if(gameIdx == gameCnt) {	//마지막 문제인 경우
        						if(gameCnt == 2) {	//문제가 2개인 경우
        							if(rightCnt == 3) {
        								gameClear();
        						
        								endTime = System.currentTimeMillis();
        							}
        						} else {
        							if(rightCnt == 5) {
        								gameClear();
        						
        								endTime = System.currentTimeMillis();
        							}
        						}
        					} else {
        						if(gameCnt == 2) {
        							if(rightCnt == 3) {
        								gameIdx++;
        								restartYn = true;
        							}
        						}
        					}
        				} else {	//오답//////////////////////////////////////////////////////
        					EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_FINDFAULT, true);
        			
        					falseYn = true;
        			
        					// The penalty can take the time below zero; the next clock tick in
        					// procPlay then treats it as expired. Example: 1 second left, minus 2,
        					// gives -1, and the tick makes it -2.
        					gameTime = gameTime-2;	//2초 삭감
        				}
            		} else if(GameUtil.itemTouchYn(x, y, ViewUtil.getResize(310), ViewUtil.getResize(355))
            				&& this.findItem1DispYn && !findItemTouchYn) {
            			//정답 하나 알려주는 아이템
            			this.findItem1DispYn = false;
            			
            			// The count goes up at once, but the mark is only revealed, and the
            			// puzzle-done check only made, when the star effect ends in procPlay.
            			// findItemTouchYn also stops a second find item from being used during the
            			// effect.
            			findItemTouchYn = true;
            			
            			rightCnt++;
            			
            			EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_ROBOTHELP);
            		} else if(GameUtil.itemTouchYn(x, y, ViewUtil.getResize(355), ViewUtil.getResize(400))
            				&& this.findItem2DispYn && !findItemTouchYn) {
            			//정답 하나 알려주는 아이템
            			this.findItem2DispYn = false;
            			
            			findItemTouchYn = true;
            			
            			rightCnt++;
            			
            			EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_ROBOTHELP);
            		} else if(GameUtil.itemTouchYn(x, y, ViewUtil.getResize(412), ViewUtil.getResize(468))
            				&& timeItem1DispYn && !timeItemTouchYn) {
            			//시간 증가 아이템
            			this.timeItem1DispYn = false;
            			
            			timeItemTouchYn = true;
            			// Adds 6 seconds and re-arms the last-seconds alarm. The bar is capped at
            			// full width above 10 seconds: 8 + 6 = 14 draws the full 140 px.
            			countDownYn = true;
            			
            			gameTime=gameTime+6;
            			
            			EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_TIMEITEMINCREASE);
            		} else if(GameUtil.itemTouchYn(x, y, ViewUtil.getResize(468), ViewUtil.getResize(525))
            				&& this.timeItem2DispYn && !timeItemTouchYn) {
            			//시간 증가 아이템
            			this.timeItem2DispYn = false;
            			
            			timeItemTouchYn = true;
            			countDownYn = true;
            			
            			gameTime=gameTime+6;
            			
            			EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_TIMEITEMINCREASE);
            		} else if(GameUtil.itemTouchYn(x, y, ViewUtil.getResize(530), ViewUtil.getResize(607))
            				&& this.hintItemDispYn && !hintItemTouchYn) {
            			//힌트 아이템
            			this.hintItemDispYn = false;
            			
            			// procPlay then shows every difference while the hint effect lasts.
            			hintItemTouchYn = true;

            			EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_ITEMCLICK);
            		}
        		} else if(state == Constants.S_GAMEOVER) {	//게임결과 팝업
        			//버튼 터치에 대한 이벤트 처리
        			if(GameUtil.btnTouchYn(x,y, ViewUtil.getResize(245), ViewUtil.getResize(270))) {
        				replayBtnTouchYn = true;
        			
        				EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_MENUCLICK);
        			} else if(GameUtil.btnTouchYn(x,y, ViewUtil.getResize(357), ViewUtil.getResize(270))) {
        				listBtnTouchYn = true;
        			
        				EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_MENUCLICK);
        			} else if(GameUtil.btnTouchYn(x,y, ViewUtil.getResize(470), ViewUtil.getResize(270))) {
        				if(gameClearYn) {
        					nextBtnTouchYn = true;
        			
        					EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_MENUCLICK);
        				}
        			}
        		}
        		
            	// Any handled down blocks further downs until the finger is lifted, even if
            	// nothing was hit.
            	touchYn = false;
        	}
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
        	// Popup actions fire on release, so a button is drawn pressed for as long as the
        	// finger is down.
        	touchYn = true;	//터치 막아놓은거 풀기
        	
    		if(state == Constants.S_GAMEOVER) {	//게임 결과 팝업창 처리
    			if(this.replayBtnTouchYn) {
    				replayBtnTouchYn = false;
    			
    				finishType = 1;
    				init = Constants.S_END;
    			}
    		
    			if(this.listBtnTouchYn) {
    				listBtnTouchYn = false;
    			
    				finishType = 0;
    				init = Constants.S_END;
    			}
    		
    			if(this.nextBtnTouchYn) {
    				if(gameClearYn) {
    					nextBtnTouchYn = false;
    			
    					// The last class of the last stage has no next level, so next acts like
    					// list (0). The last class of any other stage goes to the next stage (3),
    					// and otherwise to the next class (2).
    					if(sClass == Constants.CLASS_CNT) {
    						if(sStage == Constants.STAGE_CNT) {
    							finishType = 0;
    						} else {
    							finishType = 3;
    						}
    					} else {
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
	 * Resets the per-round flags, the counters and the 10-second clock. gameIdx, lifeCnt and item
	 * availability are left alone, so they keep the constructor's values or whatever play has made
	 * of them.
	 */
	public void initParam() {	//변수값 초기화
		this.goSndYn			= true;
		this.touchYn 			= true;
		this.rightYn	 		= false;
		this.restartYn	 		= false;
		this.gameoverYn			= false;
		this.gameClearYn		= false;
		this.falseYn			= false;
		
		this.listBtnTouchYn		= false;
		this.replayBtnTouchYn	= false;
		this.nextBtnTouchYn		= false;
		
		this.findItemTouchYn	= false;
		this.timeItemTouchYn	= false;
		this.hintItemTouchYn	= false;
		this.countDownYn		= true;
		
		this.rightCnt			= 0;
		
		this.displayDelay		= 0;
		this.finishType			= 0;
		this.gameTime			= 10;
		this.score				= 0;
	}

	
	public void initObject() {	//객체초기화

		this.init = Constants.S_START;
	}

	public void procStart() {
		// Draws the board with the GO banner centred through Util.getImgX and getImgY.
		g.fillRect(0, 0, 800, 480, Color.BLACK);
		
		g.drawBitmap(Constants.bottomBmp, 0, 0);
		g.drawBitmap(Constants.oriBmp, 0, 0);
		g.drawBitmap(Constants.difBmp, Constants.DIF_X, 0);
		g.drawBitmap(Constants.goBmp, Util.getImgX(Constants.goBmp.getWidth()), Util.getImgY(Constants.goBmp.getHeight()));
		
		g.drawString(sStage+" - "+sClass, ViewUtil.getResize(30), ViewUtil.getResize(470), ViewUtil.getResize(25), Color.WHITE);
		
		g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(140), ViewUtil.getResize(22), Color.GRAY);
		// The yellow part of the bar is gameTime * 14 px out of 140, so 10 seconds shows a full
		// bar.
		g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(gameTime*14), ViewUtil.getResize(22), Color.YELLOW);
		
		// goSndYn makes the GO sound play on the first START frame only, not on every redraw.
		if(goSndYn) {
			EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_GO);
			goSndYn = false;
		}
		
		// displayDelay counts 0 through 15 and switches to PLAY when it reaches 16, so the banner
		// shows for 17 frames.
		if(displayDelay > 15) {
			displayDelay = 0;
						
			init = Constants.S_PLAY;
		} else {
			displayDelay++;
		}
	}
	
	
	public void procRestart() {
		// Only the time bar is redrawn while waiting for the next puzzle.
		g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(140), ViewUtil.getResize(22), Color.GRAY);
		
		if(gameTime > 0) {
			if(gameTime > 10) {
				g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(140), ViewUtil.getResize(22), Color.YELLOW);
			} else {
				g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(gameTime*14), ViewUtil.getResize(22), Color.YELLOW);
			}
		}
		
		// procPlay leaves displayDelay at 1 when it requests RESTART, so this waits while it
		// counts 1 through 10 and switches to PLAY at 11.
		if(this.displayDelay > 10) {
			this.displayDelay = 0;
						
			this.init = Constants.S_PLAY;
		} else {
			this.displayDelay++;
		}
	}

	/**
	 * Each call first ticks the clock if more than 1000 ms have passed since endTime, and then
	 * draws the frame and advances whichever timed effects are active. The clock stops charging
	 * once gameoverYn is set, whether by a failure or by gameClear.
	 */
	public void procPlay() {
        //시간흐름처리
        if(System.currentTimeMillis() - endTime > 1000) {
        	endTime = System.currentTimeMillis();
        		
        	// Time runs out when gameTime goes below zero, not when it reaches zero. Example: with
        	// 1 spare life and 0 seconds, the tick gives -1, so the life is spent and the clock
        	// refills to 10; the next expiry ends the round.
        	gameTime--;
        		
        	if(!this.gameoverYn) {
        		if(this.lifeCnt == 0 && gameTime < 0) {
        			EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_GAMEFAIL, true);
        				
        			this.gameoverYn = true;
        			this.gameClearYn = false;
        				
        			this.touchYn = false;
        				
        			this.gameTime = 0;
        		} else if(gameTime < 0) {
        			this.lifeCnt--;

            		gameTime = 10;

            		EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_LIFEDECREASE, true);
            	}
        	}
        }



		g.fillRect(0, 0, 480, 480, Color.BLACK);
		
		g.drawBitmap(Constants.bottomBmp, 0, 0);
		g.drawBitmap(Constants.oriBmp, 0, 0);
		g.drawBitmap(Constants.difBmp, Constants.DIF_X, 0);
		
		g.drawString(sStage+" - "+sClass, ViewUtil.getResize(30), ViewUtil.getResize(470), ViewUtil.getResize(25), Color.WHITE);
		
        //시간 표시
		g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(140), ViewUtil.getResize(22), Color.GRAY);
		
		// Nothing is drawn for zero or negative time, and anything above 10 seconds draws a full
		// bar.
		if(gameTime > 0) {
			if(gameTime > 10) {
				g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(140), ViewUtil.getResize(22), Color.YELLOW);
			} else {
				g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(gameTime*14), ViewUtil.getResize(22), Color.YELLOW);
			}
		}
		
		// The countdown numbers show only on the last life, with 1 to 3 seconds left. countDownYn
		// makes the alarm sound once per arming; a time item arms it again.
		if((this.lifeCnt == 0)&&(gameTime > 0 && gameTime < 4)) {
			if(countDownYn) {
				EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_LASTTIMEALRAM);
					
				countDownYn = false;
			}
				
			// numberBmp is indexed by seconds minus one: 3 seconds draws numberBmp[2].
			g.drawBitmap(Constants.numberBmp[gameTime-1], Util.getImgX(Constants.numberBmp[gameTime-1].getWidth()), ViewUtil.getResize(143));
		}	


		int i;
		for(i=0; i < Constants.rightList.size(); i++) {
			if(rightDraw[i][0].isRigthYn()) {
				rightDraw[i][0].draw(g);
			}
							
			if(rightDraw[i][1].isRigthYn()) {
				rightDraw[i][1].draw(g);
			}

		}

		if(findItemTouchYn) {	//틀린 그림 표시
			// The star frame is displayDelay / 2. With displayDelay counting up from 0 the effect
			// ends at 19, so the index reaches 9.
			g.drawBitmap(Constants.effectStarBmp[this.displayDelay/2], Util.getImgX(Constants.effectStarBmp[this.displayDelay/2].getWidth()), ViewUtil.getResize(23));
				
			touchYn = false;
		
			if(displayDelay > 18) {
				displayDelay = 0;
						
				findItemTouchYn = false;
			
				touchYn = true;
			
				// Reveals the first difference in list order whose right-hand mark is not yet
				// found. tmpYn stops the loop from revealing more than one.
				boolean tmpYn = true;
				for(i=0; i < Constants.rightList.size(); i++) {
					if(tmpYn) {
						if(!rightDraw[i][0].isRigthYn()) {
							rightDraw[i][0].setRigthYn(true);
						}

						if(!rightDraw[i][1].isRigthYn()) {
							rightDraw[i][1].setRigthYn(true);
							tmpYn = false;
						}
					}
				}

				// Repeats the puzzle-done check from onTouchEvent, because the find item raised
				// rightCnt without making that check.
				if(gameIdx == gameCnt) {	//마지막 문제인 경우
					if(gameCnt == 2) {	//문제가 2개인 경우					
						if(rightCnt == 3) {
							gameClear();
						}
					} else {
						if(rightCnt == 5) {
							gameClear();
						}
					}
				} else {
					if(gameCnt == 2) {
						if(rightCnt == 3) {
							gameIdx++;
							restartYn = true;
						}
					}
				}
			} else {
				displayDelay++;
			}
		}//정답 보여주는 아이템

		// Flashes the time effect for about eleven frames with touches blocked. The 6 seconds were
		// already added when the item was touched.
		if(timeItemTouchYn) {
			g.drawBitmap(Constants.effectTimeBmp, Util.getImgX(Constants.effectTimeBmp.getWidth()), 0);
				
			touchYn = false;
		
			if(displayDelay > 10) {
				displayDelay = 0;
							
				timeItemTouchYn = false;
			
				touchYn = true;
			} else {
				displayDelay++;
			}
		}//시간 증가 아이템 효과

		// Draws every mark, found or not, over a hint background, but only while the effect lasts;
		// afterwards only found marks are drawn.
		if(hintItemTouchYn) {	//정답표시(모든 정답 위치 보여줌)
			g.drawBitmap(Constants.effectHintBgBmp, 0, 0);
				
			touchYn = false;
		
			for(i=0; i < Constants.rightList.size(); i++) {
				rightDraw[i][0].draw(g);
				rightDraw[i][1].draw(g);
			}
		
			if(displayDelay > 15) {
				displayDelay = 0;			
				hintItemTouchYn = false;
			
				touchYn = true;
			} else {
				displayDelay++;
			}
		}//정답 표시해주는 아이템


		//아이템 표시하는 영역
		if(this.findItem1DispYn) {//틀린것 하나 찾아주는 아이템 on
			// The item icons sit at the same scaled x positions that onTouchEvent tests for them.
			g.drawBitmap(Constants.findItemBmp, ViewUtil.getResize(310), ViewUtil.getResize(425));
		}
		if(this.findItem2DispYn) {//틀린것 하나 찾아주는 아이템 on
			g.drawBitmap(Constants.findItemBmp, ViewUtil.getResize(358), ViewUtil.getResize(425));
		}
		
		if(this.timeItem1DispYn) {//시간 증가 아이템
			g.drawBitmap(Constants.timeItemBmp, ViewUtil.getResize(412), ViewUtil.getResize(426));
		}
		if(this.timeItem2DispYn) {//시간 증가 아이템
			g.drawBitmap(Constants.timeItemBmp, ViewUtil.getResize(467), ViewUtil.getResize(426));
		}
		
		if(this.hintItemDispYn) {//정답 보여주는 아이템
			g.drawBitmap(Constants.hintItemBmp, ViewUtil.getResize(522), ViewUtil.getResize(426));
		}
		
		
		//life count	
		for(i=0; i < this.lifeCnt; i++) {
			// One icon per spare life, 50 px apart from scaled x 642.
			g.drawBitmap(Constants.lifeItemBmp, ViewUtil.getResize((50*i)+642), ViewUtil.getResize(426));
		}
		//--------------- 아이템 표시 영역
		
		if(falseYn) {
			// A wrong touch shows the X and blocks touches until displayDelay passes 10.
			touchYn = false;
			
			if(displayDelay > 10) {
				falseYn = false;
					
				touchYn = true;
			
				displayDelay = 0;
			}
			
			g.drawBitmap(Constants.xBmp, Util.getImgX(Constants.xBmp.getWidth()), Util.getImgY(Constants.xBmp.getHeight()));	
			
			displayDelay++;
		}
		
		// Game over is tested before restartYn, so a clear on the last puzzle always goes to the
		// popup. Both wait about eleven frames first, and the handover leaves displayDelay at 1.
		if(gameoverYn) {
			touchYn = false;
			
			if(displayDelay > 10) {			
				touchYn = true;
							
				displayDelay = 0;
				
				init = Constants.S_GAMEOVER;
			}
			
			displayDelay++;
		} else if(restartYn) {
			// Touches stay blocked for the pause, and onTouchEvent also rejects them while
			// restartYn is set.
			touchYn = false;
			
			if(displayDelay > 10) {
				touchYn = true;
						
				displayDelay = 0;
			
				init = Constants.S_RESTART;
			}
			
			displayDelay++;
		}
	}
	

	/**
	 * Draws the board, marks, items and lives without ticking the clock or running any effect.
	 * endTime is reset when PLAY is entered again, so the pause is not charged.
	 */
	public void procStop() {
		g.fillRect(0, 0, 800, 480, Color.BLACK);
		
		g.drawBitmap(Constants.bottomBmp, 0, 0);
		g.drawBitmap(Constants.oriBmp, 0, 0);
		g.drawBitmap(Constants.difBmp, Constants.DIF_X, 0);
		
		g.drawString(sStage+" - "+sClass, ViewUtil.getResize(30), ViewUtil.getResize(470), ViewUtil.getResize(25), Color.WHITE);
		
		g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(140), ViewUtil.getResize(22), Color.GRAY);
		if(gameTime > 10) {
			g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(140), ViewUtil.getResize(22), Color.YELLOW);
		} else {
			g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(gameTime*14), ViewUtil.getResize(22), Color.YELLOW);
		}
		
		int i;
		for(i=0; i < Constants.rightList.size(); i++) {
			if(rightDraw[i][0].isRigthYn()) {
				rightDraw[i][0].draw(g);
			}
							
			if(rightDraw[i][1].isRigthYn()) {
				rightDraw[i][1].draw(g);
			}
		}
	
		
		//아이템 표시하는 영역
		if(this.findItem1DispYn) {//틀린것 하나 찾아주는 아이템 on
			g.drawBitmap(Constants.findItemBmp, ViewUtil.getResize(310), ViewUtil.getResize(425));
		}
		if(this.findItem2DispYn) {//틀린것 하나 찾아주는 아이템 on
			g.drawBitmap(Constants.findItemBmp, ViewUtil.getResize(358), ViewUtil.getResize(425));
		}
		
		if(this.timeItem1DispYn) {//시간 증가 아이템 on
			g.drawBitmap(Constants.timeItemBmp, ViewUtil.getResize(412), ViewUtil.getResize(426));
		}
		if(this.timeItem2DispYn) {//시간 증가 아이템 on
			g.drawBitmap(Constants.timeItemBmp, ViewUtil.getResize(467), ViewUtil.getResize(426));
		}
		
		if(this.hintItemDispYn) {//정답 보여주는 아이템 on
			g.drawBitmap(Constants.hintItemBmp, ViewUtil.getResize(522), ViewUtil.getResize(426));
		}

		
		//life count	
		for(i=0; i < this.lifeCnt; i++) {
			g.drawBitmap(Constants.lifeItemBmp, ViewUtil.getResize((50*i)+642), ViewUtil.getResize(426));
		}
	}

	
	public void procGameover() {
		g.fillRect(0, 0, 800, 480, Color.BLACK);
		
		g.drawBitmap(Constants.bottomBmp, 0, 0);
		g.drawBitmap(Constants.oriBmp, 0, 0);
		g.drawBitmap(Constants.difBmp, Constants.DIF_X, 0);

		g.drawString(sStage+" - "+sClass, ViewUtil.getResize(30), ViewUtil.getResize(470), ViewUtil.getResize(25), Color.WHITE);
		
		g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(140), ViewUtil.getResize(22), Color.GRAY);
		if(gameTime > 10) {
			g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(140), ViewUtil.getResize(22), Color.YELLOW);
		} else {
			g.fillRect(ViewUtil.getResize(126), ViewUtil.getResize(444), ViewUtil.getResize(gameTime*14), ViewUtil.getResize(22), Color.YELLOW);
		}
		
		int i;
		for(i=0; i < Constants.rightList.size(); i++) {
			if(rightDraw[i][0].isRigthYn()) {
				rightDraw[i][0].draw(g);
			}
							
			if(rightDraw[i][1].isRigthYn()) {
				rightDraw[i][1].draw(g);
			}
		}
	
		
		//아이템 표시하는 영역
		if(this.findItem1DispYn) {//틀린것 하나 찾아주는 아이템 on
			g.drawBitmap(Constants.findItemBmp, ViewUtil.getResize(310), ViewUtil.getResize(425));
		}
		if(this.findItem2DispYn) {//틀린것 하나 찾아주는 아이템 on
			g.drawBitmap(Constants.findItemBmp, ViewUtil.getResize(358), ViewUtil.getResize(425));
		}
		
		if(this.timeItem1DispYn) {//시간 증가 아이템 on
			g.drawBitmap(Constants.timeItemBmp, ViewUtil.getResize(412), ViewUtil.getResize(426));
		}
		if(this.timeItem2DispYn) {//시간 증가 아이템 on
			g.drawBitmap(Constants.timeItemBmp, ViewUtil.getResize(467), ViewUtil.getResize(426));
		}
		
		if(this.hintItemDispYn) {//정답 보여주는 아이템 on
			g.drawBitmap(Constants.hintItemBmp, ViewUtil.getResize(522), ViewUtil.getResize(426));
		}

		
		//life count	
		for(i=0; i < this.lifeCnt; i++) {
			g.drawBitmap(Constants.lifeItemBmp, ViewUtil.getResize((50*i)+642), ViewUtil.getResize(426));
		}
		
		
	//////////////////////////////////////////////////////////////////////////////	
		g.drawBitmap(Constants.popupBgBmp, ViewUtil.getResize(180), ViewUtil.getResize(15));
		
		if(gameClearYn) {
			// A score of 3 gets the first medal image; any other clear gets the second.
			if(score == 3) {
				g.drawBitmap(Constants.popupMedalBmp[0], ViewUtil.getResize(180), ViewUtil.getResize(20));
			} else {
				g.drawBitmap(Constants.popupMedalBmp[1], ViewUtil.getResize(180), ViewUtil.getResize(20));
			}
			
			g.drawBitmap(Constants.popupCocomongBmp[0], ViewUtil.getResize(520), ViewUtil.getResize(20));
		
			g.drawBitmap(Constants.popupTxtBmp[0], ViewUtil.getResize(289), ViewUtil.getResize(70));
			
			if(replayBtnTouchYn) {
				g.drawBitmap(Constants.replayBtnBmp[1], ViewUtil.getResize(245), ViewUtil.getResize(270));
			} else {
				g.drawBitmap(Constants.replayBtnBmp[0], ViewUtil.getResize(245), ViewUtil.getResize(270));
			}
			
			if(listBtnTouchYn) {
				g.drawBitmap(Constants.listBtnBmp[1], ViewUtil.getResize(357), ViewUtil.getResize(270));
			} else {
				g.drawBitmap(Constants.listBtnBmp[0], ViewUtil.getResize(357), ViewUtil.getResize(270));
			}
		
			// After clearing the last class of the last stage the next button is always drawn in
			// its second, pressed image, although onTouchEvent still accepts it and maps it to
			// finish type 0.
			if(sStage == Constants.STAGE_CNT && sClass == Constants.CLASS_CNT) {		//스테이지 6의 15레벨에서 클리어 하면 다음버튼 비활성화로 처리
				g.drawBitmap(Constants.nextBtnBmp[1], ViewUtil.getResize(470), ViewUtil.getResize(270));
			} else {
				if(nextBtnTouchYn) {
					g.drawBitmap(Constants.nextBtnBmp[1], ViewUtil.getResize(470), ViewUtil.getResize(270));
				} else {
					g.drawBitmap(Constants.nextBtnBmp[0], ViewUtil.getResize(470), ViewUtil.getResize(270));
				}
			}
		} else {
			g.drawBitmap(Constants.popupCocomongBmp[1], ViewUtil.getResize(520), ViewUtil.getResize(20));
			
			g.drawBitmap(Constants.popupTxtBmp[1], ViewUtil.getResize(289), ViewUtil.getResize(70));
			
			if(replayBtnTouchYn) {
				g.drawBitmap(Constants.replayBtnBmp[1], ViewUtil.getResize(245), ViewUtil.getResize(270));
			} else {
				g.drawBitmap(Constants.replayBtnBmp[0], ViewUtil.getResize(245), ViewUtil.getResize(270));
			}
			
			if(listBtnTouchYn) {
				g.drawBitmap(Constants.listBtnBmp[1], ViewUtil.getResize(357), ViewUtil.getResize(270));
			} else {
				g.drawBitmap(Constants.listBtnBmp[0], ViewUtil.getResize(357), ViewUtil.getResize(270));
			}
			g.drawBitmap(Constants.nextBtnBmp[1], ViewUtil.getResize(470), ViewUtil.getResize(270));
		}
		
		// After a failure score keeps the 0 set in initParam, because only gameClear writes it;
		// carrotBmp must have an entry for every score getGameResult can return.
		g.drawBitmap(Constants.carrotBmp[score], ViewUtil.getResize(270), ViewUtil.getResize(150));
	}

	
	/**
	 * Ends the round as a clear: gameoverYn lets procPlay move to the popup, and gameClearYn
	 * selects the clear popup and the level unlock in run().
	 */
	public void gameClear() {
		EffectSoundUtil.getInstance().play(Constants.EFFECT_SOUND_GAMECLEAR);
			
		this.gameoverYn = true;
		this.gameClearYn = true;
			
		// The score comes from the time left, the spare lives and the stage, so a time item or a
		// saved life can raise it.
		score = GameUtil.getGameResult(this.gameTime, this.lifeCnt, this.sStage);
		
		
		// A result is stored only when it beats the stored best for that stage and class. sClass
		// counts from 1, hence the index sClass - 1.
		if(sStage == 1) {	//스테이지1 레벨별 결과 업데이트
			if(score > Constants.STAGE1_CLASS_RESULT[sClass-1]) {
				Constants.STAGE1_CLASS_RESULT[sClass-1] = score;
	            
	            SharedPreferences.Editor editor = prefs.edit();
	            
	            editor.putInt(Constants.PREF_STAGE1_RESULT+sClass, score);
	            editor.commit();
			}
		} else if(sStage == 2) {	//스테이지2 레벨별 결과 업데이트
			if(score > Constants.STAGE2_CLASS_RESULT[sClass-1]) {
				Constants.STAGE2_CLASS_RESULT[sClass-1] = score;
	            
	            SharedPreferences.Editor editor = prefs.edit();
	            
	            editor.putInt(Constants.PREF_STAGE2_RESULT+sClass, score);
	            editor.commit();
			}
		} else if(sStage == 3) {	//스테이지3 레벨별 결과 업데이트
			if(score > Constants.STAGE3_CLASS_RESULT[sClass-1]) {
				Constants.STAGE3_CLASS_RESULT[sClass-1] = score;
	            
	            SharedPreferences.Editor editor = prefs.edit();
	            
	            editor.putInt(Constants.PREF_STAGE3_RESULT+sClass, score);
	            editor.commit();
			}
		} else if(sStage == 4) {	//스테이지4 레벨별 결과 업데이트
			if(score > Constants.STAGE4_CLASS_RESULT[sClass-1]) {
				Constants.STAGE4_CLASS_RESULT[sClass-1] = score;
	            
	            SharedPreferences.Editor editor = prefs.edit();
	            
	            editor.putInt(Constants.PREF_STAGE4_RESULT+sClass, score);
	            editor.commit();
			}
		} else if(sStage == 5) {	//스테이지5 레벨별 결과 업데이트
			if(score > Constants.STAGE5_CLASS_RESULT[sClass-1]) {
				Constants.STAGE5_CLASS_RESULT[sClass-1] = score;
	            
	            SharedPreferences.Editor editor = prefs.edit();
	            
	            editor.putInt(Constants.PREF_STAGE5_RESULT+sClass, score);
	            editor.commit();
			}
		} else if(sStage == 6) {	//스테이지6 레벨별 결과 업데이트
			if(score > Constants.STAGE6_CLASS_RESULT[sClass-1]) {
				Constants.STAGE6_CLASS_RESULT[sClass-1] = score;
	            
	            SharedPreferences.Editor editor = prefs.edit();
	            
	            editor.putInt(Constants.PREF_STAGE6_RESULT+sClass, score);
	            editor.commit();
			}
		}
	}
	
	
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	/**
	 * A new thread is started each time the surface is created. The fields keep their values, so
	 * with init at -1 the loop goes on drawing the current state.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		initialization();		
		
		thread = new Thread(this);	// 게임 스레드 생성
		thread.start();				// 게임 스레드 시작
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Ends the loop in run() after its current pass, and waits for it, so the old thread
		// neither draws on the released surface nor runs beside the next one.
		Thread old = thread;
		thread = null;								// 게임 스레드 정지
		try {
			if (old != null) old.join();
		} catch (InterruptedException e) { }
	}

	public int getInit() {
		return init;
	}

	/**
	 * Lets the activity request a state; the loop applies it at the start of its next pass.
	 */
	public void setInit(int init) {
		this.init = init;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Thread getThread() {
		return thread;
	}

	/**
	 * Setting null here ends the loop just as surfaceDestroyed does, but without waiting for the
	 * thread.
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

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
	
}
