/*
 * Each test gets a fresh player and zombie, because JUnit makes a new instance per test. It posts
 * the events a tracker reacts to, then checks the result in one of four places: PlayerStats
 * totals, the player's persistent tag, chat lines printed to System.out, or attribute values.
 */
package com.example.adstats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.adstats.player.PlayerStats;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.ref.WeakReference;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownSplashPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.brewing.PlayerBrewedPotionEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEnchantItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs as the game runs them: AdStats registered once, events posted on the game bus. */
class AdStatsTest {
    private final Level level = new Level(false);
    private final ServerPlayer player = new ServerPlayer(level, "Alex");
    private final LivingEntity zombie = new LivingEntity(level);

    @BeforeAll
    static void loadMod() {
        // The listeners live on the static NeoForge.EVENT_BUS, so the mod is constructed once for
        // the whole class and its registration serves every test.
        new AdStats();
    }

    /** The game ticks a player from the moment it logs in, where it stands. */
    @BeforeEach
    void logIn() {
        // This first tick at the origin gives the distance tracking its starting point for the
        // moveTo calls.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
    }

    private PlayerStats stats() {
        return PlayerStats.get(player);
    }

    private void breakBlock(Block block) {
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(block.defaultBlockState(), player));
    }

    private void hurt(LivingEntity target, DamageSource source, float amount) {
        NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(target, source, amount));
    }

    /**
     * Only x changes, so the straight-line step equals the change in x. The tick is what lets the
     * mod see the move.
     */
    private void moveTo(double x) {
        player.setPos(x, 0, 0);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
    }

    private void drink(Item item) {
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(item, 1)));
    }

    @Test
    void blockBreaksCountPerCategoryAndAreSaved() {
        breakBlock(Blocks.WHEAT);
        breakBlock(Blocks.OAK_LOG);
        breakBlock(Blocks.STONE);
        breakBlock(Blocks.DIRT);
        assertEquals(1, stats().getTotalBlocksFarmed());
        assertEquals(1, stats().getTotalBlocksForaged());
        assertEquals(1, stats().getTotalBlocksMined());
        assertEquals(1, stats().getTotalBlocksExcavated());
        // The excavated total is already in persistent data straight after the break; no logout is
        // needed to write it.
        assertEquals(1, player.getPersistentData().getIntOr("totalBlocksExcavated", 0));
    }

    @Test
    void blockCountedOnceOrNotAtAllButAlwaysSaves() {
        breakBlock(Blocks.GRAVEL);
        assertEquals(1, stats().getTotalBlocksExcavated());
        moveTo(5);
        // Glass falls in no category, so the sum of the four totals stays at 1.
        breakBlock(Blocks.GLASS);
        PlayerStats stats = stats();
        assertEquals(1, stats.getTotalBlocksFarmed() + stats.getTotalBlocksForaged() + stats.getTotalBlocksMined()
                + stats.getTotalBlocksExcavated());
        // The 5 from moveTo(5) only reaches persistent data if the glass break, which counts
        // nothing, still saves every total.
        assertEquals(5, player.getPersistentData().getDoubleOr("totalDistanceTraveled", -1));
    }

    @Test
    void meleeCountsAsFightingAndArrowAsArcheryForTheShooter() {
        // The arguments are the causing entity and then the direct entity. Here both are the
        // player, which makes this melee.
        hurt(zombie, new DamageSource(player, player), 5);
        // The arrow is the direct entity but the player is the cause, so the damage is credited to
        // the shooter as archery.
        hurt(zombie, new DamageSource(player, new AbstractArrow(level)), 7);
        assertEquals(5, stats().getTotalDamageDealt());
        assertEquals(7, stats().getTotalDamageDealtByBow());
    }

    @Test
    void defenseCountsOnlyDamageFromLivingEntities() {
        hurt(player, new DamageSource(zombie, zombie), 4);
        // A source with no causing entity, like a fall, adds nothing to damage taken.
        hurt(player, new DamageSource(null, null), 6);
        assertEquals(4, stats().getTotalDamageTaken());
    }

    @Test
    void distanceCountsStraightLineStepsOfAtLeastOneTenth() {
        moveTo(0.05);
        // A 0.05 step is below the 0.1 minimum, so nothing is counted.
        assertEquals(0, stats().getTotalDistanceTraveled());
        moveTo(3.05);
        // The result is 3, not 3.05, which shows the skipped 0.05 step still moved the reference
        // point: 3.05 − 0.05 = 3.
        assertEquals(3, stats().getTotalDistanceTraveled(), 1e-9);
    }

    @Test
    void fishingAndEnchantingCountOneEach() {
        NeoForge.EVENT_BUS.post(new ItemFishedEvent(player));
        NeoForge.EVENT_BUS.post(new PlayerEnchantItemEvent(player));
        assertEquals(1, stats().getTotalFishCaught());
        assertEquals(1, stats().getTotalItemsEnchanted());
    }

    @Test
    void alchemyCountsBrewingDrinkingPotionsAndPlayerSplashes() {
        NeoForge.EVENT_BUS.post(new PlayerBrewedPotionEvent(player));
        drink(Items.POTION);
        NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(new ThrownSplashPotion(level, player)));
        // Brewing, drinking a potion and a splash thrown by the player count one each, for 3.
        assertEquals(3, stats().getTotalPotionsInteraction());

        drink(Items.MILK_BUCKET);
        NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(new ThrownSplashPotion(level, zombie)));
        NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(new ThrownSplashPotion(level, null)));
        // Milk is not a potion, and a splash thrown by the zombie or by no one counts nothing, so
        // the total stays at 3.
        assertEquals(3, stats().getTotalPotionsInteraction());
    }

    @Test
    void levelUpIsAnnouncedInChat() {
        PrintStream out = System.out;
        ByteArrayOutputStream chat = new ByteArrayOutputStream();
        // Chat messages are printed to standard output with a "[chat] " prefix, so the output is
        // captured. The finally block restores it even if a break throws.
        System.setOut(new PrintStream(chat, true));
        try {
            for (int i = 0; i < 10; i++)
                breakBlock(Blocks.STONE);
        } finally {
            System.setOut(out);
        }
        // Ten stone breaks reach the first mining threshold of 10.
        assertTrue(chat.toString().contains("[chat] Mining level increased to 1!"), chat.toString());
    }

    @Test
    void speedBonusIsReplacedNotStackedOnEachLevel() {
        moveTo(100);
        // After 100 distance, agility level 1 gives speed level 1, and 0.1 × 1.1 = 0.11.
        assertEquals(0.11, player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
        moveTo(300);
        // A total of 300 is agility level 2, so 0.1 × 1.2 = 0.12. Keeping the old modifier as well
        // would give 0.1 × 1.1 × 1.2 = 0.132.
        assertEquals(0.12, player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
    }

    @Test
    void strengthBonusFromFighting() {
        hurt(zombie, new DamageSource(player, player), 310);
        // A fighting total of 310 is level 5, and 5 / 5 = strength level 1, so 1.0 × 1.1 = 1.1.
        assertEquals(1.1, player.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1e-9);
    }

    @Test
    void healthAndToughnessBonusFromDefense() {
        hurt(player, new DamageSource(zombie, zombie), 150);
        // A defense total of 150 is level 4. With no other skills, integer division gives health
        // level 4 / 4 = 1 and toughness level 4 / 3 = 1.
        assertEquals(22, player.getAttribute(Attributes.MAX_HEALTH).getValue(), 1e-9);
        assertEquals(0.1, player.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue(), 1e-9);
    }

    @Test
    void luckBonusFromEnchanting() {
        for (int i = 0; i < 7; i++)
            NeoForge.EVENT_BUS.post(new PlayerEnchantItemEvent(player));
        // Seven enchants reach enchanting level 3 (thresholds 1, 3, 7), which on its own averages
        // to luck level 1, adding 0.1 to a base of 0.
        assertEquals(0.1, player.getAttribute(Attributes.LUCK).getValue(), 1e-9);
    }

    @Test
    void totalsSurviveLogoutIntoNewPlayerObject() {
        hurt(zombie, new DamageSource(player, player), 12);
        moveTo(150);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));

        // This is a different object from the one that logged out, so its stats must come from the
        // data saved at logout.
        ServerPlayer again = new ServerPlayer(player);
        assertEquals(12, PlayerStats.get(again).getTotalDamageDealt());
        assertEquals(150, PlayerStats.get(again).getTotalDistanceTraveled(), 1e-9);
    }

    @Test
    void playerObjectsAreNotKeptAfterLogout() {
        // The player is created in another method, so no local variable in this frame still refers
        // to it.
        WeakReference<ServerPlayer> left = playAndLogOut();
        // System.gc is only a request, so it is retried up to ten times before the weak reference
        // is checked.
        for (int i = 0; i < 10 && left.get() != null; i++)
            System.gc();
        // A null here shows that nothing the mod keeps, such as cached stats, still holds the
        // player after logout.
        assertNull(left.get());
    }

    private WeakReference<ServerPlayer> playAndLogOut() {
        ServerPlayer gone = new ServerPlayer(level, "Sam");
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(gone));
        gone.setPos(5, 0, 0);
        // The tick after the move has the mod record per-player state, so the logout has something
        // to release.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(gone));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(gone));
        return new WeakReference<>(gone);
    }
}
