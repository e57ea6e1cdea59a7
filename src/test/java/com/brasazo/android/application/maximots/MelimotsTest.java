package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

// Job 2 : une partie de Melimots jouee au toucher
@RunWith(RobolectricTestRunner.class)
public class MelimotsTest
{
	@Test
	public void partieDeMelimots() throws Exception
	{
		Hote h = new Hote(480, 800, false);
		h.toucher("BoggleMenu");
		assertEquals(Hote.SECOUEZ, h.etat());
		h.secouer();
		MoteurBoggle mb = h.moteur();
		List<String> mots = Arrays.asList(mb.sListeDesMotsDansLaGrille.trim().split("\n"));
		// Before any word is found, WordList only counts the grid words.
		assertEquals("Mots: " + mots.size(), mb.WordList);
		assertEquals(120, ((Horloge) h.champ("horloge")).HorlogeAlarm);

		// Les des touches forment le mot et sont marques (deux glColor4f par CarreColore)
		String mot = mots.get(0);
		int[][] chemin = h.chemin(mot);
		h.ecrire(mot);
		assertEquals(mot, mb.sCurrentWord);
		// temoin holds the last frame only; each marked die draws one CarreColore, which makes two
		// glColor4f calls.
		assertEquals(2 * mot.length(), h.temoin.nombre("glColor4f"));

		// Le dernier de touche a nouveau : le mot est accepte et compte selon sa longueur
		int[] dernier = chemin[mot.length() - 1];
		// Touching the last die again submits the word.
		h.toucherDe(dernier[0], dernier[1]);
		assertEquals("\n" + mot, mb.WordList);
		// Points by length: 3 letters give 1, 6 letters give 4.
		assertEquals(new int[] { 0, 0, 1, 2, 3, 4 }[mot.length() - 1], mb.iBoggleScore);
		assertEquals("", mb.sCurrentWord);

		// Le meme mot, soumis par le cadre du mot courant
		h.ecrire(mot);
		h.toucher("CadreMotEnConstruction");
		assertTrue(mb.WordList.endsWith(mot + ":\n mot déjà entré"));

		// Toucher un de plus ancien coupe le mot avant lui
		h.toucherDe(chemin[1][0], chemin[1][1]);
		// Touching the second die keeps only the letters before it.
		assertEquals(mot.substring(0, 1), mb.sCurrentWord);
		h.toucher("CadreMotEnConstruction");
		assertTrue(mb.WordList.endsWith(mot.substring(0, 1) + "...:\n mot trop court"));
		h.toucherDe(chemin[0][0], chemin[0][1]);
		h.toucher("CadreMotEnConstruction");
		// Touching the only die clears the word; an empty word gets the 3-letter minimum message.
		assertTrue(mb.WordList.endsWith("trouvez un mot\nde 3 lettres\nminimum"));

		// Trois des en ligne (dans un sens ou dans l'autre) qui ne font pas un mot de la grille
		for (int k = 0; !mb.WordList.endsWith(":\n mot inconnu"); k++)
		{
			// k 0 to 7 runs left to right from column 0 or 1, and k 8 to 15 right to left from
			// column 3 or 2; for example, k=5 gives row 1, columns 1 to 3.
			int r = k % 4, c0 = k < 8 ? 0 : 3, dc = k < 8 ? 1 : -1, c1 = c0 + (k / 4) % 2 * dc;
			String s = "" + h.lettre(c1, r) + h.lettre(c1 + dc, r) + h.lettre(c1 + 2 * dc, r);
			// Rows that happen to spell a grid word are skipped.
			if (mots.contains(s)) continue;
			// The third die is touched twice, and the second touch submits.
			for (int i = 0; i <= 3; i++)
				h.toucherDe(c1 + Math.min(i, 2) * dc, r);
			assertTrue(mb.WordList.endsWith(s + ":\n mot inconnu"));
		}

		// Horloge a zero : ecran de fin
		h.finirPartie();
	}
}
