package com.brasazo.android.application.maximots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

//
// Graphiques OPENGL
//

public class Statistique {

	TextureCarrev2 mot;			// Affichage du resultat 
	String	previous_string;	// Previous string
	int		iPreviousTexture;   // Previous string strlen
	boolean	force_redraw;		// Force le rafraichissement
	public int TextSize=25;		
	private float vertices_front[]= new float[12]; 
	float fPosX ;				// position X
	float fPosY ;				// position Y;
	float fPositiony ;				// position Y;
	float fPositionz ;				// position Z
	float fLargeur;				// Largeur en unite opengl
	float fHauteur;				// Hauteur en unite opengl
	int	iTexture;				
	double ZeroHorloge;
	
	// Creation de la surface de tracage.
	public Statistique(float fwidth,float fheight, int Bitmapid)
	{
		// Four vertices with x,y,z each, the rectangle centred on the origin; z stays 0.
		vertices_front[0]=-(fwidth/2);
		vertices_front[3]=(fwidth/2);
		vertices_front[6]=-(fwidth/2);
		vertices_front[9]=(fwidth/2);
		
		vertices_front[1]=-(fheight/2);
		vertices_front[4]=-(fheight/2);
		vertices_front[7]=(fheight/2);
		vertices_front[10]=(fheight/2);
		
		mot=new TextureCarrev2( vertices_front );
		mot.TextSize=25;
		mot.fScalex=2.5f;
		mot.fScaley=0.9f;
		iTexture=Bitmapid;
		previous_string= "";
		iPreviousTexture=0;
		force_redraw=true;
		// Largeur takes the height and Hauteur the width.
		fLargeur=fheight;
		fHauteur=fwidth;
	}
	
