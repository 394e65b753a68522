/*
 * Tests drive BvCommand through picocli against a MemoryWorld and one PlayerData, checking the
 * printed text, the blocks set, the selection and the outlines passed to the player's particle
 * drawer. JUnit builds a new test instance for each test, so the world, player data and outline
 * list start empty every time, while the block ids are registered once for the class. The helpers
 * set the player's pos data, run one command line and read back counts, selected blocks and the
 * last outline.
 */
package tokyo.nakanaka.buildVoxCore.command.bvCommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.MemoryWorld;
import picocli.AutoComplete;
import picocli.CommandLine;
import tokyo.nakanaka.buildVoxCore.BuildVoxSystem;
import tokyo.nakanaka.buildVoxCore.FeedbackMessage;
import tokyo.nakanaka.buildVoxCore.PosData;
import tokyo.nakanaka.buildVoxCore.command.Axis;
import tokyo.nakanaka.buildVoxCore.command.EditExit;
import tokyo.nakanaka.buildVoxCore.math.Cuboid;
import tokyo.nakanaka.buildVoxCore.math.Line3d;
import tokyo.nakanaka.buildVoxCore.math.Vector3d;
import tokyo.nakanaka.buildVoxCore.math.Vector3i;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerData;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerDataUtils;
import tokyo.nakanaka.buildVoxCore.selection.Selection;
import tokyo.nakanaka.buildVoxCore.world.Block;
import tokyo.nakanaka.buildVoxCore.world.World;

class BvCommandTest {
    /**
     * AIR is the empty block for both the player and the world; MemoryWorld drops air blocks, so
     * counts never include it.
     */
    static final Block AIR = new Block("air"), STONE = new Block("stone"), DIRT = new Block("dirt");
    /**
     * Holds every line list handed to the drawer in order; the last entry is what is shown now,
     * and an empty list means nothing is shown.
     */
    final List<List<Line3d>> outlines = new ArrayList<>();
    final PlayerData playerData = new PlayerData(AIR, outlines::add);
    final MemoryWorld world = new MemoryWorld(AIR);
    /**
     * Both hold the trimmed output of the latest run and are overwritten by each call.
     */
    String out, err;

    @BeforeAll
    static void registerBlocks() {
        // Only these ids parse as blocks, which is why "stonee" is refused below.
        BuildVoxSystem.setBlockIds(Set.of("air", "stone", "dirt"));
    }

    /**
     * Each call builds a new BvCommand, with an execution block position that may be null. The
     * line is split on single spaces, so no argument can hold a space, and results are checked
     * only through out and err.
     */
    void run(PlayerData player, World executionWorld, Integer x, Integer y, Integer z, String line) {
        StringWriter o = new StringWriter(), e = new StringWriter();
        CommandLine commandLine = new CommandLine(new BvCommand(player, executionWorld, x, y, z));
        commandLine.setOut(new PrintWriter(o, true));
        commandLine.setErr(new PrintWriter(e, true));
        commandLine.execute(line.split(" "));
        out = o.toString().trim();
        err = e.toString().trim();
    }

    void run(String line) {
        run(playerData, world, 0, 0, 0, line);
    }

    /**
     * Coordinates come flat, three per position, and all positions are placed in the test's world;
     * an incomplete trailing triple is dropped by the integer division, so seven values give two
     * positions.
     */
    void pos(int... c) {
        Vector3d[] positions = new Vector3d[c.length / 3];
        for(int i = 0; i < positions.length; i++) {
            positions[i] = new Vector3d(c[3 * i], c[3 * i + 1], c[3 * i + 2]);
        }
        playerData.setPosData(new PosData(world, positions));
    }

    /**
     * Ids with no block in the world are absent from the count map, so they give 0.
     */
    int count(Block block) {
        return world.count().getOrDefault(block.id(), 0);
    }

