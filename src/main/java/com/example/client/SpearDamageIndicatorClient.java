/*
 * Estimates melee damage for a spear the player is using, or a mace held in the main hand, and
 * shows it as scaled text below the crosshair. Start-up loads the config, registers a key that
 * opens the settings screen, and adds a HUD element drawn after the vanilla crosshair. Each frame
 * the HUD stores its estimate and the game time in static fields. The public hit callbacks reuse
 * that stored value when their own fresh figure comes out zero or negative within ten ticks, then
 * post a red chat line and play a pling sound.
 */
package com.example.client;

import com.example.SpearDamageIndicator;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.KineticWeapon;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.lwjgl.glfw.GLFW;

public class SpearDamageIndicatorClient implements ClientModInitializer {
	private static final String OPEN_SETTINGS_KEY = "key.spear-damage-indicator.open_settings";
	private static final String SPEAR_DAMAGE_INDICATOR_KEY = "text.spear-damage-indicator.damage";
	private static final String SPEAR_HIT_MESSAGE_KEY = "text.spear-damage-indicator.hit";
	private static final String MACE_DAMAGE_INDICATOR_KEY = "text.spear-damage-indicator.mace.damage";
	private static final String MACE_HIT_MESSAGE_KEY = "text.spear-damage-indicator.mace.hit";
	/**
	 * Vertical gap, in unscaled GUI pixels, between the screen centre and the top of the indicator
	 * text.
	 */
	private static final int CROSSHAIR_OFFSET_Y = 14;

	private static KeyMapping openSettingsKey;
	/**
	 * Last spear figure the HUD showed; the hit callback falls back to it when its own calculation
	 * gives zero or less.
	 */
	private static float lastSpearDamageEstimate;
	/**
	 * Game time of that figure, Long.MIN_VALUE until the HUD first records one.
	 */
	private static long lastSpearDamageEstimateGameTime = Long.MIN_VALUE;
	/**
	 * Game time of the last spear chat message, so the callback posts at most one message per game
	 * tick.
	 */
	private static long lastSpearHitMessageGameTime = Long.MIN_VALUE;
	private static float lastMaceDamageEstimate;
	private static long lastMaceDamageEstimateGameTime = Long.MIN_VALUE;
	private static long lastMaceHitMessageGameTime = Long.MIN_VALUE;

