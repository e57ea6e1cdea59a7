/*
 * Shows elapsed time, or a countdown, as M:SS text on a Forme2D quad. The start time is taken in
 * the constructor and again on each HorlogeInit. drawGlTexture throws away its text argument and
 * passes the computed time string to Forme2D. Because of Forme2D's change test, the texture is
 * reloaded only when the displayed second changes. SetHorlogeTimer stores a duration in seconds;
 * this turns the display into a countdown and is the value that the no-argument HorlogeAlarm and
 * GetHorlogeTimeout compare against.
 */
package com.brasazo.android.application.maximots;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

//====================================================================
// class Horloge
//====================================================================
// La classe Horloge affiche un chronometre ou un compte a rebours
public class Horloge extends Forme2D
{
	/**
	 * These fields, and ZeroHorloge below, hide the same-named fields of Forme2D. So setXY here
	 * writes Horloge's own copies, while code reading through a Forme2D reference sees the other
	 * ones.
	 */
	float fPosX;
	float fPosY;

	float fPositionx;
	float fPositiony;

	double ZeroHorloge;
	int HorlogeAlarm; 
	//--------------------------------------------------------------------------------------------------------------
	// horloge avec des dimensions
	//--------------------------------------------------------------------------------------------------------------
	public Horloge(float fDx,float fDy,int iTexture)
	{
		super(fDx,fDy,iTexture);

		HorlogeInit();
		HorlogeAlarm = 0;
	}
	//--------------------------------------------------------------------------------------------------------------
	// setXY
	//--------------------------------------------------------------------------------------------------------------
	public void setXY(float fX,float fY)
	{
		fPosX = fX;
		fPosY = fY;
	}
	//--------------------------------------------------------------------------------------------------------------
	// drawGlTexture
	//--------------------------------------------------------------------------------------------------------------
	public void drawGlTexture(GL10 gl, Context C, String s)
	{
		s = HorlogeCompute();
		super.drawGlTexture(gl, C, s);
	}
	//--------------------------------------------------------------------------------------------------------------
	// HorlogeInit
	//--------------------------------------------------------------------------------------------------------------
	public void HorlogeInit()
	{
		// Restarting the clock only moves the zero point; HorlogeAlarm is left unchanged.
		ZeroHorloge = System.currentTimeMillis();
	}
	//--------------------------------------------------------------------------------------------------------------
	// HorlogeCompute
	//--------------------------------------------------------------------------------------------------------------
	private String HorlogeCompute()
	{
		double dTimer = (System.currentTimeMillis()-ZeroHorloge)/1000.0;
		if (HorlogeAlarm!=0)
		{
			// With an alarm set, the value shown is the seconds remaining: an alarm of 90 after 30
			// s gives 60, shown as 1:00.
			dTimer = HorlogeAlarm - dTimer;
		}
		// Example: 125.4 s gives 5 seconds, padded to 05, and 2 minutes, so 2:05. A negative
		// remainder is not padded: 5.3 s past the alarm gives 0:-5.
		String sRet =String.valueOf((int)(dTimer%60));
		if (sRet.length()==1)
			sRet="0"+sRet;
		sRet = String.valueOf((int)(dTimer/60)) + ":" + sRet;
		return sRet;
	}
	//--------------------------------------------------------------------------------------------------------------
	// GetHorlogeTimeout
	//--------------------------------------------------------------------------------------------------------------
	public int GetHorlogeTimeout()
	{
		double dTimer = (System.currentTimeMillis()-ZeroHorloge)/1000.0;
		// The cast truncates toward zero, so 89.7 s remaining returns 89, and any remainder
		// between -1 and 0 also returns 0.
		return (int)(HorlogeAlarm - dTimer);
	}
	//--------------------------------------------------------------------------------------------------------------
	// HorlogeAlarm
	//--------------------------------------------------------------------------------------------------------------
	public boolean HorlogeAlarm(int _HorlogeAlarm)
	{
		boolean bRet = false;
		double dTimer = (System.currentTimeMillis()-ZeroHorloge)/1000.0;
		// Compares the elapsed time with the argument, not with the stored HorlogeAlarm.
		if (dTimer >= _HorlogeAlarm)
		{
			bRet=true;
		}
		return bRet;
	}
	//--------------------------------------------------------------------------------------------------------------
	// HorlogeAlarm
	//--------------------------------------------------------------------------------------------------------------
	public boolean HorlogeAlarm()
	{
		boolean bRet = false;
		double dTimer = (System.currentTimeMillis()-ZeroHorloge)/1000.0;
		// With no alarm set (0), this is true whenever the elapsed time is not negative.
		if (dTimer >= HorlogeAlarm)
		{
			bRet=true;
		}
		return bRet;
	}
	//--------------------------------------------------------------------------------------------------------------
	// SetHorlogeTimer
	//--------------------------------------------------------------------------------------------------------------
	public void SetHorlogeTimer(int _HorlogeAlarm)
	{
		HorlogeAlarm = _HorlogeAlarm;
	}
}
//--------------------------------------------------------------------------------------------------------------
// Fin de la classe Horloge
//--------------------------------------------------------------------------------------------------------------
