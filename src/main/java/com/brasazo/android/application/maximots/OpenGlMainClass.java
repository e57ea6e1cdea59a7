/*
 * Runs the whole word game on one GL surface: the view is its own renderer, so onDrawFrame is
 * called every frame on the render thread and drives a state machine held in MachineDEtat. Each
 * state draws its scene through the affiche_* helpers and then polls its buttons, which all read
 * one shared ScreenAction touch listener. When the state changes, CreateSurface rebuilds the
 * widgets and layout the new state needs, and onDrawFrame sets widgets of other states to null.
 * onSurfaceChanged sets the projection and the units fOpenglX and fOpenglY that every layout is
 * derived from. Key events arrive on the UI thread, edit the profile name or return to the menu,
 * and take the same lock as onDrawFrame; MoteurBoggle MB holds the letter grid, the current word
 * and the score.
 */
package com.brasazo.android.application.maximots;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Input callbacks (keys, touches) run on the UI thread, while onSurfaceCreated, onSurfaceChanged
 * and onDrawFrame run on the render thread started by setRenderer, so both sides share the fields
 * below.
 */
public class OpenGlMainClass extends GLSurfaceView implements GLSurfaceView.Renderer
{   
    private Context context; 
    /**
     * Values of iModeEcran; onSurfaceChanged picks Portrait when the surface is narrower than it
     * is tall and Paysage otherwise.
     */
    private static int Portrait=0;
    private static int Paysage=1;
	/**
	 * When true, the first frame of J2M_Boggle_init throws the dice with no shake needed, and the
	 * game timer is 12 seconds whatever the game type.
	 */
	boolean bEmulator=false;
	/** iModeEcran:
 	* valeurs possible:
 	* Portrait :  écran vertical 
 	* Paysage :  écran en mode paysage 
 	**/
	public int iModeEcran=Portrait;
	/**
	 * Depth at which flat widgets and the dice grid are placed; it is static, so every instance
	 * shares it. Most layouts reset it to -22, and the portrait end screen moves it to -40 to fit
	 * more on screen.
	 */
	private static float fProfondeur=-22.0f;
	/**
	 * At distance 22 the portrait frustum set in onSurfaceChanged has tan(fovy/2) = 0.25*h/w,
	 * which gives a half-width of 22*0.25 = 5.5; fOpenglX is that visible half-width in GL units.
	 * In landscape it is recomputed from the aspect.
	 */
	private float fOpenglX=-fProfondeur/4.0f;
	/**
	 * Only meaningful in landscape, where it is the visible half-height at depth 22; portrait
	 * layouts use fOpenglX divided by the aspect ratio instead.
	 */
	private float fOpenglY=1.0f;
	/**
	 * Size of the found-words table in portrait before fScale is applied.
	 */
	private float TabMotTrouveWidth=7.0f;
	private float TabMotTrouveHeight=4.5f;
	
	/**  
 	* nombre de pages de statistiques pour chaque page (joueur)
 	**/
	final int NbPagesStatistiques=3;

	/** 
 	* les cubes boggle
 	**/
    private Cube2 cubeArray[] = new Cube2[16];
    /**
     * Motion state of each die (lift z above its rest depth, vertical speed vitessez, three angles
     * and spin speeds), indexed the same way as cubeArray: index = column*4 + row.
     */
    private OpenglPos CubeCarac[] = new OpenglPos[16];		
    /**
     * Coloured squares drawn over the dice whose MB.matriceCubePresse entry is above zero.
     */
    private CarreColore Identifier[] = new CarreColore[16];		
	private int BlackFace[] = new int[16];
	
	/**
	 * Game engine: letter grid, current word, word lists, score and per-game statistics are all
	 * read from and written through this object.
	 */
	private MoteurBoggle MB = new MoteurBoggle();
	/**
	 * Holds the three profile names and the saved statistics and configuration, written out
	 * through WriteConfiguration and WriteBoggleStatPlayer.
	 */
	Jeux2motsDatas GameData;
	private support Support = new support();
	/**
	 * Eye height of the camera; every gluLookAt puts the eye at (fCamPosX, fCamPosY, 0) looking at
	 * (fCamPosX, 0, -22), so a non-zero value tilts the view. CreateSurfaceMem sets it per
	 * orientation.
	 */
	float fCamPosY=-2.6f;
    float fCamPosX=0.0f;
	float fOffsetx=0.0f;
	/**
	 * Scale applied to the dice grid, the masks and the portrait game widgets, chosen in
	 * CreateSurfaceMem so the grid fits the screen.
	 */
	float fScale=1.0f;
	/**
	 * Single touch listener shared by every button through SetScreenActionClass; after a press is
	 * handled the code calls ClearVariable on it.
	 */
	ScreenAction action;
	/*
 	* Declaration de trames possible (etats de jeux)
 	*/
	private final int J2M_GameLoading=0;
	private final int J2M_GameLoadingS1=1;
	private final int J2M_Menu=2;
	private final int J2M_Boggle_init=3;
	private final int J2M_Boggle_Game=4;
	private final int J2M_Boggle_End=5;
	private final int J2M_MenuProfil=6;
	private final int J2M_MenuProfil_edit=7;
	private final int J2M_AideMenu=8;
	private final int J2M_ShowStatistics=9;
	private final int J2M_ShowProfilStatistics=10;
	private final int J2M_ShowTutorial=11;
	private final int J2M_GameLoadingS2=12;
	
	// La machine a état affiche toujours la trame indiquée par le contenu de la variable "MachineDEtat" 
	private int MachineDEtat=J2M_GameLoading;
	/**
	 * Time loading started; J2M_GameLoadingS2 leaves only once enough time has passed since this
	 * moment.
	 */
	long lZeroHorloge;
	/**
	 * Formatted word list for the end screen, one line per word in the form
	 * "CENTER|size|colour|1|1|0|0|text", built by PrepareListePourCadreListeMotsMem.
	 */
	String sListe="";
	
	private float TabMotTrouveCenterX;
	private float TabMotTrouveCenterY;
	Sensor_manager sensor;
	/**
	 * Set the first time horloge.HorlogeAlarm(1) returns true in a game, so the played-games
	 * counter is increased only once per game; cleared when a new game starts.
	 */
	boolean bHorlogeAlarm;
	/**
	 * True while dice may still be moving; gere_le_saut_des_des steps the physics only while it is
	 * set and clears it when all 16 dice are at rest.
	 */
	boolean bShaker=false;
	/**
	 * Set by the back key and onResume on the UI thread; the next onDrawFrame rebuilds the layout
	 * with CreateSurface, because GL textures can only be created on the render thread.
	 */
	private boolean ForceRedraw=false; 
	
	/*
 	* ecran d'acceuil
 	*/
	private Forme2D WelcomeMessage;

	/*
 	* informations joueur
 	*/
	private Forme2D BlackCadreInfo;
	/**
	 * Selected profile, from 0 to 2; it indexes GameData.profile and every per-player statistics
	 * call.
	 */
	int iCurrentProfilIndex;
	/**
	 * Text shown on the tutorial page; it is replaced when the page changes and set to null when
	 * leaving.
	 */
	String sDataPageTuto=null;
	/******************** Menu Options & info ********************/
	private BoutonClicable JeuxDeMotsInfo;
	private BoutonClicable JeuxDeMotsTutorial;
	private BoutonClicable GoToWebPage;
	private CadreListeMot CadreJ2MStats;
	
	/******************** Menu principal du jeux ********************/
	private BoutonClicable BoggleMenu;
	private BoutonClicable RapidBoggleMenu;
	private BoutonClicable ProfilMenu;
	private BoutonClicable AideMenu;

	/**************** menu de choix des profiles *******************/
	private float EtiquetteProfilSelectX[]=new float[3];	
	private float EtiquetteProfilSelectY[]=new float[3];
	private float EtiquetteProfilDestroyX[]=new float[3];
	private float EtiquetteProfilDestroyY[]=new float[3];
	private float EtiquetteProfilEditX[]=new float[3];
	private float EtiquetteProfilEditY[]=new float[3];
	private float EtiquetteProfilStatX[]=new float[3];
	private float EtiquetteProfilStatY[]=new float[3];
	
	/**
	 * One button of each kind per profile; the constructor creates them, and CreateSurfaceMem
	 * recreates them with the final sizes.
	 */
	private BoutonClicable ProfilSelect[]=new BoutonClicable[3];
	private BoutonClicable ProfilDestroy[]=new BoutonClicable[3];
	private BoutonClicable ProfilEdit[]=new BoutonClicable[3];
	private BoutonClicable ProfilStat[]=new BoutonClicable[3];
	
	// Pour modifier le nom du profil
	private BoutonClicable Editbox;
	private BoutonClicable ProfilLeave;
	private Forme2D fleche;
	
	/************** *********** Zone de jeux Boggle ********************/
	//Cadre de la liste des mots formees
	private BoutonClicable CadreMotEnConstruction;
	//L'horloge decompte le temps 
	private Horloge horloge;
	//Tableau presentant les mots trouves
	private MotsTrouves tabMotsTrouves;
	//Score d"partie
	private Forme2D score;

	/****************************** fin de jeux ************************/
	//Felicitations est affiche si le joueur score moins de son score en cour
	private Forme2D Felicitations;
	//De la meme façon et si le joueur est battu son propre record, dans ce cas
	//remplace Felicitations par NouveauRecord
	private Forme2D NouveauRecord;
	//Affiche le nouveau score dans une boite tout juste en dessous du texte "Felicitations" 
	private Forme2D ScoreResultat;
	/**
	 * Replay button of the end screen; pressing it goes back to J2M_Boggle_init.
	 */
	private BoutonClicable boutonRejouer;
	// Presente la liste de tout les mots predit par les algorithme 
	// Les bon mot non trouves par le joueur apparaitre en BLEU, les mots trouves en VERT
	private CadreListeMot cadreListeMot;
	private Forme2D secouez;
		
	/************************** Animation *****************************/
	private OpenGlAnimation flecheAnimation=new OpenGlAnimation();
	
	/**
	 * Page of the profile statistics: 0 is the text page and 1 to 3 are graphs, so four pages in
	 * all.
	 */
	int iPageStat=0;
	/**
	 * Tutorial page; index 0 shows one text and any other index shows the second one.
	 */
	int iPageTutorial=0;
	/**
	 * Latch set when a die is taken: after that, move events are ignored until the finger is
	 * released, so sliding does not take every die it passes over, while a new touch event is
	 * still handled.
	 */
	private boolean gere_le_toucher_des_des_bTouch=false;
	/**
	 * Surface size in pixels, replaced in onSurfaceChanged; the non-zero start value keeps
	 * divisions by width and height finite before then.
	 */
	float fWidth=100;
	float fHeight=100;
	//Pour le dialogbox a choix
	private BoiteOkCancel DialogBoxOkCancel;
	//Pour les statistiques
	private BoutonClicable PageNext;
	private BoutonClicable PagePrevious;
	private Statistique GraphStat;
	GL10 glsav;
	/**
	 * Score to beat on the end screen: a strictly higher score shows NouveauRecord, otherwise
	 * Felicitations.
	 */
	int iScoreMax;
	/////////////////////////
	/*
 	* son en cour
 	*/
	private AudioManager audio;

    /**
     * Builds the 16 dice and the placeholder profile buttons before any surface exists, so these
     * sizes use the start value fOpenglX = 5.5; CreateSurfaceMem repositions the dice and
     * recreates the buttons once the real size is known.
     */
    public OpenGlMainClass(Context context, Sensor_manager  sensor)
    {
        super(context);
        this.context = context;
		MB.context=context;
        // Registers this view as its own renderer, which starts the render thread that calls the
        // onSurface* methods and onDrawFrame.
        setRenderer(this);
        requestFocus(); 
        // The view must be focusable to receive the key events that onKeyUp turns into
        // profile-name letters.
        setFocusableInTouchMode(true);
		this.sensor=sensor;
		action=new ScreenAction();
		GameData=new Jeux2motsDatas(context);
		this.audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    	// Puts the "*Profile*" placeholder into sCurrentProfil so that onKeyUp never reads a null
    	// name.
    	init_constantes();

	     for (int n=0; n<=2; n++)
		{
			ProfilSelect[n]=new BoutonClicable(fOpenglX/4.0f, fOpenglX, R.drawable.ovalevert);
			ProfilSelect[n].SetScreenActionClass(action);

			ProfilDestroy[n]=new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f, R.drawable.poubelle);
			ProfilDestroy[n].SetScreenActionClass(action);
		
			ProfilEdit[n]=new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f, R.drawable.stylo);
			ProfilEdit[n].SetScreenActionClass(action);
		
