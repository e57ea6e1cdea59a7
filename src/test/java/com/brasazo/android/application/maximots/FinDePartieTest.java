package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.List;

// Job 4 : l'ecran de fin, les compteurs et la ligne de statistiques, Rejouer
@RunWith(RobolectricTestRunner.class)
public class FinDePartieTest
{
	@Test
	public void listeRecordStatistiquesEtRejouer() throws Exception
	{
		Hote h = new Hote(480, 800, false);
		h.toucher("BoggleMenu");
		h.secouer();
		MoteurBoggle mb = h.moteur();
		String[] mots = mb.sListeDesMotsDansLaGrille.trim().split("\n");
		String mot = mots[0];
		h.ecrire(mot);
		h.toucher("CadreMotEnConstruction");
		int iScore = mb.iBoggleScore;
		h.finirPartie();

		// Tous les mots de la grille, avec leurs points ; le mot trouve en vert
		String[] liste = h.vue.sListe.split("\n");
		// One line more than the grid words.
		assertEquals(mots.length + 1, liste.length);
		for (int i = 0; i < mots.length; i++)
			assertTrue(liste[i].startsWith(liste[i].contains("|" + mot + "-") ? "CENTER|27|GREEN|" : "CENTER|27|BLUE|"));
		assertTrue(h.vue.sListe.contains("|" + mot + "-" + iScore + "\n"));
		assertEquals("Votre score: " + iScore, ((Forme2D) h.champ("ScoreResultat")).previous_string);
		// The first finished game is always a record.
		assertEquals("NouveauRecord", banniere(h));

		// Partie jouee et terminee dans GameConfig, une ligne dans BogglePlayer0
		List<String> config = Files.readAllLines(h.activite.getFileStreamPath("GameConfig").toPath());
		assertTrue(config.contains("PartieJouees,1") && config.contains("PartieTerminees,1"));
		List<String> stats = Files.readAllLines(h.activite.getFileStreamPath("BogglePlayer0").toPath());
		assertEquals(1, stats.size());
		// The word was formed by touching each of its dice once; no word was cancelled.
		assertTrue(stats.get(0).startsWith("0|" + mots.length + "|1|" + mot.length() + "|0|" + iScore + "|" + mot + "|"));

		// La liste suit le doigt tire vers le haut, puis continue sur son elan si elle est longue
		CadreListeMot cadre = (CadreListeMot) h.champ("cadreListeMot");
		// Same pixels-per-unit as Hote.centre in portrait, where no correction applies.
		float Unite = -2 * cadre.fScreenWidth / cadre.fProfondeur;
		// 240 and 400 are the centre of the 480x800 screen.
		float x = cadre.fCentreX * Unite + 240, y = -cadre.fCentreY * Unite + 400;
		h.envoyer(MotionEvent.ACTION_DOWN, x, y);
		h.image();
		for (int i = 1; i <= 5; i++)
		{
			// 20 ms between moves gives the drag a speed, which the release carries on.
			Thread.sleep(20);
			h.envoyer(MotionEvent.ACTION_MOVE, x, y - 10 * i);
			h.image();
		}
		// Five moves of 10 pixels make -50.
		assertEquals(-50, cadre.mot.fOffsetTextY, 0);
		h.envoyer(MotionEvent.ACTION_UP, x, y - 50);
		h.image();
		float fApresLacher = cadre.mot.fOffsetTextY;
		Thread.sleep(20);
		h.image();
		// The list keeps moving only when the text is taller than 400.
		if (cadre.iBmpTextSize > 400) assertTrue(cadre.mot.fOffsetTextY < fApresLacher);

		// Rejouer : nouvelle secousse du meme jeu ; un score plus bas n'est pas un record
		h.toucher("boutonRejouer");
		// Rejouer goes back to the shake screen, keeping the same game type.
		assertEquals(Hote.SECOUEZ, h.etat());
		h.secouer();
		assertEquals(MoteurBoggle.BOGGLE, mb.iType2Jeu);
		// No word this time, so the score stays below the record.
		h.finirPartie();
		assertEquals("Felicitations", banniere(h));
		assertEquals(2, Files.readAllLines(h.activite.getFileStreamPath("BogglePlayer0").toPath()).size());
	}

	// Le bandeau dont la texture a ete liee pendant la derniere image
	static String banniere(Hote h) throws Exception
	{
		h.image();
		String sRet = "";
		for (String b : new String[] { "NouveauRecord", "Felicitations" })
		{
			int[] textures = (int[]) Hote.lire(((Forme2D) h.champ(b)).mot, "textures");
			// A banner counts as shown if its texture was bound during that frame.
			if (h.temoin.appels.contains("glBindTexture:" + textures[0])) sRet += b;
		}
		return sRet;
	}
}
