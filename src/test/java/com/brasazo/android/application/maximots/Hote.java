package com.brasazo.android.application.maximots;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import renderer.GL10Factice;

/**
 * Fait la part de l'hote pour les tests : l'activite sous Robolectric, le fil de rendu (images
 * par onDrawFrame avec le GL10 factice), les touchers, les secousses.
 */
class Hote
{
	// Etats de OpenGlMainClass.MachineDEtat
	static final int MENU = 2, SECOUEZ = 3, JEU = 4, FIN = 5, PROFILS = 6, EDITION = 7, AIDE = 8,
			STATS_GLOBALES = 9, STATS_PROFIL = 10, TUTORIEL = 11;

	ActivityController<MaximotsActivity> controleur;
	MaximotsActivity activite;
	OpenGlMainClass vue;
	Temoin temoin = new Temoin();
	/**
	 * Every GL10 call goes through temoin, which records it.
	 */
	GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, temoin);
	int largeur, hauteur;

	// Demarre l'activite ; si bAttendre est faux, l'ecran de chargement n'attend que le dictionnaire
	Hote(int largeur, int hauteur, boolean bAttendre) throws Exception
	{
		this(largeur, hauteur);
		// Moving the start 5 s back covers the loading screen's 4 s minimum.
		if (!bAttendre) vue.lZeroHorloge -= 5000;
		attendre(MENU, 20000);
	}

	// Demarre l'activite, jusqu'a la premiere image de l'ecran de chargement
	Hote(int largeur, int hauteur) throws Exception
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
		// L'appareil a un accelerometre
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The sensor must exist before the activity is built, or the activity finds no
		// accelerometer to register.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controleur = Robolectric.buildActivity(MaximotsActivity.class).setup();
		activite = controleur.get();
		vue = (OpenGlMainClass) ((FrameLayout) activite.findViewById(R.id.frameLayout1)).getChildAt(0);
		// The renderer does not run on a GL thread here, so the surface callbacks are called by
		// hand.
		vue.onSurfaceCreated(gl, null);
		vue.onSurfaceChanged(gl, largeur, hauteur);
		image();
	}

	// Une image du fil de rendu ; temoin garde les appels GL de cette image
	void image()
	{
		// Cleared first, so appels holds this frame's calls only; banniere and the glColor4f count
		// rely on that.
		temoin.appels.clear();
		vue.onDrawFrame(gl);
	}

	// GL10 factice qui note chaque appel (nom, et nom de texture pour glBindTexture)
	static class Temoin extends GL10Factice
	{
		List<String> appels = new ArrayList<String>();

		@Override
		public Object invoke(Object proxy, Method method, Object[] args)
		{
			// The second argument of glBindTexture is the texture name.
			appels.add(method.getName().equals("glBindTexture") ? "glBindTexture:" + args[1] : method.getName());
			return super.invoke(proxy, method, args);
		}

		int nombre(String sAppel)
		{
			return Collections.frequency(appels, sAppel);
		}
	}

	// Images toutes les 20 ms jusqu'a l'etat voulu
	void attendre(int iEtat, long lDelai) throws Exception
	{
		long lFin = System.currentTimeMillis() + lDelai;
		while (etat() != iEtat)
		{
			// Fails and reports the state actually reached.
			if (System.currentTimeMillis() > lFin) throw new AssertionError("etat " + etat() + " au lieu de " + iEtat);
			Thread.sleep(20);
			image();
		}
		// One more frame after the state is reached.
		image();
	}

	int etat() throws Exception
	{
		return (Integer) champ("MachineDEtat");
	}

	Object champ(String sNom) throws Exception
	{
		return lire(vue, sNom);
	}

	// Champ prive d'un objet, cherche dans sa classe puis ses parents
	static Object lire(Object o, String sNom) throws Exception
	{
		// Climbs the superclasses; at Object, the NoSuchFieldException is thrown again.
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass())
			try
			{
				Field f = c.getDeclaredField(sNom);
				f.setAccessible(true);
				return f.get(o);
			}
			catch (NoSuchFieldException e)
			{
				if (c.getSuperclass() == null) throw e;
			}
	}

	MoteurBoggle moteur() throws Exception
	{
		return (MoteurBoggle) champ("MB");
	}

	// Un appui puis un relachement au point (x, y) de la vue GL, une image apres chacun
	void toucher(float x, float y)
	{
		envoyer(MotionEvent.ACTION_DOWN, x, y);
		image();
		envoyer(MotionEvent.ACTION_UP, x, y);
		image();
	}

	void envoyer(int iAction, float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now; the event is recycled once dispatched.
		MotionEvent e = MotionEvent.obtain(t, t, iAction, x, y, 0);
		vue.dispatchTouchEvent(e);
		e.recycle();
	}

	// Touche un bouton au centre de sa zone, telle que BoutonClicable.TouchePresse la calcule
	void toucher(String sBouton) throws Exception
	{
		toucher(centre((BoutonClicable) champ(sBouton)));
	}

	void toucher(float[] p)
	{
		toucher(p[0], p[1]);
	}

	static float[] centre(BoutonClicable b)
	{
		// Pixels per GL unit at the button's depth; for example, width 480 and depth -40 give 24.
		// In landscape, it is scaled by (height/width)^2.
		float Unite = -2 * b.fScreenWidth / b.fProfondeur;
		if (b.fScreenWidth >= b.fScreenHeight) Unite *= b.fScreenHeight * b.fScreenHeight / b.fScreenWidth / b.fScreenWidth;
		// The origin is the screen centre; y is negated because GL y points up and screen y points
		// down.
		return new float[] { b.fCentreX * Unite + b.fScreenWidth / 2, -b.fCentreY * Unite + b.fScreenHeight / 2 };
	}

	// Touche le de de la colonne c et de la rangee r (ecran portrait)
	void toucherDe(int c, int r) throws Exception
	{
		// The dice are drawn at depth -22 on a 4x4 grid with a 2.6 step: column 0 is centred at
		// -3.9, column 3 at 3.9.
		float fProfondeur = -22.0f;
		float x = (((c + 0.5f) * 2.6f - 5.2f) * vue.fScale - fProfondeur / 4) / (-fProfondeur / 2) * largeur;
		float y = ((((r + 0.5f) * 2.6f - 5.2f) * vue.fScale + vue.fCamPosY) * largeur / hauteur + fProfondeur / 4)
				/ (fProfondeur / 2) * hauteur;
		toucher(x, y);
	}

	// Lettre du de de la colonne c et de la rangee r, telle que le moteur la lit
	char lettre(int c, int r) throws Exception
	{
		OpenglPos[] CubeCarac = (OpenglPos[]) champ("CubeCarac");
		// CubeCarac is indexed 4*c+r; letter index 0 is 'A'.
		return (char) (moteur().GetCubeLetter(c, r, CubeCarac[4 * c + r]) + 'A');
	}

	// Chemin de des adjacents qui ecrit le mot : {colonne, rangee} par lettre, ou null
	int[][] chemin(String sMot) throws Exception
	{
		// A depth-first search starting from each die in turn.
		int[][] Chemin = new int[sMot.length()][];
		for (int c = 0; c < 4; c++)
			for (int r = 0; r < 4; r++)
				if (chercher(sMot, 0, c, r, Chemin)) return Chemin;
		return null;
	}

	private boolean chercher(String sMot, int n, int c, int r, int[][] Chemin) throws Exception
	{
		// The branch stops when it leaves the grid or the letter does not match.
		if (c < 0 || c > 3 || r < 0 || r > 3 || lettre(c, r) != sMot.charAt(n)) return false;
		// A die already on the path cannot be used again.
		for (int k = 0; k < n; k++)
			if (Chemin[k][0] == c && Chemin[k][1] == r) return false;
		Chemin[n] = new int[] { c, r };
		if (n == sMot.length() - 1) return true;
		// The step dc=dr=0 is rejected by the check on used dice.
		for (int dc = -1; dc <= 1; dc++)
			for (int dr = -1; dr <= 1; dr++)
				if (chercher(sMot, n + 1, c + dc, r + dr, Chemin)) return true;
		return false;
	}

	// Touche les des du mot, un a un
	void ecrire(String sMot) throws Exception
	{
		// The word must be traceable on the grid.
		for (int[] de : chemin(sMot))
			toucherDe(de[0], de[1]);
	}

	// Secousse (z > 12) puis calme, jusqu'au repos des des et au debut de la partie
	void secouer() throws Exception
	{
		// z = 15 is over the shake threshold; 9.8, about gravity, counts as calm.
		accelerometre(15.0f);
		image();
		accelerometre(9.8f);
		attendre(JEU, 20000);
	}

	// Horloge de la partie ramenee a zero, jusqu'a l'ecran de fin
	void finirPartie() throws Exception
	{
		((Horloge) champ("horloge")).ZeroHorloge -= 120000;
		// 5 s for the end screen to appear.
		attendre(FIN, 5000);
	}

	void accelerometre(float z)
	{
		SensorManager sm = (SensorManager) activite.getSystemService(Context.SENSOR_SERVICE);
		// Sent to every registered listener, with only a z value.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[] { 0.0f, 0.0f, z })
				.setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).build());
	}
}