    /**
     * The outline's bounding box is rebuilt from both ends of every line; at least one outline
     * must have been drawn.
     */
    Cuboid lastOutline() {
        List<Vector3d> points = new ArrayList<>();
        outlines.get(outlines.size() - 1).forEach(line -> points.addAll(List.of(line.start(), line.end())));
        return Cuboid.around(points.toArray(new Vector3d[0]));
    }

    /**
     * Counts the blocks of the bound that fall in the region, and needs a selection to be set.
     */
    int selectedBlocks() {
        Selection selection = playerData.getSelection();
        return selection.bound().blocksIn(selection.region()).size();
    }

    @Test
    void helpListsSubcommandsAndOptions() {
        run("--help");
        for(String name : List.of("selectcuboid", "selectcylinder", "selectcone", "makesphere", "maketorus",
                "maketetrahedron", "maketriangle", "makewall", "cut", "reflect")) {
            assertTrue(out.contains(name), name);
        }
        run("makesphere --help");
        assertTrue(out.contains("--percent") && out.contains("<block>") && out.contains("<radius>"));
    }

    @Test
    void selectCuboidSpansBothBlocks() {
        pos(0, 0, 0, 2, 3, 4);
        run("selectcuboid");
        assertEquals("Selected the cuboid.", out);
        // Blocks 0 to 2, 0 to 3 and 0 to 4 give 3 by 4 by 5, which is 60. The outline encloses the
        // block edges, so it ends at 3, 4, 5 and has 12 edges.
        assertEquals(60, selectedBlocks());
        assertEquals(new Cuboid(new Vector3d(0, 0, 0), new Vector3d(3, 4, 5)), lastOutline());
        assertEquals(12, outlines.get(outlines.size() - 1).size());
    }

    @Test
    void selectCylinderStandsOnTheExecutionBlockAlongTheAxis() {
        run(playerData, world, 10, 64, -3, "selectcylinder 3 5 -a X");
        assertEquals("Selected the cylinder.", out);
        // 29 blocks within radius 3 across the axis, in 5 layers
        assertEquals(145, selectedBlocks());
        // Along X the cylinder starts at block 10 and runs 5 layers to 15. Across the axis it is
        // centred on the block centre, so y is 64.5 ± 3 and z is -2.5 ± 3.
        assertEquals(new Cuboid(new Vector3d(10, 61.5, -5.5), new Vector3d(15, 67.5, 0.5)), lastOutline());
    }

    @Test
    void selectConeNarrowsToItsTop() {
        run("selectcone 3 5 -a Z");
        assertEquals("Selected the cone.", out);
        var region = playerData.getSelection().region();
        // Block 1, 0, 0 is in the base and 0, 0, 4 is on the axis near the top; 1, 0, 4 falls
        // outside the narrowed top and 0, 0, 5 lies beyond the height of 5.
        assertTrue(region.contains(new Vector3i(1, 0, 0).center()) && region.contains(new Vector3i(0, 0, 4).center()));
        assertFalse(region.contains(new Vector3i(1, 0, 4).center()) || region.contains(new Vector3i(0, 0, 5).center()));
    }

    @Test
    void makeSphereSetsItsBlocks() {
        run("makesphere stone 1");
        // A radius 1 sphere at the origin holds the centre block and its 6 face neighbours.
        assertEquals("Set 7 blocks.", out);
        assertEquals(7, count(STONE));
        run("makesphere stone 1 -p 0");
        assertEquals("Set 0 blocks.", out);
    }

    @Test
    void makeTorusLiesAcrossItsAxis() {
        run("maketorus stone 5 2 -a X");
        // The expected text is built from the stone actually set, so this checks the format, while
        // the four block checks fix the ring in the YZ plane.
        assertEquals(FeedbackMessage.ofSetExit(new EditExit(count(STONE), 0, 0)), out);
        assertEquals(STONE, world.getBlock(0, 5, 0));
        assertEquals(STONE, world.getBlock(0, 0, -5));
        assertEquals(AIR, world.getBlock(0, 0, 0));
        assertEquals(AIR, world.getBlock(5, 0, 0));
    }

