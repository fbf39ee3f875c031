/*
 * Second splash screen with the same timing and skip rules as the first; on leaving it loads the
 * language data, queues SoundScreen and writes the configuration to the store.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

public class Logo2Screen extends UIScreen {
	
	public Logo2Screen() {
		loadFromFile("/logo2_view.lrs"); 

		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_Black, 300);
		StartTransitionIn();
		m_nModalScreen = 2;
	}
		
	public void onBack() {
	}
	
	public boolean onTouchUpAction(int nID) {
		boolean bHandled = false;

		return bHandled;	
	}
	public void onUpdate(int deltaTime) {
		super.onUpdate(deltaTime);

		if(lifeTime > 2500 && !readyForClose) {
			// Languages are loaded before SoundScreen is constructed, and only once, because
			// readyForClose is set in the same block.
			ApplicationData.loadLanguages();
			SetNextScreen(new SoundScreen());
			Options.writeConfigurationToStore();
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		
	}
	
	public void paint() {
		Graphic2D.SetColor(0x0);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		drawControlls();
		drawTransition();
	}
	
	public boolean keyTouchEvent(TouchCommand cmd) {
		// Pushes lifeTime past 2500 so the next update takes the exit branch; the event is always
		// reported as handled.
		lifeTime += 3000;
		return true;
	}	
}
