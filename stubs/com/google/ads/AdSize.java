package com.google.ads;

/**
 * Remplacant des tailles de banniere du SDK de publicite : seules les deux constantes utilisees.
 */
public final class AdSize
{
	public static final AdSize BANNER = new AdSize();
	public static final AdSize IAB_BANNER = new AdSize();

	private AdSize()
	{
	}
}
