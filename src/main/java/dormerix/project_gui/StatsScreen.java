/*
 * Shows the player's saved statistics one page at a time across nine pages: five classic pages
 * followed by four timed pages. The constructor loads the layout, styles the two headers and four
 * label/value rows, and fills them through UpdateData. The left and right buttons move
 * m_nCurrentIndex with wraparound and refill every text. Back closes the screen and animates the
 * parent in, building a main menu first when there is no parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class StatsScreen extends UIScreen {
	protected static final int ID_BUTTON_LEFT					= 10;
	protected static final int ID_BUTTON_RIGHT					= 11;
	protected static final int ID_BUTTON_BACK					= 30;
	protected static final int ID_HEADER_1						= 20;
	protected static final int ID_HEADER_2						= 21;
	/**
	 * Each of the four rows pairs a label and a value by offset: row r uses ID 70+r for its label
	 * and 80+r for its value, so the layout must define 70–73 and 80–83.
	 */
	protected static final int ID_STATIC_TEXT_FIRST				= 70;
	protected static final int ID_STATIC_VAL_FIRST				= 80;
	
	/**
	 * The page being shown, always kept in 0..8. It indexes m_arrPageText and the career counters,
	 * and UpdateData treats 0–4 as classic pages and 5–8 as timed pages.
	 */
	int m_nCurrentIndex;
	
	/**
	 * The position of each key is the page index, so reordering or inserting entries shifts which
	 * counters every page reads.
	 */
	String []m_arrPageText =
	{
		"TID_EASY",
		"TID_MEDIUM",
		"TID_CHALLENGING",
		"TID_HARD",
		"TID_EXPERT",
		"TID_10MINUTES",
		"TID_20MINUTES",
		"TID_30MINUTES",
		"TID_60MINUTES"
	};
	
	public StatsScreen()
	{
		m_nCurrentIndex = 0;
		
		loadFromFile( "/stats_view.lrs" );

		findByID( ID_BUTTON_LEFT).SetChangeSizeOnSelect( 1.2f );
		findByID( ID_BUTTON_RIGHT).SetChangeSizeOnSelect( 1.2f );
		findByID( ID_BUTTON_BACK).SetChangeSizeOnSelect( 1.2f );
		
		//Header 1, Header 2
		UIStaticText obj = (UIStaticText)findByID( ID_HEADER_1);
		obj.setFontSize( 40.0f);
		obj.setAlignment( 3 );
		
		obj = (UIStaticText)findByID( ID_HEADER_2);
		obj.setFontSize( 36.0f);
		obj.setAlignment( 3 );
		
		//Text
		for ( int i=0; i<4; i++)
		{
			obj =(UIStaticText)findByID( ID_STATIC_TEXT_FIRST + i);
			obj.setFontSize( 40.0f);
			obj.setAlignment( 6 );
			
			obj =(UIStaticText)findByID( ID_STATIC_VAL_FIRST + i);
			obj.setFontSize( 40.0f);
			obj.setAlignment( 10 );
		}
				
		
		// Fills page 0 before the screen is first drawn.
		UpdateData();
		
		// when we enter screen
		SetTransition( eTransitionType_Black, eTransitionType_None, 200);
	}
	
	/**
	 * Rewrites both headers and all four rows from the static career data for the current page, so
	 * it must run after every change to m_nCurrentIndex.
	 */
	public void UpdateData()
	{
		((UIStaticText)findByID( ID_HEADER_2)).setText( ApplicationData.lp.getTranslatedString(Options.languageID , m_arrPageText[m_nCurrentIndex]));
		
		if(m_nCurrentIndex < 5) {
		
			((UIStaticText)findByID( ID_HEADER_1)).setText( ApplicationData.lp.getTranslatedString(Options.languageID , "TID_CLASSIC"));
			
			((UIStaticText)findByID( ID_STATIC_TEXT_FIRST + 0)).setText( ApplicationData.lp.getTranslatedString(Options.languageID , "TID_SOLVED"));
			((UIStaticText)findByID( ID_STATIC_VAL_FIRST + 0)).setText( 
					ApplicationData.defaultFont.encodeDynamicString(
							CGUserCareer.m_nSolvedCounter[m_nCurrentIndex] + "/" + CGEngine.eLevelsPerWorld)
					);
			
			((UIStaticText)findByID( ID_STATIC_TEXT_FIRST + 1)).setText( ApplicationData.lp.getTranslatedString(Options.languageID , "TID_TOPTIME"));
			((UIStaticText)findByID( ID_STATIC_TEXT_FIRST + 2)).setText( ApplicationData.lp.getTranslatedString(Options.languageID , "TID_AVGTIME"));
			
			int best = 0;
			int sum = 0;
			for(int i = 0; i < CGEngine.eLevelsPerWorld; i++) {
				// The score table is offset by one, so page p reads entries p*L+1 through p*L+L,
				// where L is eLevelsPerWorld; for example, page 1 reads L+1 to 2L. The formatting
				// below treats these values as seconds.
				int t = CGUserCareer.m_arrLevelScore[(m_nCurrentIndex) * CGEngine.eLevelsPerWorld + i + 1];
				
				if(t > 0) {
					sum += t; 
					
					// best keeps the smallest positive score. A value of 0 means no score yet.
					if(t < best || best==0) { best = t;}
				}
			}
			
			// With no positive score on this page, both time rows show a placeholder instead of a
			// number.
			if(best==0) {
				((UIStaticText)findByID( ID_STATIC_VAL_FIRST + 1)).setText( 
					ApplicationData.defaultFont.encodeDynamicString("--:--"));
				((UIStaticText)findByID( ID_STATIC_VAL_FIRST + 2)).setText( 
					ApplicationData.defaultFont.encodeDynamicString("--:--"));
			} else {
				// Example: best = 125 gives 2 minutes and 5 seconds, shown as "02:05".
				int min = best/60;
				int sec = best%60;
				((UIStaticText)findByID( ID_STATIC_VAL_FIRST + 1)).setText( 
						ApplicationData.defaultFont.encodeDynamicString(String.format("%02d:%02d",min, sec)));
				// The sum of positive scores is divided by the page's solved counter, not by the
				// number of positive scores. For example, 600 over 4 solved gives 150, shown as
				// "02:30".
				sum = sum / CGUserCareer.m_nSolvedCounter[m_nCurrentIndex];
				min = sum/60;
				sec = sum%60;
				((UIStaticText)findByID( ID_STATIC_VAL_FIRST + 2)).setText( 
						ApplicationData.defaultFont.encodeDynamicString(String.format("%02d:%02d",min, sec)));
			}	
		} else {
			((UIStaticText)findByID( ID_HEADER_1)).setText( ApplicationData.lp.getTranslatedString(Options.languageID , "TID_TIMED"));
			
			((UIStaticText)findByID( ID_STATIC_TEXT_FIRST + 0)).setText( ApplicationData.lp.getTranslatedString(Options.languageID , "TID_PLAYED"));
			((UIStaticText)findByID( ID_STATIC_VAL_FIRST + 0)).setText( 
					ApplicationData.defaultFont.encodeDynamicString(""+CGUserCareer.m_nStartedCounter[m_nCurrentIndex-5])							
					);
			
			((UIStaticText)findByID( ID_STATIC_TEXT_FIRST + 1)).setText( ApplicationData.lp.getTranslatedString(Options.languageID , "TID_SOLVED"));
			((UIStaticText)findByID( ID_STATIC_VAL_FIRST + 1)).setText( 
					ApplicationData.defaultFont.encodeDynamicString(""+CGUserCareer.m_nSolvedCounter[m_nCurrentIndex])							
					);
			
			((UIStaticText)findByID( ID_STATIC_TEXT_FIRST + 2)).setText( ApplicationData.lp.getTranslatedString(Options.languageID , "TID_SUCCESS_RATIO"));
			// On timed pages the started counter is indexed by page-5 (0..3), while the solved and
			// hints counters use the page index itself (5..8). The guard keeps a page with no
			// starts from dividing by zero. The ratio truncates: 2 solved of 3 started gives 200/3
			// = 66%.
			if(CGUserCareer.m_nStartedCounter[m_nCurrentIndex-5] > 0) {
				((UIStaticText)findByID( ID_STATIC_VAL_FIRST + 2)).setText( 
						ApplicationData.defaultFont.encodeDynamicString((CGUserCareer.m_nSolvedCounter[m_nCurrentIndex]*100/CGUserCareer.m_nStartedCounter[m_nCurrentIndex-5])+ "%")							
						);
			} else {
				((UIStaticText)findByID( ID_STATIC_VAL_FIRST + 2)).setText( 
					ApplicationData.defaultFont.encodeDynamicString("-")							
					);
			}
		}
		
		((UIStaticText)findByID( ID_STATIC_TEXT_FIRST + 3)).setText( ApplicationData.lp.getTranslatedString(Options.languageID , "TID_HINTS_USED"));
		// Page 4, the last classic page, and page 8, the last timed page, show "-" for hints
		// instead of reading m_nHintsCounter.
		if(m_nCurrentIndex == 4 || m_nCurrentIndex == 8)
		{
			((UIStaticText)findByID( ID_STATIC_VAL_FIRST + 3)).setText( 
					ApplicationData.defaultFont.encodeDynamicString("-")							
					);
		}
		else
		{
			((UIStaticText)findByID( ID_STATIC_VAL_FIRST + 3)).setText( 
					ApplicationData.defaultFont.encodeDynamicString(""+CGUserCareer.m_nHintsCounter[m_nCurrentIndex])							
					);
		}
		
	}
	
	//too keyboard events
	public void	onBack()					
	{
		// change parent
		if( getParent() == null)
		{
			// Ensures getParent() below is non-null when the screen was opened without a parent.
			setParent( new MainMenuScreen() );
		}
		
		getParent().StartAnimationIn();
		UIScreen.SetNextScreen( null);
		
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}			
	
	/**
	 * Returns true for the three buttons this screen handles and false for any other ID.
	 */
	public boolean onTouchUpAction( int nID )
	{
		boolean bResult = true;
		
		if( nID == ID_BUTTON_LEFT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			m_nCurrentIndex--;
			// Stepping left from page 0 wraps around to page 8.
			if(m_nCurrentIndex < 0) { m_nCurrentIndex = m_arrPageText.length - 1;}
			UpdateData();
		}
		else if( nID == ID_BUTTON_RIGHT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// The modulo wraps page 8 back to 0.
			m_nCurrentIndex = ( m_nCurrentIndex + 1) % m_arrPageText.length;
			UpdateData();
		}
		else if( nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else
		{
			bResult = false;
		}

		return bResult;
	}
}
