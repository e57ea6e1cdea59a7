/*
 * Draws one textured quad with OpenGL ES 1.0 and builds its texture from a raw image resource,
 * from a given bitmap, or from text drawn onto a bitmap. The constructor fills native-order
 * buffers for the vertices, the texture coordinates and six indices, and draw binds the current
 * texture name and issues two triangles from them. Each load method frees the previous texture
 * name once one exists, generates a new name, sets filtering and repeat wrapping, and uploads a
 * bitmap. createImageFromText renders a line-based script into BmpText, and createImageFrombitmap
 * then uploads a scrolled window of BmpText, so it must be called after createImageFromText.
 */
package com.brasazo.android.application.maximots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.StringTokenizer;

import javax.microedition.khronos.opengles.GL10;

public class TextureCarrev2 {

	/**
	 * Scratch block of 32x32 ints, allocated on the first createImageFrombitmap call and reused on
	 * later calls to copy BmpText tile by tile.
	 */
	int [] pixels;
	/**
	 * Tall canvas filled by createImageFromText; createImageFrombitmap reads its rows from here.
	 */
	Bitmap BmpText;

	/** The buffer holding the vertices */
	private FloatBuffer vertexBuffer;
	/** The buffer holding the texture coordinates */
	private FloatBuffer textureBuffer;
	/** The buffer holding the indices */
	private ByteBuffer  indexBuffer;
	/** Our texture pointer */
	private int[] textures = new int[1];

	
	  private Paint paint;
	  /**
	   * False until the first upload; after that every load deletes textures[0] before generating
	   * a new name, so each reload frees the earlier name.
	   */
	  private boolean TextureToBeUpdated; 
	  /**
	   * Pixel size for text in the string overload of loadGLTexture, and the line pitch in
	   * multiline mode.
	   */
	  public int TextSize=25;
	  
	public TextureCarrev2(  float[] vertices_front) 
	{

	 
	
	 // Two triangles forming the quad
    indices = new byte[] { 2, 1, 3, 2 ,0 ,1};
   
    // -- OpenGL part --------------------------
  
	// Initialize vertex Buffer for drawing
    ByteBuffer vbb = ByteBuffer.allocateDirect(vertices_front.length * 4);
    // OpenGL reads these bytes directly, so native order is required; each float takes 4 bytes.
    vbb.order(ByteOrder.nativeOrder());
    // A float has 4 bytes so we allocate for each coordinate 4 bytes
    vertexBuffer = vbb.asFloatBuffer();
    vertexBuffer.put(vertices_front);
    // Rewind so the GL pointer call reads from the first vertex.
    vertexBuffer.position(0);
	
	// Initialize Texturebuffer
    float texture[] = {
			 
			// Mapping coordinates for the vertices
			0.0f, 0.0f, // top right (V2)
			0.0F,  1.0F, // bottom right (V3)
			1.0f, 0.0f, // top left (V1)
			1.0f, 1.0f // bottom left (V4)
			
	};
    
    ByteBuffer byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
    byteBuf.order(ByteOrder.nativeOrder());
    textureBuffer = byteBuf.asFloatBuffer();
    textureBuffer.put(texture);
    textureBuffer.position(0);
    
    // Generate the face indices
    indexBuffer = ByteBuffer.allocateDirect(indices.length);
    // The indices go up to 3 and draw reads three floats per vertex, so vertices_front needs at
    // least twelve floats.
    indexBuffer.put(indices);
    indexBuffer.position(0);

    paint = new Paint();	
	TextureToBeUpdated=false;
	
	
	}
		/**
		 * Copies eight floats (four u,v pairs) into the field, then writes the field into
		 * textureBuffer. The argument must have at least eight elements. Rewinding to 0 lets the
		 * next draw read from the start.
		 */
		public void change_texture( float[] texture){
		
		for(int i=0;i<=7;i++){
			this.texture[i]=texture[i];	
		}

		
	    textureBuffer.put(this.texture);
	    textureBuffer.position(0);

		
	}
	/**
	 * Working copy of the four u,v pairs; change_texture overwrites it and then writes it into
	 * textureBuffer.
	 */
	private float[] texture = {		 
		// Mapping coordinates for the vertices
		0.0f, 0.0f, // top right (V2)
		0.0F, 1.0F, // bottom right (V3)
		1.0f, 0.0f, // top left (V1)
		1.0f, 1.0f // bottom left (V4)
	};	
	
