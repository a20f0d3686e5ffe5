/*
 * Formats numbers as short display text: seconds become minutes with zero-padded seconds, and
 * large counts become truncated thousands with a "k" suffix.
 */
package se.braravo.android.tools;

public class StringTools {

	/**
	 * Drops the fraction first; for example, 125.7 becomes 125, which is 2 minutes and 5 seconds,
	 * so the result is "2:05".
	 */
	public static String secondsToText(double seconds) {
		int iSeconds = (int)seconds;
		int minutes = iSeconds / 60;
		iSeconds -= minutes * 60;
		String s = "";
		s += minutes;
		s += ":";
		
		if (iSeconds < 10) s += "0";
		
		s += iSeconds;
		return s;
	}
	
	public static String secondsToText2(double seconds) {
		int iSeconds = (int)seconds;
		int minutes = iSeconds / 60;
		iSeconds -= minutes * 60;
		String s = "";
		s += minutes;
		s += "m:";
		
		if (iSeconds < 10) s += "0";
		
		s += iSeconds;
		s += "s";
		return s;
	}

	/**
	 * Only values strictly above the limit are shortened: 1000000 stays "1000000", while 1234567
	 * gives "1234k" because integer division truncates.
	 */
	public static String capThousandsOnMillion(int value) {
		if (value > 1000 * 1000) {
			return (value / 1000) + "k";
		}
		else {
			return "" + value;
		}
	}
	
	public static String capThousandsOnHundredK(int value) {
		if (value > 100 * 1000) {
			return (value / 1000) + "k";
		}
		else {
			return "" + value;
		}
	}
	
	public static String capThousandsOnMillion(long value) {
		if (value > 1000 * 1000) {
			return (value / 1000) + "k";
		}
		else {
			return "" + value;
		}
	}
}
