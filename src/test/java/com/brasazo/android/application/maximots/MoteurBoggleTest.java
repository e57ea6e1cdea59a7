package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;

// Les regles du moteur : adjacence, annulation, soumission, Coursomots, recherche dans la grille
@RunWith(RobolectricTestRunner.class)
public class MoteurBoggleTest
{
	// Moteur dont le dictionnaire (trie) est donne ; "MOT,VUL" marque un mot refuse
	@SuppressWarnings("unchecked")
	static MoteurBoggle moteur(String... mots) throws Exception
	{
		// Each call builds a new engine, so no found word or score carries over between tests.
		MoteurBoggle mb = new MoteurBoggle();
		mb.context = RuntimeEnvironment.getApplication();
		// The words go straight into the engine's own list, which is read through reflection.
		ArrayList<Object> l = (ArrayList<Object>) Hote.lire(mb, "ArraysWordList");
		// Words keep the order given. Every test passes them sorted, as the dichotomic lookup
		// expects.
		for (String m : mots)
		{
			// Appending ",nom" gives a plain word the genre nom. For "RAT,VUL", p[1] is VUL and
			// the extra "nom" is ignored.
			String[] p = (m + ",nom").split(",");
			cTypeWord c = new cTypeWord();
			c.AddWord(p[0]);
			c.sGenre = p[1];
			l.add(c);
		}
		return mb;
	}

	// Touche les cases {colonne, rangee} avec les lettres du mot
	static void taper(MoteurBoggle mb, String sMot, int... cases)
	{
		// Each {column, row} pair takes the next letter. Pairs past the word reuse its last
		// letter, so repeating the last cell touches that die again and submits the word.
		for (int k = 0; k < cases.length / 2; k++)
			mb.BoggleGame(cases[2 * k], cases[2 * k + 1], sMot.charAt(Math.min(k, sMot.length() - 1)) - 'A', mb.context);
	}

	@Test
	public void seulesLesHuitVoisinesSuivent() throws Exception
	{
		// Die (1,1) has all eight neighbours inside the 4x4 grid. Touching it a second time clears
		// the one-letter word.
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
			{
				MoteurBoggle mb = moteur();
				taper(mb, "AB", 1, 1, i, j);
				boolean bVoisine = Math.abs(i - 1) <= 1 && Math.abs(j - 1) <= 1 && (i != 1 || j != 1);
				assertEquals(bVoisine ? "AB" : i == 1 && j == 1 ? "" : "A", mb.sCurrentWord);
			}
	}

	@Test
	public void toucherUnDeDuMotLeCoupeAvantLui() throws Exception
	{
		MoteurBoggle mb = moteur();
		taper(mb, "CHAT", 0, 0, 1, 0, 2, 0, 3, 0);
		// Touching an earlier die cuts the word back to that die and is not counted as a
		// cancellation. Only emptying it through the first die counts.
		taper(mb, "H", 1, 0);
		assertEquals("C", mb.sCurrentWord);
		assertEquals(0, mb.matriceCubePresse[2][0] + mb.matriceCubePresse[3][0] + mb.matriceCubePresse[1][0]);
		assertEquals(0, mb.iNombreDeMotsAnnules);
		taper(mb, "C", 0, 0);
		assertEquals("", mb.sCurrentWord);
		assertEquals(1, mb.iNombreDeMotsAnnules);
	}

	@Test
	public void soumissionsAccepteesEtRefusees() throws Exception
	{
		MoteurBoggle mb = moteur("CHAT", "CHIEN", "RAT,VUL");
		// Mot du dictionnaire : liste, score par longueur, statistiques
		taper(mb, "CHAT", 0, 0, 1, 0, 2, 0, 3, 0, 3, 0);
		assertEquals("\nCHAT", mb.WordList);
		// Four letters score 2 points. The length table is indexed by length minus one.
		assertEquals(2, mb.iBoggleScore);
		assertEquals(1, mb.iTabLongueurMotsTrouves[3]);
		assertFalse(mb.CurrentWordIsErroneous());
		// Deja entre, puis inconnu, puis VUL refuse
		taper(mb, "CHAT", 0, 0, 1, 0, 2, 0, 3, 0, 3, 0);
		assertTrue(mb.WordList.endsWith("\n CHAT:\n mot déjà entré"));
		assertTrue(mb.CurrentWordIsErroneous());
		// Touching the first die clears the refused word, so the next one starts empty.
		taper(mb, "C", 0, 0);
		taper(mb, "CHA", 0, 0, 1, 0, 2, 0, 2, 0);
		assertTrue(mb.WordList.endsWith("\n CHA:\n mot inconnu"));
		taper(mb, "C", 0, 0);
		taper(mb, "RAT", 0, 0, 1, 0, 2, 0, 2, 0);
		// A word marked VUL is reported as unknown, like a word missing from the list.
		assertTrue(mb.WordList.endsWith("\n RAT:\n mot inconnu"));
		taper(mb, "R", 0, 0);
		// Dix lettres ou plus : trop long, coupe a neuf
		taper(mb, "ABCDEFGHIJ", 0, 0, 1, 0, 2, 0, 3, 0, 3, 1, 2, 1, 1, 1, 0, 1, 0, 2, 1, 2, 1, 2);
		assertTrue(mb.WordList.endsWith("\n ABCDEFGHI...:\n mot trop long"));
		taper(mb, "A", 0, 0);
		// Un mot accepte efface les messages d'erreur de la liste
		taper(mb, "CHIEN", 0, 0, 1, 0, 2, 0, 3, 0, 3, 1, 3, 1);
		assertEquals("\nCHAT\nCHIEN", mb.WordList);
		// CHIEN has five letters and adds 3 points.
		assertEquals(2 + 3, mb.iBoggleScore);
		assertEquals("CHIEN", mb.sMotLePlusLongTrouve);
	}

