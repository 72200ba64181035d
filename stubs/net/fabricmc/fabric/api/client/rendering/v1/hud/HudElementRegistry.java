// Stand-in for Fabric API's HUD element registry.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	// The HUD elements in drawing order; the crosshair draws nothing here.
	public static final List<Map.Entry<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>>> ELEMENTS = new ArrayList<>(List.of(
			Map.entry(VanillaHudElements.CROSSHAIR, (graphics, deltaTracker) -> { })));

	public static void attachElementAfter(Identifier after, Identifier id, BiConsumer<GuiGraphicsExtractor, DeltaTracker> element) {
		int index = ELEMENTS.stream().map(Map.Entry::getKey).toList().indexOf(after);
		ELEMENTS.add(index + 1, Map.entry(id, element));
	}
}
