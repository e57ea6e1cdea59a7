/*
 * Tests Jeux2motsDatas directly on the application context. Game lines written by
 * WriteBoggleStatPlayer are read back by GetPlayerStats into arrays indexed by game type, and the
 * profile statistics text is built from them. The configuration must round-trip profile names and
 * counters. cTypeWord must restore uppercase words from their packed form.
 */
package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Les fichiers du jeu (GameConfig, BogglePlayer<n>) et le codage des mots du dictionnaire
@RunWith(RobolectricTestRunner.class)
public class DonneesTest
{
	Context c = RuntimeEnvironment.getApplication();

	/**
	 * Writes one game line for player 1; cubes pressed is 3 per word and cancelled words equals
	 * the type, so each column can be told apart.
	 */
	static void partie(Jeux2motsDatas d, int iType, int iGrille, int iMots, int iScore, String sMot)
	{
		d.iGameType = iType;
		d.iNbListeMotsDansLaGrille = iGrille;
		d.iStat_Nb_Mots_Trouves = iMots;
		d.iNombreDeCubesPresses = 3 * iMots;
		d.iNombreDeMotsAnnules = iType;
		d.iBoggleScore = iScore;
		d.sMotLePlusLongTrouve = sMot;
		d.iTabLongueurMotsTrouves[2] = iMots;
		d.WriteBoggleStatPlayer(1);
	}

	@Test
	public void lignesEcritesPuisReluesParJeu() throws Exception
	{
		Jeux2motsDatas d = new Jeux2motsDatas(c);
		// False while player 1 has no recorded game.
		assertFalse(d.GetPlayerStats(1));
		partie(d, 0, 40, 3, 6, "");
		partie(d, 1, 30, 2, 2, "RAT");
		partie(d, 0, 50, 4, 10, "SOURIS");
		assertTrue(d.GetPlayerStats(1));
		// Types are kept in line order; type 0 games fill row 0 in turn (scores 6 then 10, cubes 9
		// then 12) and the type 1 game fills row 1.
		assertArrayEquals(new int[] { 0, 1, 0 }, d.itGameType);
		assertArrayEquals(new int[] { 2, 1 }, d.iTypeGame);
		assertArrayEquals(new int[] { 40, 50, 0 }, d.iNbMotsDansLaGrille[0]);
		assertArrayEquals(new int[] { 6, 10, 0 }, d.itBoggleScore[0]);
		assertArrayEquals(new int[] { 3, 4, 0 }, d.iNbMotsTrouves[0]);
		assertArrayEquals(new int[] { 9, 12, 0 }, d.iNbDeCubesPresses[0]);
		assertArrayEquals(new int[] { 1, 0, 0 }, d.iNbDeMotsAnnules[1]);
		// The empty longest word reads back as a single space; unused slots stay 0 or null.
		assertArrayEquals(new String[] { " ", "SOURIS", null }, d.sMotLePlusLong[0]);
		assertEquals(2, d.itBoggleScore[1][0]);
		// The type 1 score of 2 is not counted, so the maximum comes from type 0 games.
		assertEquals(10, d.getScoreMax(1));
	}

	@Test
	public void statistiquesDuProfil() throws Exception
	{
		Jeux2motsDatas d = new Jeux2motsDatas(c);
		partie(d, 1, 30, 2, 99, "COURSE");
		assertTrue(d.GetPlayerStats(1));
		// Only type 1 exists here, so its score of 99 gives no maximum and the text reports no
		// game played.
		assertEquals(0, d.getScoreMax(1));
		assertTrue(d.getProfilstats(1).contains("Vous n'avez pas encore joué"));

		// Douze parties de scores 1 a 12 : moyenne 78/12, moyenne des dix dernieres 75/10
		for (int i = 1; i <= 12; i++)
			partie(d, 0, 40, i, i, i == 5 ? "MAISON" : "RAT");
		d.GetPlayerStats(1);
		assertEquals(12, d.getScoreMax(1));
		String s = d.getProfilstats(1);
		assertTrue(s.contains("High-score est de  12 \n") && s.contains("la partie 12,\n") && s.contains("trouvé 12 mots.\n"));
		// The averages are truncated: 78/12 = 6.5 shows 6 and 75/10 = 7.5 shows 7.
		assertTrue(s.contains("ce jeu est 6 \n") && s.contains("parties est de  7 \n"));
		assertTrue(s.contains("jouées: 12\n") && s.contains("trouves: 78\n"));
		// MAISON, the only six-letter word, was given to game 5.
		assertTrue(s.contains("contient 6 lettres\n") && s.contains("du mot MAISON\n") && s.contains("lors de la partie 5\n"));
	}

	@Test
	public void configurationEcritePuisRelue()
	{
		Jeux2motsDatas d = new Jeux2motsDatas(c);
		assertEquals("Joueur2", d.profile[2]);
		d.profile[2] = "Paul";
		// Un nom qui est aussi une cle du fichier reste un nom
		d.profile[0] = "PartieJouees";
		d.iPartiesJouees = 3;
		d.iPartiesTerminees = 2;
		d.WriteConfiguration();
		// A new instance rereads the file just written.
		Jeux2motsDatas relu = new Jeux2motsDatas(c);
		assertEquals("Paul", relu.profile[2]);
		assertEquals("PartieJouees", relu.profile[0]);
		// Profile 1 was not changed, so it keeps its default name.
		assertEquals("Joueur1", relu.profile[1]);
		assertEquals(3, relu.iPartiesJouees);
		assertEquals(2, relu.iPartiesTerminees);
	}

	@Test
	public void motsCodesEnCinqBitsParLettre()
	{
		// Lengths 1 to 9 with the letters A and Z at both ends of the alphabet.
		for (String s : new String[] { "A", "ZA", "ABC", "ZZZZ", "MAXIMOTS", "ABCDEFGHZ" })
		{
			cTypeWord w = new cTypeWord();
			assertTrue(w.AddWord(s));
			assertEquals(s, w.GetsWord());
		}
		// A word with lowercase letters is refused.
		assertFalse(new cTypeWord().AddWord("Abc"));
	}
}
