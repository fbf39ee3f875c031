/*
 * Runs the app loop as a Runnable that reposts itself on the main looper while the view is
 * attached. Each frame passes the real milliseconds since the previous frame to
 * ApplicationData.update, then requests a redraw. onDraw clears to black and hands the canvas to
 * Graphic2D before ApplicationData paints.
 */
package dormerix.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import dormerix.graphic2d.Graphic2D;

/**
 * The app's view: a frame every 30 ms on the main looper, drawing, and touches as TouchCommands.
 */
public class GameView extends View
{
	static final int FRAME_TIME = 30;

	final Handler m_Handler = new Handler(Looper.getMainLooper());
	/**
	 * Reset on attach so the first delta is about one frame, not the time since the view was
	 * built.
	 */
	long m_lLastFrame;

	final Runnable m_Frame = new Runnable()
	{
		public void run()
		{
			long lNow = SystemClock.uptimeMillis();
			ApplicationData.update((int)(lNow - m_lLastFrame));
			m_lLastFrame = lNow;
			invalidate();
			// The repost happens after the work, so the real period is 30 ms plus the update time;
			// for example, a 5 ms update gives deltas near 35 ms.
			m_Handler.postDelayed(this, FRAME_TIME);
		}
	};

	public GameView(Context context)
	{
		super(context);
	}

	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		m_lLastFrame = SystemClock.uptimeMillis();
		m_Handler.postDelayed(m_Frame, FRAME_TIME);
	}

	protected void onDetachedFromWindow()
	{
		// Removing the callback stops the self-reposting loop; otherwise updates would go on for a
		// detached view.
		m_Handler.removeCallbacks(m_Frame);
		super.onDetachedFromWindow();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		ApplicationData.setScreenSize(w, h);
	}

	protected void onDraw(Canvas canvas)
	{
		canvas.drawColor(Color.BLACK);
		Graphic2D.SetCanvas(canvas);
		ApplicationData.paint();
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		TouchCommand cmd = new TouchCommand();
		int nAction = event.getActionMasked();
		if(nAction == MotionEvent.ACTION_DOWN) cmd.onPressed = 1;
		else if(nAction == MotionEvent.ACTION_UP) cmd.onPressed = 0;
		else if(nAction == MotionEvent.ACTION_MOVE) cmd.onPressed = 2;
		else return true;
		cmd.areaX = (int)event.getX();
		cmd.areaY = (int)event.getY();
		ApplicationData.processTouch(cmd);
		return true;
	}
}
