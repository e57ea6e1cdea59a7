/*
 * Checks key handling from start-up onward. BACK does nothing during loading, is left to the
 * system at the menu, and brings other screens back to the menu. The volume keys step the music
 * stream. A touch on the activity shows the soft keyboard.
 */
package com.brasazo.android.application.maximots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 9 : retour, volume et clavier virtuel
@RunWith(RobolectricTestRunner.class)
public class TouchesTest
{
	@Test
	public void retourVolumeEtClavier() throws Exception
	{
		// Pendant le chargement, BACK n'ouvre pas le menu
		Hote h = new Hote(480, 800);
		h.vue.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		h.image();
		assertTrue(h.etat() != Hote.MENU);
		// Sets the view's zero clock 5000 ms back, then waits for the menu with a limit of 20000.
		h.vue.lZeroHorloge -= 5000;
		h.attendre(Hote.MENU, 20000);
		// Au menu, BACK est laisse au systeme ; ailleurs il ramene au menu
		assertFalse(h.vue.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		h.toucher("AideMenu");
		h.toucher("JeuxDeMotsInfo");
		assertTrue(h.vue.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		h.image();
		assertEquals(Hote.MENU, h.etat());
		h.toucher("BoggleMenu");
		h.secouer();
		// BACK from the game screen also returns to the menu and reports the key as used.
		assertTrue(h.vue.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		h.image();
		assertEquals(Hote.MENU, h.etat());

		AudioManager am = (AudioManager) h.activite.getSystemService(Context.AUDIO_SERVICE);
		// From 5, one VOLUME_UP gives 6 and two VOLUME_DOWN give 4, so each press moves
		// STREAM_MUSIC by one step.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(h.vue.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		h.vue.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		h.vue.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));

		long t = SystemClock.uptimeMillis();
		// A down touch at (10,10), sent to the activity itself rather than the view, must show the
		// soft keyboard.
		h.activite.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(shadowOf((InputMethodManager) h.activite.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
	}
}