	@Override
	public void onInitializeClient() {
		// Reads the saved scale and colour before any of the handlers below can draw or open the
		// settings screen.
		SpearDamageIndicatorConfig.load();

		openSettingsKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				OPEN_SETTINGS_KEY,
				InputConstants.Type.KEYSYM,
				GLFW.GLFW_KEY_Y,
				KeyMapping.Category.MISC));

		// The end-of-tick handler only polls the settings key; all damage work happens in the HUD
		// callback each frame.
		ClientTickEvents.END_CLIENT_TICK.register(SpearDamageIndicatorClient::handleClientTick);
		HudElementRegistry.attachElementAfter(
				VanillaHudElements.CROSSHAIR,
				SpearDamageIndicator.id("damage_indicator"),
				SpearDamageIndicatorClient::renderDamageIndicator);
	}

	private static void handleClientTick(Minecraft minecraft) {
		// Drains every queued press in one go; presses made with no player, for example on a menu,
		// are discarded rather than opening the screen later.
		while (openSettingsKey.consumeClick()) {
			if (minecraft.player != null) {
				minecraft.setScreenAndShow(new SpearDamageIndicatorConfigScreen());
			}
		}
	}

	/**
	 * Picks what to show each frame: a spear in active use takes priority, otherwise a mace in the
	 * main hand, otherwise nothing is drawn. The shown value is also remembered as the fallback
	 * for the hit callbacks.
	 */
	private static void renderDamageIndicator(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		Minecraft minecraft = Minecraft.getInstance();
		LocalPlayer player = minecraft.player;

		if (player == null) {
			return;
		}

		float tickDelta = deltaTracker.getGameTimeDeltaPartialTick(false);

		if (player.isUsingItem()) {
			ItemStack stack = player.getUseItem();
			if (isSpear(stack)) {
				float damage = calculateSpearDamage(
						player,
						stack,
						getCrosshairTarget(minecraft),
						tickDelta);
				rememberSpearDamageEstimate(player, damage);
				renderDamageText(graphics, minecraft, Component.translatable(SPEAR_DAMAGE_INDICATOR_KEY, formatDamage(damage)));
				// Returning here means a player using a spear while holding a mace sees only the
				// spear figure.
				return;
			}
		}

		ItemStack mainHandStack = player.getMainHandItem();
		if (!isMace(mainHandStack)) {
			return;
		}

		float damage = calculateMaceDisplayDamage(player);
		rememberMaceDamageEstimate(player, damage);
		renderDamageText(graphics, minecraft, Component.translatable(MACE_DAMAGE_INDICATOR_KEY, formatDamage(damage)));
	}

	/**
	 * The text is drawn under a scale transform, so x and y are worked out in scaled units, then
	 * divided by the scale so they land at the intended GUI position.
	 */
	private static void renderDamageText(GuiGraphicsExtractor graphics, Minecraft minecraft, Component text) {
		float textScale = SpearDamageIndicatorConfig.getHudTextScale();
		int textWidth = minecraft.font.width(text);
		// Centres the scaled text: with GUI width 400, text width 40 and scale 0.75, x =
		// round((400 - 30) / 1.5) = 247, which is about 185 GUI pixels, so the 30-pixel-wide text
		// is centred on 200.
		int x = Math.round((graphics.guiWidth() - textWidth * textScale) / (2.0F * textScale));
		// Places the top of the text 14 GUI pixels below the centre; for height 240 and scale 0.5
		// this is (120 + 14) / 0.5 = 268 scaled units.
		int y = Math.round((graphics.guiHeight() / 2.0F + CROSSHAIR_OFFSET_Y) / textScale);
		// Push and pop keep the scale from carrying over to HUD elements drawn afterwards.
		graphics.pose().pushMatrix();
		graphics.pose().scale(textScale);
		graphics.text(
				minecraft.font,
				text,
				x,
				y,
				SpearDamageIndicatorConfig.getHudTextColor(),
				true);
		graphics.pose().popMatrix();
	}

	/**
	 * Posts the spear hit in chat for the local player. Further calls in the same game tick are
	 * ignored, and nothing happens unless the player is still using a spear.
	 */
	public static void onLocalSpearKineticHit() {
		Minecraft minecraft = Minecraft.getInstance();
		LocalPlayer player = minecraft.player;

		if (player == null) {
			return;
		}

		long gameTime = player.level().getGameTime();
		if (lastSpearHitMessageGameTime == gameTime) {
			return;
		}

		ItemStack stack = player.getUseItem();
		if (!isSpear(stack)) {
			return;
		}

		// Recorded only once the spear check passes, so a call that bails out earlier does not
		// block a later one in the same tick.
		lastSpearHitMessageGameTime = gameTime;
		float damage = calculateSpearDamage(
				player,
				stack,
				getCrosshairTarget(minecraft),
				minecraft.getDeltaTracker().getGameTimeDeltaPartialTick(false));

		// A zero or negative live figure is replaced by the HUD value from the last ten game
		// ticks; for example, a hit at tick 1005 reuses an estimate made at tick 1000.
		if (damage <= 0.0F && gameTime - lastSpearDamageEstimateGameTime <= 10) {
			damage = lastSpearDamageEstimate;
		}

		minecraft.gui.chatListener().handleSystemMessage(
				Component.translatable(SPEAR_HIT_MESSAGE_KEY, formatDamage(damage)).withStyle(ChatFormatting.RED),
				false);
		playPingSound(minecraft);
	}

	/**
	 * Mace counterpart of the spear callback, with the same per-tick de-duplication and fallback,
	 * but the damage is scaled by attack strength.
	 */
	public static void onLocalMaceAttack(Entity target) {
		Minecraft minecraft = Minecraft.getInstance();
		LocalPlayer player = minecraft.player;

		if (player == null || target == null) {
			return;
		}

		long gameTime = player.level().getGameTime();
		if (lastMaceHitMessageGameTime == gameTime || !isMace(player.getMainHandItem())) {
			return;
		}

		lastMaceHitMessageGameTime = gameTime;
		// 0.5F is passed as the partial tick for the attack-strength lookup, not as the strength
		// itself.
		float damage = calculateMaceAttackDamage(player, 0.5F);

		if (damage <= 0.0F && gameTime - lastMaceDamageEstimateGameTime <= 10) {
			damage = lastMaceDamageEstimate;
		}

		minecraft.gui.chatListener().handleSystemMessage(
				Component.translatable(MACE_HIT_MESSAGE_KEY, formatDamage(damage)).withStyle(ChatFormatting.RED),
				false);
		playPingSound(minecraft);
	}

	/**
	 * Gives the entity under the crosshair, or null when the ray hit a block or nothing; with null
	 * the spear calculation treats the target as stationary.
	 */
	private static Entity getCrosshairTarget(Minecraft minecraft) {
		HitResult hitResult = minecraft.hitResult;
		if (hitResult instanceof EntityHitResult entityHitResult) {
			return entityHitResult.getEntity();
		}

		return null;
	}

	/**
	 * Starts from the stack's attack damage and adds a speed bonus only when the item has a
	 * kinetic weapon component, its delay has passed and any damage conditions hold. Both speeds
	 * are projected onto the look direction, and the target's speed is subtracted, floored at
	 * zero. Example: base 5, relative speed 1.2 and multiplier 4 give 5 + floor(4.8) = 9.
	 */
	private static float calculateSpearDamage(LocalPlayer player, ItemStack stack, Entity target, float tickDelta) {
		float damage = getStackAttackDamage(player, stack, getWeaponEquipmentSlot(player, stack));
		KineticWeapon kineticWeapon = stack.get(DataComponents.KINETIC_WEAPON);

		if (kineticWeapon == null) {
			return damage;
		}

		// Use time is clamped at zero before the delay is subtracted, so a negative result means
		// the weapon is still winding up and only base damage applies.
		int activeTicks = Math.max(0, (int) player.getTicksUsingItem(tickDelta)) - kineticWeapon.delayTicks();
		if (activeTicks < 0) {
			return damage;
		}

		Vec3 look = player.getLookAngle();
		double attackerSpeed = look.dot(KineticWeapon.getMotion(player));
		double targetSpeed = target == null ? 0.0 : look.dot(KineticWeapon.getMotion(target));
		double relativeSpeed = Math.max(0.0, attackerSpeed - targetSpeed);

		if (kineticWeapon.damageConditions().isPresent()
				&& !kineticWeapon.damageConditions().get().test(activeTicks, attackerSpeed, relativeSpeed, 1.0)) {
			return damage;
		}

		return (float) (damage + Math.floor(relativeSpeed * kineticWeapon.damageMultiplier()));
	}

	/**
	 * Scales base damage by 0.2 + 0.8 * s², where s is attack strength: s = 0.5 gives 0.4 and s =
	 * 1 gives full damage. The smash bonus is then added unscaled when a smash attack is possible.
	 */
	private static float calculateMaceAttackDamage(LocalPlayer player, float tickDelta) {
		float attackStrength = player.getAttackStrengthScale(tickDelta);
		float baseDamageScale = 0.2F + attackStrength * attackStrength * 0.8F;
		float damage = getStackAttackDamage(player, player.getMainHandItem(), EquipmentSlot.MAINHAND) * baseDamageScale;

		if (MaceItem.canSmashAttack(player)) {
			damage += calculateMaceSmashBonus(player.fallDistance);
		}

		return damage;
	}

	/**
	 * HUD version of the mace figure: full base damage with no cooldown scaling, plus the smash
	 * bonus when allowed, so it shows a fully charged hit.
	 */
	private static float calculateMaceDisplayDamage(LocalPlayer player) {
		float damage = getStackAttackDamage(player, player.getMainHandItem(), EquipmentSlot.MAINHAND);

		if (MaceItem.canSmashAttack(player)) {
			damage += calculateMaceSmashBonus(player.fallDistance);
		}

		return damage;
	}

	/**
	 * Applies the stack's attack-damage modifiers for the given slot on top of the player's base
	 * attribute value; a stack with no modifiers falls back to the empty set.
	 */
	private static float getStackAttackDamage(LocalPlayer player, ItemStack stack, EquipmentSlot slot) {
		ItemAttributeModifiers modifiers = stack.getOrDefault(
				DataComponents.ATTRIBUTE_MODIFIERS,
				ItemAttributeModifiers.EMPTY);

		return (float) modifiers.compute(
				Attributes.ATTACK_DAMAGE,
				player.getAttributeBaseValue(Attributes.ATTACK_DAMAGE),
				slot);
	}

	/**
	 * Chooses the slot whose modifiers count: the hand the item is used from, else the main hand
	 * if the item matches it, else the off hand.
	 */
	private static EquipmentSlot getWeaponEquipmentSlot(LocalPlayer player, ItemStack stack) {
		if (player.isUsingItem() && ItemStack.isSameItem(stack, player.getUseItem())) {
			return player.getUsedItemHand().asEquipmentSlot();
		}

		if (ItemStack.isSameItem(stack, player.getMainHandItem())) {
			return EquipmentSlot.MAINHAND;
		}

		return EquipmentSlot.OFFHAND;
	}

	/**
	 * Piecewise bonus of 4 per block for the first 3 blocks, 2 per block up to 8, then 1 per
	 * block; 2 gives 8, 5 gives 12 + 4 = 16, and 10 gives 22 + 2 = 24.
	 */
	private static float calculateMaceSmashBonus(double fallDistance) {
		if (fallDistance <= 3.0) {
			return (float) (4.0 * fallDistance);
		}

		if (fallDistance <= 8.0) {
			return (float) (12.0 + 2.0 * (fallDistance - 3.0));
		}

		return (float) (22.0 + fallDistance - 8.0);
	}

	private static boolean isSpear(ItemStack stack) {
		return !stack.isEmpty() && stack.typeHolder().is(ItemTags.SPEARS);
	}

	private static boolean isMace(ItemStack stack) {
		return !stack.isEmpty() && stack.getItem() == Items.MACE;
	}

	private static void rememberSpearDamageEstimate(LocalPlayer player, float damage) {
		lastSpearDamageEstimate = damage;
		lastSpearDamageEstimateGameTime = player.level().getGameTime();
	}

	private static void rememberMaceDamageEstimate(LocalPlayer player, float damage) {
		lastMaceDamageEstimate = damage;
		lastMaceDamageEstimateGameTime = player.level().getGameTime();
	}

	private static String formatDamage(float damage) {
		// Locale.ROOT keeps a dot as the decimal separator whatever the user's locale; one decimal
		// place, for example 9.0.
		return String.format(Locale.ROOT, "%.1f", damage);
	}

	/**
	 * Plays a pling on the master channel at pitch 1.75 with no attenuation, relative to the
	 * listener at 0,0,0, so it sounds the same wherever the player stands.
	 */
	private static void playPingSound(Minecraft minecraft) {
		minecraft.getSoundManager().play(new SimpleSoundInstance(
				SoundEvents.NOTE_BLOCK_PLING.value().location(),
				SoundSource.MASTER,
				1.0F,
				1.75F,
				RandomSource.create(),
				false,
				0,
				SoundInstance.Attenuation.NONE,
				0.0,
				0.0,
				0.0,
				true));
	}
}
