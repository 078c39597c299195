/*
 * Plain stand-in for the GetAds ad service (com.sm.adslib), which is not rebuilt here: no
 * network. Each request hands the observer a plain banner and a link on this machine.
 */
package com.sm.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds {

	private final int width;
	private final int height;
	private final AdsObserver observer;
	private int requests = 0;

	public GetAds(MIDlet midlet, int smId, int width, int height, String onOffPath,
			AdsObserver observer) {
		this.width = width;
		this.height = height;
		this.observer = observer;
	}

	public void getAdsBannerInThread(boolean unused) {
		final int request = ++requests;
		new Thread(new Runnable() {
			public void run() {
				Image banner = Image.createImage(width - 40, height / 10);
				Graphics g = banner.getGraphics();
				g.setColor(0xffcc00);
				g.fillRect(0, 0, banner.getWidth(), banner.getHeight());
				g.setColor(0);
				g.drawString("Ad " + request, 2, 2, Graphics.LEFT | Graphics.TOP);
				Vector ads = new Vector();
				ads.addElement(banner);
				ads.addElement("http://localhost/ads/getads/" + request);
				observer.adsReceived(ads);
			}
		}).start();
	}

}
