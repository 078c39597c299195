/*
 * Stand-in for the Java ME JSON library's exception (json.me), which no registry serves.
 * Checked, as the library's is: every parse failure of the stand-in comes out as it.
 */
package json.me;

public class JSONException extends Exception {

	public JSONException(String message) {
		super(message);
	}

}
