// Stand-in of Bukkit's ChatColor (no registry serves the API): the colour codes 0 to f in their
// order, and the format codes LatinCore uses. A code shows as "§" and its character.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
    GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), BOLD('l'), ITALIC('o');

    /** Colour codes and reset first, then the format codes. */
    private static final String CODES = "0123456789abcdefrklmno";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    /** Turns altChar into "§" where a code follows it: "&aHi & you" gives "§aHi & you". */
    public static String translateAlternateColorCodes(char altChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altChar && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = '§';
            }
        }
        return new String(chars);
    }

    /** The codes the end of the text shows in: the last colour code and the format codes after it. */
    public static String getLastColors(String text) {
        String result = "";
        for (int i = text.length() - 2; i >= 0; i--) {
            int kind = CODES.indexOf(Character.toLowerCase(text.charAt(i + 1)));
            if (text.charAt(i) == '§' && kind >= 0) {
                result = text.substring(i, i + 2) + result;
                if (kind <= CODES.indexOf('r')) {
                    break;
                }
            }
        }
        return result;
    }
}
