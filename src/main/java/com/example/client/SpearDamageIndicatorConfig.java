/*
 * Holds the HUD text colour and scale in one static ConfigData and keeps them as pretty-printed
 * JSON in the loader's config directory. Both load and save run sanitize, which clamps the scale
 * to 0.25–2.0 and resets any colour that is not a preset to red. A missing, empty or unreadable
 * file falls back to defaults. The settings screen changes the shared data through the setter,
 * cycle and reset methods, and the slider helpers map the scale to and from a 0–1 position.
 */
package com.example.client;

import com.example.SpearDamageIndicator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

final class SpearDamageIndicatorConfig {
	static final int DEFAULT_HUD_TEXT_COLOR = 0xFFFF3030;
	static final float DEFAULT_HUD_TEXT_SCALE = 0.75F;
	static final float MIN_HUD_TEXT_SCALE = 0.25F;
	static final float MAX_HUD_TEXT_SCALE = 2.0F;

	private static final Gson GSON = new GsonBuilder()
			.setPrettyPrinting()
			.create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance()
			.getConfigDir()
			.resolve("spear-damage-indicator.json");
	/**
	 * Array order sets the cycling sequence; red, the default, is first and is also the index
	 * reported for an unknown colour.
	 */
	private static final ColorPreset[] COLOR_PRESETS = {
			new ColorPreset(DEFAULT_HUD_TEXT_COLOR, "screen.spear-damage-indicator.color.red"),
			new ColorPreset(0xFFFFFFFF, "screen.spear-damage-indicator.color.white"),
			new ColorPreset(0xFFFFFF55, "screen.spear-damage-indicator.color.yellow"),
			new ColorPreset(0xFF55FF55, "screen.spear-damage-indicator.color.green"),
			new ColorPreset(0xFF55FFFF, "screen.spear-damage-indicator.color.cyan"),
			new ColorPreset(0xFF5599FF, "screen.spear-damage-indicator.color.blue"),
			new ColorPreset(0xFFFF55FF, "screen.spear-damage-indicator.color.purple")
	};

	/**
	 * Mutable state read by every getter; load and reset replace it whole.
	 */
	private static ConfigData data = new ConfigData();

	private SpearDamageIndicatorConfig() {
	}

	static void load() {
		if (!Files.exists(CONFIG_PATH)) {
			data = new ConfigData();
			return;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
			// Gson gives null for an empty file, so defaults are used in that case.
			data = loaded == null ? new ConfigData() : loaded;
		} catch (IOException | RuntimeException exception) {
			SpearDamageIndicator.LOGGER.warn("Could not read spear damage indicator config.", exception);
			data = new ConfigData();
		}

		// Also runs on successfully parsed data, because the file may hold an out-of-range scale
		// or a colour outside the presets.
		sanitize();
	}

	static void save() {
		sanitize();

		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(data, writer);
			}
		} catch (IOException exception) {
			SpearDamageIndicator.LOGGER.warn("Could not save spear damage indicator config.", exception);
		}
	}

	static int getHudTextColor() {
		return data.hudTextColor;
	}

	static float getHudTextScale() {
		return data.hudTextScale;
	}

	static void setHudTextScale(float scale) {
		data.hudTextScale = clamp(scale, MIN_HUD_TEXT_SCALE, MAX_HUD_TEXT_SCALE);
	}

	static void cycleHudTextColor() {
		int currentIndex = getCurrentColorPresetIndex();
		// Wraps around: from the last preset, index 6, the next is (6 + 1) % 7 = 0, which is red.
		int nextIndex = (currentIndex + 1) % COLOR_PRESETS.length;
		data.hudTextColor = COLOR_PRESETS[nextIndex].argb();
	}

	static String getHudTextColorNameKey() {
		return COLOR_PRESETS[getCurrentColorPresetIndex()].translationKey();
	}

	static void reset() {
		data = new ConfigData();
	}

	static double scaleToSliderValue(float scale) {
		float clampedScale = clamp(scale, MIN_HUD_TEXT_SCALE, MAX_HUD_TEXT_SCALE);
		// Maps the clamped scale linearly onto 0–1; the default 0.75 gives (0.75 - 0.25) / 1.75 ≈
		// 0.286.
		return (clampedScale - MIN_HUD_TEXT_SCALE) / (MAX_HUD_TEXT_SCALE - MIN_HUD_TEXT_SCALE);
	}

	static float sliderValueToScale(double value) {
		// Inverse of scaleToSliderValue: a slider value of 1.0 gives 2.0 and 0.0 gives 0.25.
		return (float) (MIN_HUD_TEXT_SCALE + clamp(value, 0.0, 1.0) * (MAX_HUD_TEXT_SCALE - MIN_HUD_TEXT_SCALE));
	}

	private static int getCurrentColorPresetIndex() {
		for (int index = 0; index < COLOR_PRESETS.length; index++) {
			if (COLOR_PRESETS[index].argb() == data.hudTextColor) {
				return index;
			}
		}

		// An unrecognised colour reports index 0, so cycling from it moves to white.
		return 0;
	}

	private static void sanitize() {
		data.hudTextScale = clamp(data.hudTextScale, MIN_HUD_TEXT_SCALE, MAX_HUD_TEXT_SCALE);

		if (!isKnownColor(data.hudTextColor)) {
			data.hudTextColor = DEFAULT_HUD_TEXT_COLOR;
		}
	}

	private static boolean isKnownColor(int color) {
		for (ColorPreset preset : COLOR_PRESETS) {
			if (preset.argb() == color) {
				return true;
			}
		}

		return false;
	}

	private static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	private static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	private record ColorPreset(int argb, String translationKey) {
	}

	/**
	 * Its field names are the JSON keys, and fields missing from the file keep these initial
	 * values.
	 */
	private static final class ConfigData {
		private int hudTextColor = DEFAULT_HUD_TEXT_COLOR;
		private float hudTextScale = DEFAULT_HUD_TEXT_SCALE;
	}
}
