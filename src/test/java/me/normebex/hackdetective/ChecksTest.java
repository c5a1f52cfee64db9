/*
 * Drives the check listeners through the test server and asserts their effects. Alice joins with
 * every permission, so she is on the operator list and receives warnings; Bob joins without any
 * and acts at the spawn. Each test checks whether the event was cancelled, the exact warnings
 * Alice got and where the player ends up. Switching a check off takes both editConfig and
 * reRegisterAllHacks, and exemptionsPass uses a fresh player for each exempt case so that no state
 * carries over.
 */
package me.normebex.hackdetective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Test;

/**
 * Bob cheats at the spawn point (0.5, 64, 0.5); Alice is the staff player who is warned.
 */
public class ChecksTest extends PluginTest {
	private Player alice, bob;

	@Before
	public void joinPlayers() {
		alice = server.join("Alice");
		bob = server.join("Bob", false);
	}

	private void assertWarned(String warning) {
		// Exactly one message, so a repeated call after a check is switched off shows that no
		// second warning came.
		assertEquals(Arrays.asList(warning), alice.messages);
	}

	@Test
	public void fastBreakStopsBreaksUntilTimerRuns() {
		server.block(0, 65, -3, Material.STONE);
		server.block(0, 65, 3, Material.STONE);
		// Yaw 0 faces +z in the test Location, so the block at z -3 is behind Bob and the one at z
		// 3 in front of him.
		bob.look(0, 0);
		assertTrue(bob.breakBlock(0, 65, -3).isCancelled());
		assertWarned("Bob tried to  break STONE out of reach");

		// Refused although in front, because the first break put Bob in cantBreak; 100 ticks lets
		// Timer empty the set.
		assertTrue(bob.breakBlock(0, 65, 3).isCancelled());
		server.tick(100);
		assertFalse(bob.breakBlock(0, 65, 3).isCancelled());
	}

	@Test
	public void fastBow() throws Exception {
		bob.rightClick(Material.BOW);
		// Shot at once after the click, well under the 800 ms bow limit.
		assertTrue(bob.shoot(1.0f).isCancelled());
		assertWarned("Bob tried to fire an arrow too quickly");

		editConfig("(fastbow:\\s+enable:) true", "$1 false");
		Main.reRegisterAllHacks(bob);
		bob.rightClick(Material.BOW);
		assertFalse(bob.shoot(1.0f).isCancelled());
		assertWarned("Bob tried to fire an arrow too quickly");
	}

	@Test
	public void fastPlace() {
		bob.place(2, 64, 2, Material.STONE);
		// Two placements at once fall inside the 100 ms limit.
		assertTrue(bob.place(3, 64, 3, Material.STONE).isCancelled());
		assertWarned("Bob tried to place STONE too quickly");
	}

	@Test
	public void fastRegen() {
		bob.setHealth(10);
		bob.regain(1, RegainReason.SATIATED);
		assertTrue(bob.regain(1, RegainReason.SATIATED).isCancelled());
		// Health 11 shows that only the first regain was applied.
		assertEquals(11, bob.getHealth(), 0);
		assertTrue(alice.messages.get(0).startsWith("Bob tried to regenerate 0.0 heart(s) in "));
	}

	@Test
	public void highJump() {
		bob.move(0.5, 67, 0.5);
		bob.move(0.5, 67, 1.5);
		// The height is read after the pull down.
		assertWarned("Bob tried to jump 2 blocks high");
		// Pulled from 67 down to 66, and 66 - 64 gives the warned height of 2.
		assertEquals(66, bob.getLocation().getY(), 0);
	}

	@Test
	public void noSwingSparesProjectiles() throws Exception {
		bob.swing();
		// 600 ms is past the 500 ms limit, so the swing no longer covers an attack; projectile
		// damage is let through anyway.
		Thread.sleep(600);
		assertFalse(bob.attack(alice, DamageCause.PROJECTILE).isCancelled());
		assertTrue(bob.attack(alice).isCancelled());
		assertWarned("Bob tried to damage a PLAYER without swinging");
	}

