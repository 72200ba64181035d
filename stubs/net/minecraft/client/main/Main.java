// Stand-in for the game: starts the loader, then plays typed commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class Main {
	/**
	 * Unlike the game's Main, which parses launch options and opens the client, this starts the
	 * stub loader and plays one command per input line.
	 */
	public static void main(String[] args) throws Exception {
		// The game's log shows warnings, whatever level Maven set for its own.
		System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
		FabricLoader.getInstance().startClient();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			System.out.println("> " + line);
			run(line).forEach(System.out::println);
		}
	}

	/**
	 * Plays one command and returns what the game reported meanwhile.
	 */
	public static List<String> run(String line) {
		String[] word = line.trim().split(" +");
		Minecraft game = Minecraft.getInstance();
		LocalPlayer player = game.player;
		try {
			switch (word[0]) {
				case "hold" -> player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Objects.requireNonNull(
						Map.of("spear", Items.IRON_SPEAR, "mace", Items.MACE, "none", Items.AIR).get(word[1]))));
				case "use" -> player.startUsingItem(InteractionHand.MAIN_HAND);
				case "motion" -> player.setDeltaMovement(vector(word));
				case "target" -> {
					game.hitResult = null;
					if (!word[1].equals("none")) {
						LivingEntity target = new LivingEntity(player.level());
						target.setDeltaMovement(vector(word));
						game.hitResult = new EntityHitResult(target);
					}
				}
				case "fall" -> player.fallDistance = Double.parseDouble(word[1]);
				case "tick" -> {
					for (int count = word.length > 1 ? Integer.parseInt(word[1]) : 1; count > 0; count--) {
						game.tick();
					}
				}
				case "frame" -> game.frame();
				// GLFW numbers a letter key by its capital's character code.
				case "key" -> KeyMappingHelper.MAPPINGS.forEach(mapping -> mapping.press(Character.toUpperCase(word[1].charAt(0))));
				case "press" -> ((Button) game.screen.widgets.get(Integer.parseInt(word[1]))).onPress();
				case "slide" -> ((AbstractSliderButton) game.screen.widgets.get(0)).setValue(Double.parseDouble(word[1]));
				case "esc" -> game.screen.onClose();
				case "event" -> player.handleEntityEvent(Byte.parseByte(word[1]));
				// Calls attack with null when no entity is aimed at; the game attacks only an
				// entity it hits.
				case "attack" -> game.gameMode.attack(player, game.hitResult instanceof EntityHitResult hit ? hit.getEntity() : null);
				default -> throw new IllegalArgumentException();
			}
		} catch (RuntimeException exception) {
			game.reports.add("unknown or malformed command: " + line);
		}

		List<String> reports = List.copyOf(game.reports);
		game.reports.clear();
		return reports;
	}

	private static Vec3 vector(String[] word) {
		return new Vec3(Double.parseDouble(word[1]), Double.parseDouble(word[2]), Double.parseDouble(word[3]));
	}
}
