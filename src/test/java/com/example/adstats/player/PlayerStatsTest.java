/*
 * Tests PlayerStats directly through its setters and getters, with no event bus. Each test sets
 * totals on a fresh player's stats and checks the derived levels, whole-percent progress, and the
 * values loaded from or saved to persistent data.
 */
package com.example.adstats.player;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.DoubleConsumer;
import java.util.function.IntSupplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/** The rules behind the queries: level thresholds, progress, attribute averages, loading and saving. */
class PlayerStatsTest {
    private final ServerPlayer player = new ServerPlayer(new Level(false), "Alex");
    private final PlayerStats stats = PlayerStats.get(player);

    /** Level n is reached at unit * (2^n - 1), not one below; halfway through level 1 is 50%. */
    private static void assertThresholds(DoubleConsumer setTotal, IntSupplier level, IntSupplier progress, double unit) {
        for (int n = 1; n <= 3; n++) {
            double threshold = unit * (Math.pow(2, n) - 1);
            // With unit 10 the thresholds are 10, 30 and 70. At 9 the level is still 0; at exactly
            // 10 it becomes 1.
            setTotal.accept(threshold - 1);
            assertEquals(n - 1, level.getAsInt(), "below " + threshold);
            setTotal.accept(threshold);
            assertEquals(n, level.getAsInt(), "at " + threshold);
        }
        // 2 × unit is halfway through level 1: (20 − 10) / (30 − 10) = 50% for unit 10.
        setTotal.accept(2 * unit);
        assertEquals(50, progress.getAsInt());
    }

    @Test
    void levelThresholdsAndProgressOfEverySkill() {
        PlayerStats s = stats;
        assertThresholds(s::setTotalDamageDealt, s::getFightingLevel, s::getFightingLevelProgress, 10);
        assertThresholds(s::setTotalDamageDealtByBow, s::getArcheryLevel, s::getArcheryLevelProgress, 10);
        assertThresholds(s::setTotalDamageTaken, s::getDefenseLevel, s::getDefenseLevelProgress, 10);
        // The block and count setters take an int, so the double is cast. Every value passed is a
        // whole number.
        assertThresholds(v -> s.setTotalBlocksFarmed((int) v), s::getFarmingLevel, s::getFarmingLevelProgress, 10);
        assertThresholds(v -> s.setTotalBlocksForaged((int) v), s::getForagingLevel, s::getForagingLevelProgress, 10);
        assertThresholds(v -> s.setTotalBlocksMined((int) v), s::getMiningLevel, s::getMiningLevelProgress, 10);
        assertThresholds(v -> s.setTotalBlocksExcavated((int) v), s::getExcavationLevel, s::getExcavationLevelProgress, 10);
        assertThresholds(v -> s.setTotalFishCaught((int) v), s::getFishingLevel, s::getFishingLevelProgress, 10);
        // Agility uses unit 100, so its thresholds are 100, 300 and 700.
        assertThresholds(s::setTotalDistanceTraveled, s::getAgilityLevel, s::getAgilityLevelProgress, 100);
        // Alchemy and enchanting use unit 1, so their thresholds are 1, 3 and 7.
        assertThresholds(v -> s.setTotalPotionsInteraction((int) v), s::getAlchemyLevel, s::getAlchemyLevelProgress, 1);
        assertThresholds(v -> s.setTotalItemsEnchanted((int) v), s::getEnchantingLevel, s::getEnchantingLevelProgress, 1);
    }

    @Test
    void blockLevelsUseWholeTensAndProgressIsTruncatedToWholePercent() {
        stats.setTotalBlocksMined(19);
        // 19 blocks stays at level 1 because level 2 needs 30.
        assertEquals(1, stats.getMiningLevel());
        stats.setTotalDistanceTraveled(133);
        // Level 1 spans 100 to 300, so (133 − 100) / 200 = 16.5%, truncated to 16.
        assertEquals(16, stats.getAgilityLevelProgress());
    }

    @Test
    void attributeLevelsAreIntegerAveragesOfTheirSkills() {
        stats.setTotalDamageDealt(70);          // fighting 3
        stats.setTotalDamageDealtByBow(30);     // archery 2
        stats.setTotalBlocksForaged(10);        // foraging 1
        stats.setTotalDamageTaken(150);         // defense 4
        stats.setTotalFishCaught(30);           // fishing 2
        stats.setTotalPotionsInteraction(7);    // alchemy 3
        stats.setTotalBlocksMined(70);          // mining 3
        stats.setTotalItemsEnchanted(1);        // enchanting 1
        stats.setTotalDistanceTraveled(300);    // agility 2
        assertEquals(1, stats.getStrengthLevel());      // (3 + 2 + 0 + 1 + 0) / 5
        assertEquals(2, stats.getHealthLevel());        // (4 + 0 + 2 + 3) / 4
        assertEquals(1, stats.getRegenerationLevel());  // (3 + 0 + 2) / 3
        assertEquals(2, stats.getLuckLevel());          // (3 + 2 + 1) / 3
        assertEquals(2, stats.getToughnessLevel());     // (4 + 1 + 3) / 3
        assertEquals(2, stats.getCritChanceLevel());
        assertEquals(3, stats.getCritDamageLevel());
        assertEquals(2, stats.getSpeedLevel());
    }

    @Test
    void missingKeysLoadAsZero() {
        ServerPlayer returning = new ServerPlayer(new Level(false), "Sam");
        // Only this one key is present; every other total must load as 0.
        returning.getPersistentData().putInt("totalFishCaught", 10);
        PlayerStats loaded = PlayerStats.get(returning);
        // 10 fish is exactly the first fishing threshold.
        assertEquals(1, loaded.getFishingLevel());
        assertEquals(0, loaded.getTotalDistanceTraveled());
        assertEquals(0, loaded.getTotalItemsEnchanted());
    }

    @Test
    void saveCachedWritesNothingForPlayerWithNoCachedStats() {
        ServerPlayer unseen = new ServerPlayer(new Level(false), "Sam");
        // This player's stats were never fetched, so nothing is cached and nothing gets written.
        PlayerStats.saveCached(unseen);
        // The fallback of −1 tells an absent key apart from a saved 0.
        assertEquals(-1, unseen.getPersistentData().getIntOr("totalFishCaught", -1));
    }
}
