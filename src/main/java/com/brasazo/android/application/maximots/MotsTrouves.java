/*
 * Holds one textured quad that shows multi-line text over the cadre drawable. The sized
 * constructor centres the quad on the origin and turns on multi-line rendering. drawGlTexture
 * rebuilds the texture with the given text on every call, and draw renders it. setXY only stores a
 * position, which this class itself never reads.
 */
package com.brasazo.android.application.maximots;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

//====================================================================
// class MotsTrouves
//====================================================================
// La classe MotsTrouves contient un carre 2D
public class MotsTrouves
{
	float fPosX;
	float fPosY;

	float fPositiony;
	float fPositionz;
	private float vertices_front[] =
	{
		-1, -1, 1,  // coin0=SOLIN
		1, -1, 1, // coin1=SORIN
		1,  1, 1,  // coin2=SONEX0
		-1,  1, 1   // coin3=SONEXO
	};
	// L'index, ne change pas, on dessine 2 triangles avec les memes sommets

	TextureCarrev2 mot;
	//--------------------------------------------------------------------------------------------------------------
	// etiquette
	//--------------------------------------------------------------------------------------------------------------
	public MotsTrouves()
	{
		mot = new TextureCarrev2(vertices_front);
	}
	//--------------------------------------------------------------------------------------------------------------
	// etiquette avec des dimensions
	//--------------------------------------------------------------------------------------------------------------
	public MotsTrouves(float fDx,float fDy)
	{
		// updates dx and dy
		vertices_front[0*3]=-fDx/2;vertices_front[0*3+1]=-fDy/2;
		// x and y are rewritten while z stays 1. Example: fDx=3, fDy=6 gives corners (-1.5,-3),
		// (1.5,-3), (-1.5,3), (1.5,3), with corners 2 and 3 in the reverse order of the
		// initializer.
		vertices_front[1*3]=fDx/2;vertices_front[1*3+1]=-fDy/2;
		vertices_front[2*3]=-fDx/2;vertices_front[2*3+1]=fDy/2;
		vertices_front[3*3]=fDx/2;vertices_front[3*3+1]=fDy/2;
		mot = new TextureCarrev2(vertices_front);
		// Only this sized constructor turns on multi-line text; the default constructor leaves
		// bMultiline as TextureCarrev2 sets it.
		mot.bMultiline = true;

	}
	//--------------------------------------------------------------------------------------------------------------
	// drawGlTexture
	//--------------------------------------------------------------------------------------------------------------
	public void drawGlTexture(GL10 gl, Context C, String s)
	{
		// Nothing is cached: every call reloads the frame drawable with the text, even when the
		// text has not changed.
		mot.loadGLTexture(gl, C, R.drawable.cadre,s);
	}
	//--------------------------------------------------------------------------------------------------------------
	// draw
	//--------------------------------------------------------------------------------------------------------------
	public void draw(GL10 gl)
	{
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
// Fin de la classe MotsTrouves
//--------------------------------------------------------------------------------------------------------------