			ProfilStat[n]=new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f,R.drawable.stat);
			ProfilStat[n].SetScreenActionClass(action);
			
		}
		
	 // Fills the grid column by column, so die n sits at column n/4 and row n%4;
	 // affiche_masque_des and gere_le_toucher_des_des use the same mapping.
	 int n=0;
	 for (int x=0; x<=3; x++)
	  for (int y=0; y<=3; y++)
		{
	     Identifier[n]=new CarreColore();
		 // Columns x = 0..3 give centres -3.9, -1.3, 1.3 and 3.9, a 2.6 pitch centred on 0; rows y
		 // = 0..3 give -6.5, -3.9, -1.3 and 1.3, so the grid sits below the centre of the view.
		 Identifier[n].fPositionx=(float) ((x-2)*2.6 + 1.3);
		 Identifier[n].fPositiony=(float) ((y-3)*2.6 + 1.3);
		 Identifier[n].fPositionz=fProfondeur;
			
		 cubeArray[n] = new Cube2(fCamPosY);
		 cubeArray[n].fPositionx=(float) ((x-2)*2.6 + 1.3);
		 cubeArray[n].fPositiony=(float) ((y-3)*2.6 + 1.3);
		 cubeArray[n++].fPositionz=fProfondeur;
		}
		
	 // Motion records start at rest, so the first physics step sees all dice resting.
	 for (n=0; n<=15; n++)
		{
		CubeCarac[n] = new OpenglPos();
		BlackFace[n]=0;
		}
	
	// Touches go to the shared ScreenAction, whose state the buttons and gere_le_toucher_des_des
	// read during the next frames.
	setOnTouchListener(action);
	}

	 private void init_constantes()
	 {
	 	// The placeholder marks an empty name: onKeyUp clears it before the first letter and
	 	// restores it when the last letter is deleted. Every surface change calls this again and
	 	// resets the name being edited.
	 	sCurrentProfil="*Profile*";
	 }
	 	 
    /**
     * Passes the event to the base view and returns true so the view keeps receiving the rest of
     * the gesture.
     */
    public boolean onTouchEvent(final MotionEvent event)
    {	
    	super.onTouchEvent(event);
        return true;
    }
	/**
	 * Time of the previous frame in milliseconds; 0 means no frame has run yet, so the first
	 * measured duration is 0. Being static, it is not reset when a new view is created.
	 */
	private static long Timeval1=0;

    /**
     * Volume keys change the music stream and show the system volume panel; any other key returns
     * false so the system handles it.
     */
    public boolean onKeyDown(int iKeyCode, KeyEvent event)
    {
		  switch (iKeyCode)
		  {
		    case KeyEvent.KEYCODE_VOLUME_UP:
			    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			    return true;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		      	return true;

		    // Every key other than the volume keys is left unhandled here.
		    default:
	     return false;
    	}
    }
    
	long systime;
	String sCurrentProfil;
	
    /**
     * Edits sCurrentProfil, which affiche_EditBox draws each frame, and handles Enter, delete and
     * back. Letters are appended in every state, but only J2M_MenuProfil_edit shows the name and
     * copies it into GameData.profile.
     */
    public boolean onKeyUp(int iKeyCode, KeyEvent event)
    {
    	boolean bret=true;
    	
		// Maps a key code to a lowercase letter code: KEYCODE_A gives 'a' and KEYCODE_Z gives 'z'.
		// Any other key falls outside 'a'..'z' and is rejected just below.
		int iLettre=iKeyCode-KeyEvent.KEYCODE_A+'a';
		
		if ((iLettre>='a')&(iLettre<='z'))
		{
		// The placeholder is cleared first so the first letter becomes the whole name.
		if (sCurrentProfil.compareTo("*Profile*")==0) sCurrentProfil="";
		// Names stop growing at 20 characters; further letters are dropped.
		if (sCurrentProfil.length()<20)
			{
			char CurrentChar;
			// The first letter is upper case: pressing B on an empty name gives 'B', and the
			// following letters stay lower case.
			if (sCurrentProfil.length()==0)
				 CurrentChar=(char) (iLettre+'A'-'a');
			else CurrentChar=(char) iLettre;

			sCurrentProfil+=CurrentChar;
			}
		}
		
		// Enter only hides the soft keyboard; the name is stored when the edit box or the leave
		// button is pressed in onDrawFrame.
		if (iKeyCode==KeyEvent.KEYCODE_ENTER)
	  		{
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
			}	
		 
		// Delete drops the last letter while more than one is left; deleting the only letter puts
		// back the placeholder, and the placeholder itself is never shortened.
		if ((iKeyCode==KeyEvent.KEYCODE_DEL)&(sCurrentProfil.length()>1)&(sCurrentProfil.compareTo("*Profile*")!=0))
			 sCurrentProfil=sCurrentProfil.substring(0, (sCurrentProfil.length()-1));
		 else
			if ((iKeyCode==KeyEvent.KEYCODE_DEL)&(sCurrentProfil.length()==1)) sCurrentProfil="*Profile*";
	
    	// Back behaves as the system back only from the main menu, and does nothing while loading.
    	// From any other state it returns to the menu and forces the surface to be rebuilt on the
    	// next frame; the change waits for the frame being drawn to end.
    	if (iKeyCode==KeyEvent.KEYCODE_BACK)
    	{
    		if (MachineDEtat==J2M_Menu) bret= super.onKeyUp(iKeyCode,event); else if ((MachineDEtat!=J2M_GameLoading)&(MachineDEtat!=J2M_GameLoadingS1)&(MachineDEtat!=J2M_GameLoadingS2)) synchronized (this) { MachineDEtat=J2M_Menu; ForceRedraw=true; }
    	}
    		
    	return bret;
    }

    /**
     * Runs on the render thread whenever a GL context is created, so all textures are loaded here
     * again. Each die gets six face textures from MB.matrice2lettres through MB.convFaceToRes.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
	  glsav=gl;
	  Support.loadGLTexture(gl, context);

	  // textures des six faces de chaque cube
	  for (int y=0; y<4; y++)
	   for (int x=0; x<4; x++)
		cubeArray[y*4+x].loadGLTexture6faces(gl, context, MB.convFaceToRes(MB.matrice2lettres[y][x][0]),
				MB.convFaceToRes(MB.matrice2lettres[y][x][1]), MB.convFaceToRes(MB.matrice2lettres[y][x][2]),
				MB.convFaceToRes(MB.matrice2lettres[y][x][3]), MB.convFaceToRes(MB.matrice2lettres[y][x][4]),
				MB.convFaceToRes(MB.matrice2lettres[y][x][5]));

	  // Profile buttons get an empty text texture now; affiche_menu_profil draws the profile names
	  // into them each frame.
	  for (int n=0; n<=2; n++)
	  {
		ProfilSelect[n].mot.setTextParam(30, 1.0f, 1.0f);
		ProfilSelect[n].drawGlTexture(gl, context, "");
		ProfilDestroy[n].mot.setTextParam(30, 1.0f, 1.0f);
		ProfilDestroy[n].drawGlTexture(gl, context, "");
		ProfilEdit[n].mot.setTextParam(30, 1.0f, 1.0f);
		ProfilEdit[n].drawGlTexture(gl, context, "");
		ProfilStat[n].mot.setTextParam(30, 1.0f, 1.0f);
		ProfilStat[n].drawGlTexture(gl, context, "");
	  }

	  // Fixed GL state for the whole run: textures enabled, black clear colour, depth test that
	  // lets equal depths pass and alpha blending parameters.
	  gl.glEnable(GL10.GL_TEXTURE_2D);
	  gl.glShadeModel(GL10.GL_SMOOTH);
	  gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
	  gl.glClearDepthf(1.0f);
	  gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	  gl.glDisable(GL10.GL_BLEND);
	  gl.glEnable(GL10.GL_LINE_SMOOTH);
	  gl.glDepthFunc(GL10.GL_LEQUAL);
	  gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
    }
    
    /**
     * Draws the board behind the dice with a camera fixed at height -2.6 rather than fCamPosY, 3
     * units deeper than the dice plane.
     */
    void affiche_Support(GL10 gl)
    {
	  gl.glLoadIdentity();
	  // Drawsupport		
      GLU.gluLookAt(gl, fCamPosX, -2.6f, 0.0f, fCamPosX, -0.0f, -20.0f, -0.0f, 1.0f, 0.0f);
	  		
	  // Moves the board 3 units behind the dice so the dice are drawn in front of it.
	  gl.glTranslatef(0.0f,-2.6f, fProfondeur-3.0f);
	  Support.draw(gl);	
    }
    
    /**
     * Draws the frame showing the word being built, using the same camera as the dice so it lines
     * up with them.
     */
    void affiche_CadreMotEnConstruction(GL10 gl)
    {    
	  gl.glLoadIdentity();

	  GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);
	  gl.glTranslatef(CadreMotEnConstruction.fPosX, CadreMotEnConstruction.fPosY,fProfondeur);
	  // The hit-test fields are refreshed every frame so TouchePresse uses the current position,
	  // depth and screen size.
	  CadreMotEnConstruction.fCentreX=CadreMotEnConstruction.fPosX-fCamPosX;
	  CadreMotEnConstruction.fCentreY=CadreMotEnConstruction.fPosY;
	  CadreMotEnConstruction.fProfondeur=fProfondeur; 
	  CadreMotEnConstruction.fScreenWidth=fWidth;
	  CadreMotEnConstruction.fScreenHeight=fHeight;
	  // The text texture is rebuilt only when MB reports a change, and that is also when sound 3
	  // plays, so a letter tap gives one sound and one texture upload.
	  if (MB.CurrentWordHasChanged())
	  {
	    CadreMotEnConstruction.drawGlTexture(gl, context, MB.sCurrentWord);
	    SoundManager.playSound(3,1.05f);
	  }
	  // Every widget is drawn after a -90 degree turn about z, so their textures are built on
	  // their side; the previous-page button uses +90 so the same arrow image points the other
	  // way.
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  CadreMotEnConstruction.draw(gl);
	 }

    /**
     * Draws the found-words table; ForceAffichage rebuilds its texture without playing any sound,
     * which is how CreateSurfaceMem fills a freshly made table.
     */
    void affiche_tabMotsTrouves(GL10 gl, boolean ForceAffichage)
    {
	  gl.glLoadIdentity();
  	  GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);
      gl.glTranslatef(tabMotsTrouves.fPosX, tabMotsTrouves.fPosY, fProfondeur);				
	  // On a change of MB.WordList the texture is rebuilt and, unless forced, sound 5 plays when
	  // the current word is flagged erroneous and sound 2 otherwise.
	  if (MB.WordListHasChanged()|ForceAffichage)
	  {
	    tabMotsTrouves.drawGlTexture(gl, context, MB.WordList);
	    if (ForceAffichage==false)
	     if (MB.CurrentWordIsErroneous())  
		 	SoundManager.playSound(5,1.0f); else SoundManager.playSound(2,1.0f);
	  }
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  tabMotsTrouves.draw(gl);
     }
	

	
	/**
	 * Builds sListe, and on OutOfMemoryError requests garbage collection three times while
	 * spinning for 1.2 seconds, then tries once more; a second failure is not caught.
	 */
	private void PrepareListePourCadreListeMots()
	{
		
		 try
		 {
		 PrepareListePourCadreListeMotsMem();
		 }
		 catch ( java.lang.OutOfMemoryError e )
		 {
		 	// Collection is requested at 0, 800 and 1000 ms after the failure, and the retry
		 	// starts 1200 ms after it.
		 	System.gc();
			double d=System.currentTimeMillis();
			while (System.currentTimeMillis()<800+d) {};
			System.gc();
			while (System.currentTimeMillis()<1000+d) {};
			System.gc();
			while (System.currentTimeMillis()<1200+d) {};
		 	PrepareListePourCadreListeMotsMem();
		 }

	}
	/**
	 * Colours every word of MB.sListeDesMotsDansLaGrilleScore for the end screen: GREEN when the
	 * player found it, BLUE otherwise.
	 */
	void PrepareListePourCadreListeMotsMem()
	{
			  
			   sListe="";
			   int iEnd=0;
			   // One entry per line; each entry must contain a '-', since the word is the text
			   // before the first '-' and an entry without one makes substring throw.
			   StringTokenizer tok = new StringTokenizer(MB.sListeDesMotsDansLaGrilleScore,"\n");
			   while (tok.hasMoreTokens())
			   {
				// A fresh tokenizer over MB.WordList is needed for every entry because the
				// previous one was used up by the inner scan.
				StringTokenizer tok1 = new StringTokenizer(MB.WordList,"\n");
				String s=tok.nextToken();
				// Index of the first '-', which ends the bare word used for the comparison.
				iEnd=s.indexOf("-", 0);
			    String WordSansPoint=s.substring(0, iEnd);
				   
				 
				 // Starts BLUE and turns GREEN if any '|' separated token on any line of
				 // MB.WordList equals the bare word exactly, case included.
				 String style="BLUE";
					StringTokenizer tok2=null;
					while (tok1.hasMoreTokens())
					{
					  tok2 = new StringTokenizer(tok1.nextToken(),"|"); 
					  while(tok2.hasMoreTokens())
					  {
					  	String Word=tok2.nextToken();
							
						 if (Word.compareTo(WordSansPoint)==0) style="GREEN"; 
					  }
					}
					
					// BOGGLE shows the whole entry including the text after '-'; COURSOMO shows
					// only the bare word.
					if (MB.iType2Jeu==MoteurBoggle.BOGGLE)
						sListe+="CENTER|27|"+style+"|1|1|0|0|"+s+"\n";
					else 
						sListe+="CENTER|27|"+style+"|1|1|0|0|"+WordSansPoint+"\n";
			   }
			   // A final small blank line is added after the last word.
			   sListe+="CENTER|15|GREEN|1|1|0|0|  \n";
	}
	
    /**
     * Draws the end-screen list of all words in the grid with the colours from sListe, using the
     * camera of the dice.
     */
    void affiche_cadreListeMot(GL10 gl)
    {
	 
  	  gl.glLoadIdentity();
  	  // camera
	  GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f , -22.0f, 0.0f, 1.0f, 0.0f);
      gl.glTranslatef(cadreListeMot.fPosX,cadreListeMot.fPosY , fProfondeur);		 
	  cadreListeMot.fCentreX=cadreListeMot.fPosX-fCamPosX;
      cadreListeMot.fCentreY=cadreListeMot.fPosY+fCamPosY;
      cadreListeMot.fProfondeur=fProfondeur;
	  cadreListeMot.fScreenWidth=fWidth;
	  cadreListeMot.fScreenHeight=fHeight;
	  // The last argument of drawGlTexture grows with the number of words: 15 per word, kept
	  // between 256 and 3600. For example, 40 words give 600, 10 words give 150 raised to 256, and
	  // 300 words give 4500 lowered to 3600.
	  int iMemoryNeeds=MB.iNbListeMotsDansLaGrille*15;
	  if (iMemoryNeeds>3600) iMemoryNeeds=3600;
	  if (iMemoryNeeds<256) iMemoryNeeds=256; 
	  cadreListeMot.drawGlTexture(gl, context, sListe, 0, iMemoryNeeds);
	  gl.glRotatef(-90.0f, 0f, 0, 1f);
	  cadreListeMot.draw(gl);
	 }	

	/**
	 * Draws the three profile rows (name, delete, edit, statistics), the leave button, then either
	 * the confirmation dialog or the animated arrow beside the selected profile.
	 */
	void affiche_menu_profil(final GL10 gl)
	{
	
	
	// Each name button's texture is rebuilt every frame from GameData.profile, so a rename shows
	// on the next frame.
	for (int n=0; n<=2; n++)
	{
		 
  	  gl.glLoadIdentity();
  	  // camera
	  GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f , -22.0f, 0.0f, 1.0f, 0.0f);
      gl.glTranslatef(EtiquetteProfilSelectX[n],EtiquetteProfilSelectY[n] , fProfondeur);
      ProfilSelect[n].fCentreX=EtiquetteProfilSelectX[n];
      ProfilSelect[n].fCentreY=EtiquetteProfilSelectY[n];
      ProfilSelect[n].fProfondeur=fProfondeur;
	  ProfilSelect[n].fScreenWidth=fWidth;
	  ProfilSelect[n].fScreenHeight=fHeight;
	  ProfilSelect[n].drawGlTexture(gl, context, GameData.profile[n]);
	  gl.glRotatef(-90.0f, 0f, 0, 1f);
	  ProfilSelect[n].draw(gl);
	 }

	for (int n=0; n<=2; n++)
	{	 
  	   gl.glLoadIdentity();
  	   // camera
	   GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f , -22.0f, 0.0f, 1.0f, 0.0f);
       gl.glTranslatef(EtiquetteProfilDestroyX[n],EtiquetteProfilDestroyY[n] , fProfondeur);
       ProfilDestroy[n].fCentreX=EtiquetteProfilDestroyX[n];
       ProfilDestroy[n].fCentreY=EtiquetteProfilDestroyY[n];
       ProfilDestroy[n].fProfondeur=fProfondeur;
	   ProfilDestroy[n].fScreenWidth=fWidth;
	   ProfilDestroy[n].fScreenHeight=fHeight;
	   ProfilDestroy[n].drawGlTexture(gl, context, "");
	   gl.glRotatef(-90.0f, 0f, 0, 1f);
	   ProfilDestroy[n].draw(gl);
	}
	
	for (int n=0; n<=2; n++)
	{	 
  	   gl.glLoadIdentity();
  	   // camera
	   GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);
       gl.glTranslatef(EtiquetteProfilEditX[n],EtiquetteProfilEditY[n], fProfondeur);
       ProfilEdit[n].fCentreX=EtiquetteProfilEditX[n];
       ProfilEdit[n].fCentreY=EtiquetteProfilEditY[n];
       ProfilEdit[n].fProfondeur=fProfondeur;
	   ProfilEdit[n].fScreenWidth=fWidth;
	   ProfilEdit[n].fScreenHeight=fHeight;
	   ProfilEdit[n].drawGlTexture(gl, context, "");
	   gl.glRotatef(-90.0f, 0f, 0, 1f);
	   ProfilEdit[n].draw(gl);
	}

	for (int n=0; n<=2; n++)
	{	 
  	   gl.glLoadIdentity();
  	   // camera
	   GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);
       gl.glTranslatef(EtiquetteProfilStatX[n],EtiquetteProfilStatY[n], fProfondeur);
       ProfilStat[n].fCentreX=EtiquetteProfilStatX[n];
       ProfilStat[n].fCentreY=EtiquetteProfilStatY[n];
       ProfilStat[n].fProfondeur=fProfondeur;
	   ProfilStat[n].fScreenWidth=fWidth;
	   ProfilStat[n].fScreenHeight=fHeight;
	   ProfilStat[n].drawGlTexture(gl, context, "");
	   gl.glRotatef(-90.0f, 0f, 0, 1f);
	   ProfilStat[n].draw(gl);
	}
	
	  // The leave button is drawn with no camera, so its hit centre is simply its position.
	  gl.glLoadIdentity();
      gl.glTranslatef(ProfilLeave.fPosX, ProfilLeave.fPosY, fProfondeur);
      ProfilLeave.fCentreX=ProfilLeave.fPosX;
      ProfilLeave.fCentreY=ProfilLeave.fPosY;
      ProfilLeave.fProfondeur=fProfondeur;
	  ProfilLeave.fScreenWidth=fWidth;
	  ProfilLeave.fScreenHeight=fHeight;
	  ProfilLeave.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  ProfilLeave.draw(gl);
	  
	 
	 // While the confirmation dialog exists it is drawn in place of the arrow; its texture is made
	 // once when the dialog is created in onDrawFrame.
	 if (DialogBoxOkCancel!=null)
		{
		  	   gl.glLoadIdentity();
  	  
		       gl.glTranslatef(DialogBoxOkCancel.fPosX,DialogBoxOkCancel.fPosY , fProfondeur);
      		   DialogBoxOkCancel.fCentreX=DialogBoxOkCancel.fPosX;
      		   DialogBoxOkCancel.fCentreY=DialogBoxOkCancel.fPosY;
      		   DialogBoxOkCancel.fProfondeur=fProfondeur;
		 	   DialogBoxOkCancel.fScreenWidth=fWidth;
	  		   DialogBoxOkCancel.fScreenHeight=fHeight;
			   gl.glRotatef(-90.0f, 0f, 0, 1f);
	  		   DialogBoxOkCancel.draw(gl);
	  	   
		}
	  else
	  {
	  gl.glLoadIdentity();
	  
	  // The arrow sits just above the selected name: in portrait with fOpenglX = 5.5 it is 1.375 -
	  // 0.34375, about 1.03 units above the row centre; landscape uses fOpenglY the same way.
	  if (iModeEcran==Portrait)
	    fleche.fPosY=EtiquetteProfilSelectY[iCurrentProfilIndex]+(fOpenglX/4.0f)-(fOpenglX/16.0f);
	  else
	    fleche.fPosY=EtiquetteProfilSelectY[iCurrentProfilIndex]+(fOpenglY/4.0f)-(fOpenglY/16.0f);
		  
      fleche.fPosX=EtiquetteProfilSelectX[iCurrentProfilIndex];
		
	  gl.glTranslatef(fleche.fPosX, fleche.fPosY, fProfondeur);
	  // The animation is set up when the profile menu opens, as a 180 degree turn about X, and is
	  // applied to the matrix before the arrow is drawn.
	  flecheAnimation.MakeAnimation(gl);		
	  fleche.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  fleche.draw(gl);
	  }
	}
	
    /**
     * Shows the game statistics text from GameData.get_stats and the leave button, with no camera
     * transform.
     */
    void affichePageStats(final GL10 gl)
    {
	
/**************************** statistiques du jeu ***************************************/
  	   gl.glLoadIdentity();
  	  
       gl.glTranslatef(CadreJ2MStats.fPosX,CadreJ2MStats.fPosY , fProfondeur);
      CadreJ2MStats.fCentreX=CadreJ2MStats.fPosX-fCamPosX;
      // fCamPosY is set to 0 when this page is opened from the options menu, so the hit centre
      // matches the drawn position.
      CadreJ2MStats.fCentreY=CadreJ2MStats.fPosY+fCamPosY;
      CadreJ2MStats.fProfondeur=fProfondeur;
	  CadreJ2MStats.fScreenWidth=fWidth;
	  CadreJ2MStats.fScreenHeight=fHeight;
	  
	  CadreJ2MStats.drawGlTexture(gl, context, GameData.get_stats(),0,1300);
	  gl.glRotatef(-90.0f, 0f, 0, 1f);
	  CadreJ2MStats.draw(gl);
	  

/**************************** bouton de Menu ********************/
	  gl.glLoadIdentity();
      gl.glTranslatef(ProfilLeave.fPosX,ProfilLeave.fPosY , fProfondeur);
      ProfilLeave.fCentreX=ProfilLeave.fPosX;
      ProfilLeave.fCentreY=ProfilLeave.fPosY;
      ProfilLeave.fProfondeur=fProfondeur;
	  ProfilLeave.fScreenWidth=fWidth;
	  ProfilLeave.fScreenHeight=fHeight;
	  ProfilLeave.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  ProfilLeave.draw(gl);
    }

    /**
     * Shows the current tutorial text, the leave button, a next-page button only on page 0 and a
     * previous-page button from page 1 on.
     */
    void affichePageTutorial(final GL10 gl)
    {
/**************************** texte du tutoriel ***************************************/
  	  gl.glLoadIdentity();
      gl.glTranslatef(CadreJ2MStats.fPosX,CadreJ2MStats.fPosY , fProfondeur);
      CadreJ2MStats.fCentreX=CadreJ2MStats.fPosX;
      CadreJ2MStats.fCentreY=CadreJ2MStats.fPosY;
      CadreJ2MStats.fProfondeur=fProfondeur;
	  CadreJ2MStats.fScreenWidth=fWidth;
	  CadreJ2MStats.fScreenHeight=fHeight;
	  // Both pages draw sDataPageTuto; which text it holds is decided when the page changes in
	  // onDrawFrame.
	  if (iPageTutorial==0)
	  CadreJ2MStats.drawGlTexture(gl, context, sDataPageTuto,0,1300);
	  else
	  CadreJ2MStats.drawGlTexture(gl, context, sDataPageTuto,0,1300);
	  gl.glRotatef(-90.0f, 0f, 0, 1f);
	  CadreJ2MStats.draw(gl);
	  
	/**************************** bouton de Menu ********************/
	  gl.glLoadIdentity();
      gl.glTranslatef(ProfilLeave.fPosX,ProfilLeave.fPosY , fProfondeur);
      ProfilLeave.fCentreX=ProfilLeave.fPosX;
      ProfilLeave.fCentreY=ProfilLeave.fPosY;
      ProfilLeave.fProfondeur=fProfondeur;
	  ProfilLeave.fScreenWidth=fWidth;
	  ProfilLeave.fScreenHeight=fHeight;
	  ProfilLeave.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  ProfilLeave.draw(gl);
	  
	/**************************** bouton d'avance de page ***************************************/
      if (iPageTutorial<1)
      {
  	  // Next-page button, drawn only while iPageTutorial is below 1.
  	  gl.glLoadIdentity();
      gl.glTranslatef(PageNext.fPosX,PageNext.fPosY, fProfondeur);
      PageNext.fCentreX=PageNext.fPosX;
      PageNext.fCentreY=PageNext.fPosY;
      PageNext.fProfondeur=fProfondeur;
	  PageNext.fScreenWidth=fWidth;
	  PageNext.fScreenHeight=fHeight;

	  PageNext.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  PageNext.draw(gl);
	  }
	  
	/**************************** bouton de retour de page ***************************************/
	if (iPageTutorial>0)
	{
	  // Previous-page button, drawn only once iPageTutorial is above 0.
	  gl.glLoadIdentity();
      gl.glTranslatef(PagePrevious.fPosX,PagePrevious.fPosY, fProfondeur);
      PagePrevious.fCentreX=PagePrevious.fPosX;
      PagePrevious.fCentreY=PageNext.fPosY;
      PagePrevious.fProfondeur=fProfondeur;
	  PagePrevious.fScreenWidth=fWidth;
	  PagePrevious.fScreenHeight=fHeight;
	  
  	  PagePrevious.drawGlTexture(gl, context, "");
	  gl.glRotatef(90.0f, 0, 0,1f);
	  PagePrevious.draw(gl);
	  }
	}

	/**
	 * Options menu: information, tutorial and web page buttons 5 units nearer the eye than the
	 * leave button; each is given the same depth for hit testing as for drawing.
	 */
	void AfficheMenuOption(final GL10 gl)
	{
	  gl.glLoadIdentity();
      // Moving to depth -17 makes these buttons appear larger than widgets at -22.
      gl.glTranslatef(JeuxDeMotsInfo.fPosX,JeuxDeMotsInfo.fPosY, fProfondeur+5.0f);
      JeuxDeMotsInfo.fCentreX=JeuxDeMotsInfo.fPosX;
      JeuxDeMotsInfo.fCentreY=JeuxDeMotsInfo.fPosY;
      JeuxDeMotsInfo.fProfondeur=fProfondeur+5.0f;
	  JeuxDeMotsInfo.fScreenWidth=fWidth;
	  JeuxDeMotsInfo.fScreenHeight=fHeight;

	  JeuxDeMotsInfo.drawGlTexture(gl, context, context.getString(R.string.info));
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  JeuxDeMotsInfo.draw(gl);
	  
	  gl.glLoadIdentity();
      gl.glTranslatef(JeuxDeMotsTutorial.fPosX,JeuxDeMotsTutorial.fPosY, fProfondeur+5.0f);
      JeuxDeMotsTutorial.fCentreX=JeuxDeMotsTutorial.fPosX;
      JeuxDeMotsTutorial.fCentreY=JeuxDeMotsTutorial.fPosY;
      JeuxDeMotsTutorial.fProfondeur=fProfondeur+5.0f;
	  JeuxDeMotsTutorial.fScreenWidth=fWidth;
	  JeuxDeMotsTutorial.fScreenHeight=fHeight;

	  JeuxDeMotsTutorial.drawGlTexture(gl, context, context.getString(R.string.tutorial));
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  JeuxDeMotsTutorial.draw(gl);
	  
	  gl.glLoadIdentity();
      gl.glTranslatef(GoToWebPage.fPosX,GoToWebPage.fPosY, fProfondeur+5.0f);
      GoToWebPage.fCentreX=GoToWebPage.fPosX;
      GoToWebPage.fCentreY=GoToWebPage.fPosY;
      GoToWebPage.fProfondeur=fProfondeur+5.0f;
	  GoToWebPage.fScreenWidth=fWidth;
	  GoToWebPage.fScreenHeight=fHeight;

	  GoToWebPage.drawGlTexture(gl, context, context.getString(R.string.siteweb));
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  GoToWebPage.draw(gl);
	  
	  gl.glLoadIdentity();
      gl.glTranslatef(ProfilLeave.fPosX,ProfilLeave.fPosY , fProfondeur);
      ProfilLeave.fCentreX=ProfilLeave.fPosX;
      ProfilLeave.fCentreY=ProfilLeave.fPosY;
      ProfilLeave.fProfondeur=fProfondeur;
	  ProfilLeave.fScreenWidth=fWidth;
	  ProfilLeave.fScreenHeight=fHeight;
	  ProfilLeave.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  ProfilLeave.draw(gl);
	}
	
	/**
	 * Main menu: the four entry buttons with labels from string resources, then the info panel
	 * that welcomes the selected player.
	 */
	void affiche_BoggleMenu(final GL10 gl)
    {
  	  gl.glLoadIdentity();
      gl.glTranslatef(BoggleMenu.fPosX,BoggleMenu.fPosY, fProfondeur+0.0f);
      BoggleMenu.fCentreX=BoggleMenu.fPosX;
      BoggleMenu.fCentreY=BoggleMenu.fPosY;
      BoggleMenu.fProfondeur=fProfondeur+0.0f;
	  BoggleMenu.fScreenWidth=fWidth;
	  BoggleMenu.fScreenHeight=fHeight;

	  BoggleMenu.drawGlTexture(gl, context, context.getString(R.string.melimots));
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  BoggleMenu.draw(gl);
	  
	  gl.glLoadIdentity();
      gl.glTranslatef(RapidBoggleMenu.fPosX,RapidBoggleMenu.fPosY, fProfondeur+0.0f);
      RapidBoggleMenu.fCentreX=RapidBoggleMenu.fPosX;
      RapidBoggleMenu.fCentreY=RapidBoggleMenu.fPosY;
      RapidBoggleMenu.fProfondeur=fProfondeur+0.0f;
	  RapidBoggleMenu.fScreenWidth=fWidth;
	  RapidBoggleMenu.fScreenHeight=fHeight;
	  
	  RapidBoggleMenu.drawGlTexture(gl, context, context.getString(R.string.coursomot));
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  RapidBoggleMenu.draw(gl);
	  
	  gl.glLoadIdentity();
      gl.glTranslatef(ProfilMenu.fPosX,ProfilMenu.fPosY, fProfondeur+0.0f);
      ProfilMenu.fCentreX=ProfilMenu.fPosX;
      ProfilMenu.fCentreY=ProfilMenu.fPosY;
      ProfilMenu.fProfondeur=fProfondeur+0.0f;
	  ProfilMenu.fScreenWidth=fWidth;
	  ProfilMenu.fScreenHeight=fHeight;
	  ProfilMenu.drawGlTexture(gl, context, context.getString(R.string.profile));
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  ProfilMenu.draw(gl);

	  gl.glLoadIdentity();
      gl.glTranslatef(AideMenu.fPosX,AideMenu.fPosY, fProfondeur+0.0f);
      AideMenu.fCentreX=AideMenu.fPosX;
      AideMenu.fCentreY=AideMenu.fPosY;
      AideMenu.fProfondeur=fProfondeur+0.0f;
	  AideMenu.fScreenWidth=fWidth;
	  AideMenu.fScreenHeight=fHeight;
	  AideMenu.drawGlTexture(gl, context, context.getString(R.string.aide));
	  gl.glRotatef(-90.0f, 0, 0, 1f);
	  AideMenu.draw(gl);

	  gl.glLoadIdentity();
	  gl.glTranslatef(BlackCadreInfo.fPosX, BlackCadreInfo.fPosY, fProfondeur+0.0f);
	  
	  // The info panel text is rebuilt each frame from getPlayerInfo, so a profile change shows on
	  // the next frame.
	  BlackCadreInfo.drawGlTexture2(gl, context, getPlayerInfo());
	  gl.glRotatef(-90.0f, 0, 0,1f);	
	  BlackCadreInfo.draw(gl);
    }
	
	/**
	 * Draws the 16 dice: each takes its angles and lift from CubeCarac, is moved to its grid cell
	 * scaled by fScale, rotated about X, then Y, then Z, and scaled.
	 */
	void affiche_des(GL10 gl)
	{
      for (int n=0; n<=15; n++)
      {
      	gl.glLoadIdentity();
      	// camera
	    GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f , -22.0f, 0.0f, 1.0f, 0.0f);

	  	cubeArray[n].RotAngX=CubeCarac[n].anglex;
	  	cubeArray[n].RotAngY=CubeCarac[n].angley;
	  	cubeArray[n].RotAngZ=CubeCarac[n].anglez;
	  		  	
	  	// The die's depth is the base depth plus its current lift, so a bouncing die comes toward
	  	// the eye.
	  	cubeArray[n].fPositionz=fProfondeur+CubeCarac[n].z;	  		
	  	gl.glTranslatef(cubeArray[n].fPositionx*fScale, cubeArray[n].fPositiony*fScale, cubeArray[n].fPositionz);
	  	
	  	gl.glRotatef(cubeArray[n].RotAngX, 1, 0, 0);// X-axis
      	gl.glRotatef(cubeArray[n].RotAngY, 0, 1, 0);// Y-axis
      	gl.glRotatef(cubeArray[n].RotAngZ, 0, 0, 1);// z-axis
      	
		// Only die 0 passes true as the second argument of draw.
		boolean bDeb=(n==0);
	  	gl.glScalef(fScale, fScale, fScale);	  	    
      	cubeArray[n].draw(gl,bDeb);	
      	gl.glLoadIdentity();
      }
	}	

	
	/**
	 * Draws a coloured square in front of every die whose MB.matriceCubePresse entry is above
	 * zero, using the same column and row mapping as the dice array.
	 */
	void affiche_masque_des(GL10 gl)
	{
	  gl.glLoadIdentity();

      for (int n=0; n<=15; n++)
      {
      int x=n/4;
      int y=n%4;	
      if (MB.matriceCubePresse[x][y]>0)
      {
  	  	// camera
		GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, -0.0f, 1.0f, 0.0f);
	
		//Draw du carre colore
		gl.glTranslatef(Identifier[n].fPositionx*fScale, Identifier[n].fPositiony*fScale, cubeArray[n].fPositionz +fScale*1.05f);
		// The square sits 1.05*fScale in front of the die's current depth, so it follows the die
		// when it hops.
		gl.glScalef(fScale, fScale, fScale);
		Identifier[n].draw(gl);	
		gl.glLoadIdentity();
		}
      }
	}
	
	/**
	 * Draws the timer with the dice camera; its texture is rebuilt every frame so the remaining
	 * time updates.
	 */
	void affiche_horloge(GL10 gl)
	{
   	  gl.glLoadIdentity();
      GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);
	  gl.glTranslatef(horloge.fPosX, horloge.fPosY, fProfondeur);
	  horloge.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  horloge.draw(gl);
    }
	
	/**
	 * Draws the shake prompt 4 units nearer the eye than the dice plane so it is drawn over the
	 * board.
	 */
	void affiche_secouez(GL10 gl)
	{
   	  gl.glLoadIdentity();
  	  // camera le meme que la camera des des
      GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);
      // Depth -18 puts the prompt in front of the dice at -22.
      gl.glTranslatef(secouez.fPosX, secouez.fPosY, fProfondeur+4.0f);
	  secouez.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  secouez.draw(gl);
	 }

	void affiche_Feliciations(GL10 gl)
	{
   	  gl.glLoadIdentity();
  	  // camera le meme que la camera des des
      GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);
      gl.glTranslatef(Felicitations.fPosX, Felicitations.fPosY, fProfondeur+4.0f);
	  Felicitations.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  Felicitations.draw(gl);
      }

	void affiche_NouveauRecord(GL10 gl)
	{
   	  gl.glLoadIdentity();
  	  // camera le meme que la camera des des
      GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);
      gl.glTranslatef(NouveauRecord.fPosX, NouveauRecord.fPosY, fProfondeur+4.0f);
	  NouveauRecord.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  NouveauRecord.draw(gl);
      }

	/**
	 * Score box of the end screen, its text rebuilt every frame as the votrescore string followed
	 * by MB.iBoggleScore.
	 */
	void affiche_ScoreResultat(GL10 gl)
	{
   	  gl.glLoadIdentity();
  	  // camera le meme que la camera des des
      GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);
      gl.glTranslatef(ScoreResultat.fPosX,ScoreResultat.fPosY, fProfondeur+4.0f);
	  // The label and the score are joined into one string.
	  ScoreResultat.drawGlTexture(gl, context,context.getString(R.string.votrescore)+String.valueOf(MB.iBoggleScore));
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  ScoreResultat.draw(gl);
	 }
	 
	 
    /**
     * Draws the replay button of the end screen with the dice camera.
     */
    void affiche_BoutonRejouer(GL10 gl)
    {
  	  gl.glLoadIdentity();

      GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);
      gl.glTranslatef(boutonRejouer.fPosX,boutonRejouer.fPosY, fProfondeur);
      // Its hit centre is shifted by the camera offsets because the button is drawn through
      // gluLookAt.
      boutonRejouer.fCentreX=boutonRejouer.fPosX-fCamPosX;
      boutonRejouer.fCentreY=boutonRejouer.fPosY+fCamPosY;
      boutonRejouer.fProfondeur=fProfondeur;
	  boutonRejouer.fScreenWidth=fWidth;
	  boutonRejouer.fScreenHeight=fHeight;

	  boutonRejouer.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  boutonRejouer.draw(gl);
	 }
	 
	/**
	 * Draws the running score with the dice camera; its texture is rebuilt every frame from
	 * MB.iBoggleScore.
	 */
	void affiche_score(GL10 gl)
    {
	  gl.glLoadIdentity();
  	   // camera
      GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);
      gl.glTranslatef(score.fPosX, score.fPosY, fProfondeur);				
	  score.drawGlTexture(gl, context, String.valueOf(MB.iBoggleScore));
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  score.draw(gl);
	}

    /**
     * Draws the welcome image during the three loading states, with no camera transform.
     */
    void affiche_WelcomeMessage(final GL10 gl)
    {
      gl.glLoadIdentity();
      gl.glTranslatef(WelcomeMessage.fPosX,WelcomeMessage.fPosY,fProfondeur);
      WelcomeMessage.drawGlTexture(gl, context,"");
      gl.glRotatef(-90.0f, 0, 0,1f);
	  WelcomeMessage.draw(gl);
    }
		
		
	/**
	 * Advances every die by one frame of simple bouncing physics and returns true only on the
	 * frame where all 16 dice come to rest; framerate is the elapsed time in milliseconds.
	 */
	boolean gere_le_saut_des_des(float framerate)
	{
	boolean bret=false;
			
	// Nothing moves while bShaker is false, so resting dice cost no work.
	if (bShaker)
	{	
	int iFinished=0;		
	for (int n=0; n<=15; n++)
	{			
	 // Lift is integrated from speed over the elapsed seconds: at speed 6 a 50 ms step raises the
	 // die by 0.3.
	 CubeCarac[n].z+=(framerate*CubeCarac[n].vitessez/1000.0f);
	 iFinished=0;
	 // Landing: a die at or below its rest depth bounces or stops.
	 if (CubeCarac[n].z<=0)
	  {				
		// Only during the throw, and only when the die went below rest, does a bounce sound play.
		if ((CubeCarac[n].z<0) & (MachineDEtat==J2M_Boggle_init))
		  { 
		  	// Random pitch change between -0.25 and 0.25, so each bounce plays at a pitch from
		  	// 0.75 to 1.25.
		  	float f=(float) (Math.random()/2.0)-0.25f;
			SoundManager.playSound(3,1.00f+f);
	 	  }
		 // The die is put back exactly at rest, and its speed is reversed and halved; a die
		 // landing at -6 bounces up at 3.
		 CubeCarac[n].z=0;
		 CubeCarac[n].vitessez=-CubeCarac[n].vitessez/2.0f;
		 // Below 2 the die stops and MB picks its final face; between 2 and 4 MB.MakeCubeLastMove
		 // runs; at 4 or more it simply bounces again. A tapped die sent up at 6 lands near -6,
		 // bounces at 3 and goes through MakeCubeLastMove, then lands near -3, gives 1.5 and
		 // stops.
		 if (CubeCarac[n].vitessez<2.0f)
         	{
		    CubeCarac[n].vitessez=0.0f;			
		 	MB.SetCubeFinalFace(CubeCarac[n]);
		 	iFinished=1;
     		}
	  	else
	  		if (CubeCarac[n].vitessez<4.0f)
				MB.MakeCubeLastMove(CubeCarac[n]);
	}
			
	// A die that did not stop this frame gets gravity of 9.8 per second and turns by its spin
	// speeds over the same elapsed time.
	if (iFinished==0)
		{
		CubeCarac[n].vitessez-=(9.8*framerate/1000.0f);
		CubeCarac[n].anglex+=CubeCarac[n].VitesseRotX*framerate/1000.0f;
		CubeCarac[n].angley+=CubeCarac[n].VitesseRotY*framerate/1000.0f;
		CubeCarac[n].anglez+=CubeCarac[n].VitesseRotZ*framerate/1000.0f;
		}
	}
	   
	// Counts dice whose speed and lift are both exactly 0; the stop branch sets both to exactly
	// 0.0, so the exact comparison is met.
	iFinished=0;
	for (int n=0; n<=15; n++) 
	if ((CubeCarac[n].vitessez==0)& (CubeCarac[n].z==0)) iFinished++;
			   
	// When all 16 rest, shaking ends and true is returned once; J2M_Boggle_init uses this to start
	// the game, and J2M_Boggle_Game ignores it.
	if (iFinished==16)
		{
		bShaker=false;bret=true;
		}	
	return bret;		
	}
	return bret;
	}
	
	boolean bEmulInt;
	/**
	 * Starts a throw when the sensor's z reading goes above 12, or once per game when bEmulator is
	 * set; dice with lift below 2 get a new move from MB.MakeCubeMove.
	 */
	void gere_le_capteur_intertiel_pour_faire_sauter_les_des()
	{
	// bEmulInt limits the bEmulator throw to one, and it is cleared when the BOGGLE menu entry is
	// chosen.
	if ((sensor.fSensorz > 12.0f)|((bEmulInt==false)&bEmulator))
		{	
		bEmulInt=true;
		for (int n=0; n<=15; n++) 
		 	if (CubeCarac[n].z<2.0f)
				{
				MB.MakeCubeMove(CubeCarac[n]);
				}
		bShaker=true;
		}		
	}

	/**
	 * Turns a touch on the grid into a die choice: the screen point is mapped to GL units, then to
	 * a column and row, and the die is made to hop and handed to MB.UserTouchTheLetter.
	 */
	void gere_le_toucher_des_des()
	{
	// Releasing the finger frees the latch so the next move event can take a die.
	if ((action.bRelease)&(gere_le_toucher_des_des_bTouch)) gere_le_toucher_des_des_bTouch=false;
		
	boolean bTouch=action.bTouch;
	boolean bMove=action.bMove;
	// A move is handled only when the latch is free; a touch event is always handled.
	if ((!gere_le_toucher_des_des_bTouch & bMove)|(bTouch))
	  {
	   float fNewPosX,fNewPosY;
	   // With depth -22, x becomes 11*(px/width) - 5.5, that is -fOpenglX to +fOpenglX in
	   // portrait, and y becomes (5.5 - 11*(py/height))/ratio, the top of the screen being
	   // positive.
	   float fRatio = fWidth/fHeight;
	   // convertir le point de l'ecran en repere opengl
	   fNewPosX = (-fProfondeur/2.0f*(action.fPosX/  fWidth))+(fProfondeur/4.0f);
	   fNewPosY = ((+fProfondeur/2.0f*(action.fPosY / fHeight))-(fProfondeur/4.0f))/fRatio;
		  
	   // In landscape both values are multiplied by the aspect ratio squared and divided by
	   // fScale; in portrait y is measured from the camera height and both are divided by fScale.
	   if (iModeEcran==Paysage)
	   {
	   fNewPosX*=(fWidth/fHeight);
	   fNewPosY*=(fWidth/fHeight);
	   fNewPosX/=(fScale/(fWidth/fHeight));
	   fNewPosY/=(fScale/(fWidth/fHeight));
	   }
	   else
	   {
	   // Worked case on 480x800: fScale is 1 and fCamPosY -2.6; a touch at (360,600) gives x =
	   // 2.75 and y = (5.5 - 8.25)/0.6 = -4.58, then y = -1.98 after adding 2.6.
	   fNewPosY-=fCamPosY;
	   fNewPosX/=fScale;
	   fNewPosY/=fScale;
	   }
	  
	   // convertir le point openGl en repere cube   	
	   float fCol,fRow,fY;
	   int iCol,iRow;
	  		  
	   // Cells are 2.6 wide and the grid spans -5.2 to 5.2: x = 2.75 gives column (5.2+2.75)/2.6 =
	   // 3.06, so 3, and y = -1.98 gives row 1.24, so 1, which is die 3*4+1 = 13.
	   fCol=(5.2f+fNewPosX)/2.6f;
	   fRow=(5.2f+fNewPosY)/2.6f;
	   fY=fNewPosY;
	   if (iModeEcran==Paysage) fY+=0.3f;
	   // The int cast truncates toward zero, so -0.5 would become 0; negative values are sent to
	   // -1 first so points left of or below the grid hit no die.
	   if((fRow >= 0.0f) & (fCol >= 0.0f))
	   	{
		 iCol=(int)fCol;
		 iRow=(int)fRow;
	   	}
	   else
		{
		 iCol=-1; iRow=-1;
		}
	  		  
	  
	   // Points at 4 or more in either direction also fall outside the 4x4 grid and are ignored.
	   if ((iRow <= 3)&(iRow >= 0)&(iCol >= 0)&(iCol <= 3))
		{
	     // Only a die at rest is given the upward speed 6, so a hopping die is not pushed again.
	     if (CubeCarac[iCol*4+iRow].z<=0)
	       CubeCarac[iCol*4+iRow].vitessez=6.0f;
		 gere_le_toucher_des_des_bTouch=true; 
		 action.btouch();
		 // MB receives the column and row with the die's motion record, and bShaker is then set so
		 // the hop is simulated.
		 MB.UserTouchTheLetter(iCol, iRow, CubeCarac[iCol*4+iRow],context);
		bShaker=true;
		}	 
	  }
	}
	
