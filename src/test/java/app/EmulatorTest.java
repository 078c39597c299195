package app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import branelix.ApplicationMidlet;
import branelix.MainCanvas;

/**
 * Starts the MIDlet in MicroEmulator's headless host, as the program is started, and drives it
 * through the canvases' own key and pointer handlers. Each test class runs in its own JVM.
 */
public abstract class EmulatorTest {

	/** The URLs the MIDlet handed to the device. */
	static final Vector opened = new Vector();

	static void start(String[] extra) throws Exception {
		System.setProperty("java.awt.headless", "true");
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable t) {
				String prefix = "the following URL: ";
				if (text != null && text.indexOf(prefix) != -1)
					opened.addElement(text.substring(text.indexOf(prefix) + prefix.length()));
			}
		});
		Vector args = new Vector(Arrays.asList(new String[] { "--rms", "memory",
				"--appclassloader", "system" }));
		args.addAll(Arrays.asList(extra));
		args.addElement("branelix.ApplicationMidlet");
		Headless.main((String[]) args.toArray(new String[0]));
		waitFor(MainCanvas.class);
	}

	static Displayable current() {
		return ApplicationMidlet.midlet == null ? null
				: Display.getDisplay(ApplicationMidlet.midlet).getCurrent();
	}

	static Displayable waitFor(Class type) throws InterruptedException {
		for (int i = 0; i < 100 && !type.isInstance(current()); i++)
			Thread.sleep(50);
		if (!type.isInstance(current()))
			throw new AssertionError("not shown: " + type.getName() + ", current: " + current());
		return current();
	}

	static void call(String name, Class[] types, Object[] values) throws Exception {
		Method handler = current().getClass().getDeclaredMethod(name, types);
		handler.setAccessible(true);
		handler.invoke(current(), values);
	}

	static void key(int code) throws Exception {
		call("keyPressed", new Class[] { int.class }, new Object[] { new Integer(code) });
	}

	static void tap(int x, int y) throws Exception {
		call("pointerPressed", new Class[] { int.class, int.class },
				new Object[] { new Integer(x), new Integer(y) });
	}

	static void drag(int x, int y) throws Exception {
		call("pointerDragged", new Class[] { int.class, int.class },
				new Object[] { new Integer(x), new Integer(y) });
	}

	/** The pixels the device's screen shows once the queued paints are done. */
	static int[] screen() throws InterruptedException {
		Thread.sleep(300);
		Image image = ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay())
				.getDisplayImage();
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return pixels;
	}

	static Object field(Object target, String name) throws Exception {
		Class type = target instanceof Class ? (Class) target : target.getClass();
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(target instanceof Class ? null : target);
	}

	/** The recipe list on its category screen, reached from wherever the last test left it. */
	static RecipeList categories() throws Exception {
		if (current() instanceof MainCanvas)
			key(-5);
		RecipeList list = (RecipeList) waitFor(RecipeList.class);
		while (list.screen != 0 || list.isSupportScreen) {
			if (list.isSupportScreen)
				key(-4); // Skip
			key(list.isSupportScreen ? -5 : -7);
		}
		return list;
	}

	static RecipeList openGujia() throws Exception {
		RecipeList list = categories();
		key(-5);
		key(-5);
		return list;
	}

	static String[] rows(RecipeList list) throws Exception {
		return (String[]) field(field(list, "textField"), "textRows");
	}

	private static int seen = 0;

	/** The next URL handed to the device; the host hands it on from its own thread. */
	static String nextOpened() throws InterruptedException {
		for (int i = 0; i < 40 && opened.size() <= seen; i++)
			Thread.sleep(50);
		return opened.size() > seen ? (String) opened.elementAt(seen++) : null;
	}
}
