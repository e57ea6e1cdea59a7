package com.google.ads;

/**
 * Remplacant de la requete de publicite : elle ne porte rien, aucune publicite n'est demandee.
 */
public class AdRequest
{
}
