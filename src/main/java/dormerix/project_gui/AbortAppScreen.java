/*
 * Modal yes/no confirmation drawn over its parent behind a translucent dark layer. Yes plays a
 * sound and quits the app. No, or the back action, closes the dialog and idles the parent,
 * creating a main menu as parent when there is none.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AbortAppScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;

	public AbortAppScreen()
	{
		loadFromFile("/yesno_view.lrs");

		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);

		m_nModalScreen = 1;
		bDrawParent = true;

		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(35);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_EXIT"));
		st.setAlignment(3);
	}

	public void drawBackground() 
	{
		// 0x88000000 is ARGB black at alpha 136/255, about 53% opacity.
		Graphic2D.ClearScreen(0, 0,
				ApplicationData.screenWidth, ApplicationData.screenHeight,
				0x88000000);
	}	

	public void onBack() 
	{		
		// A parent must exist because getParent().StartAnimationIdle() below would throw on null.
		if(getParent() == null)
			setParent(new MainMenuScreen());
		
		UIScreen.SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIdle();
	}

	public boolean onTouchUpAction(int touchActionID) 
	{
		if (touchActionID == ID_BUTTON_YES)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			ApplicationData.quitApp();
		}

		else if (touchActionID == ID_BUTTON_NO)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}

		else
			return false;

		return true;
	}
}
