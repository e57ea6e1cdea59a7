package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

// Job 5 : choisir et renommer les profils, les retrouver au demarrage suivant
@RunWith(RobolectricTestRunner.class)
public class ProfilsTest
{
	@Test
	public void choisirRenommerEtRelire() throws Exception
	{
		Hote h = new Hote(480, 800, false);
		h.toucher("ProfilMenu");
		assertEquals(Hote.PROFILS, h.etat());

		// L'ovale vert du profil 1 le rend courant, la fleche vient sur lui
		h.toucher(Hote.centre(((BoutonClicable[]) h.champ("ProfilSelect"))[1]));
		assertEquals(1, h.champ("iCurrentProfilIndex"));
		assertEquals("Joueur1", h.vue.GameDataCurrentProfil);
		float[] fY = (float[]) h.champ("EtiquetteProfilSelectY");
		// The arrow sits 5.5/4 - 5.5/16 = 1.03125 units from the selected label's Y.
		assertEquals(fY[1] + 5.5f / 4 - 5.5f / 16, ((Forme2D) h.champ("fleche")).fPosY, 0.001f);

		// Le stylo du profil 2 ouvre l'edition avec le clavier
		ShadowInputMethodManager clavier = shadowOf((InputMethodManager) h.activite.getSystemService(Context.INPUT_METHOD_SERVICE));
		h.toucher(Hote.centre(((BoutonClicable[]) h.champ("ProfilEdit"))[2]));
		assertEquals(Hote.EDITION, h.etat());
		assertTrue(clavier.isSoftInputVisible());
		assertEquals("Joueur2", h.vue.sCurrentProfil);
		// Seven DEL erase "Joueur2". An empty name shows the *Profile* placeholder.
		for (int i = 0; i < 7; i++)
			touche(h, KeyEvent.KEYCODE_DEL);
		assertEquals("*Profile*", h.vue.sCurrentProfil);
		for (int k : new int[] { KeyEvent.KEYCODE_P, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_U, KeyEvent.KEYCODE_L })
			touche(h, k);
		// The first letter is upper case and the rest are lower case.
		assertEquals("Paul", h.vue.sCurrentProfil);
		touche(h, KeyEvent.KEYCODE_ENTER);
		assertFalse(clavier.isSoftInputVisible());
		// After ENTER hides the keyboard, touching the edit box returns to the profiles and stores
		// the name.
		h.toucher("Editbox");
		assertEquals(Hote.PROFILS, h.etat());
		assertEquals("Paul", h.vue.GameData.profile[2]);

		// Le bouton de sortie de l'edition garde aussi le nom
		h.toucher(Hote.centre(((BoutonClicable[]) h.champ("ProfilEdit"))[0]));
		touche(h, KeyEvent.KEYCODE_Z);
		h.toucher("ProfilLeave");
		assertEquals(Hote.PROFILS, h.etat());
		// Typed letters are appended to the existing name in lower case.
		assertEquals("Joueur0z", h.vue.GameData.profile[0]);

		// La sortie des profils ecrit GameConfig ; le menu salue le profil choisi
		h.toucher(Hote.centre(((BoutonClicable[]) h.champ("ProfilSelect"))[2]));
		h.toucher("ProfilLeave");
		assertEquals(Hote.MENU, h.etat());
		// The menu info frame greets profile 2, the one selected when leaving.
		assertTrue(((String) Hote.lire(h.champ("BlackCadreInfo"), "sSave")).contains("|Paul\n"));
		// A second host starts again and must read both names back from what was saved.
		Hote h2 = new Hote(480, 800, false);
		assertEquals("Paul", h2.vue.GameData.profile[2]);
		assertEquals("Joueur0z", h2.vue.GameData.profile[0]);
	}

	static void touche(Hote h, int iCode)
	{
		h.vue.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, iCode));
	}
}
