package com.brasazo.android.application.maximots;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * fOffsetY and bModeDetected are static, so all instances share the scroll state; the
 * three-argument constructor resets both.
 */
public class CadreListeMot {
	private String sSave="";
	private static float fOffsetY=0.0f;
	private static boolean bModeDetected=false;
	private float[] vertices_front =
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
	TextureCarrev2 masque;
	float fCentreX,fCentreY;
	float fPosX,fPosY;
	double dZeroHorloge,dDate,dVitesse,dPreviousPos;
	int iBmpTextSize;
	private ScreenAction SA;
	// Dimension de la bitmap en pixel
	int iBMPWidth,iBMPHeight;
	public CadreListeMot()
	{
	   mot=new TextureCarrev2(vertices_front);
	   masque=new TextureCarrev2(vertices_front);
	   iBMPWidth=256;
	   iBMPHeight=256;
	}
	public CadreListeMot(float fHauteur1, float fLargeur1,float fScreenWidth1)
	{
		fScreenWidth=fScreenWidth1;
		// Fixe les vertices en X

		this.vertices_front[0] = -fHauteur1/2.0f;
		this.vertices_front[3] = fHauteur1/2.0f;
		this.vertices_front[6] = - fHauteur1/2.0f;
		this.vertices_front[9] = fHauteur1/2.0f;

		// Fixe les vertices en Y
		this.vertices_front[1] = -fLargeur1/2.0f;
		this.vertices_front[4] = - fLargeur1/2.0f;
		this.vertices_front[7] = fLargeur1/2.0f;
		this.vertices_front[10] = fLargeur1/2.0f;

		// Cree les textures
		mot=new TextureCarrev2(vertices_front);
		mot.bMultiline=true;
		// Taille des "pixels" du texte
		mot.TextSize=40;
		mot.maxline=400;
		masque=new TextureCarrev2(vertices_front);
		masque.bMultiline=true;
		masque.TextSize=40;
		masque.maxline=400;
		// SA est le mouvement de l'utilisateur
		SA=null;
		fOffsetY=0.0f;
		bModeDetected=false;
		fLargeur= fLargeur1;
		fHauteur=fHauteur1;
		iBMPWidth=256;
		iBMPHeight=256;
		init_param();
	}
	public void setXY(float fx,float fy)
	{
		// Coordonnee en pixel ecran
		this.fPosX=fx;
		this.fPosY=fy;
	}

