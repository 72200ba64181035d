/*
 * Drives the mod through the stub game. Each test types semicolon-separated commands, and said()
 * feeds them one by one to Main.run, joins the chat, HUD text, sound and screen reports they
 * produced, and hands the result to the assertions. GAME and LEVEL are shared statics, so game
 * time keeps rising from test to test, while each test gets a fresh LocalPlayer and default
 * settings. The last tests read and write the real settings file under config.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpearDamageIndicatorTest {
	// Speed 1 towards a target closing at 0.5, two ticks past the delay: 4 + floor(1.5 x 6).
	private static final String ARMED_SPEAR = "hold spear;use;motion 0 0 1;target 0 0 -0.5;tick 12;";
	private static final String PING = "\nsound minecraft:block.note_block.pling pitch 1.75";
	private static final Minecraft GAME = Minecraft.getInstance();
	/**
	 * Taken from the stub's starting player when the class loads; every new player made below
	 * reuses it, so the level's game time is never reset.
	 */
	private static final Level LEVEL = GAME.player.level();
	private static final Path FILE = Path.of("config/spear-damage-indicator.json");

	@BeforeAll
	static void startGame() throws Exception {
		// Runs once for the class: the client entrypoints register the key, tick listener and HUD
		// element, and a second start would register them again, which the listener count would
		// show.
		FabricLoader.getInstance().startClient();
	}

	/**
	 * A new player in the same level, so game time goes on; 20 ticks give a full attack charge.
	 */
	@BeforeEach
	void resetGame() {
		SpearDamageIndicatorConfig.reset();
		GAME.player = new LocalPlayer(LEVEL);
		said("target none;tick 20");
	}

	private static String said(String commands) {
		StringBuilder reports = new StringBuilder();
		for (String command : commands.split(";")) {
			// A newline goes only between reports, so commands that report nothing give an empty
			// string.
			Main.run(command).forEach(report -> reports.append(reports.length() == 0 ? "" : "\n").append(report));
		}

		return reports.toString();
	}

	@Test
	void startRegistersSettingsKeyTickHandlerAndHudElementAfterCrosshair() {
		KeyMapping key = KeyMappingHelper.MAPPINGS.get(0);
		assertEquals("key.spear-damage-indicator.open_settings Y MISC", key.name + " " + (char) key.key + " " + key.category);
		assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
		assertEquals("[minecraft:crosshair, spear-damage-indicator:damage_indicator]",
				HudElementRegistry.ELEMENTS.stream().map(element -> element.getKey().toString()).toList().toString());
	}

	@Test
	void settingsKeyOpensScreenAtNextTickDrainingEveryPressOnlyWithPlayer() {
		assertEquals("", said("key y;key y"));
		// Both queued presses open the screen in the same tick, esc closes it, and the next tick
		// has nothing left.
		assertEquals("screen SpearDamageIndicatorConfigScreen\n".repeat(2) + "screen closed", said("tick;esc;tick"));
		// With no player the tick still runs its end-of-tick handlers, yet the press opens no
		// screen, and the empty tick after the player returns shows the press was dropped, not
		// kept.
		GAME.player = null;
		assertEquals("", said("key y;tick"));
		GAME.player = new LocalPlayer(LEVEL);
		assertEquals("", said("tick"));
	}

	@Test
	void spearHudShowsArmedDamageCentredBelowCrosshair() {
		// ff3030 and 0.75 are the default colour and scale that the load tests also expect.
		assertEquals("text \"Spear: 13.0\" at 175.5,134.3 colour ff3030 scale 0.75", said(ARMED_SPEAR + "frame"));
	}

	@Test
	void spearBonusNeedsDelayConditionAndClosingSpeedAndCountsTheHandInUse() {
		assertTrue(said("hold spear;use;motion 0 0 1;tick 9;frame").contains("Spear: 4.0"));
		assertTrue(said("tick;frame").contains("Spear: 10.0"));
		assertTrue(said("motion 0 0 0.1;target 0 0 -1;frame").contains("Spear: 4.0"));
		assertTrue(said("motion 0 0 0.5;target 0 0 1;frame").contains("Spear: 4.0"));
		GAME.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.IRON_SPEAR));
		GAME.player.startUsingItem(InteractionHand.OFF_HAND);
		assertTrue(said("hold mace;target none;motion 0 0 1;tick 10;frame").contains("Spear: 7.0"));
	}

	@Test
	void maceHudAddsSmashBonusForEachPieceOfTheFall() {
		// Worked from the expected figures: fall 1 adds nothing to the 6.0 base, the first three
		// blocks add 4 each (18.0), the next five add 2 each (28.0) and each block beyond adds 1
		// (30.0 at 10).
		String frames = said("hold mace;fall 1;frame;fall 3;frame;fall 8;frame;fall 10;frame");
		for (String damage : new String[] {"6.0", "18.0", "28.0", "30.0"}) {
			assertTrue(frames.contains("Mace: " + damage), damage);
		}
	}

	@Test
	void spearHitReportsOncePerTickOnlyForStatusTwoOnTheLocalPlayer() {
		// Two status-2 events in one tick give one red chat line and one sound.
		assertEquals("chat \"Spear hit: 13.0\" colour ff5555" + PING, said(ARMED_SPEAR + "event 2;event 2"));
		assertEquals("", said("tick;event 3"));
		((LivingEntity) ((EntityHitResult) GAME.hitResult).getEntity()).handleEntityEvent((byte) 2);
		// The event on the target just above goes through no command, so any report it made would
		// come out with this said() call; the empty result shows it counted for nothing.
		assertEquals("", said("target none"));
	}

	@Test
	void zeroSpearHitFallsBackToEstimateOfLastTenTicks() {
		GAME.player.attributeBaseValues.put(Attributes.ATTACK_DAMAGE, -3.0);
		said("hold spear;use;motion 0 0 1;tick 10;frame;motion 0 0 0;tick 10");
		assertTrue(said("event 2").contains("Spear hit: 6.0"));
		assertTrue(said("tick;event 2").contains("Spear hit: 0.0"));
	}

	@Test
	void maceAttackReportsChargeScaledDamageOncePerTick() {
		assertEquals("chat \"Mace hit: 6.0\" colour ff5555" + PING, said("hold mace;target 0 0 0;attack;attack"));
		// The first attack reset the charge, so ten ticks later the hit is scaled from 6.0 down to
		// 2.5.
		assertTrue(said("tick 10;attack").contains("Mace hit: 2.5"));
		assertEquals("", said("tick;target none;attack;hold none;target 0 0 0;attack"));
	}

	@Test
	void settingsScreenCyclesColourClampsSliderResetsAndSavesOnDone() throws Exception {
		said("key y;tick");
		long time = GAME.player.level().getGameTime();
		String screen = said("tick;press 1;press 1;slide -1;frame;press 1;press 1;press 1;press 1;press 1;slide 2;frame");
		// Only one tick ran while the settings screen was open, and game time still moved, so that
		// screen does not pause the level.
		assertEquals(time + 1, GAME.player.level().getGameTime());
		// Two presses of widget 1 from the default Red reach Yellow and seven bring Red back;
		// slider values -1 and 2 clamp to 0.25x and 2.00x.
		for (String shown : new String[] {"\"Damage indicator\"", "Size: 0.25x", "Yellow\" at 90.0,90.0 colour ffff55", "Size: 2.00x",
				"Red\" at 90.0,90.0 colour ff3030"}) {
			assertTrue(screen.contains(shown), shown);
		}

		screen = said("press 1;slide 0.5;press 2;frame");
		assertTrue(screen.contains("Colour: Red") && screen.contains("Size: 0.75x"));
		assertEquals("screen closed", said("press 1;press 3"));
		// -1 is the colour one press after Red, and 0.75 is the reset scale, not the 2.0 slid
		// earlier.
		assertEquals("{\n  \"hudTextColor\": -1,\n  \"hudTextScale\": 0.75\n}", Files.readString(FILE));
	}

	private static void loadAndExpect(String content, int color, float scale) throws Exception {
		Files.createDirectories(FILE.getParent());
		Files.deleteIfExists(FILE);
		if (content != null) {
			Files.writeString(FILE, content);
		}

		// The colour is moved first, so the load is seen to set it.
		SpearDamageIndicatorConfig.cycleHudTextColor();
		SpearDamageIndicatorConfig.load();
		assertEquals(color, SpearDamageIndicatorConfig.getHudTextColor());
		assertEquals(scale, SpearDamageIndicatorConfig.getHudTextScale());
	}

	@Test
	void missingEmptyOrUnreadableFileGivesDefaults() throws Exception {
		loadAndExpect(null, 0xFFFF3030, 0.75F);
		loadAndExpect("", 0xFFFF3030, 0.75F);
		loadAndExpect("{broken", 0xFFFF3030, 0.75F);
	}

	@Test
	void handEditedValuesAreSanitizedAndSavedValuesReadBack() throws Exception {
		// Colour 5 falls back to the default while scale 9 clamps to 2.0.
		loadAndExpect("{\"hudTextColor\": 5, \"hudTextScale\": 9}", 0xFFFF3030, 2.0F);
		loadAndExpect("{\"hudTextColor\": -11141121, \"hudTextScale\": 0.1}", 0xFF55FFFF, 0.25F);
		SpearDamageIndicatorConfig.setHudTextScale(1.5F);
		SpearDamageIndicatorConfig.save();
		loadAndExpect(Files.readString(FILE), 0xFF55FFFF, 1.5F);
	}
}
