package branelix;

public class ConfigValue {

	/**
	 * Publisher id and on/off switch address handed to GetAds; the address is on this machine.
	 */
	public static int SmIdint = 1;
	public static String OnOffPath = "http://localhost/ads/onoff.txt";

}
