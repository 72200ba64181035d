// Stand-in for Minecraft's key mapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
	public final String name;
	public final int key;
	public final Category category;
	private int clicks;

	/**
	 * Type ignored; the game builds the key from it.
	 */
	public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
		this.name = name;
		this.key = key;
		this.category = category;
	}

	public void press(int key) {
		if (key == this.key) {
			clicks++;
		}
	}

	public boolean consumeClick() {
		if (clicks == 0) {
			return false;
		}

		clicks--;
		return true;
	}

	public enum Category {
		MISC
	}
}
