/*
 * Credits screen that joins the title, version and credits text into one clipped, interactive
 * multi-line text widget and scrolls it on every update. The back button plays a sound and closes
 * the screen, making a main menu the parent when there is none.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AboutScreen extends UIScreen
{
	protected static final int ID_BUTTON_BACK = 60;
	protected static final int ID_STATIC_TEXT = 100;

	public AboutScreen()
	{
		loadFromFile("/credits_view.lrs");
		
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(40);
		
		// (char)255 is placed before the title, before the version and twice before the credits,
		// setting apart the three translated parts.
		String str = "";
		str += (char)255;
		str += ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TITLE");
		str += (char)255;
		str += ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_VERSION");
		str += (char)255;
		str += (char)255;
		str += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS_TEXT");
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(str);
		m_nModalScreen = 1;
		// Widgets 40 and 50 are hidden only when the layout contains them, since findByID can
		// return null here.
		if(findByID(40) != null)
			findByID(40).setVisible(false);
		if(findByID(50) != null)
			findByID(50).setVisible(false);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(17);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setMultiLineScrollPos(-findByID(ID_STATIC_TEXT).getHeight());
	}

	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0,
				ApplicationData.screenWidth, ApplicationData.screenHeight,
				0x88000000);
	}

	public void onBack() 
	{		
		if(getParent() == null)
			setParent(new MainMenuScreen());
		
		UIScreen.SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		StartTransitionOut();
		getParent().StartAnimationIdle();
	}

	public boolean onTouchUpAction(int touchActionID) 
	{
		boolean bProcessed = false;

		if (touchActionID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			
			bProcessed = true;
		}

		return bProcessed;
	}

	public void onUpdate (int nDeltaTimeInMs) 
	{
		super.onUpdate(nDeltaTimeInMs);
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).automateScroll(30 * nDeltaTimeInMs / 1000.0f);
	}
}
