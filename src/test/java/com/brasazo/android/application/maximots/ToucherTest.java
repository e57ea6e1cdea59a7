/*
 * Tests the input layer on its own, in four parts. ScreenAction is fed synthetic motion events. A
 * BoutonClicable's pixel zone is worked out from screen size and depth. The Yes/No dialog times
 * its answer on its animations. The main view edits the name key by key. The dialog is drawn
 * through GL10Factice, so no device is needed.
 */
package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import renderer.GL10Factice;

// Le toucher et les touches : drapeaux d'ecran, zones des boutons, boite Oui/Non, edition du nom
@RunWith(RobolectricTestRunner.class)
public class ToucherTest
{
	Context c = RuntimeEnvironment.getApplication();

	static void action(ScreenAction sa, int a, float x, float y)
	{
		// Down and event times are 0 and the view is null; the event goes straight to onTouch.
		sa.onTouch(null, MotionEvent.obtain(0, 0, a, x, y, 0));
	}

	@Test
	public void drapeauxDuToucher()
	{
		ScreenAction sa = new ScreenAction();
		action(sa, MotionEvent.ACTION_DOWN, 100, 200);
		assertTrue(sa.bTouch && sa.bTouchnc && !sa.bMove && !sa.bRelease);
		action(sa, MotionEvent.ACTION_MOVE, 130, 150);
		assertTrue(!sa.bTouch && sa.bMove && !sa.bTouchnc);
		// Moves are measured from the down point: 150-200 = -50 and 130-100 = 30. fDepX is read on
		// the class because it is static.
		assertEquals(-50, sa.fDepY, 0);
		assertEquals(30, ScreenAction.fDepX, 0);
		action(sa, MotionEvent.ACTION_UP, 130, 150);
		assertTrue(sa.bRelease && !sa.bMove && !sa.bTouch);
		// L'appui n'est rendu qu'une fois
		action(sa, MotionEvent.ACTION_DOWN, 10, 20);
		assertTrue(sa.btouch());
		assertFalse(sa.btouch());
		// Boite de dialogue affichee : seul bTouchnc suit le doigt
		sa.DialogBoxActive = true;
		action(sa, MotionEvent.ACTION_DOWN, 50, 60);
		assertTrue(sa.bTouchnc && !sa.bTouch && !sa.bMove && !sa.bRelease);
		assertEquals(50, sa.fPosX, 0);
		action(sa, MotionEvent.ACTION_UP, 50, 60);
		// Under the dialog, a release clears bTouchnc and sets no bRelease.
		assertFalse(sa.bTouchnc || sa.bRelease);
	}

	@Test
	public void zoneDuBoutonEnPortraitEtEnPaysage()
	{
		ScreenAction sa = new ScreenAction();
		BoutonClicable b = new BoutonClicable(2, 8, R.drawable.ovale2);
		b.SetScreenActionClass(sa);
		b.fCentreY = 2.75f;
		b.fProfondeur = -22;
		b.fScreenWidth = 480;
		b.fScreenHeight = 800;
		// Portrait : 480*2/22 pixels par unite ; x de 65 a 414, y de 236 a 324
		float[][] dedans = { { 240, 280 }, { 70, 240 }, { 410, 320 } }, dehors = { { 60, 280 }, { 420, 280 }, { 240, 230 }, { 240, 330 } };
		// Behind those ranges: 43.64 px per unit, so 8 units give 349 px centred on 240, and 2
		// units give 87 px centred on 400 - 2.75*43.64 = 280.
		for (float[] p : dedans) assertTrue(appui(b, sa, p));
		for (float[] p : dehors) assertFalse(appui(b, sa, p));
		// Glisser sur le bouton compte, relacher non
		action(sa, MotionEvent.ACTION_MOVE, 240, 280);
		assertTrue(b.TouchePresse());
		action(sa, MotionEvent.ACTION_UP, 240, 280);
		assertFalse(b.TouchePresse());
		// Paysage 800x480 : 800*2/22*(480/800)^2 pixels par unite ; x de 295 a 505, y de 142 a 194
		b.fScreenWidth = 800;
		b.fScreenHeight = 480;
		// Here there are 26.18 px per unit: 209 px centred on 400, and 52 px centred on 240 -
		// 2.75*26.18 = 168. So (290,168) falls left of 295 and (400,200) falls below 194.
		assertTrue(appui(b, sa, new float[] { 300, 190 }));
		assertFalse(appui(b, sa, new float[] { 290, 168 }));
		assertFalse(appui(b, sa, new float[] { 400, 200 }));
	}

