/*
 * Holds one textured quad used as a menu label: an oval background drawable with a text string
 * written on it. The sized constructor reshapes the quad around the origin and sets the text size
 * and scale before the vertices go to TextureCarrev2. drawGlTexture rebuilds the texture with the
 * given text, and draw renders the quad.
 */
package com.brasazo.android.application.maximots;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

//====================================================================
// class EtiquetteMenu
//====================================================================
// La classe EtiquetteMenu contient le fond cartoon pour un bouton
public class EtiquetteMenu
{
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
	double ZeroHorloge;
	//--------------------------------------------------------------------------------------------------------------
	// etiquette
	//--------------------------------------------------------------------------------------------------------------
	public EtiquetteMenu()
	{
		mot = new TextureCarrev2(vertices_front);
	}
	//--------------------------------------------------------------------------------------------------------------
	// Etiquette avec des dimensions
	//--------------------------------------------------------------------------------------------------------------
	public EtiquetteMenu(float fDx,float fDy)
	{
		// updates dx and dy
		vertices_front[0*3]=-fDx/2;vertices_front[0*3+1]=-fDy/2;
		// Only x and y of each corner are rewritten; z keeps its value of 1. Example: fDx=4, fDy=2
		// gives (-2,-1), (2,-1), (-2,1), (2,1). In this order corners 2 and 3 are swapped compared
		// with the initializer.
		vertices_front[1*3]=fDx/2;vertices_front[1*3+1]=-fDy/2;
		vertices_front[2*3]=-fDx/2;vertices_front[2*3+1]=fDy/2;
		vertices_front[3*3]=fDx/2;vertices_front[3*3+1]=fDy/2;
		mot = new TextureCarrev2(vertices_front);
		// taille 25 est ok
		mot.TextSize = 25;
		// centree
		mot.fScalex = 2.5f;mot.fScaley=0.9f;
	}
	//--------------------------------------------------------------------------------------------------------------
	// drawGlTexture
	//--------------------------------------------------------------------------------------------------------------
	public void drawGlTexture(GL10 gl, Context C, String s)
	{
		// Nothing is cached here: every call reloads the background with the text. Forme2D, by
		// contrast, skips the reload when the string has not changed.
		mot.loadGLTexture(gl, C, R.drawable.ovale2,s);
	}
	//--------------------------------------------------------------------------------------------------------------
	// draw
	//--------------------------------------------------------------------------------------------------------------
	public void draw(GL10 gl)
	{
		mot.draw(gl);
	}
}
//--------------------------------------------------------------------------------------------------------------
// Fin de la classe EtiquetteMenu
//--------------------------------------------------------------------------------------------------------------
