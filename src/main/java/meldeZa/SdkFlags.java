/*
 * Holds one global switch, enabled, which starts false.
 */
package meldeZa;

/******************************
 *** Class: SdkFlags
 ******************************/
public class SdkFlags {
	public static boolean enabled = false;
}
