/*
 * Runs one landscape session, 800 by 480, through the menu, a shaken grid, the profiles, a
 * profile's statistics, the name edition, the global statistics and the tutorial. Each button is
 * found by its field name, and the test checks which screen it leads to. The steps share one host,
 * so each step starts on the screen the previous one left.
 */
package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Chaque ecran s'ouvre aussi en paysage, ses boutons la ou cette mise en page les met
@RunWith(RobolectricTestRunner.class)
public class PaysageTest
{
	@Test
	public void ecransEnPaysage() throws Exception
	{
		Hote h = new Hote(800, 480, false);
		assertEquals(1, h.vue.iModeEcran);
		float[] p = Hote.centre((BoutonClicable) h.champ("BoggleMenu"));
		// In landscape the Melimots button sits in the left half of the 800 pixel width.
		assertTrue(p[0] < 400);
		h.toucher(p);
		h.secouer();
		assertTrue(h.moteur().WordList.startsWith("Mots: "));
		// Le cadre du mot courant repond aussi en paysage
		h.toucher("CadreMotEnConstruction");
		assertTrue(h.moteur().WordList.endsWith("minimum"));
		h.vue.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		h.image();

		h.toucher("ProfilMenu");
		assertEquals(Hote.PROFILS, h.etat());
		// Profile 0 needs a recorded game before its statistics button leaves the profile screen.
		StatistiquesTest.partie(h.vue.GameData, 0, 5, "CHAT");
		h.toucher(Hote.centre(((BoutonClicable[]) h.champ("ProfilStat"))[0]));
		assertEquals(Hote.STATS_PROFIL, h.etat());
		h.toucher("PageNext");
		assertEquals(1, h.vue.iPageStat);
		h.toucher("ProfilLeave");
		h.toucher(Hote.centre(((BoutonClicable[]) h.champ("ProfilEdit"))[1]));
		assertEquals(Hote.EDITION, h.etat());
		h.toucher("ProfilLeave");
		// Two leaves are needed: one from the edition back to the profiles, then one from the
		// profiles back to the menu.
		h.toucher("ProfilLeave");
		assertEquals(Hote.MENU, h.etat());

		h.toucher("AideMenu");
		h.toucher("JeuxDeMotsInfo");
		assertEquals(Hote.STATS_GLOBALES, h.etat());
		h.toucher("ProfilLeave");
		h.toucher("AideMenu");
		h.toucher("JeuxDeMotsTutorial");
		h.toucher("PageNext");
		assertEquals(1, h.vue.iPageTutorial);
	}
}
