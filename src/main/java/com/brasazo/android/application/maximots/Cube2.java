package com.brasazo.android.application.maximots;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

//====================================================================
// classe CUBE2
//====================================================================
// La classe CUBE2 contient les six faces texturees du cube
// et determine quelles faces sont visibles depuis la camera.
// La methode draw dessine les faces visibles du cube

public class Cube2
{
	// Position du cube
	float fPositionx;
	float fPositiony;
	float fPositionz;
	// position de la camera, la camera regarde Oy
	float fPosCam;

	/**
	 * Holds the last nearest corner so getBlackpoint can return it when the angles have not
	 * changed.
	 */
	int iPrevious_pointsav;
	// Dimensions des differentes faces, avec le point de vue le long de l'axe Y negatif
	// face avant
	private float vertices_front[] =
		{
			-1, -1, 1,  // coin0=SOLIN
			1, -1, 1, // coin1=SORIN
			-1,  1, 1,  // coin2=SONEX0
			1,  1, 1   // coin3=SONEXO
		};
	// L'index, ne change pas, on dessine 2 triangles avec les memes sommets
	// face droite
	private float vertices_right[] =
		{
			1,  -1, 1,  // SORIN
			1, -1, -1, 
			1,  1, 1,  //SONEXO
			1,  1, -1
		};
	// face gauche
	private float vertices_Gauche[] =
		{	
			-1, -1, -1, //SOLEX0
			-1,  -1, 1, //SOLIN
			-1, 1, -1,  //SOUEX0
			-1,  1, 1  //SOUIN
		};
	// face arriere
	private float vertices_Arriere[] =
		{
			1,  -1, -1, //SORIEX0
			-1,  -1, -1,  //SOLEXO
			1,  1, -1,  //SONEXO
			-1,  1, -1   //SONIEXO
		};
	// face dessous
	private float vertices_Dessous[] =
			{
				-1, -1, -1, // SOLEX0
				1, -1, -1,  // SORIEX0
				-1, -1, 1, //SOLIN
				1, -1, 1   //SORIN
				};
	// face dessus
	private float vertices_Dessus[] =
		{
			-1,  1, 1,  //SONEX0
			1, 1, 1,   //SONEXO
			-1,  1, -1,  //SOUEX0
			1,  1, -1    //SOUIN
		};

		
	/**
	 * Each face keeps its own vertex array; the arrays must be initialised before these fields,
	 * which field order guarantees.
	 */
	TextureCarre FaceAvant = new TextureCarre(vertices_front);
	TextureCarre FaceRight = new TextureCarre(vertices_right);
	TextureCarre FaceGauche = new TextureCarre(vertices_Gauche);
	TextureCarre FaceArriere = new TextureCarre(vertices_Arriere);
	TextureCarre FaceDessus = new TextureCarre(vertices_Dessus);
	TextureCarre FaceDessous  = new TextureCarre(vertices_Dessous);
	
	float RotAngX=0;
	float RotAngY=0;
	float RotAngZ=-90;
	
	float RotAngXSav=-1;
	float RotAngYSav=-1;
	float RotAngZSav=-1;
	
	//--------------------------------------------------------------------------------------------------------------
	// CUBE
	//--------------------------------------------------------------------------------------------------------------
	public Cube2(float fPosCamera)
	{
		fPosCam = fPosCamera;
	}
	///////////////////////////////////////////////////////////////////
	// UpdateGLTexture
	///////////////////////////////////////////////////////////////////
	public void updateGLTexture(GL10 gl, Context context, int iFPS)
	{
		// The same FPS text is passed for all four string slots, and only the front face is
		// retextured.
		String s=String.valueOf(iFPS);
		FaceAvant.drawGlTexture(gl, s,s,s,s);
	}
	public void updateGLTexture(GL10 gl, Context context, String s1,String s2,String s3,String s4)
	{
		FaceAvant.drawGlTexture(gl, s1,s2,s3,s4);
	}
	///////////////////////////////////////////////////////////////////
	// loadGLTexture6faces
	///////////////////////////////////////////////////////////////////
	public void loadGLTexture6faces(GL10 gl, Context context,int fav,int fdr,int far,int fga,int fup,int fdwn)
 	{	
		// The argument order is front, right, back, left, up, down, but the left face is loaded
		// before the back face.
		FaceAvant.loadGLTexture(gl, context, fav);
		FaceRight.loadGLTexture(gl, context, fdr);
		FaceGauche.loadGLTexture(gl, context, fga);
		FaceArriere.loadGLTexture(gl, context, far);
		FaceDessus.loadGLTexture(gl, context, fup);
		FaceDessous.loadGLTexture(gl, context, fdwn);
	}
	///////////////////////////////////////////////////////////////////
	// Draw
	///////////////////////////////////////////////////////////////////
	public int draw(GL10 gl, boolean bDebug)
	{
		// Only the three faces that meet the corner nearest the camera are drawn; for example
		// corner 2 (1,1,1) draws front, right and top.
		int iBlackpoint = getBlackpoint(bDebug);
		// dessine les faces qui touchent le point le plus proche
		if (iBlackpoint == 0 || iBlackpoint == 1 || iBlackpoint ==2 || iBlackpoint==3) 
			FaceAvant.draw(gl);
		if (iBlackpoint == 1 || iBlackpoint == 2 || iBlackpoint ==5 || iBlackpoint==6) 
			FaceRight.draw(gl);
		if (iBlackpoint == 0 || iBlackpoint == 3 || iBlackpoint ==4 || iBlackpoint==7) 
			FaceGauche.draw(gl);
		if (iBlackpoint == 4 || iBlackpoint == 5 || iBlackpoint ==6 || iBlackpoint==7) 
			FaceArriere.draw(gl);
		if (iBlackpoint == 2 || iBlackpoint == 3 || iBlackpoint ==6 || iBlackpoint==7) 
			FaceDessus.draw(gl);
		if (iBlackpoint == 0 || iBlackpoint == 1 || iBlackpoint ==4 || iBlackpoint==5) 
			FaceDessous.draw(gl);
		return iBlackpoint;
	}
	
