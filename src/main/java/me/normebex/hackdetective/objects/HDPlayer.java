/*
 * Holds per-player state for the detection checks: a Bukkit Player plus timestamps, flags and
 * locations that other code reads and writes through plain getters and setters. Constructing one
 * registers it with Main, and delete removes it again by the player's UUID. The cantBreak,
 * ignoreFall and justTeleported setters schedule a Timer of the matching TimerType when set to
 * true. The fake-player methods send ProtocolLib packet wrappers to this player alone, spawning
 * and later removing a copy of the player, and they track its entity ID so that only one exists at
 * a time.
 */
package me.normebex.hackdetective.objects;

import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.PlayerInfoData;
import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.normebex.hackdetective.Main;
import me.normebex.hackdetective.runnables.Timer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.NumberConversions;

public class HDPlayer {
	
	private Player player;
	private Location lastLocation;
	private boolean cantBreak;
	private boolean ignoreFall;
	private boolean justTeleported;
	private double lastHealth;
	private long lastPlacedTime;
	private long lastClickedBow;
	private long lastRegenTime;
	private long lastAnimationTime;
	private long lastForcefieldTime;
	private long lastNotificationTime;
	private int lastY;
	private int lastLargeY;
	private Location realLocation;
	private boolean ascending;
	private boolean descending;
	private Location lastBlockPlacedLoc;
	private double blocksMoved;
	/**
	 * Zero means no fake player is currently spawned; createFakePlayer spawns only while it is
	 * zero.
	 */
	private int fakePlayerID;
	private long lastTimeAttackedFakePlayer;
	private long lastClickedFood;
	private long lastAteFood;
	
	
	/**
	 * Seeds the last, real and block-placed locations and the last health from the player's
	 * current state, and zeroes every timestamp and counter before adding itself to Main's
	 * registry.
	 */
	public HDPlayer(Player player){
		
		this.player = player;
		this.lastLocation = player.getLocation();
		this.cantBreak = false;
		this.ignoreFall = false;
		this.justTeleported = false;
		this.lastHealth = player.getHealth();

		this.lastPlacedTime = 0;
		this.lastClickedBow = 0;
		this.lastRegenTime = 0;
		this.lastAnimationTime = 0;
		this.lastForcefieldTime = 0;
		this.lastNotificationTime = 0;
		this.lastY = 0;
		this.lastLargeY = 0;
		this.realLocation = player.getLocation();
		this.ascending = false;
		this.descending = false;
		this.lastBlockPlacedLoc = player.getLocation();
		this.blocksMoved = 0;
		setFakePlayerID(0);
		setLastAttackedFakePlayer(0);
		setLastClickedFood(0);
		setLastAteFood(0);
		
		Main.addPlayer(this);
	}
	
	
	
	public Player getPlayer() {
		return player;
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}

	public Location getLastLocation() {
		return lastLocation;
	}

	public void setLastLocation(Location lastLocation) {
		this.lastLocation = lastLocation;
	}

	public boolean isCantBreak() {
		return cantBreak;
	}

	/**
	 * Setting true schedules a CANTBREAK Timer 100 ticks (five seconds at the normal 20 ticks per
	 * second) later; setting false schedules nothing and does not cancel a pending timer, and each
	 * true call schedules another one.
	 */
	public void setCantBreak(boolean cantBreak) {
		this.cantBreak = cantBreak;
		if(this.cantBreak == true){
			Timer t = new Timer(getPlayer(), TimerType.CANTBREAK);
			t.runTaskLater(Main.getInstance(), 100);
		}
	}

	public boolean isIgnoreFall() {
		return ignoreFall;
	}

	/**
	 * Works like setCantBreak, but schedules an IGNOREFALL Timer 100 ticks later.
	 */
	public void setIgnoreFall(boolean ignoreFall) {
		this.ignoreFall = ignoreFall;
		if(this.ignoreFall == true){
			Timer t = new Timer(getPlayer(), TimerType.IGNOREFALL);
			t.runTaskLater(Main.getInstance(), 100);
		}
	}

	public boolean isJustTeleported() {
		return justTeleported;
	}

	/**
	 * Works like setCantBreak, but schedules a TELEPORT Timer after a shorter delay of 60 ticks,
	 * three seconds at 20 ticks per second.
	 */
	public void setJustTeleported(boolean justTeleported) {
		this.justTeleported = justTeleported;
		if(this.justTeleported == true){
			Timer t = new Timer(getPlayer(), TimerType.TELEPORT);
			t.runTaskLater(Main.getInstance(), 60);
		}
	}

