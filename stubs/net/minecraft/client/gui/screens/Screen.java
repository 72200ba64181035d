// Stand-in for Minecraft's screen: a title and widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	/**
	 * Public here so commands can address widgets by index; the game keeps its widget lists
	 * private.
	 */
	public final List<AbstractWidget> widgets = new ArrayList<>();
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	protected int width;
	protected int height;

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		widgets.add(widget);
		return widget;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		widgets.forEach(widget -> widget.extractRenderState(graphics));
	}

	public void onClose() {
		minecraft.setScreenAndShow(null);
	}

	public boolean isPauseScreen() {
		return true;
	}
}
