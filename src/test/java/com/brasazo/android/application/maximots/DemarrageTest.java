/*
 * Starts the activity through Hote with the full loading screen, then checks the window flags, the
 * banner view, the dictionary size, the main menu buttons and the welcome panel. It then checks
 * the wake lock and the accelerometer listener, which are held while the activity runs and
 * released by pause. It also checks that a menu touch plays a click sound.
 */
package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

// Job 1 : le demarrage jusqu'au menu principal
@RunWith(RobolectricTestRunner.class)
public class DemarrageTest
{
	@Test
	public void chargementPuisMenuPrincipal() throws Exception
	{
		// True keeps the loading image for its whole time, which the 4 s check below depends on.
		Hote h = new Hote(480, 800, true);
		Window w = h.activite.getWindow();
		assertTrue(w.hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((w.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(((FrameLayout) h.activite.findViewById(R.id.frameLayout2)).getChildAt(0) instanceof AdView);

		// Le dictionnaire est lu dans son fil et l'image de chargement reste au moins 4 s
		assertTrue(System.currentTimeMillis() - h.vue.lZeroHorloge >= 4000);
		// The count is only complete once the loading thread has finished reading, which reaching
		// the menu implies.
		assertEquals(10460, h.vue.GameData.iNbMotsDansLeDictionnaire);

		// Menu : quatre boutons et le panneau "Bienvenue <profil>"
		for (String b : new String[] { "BoggleMenu", "RapidBoggleMenu", "ProfilMenu", "AideMenu" })
			assertNotNull(h.champ(b));
		// Each line is ALIGN|size|COLOR|... then the text; the second line is the default name of
		// profile 0.
		assertEquals("CENTER|26|WHITE|1|1|0|0|Bienvenue\nCENTER|29|WHITE|1|1|0|0|Joueur0\n",
				Hote.lire(h.champ("BlackCadreInfo"), "sSave"));

		// Sons charges, verrou d'ecran et accelerometre pris tant que l'activite est affichee
		SensorManager sm = (SensorManager) h.activite.getSystemService(Context.SENSOR_SERVICE);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(shadowOf(sm).hasListener(h.vue.sensor));
		h.toucher("BoggleMenu");
		assertEquals(Hote.SECOUEZ, h.etat());
		// Index 4 of SoundManager is loaded with this resource, so the menu touch must have played
		// it.
		assertTrue(shadowOf(SoundManager.mSoundPool).wasResourcePlayed(R.raw.interrupteur));

		// Pausing through the controller must give back both the wake lock and the sensor
		// listener.
		h.controleur.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(shadowOf(sm).hasListener(h.vue.sensor));
	}
}
