/*
 * Stand-in for the Java ME JSON library's array (json.me), which no registry serves.
 * It hands the parsing on to org.json and offers only the members the app calls.
 */
package json.me;

public class JSONArray {

	private final org.json.JSONArray array;

	public JSONArray(String source) throws JSONException {
		try {
			array = new org.json.JSONArray(source);
		} catch (RuntimeException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public int length() {
		return array.length();
	}

	public JSONObject getJSONObject(int index) throws JSONException {
		try {
			return new JSONObject(array.getJSONObject(index));
		} catch (RuntimeException e) {
			throw new JSONException(e.getMessage());
		}
	}

}
