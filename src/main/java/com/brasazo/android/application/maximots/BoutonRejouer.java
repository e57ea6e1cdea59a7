/*
 * Forme2D replay button that reports whether a current touch falls inside its pixel rectangle.
 */
package com.brasazo.android.application.maximots;

public class BoutonRejouer extends Forme2D
{
	float fPositiony,fPositionz;
	float fCentreX,fCentreY;
	private ScreenAction SA;
	float fLargeur,fHauteur;
	float fProfondeur; //Seulement utilisé pour la manipulation
	float fScreenWidth;
	float fScreenHeight;
    TextureCarrev2 mot;

    
    public BoutonRejouer(float fHauteur1, float fLargeur1, int iTextureNumberReference)
    {
    	super(fHauteur1,fLargeur1,iTextureNumberReference);
    }
	public void SetScreenActionClass(ScreenAction SA)
    {
    	this.SA=SA;
    }
	/**
	 * SA must be set through SetScreenActionClass before this is called. Unite is truncated to an
	 * int and has no landscape correction. For example, width 480 and fProfondeur -7 give 137.14,
	 * which becomes 137. Only SA.bTouch counts; moves are not tested.
	 */
	public boolean TouchePresse()
    {
    	boolean bRet=false;
    	int Unite=(int) (-2*fScreenWidth/fProfondeur);
    	int CadreXmin= (int) ((fCentreX-fLargeur/2.0f)*Unite+fScreenWidth/2.0f);
    	int CadreXmax= (int) ((fCentreX+fLargeur/2.0f)*Unite+fScreenWidth/2.0f);
    	int CadreYmin= (int) ((-fCentreY-fHauteur/2.0f)*Unite+fScreenHeight/2.0f);
    	int CadreYmax= (int) ((-fCentreY+fHauteur/2.0f)*Unite+fScreenHeight/2.0f);
    	if (SA.bTouch)
    	{ // Verifie si l'appui est dans la zone autorisé
    	if ((SA.fPosX>CadreXmin)&(SA.fPosX<CadreXmax)&(SA.fPosY>CadreYmin)&(SA.fPosY<CadreYmax))
    	{
    				bRet=true;
    	}
    	}
    	return(bRet);
    }



}
