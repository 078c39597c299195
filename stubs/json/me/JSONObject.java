/*
 * Stand-in for the Java ME JSON library's object (json.me), which no registry serves.
 * It hands the parsing on to org.json and offers only the members the app calls.
 */
package json.me;

public class JSONObject {

	private final org.json.JSONObject object;

	public JSONObject(String source) throws JSONException {
		try {
			object = new org.json.JSONObject(source);
		} catch (RuntimeException e) {
			throw new JSONException(e.getMessage());
		}
	}

	JSONObject(org.json.JSONObject object) {
		this.object = object;
	}

	/**
	 * The value's text; a nested object or array gives its JSON text. A missing key throws.
	 */
	public String getString(String key) throws JSONException {
		try {
			return object.get(key).toString();
		} catch (RuntimeException e) {
			throw new JSONException(e.getMessage());
		}
	}

}
