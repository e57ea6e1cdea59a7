/*
 * Records a game so that BogglePlayer0 exists, then touches profile 0's bin twice. Answering No
 * keeps the file and answering Yes deletes it. After each answer the dialog field is empty again.
 */
package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

// Job 7 : la poubelle demande Oui ou Non avant d'effacer les statistiques
@RunWith(RobolectricTestRunner.class)
public class SuppressionTest
{
	@Test
	public void nonGardeOuiEfface() throws Exception
	{
		Hote h = new Hote(480, 800, false);
		StatistiquesTest.partie(h.vue.GameData, 0, 5, "CHAT");
		File f = h.activite.getFileStreamPath("BogglePlayer0");
		h.toucher("ProfilMenu");
		float[] poubelle = Hote.centre(((BoutonClicable[]) h.champ("ProfilDestroy"))[0]);

		h.toucher(poubelle);
		repondre(h, false);
		assertNull(h.champ("DialogBoxOkCancel"));
		assertTrue(f.exists());

		h.toucher(poubelle);
		repondre(h, true);
		assertNull(h.champ("DialogBoxOkCancel"));
		assertFalse(f.exists());
	}

	// Attend la fin de l'ouverture, touche Oui ou Non, puis laisse jouer l'animation de fermeture
	static void repondre(Hote h, boolean bOui) throws Exception
	{
		BoiteOkCancel d = (BoiteOkCancel) h.champ("DialogBoxOkCancel");
		assertNotNull(d);
		assertTrue(h.vue.action.DialogBoxActive);
		// Draws about 800 ms of frames so the opening animation is over, because a press made
		// during it is ignored, as ToucherTest checks.
		for (int i = 0; i < 40; i++)
		{
			Thread.sleep(20);
			h.image();
		}
		// Unite converts dialog units to pixels. The button centres are given relative to the
		// dialog centre, and are placed around the screen centre.
		float Unite = -2 * d.fScreenWidth / d.fProfondeur;
		h.toucher(((bOui ? d.fCentreOkX : d.fCentreCancelX) + d.fCentreX) * Unite + d.fScreenWidth / 2,
				((bOui ? d.fCentreOkY : d.fCentreCancelY) - d.fCentreY) * Unite + d.fScreenHeight / 2);
		assertNotNull(h.champ("DialogBoxOkCancel"));
		// The dialog field stays set until the closing animation ends, so at most 150 frames,
		// about 3 s, are drawn.
		for (int i = 0; i < 150 && h.champ("DialogBoxOkCancel") != null; i++)
		{
			Thread.sleep(20);
			h.image();
		}
	}
}