	@Test
	public void soumissionParLeCadreSelonLeNombreDeLettres() throws Exception
	{
		MoteurBoggle mb = moteur("CHAT");
		OpenglPos[] des = new OpenglPos[16];
		for (int n = 0; n < 16; n++) des[n] = new OpenglPos();
		// The emulated touch reads the letter of die (3,0) from face 0, so that face is set to T.
		mb.matrice2lettres[3][0][0] = 'T' - 'A';
		mb.EmulLastCubePressed(des, mb.context);
		assertTrue(mb.WordList.endsWith("trouvez un mot\nde 3 lettres\nminimum"));
		// A too-short word stays in progress, so AT extends CH into CHAT.
		taper(mb, "CH", 0, 0, 1, 0);
		mb.EmulLastCubePressed(des, mb.context);
		assertTrue(mb.WordList.endsWith("\n CH...:\n mot trop court"));
		// Trois lettres ou plus : le dernier de est touche a nouveau (lettre lue sur sa face)
		taper(mb, "AT", 2, 0, 3, 0);
		mb.EmulLastCubePressed(des, mb.context);
		assertEquals("\nCHAT", mb.WordList);
	}

	// Grille : CHAT sur la rangee 0, R en (1,1) ; toutes les faces 0 en haut
	static OpenglPos[] grille(MoteurBoggle mb)
	{
		OpenglPos[] des = new OpenglPos[16];
		String s = "CZZZHRZZAZZZTZZZ";
		for (int n = 0; n < 16; n++)
		{
			des[n] = new OpenglPos();
			mb.matrice2lettres[n / 4][n % 4][0] = (byte) (s.charAt(n) - 'A');
		}
		return des;
	}

	@Test
	public void rechercheDesMotsDeLaGrille() throws Exception
	{
		// TAC n'est pas sur un chemin, HAT est marque VUL ; CHAT et TAR sont aux bornes du dictionnaire
		MoteurBoggle mb = moteur("CHAT", "HAT,VUL", "RAT", "TAC", "TAR");
		mb.FindListOfWord(grille(mb));
		// TAC fails because C (0,0) is not next to A (2,0). RAT runs R(1,1), A(2,0), T(3,0).
		assertEquals("Mots: 3", mb.WordList);
		assertEquals(3, mb.iNbListeMotsDansLaGrille);
		// Each line is the word, a dash, then its length score.
		assertEquals("CHAT-2\nRAT-1\nTAR-1\n", mb.sListeDesMotsDansLaGrilleScore);
	}

	@Test
	public void rechercheDichotomique() throws Exception
	{
		MoteurBoggle mb = moteur("ABC", "BAC", "CAB", "FOU,VUL", "MER", "ZOO");
		Method m = MoteurBoggle.class.getDeclaredMethod("iTestPresenceElementInArray", String.class);
		m.setAccessible(true);
		for (String s : new String[] { "ABC", "BAC", "CAB", "MER", "ZOO" })
			assertEquals(s, 0, m.invoke(mb, s));
		assertEquals(2, m.invoke(mb, "FOU"));
		assertEquals(-1, m.invoke(mb, "AAA"));
		assertEquals(-1, m.invoke(mb, "ZZZ"));
		assertEquals(-1, m.invoke(mb, "DEF"));
		// Prefixes of the first and last entries check both ends of the search.
		assertEquals(1, m.invoke(mb, "AB"));
		assertEquals(1, m.invoke(mb, "ZO"));
		assertEquals(1, m.invoke(moteur("MER"), "ME"));
		assertEquals(-1, m.invoke(moteur(), "MER"));
	}