/**
 * Sets the viewport and projection for the new size, derives the orientation and the GL units
 * every layout uses, then rebuilds the current state's layout.
 */
@Override
public void onSurfaceChanged(GL10 gl, int width, int height)
{
   // A zero height would make the aspect ratio divide by zero, so it is taken as 1.
   if(height == 0) { 														
     height = 1; 																
   }   
 
   	
   fProfondeur=-22.0f;
   fWidth=width;
   fHeight=height;
   	
  // Portrait when width < height; a square surface counts as landscape.
  if (width<height)
   {
   fOpenglX=-fProfondeur/4.0f;
   iModeEcran=Portrait;
   }
   else
   {
   iModeEcran=Paysage;
   // Landscape example 800x480: fOpenglY = 5.5*1.667 = 9.17, the half-height at depth 22, and
   // fOpenglX = 5.5*1.667*1.667 = 15.28, the half-width.
   fOpenglX=(-fProfondeur/4.0f)*width*width/height/height;
   fOpenglY=(-fProfondeur/4.0f)*width/height;
   }

   // Resets the edited name to the placeholder on every size change.
   init_constantes();
  	// Define the viewable scene ie the viewing frustum.
       //--  Define the width and height of viewport.
       gl.glViewport(0, 0, width, height);
    
       gl.glMatrixMode(GL10.GL_PROJECTION);
       gl.glLoadIdentity();
  
       // calculate the angle of our viewing frustum.
       float angle_foc ;
       // The vertical field of view is 2*atan(0.25*long side/short side); for 480x800 or 800x480
       // that is 2*atan(0.4167), about 45.2 degrees, which is what makes fOpenglX and fOpenglY
       // match the visible area at depth 22.
       if (height > width)
       {    // angle is perpendicular to the height   
         angle_foc = (float)(Math.toDegrees(Math.atan(((float)height * 0.25f) /width) * 2));
       } else
    	 angle_foc = (float)(Math.toDegrees(Math.atan(((float)width * 0.25f) /height) * 2));
        
       // The far plane at 60 keeps the end screen's depth of 40 inside the frustum.
       GLU.gluPerspective(gl, angle_foc, (float)width / height, 0.1f, 60);

       gl.glMatrixMode(GL10.GL_MODELVIEW);
       gl.glLoadIdentity(); 
       
    // The layout depends on fOpenglX, fOpenglY, fWidth and fHeight, so it is rebuilt after they
    // change.
    CreateSurface(gl);  
}

