/*
 * Static helpers for the screens: reading a jar resource as text, integer percentages and
 * nearest-neighbour image scaling.
 */
package branelix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class CommanFunctions {

	/**
	 * Reads a resource of the jar as UTF-8 text. A missing or unreadable resource gives "".
	 */
	public static String loadTextFiles(Object obj, String path) {
		InputStream in = obj.getClass().getResourceAsStream(path);
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static int getPercentage(int value, int percent) {
		// Multiplies before dividing and truncates: getPercentage(128, 20) is 2560 / 100 = 25.
		return value * percent / 100;
	}

	/**
	 * Nearest-neighbour copy of the image at width x height.
	 */
	public static Image scale(Image image, int width, int height) {
		int srcWidth = image.getWidth();
		int srcHeight = image.getHeight();
		int[] src = new int[srcWidth * srcHeight];
		image.getRGB(src, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		int[] dest = new int[width * height];
		for (int y = 0; y < height; y++) {
			// Picks the source row by integer division: shrinking 100 rows to 40, y = 39 reads row
			// 39 * 100 / 40 = 97.
			int srcRow = (y * srcHeight / height) * srcWidth;
			for (int x = 0; x < width; x++) {
				// Columns are picked the same way within that row.
				dest[y * width + x] = src[srcRow + x * srcWidth / width];
			}
		}
		// true keeps the alpha values read by getRGB, so transparent pixels stay transparent.
		return Image.createRGBImage(dest, width, height, true);
	}

}