    @Test
    void makeTetrahedronFillsTheSolid() {
        pos(0, 0, 0, 4, 0, 0, 0, 4, 0, 0, 0, 4);
        run("maketetrahedron stone");
        assertEquals("Set 35 blocks.", out);
        pos(0, 0, 0, 4, 0, 0, 0, 4, 0);
        run("maketetrahedron stone");
        // Three positions where four are needed give the size error that names 4.
        assertEquals(FeedbackMessage.ofPosDataSizeError(4), err);
    }

    @Test
    void makeTriangleHasItsThickness() {
        pos(0, 0, 0, 4, 0, 0, 0, 0, 4);
        run("maketriangle stone -t 2");
        // 15 blocks in each of 3 layers
        assertEquals("Set 45 blocks.", out);
    }

    @Test
    void makeWallRunsBetweenTheTwoBlocks() {
        pos(0, 0, 0, 4, 2, 0);
        run("makewall stone -t 3");
        // 21 blocks within 1.5 of the segment, in 3 layers
        assertEquals("Set 63 blocks.", out);
    }

    @Test
    void refusals() {
        // Null player, world or coordinate, an unknown block id and out-of-range numbers are each
        // refused with a message; the stone count of 0 at the end shows that none of these
        // commands set a block.
        run(null, world, 0, 0, 0, "makesphere stone 1");
        assertEquals("Player must be specified.", err);
        run(playerData, null, 0, 0, 0, "cut");
        assertEquals("World must be specified.", err);
        run(playerData, world, 0, null, 0, "selectcone 3 5");
        assertEquals("Position y must be specified.", err);
        run("makesphere stonee 1");
        assertEquals(FeedbackMessage.ofBlockParseError("stonee"), err);
        for(String line : List.of("makesphere stone 0", "makesphere stone 1 -p 101", "maketorus stone 5 0", "maketorus stone -1 2")) {
            run(line);
            assertTrue(err.startsWith("The "), line);
        }
        pos(0, 0, 0, 4, 0, 0, 0, 0, 4);
        run("maketriangle stone -t 0");
        assertEquals("Thickness must be larger than 0.", err);
        run("makewall stone -t 0");
        assertEquals("The thickness must be larger than 0.", err);
        run("makewall stone");
        assertEquals(FeedbackMessage.ofPosDataSizeError(2), err);
        // Pos data with its second position null cannot build a cuboid.
        playerData.setPosData(new PosData(world, new Vector3d(0, 0, 0), null));
        run("selectcuboid");
        assertEquals("Some pos data is missing.", err);
        assertEquals(0, count(STONE));
    }

    @Test
    void cutRemovesTheSelectedBlocksAsOneUndoableEdit() {
        world.setBlock(1, 1, 1, STONE, false);
        pos(0, 0, 0, 2, 3, 4);
        run("selectcuboid");
        run(playerData, world, 1, 0, 0, "cut");
        assertEquals("Cut 60 blocks.", out);
        assertEquals(AIR, world.getBlock(1, 1, 1));
        // The cut is run from block 1, 0, 0, so the clipboard keeps positions relative to it:
        // stone at 1, 1, 1 is stored at 0, 1, 1.
        assertEquals(STONE, playerData.getClipboard().get(new Vector3i(0, 1, 1)));
        // Cutting clears the selection, so the drawer is handed an empty outline.
        assertTrue(outlines.get(outlines.size() - 1).isEmpty());
        playerData.getUndoManager().undo();
        assertEquals(STONE, world.getBlock(1, 1, 1));
    }

