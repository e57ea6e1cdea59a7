/*
 * Shows a yes/no dialog in OpenGL: a text panel and two smaller button quads that rotate in, wait
 * for a touch, rotate out, then show the chosen answer text before hiding. The caller calls
 * drawGlTexture once to load the textures and start the intro, then calls draw every frame and
 * polls ToucheOkPresse and ToucheCancelPresse. iAnnmationStatus and the single anim object are
 * shared by these methods. A touch handler moves the state to iAnnimationDialogFin. draw then
 * moves it through iAnnimationSortie to iDialogFin. Once it reaches iDialogFin, the matching poll
 * method returns true.
 */
package com.brasazo.android.application.maximots;

import android.content.Context;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public class BoiteOkCancel {
	/**
	 * One animation object drives the intro, the button exit and the final rotation in turn. Each
	 * change restarts its clock with HorlogeInit before selecting the next rotation.
	 */
	private OpenGlAnimation anim=new OpenGlAnimation();
	/**
	 * The values below are the steps of iAnnmationStatus. They run from DialogDebut through
	 * DialogFin and Sortie to iDialogFin.
	 */
	static final int iPasDannimation=0;
	static final int iAnnimationDialogDebut=1;
	static final int iAnnimationDialogFin=2;
	static final int iAnnimationSortie=3;
	static final int iDialogFin=4;
	static final int iDialogOperationnel=5;
	float fPosX;
	float fPosY;
	private float[]	 vertices_front =
	{
		     -1.0f, -1.0f,  1.0f,
		     1.0f,  -1.0f,  1.0f,
		     1.0f,   1.0f,  1.0f,
		     -1.0f,  1.0f,  1.0f
	};
	private float[] vertices_frontOKCancel =
	{
		     -1.0f, -1.0f,  1.0f,
		     1.0f,  -1.0f,  1.0f,
		     1.0f,   1.0f,  1.0f,
		     -1.0f,  1.0f,  1.0f
	};

	float fScreenHeight,fScreenWidth;
	float fProfondeur;
	float fPositiony,fPositionz;
	float fLargeur;
	float fHauteur;
	TextureCarrev2 mot;
	TextureCarrev2 BoiteOk;
	TextureCarrev2 BoiteCancel;

	float fCentreOkX,fCentreOkY,fCentreCancelX,fCentreCancelY;
	float fCentreX,fCentreY;
	private ScreenAction SA;
	Context C;
	int iBMPWidth,iBMPHeight,iBmpTextSize;
	int iAnnmationStatus;
	/**
	 * Records which button was hit. draw uses it to choose the answer text, and the poll methods
	 * use it to report the result.
	 */
	boolean savTouchOk,savTouchCancel;
	String sOui,sNon;
	boolean bAnnimationFinDialogBox;
	boolean bToucheOkPressee;
	boolean bAnnimationPreliminaireEnCours;
	/**
	 * The panel gets x corners at ±fHauteur1/2 and y corners at ±fLargeur1/2. Each button is a
	 * fifth of that in x and a third in y. For example, fHauteur1=2 and fLargeur1=3 give a panel
	 * of x ±1, y ±1.5 and buttons of x ±0.2, y ±0.5.
	 */
	public BoiteOkCancel(float fHauteur1, float fLargeur1)
	{
		this.fLargeur = fLargeur1;
		this.fHauteur = fHauteur1;

		this.vertices_front[0] = -fHauteur1/2.0f;
		this.vertices_front[3] = fHauteur1/2.0f;
		this.vertices_front[6] = - fHauteur1/2.0f;
		this.vertices_front[9] = fHauteur1/2.0f;

		// Fixe les vertices en Y
		this.vertices_front[1] = -fLargeur1/2.0f;
		this.vertices_front[4] = - fLargeur1/2.0f;
		this.vertices_front[7] = fLargeur1/2.0f;
		this.vertices_front[10] = fLargeur1/2.0f;

		this.vertices_frontOKCancel[0] = -(fHauteur1/2.0f)/5.0f;
		this.vertices_frontOKCancel[3] = (fHauteur1/2.0f)/5.0f;
		this.vertices_frontOKCancel[6] = -(fHauteur1/2.0f)/5.0f;
		this.vertices_frontOKCancel[9] = (fHauteur1/2.0f)/5.0f;

		// Fixe les vertices en Y
		this.vertices_frontOKCancel[1] = -(fLargeur1/2.0f)/3.0f;
		this.vertices_frontOKCancel[4] = - (fLargeur1/2.0f)/3.0f;
		this.vertices_frontOKCancel[7] = (fLargeur1/2.0f)/3.0f;
		this.vertices_frontOKCancel[10] = (fLargeur1/2.0f)/3.0f;

		// Cree les textures
		mot=new TextureCarrev2(vertices_front);
		mot.bMultiline=true;
		mot.TextSize=80;
		mot.maxline=400;
		mot.setTextParam(88,2.0f,1.0f);
		BoiteOk=new TextureCarrev2(vertices_frontOKCancel);
		BoiteCancel=new TextureCarrev2(vertices_frontOKCancel);
		// SA est le mouvement de l'utilisateur
		SA=null;
		fLargeur= fLargeur1;
		fHauteur=fHauteur1;
		iBMPWidth=256;
		iBMPHeight=256;
		iAnnmationStatus=iPasDannimation;
		savTouchOk=savTouchCancel=false;
	}
	public void setXY(float fx,float fy)
	{
		// Coordonnee en pixel ecran
		this.fPosX=fx;
		this.fPosY=fy;
	}
	/**
	 * The strings for both answers are kept so that draw can reload the panel with one of them
	 * after the choice. The context is kept for that later texture load.
	 */
	public void drawGlTexture(GL10 gl,Context C,String s1,String sBTOui,String sBTNon)
	{
		 sOui=sBTOui;
		 sNon=sBTNon;
		 this.C=C;
		// Fixe la chaine pour le texte
		 mot.setTextParam(33,1.0f,3.0f);
		 mot.loadGLTexture(gl,C,R.drawable.cadrelistemot,s1);
		 BoiteOk.loadGLTexture(gl,C,R.drawable.oui);
		 BoiteCancel.loadGLTexture(gl,C,R.drawable.non);
		 anim.HorlogeInit();
		 anim.AnimRotationParam(180);
		 anim.SelectAnimation(OpenGlAnimation.iRotationX90to0);
		 iAnnmationStatus=iAnnimationDialogDebut;
	}
	public void draw(GL10 gl)
	{
		anim.MakeAnimation(gl);
		if (iAnnmationStatus!=iDialogFin)
			{
			mot.draw(gl);
			}
		// With fLargeur=3, Ok lies at x -1.5+0.5+0.3=-0.7 and Cancel at +0.7. Both sit at y
		// fHauteur/2-fHauteur/5.
		fCentreOkX=-fLargeur/2.0f+fLargeur/6.0f+fLargeur/10.0f;
		fCentreOkY=fHauteur/2.0f-2.0f*fHauteur/10.0f;
		fCentreCancelX=fLargeur/2.0f-fLargeur/6.0f-fLargeur/10.0f;
		fCentreCancelY=fHauteur/2.0f-2.0f*fHauteur/10.0f;

		if ((iAnnmationStatus!=iAnnimationSortie)&(iAnnmationStatus!=iDialogFin))
		{
			// The Ok centre's Y value is passed as the GL x offset. The second translate then
			// shifts by fLargeur-fLargeur/3-fLargeur/5, which is the gap between the two centres
			// (1.4 for fLargeur=3).
			gl.glTranslatef(fCentreOkY,fCentreOkX, 0.0f);
			BoiteOk.draw(gl);
				gl.glTranslatef(0.0f,+2.0f*fLargeur/2.0f-2.0f*fLargeur/6.0f-2.0f*fLargeur/10.0f, 0.0f);
			BoiteCancel.draw(gl);
		}
		// iStop : animation terminee
		if ((iAnnmationStatus==iAnnimationDialogFin)&(anim.getAnimationStatus()==OpenGlAnimation.iStop))
		{
			iAnnmationStatus=iAnnimationSortie;
			if (savTouchCancel==true)
				mot.loadGLTexture(gl,C,R.drawable.cadrelistemot,sNon);
				else
			mot.loadGLTexture(gl,C,R.drawable.cadrelistemot,sOui);
			anim.HorlogeInit();
			anim.SelectAnimation(OpenGlAnimation.iRotationX0to180);
		}
		// Once the last rotation ends, the status reaches iDialogFin, which hides the panel and
		// lets the poll methods return true.
		if ((iAnnmationStatus==iAnnimationSortie)&(anim.getAnimationStatus()==OpenGlAnimation.iStop))
		{ iAnnmationStatus=iDialogFin;}

	}
	public void SetScreenActionClass(ScreenAction SA)
	{
		this.SA=SA;
	}
	/**
	 * Unite converts GL units to screen pixels. In landscape it is scaled by (height/width)². For
	 * example, width 480, height 800 and fProfondeur -6 give Unite 160. fScreenWidth,
	 * fScreenHeight, fProfondeur, fCentreX and fCentreY are not assigned here and must be set by
	 * the caller. With fLargeur=3 and fCentreX=0, the Ok box spans x 48 to 208.
	 */
	public boolean ToucheOkPresse()
	{
		boolean bRet=false;
		float Unite;
		if (fScreenWidth<fScreenHeight)
    		Unite=-2*fScreenWidth/fProfondeur;
    		else
    		Unite=-2*fScreenWidth/fProfondeur*fScreenHeight*fScreenHeight/fScreenWidth/fScreenWidth;
		int CadreXmin= (int) (((fCentreOkX+fCentreX)-fLargeur/2.0f/3.0f)*Unite+fScreenWidth/2.0f);
		int CadreXmax= (int) (((fCentreOkX+fCentreX)+fLargeur/2.0f/3.0f)*Unite+fScreenWidth/2.0f);
		int CadreYmin= (int) (((fCentreOkY-fCentreY)-fHauteur/2.0f/5.0f)*Unite+fScreenHeight/2.0f);
		int CadreYmax= (int) (((fCentreOkY-fCentreY)+fHauteur/2.0f/5.0f)*Unite+fScreenHeight/2.0f);
		int iAnimStatus=anim.getAnimationStatus();
		if (SA==null)
			Log.e("BoutonClicable","Tentative d'acces a SA sans l'avoir initialisé");
			else
   		{
   		// A touch is accepted only while the animation is stopped, so touches during the intro are
   		// ignored.
   		if ((iAnimStatus==OpenGlAnimation.iStop)&SA.bTouchnc)
   		{ // Verifie si l'appui est dans la zone autorisé
   			if ((SA.fPosX>CadreXmin)&(SA.fPosX<CadreXmax)&(SA.fPosY>CadreYmin)&(SA.fPosY<CadreYmax))
   			{
   				savTouchOk=true;
   				anim.HorlogeInit();
   				iAnnmationStatus=iAnnimationDialogFin;
   				anim.SelectAnimation(OpenGlAnimation.iRotationX0to270);
   			}
   		}
   		else if ((iAnnmationStatus==iDialogFin)&savTouchOk)
   		{
   			// Renvoie l'indication de click a l'appelant
   			bRet=true;
   		}
   	}
		return(bRet);
	}
	/**
	 * This works the same way as ToucheOkPresse, using the Cancel centre. Here the final result
	 * check sits outside the SA null branch.
	 */
	public boolean ToucheCancelPresse()
	{
		boolean bRet=false;
		float Unite;
		if (fScreenWidth<fScreenHeight)
    		Unite=-2*fScreenWidth/fProfondeur;
    		else
    		Unite=-2*fScreenWidth/fProfondeur*fScreenHeight*fScreenHeight/fScreenWidth/fScreenWidth;
		int CadreXmin= (int) (((fCentreCancelX+fCentreX)-fLargeur/2.0f/3.0f)*Unite+fScreenWidth/2.0f);
		int CadreXmax= (int) (((fCentreCancelX+fCentreX)+fLargeur/2.0f/3.0f)*Unite+fScreenWidth/2.0f);
		int CadreYmin= (int) (((fCentreCancelY-fCentreY)-fHauteur/2.0f/5.0f)*Unite+fScreenHeight/2.0f);
		int CadreYmax= (int) (((fCentreCancelY-fCentreY)+fHauteur/2.0f/5.0f)*Unite+fScreenHeight/2.0f);
		int iAnimStatus=anim.getAnimationStatus();
		if (SA==null)
			Log.e("BoutonClicable","Tentative d'acces a SA sans l'avoir initialisé");
			else
   			{
   			if ((iAnimStatus==OpenGlAnimation.iStop)&SA.bTouchnc)
   			{ // Verifie si l'appui est dans la zone autorisé
   				if ((SA.fPosX>CadreXmin)&(SA.fPosX<CadreXmax)&(SA.fPosY>CadreYmin)&(SA.fPosY<CadreYmax))
   				{
   					savTouchCancel=true;
   					anim.HorlogeInit();
   					iAnnmationStatus=iAnnimationDialogFin;
   					anim.SelectAnimation(OpenGlAnimation.iRotationX0to270);
   				}

   			}
   			}
		if ((iAnnmationStatus==iDialogFin)&savTouchCancel)
        	{
         		bRet=true;
        	}

		return(bRet);
	}

}
