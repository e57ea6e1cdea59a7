package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Remplacant de la banniere publicitaire (SDK de publicite, absent ici) : une vue vide que
 * frameLayout2 peut contenir. loadAd ne demande rien a aucun serveur.
 */
public class AdView extends LinearLayout
{
	public AdView(Activity activity, AdSize adSize, String adUnitId)
	{
		super(activity);
	}

	/**
	 * Ignores the request, unlike the SDK, which fetches an ad.
	 */
	public void loadAd(AdRequest request)
	{
	}
}