	/**
	 * Canvas scale factors for multiline text; text x and y are divided by them, so positions stay
	 * in unscaled pixels. createImageFromText also assigns them.
	 */
	public float fScalex=1.0F;
	public float fScaley=1.0F;
	/**
	 * Added to each line's baseline in multiline mode; its negation is the first row of the window
	 * in createImageFrombitmap, so -40 starts 40 rows down.
	 */
	public float fOffsetTextY=0.0F;
	public void setTextParam(int TextSize,float ScaleX,float ScaleY){
		this.TextSize=TextSize;
		this.fScalex=ScaleX;
		this.fScaley=ScaleY;
		}
	public void draw(GL10 gl) {

    // Blending is switched on only for this quad and switched off again at the end.
    gl.glEnable(GL10.GL_BLEND);
		
		
		// bind the previously generated texture
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glFrontFace( GL10.GL_CCW );
	
				
			// Three floats per vertex and two per texture coordinate, tightly packed, matching how
			// the constructor filled the buffers.
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		
			
			gl.glDrawElements(GL10.GL_TRIANGLES, indices.length,
				GL10.GL_UNSIGNED_BYTE, indexBuffer);
		
			// Client states are disabled again so later draws start from a clean array state.
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
	}
	private byte indices[];
	/**
	 * Decodes the resource as a background, draws s1 over it in white and uploads the result. In
	 * multiline mode only the last maxline lines are drawn, one every TextSize pixels; otherwise
	 * s1 is drawn as one centred line.
	 */
	public void loadGLTexture(GL10 gl, Context context,int iBitmap,String s1  ) {
	 InputStream is = context.getResources().openRawResource(iBitmap);
		Bitmap bitmapmask, bitmap;
		try {
			bitmapmask = BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		
		// ARGB_4444 bitmap of the resource's size, so the image and the text can both be drawn
		// into it.
		bitmap = Bitmap.createBitmap(bitmapmask.getWidth(), bitmapmask.getHeight(), Bitmap.Config.ARGB_4444) ;

		Canvas canvas= new Canvas(bitmap);

		paint.setColor(Color.TRANSPARENT);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPaint(paint);	
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(TextSize);
		//En pixel
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		// The background is drawn before the text so that the text lies on top.
		canvas.drawBitmap(bitmapmask, 0, 0, null);
		String s = s1;
		
		if (bMultiline)
		{
			
			canvas.scale(  fScalex, fScaley);
			StringTokenizer tok = new StringTokenizer(s,"\n");
			int index = 0; 
			//Limitation au dernier lignes.
			if (tok.countTokens()>maxline){
				// Skips the surplus leading lines. With 10 lines and maxline 7, iTemp is 3 and the
				// loop skips 3 tokens.
				int iTemp = tok.countTokens()- maxline;
				for( int j =0; j < iTemp;j++ ){
					tok.nextToken();
				}
			}
			while (tok.hasMoreTokens()){
				s = tok.nextToken();
				// With scale 1, TextSize 25 and offset 0, the baselines are at 39, 64 and 89. x is
				// the centre divided by fScalex, so after scaling the text lands in the middle.
				canvas.drawText(s, (bitmapmask.getWidth()/2/fScalex),(39/fScaley)+(TextSize*index+fOffsetTextY),  paint);
				index++;
			}
		}
		else
		{
			// The baseline is (height + TextSize/2)/2. For a 64-pixel bitmap and size 25 that
			// gives 38.25, which roughly centres the glyphs.
			canvas.drawText(s1, (bitmapmask.getWidth()/2),((bitmap.getHeight()+(TextSize*0.5f ))/2),  paint);	
		}

		
		
		
		// ...and bind it to our array
		
		if ( TextureToBeUpdated )
			gl.glDeleteTextures(1, textures, 0);
			
		gl.glGenTextures(1, textures, 0);

		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		
		// create nearest filtered texture
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		// Different possible texture parameters, e.g. GL10.GL_CLAMP_TO_EDGE
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_REPEAT);

		// Use the Android GLUtils to specify a two-dimensional texture image
		// from our bitmap
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

		// From now on, each reload deletes this name first.
		TextureToBeUpdated=true;
		
		// Clean up
		bitmapmask.recycle();
		// Both bitmaps can be recycled because texImage2D has already copied the pixels to GL.
		bitmap.recycle();
	}
 
	public int maxline=7;
	public boolean bMultiline=false;
	