    @Test
    void cutAfterMakeGivesBackWhatWasThere() {
        world.setBlock(0, 0, 0, DIRT, false);
        run("makesphere stone 1");
        run("cut");
        assertEquals("Cut 7 blocks.", out);
        // Cutting the sphere's own selection undoes its fill, bringing back the dirt rather than
        // setting air; undoing the cut sets the 7 stone again.
        assertEquals(DIRT, world.getBlock(0, 0, 0));
        assertEquals(0, count(STONE));
        playerData.getUndoManager().undo();
        assertEquals(7, count(STONE));
    }

    @Test
    void cutAndReflectNeedASelectionInTheWorld() {
        run("cut");
        assertEquals("Selection is empty.", err);
        run("reflect X");
        assertEquals("Selection is empty.", err);
        pos(0, 0, 0, 1, 1, 1);
        // The pos data lies in the test's world but the command runs in a new one.
        run(playerData, new MemoryWorld(AIR), 0, 0, 0, "cut");
        assertEquals("The selection is of different world.", err);
    }

    @Test
    void reflectMirrorsTheBlocksAboutTheExecutionBlock() {
        world.setBlock(3, 0, 0, STONE, false);
        pos(2, 0, 0, 3, 0, 0);
        run("reflect X");
        assertEquals(FeedbackMessage.ofReflectExit(Axis.X), out);
        // Each block x maps to minus x about execution block 0, so blocks 2 and 3 land on -2 and
        // -3, and the bound runs from -3 to -1.
        assertEquals(STONE, world.getBlock(-3, 0, 0));
        assertEquals(AIR, world.getBlock(3, 0, 0));
        assertEquals(new Cuboid(new Vector3d(-3, 0, 0), new Vector3d(-1, 1, 1)), playerData.getSelection().bound());
        assertTrue(playerData.getSelection().region().contains(new Vector3i(-3, 0, 0).center()));
        // the selection is now the pasted blocks: reflecting again moves them back
        run("reflect X");
        assertEquals(STONE, world.getBlock(3, 0, 0));
        assertEquals(1, count(STONE));
        // One undo is needed for each of the two reflections to restore the start.
        playerData.getUndoManager().undo();
        playerData.getUndoManager().undo();
        assertEquals(STONE, world.getBlock(3, 0, 0));
        assertEquals(1, count(STONE));
    }

    @Test
    void completionOffersBlocksAndPositiveNumbers() {
        CommandLine commandLine = new CommandLine(new BvCommand(playerData, world, 0, 0, 0));
        List<CharSequence> candidates = new ArrayList<>();
        // The first positional of makesphere is a block, so block ids are offered; for selectcone
        // it is a radius, so numbers are offered and no blocks.
        AutoComplete.complete(commandLine.getCommandSpec(), new String[]{"makesphere", ""}, 1, 0, 0, candidates);
        assertTrue(candidates.contains("stone") && candidates.contains("dirt"));
        candidates.clear();
        AutoComplete.complete(commandLine.getCommandSpec(), new String[]{"selectcone", ""}, 1, 0, 0, candidates);
        assertTrue(candidates.contains("1") && !candidates.contains("stone"));
    }

    @Test
    void outlineShowsPosDataThenNothing() {
        playerData.setPosData(new PosData(world, new Vector3d(1, 2, 3), null));
        PlayerDataUtils.updateParticleLine(playerData);
        // With only one position set, the outline is that single block, from 1, 2, 3 to 2, 3, 4.
        assertEquals(new Cuboid(new Vector3d(1, 2, 3), new Vector3d(2, 3, 4)), lastOutline());
        PlayerDataUtils.tryBuildSelectionFromPosData(playerData);
        assertNull(playerData.getSelection());
        PlayerDataUtils.clearPosDataAndSelection(playerData);
        PlayerDataUtils.updateParticleLine(playerData);
        assertTrue(outlines.get(outlines.size() - 1).isEmpty());
        // Clearing empties the outline but keeps pos data with two slots.
        assertEquals(2, playerData.getPosData().dataSize());
    }
}
