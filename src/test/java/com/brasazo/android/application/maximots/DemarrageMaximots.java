package com.brasazo.android.application.maximots;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import renderer.GL10Factice;

/**
 * Exemple de demarrage (pas un test) : fait la part de l'hote, Robolectric et le fil de rendu,
 * jusqu'au menu principal.  mvn test -Dtest=DemarrageMaximots
 */
@RunWith(RobolectricTestRunner.class)
public class DemarrageMaximots
{
	@Test
	public void demarrer() throws Exception
	{
		MaximotsActivity activite = Robolectric.buildActivity(MaximotsActivity.class).setup().get();
		OpenGlMainClass vue = (OpenGlMainClass) ((FrameLayout) activite.findViewById(R.id.frameLayout1)).getChildAt(0);
		GL10 gl = GL10Factice.creer();
		// The surface callbacks are called by hand, with GL10Factice as the GL context.
		vue.onSurfaceCreated(gl, null);
		vue.onSurfaceChanged(gl, 480, 800);
		// MachineDEtat is private, so it is read by reflection.
		Field etat = OpenGlMainClass.class.getDeclaredField("MachineDEtat");
		etat.setAccessible(true);
		long debut = System.currentTimeMillis();
		// Le fil de rendu appelle onDrawFrame en continu ; le menu principal est l'etat 2
		while (etat.getInt(vue) != 2)
		{
			vue.onDrawFrame(gl);
			// One frame every 20 ms, as in Hote.attendre.
			Thread.sleep(20);
		}
		// One more frame, so the main menu is drawn once.
		vue.onDrawFrame(gl);
		System.out.println("Menu principal affiche apres " + (System.currentTimeMillis() - debut) + " ms, "
				+ vue.GameData.iNbMotsDansLeDictionnaire + " mots lus dans le dictionnaire, "
				+ "profil " + vue.GameDataCurrentProfil);
	}
}
