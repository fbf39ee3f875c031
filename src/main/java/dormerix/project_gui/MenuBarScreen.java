/*
 * Holds one shared menu bar screen in a static field plus static flags; its update does nothing
 * and its touch handler returns false whether or not it is active.
 */
package dormerix.project_gui;

import dormerix.core_gui.UIScreen;

public class MenuBarScreen extends UIScreen {

	public static boolean active = false;
	public static final UIScreen bar = new MenuBarScreen();

	public static boolean activeHelp = true;
	public static boolean activeSettings = true;
	 
	public void paint() {
		super.paint();
	}

	public void onUpdate(int deltaTime) {
		
	}
	
	public boolean onTouchUpAction(int nID) {
		boolean retVal = false;
		
		if(!MenuBarScreen.active) return retVal;
		
		return retVal;
	}

	public void onBack() {
	}

}
