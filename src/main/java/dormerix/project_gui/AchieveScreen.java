/*
 * Shows one of 24 achievements at a time, with its translated description and an on or off image
 * chosen by completion. Left and right cycle the index through 0..23 with wraparound and call
 * UpdateData to refresh the widgets. Exit stops running particle dynamics and closes the screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AchieveScreen extends UIScreen
{
	protected static final int ID_IMAGE_ACHIEVE = 60;
	protected static final int ID_BUTTON_LEFT = 70;
	protected static final int ID_BUTTON_RIGHT =80;
	protected static final int ID_BUTTON_EXIT = 100;
	protected static final int ID_STATIC_NAME = 90;
	protected static final int ID_STATIC_DESCRIPTION = 91;
	protected static final int ID_STATIC_PROGRESS = 95;
	
	/**
	 * Index 0..23, used for the TID_ACHI_DESC_ key and for the completion lookup.
	 */
	int m_nCurrentIndex = 0;

	public AchieveScreen()
	{
		loadFromFile("/achi_view.lrs");
		
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		
		((UIStaticText)findByID(ID_STATIC_NAME)).setFontSize(38);
		((UIStaticText)findByID(ID_STATIC_NAME)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setFontSize(34);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setAlignment(3);
		// The progress widget is optional in the layout, so it is null-checked here and again in
		// UpdateData.
		if(findByID(ID_STATIC_PROGRESS) != null)
		{
			((UIStaticText)findByID(ID_STATIC_PROGRESS)).setFontSize(32);
			((UIStaticText)findByID(ID_STATIC_PROGRESS)).setAlignment(3);
		}
		
		m_nModalScreen = 1;
		bDrawParent = false;
		SetTransition(eTransitionType_Black, eTransitionType_None, 200);
		StartAnimationIn();
		
		UpdateData();
	}
	
	public void UpdateData()
	{
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHI_DESC_" + m_nCurrentIndex));
		
		if(CGAchievements.isAchievementCompleted(m_nCurrentIndex))
			((UIImage)findByID(ID_IMAGE_ACHIEVE)).setTexture("/menu/a_achive_on.png");
		else
			((UIImage)findByID(ID_IMAGE_ACHIEVE)).setTexture("/menu/a_achive_off.png");
		
		if(findByID(ID_STATIC_PROGRESS) != null)
			((UIStaticText)findByID(ID_STATIC_PROGRESS)).setText("");

	}

	public void onFocusBack() 
	{
		super.onFocusBack();
	}

	public void onBack() 
	{
		if(getParent() == null)
			setParent(new MainMenuScreen());
		
		UIScreen.SetNextScreen(null);
		CGDynamicObj.StopCurrentDynamics();
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	public void onUpdate (int nDeltaTimeInMs) 
	{
		super.onUpdate(nDeltaTimeInMs);
	}
	
	public boolean onTouchUpAction(int touchActionID) 
	{
		// Starts as true; only IDs other than the three buttons set it to false.
		boolean bProcessed = true;

		if (touchActionID == ID_BUTTON_LEFT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			m_nCurrentIndex --;
			// Wraps left from 0 to 23; the right button wraps 23 + 1 = 24 to 0 via % 24.
			if(m_nCurrentIndex < 0)
				m_nCurrentIndex = 23;
			UpdateData();
		}
		else if(touchActionID == ID_BUTTON_RIGHT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			m_nCurrentIndex ++;
			m_nCurrentIndex %= 24;
			UpdateData();
		}
		else if(touchActionID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else
			bProcessed = false;

		return bProcessed;
	}
}
