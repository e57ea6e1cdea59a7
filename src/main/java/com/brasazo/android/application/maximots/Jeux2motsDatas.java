/*
 * Keeps ten player profiles and two game counters, stores a record for each finished game in
 * app-private files, and formats these values as markup text for display. The constructor loads
 * the comma-separated "GameConfig" file into the profile names and counters, and
 * WriteConfiguration writes them back. WriteBoggleStatPlayer appends one pipe-separated line per
 * game to "BogglePlayer<n>". GetPlayerStats parses that file into arrays grouped by game type, and
 * getProfilstats and getScoreMax summarize the type-0 rows. Reads and writes go through the shared
 * fIn and fOut fields, so an open or create call must come before any read or write. The text
 * builders return lines of "|"-separated layout fields that end in the displayed text.
 */
package com.brasazo.android.application.maximots;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class Jeux2motsDatas
{
	/**
	 * Ten player names, indexed 0 to 9; the constructor fills in defaults and ReadConfiguration
	 * overwrites those named in GameConfig.
	 */
	String[] profile = new String[10];

	/**
	 * One shared output stream, set by cCreateOutputFile and used by WriteInFile until
	 * cCloseOutputFile; creating another output file replaces it.
	 */
	FileOutputStream fOut = null;
	/**
	 * One shared input stream set by cOpenFile; readers wrap it, and closing their reader also
	 * closes it.
	 */
	FileInputStream fIn = null;
	
	int iNbMotsDansLeDictionnaire=0;

	/**
	 * Found-word counts indexed by the word length itself; WriteBoggleStatPlayer saves only slots
	 * 2 to 15.
	 */
	public int[] iTabLongueurMotsTrouves = new int[16];
	private Context c;											
	int  iPartiesJouees;	
	int iPartiesTerminees;	 						
	/**
	 * Values of the game being saved, set from outside and written as one record by
	 * WriteBoggleStatPlayer together with iNbListeMotsDansLaGrille.
	 */
	public int iBoggleScore;
	public int iStat_Nb_Mots_Trouves;	
	public String sMotLePlusLongTrouve;	
	public int iGameType; 
	public int iNombreDeCubesPresses;
	public int iNombreDeMotsAnnules;
	
	public int iNbListeMotsDansLaGrille;
	/**
	 * Bounds the first index of every per-type array, so a game type read from a record must be 0
	 * or 1.
	 */
	static final int iNombreDeJeuxDifferents=2;
	int itGameType[];
	/**
	 * Per game type, the number of records loaded so far; while parsing it is also the next free
	 * slot for that type.
	 */
	int iTypeGame[];
	/**
	 * Filled by GetPlayerStats and indexed [game type][n-th game of that type, oldest first], each
	 * sized for the file's total record count.
	 */
	int itBoggleScore[][];
	String sMotLePlusLong[][];
	int iNbMotsDansLaGrille[][];
	int iNbMotsTrouves[][];
	int iNbDeCubesPresses[][];
	int iNbDeMotsAnnules[][];

	int tiListeLongueurDesMots[][][];
	
	  public Jeux2motsDatas( Context context ) {
		  int i;
	    c = context;
	    // Default names are the "joueur" string resource followed by the index, kept for any slot
	    // GameConfig does not name.
	    for (i = 0; i <= 9 ; i++)
	    {
	    	profile[i]= c.getString(R.string.joueur) + String.valueOf(i);
	    }
	    iPartiesJouees=0;
	    iPartiesTerminees=0;
	    
		// A missing GameConfig leaves the defaults in place; an IOException is only printed.
		try
		{
			ReadConfiguration();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	  }
	  
	private void ReadConfiguration() throws IOException
	{
		String s;
		boolean bRet;
		// cOpenFile sets fIn; false means the file does not exist yet, and the current values
		// stay.
		bRet= cOpenFile("GameConfig");
		if (bRet)
		{
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);
				for(;;) 
				{
					s = br.readLine();
					if (s==null)
					{
						break;
					}
					// Each line is "key,value" or "Joueur,index,name", and unknown keys are
					// skipped; for example "Joueur,3,Nom" sets profile[3] to "Nom".
					StringTokenizer st = new StringTokenizer(s,",");
					s=st.nextToken();
					if (s.compareTo("Joueur")==0)
					{
						s=st.nextToken();
						int iJoueurIndex=Integer.valueOf(s);
						s=st.nextToken();
						// Indexes outside 0..9 are ignored rather than written.
						if (iJoueurIndex >= 0 && iJoueurIndex < profile.length)
						{
							profile[iJoueurIndex]=s;
						}
					}
					// After a "Joueur" line s holds the player name, which the branches below
					// must not read as a counter.
					else if (s.compareTo("PartieJouees")==0)
					{
						s=st.nextToken();
						iPartiesJouees=Integer.valueOf(s);
					}
					else if (s.compareTo("PartieTerminees")==0)
					{
						s=st.nextToken();
						iPartiesTerminees=Integer.valueOf(s);
					}
				}				
				// Closing the reader also closes fIn.
				br.close();
		}
	}
	
	public String get_stats( )
	{
		String sRet = "";
		
		// Each line is "align|size|colour|...|text" and ends in "\n"; a single space as text gives
		// an empty spacer line.
		sRet += "CENTER|20|WHITE|1|1|0|0|Statistiques globales\n\n";
		sRet += "CENTER|25|WHITE|1|1|0|0| \n";
				
		sRet += "CENTER|12|BLUE|1|1|0|0|Nombre de partie jouees = " + String.valueOf(iPartiesJouees) +"\n";
		sRet += "CENTER|12|BLUE|1|1|0|0|Nombre de partie Terminées = " + String.valueOf(iPartiesTerminees) +"\n";
			
		sRet += "CENTER|25|WHITE|1|1|0|0| \n";
		
		sRet += "CENTER|12|BLUE|1|1|0|0|Nombre de mots dans le dictionnaire=" + String.valueOf(iNbMotsDansLeDictionnaire) +"\n";
		
		sRet += "CENTER|15|WHITE|1|1|0|0| \n";
		
		
		// The rating request appears from the eleventh game played onward.
		if (iPartiesJouees> 10)
		{
			sRet += "CENTER|12|BLUE|1|1|0|0|Si vous aimez ce jeu, soutenez-moi\n";
			sRet += "CENTER|12|BLUE|1|1|0|0|en le notant 5 etoiles sur le market!\n";			
			sRet += "CENTER|25|BLUE|1|1|0|0|Bon jeu!\n";
		}
		
		return(sRet);	
		
	}	
	 public void WriteBoggleStatPlayer(int iIndexPlayerStat)
	  {
		  int i;	
		  String sFileName = "BogglePlayer" + String.valueOf(iIndexPlayerStat);
		  // MODE_APPEND keeps earlier records, so the file grows by one line per call until
		  // DeletePlayerStatFile removes it.
		  cCreateOutputFile(sFileName, Context.MODE_APPEND);
		  
		  String sStringToWrite="";
		  
		  sStringToWrite += String.valueOf(iGameType) + "|";
		  sStringToWrite += String.valueOf(iNbListeMotsDansLaGrille) + "|";
		  sStringToWrite += String.valueOf(iStat_Nb_Mots_Trouves) + "|";
		  sStringToWrite += String.valueOf(iNombreDeCubesPresses) + "|";
		  sStringToWrite += String.valueOf(iNombreDeMotsAnnules) + "|";
		  sStringToWrite += String.valueOf(iBoggleScore) + "|";
		  // StringTokenizer drops empty tokens, so an empty word would shift every later field
		  // left when GetPlayerStats reads it; a single space keeps the slot. sMotLePlusLongTrouve
		  // must be non-null here.
		  if (sMotLePlusLongTrouve.length() == 0) sMotLePlusLongTrouve=" ";
		  sStringToWrite += sMotLePlusLongTrouve + "|";
		  // Fourteen counters for lengths 2 to 15, giving 7 + 14 + 6 = 27 fields per record.
		  for (i = 2; i <= 15; i++)
		  {
			  sStringToWrite += String.valueOf(iTabLongueurMotsTrouves[i]) + "|";
		  }
		// GetPlayerStats stores the first "#" and stops after reading the second; the rest are not
		// read.
		sStringToWrite += "#|";
		sStringToWrite += "#|";
		sStringToWrite += "#|";
		sStringToWrite += "#|";
		sStringToWrite += "#|";
		sStringToWrite += "#|";
		sStringToWrite += "\n";	
		WriteInFile(sStringToWrite);				
		cCloseOutputFile();		
	  }	
	 
		public void DeletePlayerStatFile(int iIndexPlayerStat) throws IOException
		{
			String sFileName;
			
			sFileName = "BogglePlayer" + String.valueOf(iIndexPlayerStat);
			// Removes every saved record for that player; the boolean result of deleteFile is not
			// checked.
			c.deleteFile(sFileName);

		}
			
		/**
		 * Returns false when the player has no record file, leaving any arrays from an earlier
		 * call unchanged; on success it rebuilds every per-type array.
		 */
		public boolean GetPlayerStats(int iIndexPlayerStat) throws IOException
		{
			  ArrayList<Object> ListeDesChamps = new ArrayList<Object>();
			String sFileName;
			int iNbLines = 0; 
			
			sFileName = "BogglePlayer" + String.valueOf(iIndexPlayerStat);
			
			ListeDesChamps.clear();
			boolean bRet = cOpenFile(sFileName);
			if (bRet)
			{
				String s;
				int i;
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);
				// each line contributes 22 entries: 7 game values, 14 word-length counters and one marker
				for( ;; ) 
				{
					s = br.readLine();
					if (s==null)
					{
						break;
					}
					// iNbLines sizes every array allocated below.
					iNbLines++;
			        StringTokenizer st = new StringTokenizer(s,"|");
			        // Tokens are read one ahead: each add stores the token fetched just before it.
			        s = st.nextToken();
			        ListeDesChamps.add(s);
			        s = st.nextToken();
			        ListeDesChamps.add(s);
			        s = st.nextToken();
			        ListeDesChamps.add(s);
			        s = st.nextToken();
			        ListeDesChamps.add(s);
			        s = st.nextToken();
			        ListeDesChamps.add(s);
			        s = st.nextToken();
			        ListeDesChamps.add(s);
			        s = st.nextToken();
			        ListeDesChamps.add(s);
			        s = st.nextToken();
			        ListeDesChamps.add(s);
			        s = st.nextToken();
					for (i = 2; i <= 15; i++)
					{
				        ListeDesChamps.add(s);
						s = st.nextToken();
					}
				}
				br.close();
				itGameType = new int[iNbLines];
				iTypeGame = new int[iNombreDeJeuxDifferents];
				// Counters start at zero so each type's records fill slots from 0 upward.
				for (i = 0 ; i < iNombreDeJeuxDifferents; i++) iTypeGame[i]=0;
				iNbMotsDansLaGrille = new int[iNombreDeJeuxDifferents][iNbLines];
				iNbMotsTrouves = new int[iNombreDeJeuxDifferents][iNbLines];
				iNbDeCubesPresses = new int[iNombreDeJeuxDifferents][iNbLines];
				iNbDeMotsAnnules = new int[iNombreDeJeuxDifferents][iNbLines];
				itBoggleScore = new int[iNombreDeJeuxDifferents][iNbLines];
				sMotLePlusLong= new String[iNombreDeJeuxDifferents][iNbLines];
				tiListeLongueurDesMots= new int[iNombreDeJeuxDifferents][iNbLines][16];
				for (i = 0 ; i < iNbLines; i ++)
				{
					// Record i starts at entry i*22 of the flat list: offset 0 is the type, and 1
					// to 6 are the grid word count, found words, pressed cubes, cancelled words,
					// score and longest word.
					itGameType[i]=Integer.valueOf(ListeDesChamps.get(0+i*22).toString());
					// Each value goes to slot iTypeGame[type] of its type; records of types 0, 1,
					// 0 land in [0][0], [1][0] and [0][1], which leaves iTypeGame at {2, 1}.
					iNbMotsDansLaGrille[itGameType[i]][iTypeGame[itGameType[i]]]=Integer.valueOf(ListeDesChamps.get(1+i*22).toString());
					iNbMotsTrouves[itGameType[i]][iTypeGame[itGameType[i]]]=Integer.valueOf(ListeDesChamps.get(2+i*22).toString());
					iNbDeCubesPresses[itGameType[i]][iTypeGame[itGameType[i]]]=Integer.valueOf(ListeDesChamps.get(3+i*22).toString());
					iNbDeMotsAnnules[itGameType[i]][iTypeGame[itGameType[i]]]=Integer.valueOf(ListeDesChamps.get(4+i*22).toString());
					itBoggleScore[itGameType[i]][iTypeGame[itGameType[i]]]=Integer.valueOf(ListeDesChamps.get(5+i*22).toString());
					sMotLePlusLong[itGameType[i]][iTypeGame[itGameType[i]]]=ListeDesChamps.get(6+i*22).toString();
					// Advancing only after all six stores keeps the record's fields in the same
					// slot.
					iTypeGame[itGameType[i]]++;
					for (int indice = 3; indice < 15; indice ++)
					{
						Integer.valueOf(ListeDesChamps.get(7+i*22+indice -3).toString());
					}
				}
			}	
			return(bRet);		
		}	
		
		
		/**
		 * Summarizes only the type-0 (Melimot) records from the last successful GetPlayerStats,
		 * which must run first because iTypeGame is read directly. ProfilIndex only picks the name
		 * in the heading, so those stats must belong to the same player.
		 */
		public String getProfilstats(int ProfilIndex)
		{
			String sRet = "";
			int iNbPartieJouee;
						
			sRet += "CENTER|20|WHITE|1|1|0|0|Statistiques de\n";
			sRet += "CENTER|20|WHITE|1|1|0|0|" + profile[ProfilIndex] + "\n\n";
			sRet += "CENTER|12|RED|1|1|0|0| \n";
			sRet += "LEFT|12|RED|1|1|0|0|Statistiques du Melimot\n";
			sRet += "LEFT|3|BLACK|1|1|0|0| \n";
			int iScoremax = 0;
			int iPartie = 0;				
			iNbPartieJouee = iTypeGame[0];
			if (iNbPartieJouee <= 0)
			{
				sRet += "LEFT|10|BLACK|1|1|0|0|Vous n'avez pas encore joué\n";
				sRet += "LEFT|10|BLACK|1|1|0|0|  au mélimot!!!\n";
			}			
			else 
			{
				int iBoggleScoreAverage = 0;
				int iLastAverageScoreOnThe10LastGame = 0;
				// One pass gives the total, the best score and the sum of the last ten games.
				for (int i = 0; i < iNbPartieJouee; i++)
				{
					iBoggleScoreAverage += itBoggleScore[0][i];
					// The strict comparison keeps the earliest game on ties; iPartie is 1-based
					// and stays 0 when no score is above 0.
					if (itBoggleScore[0][i] > iScoremax)
					{
						iScoremax = itBoggleScore[0][i] ;
						iPartie = i + 1;
					}
					
					if (iNbPartieJouee >= 10)
					{
						// Only the last ten records count: with 12 games, indexes 2 to 11.
						if (i >= (iNbPartieJouee - 10))
						{
							iLastAverageScoreOnThe10LastGame += itBoggleScore[0][i];
						}
					}
				}
				// Integer division truncates: a total of 125 over ten games gives 12, and scores
				// of 10 and 15 over two games average 12.
				iLastAverageScoreOnThe10LastGame = iLastAverageScoreOnThe10LastGame/10;
				iBoggleScoreAverage = iBoggleScoreAverage/iNbPartieJouee;
				
				
				sRet += "LEFT|10|BLACK|1|1|0|0|Votre High-score est de  " + String.valueOf(iScoremax) +" \n";
				// Guards iPartie - 1 as an index, since with a best score of 0 no game was marked
				// as best.
				if (iScoremax > 0)
				{
					sRet += "LEFT|10|BLACK|1|1|0|0|  Ce score à été fait lors de la partie " + String.valueOf(iPartie) +",\n";
					sRet += "LEFT|10|BLACK|1|1|0|0|  où vous aviez trouvé " + String.valueOf(iNbMotsTrouves[0][iPartie - 1]) +" mots.\n";
				}
				sRet += "LEFT|3|BLACK|1|1|0|0| \n";
				sRet += "LEFT|10|BLACK|1|1|0|0|Le score moyen obtenu à ce jeu est " + String.valueOf(iBoggleScoreAverage) +" \n";
				if (iNbPartieJouee >= 10)
				{
					sRet += "LEFT|10|BLACK|1|1|0|0|  Le score moyen obtenu au cours des 10 \n";
					sRet += "LEFT|10|BLACK|1|1|0|0|  dernieres parties est de  " + String.valueOf(iLastAverageScoreOnThe10LastGame) +" \n";
					
				}
				sRet += "LEFT|3|BLACK|1|1|0|0| \n";				
				sRet += "LEFT|10|BLACK|1|1|0|0|Nombre de partie jouées: " + String.valueOf(iNbPartieJouee) + "\n";
				sRet += "LEFT|3|BLACK|1|1|0|0| \n";
				
				int nbTotalMotsTrouves = 0;
				for (int i = 0; i < iNbPartieJouee; i++)
				{
					
					nbTotalMotsTrouves += iNbMotsTrouves[0][i];
				}
				sRet += "LEFT|10|BLACK|1|1|0|0|Nombre total de mots trouves: " + String.valueOf(nbTotalMotsTrouves) + "\n"; 
				sRet += "LEFT|3|BLACK|1|1|0|0| \n";
				
				int iWordLength = 0;
				String SWord = "";
				iPartie = 0;
				for (int i = 0; i < iNbPartieJouee; i++)
				{
					
					// The strict comparison keeps the earliest of equally long words.
					if (sMotLePlusLong[0][i].length() > iWordLength)
					{
						SWord = sMotLePlusLong[0][i];
						iWordLength = sMotLePlusLong[0][i].length();
						iPartie = i + 1;
					}
				}
				// Rules out the single-space placeholder written for an empty word, and one-letter
				// words too.
				if (SWord.length() > 1)
				{
					sRet += "LEFT|10|BLACK|1|1|0|0|Le mot le plus long trouvé contient " + String.valueOf(iWordLength) + " lettres\n";
					sRet += "LEFT|10|BLACK|1|1|0|0|  Il s'agit du mot " + SWord + "\n" ;
					sRet += "LEFT|10|BLACK|1|1|0|0|  Ce mot a été trouvé lors de la partie " + String.valueOf(iPartie) + "\n" ;
					sRet += "LEFT|3|BLACK|1|1|0|0| \n" ;
				}
				int[] NbDeMotsDeXLettres = new int[17];
                     
                for (int i = 0; i <= 16; i++)	NbDeMotsDeXLettres[i]=0; 
                 	                 
				sRet += "LEFT|3|BLACK|1|1|0|0| \n" ;													
			}
			return(sRet);			
		}
			
		/**
		 * Same best-score rule as getProfilstats over the loaded type-0 records, with the same
		 * need for GetPlayerStats to run first; returns 0 when there are no records or no positive
		 * score, and ProfilIndex plays no part.
		 */
		public int getScoreMax(int ProfilIndex)
		{
			int iNbPartieJouee;
						
			int iScoremax = 0;

			iNbPartieJouee = iTypeGame[0];
			if (iNbPartieJouee <= 0)
			{
				iScoremax = 0;
			}			
			else 
			{
				for (int i = 0; i < iNbPartieJouee; i++)
				{
					
					if (itBoggleScore[0][i] > iScoremax)
					{
						iScoremax= itBoggleScore[0][i] ;
					}
				}	
			}
			return(iScoremax);			
		}		    
	  /**
	   * Writes the format ReadConfiguration parses: ten "Joueur,i,name" lines, then the two
	   * counters. A name that contains a comma is read back only up to the comma.
	   */
	  public void WriteConfiguration()
	  {
		  int i;
		  
		  // MODE_PRIVATE alone replaces the file, so every profile and counter is rewritten each time.
		  cCreateOutputFile("GameConfig",Context.MODE_PRIVATE);
			for (i = 0; i <= 9 ; i++)
			{
				WriteInFile("Joueur," + i + "," + profile[i] + "\n");
			}
			WriteInFile("PartieJouees," + String.valueOf(iPartiesJouees) + "\n");
			WriteInFile("PartieTerminees," + String.valueOf(iPartiesTerminees) + "\n");
			cCloseOutputFile();
	  }
	  
	  public void ResetConfiguration()
	  {
		// Profile names are kept; only the two counters are cleared, then saved at once.
		iPartiesJouees=0;
		iPartiesTerminees=0;
		WriteConfiguration();  
	  }

	  
	  public void cCreateOutputFile( String sFileName, int iMode)
	  {
		  try {
			// Context.MODE_PRIVATE is 0, so OR-ing it leaves iMode unchanged and MODE_APPEND still
			// appends. On failure the exception is only printed and fOut keeps its earlier value.
			fOut = c.openFileOutput( sFileName, iMode | Context.MODE_PRIVATE);
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} 	  		
	  }

	  public void WriteInFile( String s )
	  {
		    // A new writer on each call uses the platform default charset; the flush pushes the
		    // text into fOut, and the writer is not closed because that would close fOut before
		    // later writes.
		    OutputStreamWriter osw = new OutputStreamWriter(fOut);
			try
			{
				osw.write(s);
				osw.flush();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
	  }

	  public void cCloseOutputFile()
	  {
	        try
			{
				// Ends the file opened by cCreateOutputFile, so further writes need a new create
				// call.
				fOut.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
	  }
	  	  
	  public boolean cOpenFile(String sFileName)
	  {
	    			boolean bRet;		
		  try {
				// Opens a file from the app's private storage; the method returns false only when
				// that file cannot be found, after printing the exception.
				fIn = c.openFileInput(sFileName);
				bRet = true;
			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
				bRet= false;
			}

		  return(bRet);
	  }
	  
	  public String ReadFile()
	  {
		  String data = null;		  
		  // A single read takes at most 255 chars, so longer content is cut to its first chunk.
		  char[] inputBuffer = new char[255];
		  
		  try
		  {
			  InputStreamReader isr = new InputStreamReader(fIn);
			  int iLus=isr.read(inputBuffer);
	          // read returns -1 at end of stream; clamping it to 0 gives an empty string instead
	          // of an exception.
	          data = new String(inputBuffer, 0, Math.max(iLus, 0));
	          // This also closes fIn, so any later read needs another cOpenFile call.
	          isr.close();
		  }
		  catch (IOException e)
		  {
			  e.printStackTrace();
		  }
		  // Stays null only if the read or the close throws.
		  return (data);
	  }
	  
	   public void cCloseInputFile()
	   {
	      		try
	   		{
	          	  fIn.close();
	      		}
	      		catch (IOException e)
	      		{
	      			e.printStackTrace();
	      		}
	   } 	

	public String get_tuto_Melimot()
	{
		String sRet = "";
		
		sRet += "CENTER|20|WHITE|1|1|0|0|Tutorial\n\n";
		sRet += "CENTER|20|WHITE|1|1|0|0|du Melimot\n\n";
		sRet += "CENTER|25|WHITE|1|1|0|0| \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|Le Mélimot est un jeu de vocabulaire\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|Le but est de trouver un \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|maximum de mots de 3 à 9 lettres,\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|dans une grille de 4*4 lettres\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|avec un temps limité à deux minutes.\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|La première étape est de sélectionner\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|le mélimot dans le menu principal\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|  \n";
		// Image lines carry a drawable resource id as decimal text in their third field, with
		// "BITMAP" where a size would be.
		String sId = String.valueOf(R.drawable.menuprincipalok);
		sRet += "CENTER|BITMAP|" + sId + "|SCALEX_HALF|1|1|0|0| \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|Secouez ensuite votre téléphone\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|-ou votre tablette- pour mélanger\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|les lettres.\n";
		sRet += "LEFT|06|BLUE|1|1|0|0| \n";
		sId = String.valueOf(R.drawable.secouezok);
		sRet += "CENTER|BITMAP|" + sId + "|SCALEX_HALF|1|1|0|0| \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|Les lettres sont maintenant mélangées.\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|regardez attentivement la grille pour\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|identifier un premier mot (sachant que\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|le nombre de mots disponibles est)\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|affiché en haut).\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|  \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|Une fois un mot repéré, il faut presser\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|le cube correspondant à la première\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|lettre du mot. Les suivantes doivent\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|être juste a côté de la lettre\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|précédante pour pouvoir être validé.\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|  \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|Pour l'exemple:\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|regardez attentivement la grille:\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|On peut rentrer le mot RIRE \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|On presse donc de premier R..\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|  \n";
		sId = String.valueOf(R.drawable.courant1ok);
		sRet += "CENTER|BITMAP|" + sId + "|SCALEX_HALF|1|1|0|0| \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|..puis le I, puis du deuxieme R\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|et enfin le E. Pour valider le\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|mot, pressez une deuxime fois \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|le E (derniere lettre).\n";
		sRet += "LEFT|06|BLUE|1|1|0|0| \n";
		sId = String.valueOf(R.drawable.courant2ok);
		sRet += "CENTER|BITMAP|" + sId + "|SCALEX_HALF|1|1|0|0| \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|En cas d'erreur, appuyez sur la\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|première lettre du mot que vous\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|êtes en train de rentrer...\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|A vous de jouer!\n";
		sRet += "LEFT|06|BLUE|1|1|0|0| \n";
		sId = String.valueOf(R.drawable.courant3ok);
		sRet += "CENTER|BITMAP|" + sId + "|SCALEX_HALF|1|1|0|0| \n";
		sRet += "LEFT|12|BLUE|1|1|0|0| \n";
		sRet += "LEFT|06|BLUE|1|1|0|0| \n";

		
		
		return(sRet);	
		
	}
	
	
	public String get_tuto_Coursomots()
	{
		String sRet = "";
		
		sRet += "CENTER|20|WHITE|1|1|0|0|Tutorial\n\n";
		sRet += "CENTER|20|WHITE|1|1|0|0|du Coursomots\n\n";
		sRet += "CENTER|25|WHITE|1|1|0|0| \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|Le Coursomots est un jeu de vocabulaire\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|et d'attention, qui convient aussi aux\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|enfants. Le jeu propose de trouver un\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|nombre maximum de mots en 1 minute\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|et ce dans une grille de 4*4 lettres\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|Le mot à trouver est imposé par le jeu\n";
		sRet += "LEFT|06|BLUE|1|1|0|0| \n";
		// Same markup as the Melimot tutorial, with a single image.
		String sId = String.valueOf(R.drawable.coursomotsok);
		sRet += "CENTER|BITMAP|" + sId + "|SCALEX_HALF|1|1|0|0| \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|Le principe pour rentrer le mot est le\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|même que pour le mélimot: chaque lettre\n";
		sRet += "LEFT|12|BLUE|1|1|0|0|entrée doit être à côté de la lettre \n";
		sRet += "LEFT|12|BLUE|1|1|0|0|choisie juste avant.\n";
		sRet += "LEFT|12|BLUE|1|1|0|0| \n";	
				
		
		return(sRet);	
		
	}	
	
}
