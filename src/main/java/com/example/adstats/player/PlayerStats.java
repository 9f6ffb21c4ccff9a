/*
 * Keeps one player's lifetime activity totals, turns each total into a skill level on a doubling
 * curve, and averages skill levels into attribute levels that HealthLevelHandler and
 * LuckLevelHandler read back through get. Each setter compares the affected skill level before and
 * after storing the new total. When the level changes, the setter messages the player and
 * re-applies the attribute handlers tied to that skill. Instances live in a static cache: get
 * loads them from the player's persistent data on first use, and saveCached writes them back and
 * evicts them.
 */
package com.example.adstats.player;

import com.example.adstats.handlers.HealthLevelHandler;
import com.example.adstats.handlers.LuckLevelHandler;
import com.example.adstats.handlers.SpeedLevelHandler;
import com.example.adstats.handlers.StrengthLevelHandler;
import com.example.adstats.handlers.ToughnessLevelHandler;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerStats {
    /**
     * Set only by load; every setter sends its message to this player and passes it to the
     * handlers, so it must be non-null by the time any level changes.
     */
    private ServerPlayer player;
    /**
     * Raw totals; every level getter derives its value from these, and only these are written to
     * and read from NBT.
     */
    private double totalDistanceTraveled = 0;
    private double totalDamageTaken = 0;
    private double totalDamageDealt = 0;
    private double totalDamageDealtByBow = 0;
    private int totalFishCaught = 0;
    private int totalBlocksFarmed = 0;
    private int totalBlocksForaged = 0;
    private int totalBlocksMined = 0;
    private int totalBlocksExcavated = 0;
    private int totalPotionsInteraction = 0;
    private int totalItemsEnchanted = 0;

    public double getTotalDistanceTraveled() {
        return this.totalDistanceTraveled;
    }

    public void setTotalDistanceTraveled(double totalDistanceTraveled) {
        // The level is read before and after the write so that the message and the speed update
        // happen only when the new total moves the level; for example, going from 250 to 310 moves
        // agility from level 1 to level 2.
        int oldLevel = this.getAgilityLevel();
        this.totalDistanceTraveled = totalDistanceTraveled;
        System.out.println("Total distance traveled: " + this.totalDistanceTraveled);
        int newLevel = this.getAgilityLevel();
        if (oldLevel != newLevel) {
            this.player.sendSystemMessage(Component.literal("Agility level increased to " + newLevel + "!"));
            // The field is already updated at this point, which matters because the handler reads
            // levels through PlayerStats.get, and for an instance obtained from get that is this
            // same object.
            SpeedLevelHandler.applySpeedLevel(this.player);
        }
    }

    public double getTotalDamageTaken() {
        return this.totalDamageTaken;
    }

    /**
     * Defense feeds both the health and toughness levels, so a defense change re-applies both
     * handlers.
     */
    public void setTotalDamageTaken(double totalDamageTaken) {
        int oldLevel = this.getDefenseLevel();
        this.totalDamageTaken = totalDamageTaken;
        int newLevel = this.getDefenseLevel();
        if (oldLevel != newLevel) {
            this.player.sendSystemMessage(Component.literal("Defense level increased to " + newLevel + "!"));
            HealthLevelHandler.applyHealthLevel(this.player);
            ToughnessLevelHandler.applyToughnessLevel(this.player);
        }
    }

    public double getTotalDamageDealt() {
        return this.totalDamageDealt;
    }

    public void setTotalDamageDealt(double totalDamageDealt) {
        int oldLevel = this.getFightingLevel();
        this.totalDamageDealt = totalDamageDealt;
        int newLevel = this.getFightingLevel();
        if (oldLevel != newLevel) {
            // Fighting and archery both count toward strength, so either setter re-applies the
            // strength handler.
            this.player.sendSystemMessage(Component.literal("Fighting level increased to " + newLevel + "!"));
            StrengthLevelHandler.applyStrengthLevel(this.player);
        }
    }

    public double getTotalDamageDealtByBow() {
        return this.totalDamageDealtByBow;
    }

    public void setTotalDamageDealtByBow(double totalDamageDealtByBow) {
        int oldLevel = this.getArcheryLevel();
        this.totalDamageDealtByBow = totalDamageDealtByBow;
        int newLevel = this.getArcheryLevel();
        if (oldLevel != newLevel) {
            this.player.sendSystemMessage(Component.literal("Archery level increased to " + newLevel + "!"));
            StrengthLevelHandler.applyStrengthLevel(this.player);
        }
    }

    public int getTotalFishCaught() {
        return this.totalFishCaught;
    }

    public void setTotalFishCaught(int totalFishCaught) {
        int oldLevel = this.getFishingLevel();
        this.totalFishCaught = totalFishCaught;
        int newLevel = this.getFishingLevel();
        // Fishing counts toward both the health and luck levels, so both handlers run.
        if (oldLevel != newLevel) {
            this.player.sendSystemMessage(Component.literal("Fishing level increased to " + newLevel + "!"));
            HealthLevelHandler.applyHealthLevel(this.player);
            LuckLevelHandler.applyLuckLevel(this.player);
        }
    }

    public int getTotalBlocksFarmed() {
        return this.totalBlocksFarmed;
    }

    public void setTotalBlocksFarmed(int totalBlocksFarmed) {
        int oldLevel = this.getFarmingLevel();
        this.totalBlocksFarmed = totalBlocksFarmed;
        int newLevel = this.getFarmingLevel();
        // Farming feeds both strength and health.
        if (oldLevel != newLevel) {
            this.player.sendSystemMessage(Component.literal("Farming level increased to " + newLevel + "!"));
            StrengthLevelHandler.applyStrengthLevel(this.player);
            HealthLevelHandler.applyHealthLevel(this.player);
        }
    }

    public int getTotalBlocksForaged() {
        return this.totalBlocksForaged;
    }

    public void setTotalBlocksForaged(int totalBlocksForaged) {
        int oldLevel = this.getForagingLevel();
        this.totalBlocksForaged = totalBlocksForaged;
        int newLevel = this.getForagingLevel();
        // Foraging feeds both strength and toughness.
        if (oldLevel != newLevel) {
            this.player.sendSystemMessage(Component.literal("Foraging level increased to " + newLevel + "!"));
            StrengthLevelHandler.applyStrengthLevel(this.player);
            ToughnessLevelHandler.applyToughnessLevel(this.player);
        }
    }

    public int getTotalBlocksMined() {
        return this.totalBlocksMined;
    }

    public void setTotalBlocksMined(int totalBlocksMined) {
        int oldLevel = this.getMiningLevel();
        this.totalBlocksMined = totalBlocksMined;
        int newLevel = this.getMiningLevel();
        // Mining feeds both luck and toughness.
        if (oldLevel != newLevel) {
            this.player.sendSystemMessage(Component.literal("Mining level increased to " + newLevel + "!"));
            LuckLevelHandler.applyLuckLevel(this.player);
            ToughnessLevelHandler.applyToughnessLevel(this.player);
        }
    }

    public int getTotalBlocksExcavated() {
        return this.totalBlocksExcavated;
    }

    public void setTotalBlocksExcavated(int totalBlocksExcavated) {
        int oldLevel = this.getExcavationLevel();
        this.totalBlocksExcavated = totalBlocksExcavated;
        int newLevel = this.getExcavationLevel();
        if (oldLevel != newLevel) {
            // Excavation feeds strength, so only the strength handler runs.
            this.player.sendSystemMessage(Component.literal("Excavation level increased to " + newLevel + "!"));
            StrengthLevelHandler.applyStrengthLevel(this.player);
        }
    }

    public int getTotalPotionsInteraction() {
        return this.totalPotionsInteraction;
    }

    public void setTotalPotionsInteraction(int totalPotionsInteraction) {
        int oldLevel = this.getAlchemyLevel();
        this.totalPotionsInteraction = totalPotionsInteraction;
        int newLevel = this.getAlchemyLevel();
        if (oldLevel != newLevel) {
            // Alchemy feeds only the health level.
            this.player.sendSystemMessage(Component.literal("Alchemy level increased to " + newLevel + "!"));
            HealthLevelHandler.applyHealthLevel(this.player);
        }
    }

    public int getTotalItemsEnchanted() {
        return this.totalItemsEnchanted;
    }

    public void setTotalItemsEnchanted(int totalItemsEnchanted) {
        int oldLevel = this.getEnchantingLevel();
        this.totalItemsEnchanted = totalItemsEnchanted;
        int newLevel = this.getEnchantingLevel();
        if (oldLevel != newLevel) {
            // Enchanting feeds only the luck level.
            this.player.sendSystemMessage(Component.literal("Enchanting level increased to " + newLevel + "!"));
            LuckLevelHandler.applyLuckLevel(this.player);
        }
    }

    // LEVEL FUNCTIONS

    public int getArcheryLevel() {
        // The level is floor(log2(damage/10 + 1)), so level k starts at 10*(2^k - 1) damage,
        // giving thresholds of 10, 30, 70 and 150; for example, 45 damage gives floor(log2 5.5) =
        // 2, and 0 damage gives level 0.
        return (int) Math.floor(Math.log(this.totalDamageDealtByBow / 10 + 1) / Math.log(2));
    }

    public int getArcheryLevelProgress() {
        int level = this.getArcheryLevel();
        // These bounds invert the level formula, so the current level's threshold and the next one
        // bracket the current total.
        double damageForThisLevel = 10 * (Math.pow(2, level) - 1);
        double damageForNextLevel = 10 * (Math.pow(2, level + 1) - 1);
        double totalDamage = this.totalDamageDealtByBow;

        // For example, 45 damage at level 2 lies between 30 and 70, which gives 15/40 = 0.375.
        double progress = (totalDamage - damageForThisLevel) / (damageForNextLevel - damageForThisLevel);
        // The fraction is clamped to 0..1 before scaling and then truncated, so 0.375 reports 37
        // and the result stays within 0..100.
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    public int getFightingLevel() {
        // Uses the same curve as archery, but over all damage dealt.
        return (int) Math.floor(Math.log(this.totalDamageDealt / 10 + 1) / Math.log(2));
    }

    public int getFightingLevelProgress() {
        int level = this.getFightingLevel();
        double damageForThisLevel = 10 * (Math.pow(2, level) - 1);
        double damageForNextLevel = 10 * (Math.pow(2, level + 1) - 1);
        double totalDamage = this.totalDamageDealt;

        double progress = (totalDamage - damageForThisLevel) / (damageForNextLevel - damageForThisLevel);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    public int getDefenseLevel() {
        // Uses the same curve, over damage taken.
        return (int) Math.floor(Math.log(this.totalDamageTaken / 10 + 1) / Math.log(2));
    }

    public int getDefenseLevelProgress() {
        int level = this.getDefenseLevel();
        double damageForThisLevel = 10 * (Math.pow(2, level) - 1);
        double damageForNextLevel = 10 * (Math.pow(2, level + 1) - 1);
        double totalDamage = this.totalDamageTaken;

        double progress = (totalDamage - damageForThisLevel) / (damageForNextLevel - damageForThisLevel);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    public int getFarmingLevel() {
        // Integer division runs before the log here, but every threshold 10*(2^k - 1) is a
        // multiple of 10, so the level matches the real-valued curve; for example, 35 blocks
        // becomes 3, log2 4 = 2, which is level 2.
        return (int) Math.floor(Math.log(this.totalBlocksFarmed / 10 + 1) / Math.log(2));
    }

    public int getFarmingLevelProgress() {
        int level = this.getFarmingLevel();
        double blocksForThisLevel = 10 * (Math.pow(2, level) - 1);
        double blocksForNextLevel = 10 * (Math.pow(2, level + 1) - 1);
        double totalBlocks = this.totalBlocksFarmed;

        // Progress works in doubles, so 35 blocks at level 2 gives (35 - 30)/40 = 0.125, reported
        // as 12.
        double progress = (totalBlocks - blocksForThisLevel) / (blocksForNextLevel - blocksForThisLevel);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    public int getForagingLevel() {
        // Uses the same integer-divided curve as farming.
        return (int) Math.floor(Math.log(this.totalBlocksForaged / 10 + 1) / Math.log(2));
    }

    public int getForagingLevelProgress() {
        int level = this.getForagingLevel();
        double blocksForThisLevel = 10 * (Math.pow(2, level) - 1);
        double blocksForNextLevel = 10 * (Math.pow(2, level + 1) - 1);
        double totalBlocks = this.totalBlocksForaged;

        double progress = (totalBlocks - blocksForThisLevel) / (blocksForNextLevel - blocksForThisLevel);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    public int getMiningLevel() {
        return (int) Math.floor(Math.log(this.totalBlocksMined / 10 + 1) / Math.log(2));
    }

    public int getMiningLevelProgress() {
        int level = this.getMiningLevel();
        double blocksForThisLevel = 10 * (Math.pow(2, level) - 1);
        double blocksForNextLevel = 10 * (Math.pow(2, level + 1) - 1);
        double totalBlocks = this.totalBlocksMined;

        double progress = (totalBlocks - blocksForThisLevel) / (blocksForNextLevel - blocksForThisLevel);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    public int getFishingLevel() {
        return (int) Math.floor(Math.log(this.totalFishCaught / 10 + 1) / Math.log(2));
    }

    public int getFishingLevelProgress() {
        int level = this.getFishingLevel();
        double fishedForThisLevel = 10 * (Math.pow(2, level) - 1);
        double fishedForNextLevel = 10 * (Math.pow(2, level + 1) - 1);
        double fishCaught = this.totalFishCaught;

        double progress = (fishCaught - fishedForThisLevel) / (fishedForNextLevel - fishedForThisLevel);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    public int getExcavationLevel() {
        return (int) Math.floor(Math.log(this.totalBlocksExcavated / 10 + 1) / Math.log(2));
    }

    public int getExcavationLevelProgress() {
        int level = this.getExcavationLevel();
        double blocksForThisLevel = 10 * (Math.pow(2, level) - 1);
        double blocksForNextLevel = 10 * (Math.pow(2, level + 1) - 1);
        double totalBlocks = this.totalBlocksExcavated;

        double progress = (totalBlocks - blocksForThisLevel) / (blocksForNextLevel - blocksForThisLevel);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    public int getAgilityLevel() {
        // Agility uses a 100-unit step, so levels start at 100, 300 and 700 distance; for example,
        // 250 gives floor(log2 3.5) = 1.
        return (int) Math.floor(Math.log(this.totalDistanceTraveled / 100 + 1) / Math.log(2));
    }

    public int getAgilityLevelProgress() {
        int level = this.getAgilityLevel();
        double distanceForThisLevel = 100 * (Math.pow(2, level) - 1);
        double distanceForNextLevel = 100 * (Math.pow(2, level + 1) - 1);
        double totalDistance = this.totalDistanceTraveled;

        // At 250, level 1 spans 100 to 300, so progress is 150/200, reported as 75.
        double progress = (totalDistance - distanceForThisLevel) / (distanceForNextLevel - distanceForThisLevel);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    public int getAlchemyLevel() {
        // There is no divisor here, so level k needs 2^k - 1 potion interactions, namely 1, 3, 7
        // and 15; for example, 5 gives floor(log2 6) = 2.
        return (int) Math.floor(Math.log(this.totalPotionsInteraction + 1) / Math.log(2));
    }

    public int getAlchemyLevelProgress() {
        int level = this.getAlchemyLevel();
        double potionsForThisLevel = Math.pow(2, level) - 1;
        double potionsForNextLevel = Math.pow(2, level + 1) - 1;
        double totalPotions = this.totalPotionsInteraction;

        // With 5 interactions at level 2 the span is 3 to 7, so progress is 2/4, reported as 50.
        double progress = (totalPotions - potionsForThisLevel) / (potionsForNextLevel - potionsForThisLevel);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    public int getEnchantingLevel() {
        // Uses the same divisor-free curve as alchemy, so the first item enchanted already reaches
        // level 1.
        return (int) Math.floor(Math.log(this.totalItemsEnchanted + 1) / Math.log(2));
    }

    public int getEnchantingLevelProgress() {
        int level = this.getEnchantingLevel();
        double enchantsForThisLevel = Math.pow(2, level) - 1;
        double enchantsForNextLevel = Math.pow(2, level + 1) - 1;
        double totalEnchants = this.totalItemsEnchanted;

        double progress = (totalEnchants - enchantsForThisLevel) / (enchantsForNextLevel - enchantsForThisLevel);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // ATTRIBUTE LEVELS

    public int getStrengthLevel() {
        // Each attribute level is a truncated integer average of its skills; for example, fighting
        // 3, archery 2, farming 2, foraging 1 and excavation 0 sum to 8, and 8 / 5 gives 1.
        return (this.getFightingLevel() + this.getArcheryLevel() + this.getFarmingLevel() + this.getForagingLevel()
                + this.getExcavationLevel()) / 5;
    }

    public int getHealthLevel() {
        // For example, defense 4, farming 2, fishing 2 and alchemy 1 sum to 9, and 9 / 4 gives
        // health level 2.
        return (this.getDefenseLevel() + this.getFarmingLevel() + this.getFishingLevel() + this.getAlchemyLevel()) / 4;
    }

    public int getRegenerationLevel() {
        // Averaged over three skills with the same truncation.
        return (this.getFightingLevel() + this.getExcavationLevel() + this.getAgilityLevel()) / 3;
    }

    public int getCritChanceLevel() {
        // Maps one skill directly, with no averaging.
        return this.getArcheryLevel();
    }

    public int getCritDamageLevel() {
        return this.getFightingLevel();
    }

    public int getSpeedLevel() {
        return this.getAgilityLevel();
    }

    public int getLuckLevel() {
        // Because this averages three skills, a single skill must reach level 3 to raise luck to 1
        // while the other two stay at 0.
        return (this.getMiningLevel() + this.getFishingLevel() + this.getEnchantingLevel()) / 3;
    }

    public int getToughnessLevel() {
        // Averaged over defense, foraging and mining with the same truncation.
        return (this.getDefenseLevel() + this.getForagingLevel() + this.getMiningLevel()) / 3;
    }

    /**
     * Only the raw totals are stored; levels are recomputed from them, so changing a curve changes
     * the levels of existing players.
     */
    public void saveNBTData(CompoundTag compound) {
        compound.putDouble("totalDistanceTraveled", this.totalDistanceTraveled);
        compound.putDouble("totalDamageTaken", this.totalDamageTaken);
        compound.putDouble("totalDamageDealt", this.totalDamageDealt);
        compound.putDouble("totalDamageDealtByBow", this.totalDamageDealtByBow);
        compound.putInt("totalFishCaught", this.totalFishCaught);
        compound.putInt("totalBlocksFarmed", this.totalBlocksFarmed);
        compound.putInt("totalBlocksForaged", this.totalBlocksForaged);
        compound.putInt("totalBlocksMined", this.totalBlocksMined);
        compound.putInt("totalBlocksExcavated", this.totalBlocksExcavated);
        compound.putInt("totalPotionsInteraction", this.totalPotionsInteraction);
        compound.putInt("totalItemsEnchanted", this.totalItemsEnchanted);
    }

    /**
     * Missing keys fall back to 0. Fields are assigned directly rather than through the setters,
     * so loading sends no level messages and runs no handlers.
     */
    public void loadNBTData(CompoundTag compound) {
        this.totalDistanceTraveled = compound.getDoubleOr("totalDistanceTraveled", 0);
        this.totalDamageTaken = compound.getDoubleOr("totalDamageTaken", 0);
        this.totalDamageDealt = compound.getDoubleOr("totalDamageDealt", 0);
        this.totalDamageDealtByBow = compound.getDoubleOr("totalDamageDealtByBow", 0);
        this.totalFishCaught = compound.getIntOr("totalFishCaught", 0);
        this.totalBlocksFarmed = compound.getIntOr("totalBlocksFarmed", 0);
        this.totalBlocksForaged = compound.getIntOr("totalBlocksForaged", 0);
        this.totalBlocksMined = compound.getIntOr("totalBlocksMined", 0);
        this.totalBlocksExcavated = compound.getIntOr("totalBlocksExcavated", 0);
        this.totalPotionsInteraction = compound.getIntOr("totalPotionsInteraction", 0);
        this.totalItemsEnchanted = compound.getIntOr("totalItemsEnchanted", 0);
    }

    /**
     * Used by get on a cache miss; it binds the player before loading so that the setters have
     * someone to message.
     */
    private static PlayerStats load(ServerPlayer player) {
        PlayerStats stats = new PlayerStats();
        stats.player = player;
        CompoundTag tag = player.getPersistentData();
        stats.loadNBTData(tag);
        return stats;
    }

    /**
     * Writes the totals into the given player's persistent-data tag; saveCached passes the same
     * player it used as the cache key.
     */
    public void save(ServerPlayer player) {
        CompoundTag tag = player.getPersistentData();
        this.saveNBTData(tag);
    }

    /**
     * Keyed by the player object; each player keeps one in-memory instance until saveCached drops
     * it at logout.
     */
    private static final Map<ServerPlayer, PlayerStats> statsCache = new HashMap<>();

    public static PlayerStats get(ServerPlayer player) {
        // The first call for a player loads from persistent data; later calls return that same
        // instance, so changes made through setters build up in memory until saveCached runs.
        return statsCache.computeIfAbsent(player, PlayerStats::load);
    }

    public static void saveCached(ServerPlayer player) {
        // Nothing is written when the player has no cached stats; the entry is dropped once saved.
        PlayerStats stats = statsCache.remove(player);
        if (stats != null) {
            stats.save(player);
        }
    }
}
