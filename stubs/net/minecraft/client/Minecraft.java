// Stand-in for Minecraft's client: it reports what the player would see or hear.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
	public static final int GUI_WIDTH = 400;
	public static final int GUI_HEIGHT = 240;
	private static final Minecraft INSTANCE = new Minecraft();

	public final List<String> reports = new ArrayList<>();
	public final Font font = new Font();
	public final Gui gui = new Gui();
	public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
	private final SoundManager soundManager = new SoundManager();
	/**
	 * Set from the start here; in the game it stays null until a world is joined.
	 */
	public LocalPlayer player = new LocalPlayer(new Level());
	public HitResult hitResult;
	public Screen screen;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public DeltaTracker getDeltaTracker() {
		// Always 0 here; the game's value runs from 0 to 1 across a tick.
		return runsNormally -> 0.0F;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public void setScreenAndShow(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(this, GUI_WIDTH, GUI_HEIGHT);
		}

		reports.add("screen " + (screen == null ? "closed" : screen.getClass().getSimpleName()));
	}

	/**
	 * A pause screen stops the level; the end-of-tick handlers always run.
	 */
	public void tick() {
		if (player != null && (screen == null || !screen.isPauseScreen())) {
			player.level().gameTime++;
			player.tick();
		}

		ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.accept(this));
	}

	public void frame() {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		HudElementRegistry.ELEMENTS.forEach(element -> element.getValue().accept(graphics, getDeltaTracker()));
		if (screen != null) {
			screen.extractRenderState(graphics, 0, 0, 0.0F);
		}
	}
}
