package com.brasazo.android.application.maximots;

import android.view.MotionEvent;
import android.view.View;

//
// Action sur l'ecran
//

	// classe qui permet d'analyser les actions sur l'ecran
public class ScreenAction  implements View.OnTouchListener {
	boolean bMove;		// est ce un deplacement
	static float fDepX;		// deplacement en X
	float fDepY;		// deplacement en Y
	static float fDepX0;		// X start touch
	static float fDepY0;		// Y start touch
	float fPosX;
	float fPosY;
	boolean bTouch=false;			// appui detecte, consomme par btouch()
	boolean DialogBoxActive=false;	// une dialogbox est affichee ?
	boolean bTouchnc=false;			// doigt appuye sur l'ecran (non consomme)
	boolean bRelease;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Memorisation evenement
		fPosX=event.getX();
		fPosY=event.getY();
				
		// While a dialog box is shown, every event clears the pending touch, move and release
		// flags, and the blocks below leave them unchanged.
		if (DialogBoxActive == true)
		{ClearVariable();}

		if (event.getAction() == MotionEvent.ACTION_MOVE)
		{ 
			bTouchnc=false;
			if (DialogBoxActive == false)
			{
				bTouch = false;		
				bMove = true;
				bRelease=false;

				// The offset is measured from the ACTION_DOWN point, not from the previous move
				// event.
				fDepY = fPosY-fDepY0 ;
				fDepX = fPosX-fDepX0 ;
			}
		}
		
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			bTouchnc=true;
			if (DialogBoxActive == false)
			{fDepY0 = fPosY;
			fDepX0 = fPosX;
			fDepY = 0;
			fDepX = 0;
			bTouch = true;		
			bMove = false;
			bRelease=false;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			bTouchnc=false;
			if (DialogBoxActive == false)
			{
			bTouch = false;		
			bMove = false;
			bRelease=true;
			}
		}
		// Returning false leaves the event unconsumed, so the view still gets it.
		return false;
	}

	// Variables remise a zero apres un appel de DialogBox
	public void ClearVariable()
	{bTouch=false; bMove=false;bRelease=false; }
	
	// Indique si le doigt a appuye sur l'ecran, puis consomme l'appui

	public boolean btouch() {
		// Reading clears the flag, so each press is reported to only one caller.
		boolean b=bTouch;
		bTouch=false;
		return b;
	}
}
