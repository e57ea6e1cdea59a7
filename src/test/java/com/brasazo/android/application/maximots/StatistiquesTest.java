/*
 * Writes games for profile 0 straight into the game data. It then checks that the statistics
 * screen opens only once those games exist, what the first page sums up, and that the page arrows
 * stay between 0 and 3.
 */
package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 6 : les pages de statistiques d'un profil
@RunWith(RobolectricTestRunner.class)
public class StatistiquesTest
{
	@Test
	public void pagesDeStatistiques() throws Exception
	{
		Hote h = new Hote(480, 800, false);
		h.toucher("ProfilMenu");
		float[] stat0 = Hote.centre(((BoutonClicable[]) h.champ("ProfilStat"))[0]);
		h.toucher(stat0);
		assertEquals(Hote.PROFILS, h.etat());

		// Deux parties de Melimots et une de Coursomots enregistrees pour le profil 0
		Jeux2motsDatas d = h.vue.GameData;
		partie(d, 0, 5, "CHAT");
		partie(d, 0, 9, "SOURIS");
		partie(d, 1, 3, "RAT");
		h.toucher(stat0);
		assertEquals(Hote.STATS_PROFIL, h.etat());
		assertEquals(0, h.vue.iPageStat);
		String s = (String) Hote.lire(h.champ("CadreJ2MStats"), "sSave");
		// These figures come from the two type 0 games of 5 and 9: high score 9 in game 2, 7 =
		// (5+9)/2, 2 games played, and 4 words at 2 per game. The type 1 game enters none of these
		// figures.
		assertTrue(s.contains("High-score est de  9 ") && s.contains("partie 2,") && s.contains("ce jeu est 7 "));
		assertTrue(s.contains("jouées: 2\n") && s.contains("trouves: 4\n") && s.contains("du mot SOURIS\n"));

		for (int i = 1; i <= 4; i++)
		{
			h.toucher("PageNext");
			assertEquals(Math.min(i, 3), h.vue.iPageStat);
		}
		for (int i = 2; i >= -1; i--)
		{
			h.toucher("PagePrevious");
			assertEquals(Math.max(i, 0), h.vue.iPageStat);
		}
		h.toucher("ProfilLeave");
		assertEquals(Hote.PROFILS, h.etat());
	}

	/**
	 * Fills the fields a finished game leaves, then writes them for player 0.
	 */
	static void partie(Jeux2motsDatas d, int iType, int iScore, String sMot)
	{
		d.iGameType = iType;
		d.iBoggleScore = iScore;
		d.iStat_Nb_Mots_Trouves = 2;
		d.sMotLePlusLongTrouve = sMot;
		d.WriteBoggleStatPlayer(0);
	}
}
