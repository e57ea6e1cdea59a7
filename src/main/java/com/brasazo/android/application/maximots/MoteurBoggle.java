/*
 * Runs a letter-cube word game on a 4x4 grid of six-faced cubes. init_matrices draws the letters
 * and counts, for each letter, how many cubes carry it. The dictionary loader (the GetDictionnary
 * thread or ReadListArray) keeps only words those counts allow, so the grid must be built before
 * loading starts. The cube helpers snap each rolled cube to one of twelve orientations, and the
 * visible faces then feed two paths: BoggleGame turns touches into a word chain and checks
 * submitted words, and FindListOfWord lists every dictionary word the grid can form. Results reach
 * the UI through WordList and static change flags that each getter clears once read; BOGGLE mode
 * scores by word length, and COURSOMO mode asks for one target word at a time.
 */
package com.brasazo.android.application.maximots;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class MoteurBoggle {
	/**
	 * Values for iType2Jeu: BOGGLE checks any word against the dictionary, COURSOMO only accepts
	 * the current target word.
	 */
	public final static int BOGGLE = 0;
	public final static int COURSOMO = 1;
	
	private int iModeEcran=BOGGLE;

	/**
	 * Letter index 0..25 for each of the six faces of the cube at row i, column j.
	 */
	public byte matrice2lettres[][][]; 
	/**
	 * For each letter index, the number of cubes with that letter on at least one face, not the
	 * number of faces; TestWordInGrid compares word letter counts against it.
	 */
	public byte bListeDes64lettresDansLaGrille[];
	public byte bTabForTestWordInGrid[];
	
	/**
	 * Newline-separated words found by FindListOfWordSub; it is also the duplicate check during
	 * that search, and is static, so it is shared by every engine instance.
	 */
	static String sListeDesMotsDansLaGrille="";
	/**
	 * Length of the current touch chain; matriceCubePresse gives each chained cube its 1-based
	 * position in it.
	 */
	static int iNbCubePresse;
	public String sCurrentWord;
	/**
	 * Text shown as the word list: accepted words one per line, plus message lines that contain
	 * ':' and that correctWordlist strips later.
	 */
	public String WordList; 
	/**
	 * Static dirty flags, set by the game logic and cleared by the matching consume-once getters.
	 */
	static boolean bCurrentWordHasChanged=false;
	static boolean bWordListHasChanged=false;
	static boolean bWordError=false;
	/**
	 * 0 for a cube outside the chain, otherwise its position 1..iNbCubePresse in the current word.
	 */
	public int matriceCubePresse[][];
	private ArrayList<Object> ArrayListeDesMotsDansLaGrille;
	String sListeDesMotsDansLaGrilleScore;
	int iBoggleScore;
	public int iStat_Nb_Mots_Trouves;
	/**
	 * Count of found words per length, indexed by length minus 1, so a 3-letter word lands in slot
	 * 2.
	 */
	public int iTabLongueurMotsTrouves[];
	public int iNombreDeCubesPresses;
	public String sMotLePlusLongTrouve;
	public int iNombreDeMotsAnnules;
	/**
	 * Number of words the full grid search found, set when that search finishes.
	 */
	public int iNbListeMotsDansLaGrille;
	public int iType2Jeu = BOGGLE;
	/**
	 * Word the player must form in COURSOMO mode; an empty string once no words remain.
	 */
	private String sCoursomoCurrentWord;
	private boolean bCoursomoMotTrouves[];
	/**
	 * COURSOMO words already found, and words still to find; FindCoursomoWord draws only from the
	 * second list.
	 */
	private ArrayList<Object> ArrayCoursomoMotTrouves;
	private ArrayList<Object> ArrayCoursomoMotDisponibles;
	/**
	 * Dictionary entries, as cTypeWord objects, in the order the asset files supply; the halving
	 * search in iTestPresenceElementInArray relies on that order being ascending.
	 */
	private ArrayList<Object> ArraysWordList;

	public Context context;
	
	GetDictionnary GD;
	/**
	 * Score by word length minus 1: 3 letters gives TabScore[2]=1, 5 letters gives 3, 8 letters
	 * gives 10; 16 entries cover the longest chain the 16 cubes allow.
	 */
	private int TabScore[] = {0,0,1,2,3,4,6,8,10,12,15,18,21,25,30,50};
	// Angles (x, y, z) des positions affichables d'un cube
	private float angle[][] = {{180,180,90},{0,0,270},{90,180,90},{270,0,270},{0,180,90},{180,0,270},{270,180,90},{90,0,270},{180,270,90},{270,270,180},{180,90,90},{90,90,180}};
	// Pour chaque lettre : {poids initial, poids restant}
	private int TabPoidsAndPoints[][] = {{7,1},{2,1},{2,1},{3,1},{7,1},{2,1},{2,1},{1,1},{7,1},{2,1},{0,1},{3,1},{2,1},{2,1},{7,1},{3,1},{1,1},{4,1},{4,1},{3,1},{7,1},{1,1},{1,1},{1,1},{1,1},{1,1}};
	/**
	 * Same layout as TabPoidsAndPoints ({initial weight, remaining weight}) but used for the
	 * consonant cubes; indices with weight 0 are never drawn.
	 */
	private int TabPoidsAndPointsConsonne[][] = {{0,1},{3,1},{3,1},{2,1},{0,1},{3,1},{2,1},{1,1},{0,1},{2,1},{1,1},{3,1},{3,1},{2,1},{0,1},{3,1},{1,1},{4,1},{6,1},{4,1},{0,1},{2,1},{0,1},{0,1},{0,1},{0,1}};
	/**
	 * One-based letter numbers for RandomVoyelle; 5 appears twice, so that entry comes up in 2 of
	 * 5 draws.
	 */
	private int TabVoyelle[] = {1,5,9,5,21};
	
	// Constructeur
	MoteurBoggle(){
		//-----------------------
		// Init Matrices
		//-----------------------
		matrice2lettres = new byte[4][4][6];
		bListeDes64lettresDansLaGrille = new byte[27];
		bTabForTestWordInGrid = new byte[27];
		sCurrentWord = "";
		WordList = "";
		matriceCubePresse = new int[4][4];
		ArrayListeDesMotsDansLaGrille = new ArrayList<Object>();
		sListeDesMotsDansLaGrilleScore = "";
		iBoggleScore = 0;
		iStat_Nb_Mots_Trouves=0;
		iTabLongueurMotsTrouves=new int[16];
		iNombreDeCubesPresses=0;
		sMotLePlusLongTrouve="";
		iNombreDeMotsAnnules=0;
		iNbListeMotsDansLaGrille=0;
		iType2Jeu=BOGGLE;
		sCoursomoCurrentWord = "";
		ArrayCoursomoMotTrouves = new ArrayList<Object>();
		ArrayCoursomoMotDisponibles = new ArrayList<Object>();
		ArraysWordList = new ArrayList<Object>();
		
		// The arrays above must exist first, because init_matrices writes into matriceCubePresse
		// and the count arrays; a new engine therefore has letters and per-letter cube counts
		// before any dictionary load filters on them.
		init_matrices();
		init_var();
		InitStatistiques();
	}
	
	/**
	 * Switches the mode and clears statistics and word state but keeps the current letters;
	 * init_matrices is what draws a new grid.
	 */
	public void ReinitBoggleGame(int Type){
		iType2Jeu = Type;
		InitStatistiques();
		init_var();
	}
	/**
	 * init_var clears the same counters, but only this method clears the found-word length
	 * histogram.
	 */
	public void InitStatistiques(){
		iStat_Nb_Mots_Trouves=0;
		for(int i=0; i<15; i++) iTabLongueurMotsTrouves[i] = 0;
		iNombreDeCubesPresses=0;
		sMotLePlusLongTrouve="";
		iNombreDeMotsAnnules=0;
	}
	
	/**
	 * Weighted draw without replacement: the chosen letter's remaining weight drops by 1. Example
	 * with weights 7,2,2 (total 11) and draw 8: the running total 7 does not exceed 8, the next
	 * total 9 does, so letter 1 is returned and its weight becomes 1. A letter whose remaining
	 * weight is 0 adds nothing to the running total, so it can never be chosen.
	 */
	int RandomLetter()
	{
		int iLetterRandom;
		int i,poids,iPoidsMax;
		int iLetterTrouvee;
		iLetterTrouvee=-1;
		iPoidsMax=0;
		for(i=0;i<26;i++)
			iPoidsMax=iPoidsMax+TabPoidsAndPoints[i][1];
		iLetterRandom = (int)(Math.random()*(iPoidsMax));
		poids=0;
		i=0;
		// -1 means no letter found yet, so a draw that lands on letter 0 ends the loop too. Once
		// every weight is used up the total is 0, the draw is always 0, and the index runs past 25.
		while (iLetterTrouvee==-1)
		{
			poids=poids+TabPoidsAndPoints[i][1];
			if (iLetterRandom<poids)
			{
				iLetterTrouvee=i;
				TabPoidsAndPoints[i][1]=TabPoidsAndPoints[i][1]-1;
			}
			i++;
		}
		return iLetterTrouvee;
	}
	
		/**
		 * Same draw as RandomLetter but from the consonant table; both tables are restored to
		 * their initial weights at the start of init_matrices.
		 */
		int RandomConsonne()
	{
		int iLetterRandom;
		int i,poids,iPoidsMax;
		int iLetterTrouvee;
		iLetterTrouvee=-1;
		iPoidsMax=0;
		for(i=0;i<26;i++)
			iPoidsMax=iPoidsMax+TabPoidsAndPointsConsonne[i][1];
		iLetterRandom = (int)(Math.random()*(iPoidsMax));
		poids=0;
		i=0;
		// The same stop rule as RandomLetter applies here: an exhausted table walks the index past
		// the end of the array.
		while (iLetterTrouvee==-1)
		{
			poids=poids+TabPoidsAndPointsConsonne[i][1];
			if (iLetterRandom<poids)
			{
				iLetterTrouvee=i;
				TabPoidsAndPointsConsonne[i][1]=TabPoidsAndPointsConsonne[i][1]-1;
			}
			i++;
		}
		return iLetterTrouvee;
	}	
	//-------------------------------------------------------------------------
	int RandomVoyelle()	{
		int iLetterRandom;
		int iLetterTrouvee;
		
		iLetterRandom = (int)(Math.random()*(5));
		iLetterTrouvee = TabVoyelle[iLetterRandom];
		return iLetterTrouvee-1;
	}
	//-------------------------------------------------------------------------
	public void init_matrices()
	//-------------------------------------------------------------------------
	// Cette fonction va remplir la matrice de lettre par des lettres aléatoires
	//
	//-------------------------------------------------------------------------
	{
		// Weights total 76 in the general table against 8 cubes x 6 faces = 48 draws, and 45 in
		// the consonant table against 4 x 6 = 24 draws, so neither pool runs dry within one fill.
		int i,j;
		byte bListeDes64lettresDansLaGrilletemp[] = new byte[27];
		for (i=0;i<26;i++)
		{
			// Restoring the remaining weights here lets every new grid draw from the full pool
			// instead of what the previous grid left.
			TabPoidsAndPoints[i][1]=TabPoidsAndPoints[i][0];
			TabPoidsAndPointsConsonne[i][1]=TabPoidsAndPointsConsonne[i][0];
		}
		for (i=0;i<27;i++)
		{
			bListeDes64lettresDansLaGrille[i]=0;
			bListeDes64lettresDansLaGrilletemp[i]=0;
		}
		for (i=0;i<=3;i++)
			for (j=0;j<=3;j++)
			{
				// Clears the chain on this cube, because a new grid invalidates the touch
				// positions.
				matriceCubePresse[i][j]=0;
				for (int iFace=0;iFace<=5;iFace++)
				{
					// With k = i+4*j, cubes 3, 5, 10 and 12 get vowels on all faces, cubes 2, 6, 9
					// and 13 use the consonant table, and the other eight use the general table.
					if ((i+4*j!=5) & (i+4*j!=3)& (i+4*j!=10) & (i+4*j!=12))
					{
						if ((i+4*j==6) | (i+4*j==9) | (i+4*j==13) | (i+4*j==2))
						{
							matrice2lettres[i][j][iFace] = (byte)RandomConsonne();
							// The temp array only marks presence, so a letter repeated on two
							// faces of the same cube still counts once.
							bListeDes64lettresDansLaGrilletemp[matrice2lettres[i][j][iFace]] = 1;
						}
						else
						{
							matrice2lettres[i][j][iFace] = (byte)RandomLetter();
							bListeDes64lettresDansLaGrilletemp[matrice2lettres[i][j][iFace]] = 1;
						}
					}
					else
					{
					matrice2lettres[i][j][iFace]=(byte)RandomVoyelle();
					bListeDes64lettresDansLaGrilletemp[matrice2lettres[i][j][iFace]] = 1;
					}
				}
				// Adds this cube's presence marks to the totals and clears them for the next cube;
				// for example, a letter on three different cubes ends with a count of 3.
				for (int iLettre=0;iLettre<27;iLettre++)
				{
					bListeDes64lettresDansLaGrille[iLettre] = (byte)(bListeDes64lettresDansLaGrille[iLettre]+bListeDes64lettresDansLaGrilletemp[iLettre]);
					bListeDes64lettresDansLaGrilletemp[iLettre] = 0;
				}
			}
	}
	/**
	 * Rerolls three faces of one cube with uniform letters 0..25, chosen by sommet; it uses
	 * neither weight table and leaves bListeDes64lettresDansLaGrille unchanged. Values not listed,
	 * 1 among them, reroll faces 2, 3 and 4.
	 */
	public void change_face_old(int i,int j, int sommet){
				switch(sommet) {
				case 0 :
					matrice2lettres[i][j][1]= (byte)(Math.random()*26);
					matrice2lettres[i][j][2]= (byte)(Math.random()*26);
					matrice2lettres[i][j][4]= (byte)(Math.random()*26);
					break;
				case 2 :
					matrice2lettres[i][j][2]=(byte)(Math.random()*26);
					matrice2lettres[i][j][3]=(byte)(Math.random()*26);
					matrice2lettres[i][j][5]=(byte)(Math.random()*26);
					break;
				case 3 :
					matrice2lettres[i][j][1]= (byte)(Math.random()*26);
					matrice2lettres[i][j][2]= (byte)(Math.random()*26);
					matrice2lettres[i][j][5]= (byte)(Math.random()*26);
					break;
				case 4 :
					matrice2lettres[i][j][0]= (byte)(Math.random()*26);
					matrice2lettres[i][j][1]= (byte)(Math.random()*26);
					matrice2lettres[i][j][4]= (byte)(Math.random()*26);
					break;
				case 5 :
					matrice2lettres[i][j][0]= (byte)(Math.random()*26);
					matrice2lettres[i][j][3]= (byte)(Math.random()*26);
					matrice2lettres[i][j][4]= (byte)(Math.random()*26);
					break;
				case 6 :
					matrice2lettres[i][j][0]= (byte)(Math.random()*26);
					matrice2lettres[i][j][3]= (byte)(Math.random()*26);
					matrice2lettres[i][j][5]= (byte)(Math.random()*26);
					break;
				case 7 :
					matrice2lettres[i][j][0]= (byte)(Math.random()*26);
					matrice2lettres[i][j][1]= (byte)(Math.random()*26);
					matrice2lettres[i][j][5]= (byte)(Math.random()*26);
					break;
				default :
					matrice2lettres[i][j][2]= (byte)(Math.random()*26);
					matrice2lettres[i][j][3]= (byte)(Math.random()*26);
					matrice2lettres[i][j][4]= (byte)(Math.random()*26);
				}
	}
	
	public void init_var()
	//-------------------------------------------------------------------------
	// Réinitialise l'état de la partie
	//-------------------------------------------------------------------------
	{
		// Clears the chain and every word list and raises both dirty flags so the UI redraws; the
		// grid letters and the dictionary are left as they are.
		iNbCubePresse = 0;
		WordList = "";
		bCurrentWordHasChanged=true;
		bWordListHasChanged=true;
		sCurrentWord = "";
		sListeDesMotsDansLaGrille="";
		ArrayListeDesMotsDansLaGrille.clear();
		sListeDesMotsDansLaGrilleScore ="";
		iBoggleScore = 0;
		iStat_Nb_Mots_Trouves=0;
        iNombreDeCubesPresses=0;
        sMotLePlusLongTrouve="";
        iNombreDeMotsAnnules=0;
        iNbListeMotsDansLaGrille=0;
		for(int i=0;i<=3;i++)
			for(int j=0;j<=3;j++)
				matriceCubePresse[i][j]=0;
	}
	
	/**
	 * Maps a letter index to its face image; any value outside 0..25 gets the image for index 0.
	 */
	public int convFaceToRes(int iFaceATrouver)
	{
		int iRetval;
		switch(iFaceATrouver) {
		case 0 :
			iRetval = R.drawable.lettrea;
			break;
		case 1 :
			iRetval = R.drawable.lettreb;
			break;
		case 2 :
			iRetval = R.drawable.lettrec;
			break;
		case 3 :
			iRetval = R.drawable.lettred;
			break;
		case 4 :
			iRetval = R.drawable.lettree;
			break;
		case 5 :
			iRetval = R.drawable.lettref;
			break;
		case 6 :
			iRetval = R.drawable.lettreg;
			break;
		case 7 :
			iRetval = R.drawable.lettreh;
			break;
		case 8 :
			iRetval = R.drawable.lettrei;
			break;
		case 9 :
			iRetval = R.drawable.lettrej;
			break;
		case 10 :
			iRetval = R.drawable.lettrek;
			break;
		case 11 :
			iRetval = R.drawable.lettrel;
			break;
		case 12 :
			iRetval = R.drawable.lettrem;
			break;
		case 13 :
			iRetval = R.drawable.lettren;
			break;
		case 14 :
			iRetval = R.drawable.lettreo;
			break;
		case 15 :
			iRetval = R.drawable.lettrep;
			break;
		case 16 :
			iRetval = R.drawable.lettreq;
			break;
		case 17 :
			iRetval = R.drawable.lettrer;
			break;
		case 18 :
			iRetval = R.drawable.lettres;
			break;
		case 19 :
			iRetval = R.drawable.lettret;
			break;
		case 20 :
			iRetval = R.drawable.lettreu;
			break;
		case 21 :
			iRetval = R.drawable.lettrev;
			break;
		case 22 :
			iRetval = R.drawable.lettrew;
			break;
		case 23 :
			iRetval = R.drawable.lettrex;
			break;
		case 24 :
			iRetval = R.drawable.lettrey;
			break;
		case 25 :
			iRetval = R.drawable.lettrez;
			break;
		default :
			iRetval = R.drawable.lettrea;
			}
		return(iRetval);
	}
	
	
	void MakeCubeMove(OpenglPos Cube)
	//------------------------------------------
	// Met en mouvement un cube
	//------------------------------------------
	{
		// vitessez is drawn in [8,12) and TimeBeforeStop = 2v/9.8 is the time a body thrown up at
		// v takes to come back under 9.8 of acceleration; for v = 9.8 that is 2. Each rotation
		// speed is then a total turn in [-360,360) spread over that flight, so a draw of 540 gives
		// (540-360)/2 = 90 per unit of time.
		float TimeBeforeStop;
		Cube.vitessez=(float)(Math.random()*4+8);
		TimeBeforeStop = (float)(2*Cube.vitessez/9.8);
		Cube.VitesseRotX=(float)((Math.random()*(720)-360)/TimeBeforeStop);
		Cube.VitesseRotY=(float)((Math.random()*(720)-360)/TimeBeforeStop);
		Cube.VitesseRotZ=(float)((Math.random()*(720)-360)/TimeBeforeStop);
	}
	void MakeCubeLastMove(OpenglPos Cube)
	//------------------------------------------
	// Met en mouvement un cube
	//------------------------------------------
	{
		float TimeBeforeStop;
		int face_optimale;
		float faceoptimalevalue, fTemp;
		// Reuses the flight time set by MakeCubeMove, so vitessez must still hold that throw's
		// value.
		TimeBeforeStop = (float)(2*Cube.vitessez/9.8);
		// Recherche de la position affichable la plus proche
		face_optimale=-1;
		faceoptimalevalue=1000;
		Cube.anglex=((Cube.anglex%360)+360)%360; //(x mod 360) in [0,360]
		Cube.angley=((Cube.angley%360)+360)%360; //(x mod 360) in [0,360]
		Cube.anglez=((Cube.anglez%360)+360)%360; //(x mod 360) in [0,360]
		// Nearest of the 12 orientations by the sum of per-axis absolute differences, with no
		// wraparound: an anglex of 350 is 350 from a target of 0, not 10.
		for (int i=0; i<12; i++)
		{
			fTemp= Math.abs(angle[i][0]-Cube.anglex);
			fTemp= fTemp + Math.abs(angle[i][1]-Cube.angley);
			fTemp= fTemp + Math.abs(angle[i][2]-Cube.anglez);
			if ((faceoptimalevalue>fTemp) & (fTemp>=0))
			{
				face_optimale = i;
				faceoptimalevalue = fTemp;
			}
		}
		// Sets the speeds so that, turning over the same flight time, the cube lands exactly on
		// the chosen orientation.
		Cube.VitesseRotX=(angle[face_optimale][0]-Cube.anglex)/TimeBeforeStop;
		Cube.VitesseRotY=(angle[face_optimale][1]-Cube.angley)/TimeBeforeStop;
		Cube.VitesseRotZ=(angle[face_optimale][2]-Cube.anglez)/TimeBeforeStop;
	}
	
	/**
	 * Same nearest-orientation search as MakeCubeLastMove, but the angles are set at once and
	 * rotation stops; getFaceOfCube only recognises exact orientations, so a cube must be snapped
	 * like this before it is read.
	 */
	void SetCubeFinalFace(OpenglPos Cube)
	//------------------------------------------
	// Pas de mouvement du cube
	//------------------------------------------
	{
		int face_optimale;
		float faceoptimalevalue, fTemp;

		// Recherche de la position affichable la plus proche
		face_optimale=-1;
		faceoptimalevalue=1000;
		Cube.anglex=((Cube.anglex%360)+360)%360; //(x mod 360) in [0,360]
		Cube.angley=((Cube.angley%360)+360)%360; //(x mod 360) in [0,360]
		Cube.anglez=((Cube.anglez%360)+360)%360; //(x mod 360) in [0,360]
		for (int i=0; i<12; i++)
		{
			fTemp= Math.abs(angle[i][0]-Cube.anglex);
			fTemp= fTemp + Math.abs(angle[i][1]-Cube.angley);
			fTemp= fTemp + Math.abs(angle[i][2]-Cube.anglez);
			if ((faceoptimalevalue>fTemp) & (fTemp>=0))
			{
				face_optimale = i;
				faceoptimalevalue = fTemp;
			}
		}
		Cube.anglex=angle[face_optimale][0];
		Cube.angley=angle[face_optimale][1];
		Cube.anglez=angle[face_optimale][2];
		Cube.VitesseRotX=0;
		Cube.VitesseRotY=0;
		Cube.VitesseRotZ=0;
	}
	
	//------------------------------------------
	// Donne la face d'un cube
	//------------------------------------------
	int getFaceOfCube(OpenglPos Cube)
	{
		// Normalising here writes back into the cube's angles as a side effect.
		float faceoptimalevalue, fTemp;
		int face_optimale;
		faceoptimalevalue=1000;
		face_optimale=-1;
		Cube.anglex=((Cube.anglex%360)+360)%360; //(x mod 360) in [0,360]
		Cube.angley=((Cube.angley%360)+360)%360; //(x mod 360) in [0,360]
		Cube.anglez=((Cube.anglez%360)+360)%360; //(x mod 360) in [0,360]
		for (int i=0; i<12; i++)
		{
			fTemp= Math.abs(angle[i][0]-Cube.anglex);
			fTemp= fTemp + Math.abs(angle[i][1]-Cube.angley);
			fTemp= fTemp + Math.abs(angle[i][2]-Cube.anglez);
			// Only an exact match counts, unlike the snapping methods; the method returns -1 when
			// the cube is not on one of the 12 listed orientations.
			if ((faceoptimalevalue>fTemp) & (fTemp==0))
			{
				face_optimale = i;
				faceoptimalevalue = fTemp;
			}
		}
		return(face_optimale);
	}
	
	//------------------------------------------
	// Utilisateur appui sur une lettre d'un cube
	//------------------------------------------
	void UserTouchTheLetter(int i, int j, OpenglPos Cube, Context context)
	{
		// Reads the letter the cube shows and hands it to the touch logic, which decides whether
		// it starts, extends, submits or cuts the word.
		int value = GetCubeLetter(i, j, Cube);
		BoggleGame(i, j, value, context);
	}
	public int GetCubeLetter(int i, int j, OpenglPos Cube)
	{
		int Face;
		Face = getFaceOfCube(Cube);
		// The 12 orientations come in pairs: orientations 2k and 2k+1 show face k of the six
		// stored for this cube.
		return(matrice2lettres[i][j][Face/2]);
	}
	
	//------------------------------------------
	// Prise en compte du dernier cube appuyé
	//------------------------------------------
	public void EmulLastCubePressed(OpenglPos Cube[],Context context)
	{
    if (iNbCubePresse==0)
    {
    	WordList = WordList+"\n "+context.getString(R.string.info)+":\n"+context.getString(R.string.trouvez_un_mot)+"\n"+context.getString(R.string.de_3_lettres)+"\n"+context.getString(R.string.minimum);
    	bWordError=true;
    	bWordListHasChanged = true;
    }
    else
    if ((iNbCubePresse==1) | (iNbCubePresse==2))
    {
    	WordList = WordList+"\n "+sCurrentWord+"...:\n "+context.getString(R.string.mot_trop_court);
    	bWordError=true;
    	bWordListHasChanged = true;
    }
    else
	{
		for(int i=0;i<=3;i++)
			for(int j=0;j<=3;j++)
				if (matriceCubePresse[i][j]==iNbCubePresse)
				{
					UserTouchTheLetter(i, j, Cube[4*i+j], context);
					return;
					}
		}
	}
	
	//------------------------------------------
	// Jeu Boggle
	//------------------------------------------
	void BoggleGame(int i, int j, int value, Context context)
	{
		// bContinue becomes true when one of the up to 8 neighbours of (i,j) holds the last chain
		// position, iNbCubePresse.
		boolean bContinue;
		bContinue = false;
		// With an empty chain any cube starts a word; value+65 turns the letter index into its
		// uppercase ASCII letter.
		if (iNbCubePresse==0)
		{
			iNbCubePresse++;
			iNombreDeCubesPresses++;
			matriceCubePresse[i][j]=1;
			char CodeAscii;
			CodeAscii = (char)(value+65);
			sCurrentWord = sCurrentWord + String.valueOf(CodeAscii);
			bCurrentWordHasChanged=true;
		}
		else 
			if (matriceCubePresse[i][j]==0) // Le carré n'as pas encore été visité
			{
				// Each neighbour is tested only after checking its bounds, so edge cubes only look
				// inside the 4x4 grid.
				if (i<3)
				{
					if (matriceCubePresse[i+1][j]==iNbCubePresse)
						bContinue=true;
					if ((j<3) && (matriceCubePresse[i+1][j+1]==iNbCubePresse))
						bContinue=true;
					if ((j>0) && (matriceCubePresse[i+1][j-1]==iNbCubePresse))
						bContinue=true;
				}
				if ((j<3) && (matriceCubePresse[i][j+1]==iNbCubePresse))
					bContinue=true;  
				if ((j>0) && (matriceCubePresse[i][j-1]==iNbCubePresse))
					bContinue=true;  
				if (i>0)
				{
					if (matriceCubePresse[i-1][j]==iNbCubePresse)
						bContinue=true;
					if ((j<3) && (matriceCubePresse[i-1][j+1]==iNbCubePresse))
						bContinue=true;
					if ((j>0) && (matriceCubePresse[i-1][j-1]==iNbCubePresse))
						bContinue=true;
				}
				if (bContinue)
				{
					iNombreDeCubesPresses++;
					iNbCubePresse++;
					matriceCubePresse[i][j]=iNbCubePresse;
					char CodeAscii;
					CodeAscii = (char)(value+65);
					sCurrentWord = sCurrentWord + String.valueOf(CodeAscii);
					bCurrentWordHasChanged=true;
				}
			}
			else if ((matriceCubePresse[i][j]==iNbCubePresse) & (iNbCubePresse>=3))
			{
				if (iType2Jeu == COURSOMO)
				{
					// In COURSOMO mode only the current target is accepted, for 1 point each; any
					// other word leaves the chain in place without a message.
					if (sCurrentWord.compareTo(sCoursomoCurrentWord) == 0)
					{
						ArrayCoursomoMotTrouves.add(sCurrentWord);
						SuppressWordInArray(sCurrentWord, ArrayCoursomoMotDisponibles);
						
						iStat_Nb_Mots_Trouves++;
						iTabLongueurMotsTrouves[sCurrentWord.length()-1]++;
						iNbCubePresse=0;
						sCurrentWord="";
						iBoggleScore++;
						bWordListHasChanged = true;
						bCurrentWordHasChanged = true;
						for(int x=0;x<4;x++) for(int y=0;y<4;y++) matriceCubePresse[x][y]=0;

						// After a hit, a new target is drawn from the words still available and
						// the word list text is rebuilt around it.
						sCoursomoCurrentWord = FindCoursomoWord();
						WordList = "Mots restants="+String.valueOf(ArrayCoursomoMotDisponibles.size())+"\nTrouvez le\nmot:\n \n"+sCoursomoCurrentWord;
						return;
					}
				}
				else
				{
					// Message lines are dropped first, so a duplicate check or append works on
					// accepted words only.
					correctWordlist();
					boolean b;
					// Lines are compared whole; message lines begin with a space and so never
					// match a word.
					b = testPresenceOfWordInTab(WordList,sCurrentWord);
					if (!b)
					{
						// Only an exact dictionary hit that is not tagged vulgar counts; lookup
						// codes 1, 2 and -1 all reject the word.
						if (bTestPresenceElementInArray(sCurrentWord))   
						{
							iStat_Nb_Mots_Trouves++;
							iTabLongueurMotsTrouves[sCurrentWord.length()-1]++;
							if (sMotLePlusLongTrouve.length() < sCurrentWord.length()) sMotLePlusLongTrouve=sCurrentWord;
							iBoggleScore += iWordScore(sCurrentWord);
							WordList = WordList+"\n"+sCurrentWord;
							// After a hit the chain is cleared so the next touch starts a new
							// word.
							for(int x=0;x<4;x++) for(int y=0;y<4;y++) matriceCubePresse[x][y]=0;
							iNbCubePresse=0;
							sCurrentWord="";
							bWordListHasChanged = true;
							bCurrentWordHasChanged = true;
							return;
						}
						else
						{
							// The dictionary keeps only words shorter than 10 letters, so longer
							// words are reported as too long and shown cut to 9 characters; in
							// every rejection the chain stays so the player can edit it.
							if (sCurrentWord.length()<10)
							{
								WordList = WordList+"\n "+sCurrentWord+":\n "+context.getString(R.string.mot_inconnu);
								bWordError=true;						
							}
							else
							{
								WordList = WordList+"\n "+sCurrentWord.substring(0,9)+"...:\n "+context.getString(R.string.mot_trop_long);
								bWordError=true;
							}
							bWordListHasChanged = true;
						}
					}
					else
					{
						WordList = WordList+"\n "+sCurrentWord+":\n "+context.getString(R.string.mot_deja_entre);
						bWordListHasChanged = true;
						bWordError=true;
					}
				}
			}
			else if ((matriceCubePresse[i][j]<=iNbCubePresse)& (matriceCubePresse[i][j]>0))//Annulation du mot
			{
				int l = matriceCubePresse[i][j];
				for(int x=0;x<4;x++)
					for(int y=0;y<4;y++)
						if (matriceCubePresse[x][y] >= l)
							matriceCubePresse[x][y] = 0;
				sCurrentWord=sCurrentWord.substring(0,l-1);
				if (sCurrentWord.length()==0) iNombreDeMotsAnnules++;
				iNbCubePresse=l-1;
				bCurrentWordHasChanged=true;
			}

	}

	/**
	 * Keeps only the lines before the first line containing ':', which is the first message line,
	 * and drops everything after it. If no line contains ':', WordList is left as it was. The
	 * rebuilt text starts with a newline, and empty lines vanish because StringTokenizer skips
	 * empty tokens.
	 */
	private void correctWordlist()
	{
		// Dans le cas ou un restart a lieu il ne faut par récuperer les messages d'alerte
		StringTokenizer st;
		String wdlist="";
		String s;
		st = new StringTokenizer(WordList,"\n");
		while (st.hasMoreTokens())
		{
            s = st.nextToken();
            if (s.indexOf(":")>=0) { WordList = wdlist; break; }
            wdlist = wdlist + "\n" + s;
		}
	}

	/**
	 * Returns true once per change and clears the flag, so two callers polling the same flag would
	 * each miss changes the other consumed.
	 */
	public boolean CurrentWordHasChanged()
	{
    	boolean bRet;
    	bRet=false;
    	if (bCurrentWordHasChanged)
    	{
    		bRet=true;
    		bCurrentWordHasChanged=false;
    	}
    	return bRet;
	}

	/**
	 * Consume-once read of the error flag set by the message branches of BoggleGame and
	 * EmulLastCubePressed.
	 */
	public boolean CurrentWordIsErroneous()
	{
    	boolean bRet;
    	bRet=false;
    	if (bWordError)
    	{
    		bRet=true;
    		bWordError=false;
    	}
    	return bRet;
	}

	/**
	 * Consume-once read of the word-list flag; init_var and every WordList update set it.
	 */
	public boolean WordListHasChanged()
	{
    	boolean bRet;
    	bRet=false;
    	if (bWordListHasChanged)
    	{
    		bRet=true;
    		bWordListHasChanged=false;
    	}
    	return bRet;
	}
	
	/**
	 * A quick filter for dictionary loading: each cube shows one face, so a word can use a letter
	 * at most once per cube carrying it. A word needing a letter three times when only two cubes
	 * carry it is rejected. Passing does not mean the word can be formed in the grid. The word is
	 * taken as uppercase A..Z (index = char - 65), and every test is logged at warn level.
	 */
	public boolean TestWordInGrid(String sWord)
	// retour : True si le mot peut etre dans la grille
	// False sinon et on pourra mettre la lettre au rebus
	{
		boolean bRet=true;
		int iIndex;
		byte bTabForTestWordInGrid[] = new byte[27];
		for (int i=0; i<27; i++) bTabForTestWordInGrid[i] = 0;
		
		Log.w("MoteurBoggle", "Test mot"+sWord);
		for (int i=0; i<sWord.length(); i++)
		{
			iIndex = sWord.charAt(i)-65;
			bTabForTestWordInGrid[iIndex] = (byte) (bTabForTestWordInGrid[iIndex] + 1);
			if (bTabForTestWordInGrid[iIndex]>bListeDes64lettresDansLaGrille[iIndex])
			{
				bRet =false;
				Log.w("MoteurBoggle", "KO mot"+sWord);
				break;
			}
		}
		return bRet;
	}
	
	/**
	 * Loads the dictionary on the calling thread, doing the same work as GetDictionnary.run. Each
	 * line is word, tag, occurrence count. A word is kept when it passes TestWordInGrid, its count
	 * is above 0 and it has fewer than 10 letters. Only the first 3 tag characters are kept, or ""
	 * if the tag is shorter. Returns the number of lines read, rejected lines included;
	 * IOExceptions other than a missing file reach the caller.
	 */
	public int ReadListArray(Context appContext) throws IOException
	{
		int nbRejectedWord=0,nbWord=0;
		
		try {
			// Clearing first means a reload after a new grid keeps only words that fit the new
			// letter counts.
			ArraysWordList.clear();
			InputStreamReader isr = new InputStreamReader (appContext.getAssets().open("dictionnaireAK3-9.txt"));
			BufferedReader br = new BufferedReader(isr);
			String s;
			StringTokenizer st;
			String sWordInterne;
			while ((s = br.readLine())!= null) {
				st = new StringTokenizer(s,",");
				nbWord++;
				sWordInterne = st.nextToken();
				if (TestWordInGrid(sWordInterne))
				{
					cTypeWord cTW;
					String sGenre;
					cTW = new cTypeWord();
					cTW.AddWord(sWordInterne);
					sGenre = st.nextToken();
					if (sGenre.length()>=3)
					{
						cTW.sGenre=new String(sGenre.substring(0,3));
					}
					else
						cTW.sGenre="";
					int iOccurence = Integer.parseInt(st.nextToken());
					if ((iOccurence>0) & (cTW.GetsWord().length()<10))
					{
						ArraysWordList.add(cTW);
					}
				}
				else
				{
					nbRejectedWord++;
				}
			}
			isr.close();
			// The second file is appended after the first, so the combined list stays in ascending
			// order only if the second file's words all sort after the first file's.
			isr = new InputStreamReader (appContext.getAssets().open("dictionnaireLZ3-9.txt"));
			br = new BufferedReader(isr);
			while ((s = br.readLine())!= null) {
				st = new StringTokenizer(s,",");
				nbWord++;
				sWordInterne = st.nextToken();
				if (TestWordInGrid(sWordInterne))
				{
					cTypeWord cTW;
					String sGenre;
					cTW = new cTypeWord();
					cTW.AddWord(sWordInterne);
					sGenre = st.nextToken();
					if (sGenre.length()>=3)
					{
						cTW.sGenre=new String(sGenre.substring(0,3));
					}
					else
						cTW.sGenre="";
					int iOccurence = Integer.parseInt(st.nextToken());
					if ((iOccurence>0) & (cTW.GetsWord().length()<10))
					{
						ArraysWordList.add(cTW);
					}
					else
					{
						nbRejectedWord++;
					}
				}
			}
			isr.close();
			// If trimming runs out of memory, it asks for garbage collection three times,
			// busy-waiting until 800, 1000 and 1200 ms after the first request, then tries once
			// more; a second failure propagates.
			try { ArraysWordList.trimToSize(); } catch (OutOfMemoryError e) {
				System.gc();
				double d = System.currentTimeMillis();
				while ( System.currentTimeMillis() < d + 800.) { }
				System.gc();
				while ( System.currentTimeMillis() < d + 1000.) { }
				System.gc();
				while ( System.currentTimeMillis() < d + 1200.) { }
				ArraysWordList.trimToSize(); }
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	
		return nbWord;
	}

	/**
	 * True only for lookup code 0, an exact entry not tagged vulgar.
	 */
	private boolean bTestPresenceElementInArray(String sWord)
	// Retourne : True si trouvé
	// False sinon  (on pourra alors insérer l'élément a la bonne place puis
	// décaler un des éléments)
	{
		boolean bRet=false;
		int iRet=iTestPresenceElementInArray(sWord);
		if (iRet==0) bRet=true;
		return bRet;
	}
	
	private int iTestPresenceElementInArray(String sWord)
	// Retourne : -1 algo en erreur
	// 0 si trouvé 
	// 1 si trouve une racine du mot (le mot ci-dessus) mais à une 
	// rallonge plus longue que le mot testé
	// 2 si trouvé mais marqué vulgaire
	{
		int i,iret;
		int imin,imean,iFunctRet;
		String sTemp;
		cTypeWord cTW;
		iret = -1;
		iFunctRet = -1;
		imin = 0;
		// An empty dictionary returns -1 at once; FindListOfWordSub reads -1 as "no word starts
		// with this prefix" and stops extending it.
		int imax=ArraysWordList.size();
        if (ArraysWordList.size()==0) return iFunctRet;

		/* Recherche dichotomique */
		imax--;
		// Halving search over [imin, imax] that stops once the bounds are adjacent; every probe
		// also checks whether sWord is a prefix of the probed entry. Example with [ABC, ABD, ABE]
		// and "AB": the probe at 1 sorts after "AB" and starts with it, so iFunctRet = 1 and imax
		// becomes 1; the loop ends with bounds 0 and 1.
		while ((imax-imin)>1)
		{
			/* On veut réduire l'intervale de recherche */
			imean=(imin+imax)/2;
			cTW = (cTypeWord) ArraysWordList.get(imean);
			sTemp = cTW.GetsWord();
			iret=sWord.compareTo(sTemp);
			if (iret==0) { 
				if (cTW.sGenre.indexOf("VUL")<0) return 0; 
				else return 2;}
			// si le mot est une racine on l'indique
			if (sWord.length()<sTemp.length())
			{
				String s  = sTemp.substring(0,sWord.length());
				if (sWord.compareTo(s)==0)
				  iFunctRet = 1;
			}
			if (iret<0) imax=imean;
			if (iret>0) imin=imean;
		}
		// The last two candidates are checked directly. In the example both start with "AB", so
		// the result stays 1; an exact match of the same length moves imin to that entry for the
		// final compare. With a single entry the loop never runs and this scan does all the work.
		if (iret!=0)
		{
			// imin et imax n'ont pas ete compares s'ils sont restes aux bornes de la liste
			for (i=imax; i>=imin; i--)
			{
				sTemp=((cTypeWord)ArraysWordList.get(i)).GetsWord();
				if (sTemp.startsWith(sWord)) { iFunctRet=1; if (sTemp.length()==sWord.length()) imin=i; }
			}
			// If no probe or scanned entry started with sWord, iFunctRet is still -1 and the
			// search reports no match and no longer word.
			cTW=(cTypeWord)ArraysWordList.get(imin);
			i=sWord.compareTo(cTW.GetsWord());
			if (i==0) 
			{ 								// element trouvé
				if (cTW.sGenre.indexOf("VUL")<0) return 0; 
				else return 2;
			}
			if (i==0) return 0; 				// element trouvé
			else return(iFunctRet);		// element pas trouvé
		}
		else return(0);
	}
	
	/**
	 * Linear whole-line match over a newline-separated list; it keeps scanning after a hit and
	 * never matches an empty string.
	 */
	boolean testPresenceOfWordInTab(String sListString, String s)
	{
		boolean bRet=false;
		StringTokenizer st;
		st = new StringTokenizer(sListString,"\n");
		while(st.hasMoreTokens())
		{
			String sWord= st.nextToken();
			if (sWord.compareTo(s)==0)
				bRet=true;
		}
		return bRet;
	}

	//------------------------------------------
	// Recherche LA liste des mots dans la grille
	//------------------------------------------
	void FindListOfWord(OpenglPos Cube[])
	{
		int i,j;
		String sMotEnConstruction="";
		int MatriceFace[][]=new int[4][4];
		boolean MatriceLettrePrise[][]=new boolean[4][4];
		for(i=0;i<4;i++)
			for(j=0;j<4;j++)
			{
				MatriceFace[i][j]=matrice2lettres[i][j][(getFaceOfCube(Cube[4*i+j]))/2]+65;
				MatriceLettrePrise[i][j]=false;
			}
		FindListOfWordSub(MatriceFace, MatriceLettrePrise, 0,0,sMotEnConstruction,0);
	}
	/**
	 * Depth-first search. The call adds the letter at (i,j) and marks the cube taken; from 3
	 * letters on, a word not yet listed is looked up, and an exact non-vulgar hit is recorded. It
	 * then recurses into each free neighbour and frees it again afterwards so other paths can
	 * reuse it.
	 */
	void FindListOfWordSub(int MatriceFace[][],boolean MatriceLettrePrise[][],int i,int j,String sMotEnConstruction,int iLettre)
	{
		boolean bOnContinue;
		bOnContinue=false;
		int iRet=0;
		// Construire un mot
		sMotEnConstruction=sMotEnConstruction+(char)MatriceFace[i][j];
		iLettre++;
		MatriceLettrePrise[i][j]=true;
		
		// Prefixes of 1 or 2 letters are never looked up, so iRet stays 0 and every such path is
		// extended.
		if (sMotEnConstruction.length()>=3)
		{
			if (!testPresenceOfWordInTab(sListeDesMotsDansLaGrille,sMotEnConstruction))
			{
				iRet=iTestPresenceElementInArray(sMotEnConstruction);
					if (iRet==0)
					{
						bOnContinue=true;
					}
					else
					{
						bOnContinue=false;
					}
			}
		}

		if (bOnContinue)
		{
			sListeDesMotsDansLaGrille=sListeDesMotsDansLaGrille+"\n"+sMotEnConstruction;
			ArrayListeDesMotsDansLaGrille.add(sMotEnConstruction);
		}
		// On explore les cases voisines tant que le mot peut encore exister
		if (iRet!=-1)
		{
			if (i>0)
			{
				if (j>0)
				{
					if (!MatriceLettrePrise[i-1][j-1])
					{
						FindListOfWordSub(MatriceFace,MatriceLettrePrise,i-1,j-1,sMotEnConstruction,iLettre);
						MatriceLettrePrise[i-1][j-1]=false;
					}
				}
				if (j<3)
				{
					if (!MatriceLettrePrise[i-1][j+1])
					{
						FindListOfWordSub(MatriceFace,MatriceLettrePrise,i-1,j+1,sMotEnConstruction,iLettre);
						MatriceLettrePrise[i-1][j+1]=false;
					}
				}
				if (!MatriceLettrePrise[i-1][j])
				{
					FindListOfWordSub(MatriceFace,MatriceLettrePrise,i-1,j,sMotEnConstruction,iLettre);
					MatriceLettrePrise[i-1][j]=false;
				}
			}
			if (i<3)
			{
				if (j>0)
				{
					if (!MatriceLettrePrise[i+1][j-1])
					{
						FindListOfWordSub(MatriceFace,MatriceLettrePrise,i+1,j-1,sMotEnConstruction,iLettre);
						MatriceLettrePrise[i+1][j-1]=false;
					}
				}
				if (j<3)
				{
					if (!MatriceLettrePrise[i+1][j+1])
					{
						FindListOfWordSub(MatriceFace,MatriceLettrePrise,i+1,j+1,sMotEnConstruction,iLettre);
						MatriceLettrePrise[i+1][j+1]=false;
					}
				}
				if (!MatriceLettrePrise[i+1][j])
				{
					FindListOfWordSub(MatriceFace,MatriceLettrePrise,i+1,j,sMotEnConstruction,iLettre);
					MatriceLettrePrise[i+1][j]=false;
				}
			}
			if (j>0)
			{
				if (!MatriceLettrePrise[i][j-1])
				{
					FindListOfWordSub(MatriceFace,MatriceLettrePrise,i,j-1,sMotEnConstruction,iLettre);
					MatriceLettrePrise[i][j-1]=false;
				}
			}
			if (j<3)
			{
				if (!MatriceLettrePrise[i][j+1])
				{
					FindListOfWordSub(MatriceFace,MatriceLettrePrise,i,j+1,sMotEnConstruction,iLettre);
					MatriceLettrePrise[i][j+1]=false;
				}
			}
		}
		// iLettre is 1 only in the call that began a word at a start cube. After its search it
		// frees the cube and moves the start on in column-major order, so (3,0) is followed by
		// (0,1). The 16 starts thus run as a chain of nested calls, and the last one, at (3,3),
		// finishes the search.
		if (iLettre==1)
		{
			int iSuivant=i,jSuivant=j;
			MatriceLettrePrise[i][j]=false;
			iLettre=0;
			sMotEnConstruction="";
			iSuivant++;
			if (iSuivant==4) { iSuivant=0;jSuivant++; }
			if (jSuivant==4) {
				// Fin de la fonction (arbre de recherche explorée)
				ArrayList<Object> ArraysTrieList;
			    boolean bIterationFaite;
				int idx;
				ArraysTrieList = new ArrayList<Object>();
				ArraysTrieList.clear();
				StringTokenizer st;
				st = new StringTokenizer(sListeDesMotsDansLaGrille,"\n");
				// En mode Coursomo, on prépare la liste des mots à trouver
				if (iType2Jeu==COURSOMO)
				{
					iNbListeMotsDansLaGrille=st.countTokens();
					ArrayCoursomoMotTrouves.clear();
					ArrayCoursomoMotDisponibles.clear();
					while(st.hasMoreTokens())
					{
						String sTemp= st.nextToken();
						ArrayCoursomoMotDisponibles.add(sTemp);
					}
					sCoursomoCurrentWord = FindCoursomoWord();
					WordList = "Mots restants="+String.valueOf(ArrayCoursomoMotDisponibles.size())+"\nTrouvez le\nmot:\n \n"+sCoursomoCurrentWord;
				}
				else
				{
					WordList = context.getString(R.string.nb2mots1)+String.valueOf(st.countTokens());
					iNbListeMotsDansLaGrille=st.countTokens();
				}

				// A fresh tokenizer is needed because the COURSOMO branch used up the first one.
				st = new StringTokenizer(sListeDesMotsDansLaGrille,"\n");
				while(st.hasMoreTokens())
				{
					String sTemp= st.nextToken();
					ArraysTrieList.add(sTemp);
				}
			    // Bubble sort by String order: a pair out of order is swapped by removing the
			    // second item and reinserting it before the first. The outer loop repeats until a
			    // pass makes no swap.
			    bIterationFaite=true;
			    while (bIterationFaite)
			    {
			    	bIterationFaite=false;
					for (idx=0; idx<ArraysTrieList.size()-1; idx++)
					{
						String FirstArray=(String) ArraysTrieList.get(idx);
						String SecondArray=(String) ArraysTrieList.get(idx+1);
						if(FirstArray.compareTo(SecondArray)>0)
						{
							ArraysTrieList.remove(idx+1);
							ArraysTrieList.add(idx,SecondArray);
				    		bIterationFaite=true;
						}					
					}
				}
			    // One "word-score" line per word, for example "ABCD-2" for a 4-letter word.
			    sListeDesMotsDansLaGrilleScore="";
				for (idx=0; idx<=ArraysTrieList.size()-1; idx++)
				    sListeDesMotsDansLaGrilleScore = sListeDesMotsDansLaGrilleScore + ArraysTrieList.get(idx) + "-" + iWordScore((String)ArraysTrieList.get(idx)) + "\n";
			}
			else
				FindListOfWordSub(MatriceFace,MatriceLettrePrise,iSuivant,jSuivant,sMotEnConstruction,iLettre);
		}
		ArrayListeDesMotsDansLaGrille.trimToSize();
	}
	
	//------------------------------------------
	// Score d'un mot
	//------------------------------------------
	int iWordScore(String sWord)
	{
		int l;
		l= sWord.length()-1;
		return TabScore[l];
	}
	//------------------------------------------
	// Choisi le mot a trouver pour le mode Coursomo
	//------------------------------------------
	String FindCoursomoWord()
	{
		int iWord;
		String sRet;
		if (ArrayCoursomoMotDisponibles.size()>0) {
			iWord = (int) (Math.random()*ArrayCoursomoMotDisponibles.size());
			sRet = (String) ArrayCoursomoMotDisponibles.get(iWord);
			
		}
		else
			sRet = "";
		return sRet;
	}
	
	/**
	 * Linear exact search; the list must hold only Strings, because every item is cast.
	 */
	boolean testPresenceOfWordInArray(String sWord, ArrayList<Object> aList)
	{
		boolean bRet=false;
		String sW;
		int i;
		for(i=0;i<aList.size();i++)
		{
			sW=(String) aList.get(i);
			if (sWord.compareTo(sW)==0) bRet=true;
		}
		return bRet;
	}
	/**
	 * Removes entries equal to sWord while scanning by index; FindListOfWordSub adds each word to
	 * the COURSOMO list only once.
	 */
	private void SuppressWordInArray(String sWord, ArrayList<Object> aList)
	{
		String sW;
		int i;
		for(i=0;i<aList.size();i++)
		{
			sW=(String) aList.get(i);
			if (sWord.compareTo(sW)==0) aList.remove(i);
		}
	}
	
	public int getCoursomoWordLength()
	{
		return sCoursomoCurrentWord.length();
	}
	
	/**
	 * Replaces WordList with a header line followed by every COURSOMO word found so far, one per
	 * line.
	 */
	public void makeWordListforCoursomo()
	{
		int i;
		WordList = "liste:\n";
		for(i=0;i<ArrayCoursomoMotTrouves.size();i++)
		{
			WordList = WordList + ArrayCoursomoMotTrouves.get(i) + "\n";
		}
	}
	
	/**
	 * Loads the dictionary on a low-priority thread using the context field, which must be set
	 * before this call. isDictRead and GetNbWordsInDict read GD, so this must be called before
	 * them.
	 */
	public void GetDict()
	{
		GD = new GetDictionnary(context);
		GD.setPriority(Thread.MIN_PRIORITY);
		GD.start();
	}
	
	public boolean isDictRead()
	{
		return(GD.ReadDone);
	}
	
	/**
	 * Lines read so far, counted while the thread runs, including lines that were rejected.
	 */
	public int GetNbWordsInDict(){
		return(GD.nbWords);
	}

	
	/**
	 * Background loader that fills the outer ArraysWordList with the same filters as
	 * ReadListArray. Lookups should wait until ReadDone is true, which stays false if reading
	 * fails.
	 */
	private class GetDictionnary extends Thread {
		int nbWords=0;
		Context C;
		volatile boolean ReadDone;
        GetDictionnary(Context cont) {
            C = cont;
            ReadDone = false;
        }
        
        @Override
        public void run() {
    		try {
    			int nbRejectedWord=0;
    			// Writes straight into the engine's list, so a lookup made during loading would
    			// see a partial list.
    			ArraysWordList.clear();
    			InputStreamReader isr = new InputStreamReader (C.getAssets().open("dictionnaireAK3-9.txt"));
    			BufferedReader br = new BufferedReader(isr);
    			String s;
    			StringTokenizer st;
    			String sWordInterne;
    			while ((s = br.readLine())!= null) {
    				st = new StringTokenizer(s,",");
    				nbWords++;
    				sWordInterne = st.nextToken();
    				if (TestWordInGrid(sWordInterne))
    				{
    					cTypeWord cTW;
    					String sGenre;
    					cTW = new cTypeWord();
    					cTW.AddWord(sWordInterne);
    					sGenre = st.nextToken();
    					if (sGenre.length()>=3)
    					{
    						cTW.sGenre=new String(sGenre.substring(0,3));
    					}
    					else
    						cTW.sGenre="";
    					int iOccurence = Integer.parseInt(st.nextToken());
    					if ((iOccurence>0) & (cTW.GetsWord().length()<10))
    					{
    						ArraysWordList.add(cTW);
    					}
    				}
    				else
    				{
    					nbRejectedWord++;
    				}
    			}
    			isr.close();
    			isr = new InputStreamReader (C.getAssets().open("dictionnaireLZ3-9.txt"));
    			br = new BufferedReader(isr);
    			while ((s = br.readLine())!= null) {
    				st = new StringTokenizer(s,",");
    				nbWords++;
    				sWordInterne = st.nextToken();
    				if (TestWordInGrid(sWordInterne))
    				{
    					cTypeWord cTW;
    					String sGenre;
    					cTW = new cTypeWord();
    					cTW.AddWord(sWordInterne);
    					sGenre = st.nextToken();
    					if (sGenre.length()>=3)
    					{
    						cTW.sGenre=new String(sGenre.substring(0,3));
    					}
    					else
    						cTW.sGenre="";
    					int iOccurence = Integer.parseInt(st.nextToken());
    					if ((iOccurence>0) & (cTW.GetsWord().length()<10))
    					{
    						ArraysWordList.add(cTW);
    					}
    					else
    					{
    						nbRejectedWord++;
    					}
    				}
    			}
    			isr.close();
    			// ReadDone is set once the list is trimmed, so readers see the whole list.
    			try { ArraysWordList.trimToSize(); } catch (OutOfMemoryError e) {
    				System.gc();
    				double d = System.currentTimeMillis();
    				while ( System.currentTimeMillis() < d + 800.) { }
    				System.gc();
    				while ( System.currentTimeMillis() < d + 1000.) { }
    				System.gc();
    				while ( System.currentTimeMillis() < d + 1200.) { }
    				ArraysWordList.trimToSize(); }
    				ReadDone=true;
    		} catch (FileNotFoundException e) {
    			e.printStackTrace();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
        }
        /**
         * Same result as isDictRead on the engine.
         */
        public boolean TestDictRead()
        {
        	return(ReadDone);
        }
	}
	
}