	@Test
	public void speed() {
		bob.move(11.5, 64, 0.5);
		bob.move(12.5, 64, 0.5);
		assertWarned("Bob tried to move 11 blocks in 1 second");
		// Put back to the spawn x, not to 11.5.
		assertEquals(0.5, bob.getLocation().getX(), 0);
	}

	@Test
	public void spider() {
		for (int y = 64; y <= 66; y++) {
			server.block(1, y, 0, Material.STONE);
		}
		bob.move(0.5, 65, 0.5);
		bob.move(0.5, 66, 0.5);
		bob.move(0.5, 67, 0.5);
		assertWarned("Bob tried to climb STONE");
		assertEquals(65, bob.getLocation().getY(), 0);

		// Stored in open air, the last location has no block beside it to name.
		Player carol = server.join("Carol", false);
		carol.move(5.5, 64, 5.5);
		// The tick comes before the wall is built.
		server.tick(20);
		server.block(6, 65, 5, Material.STONE);
		server.block(6, 66, 5, Material.STONE);
		carol.move(5.5, 65, 5.5);
		carol.move(5.5, 66, 5.5);
		carol.move(5.5, 67, 5.5);
		// Index 1, since Bob's warning is at 0.
		assertEquals("Carol tried to climb AIR", alice.messages.get(1));
	}

	@Test
	public void waterWalking() throws Exception {
		// Water with no water around it is no walk on water.
		server.block(0, 63, 0, Material.STATIONARY_WATER);
		assertFalse(bob.move(0.5, 64, 0.5).isCancelled());
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				server.block(x, 63, z, Material.STATIONARY_WATER);
			}
		}
		// The block at (0, 63, 1) now has water on all four sides within the 5 by 5 pool and air
		// above.
		assertTrue(bob.move(0.5, 64, 1.5).isCancelled());
		assertWarned("Bob tried to walk on STATIONARY_WATER");
		assertEquals(0.5, bob.getLocation().getZ(), 0);

		editConfig("(waterwalking:\\s+enable:) true", "$1 false");
		Main.reRegisterAllHacks(bob);
		bob.move(0.5, 64, 1.5);
		// Still the single earlier warning: the disabled check stays silent.
		assertWarned("Bob tried to walk on STATIONARY_WATER");
	}

	@Test
	public void exemptionsPass() {
		Player flint = server.join("Flint", false);
		flint.place(2, 64, 2, Material.FLINT_AND_STEEL);
		assertFalse(flint.place(3, 64, 3, Material.FLINT_AND_STEEL).isCancelled());

		Player regenerating = server.join("Regenerating", false);
		regenerating.effect(PotionEffectType.REGENERATION);
		regenerating.regain(1, RegainReason.SATIATED);
		assertFalse(regenerating.regain(1, RegainReason.SATIATED).isCancelled());
		bob.regain(1, RegainReason.MAGIC);
		assertFalse(bob.regain(1, RegainReason.MAGIC).isCancelled());

		Player creative = server.join("Creative", false);
		creative.setGameMode(GameMode.CREATIVE);
		Player jumper = server.join("Jumper", false);
		jumper.effect(PotionEffectType.JUMP);
		for (Player player : Arrays.asList(creative, jumper)) {
			player.move(0.5, 67, 0.5);
			player.move(0.5, 67, 1.5);
			assertEquals(67, player.getLocation().getY(), 0);
		}

		Player fast = server.join("Fast", false);
		fast.effect(PotionEffectType.SPEED);
		fast.move(11.5, 64, 0.5);
		Player teleported = server.join("Teleported", false);
		teleported.move(0.5, 64, 0.5);
		// Moved 11 blocks by teleport rather than by walking.
		teleported.teleport(teleported.getLocation().add(11, 0, 0));
		for (Player player : Arrays.asList(fast, teleported)) {
			player.move(12.5, 64, 0.5);
			assertEquals(12.5, player.getLocation().getX(), 0);
		}
		assertTrue(alice.messages.isEmpty());
	}
}
