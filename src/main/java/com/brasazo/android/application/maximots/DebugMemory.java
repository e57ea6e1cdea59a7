/*
 * Manages a debug folder on external storage and the text logs kept in it. The constructor reads
 * the storage state and, only when the media is mounted read-write, sets DebugFilePath to a folder
 * named after the application and creates that folder. Every other method builds its paths from
 * that folder. WriteFile appends lines. GetList, Delete, ReadFile and Rename pick a file by its
 * position in a directory listing, so an index only means something against a listing taken while
 * no file has been added or removed.
 */
package com.brasazo.android.application.maximots;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

//########################################################################
//########################################################################
// Classe DebugMemory permets de gerer les fichiers de debuggage
//########################################################################
//########################################################################

public class DebugMemory
{
	// Context
	private Context c;
	// Exterior storage
	private boolean mExternalStorageAvailable;
	private boolean mExternalStorageWritable;
	// file path
	private String DebugFilePath;
	public int iFreqMin = 0;
	public int iFreqMax = 0;
	public int iMode = 0;
	//----------------------------------------------------------------------------
	// DebugMemory
	//----------------------------------------------------------------------------
	DebugMemory(Context con,String sApplicationName)
	{
		c = con;
		// Pas de stockage disponible par defaut
		mExternalStorageAvailable = false;
		// Both flags start false and are raised only by the storage-state checks below; a
		// read-only mount leaves mExternalStorageWritable false.
		mExternalStorageWritable  = false;
		DebugFilePath="";
		// The storage state is read once, here; later mounts or unmounts are not seen by this
		// object.
		String state = Environment.getExternalStorageState();
		if ( Environment.MEDIA_MOUNTED.equals(state) ) {
			// We can read and write the media
			mExternalStorageAvailable = mExternalStorageWritable = true;
		} else if ( Environment.MEDIA_MOUNTED_READ_ONLY.equals(state) ) {
			// We can only read the media
			mExternalStorageAvailable = true;
			mExternalStorageWritable  = false;
		} else {
			// Something else is wrong. It may be one of many other states, but all we need
			// to know is we can neither read nor write
			mExternalStorageAvailable = mExternalStorageWritable  = false;
		}
		// The non-short-circuit & on two booleans gives the same result as &&, so the folder is
		// set up only for a read-write mount; otherwise DebugFilePath keeps the value set above.
		if( mExternalStorageAvailable&mExternalStorageWritable ) // si seul mExternalStorageAvailable alors erreur
		{
			// Creation du repertoire
			String s=Environment.getExternalStorageDirectory().toString();
			// Example: an application name of Maximots gives <external root>/Debug_Maximots.
			DebugFilePath=s + "/Debug_"+sApplicationName;
			File file = new File(DebugFilePath);
			if (!file.exists()) 
			{
				file.mkdir();
				// The toast needs a Context; when null was passed, the folder is still created but
				// no message is shown.
				if (c != null)
				{
					Toast tMessage = Toast.makeText(con.getApplicationContext(),
							"Le Repertoire SondeBouchee est cree",
							Toast.LENGTH_LONG);
					tMessage.show();										
				}
			}
		}
	}
	//----------------------------------------------------------------------------
	// WriteFile
	//----------------------------------------------------------------------------
	// WriteFile ajout d'une ligne dans un log
	//
	void WriteFile(String sFileName,String sWriteLineSansRetourChariot)
	{
		// The .txt suffix is added here, so callers pass a bare name; e.g. WriteFile("trace",
		// "x=3") appends the line x=3 to trace.txt in the debug folder.
		File file = new File(DebugFilePath, sFileName + ".txt");
		try 
		{
			// createNewFile makes the file only when it is absent and returns false otherwise, so
			// an existing log is kept and then appended to.
			file.createNewFile();
			// ouverture en mode ajout
			OutputStream os = new FileOutputStream(file,true);
			OutputStreamWriter osw = new OutputStreamWriter(os);
			// A newline is added on every call, so each call adds exactly one line as long as the
			// text itself holds none.
			osw.write(sWriteLineSansRetourChariot+"\n");
			osw.flush();
			os.close();
		} 
		catch (IOException e) 
		{
			// IO failures are printed and swallowed; the caller gets no sign that the line was not
			// written.
			e.printStackTrace();
		}
	}
	//----------------------------------------------------------------------------
	// GetList
	//----------------------------------------------------------------------------
	String[] GetList()
	{
		File file = new File(DebugFilePath,"");
		// File.list returns bare names, in no guaranteed order, and null when the path is not a
		// readable directory; the index arguments of the methods below refer to this same kind of
		// listing.
		String[] slist = file.list();
		return slist;
	}
	//----------------------------------------------------------------------------
	// Delete
	//----------------------------------------------------------------------------
	void Delete(int iIndex)
	{
		File file = new File(DebugFilePath,"");
		String[] slist = file.list();
		// The index must fall within the listing taken just above; an index out of range throws
		// ArrayIndexOutOfBoundsException.
		File ftodelete = new File(DebugFilePath, slist[iIndex]);
		ftodelete.delete();
		if (c != null)
		{
			Toast tMessage = Toast.makeText(c.getApplicationContext(),
					"Fichier effacé",
					Toast.LENGTH_LONG);
			tMessage.show();										
		}
		
	}
	//----------------------------------------------------------------------------
	// ReadFile
	//----------------------------------------------------------------------------
	void ReadFile(int iIndex) throws NumberFormatException, IOException
	{
		File file = new File(DebugFilePath,"");
		String[] slist = file.list();
		File ftoread = new File(DebugFilePath, slist[iIndex]);
		ftoread.canRead();
		InputStream inputStream = new FileInputStream( ftoread );
		InputStreamReader inputStreamReader = new InputStreamReader( inputStream );
		BufferedReader bufferedReader = new BufferedReader( inputStreamReader );
		// Only the first line is read, and it is not returned; the file is opened and closed, and
		// any IOException reaches the caller.
		bufferedReader.readLine();
		bufferedReader.close();
	}
	//----------------------------------------------------------------------------
	// Rename
	//----------------------------------------------------------------------------
	void Rename(int iIndex, String sName)
	{
		File file = new File(DebugFilePath,"");
		String[] slist = file.list();
		File ftorename = new File(DebugFilePath, slist[iIndex]);
		// The new name gets the .txt suffix and stays in the debug folder; e.g. Rename(0, "run1")
		// moves the first listed entry to run1.txt.
		File fRename = new File(DebugFilePath, sName + ".txt");
		ftorename.renameTo(fRename);
		if (c != null)
		{
			Toast tMessage = Toast.makeText(c.getApplicationContext(),
					"Fichier renommé",
					Toast.LENGTH_LONG);
			tMessage.show();										
		}
	}
}
//########################################################################
//########################################################################
// Fin de DebugMemory
//########################################################################
//########################################################################
