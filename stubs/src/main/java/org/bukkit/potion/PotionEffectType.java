package org.bukkit.potion;

public enum PotionEffectType {
	JUMP, SPEED, REGENERATION
}
