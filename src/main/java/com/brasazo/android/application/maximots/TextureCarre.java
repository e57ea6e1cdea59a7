/*
 * Draws one textured quad with OpenGL ES 1.0 from vertices, texture coordinates and indices held
 * in direct native-order buffers. loadGLTexture must run before draw, because it fills
 * textures[0], the name that draw binds. change_texture swaps the texture coordinates between
 * draws. The two drawGlTexture methods paint text onto a new bitmap and upload it under a local
 * texture name, leaving textures[0] unchanged.
 */
package com.brasazo.android.application.maximots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TextureCarre {
	   private FloatBuffer vertexBuffer;	// buffer holding the vertices
	   /**
	    * Each pair is one vertex's texture coordinate: vertex 0 gets (0,0), 1 gets (0,1), 2 gets
	    * (1,0) and 3 gets (1,1).
	    */
	   private float texture[] = {0, 0, 0, 1, 1, 0, 1, 1,};
	   
	   private FloatBuffer textureBuffer;	// buffer holding the texture coordinates
	   private int textures[] = new int[1];
	   private ByteBuffer indexBuffer;		// buffer holding the indices

	   /**
	    * Two triangles, (2,1,3) and (2,0,1), share the edge 2-1 and together cover all four
	    * vertices.
	    */
	   private byte indices[] = {2,1,3,2,0,1};

	   public TextureCarre(float[] fGeorecalcul) 
	   
	   {
		  // Needs three floats per vertex, because draw passes size 3 to glVertexPointer, and at
		  // least four vertices for the indices; each float takes 4 bytes, so 12 floats need 48
		  // bytes.
		  ByteBuffer byteBuffer = ByteBuffer.allocateDirect(fGeorecalcul.length * 4);
		  byteBuffer.order(ByteOrder.nativeOrder());
		  vertexBuffer = byteBuffer.asFloatBuffer();
		  vertexBuffer.put(fGeorecalcul);
 		  vertexBuffer.position(0);

	      byteBuffer = ByteBuffer.allocateDirect(texture.length * 4);
	      byteBuffer.order(ByteOrder.nativeOrder());
	      textureBuffer = byteBuffer.asFloatBuffer();
	      textureBuffer.put(texture);
	      textureBuffer.position(0);
	       
	      indexBuffer = ByteBuffer.allocateDirect(indices.length);
	      indexBuffer.put(indices);
	      indexBuffer.position(0);
	      
	  }

	   public void change_texture(float ftexture[])
	   {
		    // Copies exactly 8 values, so ftexture must hold at least 8; position(0) is reset
		    // after put so that draw reads the buffer from its start.
		    for (int k=0;k<=7;k++)
		   		  {texture[k]=ftexture[k];} 
		    textureBuffer.put(texture);
		    textureBuffer.position(0);
	   }

	   public void draw(GL10 gl) {
		   gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		   gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		   gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		   // Counter-clockwise winding marks a triangle as front-facing, which matters only when
		   // face culling is enabled.
		   gl.glFrontFace(GL10.GL_CCW);
		   gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		   gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		   gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_BYTE, indexBuffer);
		   // Turns the client states off again so that later draws by other objects don't read
		   // these buffers.
		   gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		   gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	   }
	   

	   public void loadGLTexture(GL10 gl, Context context,int drawableid) {
	      // loading texture
	      Bitmap bitmap = null;
	          // The stream is closed in finally, so it is released even when decoding throws.
	          InputStream is = context.getResources().openRawResource(drawableid);
			   try {
			      // decode the resource into a Bitmap
				  bitmap = BitmapFactory.decodeStream(is);
			   } finally {
			         // close the input stream
			   try {
			                 is.close();
			            }
			   catch (IOException e) {
			    	 }
			          
			  }
			  
		  
	      // ...and bind it to our array
	      gl.glGenTextures(1, textures, 0);
	      gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
	      // create Nearest Filtered Texture
	      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
	      // Minifying samples the nearest texel and magnifying blends linearly; REPEAT tiles the
	      // image for coordinates outside 0..1.
	      gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
	       
	      // Different possible texture parameters, e.g. GL10.GL_CLAMP_TO_EDGE
	      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
	      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
	       
	     GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	     // texImage2D has already handed the pixels to GL, so the bitmap can be freed.
	     bitmap.recycle();
	   }
	   
	   // Load an texture from a string
	    public void drawGlTexture(GL10 gl, 
	            String text1, String text2, String text3, String text4) {
	        int[] textureName = new int[1];
	        Bitmap b = Bitmap.createBitmap(128, 128, Config.RGB_565);
	        Canvas c = new Canvas(b);
	        b.eraseColor(0);
	        Paint p = new Paint();
	        p.setColor(0);
	        p.setStyle(Style.FILL);
	        c.drawPaint(p);

	        p.setColor(Color.WHITE);
	        p.setTextSize(32);
	        p.setAntiAlias(true);

	        // Four lines of 32-pixel text at baselines 32, 64, 96 and 128 fill the 128-pixel-high
	        // bitmap.
	        int y = 32;
	        c.drawText(text1, 0, y, p);
	        y += 32;
	        c.drawText(text2, 0, y, p);
	        y += 32;
	        c.drawText(text3, 0, y, p);
	        y += 32;
	        c.drawText(text4, 0, y, p);

	        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureName[0]);
	        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
	                GL10.GL_LINEAR);
	        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
	                GL10.GL_LINEAR);

	        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, b, 0);

	        b.recycle();
	    }
	    
	    // Load an texture from a string
	    public void drawGlTexture(GL10 gl,int iX,int iY,int PoliceSize, String text1) {
	        
	    	int[] textureName = new int[1];

	    	Bitmap b = Bitmap.createBitmap(iX, iY, Config.RGB_565);
	        
	    	Canvas c = new Canvas(b);
	        b.eraseColor(0);
	        Paint p = new Paint();
	        p.setColor(Color.GRAY);
	        p.setStyle(Style.FILL);
	        c.drawPaint(p);
	        p.setColor(Color.BLUE);
	        p.setTextSize(PoliceSize);
	        p.setAntiAlias(true);

	        
	        // A baseline at PoliceSize-3 keeps the text near the top edge; with size 25 it sits at
	        // y=22.
	        c.drawText(text1, 0, PoliceSize-3, p);
	        

	        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureName[0]);
	        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
	                GL10.GL_LINEAR);
	        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
	                GL10.GL_LINEAR);

	        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, b, 0);
	        b.recycle();
	    }
	   
	   
}
