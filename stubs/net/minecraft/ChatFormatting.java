// Stand-in for Minecraft's chat formatting codes.
package net.minecraft;

public enum ChatFormatting {
	RED(0xFF5555);

	public final int color;

	ChatFormatting(int color) {
		this.color = color;
	}
}
