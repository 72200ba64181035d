// Stand-in for Minecraft's crosshair hit.
package net.minecraft.world.phys;

public abstract class HitResult {
}