	/**
	 * Same as the full overload, with a 2200-row canvas.
	 */
	public int createImageFromText(Context C,String s1,int iWidth,int iHeightMin,float fScreenWidth,float fRat) {
		return createImageFromText( C,s1,iWidth, iHeightMin, fScreenWidth, 2200, fRat) ;
		}
	/**
	 * Each line of s1 is either ALIGN|BITMAP|resId|mode or
	 * ALIGN|size|COLOR|scaleX|scaleY|field|field|text, where ALIGN is CENTER, LEFT or RIGHT. A
	 * line with fewer fields makes nextToken throw NoSuchElementException. The method returns the
	 * height used, at least iHeightMin, converted to bitmap rows and capped at iBMPHeight-1.
	 */
	public int createImageFromText(Context C,String s1,int iWidth,int iHeightMin,float fScreenWidth,int  iBMPHeight,float fRat) {
		
		
		
		int AllignPos=0;
		int PosTextY =0;
		
		BmpText = Bitmap.createBitmap(iWidth, iBMPHeight, Bitmap.Config.ARGB_4444) ;
		
		Canvas canvas= new Canvas(BmpText);

		
		paint.setColor(Color.TRANSPARENT);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPaint(paint);
		
		paint.setColor(Color.RED);

		
		paint.setTextSize(TextSize);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		// For example, iWidth 128 gives 2.0 and iWidth 512 gives 0.5.
		float fRatio=(256.0f/iWidth); 
		
		// With iWidth 256 and fRat 1, drawing is unscaled; with iWidth 512, drawn heights are
		// halved, and text sizes are later divided by fRatio to compensate.
		canvas.scale(  1, fRatio/fRat);
		
			StringTokenizer tok = new StringTokenizer(s1,"\n");
		
			while (tok.hasMoreTokens()){
				
				int iAllign = 0;
				
				String s = tok.nextToken();
				StringTokenizer tok2 = new StringTokenizer(s,"|");
				String s2=tok2.nextToken();
				if(s2.compareTo("CENTER")==0)
					{
					AllignPos=iWidth/2;
					paint.setTextAlign(Paint.Align.CENTER);
					iAllign = 0;
					}
				else if(s2.compareTo("RIGHT")==0)
				{
					AllignPos=iWidth;
					iAllign= 2;
					paint.setTextAlign(Paint.Align.RIGHT);
				}
				else if(s2.compareTo("LEFT")==0)
				{
					iAllign = 1;
					// The left margin is 20/fRatio, for example 40 pixels when iWidth is 512.
					AllignPos=(int) (20/fRatio);
					paint.setTextAlign(Paint.Align.LEFT);
				}
				
				s2=tok2.nextToken();
				if (s2.compareTo("BITMAP")==0)
				{
					int iBmpID= Integer.valueOf(tok2.nextToken());
					InputStream is = C.getResources().openRawResource(iBmpID);
					Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(is);
					} finally {
						try {
							is.close();
						} catch (IOException e) {	}
					}
					Rect src = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight() );
					Rect dest = new Rect(src); 
				
					s2=tok2.nextToken();

					int iBMPx,iBMPy ;
					iBMPy = bitmap.getHeight();
					iBMPx =bitmap.getWidth();
					// The image is narrowed to 80% of the width with its aspect kept. A 300x100
					// image at width 256 becomes 204x68.
					if ( ( s2.compareTo("SCALEX_MAX")==0 ) || (bitmap.getWidth()>iWidth*8/10) )
					{
						iBMPx = iWidth*8/10;
						iBMPy = iBMPx*iBMPy/bitmap.getWidth();
						dest.set(0,0,iBMPx,iBMPy);
					}
					if ( ( s2.compareTo("SCALEX_HALF")==0 )  )
					{
						// Half width with proportional height. A 100x50 image at width 256 becomes
						// 128x64.
						iBMPy = (iWidth/2)*iBMPy/iBMPx;
						iBMPx = iWidth/2;
						dest.set(0,0,iBMPx,iBMPy);
					}
					// Centred, or with a 10% margin from the left or the right edge.
					int iCenterPos = 0 ;
					if ( iAllign == 0 )
						iCenterPos = (iWidth-iBMPx)/2;
					else if ( iAllign == 1 )
						iCenterPos = (iWidth*1)/10;
					else if ( iAllign == 2 )
						iCenterPos = (iWidth-iBMPx-(iWidth*1)/10);

					
					dest.set(0,0,iBMPx,iBMPy);
					dest.offset(iCenterPos, PosTextY);
					// The next line starts below the image.
					PosTextY+=iBMPy;
					 
					canvas.drawBitmap(bitmap, src, dest, paint);
					
				}
				else 
				{
					int iSize=Integer.valueOf(s2);
					// A size of 20 with iWidth 512 gives 40. PosTextY moves down by the size
					// first, so it is this line's baseline.
					float fSize=iSize/fRatio; 
					paint.setTextSize(fSize );
					PosTextY+= fSize;
					
					
					s2=tok2.nextToken();
					// An unknown colour name keeps the previous colour.
					if (s2.compareTo("RED")==0)paint.setColor(Color.RED);
					else if (s2.compareTo("GREEN")==0)paint.setColor(Color.rgb(64,127,64));
					else if (s2.compareTo("BLUE")==0)paint.setColor(Color.BLUE);
					else if (s2.compareTo("YELLOW")==0)paint.setColor(Color.YELLOW);
					else if (s2.compareTo("WHITE")==0)paint.setColor(Color.WHITE);
					else if (s2.compareTo("BLACK")==0)paint.setColor(Color.BLACK);
	
					s2=tok2.nextToken();
					fScalex=Integer.valueOf(s2);
					s2=tok2.nextToken();
					fScaley=Integer.valueOf(s2);
					
					fScaley=0.5f;
				
					s2=tok2.nextToken();
					s2=tok2.nextToken();
	
					s2=tok2.nextToken();
					
					canvas.drawText(s2,  AllignPos, PosTextY,  paint);
					
				}
			}
			
			//Return needed Size
			if ( PosTextY<iHeightMin )PosTextY=iHeightMin;
			
			
			// Converts to bitmap rows. For example, 300 with iWidth 512 and fRat 1 gives 150.
			PosTextY = (int) (PosTextY*fRatio/fRat);
			
			if ( PosTextY >  iBMPHeight-1 ) PosTextY= iBMPHeight-1 ;
			
			return PosTextY;
	}
	
	Bitmap BmpTextCopy =null;
	/**
	 * Uploads iCutHeight rows of BmpText as the texture. The first call copies with createBitmap;
	 * later calls refill the same BmpTextCopy in whole 32x32 tiles, so width and height must not
	 * exceed the first call's size.
	 */
	public void createImageFrombitmap(GL10 gl, Context context,int iBitmap, int iBmpWidth,int iBmpHeight,int iCutHeight ) {
		// Keeps the largest offset, iBmpHeight-iCutHeight, from going negative.
		if ( iBmpHeight<iCutHeight )	iBmpHeight=iCutHeight;
		// An fOffsetTextY of -100 gives row 100; with a height of 600 and a cut of 256, the offset
		// is capped at 344.
		int iOffset= (int)(-fOffsetTextY) ;
		if ( iOffset <0  ) iOffset=0;
		if ( iOffset >  (iBmpHeight-iCutHeight) ) iOffset=(iBmpHeight-iCutHeight);
				
		
		if ( BmpTextCopy == null)
		{
			BmpTextCopy = Bitmap.createBitmap( BmpText , 0, iOffset , iBmpWidth, iCutHeight);
			pixels = new int[ 32*32 ] ;
		}
		else
		{
			for( int i=0; i< iBmpWidth/32; i++ )
				for( int j=0; j< iCutHeight/32; j++ )
				{
					// Copies one 32x32 tile from the shifted source rows into the same position,
					// without the shift, in the copy.
					BmpText.getPixels(pixels, 0, 32, i*32,j*32 + iOffset , 32, 32);
					BmpTextCopy.setPixels(pixels, 0, 32, i*32,j*32, 32, 32);
				}
		}
		
		if ( TextureToBeUpdated )
			gl.glDeleteTextures(1, textures, 0);
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);		
		// BmpTextCopy is not recycled because later calls refill it.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, BmpTextCopy, 0);
		TextureToBeUpdated=true;
		
		return;
		}

	
	//CREATION D'UNE TEXTURE A PARTIR DE LA RESSOURCE.
	public void loadGLTexture(GL10 gl, Context context,int iBitmap) {

		
		// Uploads the resource image unchanged, with no text, and recycles it after the upload.
		InputStream is = context.getResources().openRawResource(iBitmap);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		
	
		// Delete old texture
		
		if ( TextureToBeUpdated )
			gl.glDeleteTextures(1, textures, 0);
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);		
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		TextureToBeUpdated=true;
		
		bitmap.recycle();
	}
	/**
	 * The caller's bitmap is recycled after the upload, so the caller must not use it afterwards.
	 */
	public void loadGLTexture(GL10 gl, Context context,Bitmap bitmap) {

		
		
	
		// Delete old texture
		if ( TextureToBeUpdated )
			gl.glDeleteTextures(1, textures, 0);
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);		
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		TextureToBeUpdated=true;
		
		bitmap.recycle();
	}	
	
}
