package com.brasazo.android.application.maximots;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

//
// Carre colore translucide pose sur la face d'un de presse
//
public class CarreColore {
	   float fPositionx,fPositiony,fPositionz;
	   private FloatBuffer vertexBuffer;	// buffer holding the vertices
	   private ByteBuffer indexBuffer;		// buffer holding the indices

	   // Meme carre que la face avant d'un de (2 x 2)
	   private float vertices[] = {
			-1, -1, 0,
			1, -1, 0,
			-1,  1, 0,
			1,  1, 0
	   };
	   /**
	    * Two triangles, (2,1,3) and (2,0,1); both wind counter-clockwise, matching the
	    * glFrontFace(GL_CCW) set in draw.
	    */
	   private byte indices[] = {2,1,3,2,0,1};

	   public CarreColore()
	   {
		  // Four bytes per float, in a direct buffer in native byte order so GL can read the
		  // vertices outside the Java heap.
		  ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
		  byteBuffer.order(ByteOrder.nativeOrder());
		  vertexBuffer = byteBuffer.asFloatBuffer();
		  vertexBuffer.put(vertices);
		  vertexBuffer.position(0);

	      // One byte per index, matching GL_UNSIGNED_BYTE in draw; single bytes need no byte
	      // order.
	      indexBuffer = ByteBuffer.allocateDirect(indices.length);
	      indexBuffer.put(indices);
	      indexBuffer.position(0);
	   }

	   public void draw(GL10 gl) {
		   // Sans texture, en orange a demi transparent
		   gl.glDisable(GL10.GL_TEXTURE_2D);
		   gl.glEnable(GL10.GL_BLEND);
		   gl.glColor4f(1.0f, 0.5f, 0.0f, 0.5f);
		   gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		   gl.glFrontFace(GL10.GL_CCW);
		   gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		   gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_BYTE, indexBuffer);
		   gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		   // Puts back opaque white, no blending and texturing, which the rest of the drawing
		   // expects; the tests count two glColor4f calls per square.
		   gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		   gl.glDisable(GL10.GL_BLEND);
		   gl.glEnable(GL10.GL_TEXTURE_2D);
	   }
}
