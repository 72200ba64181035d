// Stand-in for Minecraft's slider: a value from 0 to 1.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, message);
		this.value = value;
	}

	/**
	 * No clamp or updateMessage here, unlike the game.
	 */
	public void setValue(double value) {
		this.value = value;
		applyValue();
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();
}
