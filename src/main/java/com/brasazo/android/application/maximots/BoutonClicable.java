/*
 * Forme2D shape used as a touch button. It converts its GL-space centre and size into a pixel
 * rectangle and tests the ScreenAction touch position against it. SetScreenActionClass must be
 * called first, otherwise TouchePresse logs an error and returns false.
 */
package com.brasazo.android.application.maximots;

import android.util.Log;

public class BoutonClicable extends Forme2D
{
	float fCentreX,fCentreY;
	private ScreenAction SA;
	float fLargeur;
	float fHauteur;
	 // Position sur l'ecran
    float fPosX,fPosY;

    
	float fProfondeur; //Seulement utilisé pour la manipulation
	float fScreenWidth;
	float fScreenHeight;
	
	public BoutonClicable(float fHauteur1, float fLargeur1,int iTextureNumberReference)
	{
		super(fHauteur1, fLargeur1,iTextureNumberReference);
		this.fLargeur= fLargeur1;
		this.fHauteur=fHauteur1;
    }
	
	 @Override
	 public void setXY(float fx,float fy)
	    {
	    	// Coordonnee en pixel ecran
	    	fPosX=fx;
	    	fPosY=fy;
	    }
    
    public void SetScreenActionClass(ScreenAction SA)
    {
    	this.SA=SA;
    }

    /**
     * Unite converts GL units to pixels, with landscape scaled by (height/width)². The centre's Y
     * is negated before the conversion. The result is true when a touch is active or a move is
     * reported and the position lies strictly inside the box. A lifted finger that is not moving
     * gives false.
     */
    public boolean TouchePresse()
    {
    	boolean bRet=false;
    	float Unite;

    	if (fScreenWidth<fScreenHeight)
    		Unite=-2*fScreenWidth/fProfondeur;
    		else
    		Unite=-2*fScreenWidth/fProfondeur*fScreenHeight*fScreenHeight/fScreenWidth/fScreenWidth;



    	int CadreXmin= (int) ((fCentreX-fLargeur/2.0f)*Unite+fScreenWidth/2.0f);
    	int CadreXmax= (int) ((fCentreX+fLargeur/2.0f)*Unite+fScreenWidth/2.0f);
    	int CadreYmin= (int) ((-fCentreY-fHauteur/2.0f)*Unite+fScreenHeight/2.0f);
    	int CadreYmax= (int) ((-fCentreY+fHauteur/2.0f)*Unite+fScreenHeight/2.0f);
    	boolean bTouchCourant=false;
    	if (SA==null)
    		Log.e("BoutonClicable","Tentative d'acces a SA sans l'avoir initialisé");
    		else
      		{
    		// Verifie si le doigt se balade .
    		if (SA.bRelease)
    			bTouchCourant=false;
            bTouchCourant=SA.bTouch;
    		if ((!bTouchCourant&SA.bMove)|bTouchCourant)
    		{ // Verifie si l'appui est dans la zone autorisé
    		if ((SA.fPosX>CadreXmin)&(SA.fPosX<CadreXmax)&(SA.fPosY>CadreYmin)&(SA.fPosY<CadreYmax))
    		{
    					bRet=true;
    		}
    		}
   		}
    	return(bRet);
    }

}
