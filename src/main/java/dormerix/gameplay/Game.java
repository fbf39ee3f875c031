package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

/**
 * The game that ApplicationData runs: loading in steps, the logic of a frame, drawing and input.
 */
public abstract class Game
{
	public abstract int init();

	public abstract void destroy();

	public abstract int startLoading(String resourceName);

	public abstract int stepLoading(String resourceName);

	public abstract int endLoading(String resourceName);

	public abstract void updateLogic(long ms);

	public abstract void drawGamePlay();

	public abstract void processTouchCommand(TouchCommand tcmd);

	public abstract void processKeyCommand(KeyCommand kcmd);
}
