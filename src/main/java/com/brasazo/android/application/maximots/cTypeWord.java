/*
 * Stores an uppercase word compactly by packing three letters into each char, five bits apiece,
 * and rebuilds the string from that packing. AddWord must run first; it returns false if any
 * character falls outside 'A' plus 0 to 26 but still stores the word.
 */
package com.brasazo.android.application.maximots;

public class cTypeWord {
	
	private char[]sWord; //mot
	private byte StringLen=0;
	public String sGenre;

 //Retourne FALSE SI CARACTERE NON CONNU.
	
	public boolean AddWord(String s)
	{
		int iBuff=0;
		boolean bRet =true;
		int l = s.length();
		int isWordLen = l/3;
		if ( l%3 !=0 ) isWordLen++;
		 
		sWord = new char[isWordLen]; 
		for (int i= 0; i< sWord.length;i++)
			 sWord[i] = 0; 
		
		for(int i=0;i<(l/3)*3;i++){
			
			String character = s.substring(iBuff,iBuff+1);
			int  Shift = 5*( iBuff%3 );
			// A one-character string's hashCode is its char code, so 'A' gives 0. For example,
			// "ABC" packs to 0 + (1<<5) + (2<<10) = 2080.
			int  val = character.hashCode()-65;

			if ( val< 0 | val>26 ) bRet = false;    
			sWord[i/3] += val<<(Shift)	;
			iBuff++;
		}
		for(int i=0;i<(l%3);i++){
			
			String character = s.substring(iBuff,iBuff+1);
			int  Shift = 5*( iBuff%3 );
			int  val = (character.hashCode()-65);

			if ( val< 0 | val>26 ) bRet = false;    
			sWord[l/3] += (val<<Shift)	;
			iBuff++;
		}		
		StringLen= (byte) l;
		
		return bRet;
	}

	
	public String GetsWord()
	{
		StringBuilder sRet= new StringBuilder();
		
		for(int s=0;s< this.StringLen;s++){
			int c= this.sWord[s/3];
			int dec = 5*( s%3 );
			int c2= c>>dec;
			c2=c2&31;
			c2+=65;
			sRet.append((char)c2);	
		}		
		return sRet.toString();
	}
	
}
