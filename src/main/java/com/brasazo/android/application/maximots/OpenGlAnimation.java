package com.brasazo.android.application.maximots;

import javax.microedition.khronos.opengles.GL10;

//
// Animation d'objets OPENGL
//

public class OpenGlAnimation {

	private int iVitesse;					// Vitesse de rotation
	private int iChoixAnimation;			// Type d'animation
	private long lDate0;					// Date de reference de l'animation

	static final int iStop=-1;				// Pas d'animation
	static final int iRotationX=0;			// Rotation continue autour de l'axe Y
	static final int iRotationX90to0=3;		// 1/4 de rotation autour de l'axe X de 90 a 0 degres
	static final int iRotationX0to180=5;	// 1/2 rotation autour de l'axe X de 90 a -90 degres
	static final int iRotationX0to270=4;	// Rotation autour de l'axe X de 360 a 270 degres
	int iRotationY=1;
	int iRotationZ=2;
	
	OpenGlAnimation()
	{
		// Date courante, HorlogeInit peut la reinitialiser
		lDate0 = System.currentTimeMillis();
	}
	
	void	HorlogeInit()
	{
		// doit etre appele juste avant le lancement d'une animation	
			lDate0 = System.currentTimeMillis(); 
	}
	
	void		AnimRotationParam(int iV)
	{
		// Definition de la vitesse de rotation
		iVitesse = iV;						
	}

	void		SelectAnimation(int iChoixAnim)
	{
		// Definit le type d'animation 
		iChoixAnimation = iChoixAnim;
	}

	int			getAnimationStatus()
	{
		// Renvoie le type d'animation 
		return iChoixAnimation;
	}
	
	
	/**
	 * The angle is recomputed from the elapsed time since lDate0 on every call, so HorlogeInit
	 * must run just before SelectAnimation, or the animation starts part way through.
	 */
	void		MakeAnimation(GL10 gl)
	{
		// Genere l'animation en tant que matrice de rotation
		float f;
		long tim1;
		
		// Suivant l'animation en cours
			switch (iChoixAnimation) 
			{
			case iStop:
			
				break;
			case iRotationX:
				tim1 = (System.currentTimeMillis() - lDate0);
				// Angle in degrees is iVitesse degrees per second times elapsed seconds, e.g.
				// iVitesse 90 after 500 ms gives 45.
				f=(float)iVitesse*tim1/1000.0f;
				// Despite the constant's name this turns about the Y axis; the modulo keeps the
				// angle in 0..360 and the animation never stops on its own.
				gl.glRotatef(f  % 360, 0, 1, 0);
				break;
			case iRotationX90to0:
				tim1 = (System.currentTimeMillis() - lDate0);
				f=(float)iVitesse*tim1/1000.0f;
				f=90-f;
				gl.glRotatef(f, 1.0f, 0.0f, 0.0f);
				// The stop test runs after the rotation is applied, so the last frame can
				// overshoot slightly below 0 degrees.
				if (f < 0) iChoixAnimation=iStop;
				break;
			case iRotationX0to270:
				tim1 = (System.currentTimeMillis() - lDate0);
				f=(float)iVitesse*tim1/1000.0f;
				f=360-f;
				gl.glRotatef(f, 1.0f, 0.0f, 0.0f);
				// Starts at 360 and decreases; at iVitesse 90 it reaches 270 after one second and
				// then stops.
				if (f < 270) iChoixAnimation=iStop;
				break;
			case iRotationX0to180:
				tim1 = (System.currentTimeMillis() - lDate0);
				f=(float)iVitesse*tim1/1000.0f;
				f=90-f;
				gl.glRotatef(f, 1.0f, 0.0f, 0.0f);
				// Goes from 90 down to -90, a half turn, taking 180/iVitesse seconds.
				if (f < -90) iChoixAnimation=iStop;
				break;
			default:
				break;
			}
	}
	
	
	
	
	

}
