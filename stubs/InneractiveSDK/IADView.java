/*
 * Plain stand-in for the Inneractive ad service (InneractiveSDK), which is not rebuilt here:
 * no network. Each call gives a plain banner and a link on this machine.
 */
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IADView {

	private static int requests = 0;

	/**
	 * The banner Image at index 0, its link String at index 1.
	 */
	public static synchronized Vector getBannerAdData(MIDlet midlet) {
		requests++;
		Image banner = Image.createImage(136, 20);
		Graphics g = banner.getGraphics();
		g.setColor(0x66ccff);
		g.fillRect(0, 0, banner.getWidth(), banner.getHeight());
		g.setColor(0);
		g.drawString("Ad " + requests, 2, 2, Graphics.LEFT | Graphics.TOP);
		Vector ads = new Vector();
		ads.addElement(banner);
		ads.addElement("http://localhost/ads/inneractive/" + requests);
		return ads;
	}

}
