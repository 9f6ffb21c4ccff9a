// Example host: plays the game's part, which Minecraft cannot play here. It constructs the @Mod
// class as the loader would, logs one player in, and turns each line of standard input into the
// event that the game would post on NeoForge.EVENT_BUS.
package example;

import com.example.adstats.AdStats;
import com.example.adstats.player.PlayerStats;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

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
import net.neoforged.bus.api.Event;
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

public class ExampleHost {
    private static final String USAGE = "usage: break <block> | attack <amount> melee|arrow | hurt <amount> zombie|fall"
            + " | move <x> <y> <z> | fish | enchant | brew | drink <item> | splash | relog | stats";

    public static void main(String[] args) throws Exception {
        new AdStats();
        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level, "Steve");
        // The game ticks a player from the moment it logs in, where it stands.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        LivingEntity zombie = new LivingEntity(level);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().toLowerCase().split("\\s+");
            if (words.length == 1 && words[0].equals("relog")) {
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                // The game has no such constructor: a player who logs back in gets a new
                // ServerPlayer whose data is read from the save. Here the copy shares the old
                // object's persistent data and attributes directly.
                player = new ServerPlayer(player);
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            } else if (words.length == 1 && words[0].equals("stats")) {
                printStats(player);
            } else {
                Event event = toEvent(words, player, zombie);
                if (event == null)
                    System.out.println(USAGE);
                else
                    NeoForge.EVENT_BUS.post(event);
            }
        }
    }

    /** The event the game would post for the command, or null when the line is not understood. */
    private static Event toEvent(String[] words, ServerPlayer player, LivingEntity zombie) {
        Level level = player.level();
        try {
            return switch (words[0] + "/" + words.length) {
                case "break/2" -> new BlockEvent.BreakEvent(
                        ((Block) Blocks.class.getField(words[1].toUpperCase()).get(null)).defaultBlockState(), player);
                case "attack/3" -> words[2].matches("melee|arrow") ? new LivingIncomingDamageEvent(zombie,
                        new DamageSource(player, words[2].equals("arrow") ? new AbstractArrow(level) : player),
                        Float.parseFloat(words[1])) : null;
                case "hurt/3" -> words[2].matches("zombie|fall") ? new LivingIncomingDamageEvent(player,
                        words[2].equals("zombie") ? new DamageSource(zombie, zombie) : new DamageSource(null, null),
                        Float.parseFloat(words[1])) : null;
                case "move/4" -> {
                    player.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    yield new PlayerTickEvent.Post(player);
                }
                case "fish/1" -> new ItemFishedEvent(player);
                case "enchant/1" -> new PlayerEnchantItemEvent(player);
                case "brew/1" -> new PlayerBrewedPotionEvent(player);
                case "drink/2" -> new LivingEntityUseItemEvent.Finish(player,
                        new ItemStack((Item) Items.class.getField(words[1].toUpperCase()).get(null), 1));
                case "splash/1" -> new ProjectileImpactEvent(new ThrownSplashPotion(level, player));
                default -> null;
            };
        } catch (ReflectiveOperationException | NumberFormatException e) {
            return null;
        }
    }

    private static void printStats(ServerPlayer player) throws Exception {
        PlayerStats stats = PlayerStats.get(player);
        Method[] methods = PlayerStats.class.getMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods)
            if (method.getName().matches("get\\w*Level(Progress)?") && method.getParameterCount() == 0)
                System.out.println(method.getName().substring(3) + "=" + method.invoke(stats));
        // Attributes is looped over as an enum, which only the stub allows. In the game,
        // Attributes is a class of static holder fields and has no values().
        for (Attributes attribute : Attributes.values())
            System.out.println(attribute + "=" + player.getAttribute(attribute).getValue());
    }
}
