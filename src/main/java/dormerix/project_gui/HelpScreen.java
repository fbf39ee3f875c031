/*
 * Paged help viewer that shows six translated help texts one at a time, in a clipped, scrollable
 * text box with a page counter such as "3/6". The left and right buttons move the page index,
 * wrapping around at both ends, and call UpdatePage, which swaps the text and resets the scroll.
 * Each frame onUpdate shows the up and down arrows only while more text lies in that direction.
 * Back closes the screen with no next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpScreen extends UIScreen {
	protected static final int ID_ARROW_DOWN = 11;
	protected static final int ID_ARROW_UP = 10;
	protected static final int ID_BUTTON_BACK = 60;
	protected static final int ID_BUTTON_LEFT = 40;
	protected static final int ID_BUTTON_RIGHT = 50;
	protected static final int ID_STATIC_PAGE = 101;
	protected static final int ID_STATIC_TEXT = 100;
	/**
	 * The array order is the page order, and its length is the counter's denominator.
	 */
	String[] m_arrPageText = new String[] { "TID_HELP_1", "TID_HELP_2", "TID_HELP_3", "TID_HELP_4", "TID_HELP_5", "TID_HELP_6" };
	/**
	 * Index into m_arrPageText, kept within 0 to length-1 by the button handlers.
	 */
	int m_nPageIndex;
	  UIImage arrowD;
	  UIImage arrowU;
	  UIStaticText pageNumbetText;
	  UIStaticText pageText;

	public HelpScreen() {
		this.m_nPageIndex = 0;
		loadFromFile("/help_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2F);
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2F);
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2F);
		this.pageText = (UIStaticText) findByID(ID_STATIC_TEXT);
		this.pageText.setFontSize(35.0F);
		this.pageText.SetClipping(true);
		this.pageText.SetInteractive(true);
		this.pageText.setAlignment(3);
		this.pageNumbetText = (UIStaticText) findByID(ID_STATIC_PAGE);
		this.pageNumbetText.setFontSize(40.0F);
		this.pageNumbetText.setAlignment(3);
		this.arrowD = (UIImage) findByID(ID_ARROW_DOWN);
		this.arrowU = (UIImage) findByID(ID_ARROW_UP);
		this.m_nModalScreen = 1;
		// Runs after the text fields are looked up, so the first page and its counter are set
		// before the screen is first shown.
		UpdatePage();
	}

	void UpdatePage() {
		this.pageText.setText(ApplicationData.lp.getTranslatedString(Options.languageID, this.m_arrPageText[this.m_nPageIndex]));
		// The scroll is reset so a new page starts at its top instead of keeping the previous
		// page's offset.
		this.pageText.setMultiLineScrollPos(0.0f);
		// Shown one-based: index 2 of six pages reads "3/6".
		this.pageNumbetText.setText(ApplicationData.defaultFont.encodeDynamicString((this.m_nPageIndex + 1) + "/" + this.m_arrPageText.length));
	}

	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	/**
	 * A parent is guaranteed before StartAnimationIdle is called on it. With no next screen,
	 * control returns to the parent.
	 */
	public void onBack() {
		if (getParent() == null) {
			setParent(new MainMenuScreen());
		}
		SetNextScreen(null);
		this.readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIdle();
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		switch (nID) {
			case ID_BUTTON_BACK:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				onBack();
				return true;
			case ID_BUTTON_LEFT:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				// Stepping left from index 0 wraps to the last page, index 5.
				this.m_nPageIndex--;
				if (this.m_nPageIndex < 0) {
					this.m_nPageIndex = this.m_arrPageText.length - 1;
				}
				UpdatePage();
				return true;
			case ID_BUTTON_RIGHT:
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				this.m_nPageIndex++;
				// The modulo wraps index 5 plus one back to 0.
				this.m_nPageIndex %= this.m_arrPageText.length;
				UpdatePage();
				return true;
			default:
				return false;
		}
	}

	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate( deltaTimeInMs);
		// The arrows are recomputed every frame, so they follow the user scrolling the interactive
		// text.
		this.arrowD.setVisible(! this.pageText.isScrollMax() );
		this.arrowU.setVisible(! this.pageText.isScrollMin() );
	}
}
