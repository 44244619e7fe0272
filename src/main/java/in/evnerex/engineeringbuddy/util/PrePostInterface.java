/*
 * Declares two callbacks, the second receiving a single String argument.
 */
package in.evnerex.engineeringbuddy.util;

public interface PrePostInterface {
	public void onPreExecute2();

	public void onPostExecute2(String prop);
}
