// Stand-in for Minecraft's GUI target: it reports each text.
package net.minecraft.client.gui;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
	private final Matrix3x2fStack pose = new Matrix3x2fStack(8);

	public int guiWidth() {
		return Minecraft.GUI_WIDTH;
	}

	public int guiHeight() {
		return Minecraft.GUI_HEIGHT;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	/**
	 * Draws nothing in this stub, unlike the game, which fills the rectangle.
	 */
	public void fill(int x0, int y0, int x1, int y1, int color) {
	}

	// The position is taken after the pose; a style colour wins over the given one.
	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		Vector2f at = pose.transformPosition(x, y, new Vector2f());
		Integer styleColor = text.getStyle().color();
		Minecraft.getInstance().reports.add(String.format(Locale.ROOT, "text \"%s\" at %.1f,%.1f colour %06x scale %.2f",
				text.getString(), at.x, at.y, styleColor == null ? color & 0xFFFFFF : styleColor, pose.m00()));
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		text(font, text, x - font.width(text) / 2, y, color, true);
	}
}
