// Plain stand-in for Minecraft 1.7.10 (not its code): English texts of the enchantment names. See README.md.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

public class StatCollector {
    /** Filled by each enchantment as it is made. */
    public static final Map<String, String> english = new HashMap<String, String>();

    /** translateToLocal: the English text, or the key itself when there is none. */
    public static String func_74838_a(String key) {
        String text = english.get(key);
        return text == null ? key : text;
    }
}
