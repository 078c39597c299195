/*
 * MIDlet entry point that stores itself in the static midlet field, so the canvases can switch
 * screens and exit through it; the first startApp builds the home canvas and the recipe list, and
 * every start or resume shows the home canvas.
 */
package branelix;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import app.RecipeList;

public class ApplicationMidlet extends MIDlet {

	public static ApplicationMidlet midlet;

	/**
	 * When the descriptor's Ads-Channel equals rfwpChannel the banners come from GetAds, otherwise
	 * from IADView.
	 */
	public static String rfwpChannel = "RFWP";
	public static String adsChannel = "";

	private MainCanvas mainCanvas;
	private RecipeList recipeList;

	public ApplicationMidlet() {
		// Set before startApp runs, so the objects built there can already reach it.
		midlet = this;
	}

	protected void startApp() {
		// Created once, so coming back resumes where the user was.
		if (mainCanvas == null) {
			// getAppProperty returns null when the descriptor has no Ads-Channel.
			adsChannel = getAppProperty("Ads-Channel");
			mainCanvas = new MainCanvas();
			recipeList = new RecipeList();
		}
		callMainCanvas();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void callMainCanvas() {
		Display.getDisplay(this).setCurrent(mainCanvas);
	}

	public void callRecipeList() {
		Display.getDisplay(this).setCurrent(recipeList);
	}

	public void exitApp() {
		destroyApp(true);
		notifyDestroyed();
	}

	public void iOpenUrl(String url) {
		try {
			platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}

}
