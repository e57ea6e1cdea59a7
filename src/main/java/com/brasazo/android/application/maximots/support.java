package com.brasazo.android.application.maximots;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

public class support {

	/**
	 * A 38x45 quad at z=0. V1 and V2 are at y=-15, and V3 and V4 are at y=30.
	 */
	private float [] vertices_front = {
			-1.0f*19,  -1.0f * 15, 0.0f,	// V1 - bottom left
			1.0f * 19,  -1.0f *15, 0.0f,	// V2 - bottom right
			-1.0f*19,  1.0f * 30, 0.0f,	// V3 - top left
			1.0f * 19,  1.0f * 30, 0.0f		// V4 - top right
	};  
	float fPositiony,fPositionz;	
	private float [] vertices_1 = {
			-1.0f*5.6f,  -1.0f * 5.6f, 1.0f*1,	// V1 - bottom left
			-1.0f*5.6f,  -1.0f *5.2f, 1.0f*1,	// V2 - bottom right
			1.0f*5.6f,  -5.2f, -1.0f * 1,	// V3 - top left
			1.0f * 5.6f, -5.6F , 	-1.0f * 1	// V4 - top right
	};  	
	
	TextureCarre Support1 = new TextureCarre(vertices_front);
	/**
	 * The contructor
	 */
	public support() {

		// UV values up to 5.6 spread the wood texture across the quad with 5.6 units in each
		// direction, instead of the default 0..1 mapping.
		Support1.change_texture(new float[] {
				 
				// Mapping coordinates for the vertices
				0.0f, 0.0f, // top right (V2)
				0.0F, 5.6F, // bottom right (V3)
				5.6f, 0.0f, // top left (V1)
				5.6f, 5.6f // bottom left (V4)
				});
	}

	/**
	 * Load the textures
	 * 
	 * @param gl - The GL Context
	 * @param context - The Activity context
	 */
	public void loadGLTexture(GL10 gl, Context context) {
		Support1.loadGLTexture(gl, context,R.drawable.wood);
	}

	/**
	 * The object itself
	 * 
	 * @param gl - A pointer to the gl context
	 */
	public void draw(GL10 gl) {
		Support1.draw(gl);
	}
}
