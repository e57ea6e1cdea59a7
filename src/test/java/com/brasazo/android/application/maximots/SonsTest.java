/*
 * Follows one game from the menu press through the shake, the typing and two submissions. The
 * SoundPool record is cleared before each step, so each check sees only the sounds of that step.
 */
package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

// Job 10 : chaque evenement joue son son par SoundManager
@RunWith(RobolectricTestRunner.class)
public class SonsTest
{
	@Test
	public void sonsDuMenuDesDesEtDesMots() throws Exception
	{
		Hote h = new Hote(480, 800, false);
		ShadowSoundPool sons = shadowOf(SoundManager.mSoundPool);
		h.toucher("BoggleMenu");
		assertTrue(sons.wasResourcePlayed(R.raw.interrupteur));
		// Chaque de qui touche le plateau frappe (au moins une fois chacun des 16)
		sons.clearPlayed();
		h.secouer();
		assertTrue(sons.getResourcePlaybacks(R.raw.castagnette).size() >= 16);

		// Takes the first word the engine listed for this grid, so typing it gives a word that the
		// first submission accepts.
		String mot = h.moteur().sListeDesMotsDansLaGrille.trim().split("\n")[0];
		sons.clearPlayed();
		h.ecrire(mot);
		assertTrue(sons.wasResourcePlayed(R.raw.castagnette));
		h.toucher("CadreMotEnConstruction");
		assertTrue(sons.wasResourcePlayed(R.raw.balles1));
		assertFalse(sons.wasResourcePlayed(R.raw.crecelle));
		// Only this second touch, made right after the accepted word, plays crecelle.
		h.toucher("CadreMotEnConstruction");
		assertTrue(sons.wasResourcePlayed(R.raw.crecelle));
	}
}
