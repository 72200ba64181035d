// Stand-in for Minecraft's GUI widget: a position and a label.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	protected int x;
	protected int y;
	private Component message;

	protected AbstractWidget(int x, int y, Component message) {
		this.x = x;
		this.y = y;
		this.message = message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics) {
		graphics.text(Minecraft.getInstance().font, message, x, y, 0xFFFFFFFF, true);
	}
}
