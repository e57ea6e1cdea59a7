package com.brasazo.android.application.maximots;

//
// Classe utilise pour definir la position en trois dimensions d'un objet OpenGL
//

public class OpenglPos {
	public float x;				// Position X (horizontal ecran)
	public float y;				// Position Y (vertical ecran)
	public float z;				// Profondeur ecran
	
	public float anglex;		// angle de rotation X 
	public float angley;		// angle de rotation Y 
	public float anglez;		// angle de rotation Z 

	public float vitessex;		// Vitesse de deplacement X
	public float vitessey;		// Vitesse de deplacement Y
	public float vitessez;		// Vitesse de deplacement Z
	
	float VitesseRotX;			// Vitesse de rotation X
	float VitesseRotY;			// Vitesse de rotation Y
	float VitesseRotZ;			// Vitesse de rotation Z
	
	public OpenglPos()
	{
		x=0;
		y=0;
		z=0;
		anglex=0;
		angley=0;
		// Objects start with a Z angle of -90 while every other field is zero.
		anglez=-90;
		vitessex=0;
		vitessey=0;
		vitessez=0;
		VitesseRotX=0;
		VitesseRotY=0;
		VitesseRotZ=0;
	}

}
