// Stand-in for Minecraft's chat component.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

/**
 * A final class here; the game's Component is an interface.
 */
public final class Component {
	// The loaded en_us translations; a key without one shows as itself.
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String text;
	private final Object[] args;
	private Style style = new Style(null);

	private Component(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public static Component literal(String text) {
		return new Component(text, null);
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, args);
	}

	public Component withStyle(ChatFormatting formatting) {
		return withStyle(style -> style.withColor(formatting.color));
	}

	public Component withStyle(UnaryOperator<Style> change) {
		style = change.apply(style);
		return this;
	}

	public Style getStyle() {
		return style;
	}

	public String getString() {
		if (args == null) {
			return text;
		}

		Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
		// Any String.format spec works here; the game's translations take only %s forms.
		return String.format(Locale.ROOT, LANGUAGE.getOrDefault(text, text), shown);
	}

	public record Style(Integer color) {
		public Style withColor(int color) {
			return new Style(color);
		}
	}
}