	public void drawGlTexture(GL10 gl,Context C,String s1)
	{
		drawGlTexture(gl,C,s1,0);
	}
	public void drawGlTexture(GL10 gl,Context C,String s1,int iColor)
	{
		drawGlTexture(gl,C,s1,iColor,2200);
	}
	public  void HorlogeInit()
    {
		dZeroHorloge=System.currentTimeMillis();
    }
	private void init_param()
	{
		dZeroHorloge=0;
		dDate=0;
		dVitesse=0.0f;
		dPreviousPos=0.0f;
	}
	// Dessine le cadre
	public void drawGlTexture(GL10 gl,Context C,String s1,int iColor,int iHeightBMPReserved)
	{
		boolean bUpdate=false;
        float fLargeurReelle;
        if (fProfondeur!=0)
        fLargeurReelle=-2.0f*fScreenWidth*fLargeur/fProfondeur;
         else
        	 fLargeurReelle=1.0f;
        // Ajuste la largeur en fonction du rapport des dimensions
        if (fScreenWidth>fScreenHeight)
        		fLargeurReelle=fScreenHeight*fLargeurReelle/fScreenWidth*fScreenHeight/fScreenWidth;

		int iBMPSize;
		// The on-screen width picks the bitmap size: 64 below 110 px, 128 below 300 px, 256
		// otherwise.
		if (fLargeurReelle<110)
		    iBMPSize=64;
		    else
		    	if (fLargeurReelle<300)
		    		iBMPSize=128;
		    		else
		    			iBMPSize=256;

		// The text bitmap is rebuilt only when the string changes, or every call when it is empty.
		if ((sSave.compareTo(s1)!=0)||(s1.compareTo("")==0))
		{
		   float fRatio=fHauteur/fLargeur;
		   iBmpTextSize=mot.createImageFromText(C, s1, iBMPSize,iBMPHeight,fScreenWidth,iHeightBMPReserved,fRatio);
			sSave=s1;
			// Mémorise la valeur à raffraichir
			bUpdate=true;
			// Force le libération pour le prochain update
			mot.BmpTextCopy=null;
		}
		if (SA!=null)
    	{
        	float Unite;
        	if (fScreenWidth<fScreenHeight)
        		Unite=-2*fScreenWidth/fProfondeur;
        		else
        		// Le mode paysage comprend une modification du ratio en Y
        			Unite=-2*fScreenWidth/fProfondeur*fScreenHeight/fScreenWidth*fScreenHeight/fScreenWidth;

        	int CadreXmin= (int) ((fCentreX-fLargeur/2.0f)*Unite+fScreenWidth/2.0f);
        	int CadreXmax= (int) ((fCentreX+fLargeur/2.0f)*Unite+fScreenWidth/2.0f);
        	int CadreYmin= (int) ((-fCentreY-fHauteur/2.0f)*Unite+fScreenHeight/2.0f);
        	int CadreYmax= (int) ((-fCentreY+fHauteur/2.0f)*Unite+fScreenHeight/2.0f);
        	{
            if (SA.bTouch)
            	{
            	dVitesse=0;
            	}
            if (SA.bMove)
            {
            	// Verifie si le doigt se balade à l'intérieur du cadre .
               if ((SA.fPosX>CadreXmin)&(SA.fPosX<CadreXmax)&(SA.fPosY>CadreYmin)&(SA.fPosY<CadreYmax))
            	{
               		// Determine la nouvelle position
            		mot.fOffsetTextY=SA.fDepY+fOffsetY;
            		bModeDetected=true;
            		bUpdate=true;
            		// dZeroHorloge equal to 0 means no earlier sample, so only the first position
            		// is recorded. Speed is offset change per millisecond, for example a 30 px
            		// drop over 15 ms gives 2.
            		if (dZeroHorloge>0)
            		{
            			// Evalue la vitesse du glissement
            			dDate=dZeroHorloge;
            			HorlogeInit();
            			// Vitesse en pixel par milliseconde
            			dVitesse=(dPreviousPos-mot.fOffsetTextY)/(dZeroHorloge-dDate);
            			dPreviousPos=mot.fOffsetTextY;

            		}
            		else
            		{
            			// Ou positionne l'horloge a cette date ou 0
                 		HorlogeInit();
                 		dPreviousPos=mot.fOffsetTextY;
                 		dVitesse=0;
            		}
            	}
            }
            // Verifie si le dernier appui a été prolongé sur le cadre
        	boolean bRelease=SA.bRelease;
        	boolean bNonRelache=!SA.bRelease;
        	boolean bPasDeplacement=!SA.bMove&bNonRelache;
        	// The drag ends on a release, or when there is no touch and no move; the offset then
        	// becomes final.
        	if (((!SA.bTouch&bPasDeplacement)|bRelease)&bModeDetected)
            {
        		// Arret dans le cadre uniquement ?
        		if ((SA.fPosX>CadreXmin)&(SA.fPosX<CadreXmax)&(SA.fPosY>CadreYmin)&(SA.fPosY<CadreYmax))
            	{
        			// Valide la position
        			fOffsetY=fOffsetY+SA.fDepY;
        			// Ajuste la position entre 0 et le dernier elem
        			if (fOffsetY>0) fOffsetY=0;
                    // Clamp range is [iBMPHeight - iBmpTextSize, 0]. With a 256 bitmap and 600 px
                    // of text, the offset can go down to -344.
                    if (fOffsetY<iBMPHeight-iBmpTextSize) fOffsetY=iBMPHeight-iBmpTextSize;
        			bModeDetected=false;
        			bUpdate=true;
        			SA.ClearVariable();

            	}
        		else
        		{
        			// Cette fois l'appui a été fait à l'extérieur du cadre.
        			// Rétabli le OffsetY en fonction de la valeur à l'origine du mouvement
        			mot.fOffsetTextY=fOffsetY;
        			bModeDetected=false;
        			bUpdate=true;
        			SA.ClearVariable();
           			dVitesse=0.0f;
        		}

            }

        }
    	}
		// Applique le calcul du déplacement d'inertie du doigt
		if ((!bModeDetected)&(dVitesse!=0.0f))
		{
			 // Applique le déplacement
			bUpdate=true;
			// Lis l'horloge
	 		dDate=dZeroHorloge;
	 		HorlogeInit();
	  		 	fOffsetY=fOffsetY-(float)(dVitesse*(dZeroHorloge-dDate));

	 		// Ajuste la position entre 0 et le dernier elem
		 	if (fOffsetY>0) {fOffsetY=0;dVitesse=0.0f;};
            if (fOffsetY<iBMPHeight-iBmpTextSize) {fOffsetY=iBMPHeight-iBmpTextSize;
            dVitesse=0.0f;
            }
	 	    mot.fOffsetTextY=fOffsetY;
	 	    // Reactualise la vitesse
	 	    dVitesse=dVitesse*4.0f/5.0f;
	 	    // negligeable
	 	    if (Math.abs(dVitesse)<0.01) dVitesse=0.0f;
		}
		if (bUpdate)
		{
			// Only colours 0 and 1 rebuild the textures; any other value skips the update.
			if (iColor==0)
	 		{
			   mot.createImageFrombitmap(gl,C,R.drawable.cadrelistemot,iBMPSize,iBmpTextSize,iBMPHeight);
			   masque.loadGLTexture(gl,C,R.drawable.cadrelistemot);
	 		}
	 		 else
	 		 if (iColor==1)
	 		 {
		 	  mot.createImageFrombitmap(gl,C,R.drawable.cadrelistemotrouge,iBMPSize,iBmpTextSize,iBMPHeight);
			  masque.loadGLTexture(gl,C,R.drawable.cadrelistemotrouge);
	 		 }


		}
	}
public void draw(GL10 gl)
{
	// Redimenssionne l'image en la grossissant de 1%, ceci afin de régler la séune des pixels transparents lorsque le masque
	// doit s'approcher du sinus
	gl.glScalef(1.01f,1.01f,1.0f);
	masque.draw(gl);
	// Puis le texte par dessus le cadre
	gl.glScalef(0.99f,0.99f,1.0f);
	mot.draw(gl);

}
public void SetScreenActionClass(ScreenAction SA)
{
	this.SA=SA;
}

}