/**
 * Returns the milliseconds since the previous call: frames at 1000 and 1033 give 33, and the very
 * first call gives 0.
 */
public int ComputeFrameDuration()
{
	long lVal=System.currentTimeMillis();
	int iValDuration;
	// The difference is cast to int, which is enough for frame gaps.
	if (Timeval1==0) iValDuration=0; else iValDuration=(int) (lVal-Timeval1);
	Timeval1=lVal;
	return iValDuration;
}

/**
 * Draws the profile-name edit box and the leave button; the box text is rebuilt each frame from
 * sCurrentProfil, so each key typed shows on the next frame.
 */
void affiche_EditBox(GL10 gl)
{
  gl.glLoadIdentity();
  gl.glTranslatef(Editbox.fPosX,Editbox.fPosY, fProfondeur+0.0f);
  // The text texture is drawn before the hit-test fields are refreshed; both happen within the
  // same frame.
  Editbox.drawGlTexture(gl, context, sCurrentProfil );
  
  Editbox.fCentreX=Editbox.fPosX-fCamPosX;
  Editbox.fCentreY=Editbox.fPosY;
  Editbox.fProfondeur=fProfondeur;
  Editbox.fScreenWidth=fWidth;
  Editbox.fScreenHeight=fHeight;
 
  gl.glRotatef(-90.0f, 0, 0,1f);
  Editbox.draw(gl);

  gl.glLoadIdentity();
  gl.glTranslatef(ProfilLeave.fPosX,ProfilLeave.fPosY , fProfondeur);
  ProfilLeave.fCentreX=ProfilLeave.fPosX;
  ProfilLeave.fCentreY=ProfilLeave.fPosY;
  ProfilLeave.fProfondeur=fProfondeur;
  ProfilLeave.fScreenWidth=fWidth;
  ProfilLeave.fScreenHeight=fHeight;
  ProfilLeave.drawGlTexture(gl, context, "");
  gl.glRotatef(-90.0f, 0, 0,1f);
  ProfilLeave.draw(gl);

 }	

/**
 * Draws one page of the selected profile's statistics: page 0 is text, pages 1 to 3 are graphs,
 * followed by the leave button and the page arrows.
 */
void affiche_menu_Profil_Statistique(GL10 gl,int iPageStat)
{
	if (iPageStat==0)
	{
/**************************** info joueur ***************************************/
  	  gl.glLoadIdentity();
  	  // The text page forces the camera height to 0, so its hit centre equals its position.
  	  fCamPosY=0.0f;
  	  GLU.gluLookAt(gl, fCamPosX, fCamPosY, 0.0f, fCamPosX, -0.0f, -22.0f, 0.0f, 1.0f, 0.0f);	  
      gl.glTranslatef(CadreJ2MStats.fPosX,CadreJ2MStats.fPosY , fProfondeur);
      CadreJ2MStats.fCentreX=CadreJ2MStats.fPosX-fCamPosX;
      CadreJ2MStats.fCentreY=CadreJ2MStats.fPosY+fCamPosY;
      CadreJ2MStats.fProfondeur=fProfondeur;
	  CadreJ2MStats.fScreenWidth=fWidth;
	  CadreJ2MStats.fScreenHeight=fHeight;
	  
	  CadreJ2MStats.drawGlTexture(gl, context, GameData.getProfilstats(iCurrentProfilIndex),0,1300);
	  gl.glRotatef(-90.0f, 0f, 0, 1f);
	  CadreJ2MStats.draw(gl);
	}
/**************************** Statistiques Iconographique ***************************************/
	if (iPageStat>0)
	{
  	gl.glLoadIdentity();
      gl.glTranslatef(GraphStat.fPosX,GraphStat.fPosY , fProfondeur);

      // Page 1 graphs itBoggleScore[0], page 2 iNbMotsDansLaGrille[0] and page 3 itBoggleScore[1],
      // each with the iTypeGame entry of the same index and a title from the string resources.
      if (iPageStat==1) GraphStat.drawGlTexture(gl, context, GameData.iTypeGame[0],GameData.itBoggleScore[0],context.getString(R.string.MelimotScoreEvolution));
      else
	  if (iPageStat==2) GraphStat.drawGlTexture(gl, context, GameData.iTypeGame[0],GameData.iNbMotsDansLaGrille[0],context.getString(R.string.MelimotSNbMotsGrille));
      else
	  if (iPageStat==3) GraphStat.drawGlTexture(gl, context, GameData.iTypeGame[1],GameData.itBoggleScore[1],context.getString(R.string.CoursomotsScoreEvolution));

	  gl.glRotatef(-90.0f, 0f, 0, 1f);
	  GraphStat.draw(gl);
  
   }
/**************************** bouton de Menu ********************/
  	gl.glRotatef(-90.0f, 0f, 0, 1f);
	gl.glLoadIdentity();
 
    gl.glTranslatef(ProfilLeave.fPosX,ProfilLeave.fPosY , fProfondeur);
    ProfilLeave.fCentreX=ProfilLeave.fPosX;
    ProfilLeave.fCentreY=ProfilLeave.fPosY;
    ProfilLeave.fProfondeur=fProfondeur;
    ProfilLeave.fScreenWidth=fWidth;
    ProfilLeave.fScreenHeight=fHeight;
    ProfilLeave.drawGlTexture(gl, context, "");
    gl.glRotatef(-90.0f, 0, 0,1f);
    ProfilLeave.draw(gl);
	  
/**************************** bouton d'avance de page ***************************************/
	if (iPageStat<NbPagesStatistiques)
      {
  	  // Next arrow, drawn while iPageStat is below NbPagesStatistiques, so it disappears on page
  	  // 3.
  	  gl.glLoadIdentity();
      gl.glTranslatef(PageNext.fPosX,PageNext.fPosY, fProfondeur);
      PageNext.fCentreX=PageNext.fPosX;
      PageNext.fCentreY=PageNext.fPosY;
      PageNext.fProfondeur=fProfondeur;
	  PageNext.fScreenWidth=fWidth;
	  PageNext.fScreenHeight=fHeight;

	  PageNext.drawGlTexture(gl, context, "");
	  gl.glRotatef(-90.0f, 0, 0,1f);
	  PageNext.draw(gl);
	  }
	  
	/**************************** bouton de retour de page ***************************************/
	if (iPageStat>0)
	{
	  gl.glLoadIdentity();
      gl.glTranslatef(PagePrevious.fPosX,PagePrevious.fPosY, fProfondeur);
      PagePrevious.fCentreX=PagePrevious.fPosX;
      PagePrevious.fCentreY=PageNext.fPosY;
      PagePrevious.fProfondeur=fProfondeur;
	  PagePrevious.fScreenWidth=fWidth;
	  PagePrevious.fScreenHeight=fHeight;
	  
  	  PagePrevious.drawGlTexture(gl, context, "");
	  gl.glRotatef(90.0f, 0, 0,1f);
	  PagePrevious.draw(gl);
	  }
   
 }

