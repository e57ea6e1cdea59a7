/*
 * Draws a flat quad at z=0 through the TextureCarrev2 held in mot, using a drawable as texture,
 * optionally with text on it. drawGlTexture reloads that texture only when a redraw is pending or
 * when the string or texture id differs from the last values seen. drawGlTexture2 instead renders
 * the text into a bitmap whose size comes from the quad's proportions, and rebuilds it only when
 * the text changes. draw renders the optional masque quad first and mot after it. Horloge extends
 * this class and feeds it a time string.
 */
package com.brasazo.android.application.maximots;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

//====================================================================
// class Forme2D
//====================================================================
// La classe Forme2D contient un carre 2D
public class Forme2D
{
	double ZeroHorloge;
	float fPosX;
	float fPosY;

	float fPositiony;
	float fPositionz;
	private float vertices_front[] =
	{
		-1, -1, 0,  // coin0=SOLIN
		1, -1, 0, // coin1=SORIN
		1,  1, 0,  // coin2=SONEX0
		-1,  1, 0   // coin3=SONEXO
	};
	private String sSave = "";

	boolean force_redraw;
	String previous_string;
	int iPreviousTexture;
	int iBMPWidth;
	int iBMPHeight;

	TextureCarrev2 mot;
	TextureCarrev2 masque;
	int iBmpTextSize;
	
	int iTexture;
	float fLargeur;
	float fHauteur;

	//--------------------------------------------------------------------------------------------------------------
	// Forme 2 Dimensions
	//--------------------------------------------------------------------------------------------------------------
	public Forme2D()
	{
		force_redraw = true;
		previous_string = "";
		iPreviousTexture = 0;
		iBMPWidth = 256;
		iBMPHeight = 256;
		mot = new TextureCarrev2(vertices_front);
		masque = null;
		iBmpTextSize = -1;
	}
	//--------------------------------------------------------------------------------------------------------------
	// Forme2D avec des dimensions
	//--------------------------------------------------------------------------------------------------------------
	public Forme2D(float fDx,float fDy,int iTexture)
	{
		// updates dx and dy
		vertices_front[0*3]=-fDx/2;vertices_front[0*3+1]=-fDy/2;
		// This is the same resizing as in the label classes: fDx=2, fDy=1 gives corners (-1,-0.5),
		// (1,-0.5), (-1,0.5), (1,0.5).
		vertices_front[1*3]=fDx/2;vertices_front[1*3+1]=-fDy/2;
		vertices_front[2*3]=-fDx/2;vertices_front[2*3+1]=fDy/2;
		vertices_front[3*3]=fDx/2;vertices_front[3*3+1]=fDy/2;
		mot = new TextureCarrev2(vertices_front);
		// taille 25 est ok
		mot.TextSize = 25;
		// centree
		mot.fScalex = 2.5f;mot.fScaley=0.9f;
		// A second quad with the same vertices is made only for a positive texture id; otherwise
		// masque stays null, which draw checks for.
		if (iTexture>0)
			masque = new TextureCarrev2(vertices_front);
		else masque = null;
		this.iTexture = iTexture;
		previous_string = "";
		iPreviousTexture = 0;
		force_redraw = true;
		// As written, fLargeur receives fDy and fHauteur receives fDx; drawGlTexture2 uses their
		// ratio.
		fLargeur = fDy;
		fHauteur = fDx;
		iBMPWidth = 256;
		iBMPHeight = 256;
	}
	//--------------------------------------------------------------------------------------------------------------
	// drawGlTexture
	//--------------------------------------------------------------------------------------------------------------
	public void drawGlTexture(GL10 gl, Context C, String s)
	{
		// The change test runs only when no redraw is already pending. The first call after
		// construction always redraws, because force_redraw starts true.
		if (!force_redraw)
		{
			// test si string a change
			if (s.compareTo(previous_string)!=0) {previous_string = s; force_redraw = true;}
			if (iPreviousTexture != iTexture) {iPreviousTexture = iTexture; force_redraw = true;}
		}
		if (force_redraw)
		{
			// An empty string loads the drawable alone, with no text.
			if (s.length()>0)
				mot.loadGLTexture(gl, C, iTexture,s);
			else
				mot.loadGLTexture(gl, C, iTexture);
		}
		force_redraw = false;

		// masque is cleared on every call, so after this method draw renders mot only.
		masque = null;
	}
	//--------------------------------------------------------------------------------------------------------------
	// drawGlTexture2
	//--------------------------------------------------------------------------------------------------------------
	public void drawGlTexture2(GL10 gl, Context C, String s)
	{
		// With the non-short-circuit |, the bitmap is rebuilt when the text differs from sSave, or
		// while iBmpTextSize is still negative (the default constructor sets it to -1).
		if (sSave.compareTo(s)!=0 | iBmpTextSize<0) // recreation de la bitmap
		{
			// 1ere Etape creation de la bitmap avec la bonne taille
			iBmpTextSize = mot.createImageFromText(C,s, iBMPWidth, iBMPHeight, iBMPHeight, 1.0f);

			sSave = s;
			// 2eme Etape creation de la texture a partir de la bitmap
			//
			// On centre toujours le texte 
			//

			float fVal = fLargeur/fHauteur;

			// The height passed is iBMPHeight divided by fLargeur/fHauteur. Example: fDx=2, fDy=1
			// gives fVal=0.5, so the height is 256/0.5=512.
			mot.createImageFrombitmap(gl,C,iTexture,iBMPWidth,iBmpTextSize,(int)(iBMPHeight/fVal));
		}

		if (iTexture>0) 
			masque.loadGLTexture(gl, C, iTexture);
	}
	//--------------------------------------------------------------------------------------------------------------
	// draw
	//--------------------------------------------------------------------------------------------------------------
	public void draw(GL10 gl)
	{
		// The mask is drawn first, so the text quad is drawn over it.
		if (masque != null)
			masque.draw(gl);
		mot.draw(gl);
	}
	//--------------------------------------------------------------------------------------------------------------
	// setXY
	//--------------------------------------------------------------------------------------------------------------
	public void setXY(float fX,float fY)
	{
		fPosX = fX;
		fPosY = fY;
	}
}
//--------------------------------------------------------------------------------------------------------------
// Fin de la classe Forme2D
//--------------------------------------------------------------------------------------------------------------
