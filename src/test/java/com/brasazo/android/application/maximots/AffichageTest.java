package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.NoSuchElementException;

import javax.microedition.khronos.opengles.GL10;

import renderer.GL10Factice;

// Ce que les ecrans calculent avant de dessiner : horloge, texte balise, courbes, defilement
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AffichageTest
{
	Context c = RuntimeEnvironment.getApplication();

	@Test
	public void horlogeQuiDecompte() throws Exception
	{
		Horloge h = new Horloge(1, 1, R.drawable.tempsrestant);
		Method texte = Horloge.class.getDeclaredMethod("HorlogeCompute");
		texte.setAccessible(true);
		// Puts the start 5.5 s back; with no timer set, the text shows whole elapsed seconds,
		// 0:05.
		h.ZeroHorloge = System.currentTimeMillis() - 5500;
		assertEquals("0:05", texte.invoke(h));
		assertTrue(h.HorlogeAlarm());
		// A 120 s timer less 5.5 s elapsed leaves 114.5 s, shown as 1:54, with a timeout of 114.
		h.SetHorlogeTimer(120);
		assertEquals("1:54", texte.invoke(h));
		assertEquals(114, h.GetHorlogeTimeout());
		assertTrue(h.HorlogeAlarm(1));
		assertFalse(h.HorlogeAlarm(6));
		assertFalse(h.HorlogeAlarm());
		h.ZeroHorloge -= 60000;
		assertEquals("0:54", texte.invoke(h));
		h.ZeroHorloge -= 60000;
		// Past the timer by 5.5 s, the sign lands on the seconds, "0:-5", and the alarm is up.
		assertEquals("0:-5", texte.invoke(h));
		assertTrue(h.HorlogeAlarm());
	}

	@Test
	public void texteBaliseEtHauteurRendue()
	{
		TextureCarrev2 t = new TextureCarrev2(new float[12]);
		// Each line is alignment|size|colour|...|text; with BITMAP, the colour field holds a
		// drawable id and the next field its scaling.
		String s = "CENTER|20|WHITE|1|1|0|0|Titre\nLEFT|10|BLUE|1|1|0|0|a\nRIGHT|BITMAP|" + R.drawable.courant1ok
				+ "|SCALEX_HALF|1|1|0|0| \n";
		// Largeur 256 : 20 + 10 puis l'image 128x128 ramenee a la demi-largeur (128)
		assertEquals(158, t.createImageFromText(c, s, 256, 10, 256, 1.0f));
		// Largeur 128 : tailles divisees par 2, image 64x64, hauteur remise a l'echelle
		assertEquals(158, t.createImageFromText(c, s, 128, 10, 256, 1.0f));
		// A scale of 0.5 doubles the returned height: 158 becomes 316.
		assertEquals(316, t.createImageFromText(c, s, 128, 10, 256, 0.5f));
		// Largeur 512 : tailles doublees, image 256x256, meme hauteur rendue
		assertEquals(158, t.createImageFromText(c, s, 512, 10, 256, 1.0f));
		// Hauteur minimale, puis derniere ligne du bitmap au plus
		assertEquals(300, t.createImageFromText(c, "CENTER|20|WHITE|1|1|0|0|x\n", 256, 300, 256, 1.0f));
		assertEquals(99, t.createImageFromText(c, s, 256, 10, 256, 100, 1.0f));
		try
		{
			t.createImageFromText(c, "CENTER|20|WHITE\n", 256, 10, 256, 1.0f);
			// Reached only if no exception was thrown; the catch below takes only
			// NoSuchElementException, so this fails the test.
			throw new AssertionError();
		}
		catch (NoSuchElementException e)
		{
		}
	}

	@Test
	public void courbeSurDesAxesArrondisAuMultipleDe5()
	{
		Statistique s = new Statistique(1, 1, R.drawable.boitegrise);
		// Deux parties, scores 0 et 7 : abscisses 0..5, ordonnees 0..10
		Bitmap b = s.Make2DCurbe(c, R.drawable.boitegrise, new int[] { 0, 1 }, new int[] { 0, 7 }, "Scores");
		assertEquals(512, b.getWidth());
		assertTrue(bleu(b.getPixel(50 + 45, 492 - 155)));
		assertTrue(bleu(b.getPixel(140, 183)));
		assertFalse(bleu(b.getPixel(140, 160)));
		assertFalse(bleu(b.getPixel(230, 183)));
		// Scores 0 et 10 : 10 est deja un multiple de 5, la courbe monte jusqu'au haut du repere
		b = s.Make2DCurbe(c, R.drawable.boitegrise, new int[] { 0, 1 }, new int[] { 0, 10 }, "Scores");
		assertTrue(bleu(b.getPixel(140, 51)));
	}

	/**
	 * Tolerant of blended edges: strong blue and little red, so grey and white pixels do not
	 * count.
	 */
	static boolean bleu(int p)
	{
		return Color.blue(p) > 150 && Color.red(p) < 100;
	}

	@Test
	public void defilementBorneDeLaListe() throws Exception
	{
		ScreenAction sa = new ScreenAction();
		CadreListeMot cadre = new CadreListeMot(10, 7, 480);
		// Fixed height and depth keep the scroll amounts the same from run to run.
		cadre.fScreenHeight = 800;
		cadre.fProfondeur = -40;
		cadre.SetScreenActionClass(sa);
		StringBuilder sb = new StringBuilder();
		// Forty lines of size 27 are much taller than the frame, which leaves room to scroll.
		for (int i = 0; i < 40; i++)
			sb.append("CENTER|27|BLUE|1|1|0|0|MOT").append(i).append('\n');
		String sListe = sb.toString();
		GL10 gl = GL10Factice.creer();
		cadre.drawGlTexture(gl, c, sListe, 0, 2200);
		int iBas = cadre.iBMPHeight - cadre.iBmpTextSize;
		// iBas is the lowest allowed offset: bitmap height less text height.
		assertTrue(iBas < -400);

		// Vers le haut : la liste suit le doigt ; vers le bas, elle ne depasse pas le debut (0)
		tirer(cadre, gl, sa, sListe, 500, 300);
		// Dragging up from 500 to 300 moves the list 200 pixels, one for one.
		assertEquals(-200, (Float) Hote.lire(cadre, "fOffsetY"), 0);
		// Relache hors du cadre : la liste revient a sa position d'avant le glissement
		tirer(cadre, gl, sa, sListe, 500, 300, 100);
		// Releasing at x=100 falls outside the frame, so the offset stays where it was before this
		// drag.
		assertEquals(-200, (Float) Hote.lire(cadre, "fOffsetY"), 0);
		assertEquals(-200, cadre.mot.fOffsetTextY, 0);
		// Dragging down 210 pixels from -200 would reach +10, so the offset is held at 0.
		tirer(cadre, gl, sa, sListe, 300, 510);
		assertEquals(0, (Float) Hote.lire(cadre, "fOffsetY"), 0);
		// ni la fin du texte
		for (int i = 0; i < 15; i++)
			tirer(cadre, gl, sa, sListe, 500, 300);
		// Fifteen drags of 200 pixels go far past the end, so the offset stops at iBas.
		assertEquals(iBas, (Float) Hote.lire(cadre, "fOffsetY"), 0);
	}

	static void tirer(CadreListeMot cadre, GL10 gl, ScreenAction sa, String s, float y0, float y1)
	{
		tirer(cadre, gl, sa, s, y0, y1, 240);
	}

	// Appui et glissement en x=240, dans le cadre ; le doigt est leve en xLache
	static void tirer(CadreListeMot cadre, GL10 gl, ScreenAction sa, String s, float y0, float y1, float xLache)
	{
		for (int a : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
		{
			// DOWN is at y0; MOVE and UP are at y1, and only UP uses xLache.
			MotionEvent e = MotionEvent.obtain(0, 0, a, a == MotionEvent.ACTION_UP ? xLache : 240, a == MotionEvent.ACTION_DOWN ? y0 : y1, 0);
			sa.onTouch(null, e);
			// Each event is followed by a draw, so the frame handles it before the next one
			// arrives.
			cadre.drawGlTexture(gl, RuntimeEnvironment.getApplication(), s, 0, 2200);
		}
	}
}