/**
 * Called once per frame on the render thread and synchronized with onKeyUp, so a back key never
 * changes the state halfway through a frame. It clears the screen, rebuilds the layout when asked,
 * draws the board and then runs the current state.
 */
public synchronized void onDrawFrame(GL10 gl) 
{
    float framerate=ComputeFrameDuration();
	// In the two dice states time runs 2.5 times faster for the physics: a 20 ms frame advances
	// the dice by 50 ms.
	if ((MachineDEtat==J2M_Boggle_Game)|(MachineDEtat==J2M_Boggle_init)) framerate*=2.5f;
    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	
	// A rebuild requested from the UI thread happens here, before any drawing of this frame.
	if (ForceRedraw)
	{
		CreateSurface(gl);
		ForceRedraw=false;
	}
	// The board is drawn in every state except the three loading ones.
	if ((MachineDEtat!=J2M_GameLoading)&(MachineDEtat!=J2M_GameLoadingS1)&(MachineDEtat!=J2M_GameLoadingS2))	affiche_Support(gl);

	switch (MachineDEtat)
	{
	// First frame: shows the welcome image, notes the start time, asks MB to load the dictionary
	// and moves on to polling.
	case J2M_GameLoading:
		affiche_WelcomeMessage(gl);
		MachineDEtat=J2M_GameLoadingS1;
		lZeroHorloge=System.currentTimeMillis();
		MB.GetDict();
		break;
	case J2M_GameLoadingS1:
	/// test si le dico est chargé //	
	affiche_WelcomeMessage(gl);
	Log.w("OpenGlMainClass", "go through J2M_GameLoadingS1");
	// Stays in this state until MB reports the dictionary read, then records its word count.
	if (MB.isDictRead())
	 { 
	  	MachineDEtat=J2M_GameLoadingS2;
		GameData.iNbMotsDansLeDictionnaire=MB.GetNbWordsInDict();
	  	break;	
	 }
	break;
	
	case J2M_GameLoadingS2:
		affiche_WelcomeMessage(gl);
		// Elapsed milliseconds are divided by 1000 as a long before the comparison, so the menu
		// appears only once the quotient is 5: 4999 ms gives 4 and waits, 5000 ms gives 5 and
		// moves on.
		if (((System.currentTimeMillis()-lZeroHorloge)/1000)>4.0)
		{	 
		  	MachineDEtat=J2M_Menu;
			CreateSurface(gl);
			// The player name shown in the main menu info panel is taken from the selected
			// profile.
			GameDataCurrentProfil=new String (GameData.profile[iCurrentProfilIndex]);
	}
		break;

	// Widgets of the other screens are set to null each menu frame so their memory can be
	// released; a press on an entry changes the state and rebuilds the layout in the same frame.
	case J2M_Menu:
		sDataPageTuto=null;
		CadreJ2MStats=null;
		WelcomeMessage=null;
		cadreListeMot=null;
		CadreMotEnConstruction=null;
		fleche=null;
		secouez=null;
		tabMotsTrouves=null;
		horloge=null;
		Felicitations=null;
		NouveauRecord=null;
		ScoreResultat=null;
		Editbox=null;

		// The menu always uses the standard depth and an unshifted camera, whatever the previous
		// screen changed.
		fProfondeur=-22.0f;
		fCamPosX=0.0f;
		affiche_BoggleMenu(gl);
		// The profile entry prepares the arrow and its 180 degree rotation about X before building
		// the profile menu.
		if (ProfilMenu.TouchePresse()) 
		{ 
			SoundManager.playSound(4,1.0f);
		    MachineDEtat=J2M_MenuProfil; 
			fProfondeur=-22.0f;
	    	fCamPosX=0.0f;
		    action.ClearVariable();
			// This arrow uses portrait sizes; the CreateSurface call just below replaces it with
			// the one sized for the orientation.
			fleche= new Forme2D(fOpenglX/8.0f, fOpenglX/4.0f, R.drawable.flecherouge);
  			
			fleche.setXY(0.0f, 0.0f);
			
			flecheAnimation.HorlogeInit();	
			flecheAnimation.AnimRotationParam(180);
			flecheAnimation.SelectAnimation(OpenGlAnimation.iRotationX);	

			CreateSurface(gl);
		}
		
	    // The game type given here decides how MB scores the game and how the end screen shows it.
	    if (BoggleMenu.TouchePresse()) 
		{
			SoundManager.playSound(4,1.0f);
			// ReinitBoggleGame is called with BOGGLE here and with COURSOMO for the other menu
			// entry. That value is then read back as MB.iType2Jeu to tell the two game types apart.
			MB.ReinitBoggleGame(MoteurBoggle.BOGGLE);
		    fProfondeur=-22.0f;
	    	fCamPosX=0.0f;
		    MachineDEtat=J2M_Boggle_init; 
			// Allows the single bEmulator throw again for this game.
			bEmulInt=false;
			CreateSurface(gl);
		}
		if (RapidBoggleMenu.TouchePresse()) 
		{
			SoundManager.playSound(4,1.0f);
			MB.ReinitBoggleGame(MoteurBoggle.COURSOMO);
		    fProfondeur=-22.0f;
			fCamPosX=0.0f;
			MachineDEtat=J2M_Boggle_init; 
			CreateSurface(gl);

		}
		
	    // The help entry opens the options menu.
	    if (AideMenu.TouchePresse()) { SoundManager.playSound(4,1.0f);  MachineDEtat=J2M_AideMenu; CreateSurface(gl); }
		break;
	// Main menu widgets are dropped while the options menu is shown, and each button leads to its
	// own screen.
	case J2M_AideMenu:
		BlackCadreInfo=null;
		BoggleMenu=null;
		RapidBoggleMenu=null;
		AideMenu=null;
		AfficheMenuOption(gl);
		// The statistics page is opened with the camera height at 0 so that its hit centres match
		// the drawing.
		if (JeuxDeMotsInfo.TouchePresse()) { fCamPosY=0.0f; SoundManager.playSound(4,1.0f); action.ClearVariable(); MachineDEtat=J2M_ShowStatistics; CreateSurface(gl); }
		// The tutorial opens on the first text; the options buttons it leaves behind are dropped.
		if (JeuxDeMotsTutorial.TouchePresse()) 
		{ 
			SoundManager.playSound(4,1.0f);
			JeuxDeMotsTutorial=null;
			JeuxDeMotsInfo=null;
			CadreJ2MStats=null;
			MachineDEtat=J2M_ShowTutorial;
			sDataPageTuto=GameData.get_tuto_Melimot();
			CreateSurface(gl);
			action.ClearVariable(); 
				
		}
		// Opens the web page with a VIEW intent through the context, then goes back to the main
		// menu.
		if (GoToWebPage.TouchePresse())
		{
			Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://wordgames.example")); 
			action.ClearVariable();
			// The context must be able to start an activity here.
			context.startActivity(browserIntent);
			GoToWebPage=null;
			CadreJ2MStats=null;
			MachineDEtat=J2M_Menu;
			CreateSurface(gl);
		}
		if (ProfilLeave.TouchePresse()) { SoundManager.playSound(4,1.0f); MachineDEtat=J2M_Menu; CreateSurface(gl); }
		break;
	case J2M_ShowStatistics:
		affichePageStats(gl);
		if (ProfilLeave.TouchePresse()) { SoundManager.playSound(4,1.0f); MachineDEtat=J2M_Menu; CreateSurface(gl); }
		break;
	case J2M_ShowTutorial:
		affichePageTutorial(gl);		
		// Next and previous change the page, rebuild the layout while the index stays in range and
		// reload the text: index 0 loads get_tuto_Melimot and any other index get_tuto_Coursomots.
		if (PageNext.TouchePresse())
		{
			// Past page 1 the index is set to 3 and no rebuild is done.
			iPageTutorial++;
			if (iPageTutorial>1) iPageTutorial=3;
			else CreateSurface(gl);
			action.ClearVariable(); 
			if (iPageTutorial==0)
				sDataPageTuto=GameData.get_tuto_Melimot();
			else
				sDataPageTuto=GameData.get_tuto_Coursomots();
		}
		// The index never goes below 0.
		if (PagePrevious.TouchePresse()) 
		{
			iPageTutorial--;
			if (iPageTutorial<0) iPageTutorial=0;
			else CreateSurface(gl);
			action.ClearVariable(); 
			if (iPageTutorial==0)
				sDataPageTuto=GameData.get_tuto_Melimot();
			else
				sDataPageTuto=GameData.get_tuto_Coursomots();
		}
		if (ProfilLeave.TouchePresse()) 
		{ 
			SoundManager.playSound(4,1.0f); 
			MachineDEtat=J2M_Menu; 
			CreateSurface(gl);
			action.ClearVariable();
			PageNext=null;
			PagePrevious=null;
			CadreJ2MStats=null;
			sDataPageTuto=null;
		}
		break;
	// Throw phase: each frame checks the sensor, draws and steps the dice, and once every die
	// rests it finds the words in the grid and starts the game; until a throw starts, the shake
	// prompt is shown.
	case J2M_Boggle_init:
		BlackCadreInfo=null;
	    BoggleMenu=null;
		RapidBoggleMenu=null;
		AideMenu=null;
				
		fCamPosY+=0.0f;
		affiche_CadreMotEnConstruction(gl);
		// The sensor is read before the dice are drawn, so a shake is seen in the same frame.
		gere_le_capteur_intertiel_pour_faire_sauter_les_des();
		affiche_des(gl);
		// True only on the frame where the last die comes to rest.
		boolean bret=gere_le_saut_des_des(framerate);
		if (bret)
		{
			secouez=null;
			bHorlogeAlarm=false;
			// MB variables are reset before MB.FindListOfWord reads the final faces from
			// CubeCarac.
			MB.init_var();
			MachineDEtat=J2M_Boggle_Game;
			MB.FindListOfWord(CubeCarac); 
			// The state is changed to J2M_Boggle_Game before this rebuild so that it creates
			// horloge, which the timer lines below need.
			CreateSurface(gl);  
			
			// Timer in seconds: 60 for COURSOMO and 120 for BOGGLE, or 12 for either type on
			// the emulator.
			if (MB.iType2Jeu==MoteurBoggle.COURSOMO)
			if (bEmulator)  horloge.SetHorlogeTimer(12); else horloge.SetHorlogeTimer(60); 
			else
			if (bEmulator)  horloge.SetHorlogeTimer(12); else horloge.SetHorlogeTimer(120); 
			
			// The countdown starts only after its length has been set.
			horloge.HorlogeInit(); 
		}
		else if (!bShaker)  affiche_secouez(gl);
		break;
		
	// Play phase: dice keep hopping when tapped, the frame, table, timer, score, dice and masks
	// are drawn, then the word frame and the dice are checked for touches and the end conditions
	// are tested.
	case J2M_Boggle_Game:
		fCamPosY+=0.0f;		
		// The return value is ignored here; only the motion matters.
		gere_le_saut_des_des(framerate);
		
		affiche_CadreMotEnConstruction(gl);
		affiche_tabMotsTrouves(gl,false);
		affiche_horloge(gl);
		affiche_score(gl);
		affiche_des(gl);
		affiche_masque_des(gl);
		// The frame's height is widened only for the hit test below and restored right after it,
		// so drawing always uses the original height.
		float fHauteurSav=CadreMotEnConstruction.fHauteur;
		
		// Unite is pixels per GL unit at depth -22, which is width*2/22. For example, a width of
		// 480 gives about 43.6 pixels per unit. In landscape it gets the same (height/width)^2
		// correction as in TouchePresse.
		float Unite=-CadreMotEnConstruction.fScreenWidth*2.0f/fProfondeur;
		if (iModeEcran==Paysage) Unite*=CadreMotEnConstruction.fScreenHeight*CadreMotEnConstruction.fScreenHeight/CadreMotEnConstruction.fScreenWidth/CadreMotEnConstruction.fScreenWidth;
		// YPos is half the screen height in GL units plus the frame's centre: on 480x800, Unite is
		// 43.6, half the height is 400/43.6 = 9.17 and the centre is -8.37, so YPos is 0.8, the
		// distance from the frame's centre down to the bottom of the view, and the test height
		// becomes 1.6.
		float YPos=((CadreMotEnConstruction.fScreenHeight/2.0f)/Unite+CadreMotEnConstruction.fCentreY);
		CadreMotEnConstruction.fHauteur=YPos*2.0f;

		// A press on the word frame is passed to MB.EmulLastCubePressed with the dice motion
		// records.
		if (CadreMotEnConstruction.TouchePresse())
			{
			MB.EmulLastCubePressed(CubeCarac, context);
			action.ClearVariable();
			}
		
		// The saved height is put back before the dice touch handling runs.
		CadreMotEnConstruction.fHauteur=fHauteurSav;
		// Grid touches are handled after the word-frame test in the same frame.
		gere_le_toucher_des_des();

		// The first time HorlogeAlarm(1) fires, a played game is counted and saved, and the break
		// skips the end test until the next frame.
		if ((!bHorlogeAlarm) & horloge.HorlogeAlarm(1)) { GameData.iPartiesJouees++; GameData.WriteConfiguration(); bHorlogeAlarm=true; break; }
		// The game ends when the timer runs out, or, in COURSOMO, as soon as the remaining word
		// length reaches 0.
		if ((horloge.HorlogeAlarm())||((MB.getCoursomoWordLength()==0)&(MB.iType2Jeu==MoteurBoggle.COURSOMO))) 
			{ 	
			if (MB.iType2Jeu==MoteurBoggle.COURSOMO)
				MB.makeWordListforCoursomo();
			// sListe is built here and drawn by affiche_cadreListeMot on the following frames.
			PrepareListePourCadreListeMots();
			MachineDEtat=J2M_Boggle_End;
			CreateSurface(gl); 
			// A finished game is counted and saved after the end layout is built.
			GameData.iPartiesTerminees++;
			GameData.WriteConfiguration();
			
			// In COURSOMO the best score is set to 9999, so the "new record" banner shows only
			// above that score. In BOGGLE the best score is read from the saved player stats, and
			// if that read fails the previous iScoreMax is kept.
			if (MB.iType2Jeu==MoteurBoggle.COURSOMO) iScoreMax=9999;
			else
			{
			// bRett stays false when reading the stats throws, and then iScoreMax keeps its
			// earlier value.
			boolean bRett=false;			
				try {
					bRett=GameData.GetPlayerStats(iCurrentProfilIndex);
					} catch (IOException e) 
					{
						e.printStackTrace();
					}

			// The saved best score is read before this game's statistics are written, so the
			// banner compares against the previous record.
			if (bRett) iScoreMax=GameData.getScoreMax(iCurrentProfilIndex);
			}
			
			// Per-game figures are copied from MB into GameData, then written for the selected
			// profile.
			GameData.iStat_Nb_Mots_Trouves=MB.iStat_Nb_Mots_Trouves;
			GameData.iTabLongueurMotsTrouves=MB.iTabLongueurMotsTrouves;
			GameData.iNombreDeCubesPresses=MB.iNombreDeCubesPresses;
			GameData.sMotLePlusLongTrouve=MB.sMotLePlusLongTrouve;
			GameData.iNombreDeMotsAnnules=MB.iNombreDeMotsAnnules;
			GameData.iNbListeMotsDansLaGrille=MB.iNbListeMotsDansLaGrille;
			GameData.iBoggleScore=MB.iBoggleScore;
			GameData.iGameType=MB.iType2Jeu;
			// Written with the profile index, so each player keeps their own statistics.
			GameData.WriteBoggleStatPlayer(iCurrentProfilIndex);
			action.ClearVariable();
			}
		break;
	case J2M_Boggle_End:
		affiche_cadreListeMot(gl);
		affiche_BoutonRejouer(gl);

		// Only a strictly higher score shows the new-record banner; equalling the best shows
		// Felicitations.
		if (MB.iBoggleScore>iScoreMax)
		{
		 affiche_NouveauRecord(gl);
		}
		else
		{
		 affiche_Feliciations(gl);
		}
		affiche_ScoreResultat(gl); 
		affiche_des(gl);
		affiche_tabMotsTrouves(gl,false);
		  
		// Replay resets the dice motion, drops the end screen widgets and returns to the throw
		// phase with the same game type.
		if (boutonRejouer.TouchePresse())
		{
			// Indices 0 to 14 are reset here; the end layout built earlier had already reset all
			// 16.
			for (int n=0; n<15; n++) { CubeCarac[n].z=0.0f; CubeCarac[n].vitessez=0.0f; bShaker=false; }
			cadreListeMot=null;
		    boutonRejouer=null;
			Felicitations=null;
			NouveauRecord=null;
			ScoreResultat=null;
    	    
    		fProfondeur=-22.0f;
    		MachineDEtat=J2M_Boggle_init; 
    		CreateSurface(gl);
    		fCamPosX=0.0f;
		}
		break;
		
	// Profile menu: every frame each of the three rows is checked for its four buttons, and the
	// pending confirmation dialog is checked once per row.
	case J2M_MenuProfil:
		BlackCadreInfo=null;
		BoggleMenu=null;
		RapidBoggleMenu=null;
		AideMenu=null;

		affiche_menu_profil(gl);
		if (ProfilLeave.TouchePresse()) 
		{ 
			action.ClearVariable();
			SoundManager.playSound(4,1.0f);
			MachineDEtat=J2M_Menu; 
			CreateSurface(gl);
			// Leaving the profile menu is where the profile names are written out.
			GameData.WriteConfiguration();			
		}
		for (int n=0; n<=2; n++)
		{
		// Editing shows the soft keyboard and loads the row's current name into sCurrentProfil for
		// onKeyUp to change.
		if (ProfilEdit[n].TouchePresse()) 
		{ 
		  ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);	
		  MachineDEtat=J2M_MenuProfil_edit; 
		  iCurrentProfilIndex=n;
		  // Until the edit is confirmed, only this copy is changed.
		  sCurrentProfil=GameData.profile[iCurrentProfilIndex];
		  CreateSurface(gl); 
		  action.ClearVariable();
  		  GameDataCurrentProfil=new String (GameData.profile[iCurrentProfilIndex]);
		}
		
		// The statistics screen opens only if the profile's stats could be read; on failure the
		// menu stays as it is.
		if (ProfilStat[n].TouchePresse()) 
		{ 
			boolean bRet=false;
			action.ClearVariable();
			iCurrentProfilIndex=n;
			GameDataCurrentProfil=new String (GameData.profile[iCurrentProfilIndex]);

			try {
				bRet=GameData.GetPlayerStats(iCurrentProfilIndex);
				} catch (IOException e) 
				{
					e.printStackTrace();
				}

		 	// The page is set to 0 after the rebuild, which does not depend on it.
		 	if (bRet)
			{
			MachineDEtat=J2M_ShowProfilStatistics; 
			CreateSurface(gl); 
			iPageStat=0;
			}

			
		  
		}

		// Delete asks for confirmation first: the dialog is created and sized for the orientation,
		// and the shared listener is told a dialog is active.
		if (ProfilDestroy[n].TouchePresse()) 
		{ 
			iCurrentProfilIndex=n;
		  	GameDataCurrentProfil=new String (GameData.profile[iCurrentProfilIndex]);
			
			// DialogBoxActive is set while the dialog is shown and cleared when it closes, or by
			// CreateSurfaceMem.
			action.DialogBoxActive=true;
			if (iModeEcran==Portrait)
			{
          	// In portrait the dialog is fOpenglX high and 1.5 times that wide, for example 5.5 by
          	// 8.25; landscape uses fOpenglY instead.
          	DialogBoxOkCancel= new BoiteOkCancel(fOpenglX, fOpenglX*3.0f/2.0f);
			}
			else 
			{
          	DialogBoxOkCancel= new BoiteOkCancel(fOpenglY, fOpenglY*3.0f/2.0f);
			}
			DialogBoxOkCancel.setXY(0.0f, 1.0f);
			
		  DialogBoxOkCancel.SetScreenActionClass(action);
		  // The question text ends with the profile name; the answer labels start with blank
		  // lines.
		  DialogBoxOkCancel.drawGlTexture(gl, context,context.getString(R.string.dialogboxquestion1)+GameData.profile[iCurrentProfilIndex]+" ?", " \n \n"+context.getString(R.string.dialogboxreponseoui), " \n \n"+context.getString(R.string.dialogboxreponsenon));
		  action.ClearVariable();
		  
		}

		// OK deletes the selected profile's statistics file and closes the dialog; Cancel just
		// closes it. Either way the arrow is drawn again on the next frame.
		if (DialogBoxOkCancel!=null)
		{
		  if (DialogBoxOkCancel.ToucheOkPresse())
		  {
		  	DialogBoxOkCancel= null;
			action.DialogBoxActive=false;
			try {
					GameData.DeletePlayerStatFile(iCurrentProfilIndex);
				} catch (IOException e) 
				{
					e.printStackTrace();
				}
		  }
		  else
		  {
		  if (DialogBoxOkCancel.ToucheCancelPresse())  {action.DialogBoxActive=false; DialogBoxOkCancel=null; }
		  }
		}

		// Selecting only changes the current profile and the welcome name; nothing is saved here.
		if (ProfilSelect[n].TouchePresse()) 
		{ 
			action.ClearVariable();
			SoundManager.playSound(4,1.0f);
			iCurrentProfilIndex=n;
			GameDataCurrentProfil=new String (GameData.profile[iCurrentProfilIndex]);
			
		}
		}
		break;
		
	// Name edit screen: both the edit box and the leave button copy sCurrentProfil into the
	// profile list and return to the profile menu; only the leave path rebuilds the layout.
	case J2M_MenuProfil_edit:
		affiche_EditBox(gl);
		if (Editbox.TouchePresse()) 
		{ 
			SoundManager.playSound(4,1.0f);
			MachineDEtat=J2M_MenuProfil; 
			Editbox=null;
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
			action.ClearVariable();
			// The name is only stored in memory here; it reaches storage when the profile menu is
			// left through WriteConfiguration.
			GameData.profile[iCurrentProfilIndex]=sCurrentProfil;
		}
		// Leaving also drops the statistics widgets before returning to the profile menu.
		if (ProfilLeave.TouchePresse()) 
		{ 
			SoundManager.playSound(4,1.0f);
			action.ClearVariable();
			GraphStat=null;
			CadreJ2MStats=null;
			PageNext=null;
			PagePrevious=null;
	
			MachineDEtat=J2M_MenuProfil; 
			GameData.profile[iCurrentProfilIndex]=sCurrentProfil;
			CreateSurface(gl); 
		}
		break;
	// Profile statistics: the arrows move iPageStat within 0 to NbPagesStatistiques, and leave
	// returns to the profile menu after dropping the page widgets.
	case J2M_ShowProfilStatistics:
		affiche_menu_Profil_Statistique( gl, iPageStat);
	  
		if (PageNext.TouchePresse())
		{
			iPageStat++;
			// The upper bound is NbPagesStatistiques itself, so pages 0 to 3 can all be reached.
			if (iPageStat>NbPagesStatistiques) iPageStat=NbPagesStatistiques;
			action.ClearVariable(); 
		}
		if (PagePrevious.TouchePresse()) 
		{
			iPageStat--;
			if (iPageStat<0) iPageStat=0;
			action.ClearVariable(); 
		}
		if (ProfilLeave.TouchePresse()) 
		{ 
			SoundManager.playSound(4,1.0f);
			action.ClearVariable();
			GraphStat=null;
			CadreJ2MStats=null;
			PageNext=null;
			PagePrevious=null;
	
			MachineDEtat=J2M_MenuProfil; 
			CreateSurface(gl); 
		}
		break;
	}
}

