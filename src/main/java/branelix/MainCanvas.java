/*
 * Full-screen home canvas: paints white, then the background image centred if it loaded, then a
 * centred title; key -5 or any tap opens the recipe list through the MIDlet, and key -7 exits.
 */
package branelix;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The home screen: select or a tap opens the recipes, the right soft key leaves the app.
 */
public class MainCanvas extends Canvas {

	public static boolean isTouchEnable = false;

	private Image backgroundImage = null;

	public MainCanvas() {
		setFullScreenMode(true);
		// Kept static so it can be read without a reference to this canvas.
		isTouchEnable = hasPointerEvents();
		try {
			backgroundImage = Image.createImage("/Background.png");
		} catch (IOException e) {
			// A missing image is only printed; paint then skips drawing it.
			e.printStackTrace();
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (backgroundImage != null)
			g.drawImage(backgroundImage, getWidth() / 2, getHeight() / 2,
					Graphics.VCENTER | Graphics.HCENTER);
		g.setColor(0x800080);
		g.drawString("Recipes", getWidth() / 2, getHeight() / 2,
				Graphics.BASELINE | Graphics.HCENTER);
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == -5) {
			ApplicationMidlet.midlet.callRecipeList();
		} else if (keyCode == -7) {
			ApplicationMidlet.midlet.exitApp();
		}
	}

	protected void pointerPressed(int x, int y) {
		ApplicationMidlet.midlet.callRecipeList();
	}

}