	/**
	 * Draws all six faces without any visibility test; pos is not read.
	 */
	public void draw(GL10 gl, OpenglPos pos)
	{
		FaceAvant.draw(gl);
		FaceRight.draw(gl);
		FaceGauche.draw(gl);
		FaceArriere.draw(gl);
		FaceDessus.draw(gl);
		FaceDessous.draw(gl);
	}
	///////////////////////////////////////////////////////////////////
	// getBlackpoint
	///////////////////////////////////////////////////////////////////
	public int getBlackpoint(boolean bDebug)
	{
		// calcul des distances et detection du point le plus proche...
		int pointsav =-1;
		// The saved angles start at -1 while RotAngZ starts at -90, so the first call always
		// recomputes; after that the nearest corner is recomputed only when an angle changes, and
		// a position or camera change alone reuses the cached result.
		if (!(RotAngXSav==RotAngX & RotAngYSav == RotAngY & RotAngZSav==RotAngZ))
		{
			RotAngXSav=RotAngX;
			RotAngYSav=RotAngY;
			RotAngZSav=RotAngZ;
			float distancesav;
			distancesav = -1;
			// Corner numbering here must match the index tests in draw: 0..3 at z=+1, 4..7 at
			// z=-1, counterclockwise from (-1,-1).
			float CubePoint[] =
			{
				-1, -1,  1,  // point0
				 1, -1,  1,  // point1
				 1,  1,  1,  // point2
				-1,  1,  1,  // point3
				-1, -1, -1, // point4
				 1, -1, -1,  // point5
				 1,  1, -1,  // point6
				-1,  1, -1   // point7
			};
			int i;
			// Angles de rotation en radians (la rotation autour de Y est inversee)
			float rx = (float)(RotAngX/180.0f*Math.PI);
			// The Y angle is negated before building the matrix; for example RotAngY=90 gives
			// ry=-pi/2.
			float ry = (float)(-RotAngY/180.0f*Math.PI);
			float rz = (float)(RotAngZ/180.0f*Math.PI);
			// Vecteurs de la matrice de rotation
			float U1x = (float)(Math.cos(ry)*Math.cos(rz));
			float U1y = (float)(-Math.sin(rx)*Math.sin(ry)*Math.cos(rz)+Math.sin(rz)*Math.cos(rx));
			float U1z = (float)(Math.cos(rz)*Math.sin(ry)*Math.cos(rx)+Math.sin(rz)*Math.sin(rx));
			float U2x = (float)(-Math.sin(rz)*Math.cos(ry));
			float U2y = (float)(Math.sin(rz)*Math.sin(rx)*Math.sin(ry)+Math.cos(rz)*Math.cos(rx));
			float U2z = (float)(-Math.sin(rz)*Math.sin(ry)*Math.cos(rx)+Math.cos(rz)*Math.sin(rx));
			float U3x = (float)-Math.sin(ry);
			float U3y = (float)(-Math.cos(ry)*Math.sin(rx));
			float U3z = (float)(Math.cos(ry)*Math.cos(rx));
	
			for (i=0; i<8; i++) // 8 points to check
			{
				// les bonnes coordonnees
				float Px = CubePoint[i*3];
				float Py = CubePoint[i*3+1];
				float Pz = CubePoint[i*3+2];
				// calcul des coordonnees dans le repere de la camera
				float Coordx = U1x*Px+U2x*Py+U3x*Pz;
				float Coordy = U1y*Px+U2y*Py+U3y*Pz;
				float Coordz = U1z*Px+U2z*Py+U3z*Pz;
				Coordx += fPositionx;
				Coordy += fPositiony;
				Coordz += fPositionz;
				// Carre de la distance entre le point et la camera 
				float distance = (float) (Math.pow(Coordx,2.0)+Math.pow(Coordy-fPosCam,2.0)+Math.pow(Coordz,2.0)) ;
				// The -1 sentinel makes the first corner always win; on equal distances the lower
				// index is kept, so the result is always in 0..7 on this path.
				if (distance < distancesav | distancesav == -1)
				{
					distancesav = distance;
					pointsav = i;
				}
			}
			iPrevious_pointsav = pointsav;
		}
		else
		{
			pointsav = iPrevious_pointsav;
		}
		
		
	
		return pointsav;
	}
}
//--------------------------------------------------------------------------------------------------------------
// Fin de la classe CUBE
//--------------------------------------------------------------------------------------------------------------
