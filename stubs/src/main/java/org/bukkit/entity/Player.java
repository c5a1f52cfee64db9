/*
 * Stand-in for the Minecraft server, not Bukkit: a connected player. Beside the calls a plug-in makes, it has the
 * server-side state a test or console line sets, and the actions of its client, each firing the event a client would
 * cause and returning it.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {
	public final List<String> messages = new ArrayList<String>();
	private final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);
	/**
	 * A new random id for each Player object, where on a server it stays with the account.
	 */
	private final UUID uniqueId = UUID.randomUUID();
	private final Server server;
	private final String name;
	private final boolean operator;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean flying;
	private double health = 20;
	private float fallDistance;
	private Inventory openInventory;

	public Player(Server server, String name, boolean operator, Location location) {
		this.server = server;
		this.name = name;
		this.operator = operator;
		this.location = location;
	}

	public String getName() { return name; }

	public UUID getUniqueId() { return uniqueId; }

	public EntityType getType() { return EntityType.PLAYER; }

	/** Each line is kept in messages and printed as [NAME] text, without colours. */
	public void sendMessage(String message) {
		for (String line : ChatColor.stripColor(message).split("\n")) {
			messages.add(line);
			System.out.println("[" + name + "] " + line);
		}
	}

	/**
	 * Ignores the permission name: operators have every permission and others none, where Bukkit
	 * checks each permission and its default.
	 */
	public boolean hasPermission(String permission) { return operator; }

	public Location getLocation() { return location.clone(); }

	public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

	/**
	 * Returns true even when the event is cancelled, where Bukkit returns false.
	 */
	public boolean teleport(Location to) {
		if (!call(new PlayerTeleportEvent(this)).isCancelled()) {
			location = to.clone();
		}
		return true;
	}

	public boolean teleport(Entity destination) { return teleport(destination.getLocation()); }

	public double getHealth() { return health; }

	public void setHealth(double health) { this.health = health; }

	public GameMode getGameMode() { return gameMode; }

	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

	public boolean isFlying() { return flying; }

	public void setFlying(boolean flying) { this.flying = flying; }

	public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }

	public void effect(PotionEffectType type) { effects.add(type); }

	public float getFallDistance() { return fallDistance; }

	public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }

	/** The blocks along the gaze from the eye, ending at the first that is not transparent. */
	public List<Block> getLineOfSight(Set<Material> transparent, int maxDistance) {
		List<Block> blocks = new ArrayList<Block>();
		Location eye = getEyeLocation();
		Vector direction = eye.getDirection();
		for (double d = 0; d <= maxDistance; d += 0.05) {
			Block block = eye.clone().add(direction.getX() * d, direction.getY() * d, direction.getZ() * d).getBlock();
			if (!blocks.contains(block)) {
				blocks.add(block);
				if (!transparent.contains(block.getType())) {
					break;
				}
			}
		}
		return blocks;
	}

	public List<Block> getLastTwoTargetBlocks(Set<Material> transparent, int maxDistance) {
		List<Block> blocks = getLineOfSight(transparent, maxDistance);
		return blocks.subList(Math.max(0, blocks.size() - 2), blocks.size());
	}

	/**
	 * Fires no event, unlike a server, which calls InventoryOpenEvent.
	 */
	public void openInventory(Inventory inventory) { openInventory = inventory; }

	/**
	 * Gives the Inventory itself, or null before one is opened, where Bukkit gives an
	 * InventoryView.
	 */
	public Inventory getOpenInventory() { return openInventory; }

	// The client's actions.

	/** Applied unless it is cancelled or a handler teleported the player. */
	public PlayerMoveEvent move(double x, double y, double z) {
		Location before = location;
		PlayerMoveEvent event = call(new PlayerMoveEvent(this, getLocation(),
				new Location(location.getWorld(), x, y, z, location.getYaw(), location.getPitch())));
		if (!event.isCancelled() && location == before) {
			location = event.getTo().clone();
		}
		return event;
	}

	public void look(float yaw, float pitch) {
		location = new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), yaw, pitch);
	}

	public BlockBreakEvent breakBlock(int x, int y, int z) {
		Block block = location.getWorld().getBlockAt(x, y, z);
		BlockBreakEvent event = call(new BlockBreakEvent(block, this));
		if (!event.isCancelled()) {
			block.setType(Material.AIR);
		}
		return event;
	}

	/** The block is placed before the event, as on a server, and taken back when the event is cancelled. */
	public BlockPlaceEvent place(int x, int y, int z, Material inHand) {
		Block block = location.getWorld().getBlockAt(x, y, z);
		Material before = block.getType();
		block.setType(inHand == Material.FLINT_AND_STEEL ? Material.FIRE : inHand);
		BlockPlaceEvent event = call(new BlockPlaceEvent(block, new ItemStack(inHand), this));
		if (event.isCancelled()) {
			block.setType(before);
		}
		return event;
	}

	public PlayerAnimationEvent swing() { return call(new PlayerAnimationEvent(this)); }

	public PlayerInteractEvent rightClick(Material inHand) {
		return call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, inHand == Material.AIR ? null : new ItemStack(inHand)));
	}

	public EntityShootBowEvent shoot(float force) { return call(new EntityShootBowEvent(this, force)); }

	public EntityDamageByEntityEvent attack(Player target) { return attack(target, DamageCause.ENTITY_ATTACK); }

	/**
	 * Each uncancelled hit takes a fixed 1 health, floored at 0, unlike a server, where damage
	 * depends on weapon and armour.
	 */
	public EntityDamageByEntityEvent attack(Player target, DamageCause cause) {
		EntityDamageByEntityEvent event = call(new EntityDamageByEntityEvent(this, target, cause));
		if (!event.isCancelled()) {
			target.health = Math.max(0, target.health - 1);
		}
		return event;
	}

	/**
	 * Health is capped at 20 here, not at the player's maximum, and the amount is not carried in
	 * the event.
	 */
	public EntityRegainHealthEvent regain(double amount, RegainReason reason) {
		EntityRegainHealthEvent event = call(new EntityRegainHealthEvent(this, reason));
		if (!event.isCancelled()) {
			health = Math.min(20, health + amount);
		}
		return event;
	}

	public InventoryClickEvent click() { return call(new InventoryClickEvent(openInventory)); }

	public InventoryDragEvent drag() { return call(new InventoryDragEvent(openInventory)); }

	/** Only commands: "/hd settings". */
	public void chat(String message) { server.dispatchCommand(this, message.substring(1)); }

	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}
}