	public Bitmap Make2DCurbe(Context context,int iStatId,int piAxeX[],int piAxeY[],String strTitle )
	{
		Paint pt = new Paint();
		
		//Lecture image de base du tracage
		Bitmap	bitmapbase=null;
		InputStream is = context.getResources().openRawResource(iStatId);
		try {
			bitmapbase=BitmapFactory.decodeStream(is);
		 } finally {
		       // close the input stream
		 try {
		              is.close();
		          }
		 catch (IOException e) {
		  	 }
		        
		}
		// La texture doit avoir une taille en puissance de 2
		int iStatScreenWidth=512;
		int iStatScreenHeight=512;

		// Creation de la surface graphique.
		Bitmap bitmapglobal = Bitmap.createBitmap(iStatScreenWidth,iStatScreenHeight,Bitmap.Config.ARGB_8888);
		Canvas c=new Canvas(bitmapglobal);

		// Mise a jour du graphique
		pt.setColor(Color.GRAY);
		pt.setStyle(Paint.Style.FILL);
		c.drawPaint(pt);
		pt.setColor(Color.BLACK);
		pt.setAntiAlias(true);
		pt.setTextAlign(Align.CENTER);
		
		// Taille du texte des legendes
	    int iHautTextSize=16;
	    
	    // Marges du repere
	    int xleft_margin = 50;
	    int	iBottom_Margin = 20;
	    int xtop_margin = 50;
	    // On dessine les colonnes
	    int portion=5;
	    
	    int ScreenAreaWidth0=iStatScreenWidth-xleft_margin-10;
	    int ScreenAreaHeight0=iStatScreenHeight-iBottom_Margin-xtop_margin;   
	    // Integer division: 452/5 gives 90 pixels per column, so the last grid line stops short of
	    // the right edge.
	    int xJump=(ScreenAreaWidth0/portion);
	    
	    for (int zz=0;zz<=portion;zz++)
	    {
	    c.drawLine(xleft_margin+zz*(xJump),xtop_margin, xleft_margin+zz*(xJump),iStatScreenHeight-iBottom_Margin,pt);  
	    }
	  	  
        // On dessine les lignes
        int yJump=(ScreenAreaHeight0/portion);

	    for (int z=0;z<=portion;z++)
	    {
	    c.drawLine(xleft_margin,xtop_margin+z*yJump, iStatScreenWidth-10 ,xtop_margin+z*yJump,pt);  
	    }
	    
	    // Valeurs de la serie 1
	    int BufYMin=piAxeY[0];
	    int BufYMax=piAxeY[0];
	    int iMaxBuf=piAxeY.length;
	    
	    for (int i=0;i<piAxeX.length;i++)
	    {
	    	if (BufYMin>piAxeY[i]) {BufYMin=piAxeY[i];}
	    	if (BufYMax<piAxeY[i]) {BufYMax=piAxeY[i];}
	    }
	    	    
	    // La valeur max est arrondie au multiple de 5 superieur ou egal
	    if ((BufYMax%5)!=0) {BufYMax=(1+BufYMax/5)*5;}
	    int iAxeOrdonneeMaxCourante=BufYMax;
	    
	    int iAxeAbscisseMax=piAxeX[piAxeX.length-1];
	    // The last X value is also rounded up to a multiple of 5, e.g. 7 becomes 10.
	    if  ((iAxeAbscisseMax%5) !=0) {iAxeAbscisseMax = ((iAxeAbscisseMax/5)+1)*5;}
	    int iAxeAbscisseMin=piAxeX[0];
	    
	    // calcul coefficient...
	     float fCoefx,fCoefy;
	    fCoefx=((float)(ScreenAreaWidth0) / (float)iAxeAbscisseMax);
	    // If every Y value is 0 or less, BufYMax is 0 or below and the scale divides by zero or
	    // turns negative; the same applies to X with a single point at 0.
	    fCoefy=((float)(ScreenAreaHeight0) /(float)( iAxeOrdonneeMaxCourante));
	   
	 // On trace la courbe
	    pt.setColor(Color.BLUE);
	    
	    if (piAxeX.length>1)
	    {
	    for (int iC=0;iC<piAxeX.length-1;iC++)
	    {
	    		// Y is flipped because canvas Y grows downward; a point at Y=0 sits on the bottom
	    		// margin line.
	    		c.drawLine(piAxeX[iC]*fCoefx+xleft_margin,iStatScreenHeight-(piAxeY[iC]*fCoefy)-iBottom_Margin,piAxeX[iC+1]*fCoefx+xleft_margin,iStatScreenHeight-(piAxeY[iC+1]*fCoefy)-iBottom_Margin,pt);
	    }
	    }
	    // On affiche les markers et la legende axe des ordonnees
	    pt.setTextAlign(Align.LEFT); 
	    pt.setTextSize(iHautTextSize);
	    
	    String sText;
	    	for (int k=0;k<=5;k++)
	    	
	    	{sText=""+(BufYMax- ((BufYMax/portion)*k ));
	    	c.drawText(sText,10,xtop_margin+(yJump*k)+8, pt);    }
	    
	    // Axe des abscisses
	    int iJour ;
	    for (int iJ=0;iJ<portion+1;iJ++)
	    {
	    	// Labels are shown counting from 1 while piX counts from 0, e.g. maximum 10 gives
	    	// 1,3,5,7,9,11.
	    	iJour= (((iAxeAbscisseMax)/portion)*iJ)+1;
	    	c.drawText(""+iJour,xleft_margin+(iJ*xJump),iStatScreenHeight-5, pt);	
	    
	 }
	    pt.setColor(Color.RED);
	    pt.setTextAlign(Align.CENTER);
	    pt.setTextSize(iHautTextSize +10);
	    
	   
	    c.drawText(strTitle,iStatScreenWidth/2,30,pt);
	    pt.setColor(Color.BLUE);
	  return   bitmapglobal;
	}
	
	  public void drawGlTexture(GL10 gl, Context C,int iNbJour, int Series1[],String strTitle)
	  {
		  int piX[] = null;
		      
		  // With no days, a single point at 0 is passed, so no line is drawn.
		  if (iNbJour>0)
		  {
		  piX= new int[iNbJour];
		  for (int i=0;i<iNbJour;i++)  {piX[i]=i;}
		  } else {
			  piX = new int[1] ;piX[0]=0;			  
		  }
		  
		  // A new bitmap and GL texture are built on every call; the result is handed to
		  // TextureCarrev2.loadGLTexture.
		  Bitmap bitmapcourant=Make2DCurbe(C,iTexture,piX,Series1,strTitle);
		   
		  mot.loadGLTexture(gl, C,bitmapcourant);
	  }

	  	public void setXY(float x, float y)
	  	{
	// deplacement
	  		fPosX=x;
	  		fPosY=y;
	   	}
		
	  	public void draw(GL10 gl)
	  	{
	  		mot.draw(gl);
	  	}
		
}
