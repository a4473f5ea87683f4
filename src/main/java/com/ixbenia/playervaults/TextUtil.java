/*
 * Turns config strings into chat text: IxbeNiaPlayerVaults.apply fills placeholders, then color
 * splits the result at '&' codes into sibling segments under an empty root, each styled as of when
 * it was read.
 */
package com.ixbenia.playervaults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

final class TextUtil {
	private TextUtil() {
	}

	static class_2561 text(String raw) {
		return text(raw, Map.of());
	}

	static class_2561 text(String raw, Map<String, String> placeholders) {
		return color(IxbeNiaPlayerVaults.apply(raw == null ? "" : raw, placeholders));
	}

	static List<class_2561> lore(List<String> lines, Map<String, String> placeholders) {
		List<class_2561> result = new ArrayList<>();
		if (lines == null) {
			return result;
		}
		for (String line : lines) {
			result.add(text(line, placeholders));
		}
		return result;
	}

	/**
	 * Removes '&' plus one of 0-9, a-f, k-o or r, ignoring case; other '&' characters stay.
	 */
	static String stripColor(String raw) {
		return raw == null ? "" : raw.replaceAll("(?i)&[0-9a-fk-or]", "");
	}

	/**
	 * An '&' is a code only if method_544 accepts the next character; otherwise, or at the end, it
	 * stays as text. field_1070 returns to the starting style, other codes add to the current one.
	 */
	private static class_5250 color(String raw) {
		class_5250 result = class_2561.method_43473();
		class_2583 current = class_2583.field_24360;
		StringBuilder chunk = new StringBuilder();
		for (int index = 0; index < raw.length(); index++) {
			char character = raw.charAt(index);
			class_124 formatting;
			if (character == '&' && index + 1 < raw.length()
					&& (formatting = class_124.method_544(raw.charAt(index + 1))) != null) {
				append(result, chunk, current);
				current = formatting == class_124.field_1070 ? class_2583.field_24360 : current.method_27706(formatting);
				index++;
			} else {
				chunk.append(character);
			}
		}
		append(result, chunk, current);
		return result;
	}

	private static void append(class_5250 root, StringBuilder chunk, class_2583 style) {
		if (chunk.isEmpty()) {
			return;
		}
		root.method_10852(class_2561.method_43470(chunk.toString()).method_10862(style));
		chunk.setLength(0);
	}
}
