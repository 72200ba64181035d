/*
 * Settings screen with a scale slider, a colour-cycling button and a Reset/Done pair, all centred
 * on screen. Every widget writes straight into the shared config as it changes, so the HUD shows
 * edits at once. Closing the screen through onClose saves the file, and the game keeps running
 * while it is open.
 */
package com.example.client;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

final class SpearDamageIndicatorConfigScreen extends Screen {
	private static final String TITLE_KEY = "screen.spear-damage-indicator.settings";
	private static final String SIZE_KEY = "screen.spear-damage-indicator.size";
	private static final String COLOR_KEY = "screen.spear-damage-indicator.color";
	private static final String RESET_KEY = "screen.spear-damage-indicator.reset";
	private static final String DONE_KEY = "screen.spear-damage-indicator.done";

	private static final int BUTTON_WIDTH = 220;
	private static final int BUTTON_HEIGHT = 20;
	private static final int BUTTON_GAP = 8;

	private SizeSlider sizeSlider;
	private Button colorButton;

	SpearDamageIndicatorConfigScreen() {
		super(Component.translatable(TITLE_KEY));
	}

	@Override
	protected void init() {
		int centerX = this.width / 2;
		// The block starts 58 pixels above the centre but never above y = 34, which leaves room
		// for the title drawn higher up.
		int startY = Math.max(34, this.height / 2 - 58);
		int x = centerX - BUTTON_WIDTH / 2;

		this.sizeSlider = this.addRenderableWidget(new SizeSlider(x, startY, BUTTON_WIDTH, BUTTON_HEIGHT));
		// After cycling, the label is rebuilt so the shown colour name and tint match the new
		// preset.
		this.colorButton = this.addRenderableWidget(Button.builder(colorButtonMessage(), button -> {
			SpearDamageIndicatorConfig.cycleHudTextColor();
			button.setMessage(colorButtonMessage());
		}).bounds(x, startY + BUTTON_HEIGHT + BUTTON_GAP, BUTTON_WIDTH, BUTTON_HEIGHT).build());

		this.addRenderableWidget(Button.builder(Component.translatable(RESET_KEY), button -> {
			SpearDamageIndicatorConfig.reset();
			// Reset replaces the config data, so both widgets are refreshed here or they would
			// keep showing the old values.
			this.sizeSlider.refreshFromConfig();
			this.colorButton.setMessage(colorButtonMessage());
		}).bounds(x, startY + (BUTTON_HEIGHT + BUTTON_GAP) * 2, BUTTON_WIDTH / 2 - BUTTON_GAP / 2, BUTTON_HEIGHT).build());

		// Reset and Done share one row, each 220 / 2 - 4 = 106 wide; Reset starts at the left edge
		// and Done 4 pixels past centre, leaving an 8-pixel gap.
		this.addRenderableWidget(Button.builder(Component.translatable(DONE_KEY), button -> this.onClose())
				.bounds(centerX + BUTTON_GAP / 2, startY + (BUTTON_HEIGHT + BUTTON_GAP) * 2, BUTTON_WIDTH / 2 - BUTTON_GAP / 2, BUTTON_HEIGHT)
				.build());
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// A translucent black backdrop is drawn first so the title and widgets appear on top of
		// it.
		graphics.fill(0, 0, this.width, this.height, 0xAA000000);
		graphics.centeredText(this.font, this.title, this.width / 2, Math.max(12, this.height / 2 - 92), 0xFFFFFFFF);
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public void onClose() {
		// Saves before clearing the screen, so leaving through Done or any other route that calls
		// onClose keeps the edits.
		SpearDamageIndicatorConfig.save();
		this.minecraft.setScreenAndShow(null);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	/**
	 * The label names the current colour and is tinted with it; the alpha byte is masked off, so
	 * only the RGB part of the preset goes to the style.
	 */
	private static Component colorButtonMessage() {
		return Component.translatable(
				COLOR_KEY,
				Component.translatable(SpearDamageIndicatorConfig.getHudTextColorNameKey()))
				.withStyle(style -> style.withColor(SpearDamageIndicatorConfig.getHudTextColor() & 0x00FFFFFF));
	}

	private static String formatScale(float scale) {
		return String.format(Locale.ROOT, "%.2fx", scale);
	}

	/**
	 * Slider whose 0–1 position maps to the HUD scale; each change is written to the config at
	 * once through applyValue.
	 */
	private static final class SizeSlider extends AbstractSliderButton {
		private SizeSlider(int x, int y, int width, int height) {
			// Starts at the stored scale; the empty label is replaced straight away by
			// updateMessage.
			super(x, y, width, height, Component.literal(""), SpearDamageIndicatorConfig.scaleToSliderValue(SpearDamageIndicatorConfig.getHudTextScale()));
			this.updateMessage();
		}

		@Override
		protected void updateMessage() {
			this.setMessage(Component.translatable(SIZE_KEY, formatScale(this.getScale())));
		}

		@Override
		protected void applyValue() {
			SpearDamageIndicatorConfig.setHudTextScale(this.getScale());
			this.updateMessage();
		}

		private float getScale() {
			// Converts the base class's 0–1 position into a scale.
			return SpearDamageIndicatorConfig.sliderValueToScale(this.value);
		}

		/**
		 * Used after Reset: it sets the position from the config by direct field assignment, which
		 * does not call applyValue, then rebuilds the label.
		 */
		private void refreshFromConfig() {
			this.value = SpearDamageIndicatorConfig.scaleToSliderValue(SpearDamageIndicatorConfig.getHudTextScale());
			this.updateMessage();
		}
	}
}
