/*
 * Drives the help menu through the Hote test host and checks that each help entry moves the state
 * machine to its own screen, from which ProfilLeave returns to the main menu. The global
 * statistics text is read from the stats frame's private sSave field. The tutorial page text must
 * follow iPageTutorial as PageNext and PagePrevious step it. The web entry only starts a view
 * intent and leaves the state at the menu.
 */
package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 8 : le menu d'aide (statistiques globales, tutoriel, site web)
@RunWith(RobolectricTestRunner.class)
public class AideTest
{
	@Test
	public void infoTutorielEtSiteWeb() throws Exception
	{
		// False shortens the loading screen, so the host waits only for the dictionary before the
		// menu.
		Hote h = new Hote(480, 800, false);
		h.toucher("AideMenu");
		assertEquals(Hote.AIDE, h.etat());
		h.toucher("JeuxDeMotsInfo");
		assertEquals(Hote.STATS_GLOBALES, h.etat());
		String s = (String) Hote.lire(h.champ("CadreJ2MStats"), "sSave");
		assertTrue(s.contains("jouees = 0\n") && s.contains("Terminées = 0\n") && s.contains("dictionnaire=10460\n"));
		h.toucher("ProfilLeave");
		assertEquals(Hote.MENU, h.etat());

		h.toucher("AideMenu");
		h.toucher("JeuxDeMotsTutorial");
		assertEquals(Hote.TUTORIEL, h.etat());
		assertEquals(h.vue.GameData.get_tuto_Melimot(), h.vue.sDataPageTuto);
		h.toucher("PageNext");
		assertEquals(1, h.vue.iPageTutorial);
		assertEquals(h.vue.GameData.get_tuto_Coursomots(), h.vue.sDataPageTuto);
		h.toucher("PagePrevious");
		assertEquals(0, h.vue.iPageTutorial);
		assertEquals(h.vue.GameData.get_tuto_Melimot(), h.vue.sDataPageTuto);
		h.toucher("ProfilLeave");
		assertEquals(Hote.MENU, h.etat());

		h.toucher("AideMenu");
		h.toucher("GoToWebPage");
		Intent i = shadowOf(h.activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://wordgames.example", i.getDataString());
		assertEquals(Hote.MENU, h.etat());
	}
}
