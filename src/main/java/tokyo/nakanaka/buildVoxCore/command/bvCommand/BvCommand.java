/*
 * Defines the picocli root command bv, which groups the selection, shape, cut and reflect
 * subcommands and holds the context the host passes in for one run. Picocli injects the command
 * spec, and running bv without a subcommand prints its usage. The player data, world and
 * coordinates are stored unchanged and only read back through getters.
 */
package tokyo.nakanaka.buildVoxCore.command.bvCommand;

import picocli.CommandLine.Command;
import picocli.CommandLine.Model.CommandSpec;
import picocli.CommandLine.Spec;

import tokyo.nakanaka.buildVoxCore.playerData.PlayerData;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * The bv command. The host builds it for each command run, with the player's data and the world
 * and block position the command runs at; each may be null when the host has none.
 */
@Command(
        name = "bv",
        mixinStandardHelpOptions = true,
        description = "The building commands.",
        subcommands = {SelectCuboidCommand.class, SelectCylinderCommand.class, SelectConeCommand.class,
                MakeSphereCommand.class, MakeTorusCommand.class, MakeTetrahedronCommand.class,
                MakeTriangleCommand.class, MakeWallCommand.class, CutCommand.class, ReflectCommand.class}
)
public class BvCommand implements Runnable {
    // Injected by picocli; run uses it to reach the CommandLine whose usage it prints.
    @Spec private CommandSpec commandSpec;
    private final PlayerData playerData;
    private final World executionWorld;
    // Boxed Integers so that each may be null; callers that unbox them must check for null first.
    private final Integer executionX, executionY, executionZ;

    public BvCommand(PlayerData playerData, World executionWorld, Integer executionX, Integer executionY, Integer executionZ) {
        this.playerData = playerData;
        this.executionWorld = executionWorld;
        this.executionX = executionX;
        this.executionY = executionY;
        this.executionZ = executionZ;
    }

    public PlayerData playerData() {
        return playerData;
    }

    public World getExecutionWorld() {
        return executionWorld;
    }

    public Integer getExecutionX() {
        return executionX;
    }

    public Integer getExecutionY() {
        return executionY;
    }

    public Integer getExecutionZ() {
        return executionZ;
    }

    @Override
    public void run() {
        // Prints the help, since bv alone does nothing; the text goes to the CommandLine's output
        // writer, standard output unless the host sets another.
        commandSpec.commandLine().usage(commandSpec.commandLine().getOut());
    }
}