	@Test
	public void coursomotsImposeLesMotsUnAUn() throws Exception
	{
		MoteurBoggle mb = moteur("CHAT", "HAT", "RAT");
		mb.ReinitBoggleGame(MoteurBoggle.COURSOMO);
		mb.FindListOfWord(grille(mb));
		assertEquals(3, mb.iNbListeMotsDansLaGrille);
		for (int n = 2; n >= 0; n--)
		{
			// The imposed word is the last line of WordList.
			String sMot = mb.WordList.substring(mb.WordList.lastIndexOf('\n') + 1);
			// Un autre mot que l'impose ne compte pas
			taper(mb, sMot.equals("RAT") ? "HAT" : "RAT", 1, 0, 2, 0, 3, 0, 3, 0);
			assertEquals(2 - n, mb.iBoggleScore);
			// Touching (1,0), the first die of the refused word, clears it.
			taper(mb, "H", 1, 0);
			taper(mb, sMot, sMot.equals("CHAT") ? new int[] { 0, 0, 1, 0, 2, 0, 3, 0, 3, 0 }
					: new int[] { 1, sMot.equals("RAT") ? 1 : 0, 2, 0, 3, 0, 3, 0 });
			// Each imposed word adds one point, CHAT included, rather than its length score.
			assertEquals(3 - n, mb.iBoggleScore);
			assertTrue(mb.WordList.startsWith("Mots restants=" + n + "\nTrouvez le\nmot:\n \n"));
		}
		// No word is left, so the imposed length is 0.
		assertEquals(0, mb.getCoursomoWordLength());
		mb.makeWordListforCoursomo();
		// After its header line, the list holds the three grid words.
		assertEquals(3, mb.WordList.split("\n").length - 1);
	}

	@Test
	public void leTirageGeneralDonneAussiLaLettreA()
	{
		// Cases 0, 1, 4, 7, 8, 11, 14 et 15 (i+4*j) : 48 faces tirees selon les poids, dont 7 pour A
		MoteurBoggle mb = new MoteurBoggle();
		int iA = 0;
		// The update clause redraws every matrix after each pass, so three drawings are counted.
		for (int n = 0; n < 3; n++, mb.init_matrices())
			for (int k : new int[] { 0, 1, 4, 7, 8, 11, 14, 15 })
				for (byte f : mb.matrice2lettres[k % 4][k / 4])
					if (f == 0) iA++;
		assertTrue(iA > 0);
	}

	@Test
	public void scoreSelonLaLongueur()
	{
		MoteurBoggle mb = new MoteurBoggle();
		int[] attendu = { 1, 2, 3, 4, 6, 8, 10 };
		for (int l = 3; l <= 9; l++)
			assertEquals(attendu[l - 3], mb.iWordScore("ABCDEFGHI".substring(0, l)));
	}

	@Test
	public void faceDuDeSelonSesAngles()
	{
		MoteurBoggle mb = new MoteurBoggle();
		for (int f = 0; f < 6; f++) mb.matrice2lettres[2][1][f] = (byte) f;
		OpenglPos de = new OpenglPos();
		// Pose p (angles du tableau) : face p/2 ; angles a 360 pres
		float[][] poses = { { 180, 180, 90 }, { 0, 0, 270 }, { 90, 180, 90 }, { 270, 0, 270 }, { 0, 180, 90 }, { 180, 0, 270 },
				{ 270, 180, 90 }, { 90, 0, 270 }, { 180, 270, 90 }, { 270, 270, 180 }, { 180, 90, 90 }, { 90, 90, 180 } };
		for (int p = 0; p < 12; p++)
		{
			// Offsets of -720 and +360 check that angles are read modulo 360.
			de.anglex = poses[p][0] - 720;
			de.angley = poses[p][1] + 360;
			de.anglez = poses[p][2];
			assertEquals(p / 2, mb.GetCubeLetter(2, 1, de));
		}
		// Un de qui n'est pas pose se cale sur la position la plus proche
		de.anglex = 95; de.angley = 3; de.anglez = 265;
		// (95, 3, 265) snaps to pose 7, which shows face 3.
		mb.SetCubeFinalFace(de);
		assertEquals(90, de.anglex, 0);
		assertEquals(0, de.angley, 0);
		assertEquals(270, de.anglez, 0);
		assertEquals(3, mb.GetCubeLetter(2, 1, de));
	}
}
