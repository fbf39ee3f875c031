/*
 * Shows the first splash layout over a black fill and moves on to Logo2Screen once the inherited
 * lifeTime passes 2500, or sooner after any key or touch.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

public class Logo1Screen extends UIScreen {
	
	public Logo1Screen() {
		loadFromFile("/logo1_view.lrs"); 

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

		// readyForClose makes the switch happen only once; later updates skip this block even
		// though lifeTime stays above 2500.
		if(lifeTime > 2500 && !readyForClose) {
			SetNextScreen(new Logo2Screen());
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
		// Adding 3000 lifts any non-negative lifeTime past 2500, so the next onUpdate takes the
		// exit branch.
		lifeTime += 3000;
		return true;
	}	
}