	public double getLastHealth() {
		return lastHealth;
	}

	public void setLastHealth(double lastHealth) {
		this.lastHealth = lastHealth;
	}

	public long getLastPlacedTime() {
		return lastPlacedTime;
	}

	public void setLastPlacedTime(long lastPlacedTime) {
		this.lastPlacedTime = lastPlacedTime;
	}

	public long getLastClickedBow() {
		return lastClickedBow;
	}

	public void setLastClickedBow(long lastClickedBow) {
		this.lastClickedBow = lastClickedBow;
	}

	public long getLastRegenTime() {
		return lastRegenTime;
	}

	public void setLastRegenTime(long lastRegenTime) {
		this.lastRegenTime = lastRegenTime;
	}

	public long getLastAnimationTime() {
		return lastAnimationTime;
	}

	public void setLastAnimationTime(long lastAnimationTime) {
		this.lastAnimationTime = lastAnimationTime;
	}

	public long getLastForcefieldTime() {
		return lastForcefieldTime;
	}

	public void setLastForcefieldTime(long lastForcefieldTime) {
		this.lastForcefieldTime = lastForcefieldTime;
	}

	public long getLastNotificationTime() {
		return lastNotificationTime;
	}

	public void setLastNotificationTime(long lastNotificationTime) {
		this.lastNotificationTime = lastNotificationTime;
	}

	public int getLastY() {
		return lastY;
	}

	public void setLastY(int lastY) {
		this.lastY = lastY;
	}

	public int getLastLargeY() {
		return lastLargeY;
	}

	public void setLastLargeY(int lastLargeY) {
		this.lastLargeY = lastLargeY;
	}
	/**
	 * Removes this player's UUID from the collection returned by Main.getPlayers(), undoing the
	 * registration the constructor made.
	 */
	public void delete(){
		Main.getPlayers().remove(getPlayer().getUniqueId());
	}



	/**
	 * True only when both the block at the player's feet and the block above it are liquid.
	 */
	public boolean isFullyInLiquid() {
		if(player.getLocation().getBlock().isLiquid()
				&& player.getLocation().add(0, 1, 0).getBlock().isLiquid()){
			return true;
		}
		return false;
	}



	public boolean isFlying() {
		return getPlayer().isFlying();
	}



	public boolean isSprinting() {
		return getPlayer().isSprinting();
	}



	public boolean isSneaking() {
		return getPlayer().isSneaking();
	}



	/**
	 * Builds a new Location from the player's current position instead of returning the stored
	 * realLocation field. When the X fraction plus 0.01 is under 0.3, X becomes its floor minus
	 * one. For example, X 10.2 gives 0.21, so X becomes 9, while X 10.5 stays 10.5.
	 */
	public Location getRealLocation() {
		double newX = player.getLocation().getX();
		double rem = newX - Math.floor(newX) + 0.01;
		if(rem < 0.3)
			newX = NumberConversions.floor(player.getLocation().getX())-1;
		return new Location(player.getWorld(), newX, player.getLocation().getY(), player.getLocation().getZ());
	}



	public void setRealLocation(Location realLocation) {
		this.realLocation = realLocation;
	}