/*********	Player info ************************************/
    
//Player info
	String GameDataCurrentProfil="Aucun";

    /**
     * Builds the two lines of the main menu info panel in the same
     * "CENTER|size|colour|1|1|0|0|text" format: the welcome string, then the player name in a
     * larger size.
     */
    private String getPlayerInfo()
    {
		String sRet="";
		sRet+="CENTER|26|WHITE|1|1|0|0"+"|"+context.getString(R.string.bienvenue)+"\n";
    	sRet+="CENTER|29|WHITE|1|1|0|0"+"|"+GameDataCurrentProfil+"\n";
        return sRet;
    } 

	/**
	 * Resuming asks for a rebuild on the next frame, so the layout and its textures are made again
	 * on the render thread.
	 */
	@Override
	public void onResume()
	{
	super.onResume();
	ForceRedraw=true;
	}
	
	
	/**
	 * Builds the layout of the current state; on OutOfMemoryError it requests collection three
	 * times while spinning for 1.2 seconds, then tries once more, and a second failure is not
	 * caught.
	 */
	private void CreateSurface(final GL10 gl)
	{
	 try
	  {
	  CreateSurfaceMem( gl);	
	  }
	 catch ( java.lang.OutOfMemoryError e )
	  {
		// Collection is requested at 0, 800 and 1000 ms after the failure, and the retry starts
		// 1200 ms after it.
		System.gc();
		double dT=System.currentTimeMillis();
		while (System.currentTimeMillis()<800+dT) {};
		System.gc();
		while (System.currentTimeMillis()<1000+dT) {};
		System.gc();
		while (System.currentTimeMillis()<1200+dT) {};

		CreateSurfaceMem( gl);	
	  }		
	}
	
	/**
	 * Rebuilds everything the current MachineDEtat needs for the present orientation and size:
	 * board, dice positions and scale, then the state's widgets with their textures. Any open
	 * dialog is dropped.
	 */
	private void CreateSurfaceMem(final GL10 gl)
	{
	  // A new board object is made each time so its texture is loaded into the current GL context.
	  Support=new support();
	  Support.loadGLTexture(gl, context);
	  // Any confirmation dialog is closed on every rebuild, and the listener is told so.
	  action.DialogBoxActive=false;
	  DialogBoxOkCancel=null;
	  int n=0;

	  // Portrait puts the dice exactly as the constructor does and fits the grid height to the
	  // screen.
	  if (iModeEcran==Portrait)
	  {
	  	 for (int x=0; x<=3; x++)
	  	  for (int y=0; y<=3; y++)
		  	{
		  	Identifier[n].fPositionx=(float) ((x-2)*2.6 + 1.3);
		  	Identifier[n].fPositiony=(float) ((y-3)*2.6 + 1.3);
		  	Identifier[n].fPositionz=fProfondeur;

			this.cubeArray[n].fPosCam=-2.6f;
		  	this.cubeArray[n].fPositionx=(float) ((x-2)*2.6 + 1.3);		
		  	this.cubeArray[n].fPositiony=(float) ((y-3)*2.6 + 1.3);
		  	this.cubeArray[n++].fPositionz=fProfondeur;		

		  	}
		
	  fCamPosY=-2.6f;
	  // Screen height in GL units at depth 22, which is 2*fOpenglX/(w/h): 18.33 for 480x800.
	  float fHauteur_ecran=2.0f*fOpenglX/(fWidth/fHeight);
	  float fHauteur_des=10.4f;
		
	  // The 10.4 high grid (4 rows of 2.6) may fill at most 57% of the screen: 480x800 gives
	  // 0.567, so fScale is 1, while 600x800 gives 10.4/14.67 = 0.709, so the grid is scaled to
	  // 14.67*0.57 = 8.36 high and fScale is about 0.80.
	  if ((fHauteur_des/fHauteur_ecran)>0.57f)
	  {
	  	float fNewHauteurdes=fHauteur_ecran*0.57f;
	 	float fNewRatio=fNewHauteurdes/fHauteur_des;
		fScale=fNewRatio;
	  }
	  else fScale=1.0f;

	  } 
	  else
	  {
	  	// Landscape uses the same columns but rows shifted up by 0.7 of a cell: centres at -4.68,
	  	// -2.08, 0.52 and 3.12.
	  	for (int x=0; x<=3; x++)
	  	  for (int y=0; y<=3; y++)
		  {
			Identifier[n].fPositionx=(float) ((x-2)*2.6 + 1.3);
		  	Identifier[n].fPositiony=(float) ((y-2.3)*2.6 + 1.3);
		  	Identifier[n].fPositionz=fProfondeur;	

			this.cubeArray[n].fPosCam=-2.6f*0.30f;			
			this.cubeArray[n].fPositionx=(float) ((x-2)*2.6 + 1.3);		
		  	this.cubeArray[n].fPositiony=(float) ((y-2.3)*2.6 + 1.3);
			this.cubeArray[n++].fPositionz=fProfondeur;	
		  }

	  // Landscape camera height is -0.78 times the aspect ratio, about -1.3 for 800x480.
	  fCamPosY=-2.6f*0.30f*fWidth/fHeight;
	  fScale=fWidth/fHeight*3.7f/5.0f;
	  // The value kept is (w/h)^2*3.1/7: about 2.78*0.443 = 1.23 for 800x480.
	  fScale=fWidth/fHeight*(fWidth/fHeight)*3.1f/7.0f;
	  }
	 
	  // The board is drawn here too, except during loading.
	  if ((MachineDEtat!=J2M_GameLoading)&(MachineDEtat!=J2M_GameLoadingS1)&(MachineDEtat!=J2M_GameLoadingS2)) affiche_Support(gl);
	  
 	  switch (MachineDEtat)
      {
	  // The three loading states share the welcome image, which fills the screen height in
	  // portrait and the screen width in landscape, where it is raised by half of fOpenglY.
	  case J2M_GameLoading:
	  case J2M_GameLoadingS1:
	  case J2M_GameLoadingS2:
	  	if (iModeEcran==Portrait)
	    {
		  // 2*fOpenglX/(w/h) is the full portrait screen height, so the image is a square of that
		  // size.
		  WelcomeMessage=new Forme2D(2.0f*fOpenglX/(fWidth/fHeight), 2.0f*fOpenglX/(fWidth/fHeight), R.drawable.imageprincipale);
		  
		  WelcomeMessage.drawGlTexture(gl, context,"");
		  WelcomeMessage.setXY(0, 0);
		}
		else
		{
		  WelcomeMessage=new Forme2D(2.0f*fOpenglX, 2.0f*fOpenglX, R.drawable.imageprincipale);
		  WelcomeMessage.drawGlTexture(gl, context,"");
		  WelcomeMessage.setXY(0, fOpenglY/2.0f);
		  }
		
		break;
	  // Main menu: four large buttons and the player info panel, stacked in portrait or split into
	  // two columns in landscape.
	  case J2M_Menu:
	  	 if (iModeEcran==Portrait)
	  	 {
	      fProfondeur=-22.0f;
		  fOpenglX=-fProfondeur/4.0f;
		  fOpenglY=1.0f;
		  
		  
		  // In portrait the unit is fOpenglX/4 = 1.375, so with fScale 1 the buttons sit at 2.75,
		  // 0, -2.75 and -5.5 and the info panel at 5.5.
		  float fUnit=fOpenglX/4.0f;
		  
		  float fMult=1.4f;
	
		  // Each menu button is 1.4 times a quarter of fOpenglX high and 1.4 times fOpenglX wide:
		  // 1.925 by 7.7 in portrait.
		  BoggleMenu=new  BoutonClicable(fOpenglX/4.0f*fMult, fOpenglX*fMult, R.drawable.ovale2);
		  BoggleMenu.mot.setTextParam(30, 1.0f, 1.0f);
		  BoggleMenu.setXY(0, 2.0f*fUnit*fScale);
		  BoggleMenu.SetScreenActionClass(action);
		
		  RapidBoggleMenu=new  BoutonClicable(fOpenglX/4.0f*fMult, fOpenglX*fMult, R.drawable.ovale2);
		  RapidBoggleMenu.mot.setTextParam(30, 1.0f, 1.0f);
		  RapidBoggleMenu.setXY(0, 0.0f*fUnit*fScale);
		  RapidBoggleMenu.SetScreenActionClass(action);

		  ProfilMenu=new  BoutonClicable(fOpenglX/4.0f*fMult, fOpenglX*fMult, R.drawable.ovale2);
		  ProfilMenu.mot.setTextParam(30, 1.0f, 1.0f);
		  ProfilMenu.SetScreenActionClass(action);
		  ProfilMenu.setXY(0, -2.0f*fUnit*fScale);
		  
		  AideMenu=new BoutonClicable(fOpenglX/4.0f*fMult, fOpenglX*fMult, R.drawable.ovale2);
		  AideMenu.mot.setTextParam(30, 1.0f, 1.0f);
		  AideMenu.SetScreenActionClass(action);
		  AideMenu.setXY(0, -4.0f*fUnit*fScale);
		  
		  // The info panel gets 0 for its drawable; its text comes from getPlayerInfo each frame.
		  BlackCadreInfo=new Forme2D(fOpenglX*1.0f/2.0f*9.0f/8.0f, fOpenglX*2.0f*9.0f/8.0f, 0);
		  BlackCadreInfo.setXY(0,4.0f*fUnit*fScale);
	    
		 }
	    else
		{
	      // Landscape recomputes the units as onSurfaceChanged does, then places the buttons in
	      // the left half at heights of ±0.645 and ±0.215 times fOpenglY and the info panel in the
	      // right half.
	      fProfondeur=-22.0f;
		  fOpenglX=(-fProfondeur/4.0f)*fWidth*fWidth/fHeight/fHeight;
		  fOpenglY=(-fProfondeur/4.0f)*fWidth/fHeight;
		  

		  float fUnit=fOpenglX/5.0f*0.8f;

		  float fMult=1.2f;
	  
		  BoggleMenu=new  BoutonClicable(fOpenglY/4.0f*fMult, fOpenglY*fMult, R.drawable.ovale2);
		  BoggleMenu.mot.setTextParam(30, 1.0f, 1.0f);
		  BoggleMenu.setXY(-fOpenglX/2.0f, +fOpenglY*0.75f*0.86f);
		  BoggleMenu.SetScreenActionClass(action);

		  RapidBoggleMenu=new  BoutonClicable(fOpenglY/4.0f*fMult, fOpenglY*fMult, R.drawable.ovale2);
		  RapidBoggleMenu.mot.setTextParam(30, 1.0f, 1.0f);
		  RapidBoggleMenu.setXY(-fOpenglX/2.0f, fOpenglY*0.25f*0.86f);
		  RapidBoggleMenu.SetScreenActionClass(action);

		  ProfilMenu=new  BoutonClicable(fOpenglY/4.0f*fMult, fOpenglY*fMult, R.drawable.ovale2);
		  ProfilMenu.mot.setTextParam(30, 1.0f, 1.0f);
		  ProfilMenu.SetScreenActionClass(action);
		  ProfilMenu.setXY(-fOpenglX/2.0f, -fOpenglY*0.25f*0.86f);
		  
		  AideMenu=new BoutonClicable(fOpenglY/4.0f*fMult, fOpenglY*fMult, R.drawable.ovale2);
		  AideMenu.mot.setTextParam(30, 1.0f, 1.0f);
		  AideMenu.SetScreenActionClass(action);
		  AideMenu.setXY(-fOpenglX/2.0f, -fOpenglY*0.75f*0.86f);

		  BlackCadreInfo=new Forme2D(fOpenglY*1.0f/2.0f, fOpenglY*2.0f, 0);
		  BlackCadreInfo.setXY(fOpenglX/2.0f, 0);
		  }
	  
	 	break;

	  // Throw phase layout: the word frame near the bottom and the shake prompt.
	  case J2M_Boggle_init:
		  
		  if (iModeEcran==Portrait)
		  {
	    	fCamPosY=-2.6f*fScale;
		    // UnitY is the portrait half-height in GL units, 9.17 for 480x800.
		    float UnitY=(fOpenglX/(fWidth/fHeight));

		    CadreMotEnConstruction = new BoutonClicable(UnitY/9.16f*0.7f, fOpenglX/5.5f*8.0f, R.drawable.ovale2);
		    CadreMotEnConstruction.mot.setTextParam(26, 1.0f, 1.0f);
		  
		    CadreMotEnConstruction.drawGlTexture(gl, context,"");
		    // The frame is about 0.70 high and centred at 0.70 - 9.17 + 0.1 = -8.37 for 480x800,
		    // just above the bottom edge.
		    CadreMotEnConstruction.setXY(0, (UnitY/9.16f*0.7f)-UnitY+0.1f);
		    CadreMotEnConstruction.SetScreenActionClass(action);
			
			secouez= new Forme2D(3.5f, 7.0f, R.drawable.secouez);
			secouez.setXY(0.0f, 4.0f);
		  
		  }
		  else
		  {
		   fCamPosY=0.0f;	
		  // In landscape the frame is 0.13 of fOpenglY high and sits 0.91 of fOpenglY below the
		  // centre.
		  CadreMotEnConstruction = new BoutonClicable(fOpenglY*0.13f, fOpenglX/1.39f, R.drawable.ovale2);

		  CadreMotEnConstruction.mot.setTextParam(26, 1.0f, 1.0f);

		  CadreMotEnConstruction.drawGlTexture(gl, context,"");
		  CadreMotEnConstruction.setXY(0, -fOpenglY*0.91f+fCamPosY);
		  CadreMotEnConstruction.SetScreenActionClass(action);

		  secouez= new Forme2D(fOpenglY, fOpenglX, R.drawable.secouez);
		  secouez.setXY(fOpenglX*0.0057f, 0.0f);	
	    
		  }
			    
		  break;
	
	 // Play layout: found-words table, timer and score on top in portrait or at the sides in
	 // landscape, plus the word frame showing MB.sCurrentWord.
	 case J2M_Boggle_Game:
	  if (iModeEcran==Portrait)
	   {
		fProfondeur=-22.0f;
		fCamPosY=-2.6f*fScale;
			
 	    // The table is 0.95 of its base size times fScale.
 	    tabMotsTrouves = new MotsTrouves(TabMotTrouveHeight*fScale*0.95f, TabMotTrouveWidth*fScale*0.95f);
		
		// With fScale 1 the table's centre is 2.1375 + 5.2 - 2.6 = 4.74 above the view centre,
		// just above the dice grid.
		float fPosyTabMotTrouve=TabMotTrouveHeight*0.95f*fScale/2.0f+5.2f*fScale+fCamPosY*fScale;
		
		
		tabMotsTrouves.setXY(-fOpenglX/4.0f*fScale, fPosyTabMotTrouve);
		tabMotsTrouves.mot.maxline=7;
		tabMotsTrouves.mot.setTextParam(25, 1.0f, 1.0f);
		
		float UnitY=(fOpenglX/(fWidth/fHeight));
		tabMotsTrouves.drawGlTexture(gl, context,MB.WordList);
		// Timer and score are circles a little under half the table's height: 4.5/2.1 = 2.14 with
		// fScale 1.
		float fDiametreHorlogeScore=TabMotTrouveHeight*fScale/2.1f;

		// A rebuild during play keeps the remaining time: the new timer takes the old one's
		// timeout, so turning the device does not restart the countdown.
		if (horloge==null) horloge=new Horloge(fDiametreHorlogeScore, fDiametreHorlogeScore, R.drawable.tempsrestant);
		else 
		{
			int ival=horloge.GetHorlogeTimeout();
			horloge =new Horloge(fDiametreHorlogeScore, fDiametreHorlogeScore, R.drawable.tempsrestant);
			horloge.SetHorlogeTimer(ival);
		} 
		horloge.drawGlTexture(gl, context,"");

		horloge.setXY(fOpenglX*5.0f/8.0f*fScale,fPosyTabMotTrouve-fDiametreHorlogeScore/2.0f*0.9f);
		horloge.mot.setTextParam(80, 1.0f, 1.0f);		
		
		score= new Forme2D(fDiametreHorlogeScore, fDiametreHorlogeScore,R.drawable.score);
		score.drawGlTexture(gl, context,"");
		score.setXY(fOpenglX*5.0f/8.0f*fScale,fDiametreHorlogeScore/2.0f*1.3f+fPosyTabMotTrouve);
		score.mot.setTextParam(80, 1.0f, 1.0f);
		


		CadreMotEnConstruction = new BoutonClicable(UnitY/9.16f*0.7f, fOpenglX/5.5f*8.0f, R.drawable.ovale2);
		CadreMotEnConstruction.mot.setTextParam(26, 1.0f, 1.0f);
  		CadreMotEnConstruction.drawGlTexture(gl, context,MB.sCurrentWord);
  		CadreMotEnConstruction.setXY(0, (UnitY/9.16f*0.7f)-UnitY+0.1f);
  		CadreMotEnConstruction.SetScreenActionClass(action);
	   }
		else
		{
			
		fCamPosY=0.0f;
		
		// Landscape also keeps the remaining time across a rebuild.
		if (horloge==null) horloge=new Horloge(fOpenglY*0.5f, fOpenglY*0.5f, R.drawable.tempsrestant);
		else 
		{
			int ival=horloge.GetHorlogeTimeout();
			horloge =new Horloge(fOpenglY*0.5f, fOpenglY*0.5f, R.drawable.tempsrestant);
			horloge.SetHorlogeTimer(ival);
		} 
	
		horloge.drawGlTexture(gl, context,"");
		
		horloge.setXY(fOpenglX*3.0f/4.0f,fOpenglY*0.2f);
		horloge.mot.setTextParam(80, 1.0f, 1.0f);
	
		
		score=new Forme2D(fOpenglY*0.5f, fOpenglY*0.5f, R.drawable.score);
		score.drawGlTexture(gl, context,"");
		score.setXY(fOpenglX*3.0f/4.0f,-fOpenglY*0.4f);
		score.mot.setTextParam(80, 1.0f, 1.0f);

		// Landscape table: 1.5 fOpenglY high, about half of fOpenglX wide, up to 13 lines, on the
		// left side.
		tabMotsTrouves = new MotsTrouves(fOpenglY*1.5f, fOpenglX*0.47f);
		tabMotsTrouves.mot.maxline=13;
		tabMotsTrouves.drawGlTexture(gl, context,MB.WordList);
		tabMotsTrouves.setXY(-fOpenglX*0.66f, -fOpenglY/7.64f);
		tabMotsTrouves.mot.setTextParam(15, 2.0f, 1.0f);
		// The table is filled at once, without the word sounds.
		affiche_tabMotsTrouves(gl,true);
		
		
		CadreMotEnConstruction = new BoutonClicable(fOpenglY*0.13f, fOpenglX/1.39f, R.drawable.ovale2);
		CadreMotEnConstruction.mot.setTextParam(26, 1.0f, 1.0f);
	
		CadreMotEnConstruction.drawGlTexture(gl, context,MB.sCurrentWord);
		CadreMotEnConstruction.setXY(0, -fOpenglY*0.91f+fCamPosY);
		CadreMotEnConstruction.SetScreenActionClass(action);
		}

		break;
	    
	  // Profile menu layout: the leave button in the bottom-right corner, three profile rows and
	  // their small buttons.
	  case J2M_MenuProfil:
		  
	if (iModeEcran==Portrait)
	{

	  
	  ProfilLeave = new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  // Corner position: x = fOpenglX*3/4 (4.125 when fOpenglX is 5.5) and y = a quarter of
	  // fOpenglX above the bottom edge.
	  ProfilLeave.setXY(fOpenglX-fOpenglX/4.0f, -(fOpenglX/(fWidth/fHeight))+fOpenglX/4.0f);
	  
	  fleche= new Forme2D(fOpenglX/8.0f, fOpenglX/4.0f, R.drawable.flecherouge);
	  fleche.setXY(0.0f, 0.0f);
	  
	  for (n=0; n<=2; n++)
	  {
		 EtiquetteProfilSelectX[n]=0.0f;
		 // Rows are centred at y = 5, 1 and -3 in portrait; edit sits half of fOpenglX to the
		 // left, delete half to the right and stats under the name, all a quarter of fOpenglX
		 // lower.
		 EtiquetteProfilSelectY[n]=5-n*4;

		 EtiquetteProfilDestroyX[n]=EtiquetteProfilSelectX[n]+(fOpenglX/2.0f);
		 EtiquetteProfilDestroyY[n]=EtiquetteProfilSelectY[n]-(fOpenglX/4.0f);
		 
		 EtiquetteProfilEditX[n]=EtiquetteProfilSelectX[n]-(fOpenglX/2.0f);
		 EtiquetteProfilEditY[n]=EtiquetteProfilSelectY[n]-(fOpenglX/4.0f);
		 
		 EtiquetteProfilStatX[n]=EtiquetteProfilSelectX[n];
		 EtiquetteProfilStatY[n]=EtiquetteProfilSelectY[n]-(fOpenglX/4.0f);
	  }

	  // The buttons from the constructor are replaced so their sizes follow the current units.
	  for (n=0; n<=2; n++)
  	   {
		  ProfilSelect[n]=new BoutonClicable(fOpenglX/4.0f, fOpenglX, R.drawable.ovalevert);
		  ProfilSelect[n].SetScreenActionClass(action);
	      ProfilSelect[n].mot.setTextParam(30,1.0f, 1.0f);

		  ProfilDestroy[n]=new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f, R.drawable.poubelle);
		  ProfilDestroy[n].SetScreenActionClass(action);
		
		  ProfilEdit[n]=new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f, R.drawable.stylo);
		  ProfilEdit[n].SetScreenActionClass(action);
		
		  ProfilStat[n]=new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f,R.drawable.stat);
		  ProfilStat[n].SetScreenActionClass(action);
			
	 	}
 	}
 	else
 	{
 	  ProfilLeave = new BoutonClicable(fOpenglY/4.0f, fOpenglY/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  ProfilLeave.setXY(fOpenglX-fOpenglY/4.0f, -(fOpenglY)+fOpenglY/4.0f);
	  
	  fleche= new Forme2D(fOpenglY/8.0f, fOpenglY/4.0f, R.drawable.flecherouge);
	  fleche.setXY(0.0f, 0.0f);
	  

		
	   // Landscape rows: two at the top left and top right at 0.42 fOpenglY, the third centred at
	   // -0.33 fOpenglY.
	   EtiquetteProfilSelectX[0]=-fOpenglX*0.5f;
	   EtiquetteProfilSelectY[0]=+fOpenglY*0.42f;
	   EtiquetteProfilSelectX[1]=fOpenglX*0.5f;
	   EtiquetteProfilSelectY[1]=fOpenglY*0.42f;
	   EtiquetteProfilSelectX[2]=0.0f;
	   EtiquetteProfilSelectY[2]=-fOpenglY*0.33f;
		 
	   for	(n=0; n<=2; n++)
	    {
		 EtiquetteProfilDestroyX[n]=EtiquetteProfilSelectX[n]+(fOpenglY/2.0f);
		 EtiquetteProfilDestroyY[n]=EtiquetteProfilSelectY[n]-(fOpenglY/4.0f);
		 
		 EtiquetteProfilEditX[n]=EtiquetteProfilSelectX[n]-(fOpenglY/2.0f);
		 EtiquetteProfilEditY[n]=EtiquetteProfilSelectY[n]-(fOpenglY/4.0f);
		 
		 EtiquetteProfilStatX[n]=EtiquetteProfilSelectX[n];
		 EtiquetteProfilStatY[n]=EtiquetteProfilSelectY[n]-(fOpenglY/4.0f);
	}
		
	
	// Landscape buttons are sized from fOpenglY instead of fOpenglX.
	for (n=0; n<=2; n++)
  	 {
	    ProfilSelect[n]=new BoutonClicable(fOpenglY/4.0f, fOpenglY, R.drawable.ovalevert);
		ProfilSelect[n].SetScreenActionClass(action);
	    ProfilSelect[n].mot.setTextParam(30, 1.0f, 1.0f);

		ProfilDestroy[n]=new BoutonClicable(fOpenglY/4.0f, fOpenglY/4.0f, R.drawable.poubelle);
		ProfilDestroy[n].SetScreenActionClass(action);
		
		ProfilEdit[n]=new BoutonClicable(fOpenglY/4.0f, fOpenglY/4.0f, R.drawable.stylo);
		ProfilEdit[n].SetScreenActionClass(action);
		
		ProfilStat[n]=new BoutonClicable(fOpenglY/4.0f, fOpenglY/4.0f,R.drawable.stat);
		ProfilStat[n].SetScreenActionClass(action);
			
	   }
     }
		  
		  
	break;
		  
	  // Name edit layout: the edit box a quarter of fOpenglX above the centre and the leave button
	  // in the corner.
	  case J2M_MenuProfil_edit:
		  
	// The edit box uses fOpenglX for its size in both orientations.
	Editbox = new BoutonClicable(fOpenglX/4.0f, fOpenglX, R.drawable.ovalevert);
	Editbox.SetScreenActionClass(action);
	Editbox.setXY(0, fOpenglX/4.0f );
		
	Editbox.mot.setTextParam(20, 1.0f, 1.0f);
	
	if (iModeEcran==Portrait)
	{
	  ProfilLeave = new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  ProfilLeave.setXY(fOpenglX-fOpenglX/4.0f, -(fOpenglX/(fWidth/fHeight))+fOpenglX/4.0f);
	}
	else
	{
	  ProfilLeave = new BoutonClicable(fOpenglY/4.0f, fOpenglY/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  ProfilLeave.setXY(fOpenglX-fOpenglY/4.0f, -(fOpenglY)+fOpenglY/4.0f);	  
	}
	break;
		  
	// Options layout: three buttons one above another and the leave button in the corner.
	case J2M_AideMenu:
			

	if (iModeEcran==Portrait)
	{
	  // In portrait the three buttons sit at y = 2, 0 and -2.
	  JeuxDeMotsInfo = new BoutonClicable(fOpenglX/4.0f, fOpenglX, R.drawable.ovale2);
	  JeuxDeMotsInfo.mot.setTextParam(30, 1.0f, 1.0f);
	  JeuxDeMotsInfo.setXY(0, 2.0f);
	  JeuxDeMotsInfo.SetScreenActionClass(action);
	
	  JeuxDeMotsTutorial = new BoutonClicable(fOpenglX/4.0f, fOpenglX, R.drawable.ovale2);
	  JeuxDeMotsTutorial.mot.setTextParam(30, 1.0f, 1.0f);
	  JeuxDeMotsTutorial.setXY(0, 0.0f);
	  JeuxDeMotsTutorial.SetScreenActionClass(action);
	
	  GoToWebPage = new BoutonClicable(fOpenglX/4.0f, fOpenglX, R.drawable.ovale2);
	  GoToWebPage.mot.setTextParam(30, 1.0f, 1.0f);
	  GoToWebPage.setXY(0, -2.0f);
	  GoToWebPage.SetScreenActionClass(action);

	  ProfilLeave = new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  ProfilLeave.setXY(fOpenglX-fOpenglX/4.0f, -(fOpenglX/(fWidth/fHeight))+fOpenglX/4.0f);
	}
	else
	{
	  JeuxDeMotsInfo = new BoutonClicable(fOpenglY/4.0f, fOpenglY, R.drawable.ovale2);
	  JeuxDeMotsInfo.mot.setTextParam(30, 1.0f, 1.0f);
	  JeuxDeMotsInfo.setXY(0, fOpenglY*0.3f);
	  JeuxDeMotsInfo.SetScreenActionClass(action);
	
	  JeuxDeMotsTutorial = new BoutonClicable(fOpenglY/4.0f, fOpenglY, R.drawable.ovale2);
	  JeuxDeMotsTutorial.mot.setTextParam(30, 1.0f, 1.0f);
	  JeuxDeMotsTutorial.setXY(0, -fOpenglY*0.1f);
	  JeuxDeMotsTutorial.SetScreenActionClass(action);
	
	  GoToWebPage = new BoutonClicable(fOpenglY/4.0f, fOpenglY, R.drawable.ovale2);
	  GoToWebPage.mot.setTextParam(30, 1.0f, 1.0f);
	  GoToWebPage.setXY(0, -fOpenglY*0.5f);
	  GoToWebPage.SetScreenActionClass(action);

	  ProfilLeave = new BoutonClicable(fOpenglY/4.0f, fOpenglY/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  ProfilLeave.setXY(fOpenglX-fOpenglY/4.0f, -(fOpenglY)+fOpenglY/4.0f);	  
	}
	break;
		  
	  // Statistics layout: the leave button and a text frame starting empty; affichePageStats
	  // fills it each frame.
	  case J2M_ShowStatistics:
	
	if (iModeEcran==Portrait)
	{
	  ProfilLeave = new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  ProfilLeave.setXY(fOpenglX-fOpenglX/4.0f, -(fOpenglX/(fWidth/fHeight))+fOpenglX/4.0f);

	  // Frame height is the screen height minus fOpenglX: (9.17 - 2.75)*2 = 12.83 on 480x800.
	  float fSizeCadrey=((fOpenglX/(fWidth/fHeight))-(fOpenglX/2.0f))*2.0f;

	  CadreJ2MStats= new CadreListeMot(fSizeCadrey, fOpenglX*15.0f/8.0f, fWidth);
	  CadreJ2MStats.drawGlTexture(gl, context,"",0,1300);
	  CadreJ2MStats.SetScreenActionClass(action);
	  CadreJ2MStats.setXY(0, 0.0f);
	  CadreJ2MStats.mot.setTextParam(14, 1.0f, 3.0f);
	  CadreJ2MStats.fProfondeur=fProfondeur;
	}
	else
	{
	  ProfilLeave = new BoutonClicable(fOpenglY/4.0f, fOpenglY/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  ProfilLeave.setXY(fOpenglX-fOpenglY/4.0f, -(fOpenglY)+fOpenglY/4.0f);

	  // In landscape the frame is 1.4 fOpenglY high, fOpenglX wide and centred slightly below the
	  // middle.
	  CadreJ2MStats= new CadreListeMot(fOpenglY*1.4f, fOpenglX, 0.0f);
	  CadreJ2MStats.drawGlTexture(gl, context,"",0,1300);
	  CadreJ2MStats.SetScreenActionClass(action);
	  CadreJ2MStats.setXY(0, -fOpenglY*0.15f);
	  CadreJ2MStats.mot.setTextParam(14, 1.0f, 3.0f);
	  CadreJ2MStats.fProfondeur=fProfondeur;
	}
	
	break;

	// Profile statistics layout: text frame, graph area, leave button and the two page arrows.
	case J2M_ShowProfilStatistics:
		
	if (iModeEcran==Portrait)
	{
	  ProfilLeave = new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  ProfilLeave.setXY(fOpenglX-fOpenglX/4.0f, -(fOpenglX/(fWidth/fHeight))+fOpenglX/4.0f);

	  // Same height as the statistics frame (three eighths plus one eighth is a half), 12.83 on
	  // 480x800, but centred an eighth of fOpenglX higher.
	  float fSizeCadrey=((fOpenglX/(fWidth/fHeight))-(3.0f*fOpenglX/8.0f)-(fOpenglX/8.0f))*2.0f;

	  CadreJ2MStats= new CadreListeMot(fSizeCadrey, fOpenglX*15.0f/8.0f, fWidth);
	  CadreJ2MStats.drawGlTexture(gl, context,"",0,1300);
	  CadreJ2MStats.SetScreenActionClass(action);
	  CadreJ2MStats.setXY(0, fOpenglX/8.0f);
	  CadreJ2MStats.mot.setTextParam(14, 1.0f, 3.0f);
	  CadreJ2MStats.fProfondeur=fProfondeur;
	  
	  
	  // The graph area is square, 2*fOpenglX on a side in portrait.
	  GraphStat = new Statistique(fOpenglX*2.0f, fOpenglX*2.0f, R.drawable.boitegrise);
	  GraphStat.setXY(0, fOpenglX/4.0f);
	  GraphStat.mot.setTextParam(20, 1.0f,1.0f);
	  
	  // Both arrows sit three eighths of fOpenglX above the bottom edge, to either side of the
	  // centre.
	  PageNext = new BoutonClicable(fOpenglX/4.0f, fOpenglX/3.0f, R.drawable.ovaleetfleche);
	  PageNext.setXY(fOpenglX*3.0f/8.0f, -(fOpenglX/(fWidth/fHeight))+fOpenglX*3.0f/8.0f);
	  PageNext.SetScreenActionClass(action);
	  
	  PagePrevious = new BoutonClicable(fOpenglX/4.0f, fOpenglX/3.0f, R.drawable.ovaleetfleche);
	  PagePrevious.setXY(-fOpenglX*3.0f/8.0f, -(fOpenglX/(fWidth/fHeight))+fOpenglX*3.0f/8.0f);
	  PagePrevious.SetScreenActionClass(action);
	}
	else
	{
	  ProfilLeave = new BoutonClicable(fOpenglY/4.0f, fOpenglY/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  ProfilLeave.setXY(fOpenglX-fOpenglY/4.0f, -(fOpenglY)+fOpenglY/4.0f);

	  CadreJ2MStats= new CadreListeMot(fOpenglY*1.4f, fOpenglX, 0.0f);
	  CadreJ2MStats.drawGlTexture(gl, context,"",0,1300);
	  CadreJ2MStats.SetScreenActionClass(action);
	  CadreJ2MStats.setXY(0, -fOpenglY*0.15f);
	  CadreJ2MStats.mot.setTextParam(14, 1.0f, 3.0f);
	  CadreJ2MStats.fProfondeur=fProfondeur;

	  GraphStat = new Statistique(fOpenglY*1.5f, fOpenglY*2.2f, R.drawable.boitegrise);
	  GraphStat.setXY(0, -fOpenglY*0.2f);
	  GraphStat.mot.setTextParam(20, 1.0f,5.0f);
	  
	  PageNext = new BoutonClicable(fOpenglY/4.0f, fOpenglY/3.0f, R.drawable.ovaleetfleche);
	  PageNext.setXY(fOpenglX*6.5f/8.0f, -fOpenglY*0.2f);
	  PageNext.SetScreenActionClass(action);
	  
	  PagePrevious = new BoutonClicable(fOpenglY/4.0f, fOpenglY/3.0f, R.drawable.ovaleetfleche);
	  PagePrevious.setXY(-fOpenglX*6.5f/8.0f, -fOpenglY*0.2f);
	  PagePrevious.SetScreenActionClass(action);

	}
	break;

	// Tutorial layout: arrows, a text frame whose text is drawn by affichePageTutorial and the
	// leave button.
	case J2M_ShowTutorial:
		
	if (iModeEcran==Portrait)
	{
	  PageNext = new BoutonClicable(fOpenglX/4.0f, fOpenglX/3.0f, R.drawable.ovaleetfleche);
	  PageNext.setXY(fOpenglX*3.0f/8.0f, -(fOpenglX/(fWidth/fHeight))+fOpenglX*3.0f/8.0f);
	  PageNext.SetScreenActionClass(action);
	  
	  PagePrevious = new BoutonClicable(fOpenglX/4.0f, fOpenglX/3.0f, R.drawable.ovaleetfleche);
	  PagePrevious.setXY(-fOpenglX*3.0f/8.0f, -(fOpenglX/(fWidth/fHeight))+fOpenglX*3.0f/8.0f);
	  PagePrevious.SetScreenActionClass(action);
	  
	  float fSizeCadrey=((fOpenglX/(fWidth/fHeight))-(3.0f*fOpenglX/8.0f)-(fOpenglX/8.0f))*2.0f;

	  CadreJ2MStats= new CadreListeMot(fSizeCadrey, fOpenglX*15.0f/8.0f, fWidth);
	  CadreJ2MStats.SetScreenActionClass(action);
	  CadreJ2MStats.setXY(0, fOpenglX/10.0f);
	  CadreJ2MStats.mot.setTextParam(14, 1.0f, 3.0f);
	  CadreJ2MStats.fProfondeur=fProfondeur;
	  
	  ProfilLeave = new BoutonClicable(fOpenglX/4.0f, fOpenglX/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  ProfilLeave.setXY(fOpenglX-fOpenglX/4.0f, -(fOpenglX/(fWidth/fHeight))+fOpenglX/4.0f);
	}
	else
	{
	  PageNext = new BoutonClicable(fOpenglY/4.0f, fOpenglY/3.0f, R.drawable.ovaleetfleche);
	  PageNext.setXY(fOpenglX*6.5f/8.0f, -fOpenglY*0.2f);
	  PageNext.SetScreenActionClass(action);
	  
	  PagePrevious = new BoutonClicable(fOpenglY/4.0f, fOpenglY/3.0f, R.drawable.ovaleetfleche);
	  PagePrevious.setXY(-fOpenglX*6.5f/8.0f, -fOpenglY*0.2f);
	  PagePrevious.SetScreenActionClass(action);
	  	
	  ProfilLeave = new BoutonClicable(fOpenglY/4.0f, fOpenglY/4.0f, R.drawable.exit);
	  ProfilLeave.SetScreenActionClass(action);
	  ProfilLeave.setXY(fOpenglX-fOpenglY/4.0f, -(fOpenglY)+fOpenglY/4.0f);

	  CadreJ2MStats= new CadreListeMot(fOpenglY*1.4f, fOpenglX, 0.0f);
	  CadreJ2MStats.SetScreenActionClass(action);
	  CadreJ2MStats.setXY(0, -fOpenglY*0.15f);
	  CadreJ2MStats.mot.setTextParam(14, 1.0f, 3.0f);
	  CadreJ2MStats.fProfondeur=fProfondeur;
	}
	break;


	  // End screen: the dice are put at rest, then the banners, score box, replay button,
	  // found-words table and the list of all words are built.
	  case J2M_Boggle_End:

	// All 16 dice get zero lift and speed.
	for (n=0; n<=15; n++) { CubeCarac[n].z=0.0f; CubeCarac[n].vitessez=0.0f; }
		
	// Portrait moves everything to depth 40 and shifts the camera 4 units right so the list of all
	// words fits on the right.
	if (iModeEcran==Portrait)
	{
	  // At distance 40 the half-height is 40*0.25*h/w, that is 10/(w/h), the term used in the
	  // positions below: 16.67 for 480x800.
	  fProfondeur=-40.0f;
	  fCamPosX=4.0f;

	  boutonRejouer = new BoutonClicable(3.5f, 17.0f, R.drawable.rejouer);
	  boutonRejouer.drawGlTexture(gl, context,"");
	  boutonRejouer.SetScreenActionClass(action);
	  
	  // The replay button sits 5 units above the bottom edge: -16.67 + 5 = -11.67 on 480x800.
	  float fBoutonrejouery=-(10.0f/(fWidth/fHeight))+5.0f;
	  boutonRejouer.setXY(4.0f, fBoutonrejouery);
	
	  // The banners sit at 11.8/16 of the half-height, 12.29 on 480x800; the new-record and
	  // congratulations banners share that place and only one is drawn.
	  float fBandeauy=(10.0f/(fWidth/fHeight))*11.8f/16.0f;

	  Felicitations= new Forme2D(4.0f, 16.0f, R.drawable.felicitations);
  
      Felicitations.drawGlTexture(gl, context,"");
	  
      Felicitations.setXY(fCamPosX,fBandeauy);
    
      NouveauRecord = new Forme2D(4.0f, 16.0f, R.drawable.nouveaurecord);
  
      NouveauRecord.drawGlTexture(gl, context,"");
	
      NouveauRecord.setXY(fCamPosX,fBandeauy);
    
      // The score box is 2.7 below the banners, at 9.59 on 480x800.
      float fScorey=fBandeauy-2.0f-0.5f-0.2f;
      ScoreResultat= new Forme2D(2.7f, 12.0f, R.drawable.boitegrise);
      ScoreResultat.mot.setTextParam(25, 1.0f, 1.0f);
      ScoreResultat.drawGlTexture(gl, context,"");
      ScoreResultat.setXY(4.0f, fScorey);

	  tabMotsTrouves = new MotsTrouves(TabMotTrouveHeight*fScale, TabMotTrouveWidth*fScale);
		
	
	  float fPosyTabMotTrouve=TabMotTrouveHeight*fScale/2.0f+5.2f*fScale+fCamPosY+0.5f;
		
	
	  tabMotsTrouves.setXY(-fOpenglX/4.0f*fScale, fPosyTabMotTrouve);
	  tabMotsTrouves.mot.maxline=7;
	  tabMotsTrouves.mot.setTextParam(25, 1.0f, 1.0f);
		
	  tabMotsTrouves.drawGlTexture(gl, context,MB.WordList);

	
	  // The list fills the space between the score box and the replay button less fixed margins:
	  // 21.26 - 3.4 = 17.86 high on 480x800.
	  float fSizeCadre=(fScorey-fBoutonrejouery)-(1.35f)-1.75f-0.3f;
	  // Its centre is the middle of that space raised by 0.4: (-11.67 + 3.5 + 6.89)/2 + 0.4, about
	  // -0.24 on 480x800.
	  float fCentreCadre=(fBoutonrejouery+3.5f+(fScorey-2.7f))/2.0f+0.4f;
	  			
	  cadreListeMot = new CadreListeMot(fSizeCadre, 7.0f, fWidth);
	  cadreListeMot.drawGlTexture(gl, context,"",MB.iType2Jeu,256);
	  cadreListeMot.SetScreenActionClass(action);
	  cadreListeMot.setXY(9.00f, fCentreCadre);
	  cadreListeMot.fProfondeur=fProfondeur;
	}
	else
	{
	  // Landscape keeps depth 22, recomputes the units and reduces the dice scale by 1.64 so the
	  // dice leave room for the end widgets.
	  fScale=fWidth/fHeight*(fWidth/fHeight)*3.1f/7.0f/1.64f;
	  fProfondeur=-22.0f;
	  fOpenglX=(-fProfondeur/4.0f)*fWidth*fWidth/fHeight/fHeight;
	  fOpenglY=(-fProfondeur/4.0f)*fWidth/fHeight;
	  fCamPosX=0.0f;
	  boutonRejouer = new BoutonClicable(fOpenglY*0.26f, fOpenglX*0.73f, R.drawable.rejouer);
	  boutonRejouer.drawGlTexture(gl, context,"");
	  boutonRejouer.SetScreenActionClass(action);
	  boutonRejouer.setXY(0, -fOpenglY*0.83f);

      
	  Felicitations= new Forme2D(fOpenglY/3.82f, fOpenglX/1.59f, R.drawable.felicitations);
	  
	  Felicitations.drawGlTexture(gl, context,"");
      Felicitations.setXY(0, fOpenglY*0.37f);
      
      
      NouveauRecord = new Forme2D(fOpenglY/3.82f, fOpenglX/1.59f, R.drawable.nouveaurecord);
  
      NouveauRecord.drawGlTexture(gl, context,"");
      NouveauRecord.setXY(0, fOpenglY*0.37f);
     
     
      ScoreResultat= new Forme2D(fOpenglY*0.13f, fOpenglX*0.4f, R.drawable.boitegrise);
      ScoreResultat.mot.setTextParam(25, 1.0f, 1.0f);
      ScoreResultat.drawGlTexture(gl, context,"");
      ScoreResultat.setXY(0, -fOpenglY*0.5f);
      

	  tabMotsTrouves = new MotsTrouves(fOpenglY*1.3f, fOpenglX*0.47f);
	  tabMotsTrouves.mot.maxline=13;
	  tabMotsTrouves.mot.setTextParam(15, 2.0f, 1.0f);
	  tabMotsTrouves.drawGlTexture(gl, context,MB.WordList);
	 	  
	  tabMotsTrouves.setXY(-fOpenglX*0.66f, -fOpenglY/6.11f);
	  // The table is filled at once, with no word sounds.
	  affiche_tabMotsTrouves(gl,true);

  	 
	  cadreListeMot = new CadreListeMot(fOpenglY*1.3f,fOpenglX*0.44f,fWidth);
	  cadreListeMot.drawGlTexture(gl, context,"",MB.iType2Jeu,256);
	  cadreListeMot.SetScreenActionClass(action);
	  cadreListeMot.fProfondeur=fProfondeur;
	  cadreListeMot.setXY(fOpenglX*0.66f, -fOpenglY/6.11f);
	}
	break;
		
	}
}
}
