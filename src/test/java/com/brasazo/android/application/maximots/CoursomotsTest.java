package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 3 : le Coursomots impose un mot de la grille a la fois
@RunWith(RobolectricTestRunner.class)
public class CoursomotsTest
{
	@Test
	public void motImposeTrouvePuisSuivant() throws Exception
	{
		Hote h = new Hote(480, 800, false);
		h.toucher("RapidBoggleMenu");
		h.secouer();
		MoteurBoggle mb = h.moteur();
		// Coursomots gives 60 seconds, where Melimots gives 120.
		assertEquals(60, ((Horloge) h.champ("horloge")).HorlogeAlarm);
		int n = mb.sListeDesMotsDansLaGrille.trim().split("\n").length;
		String[] lignes = mb.WordList.split("\n");
		assertEquals("Mots restants=" + n, lignes[0]);
		String mot = lignes[4];
		assertTrue(mb.sListeDesMotsDansLaGrille.contains("\n" + mot));

		h.ecrire(mot);
		h.toucher("CadreMotEnConstruction");
		// The imposed word scores 1, the count drops by one, and another word takes its place.
		assertEquals(1, mb.iBoggleScore);
		lignes = mb.WordList.split("\n");
		assertEquals("Mots restants=" + (n - 1), lignes[0]);
		assertNotEquals(mot, lignes[4]);

		// Fin de la minute : la liste de fin montre le mot trouve, sans points
		h.finirPartie();
		// In the end list, the found word is green and ends the line with no "-points".
		assertTrue(h.vue.sListe.contains("|GREEN|1|1|0|0|" + mot + "\n"));
	}
}
