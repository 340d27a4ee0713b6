// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {

	/**
	 * Five of Bukkit's many colors only.
	 */
	BLUE, GREEN, GOLD, RED, YELLOW;

	@Override
	public String toString(){
		return "\u00A7" + "9a6ce".charAt(ordinal());
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate){
		return textToTranslate.replaceAll(altColorChar + "([0-9a-fk-orA-FK-OR])", "\u00A7$1");
	}

}