	public boolean isAscending() {
		return ascending;
	}



	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}



	public boolean isDescending() {
		return descending;
	}



	public void setDescending(boolean descending) {
		this.descending = descending;
	}



	public Location getLastBlockPlacedLocation() {
		return lastBlockPlacedLoc;
	}



	public void setLastBlockPlacedLocation(Location lastBlockPlacedLoc) {
		this.lastBlockPlacedLoc = lastBlockPlacedLoc;
	}



	public double getBlocksMoved() {
		return blocksMoved;
	}



	public void setBlocksMoved(double blocksMoved) {
		this.blocksMoved = blocksMoved;
	}



	public int getFakePlayerID() {
		return fakePlayerID;
	}



	public void setFakePlayerID(int fakePlayerID) {
		this.fakePlayerID = fakePlayerID;
	}



	/**
	 * Does nothing while a fake player already exists, so repeated calls cannot stack copies.
	 */
	public void createFakePlayer(int ticksAlive, Location loc) {
		if(getFakePlayerID() == 0) {
			WrapperPlayServerNamedEntitySpawn spawnPacket = new WrapperPlayServerNamedEntitySpawn();
			
			Random random = new Random();
			// The entity ID is random, and it is stored afterwards so that destoryFakePlayer can
			// target the same entity.
			spawnPacket.setEntityID(random.nextInt());
			spawnPacket.setPlayerUUID(getPlayer().getUniqueId());
			spawnPacket.setPosition(loc.toVector());
			spawnPacket.setCurrentItem(5);
			
			WrapperPlayServerPlayerInfo infoPacket = new WrapperPlayServerPlayerInfo();
			List<PlayerInfoData> infoData = new ArrayList<PlayerInfoData>();
			// Copies the real player's own game profile by UUID, with the display name "Testing"
			// and ticksAlive passed as the second PlayerInfoData argument.
			infoData.add(new PlayerInfoData(WrappedGameProfile.fromPlayer(Bukkit.getPlayer(spawnPacket.getPlayerUUID())), ticksAlive, EnumWrappers.NativeGameMode.SURVIVAL, WrappedChatComponent.fromText("Testing")));
			infoPacket.setData(infoData);
			infoPacket.setAction(EnumWrappers.PlayerInfoAction.ADD_PLAYER);
			
			// The player info entry goes out before the spawn packet, so the client already knows
			// the profile when the named entity appears.
			infoPacket.sendPacket(getPlayer());
			spawnPacket.sendPacket(getPlayer());
			
			setFakePlayerID(spawnPacket.getEntityID());
			
			// Schedules a FAKEPLAYER Timer to run ticksAlive ticks after the spawn.
			Timer timer = new Timer(getPlayer(), TimerType.FAKEPLAYER);
			timer.runTaskLater(Main.getInstance(), ticksAlive);
		}
	}
	
	/**
	 * Sends a destroy packet for the stored ID and resets it to zero, which lets createFakePlayer
	 * spawn again.
	 */
	public void destoryFakePlayer() {
		WrapperPlayServerEntityDestroy packet = new WrapperPlayServerEntityDestroy();
		int[] id = {getFakePlayerID()};
		packet.setEntityIds(id);
		packet.sendPacket(getPlayer());
		setFakePlayerID(0);
	}



	/**
	 * Finds the block one step behind the player on the horizontal axis their yaw points along,
	 * then lowers it by depth blocks.
	 */
	public Location getBehindLocation(int depth) {
		World world = getPlayer().getWorld();
		Location loc = getPlayer().getLocation();
		Block behindLoc = loc.getBlock();
		
		// Round the yaw to one of the four facings (0 = south, 1 = west, 2 = north, 3 = east, 4 = south again)
		int dir = (int) loc.getYaw();
		if(dir < 0){
			dir = dir + 360;
			dir = (dir +45) / 90;
		}else{
			dir = (dir + 45) / 90;
		}
		// For example, a yaw of 100 gives (100 + 45) / 90 = 1, so the block at X + 1 is chosen.
		// Any value outside 0 to 4 keeps the player's own block.
		switch(dir){
		case 0:
			behindLoc = world.getBlockAt(behindLoc.getX(), behindLoc.getY(), behindLoc.getZ() - 1);
			break;
		case 1:
			behindLoc = world.getBlockAt(behindLoc.getX() + 1, behindLoc.getY(), behindLoc.getZ());
			break;
		case 2:
			behindLoc = world.getBlockAt(behindLoc.getX(), behindLoc.getY(), behindLoc.getZ() + 1);
			break;
		case 3:
			behindLoc = world.getBlockAt(behindLoc.getX() - 1, behindLoc.getY(), behindLoc.getZ());
			break;
		case 4:
			behindLoc = world.getBlockAt(behindLoc.getX(), behindLoc.getY(), behindLoc.getZ() - 1);
			break;
		}
		
		// Returns the block's corner location moved down by depth, so a depth of 0 gives the
		// behind block itself.
		return behindLoc.getLocation().subtract(0, depth, 0);
	}



	public long getLastAttackedFakePlayer() {
		return lastTimeAttackedFakePlayer;
	}



	public void setLastAttackedFakePlayer(long lastAttacked) {
		this.lastTimeAttackedFakePlayer = lastAttacked;
	}



	public long getLastClickedFood() {
		return lastClickedFood;
	}



	public void setLastClickedFood(long lastClickedFood) {
		this.lastClickedFood = lastClickedFood;
	}



	public long getLastAteFood() {
		return lastAteFood;
	}



	public void setLastAteFood(long lastAteFood) {
		this.lastAteFood = lastAteFood;
	}
	
	
}
