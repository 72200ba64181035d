package com.example;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared parts of the mod: its id, its logger and identifiers in its namespace.
 */
public final class SpearDamageIndicator {
	public static final String MOD_ID = "spear-damage-indicator";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private SpearDamageIndicator() {
	}

	/**
	 * Gives an id in the mod's namespace, as spear-damage-indicator:damage_indicator for
	 * damage_indicator.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
