/*
 * Stand-in for the block game's server that loads the plug-in: it plays one player on the console.
 * It hands in its block ids, creates the player's data and reads lines from standard input:
 *   tp WORLD X Y Z           moves the player (a world is made on first use)
 *   pos X Y Z [X Y Z ...]    the wand's clicks: the player's pos data in the player's world
 *   bv ...                   runs the bv command for the player
 *   tab bv ...               prints the completion candidates of the last word
 *   count                    prints each world's blocks by id
 * Its particle drawer prints the outline it is handed.
 */
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import picocli.AutoComplete;
import picocli.CommandLine;

import tokyo.nakanaka.buildVoxCore.BuildVoxSystem;
import tokyo.nakanaka.buildVoxCore.PosData;
import tokyo.nakanaka.buildVoxCore.command.bvCommand.BvCommand;
import tokyo.nakanaka.buildVoxCore.math.Cuboid;
import tokyo.nakanaka.buildVoxCore.math.Line3d;
import tokyo.nakanaka.buildVoxCore.math.Vector3d;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerData;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerDataUtils;
import tokyo.nakanaka.buildVoxCore.world.Block;

public class ConsoleHost {
    private static final Block AIR = new Block("air");
    private final Map<String, MemoryWorld> worlds = new TreeMap<>();
    private final PlayerData playerData = new PlayerData(AIR, ConsoleHost::drawParticles);
    private MemoryWorld world = worlds.computeIfAbsent("world", name -> new MemoryWorld(AIR));
    private int x, y, z;

    public static void main(String[] args) throws IOException {
        BuildVoxSystem.setBlockIds(Set.of("air", "stone", "dirt", "glass", "oak_planks"));
        ConsoleHost host = new ConsoleHost();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            try {
                host.run(line);
            }catch(RuntimeException ex) {
                System.out.println("Error: " + ex.getMessage());
            }
        }
    }

    private static void drawParticles(List<Line3d> lines) {
        if(lines.isEmpty()) {
            System.out.println("[outline] none");
            return;
        }
        List<Vector3d> points = new ArrayList<>();
        lines.forEach(line -> points.addAll(List.of(line.start(), line.end())));
        Cuboid box = Cuboid.around(points.toArray(new Vector3d[0]));
        System.out.println("[outline] " + lines.size() + " lines from " + box.min() + " to " + box.max());
    }

    private void run(String line) {
        String[] words = line.trim().split("\\s+");
        switch(words[0]) {
            case "tp" -> {
                world = worlds.computeIfAbsent(words[1], name -> new MemoryWorld(AIR));
                x = Integer.parseInt(words[2]);
                y = Integer.parseInt(words[3]);
                z = Integer.parseInt(words[4]);
            }
            case "pos" -> {
                Vector3d[] positions = new Vector3d[(words.length - 1) / 3];
                for(int i = 0; i < positions.length; i++) {
                    positions[i] = new Vector3d(Integer.parseInt(words[3 * i + 1]), Integer.parseInt(words[3 * i + 2]), Integer.parseInt(words[3 * i + 3]));
                }
                playerData.setSelection(null);
                playerData.setPosData(new PosData(world, positions));
                PlayerDataUtils.updateParticleLine(playerData);
            }
            case "bv" -> new CommandLine(new BvCommand(playerData, world, x, y, z)).execute(Arrays.copyOfRange(words, 1, words.length));
            case "tab" -> {
                String[] args = line.substring(line.indexOf("bv") + 2).stripLeading().split(" ", -1);
                List<CharSequence> candidates = new ArrayList<>();
                CommandLine commandLine = new CommandLine(new BvCommand(playerData, world, x, y, z));
                AutoComplete.complete(commandLine.getCommandSpec(), args, args.length - 1, args[args.length - 1].length(), 0, candidates);
                System.out.println(String.join(" ", candidates));
            }
            case "count" -> worlds.forEach((name, w) -> System.out.println(name + ": " + w.count()));
            case "" -> { }
            default -> System.out.println("Unknown: " + words[0]);
        }
    }
}
