/*
 * Converts the four colour choices to one-character codes and back, and shows each one by its
 * localized TextKey text.
 */
package pw.mirivia.core;

import pw.mirivia.assets.TextKey;

public enum ColorChoice
{
	RED , GREEN , BLUE , RANDOM;
	
	public final String code()
	{
		switch (this)
		{
			case RED:
				return "0";
			case GREEN:
				return "1";
			case BLUE:
				return "2";
			default:
				return "3";
		}
	}
	
	public static ColorChoice fromCode(String code)
	{
		// Any code other than the three listed, including RANDOM's own, gives RANDOM; a null code
		// throws NullPointerException, since equals is called on it.
		if (code.equals("0"))
			return RED;
		else if (code.equals("1"))
			return GREEN;
		else if (code.equals("2"))
			return BLUE;
		else
			return RANDOM;
	}
	
	@Override
	public final String toString()
	{
		switch (this)
		{
			case RED:
				return TextKey.RED.get();
			case GREEN:
				return TextKey.GREEN.get();
			case BLUE:
				return TextKey.BLUE.get();
			default:
				return TextKey.RANDOM.get();
		}
	}
}