	static boolean appui(BoutonClicable b, ScreenAction sa, float[] p)
	{
		action(sa, MotionEvent.ACTION_DOWN, p[0], p[1]);
		return b.TouchePresse();
	}

	@Test
	public void boiteOuiNon() throws Exception
	{
		for (boolean bOui : new boolean[] { true, false })
		{
			ScreenAction sa = new ScreenAction();
			GL10 gl = GL10Factice.creer();
			BoiteOkCancel d = new BoiteOkCancel(5.5f, 8.25f);
			d.SetScreenActionClass(sa);
			// GL10Factice hands out texture names, so the dialog's textures are built with no
			// device.
			d.drawGlTexture(gl, c, "Effacer ?", "Oui", "Non");
			d.fScreenWidth = 480;
			d.fScreenHeight = 800;
			d.fProfondeur = -22;
			d.fCentreY = 1;
			d.draw(gl);
			// Oui en (156, 428), Non en (324, 428)
			float x = bOui ? 156 : 324;
			action(sa, MotionEvent.ACTION_DOWN, x, 428);
			// Pendant l'animation d'ouverture, l'appui n'est pas pris
			assertFalse(d.ToucheOkPresse() | d.ToucheCancelPresse());
			assertFalse(d.savTouchOk | d.savTouchCancel);
			finirAnimation(d, gl);
			// Once the dialog is open, a touch away from both buttons selects neither.
			action(sa, MotionEvent.ACTION_DOWN, 240, 600);
			assertFalse(d.ToucheOkPresse() | d.ToucheCancelPresse());
			action(sa, MotionEvent.ACTION_DOWN, x, 428);
			// A press alone returns no answer; the answer comes only after the release and the
			// closing animation.
			assertFalse(bOui ? d.ToucheOkPresse() : d.ToucheCancelPresse());
			action(sa, MotionEvent.ACTION_UP, x, 428);
			// Fermeture puis sortie : la reponse n'est rendue qu'a la fin
			finirAnimation(d, gl);
			assertFalse(d.ToucheOkPresse() | d.ToucheCancelPresse());
			finirAnimation(d, gl);
			assertEquals(bOui, d.ToucheOkPresse());
			assertEquals(!bOui, d.ToucheCancelPresse());
		}
	}

	// Recule le debut de l'animation en cours pour qu'elle se termine a la prochaine image
	static void finirAnimation(BoiteOkCancel d, GL10 gl) throws Exception
	{
		// anim and its lDate0 are private, so both are reached by reflection.
		Object anim = Hote.lire(d, "anim");
		Field f = anim.getClass().getDeclaredField("lDate0");
		f.setAccessible(true);
		f.setLong(anim, f.getLong(anim) - 5000);
		d.draw(gl);
	}

	@Test
	public void editionDuNomAuClavier()
	{
		// A main view built on the application context, with no activity, is enough for key
		// handling.
		OpenGlMainClass v = new OpenGlMainClass(c, new Sensor_manager(c));
		assertEquals("*Profile*", v.sCurrentProfil);
		// A digit and a space are dropped, and DEL on the placeholder keeps it.
		touches(v, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_DEL);
		assertEquals("*Profile*", v.sCurrentProfil);
		// The first letter comes out upper case and the next ones lower case; 9 is dropped.
		touches(v, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_V, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_9);
		assertEquals("Eva", v.sCurrentProfil);
		for (int i = 0; i < 30; i++)
			touches(v, KeyEvent.KEYCODE_Z);
		// Thirty presses add only 17 z, because the name stops at 20 characters.
		assertEquals("Evazzzzzzzzzzzzzzzzz", v.sCurrentProfil);
		for (int i = 0; i < 19; i++)
			touches(v, KeyEvent.KEYCODE_DEL);
		assertEquals("E", v.sCurrentProfil);
		touches(v, KeyEvent.KEYCODE_DEL);
		// Deleting the last letter brings the placeholder back, and the next letter replaces it in
		// upper case.
		assertEquals("*Profile*", v.sCurrentProfil);
		touches(v, KeyEvent.KEYCODE_Z);
		assertEquals("Z", v.sCurrentProfil);
	}

	static void touches(OpenGlMainClass v, int... codes)
	{
		for (int k : codes)
			v.onKeyUp(k, new KeyEvent(KeyEvent.ACTION_UP, k));
	}
}
