/* Stand-in for Fabric API's FabricClientCommandSource, which no reachable registry serves. */
package net.fabricmc.fabric.api.client.command.v2;

/** Who runs a client command. */
public interface FabricClientCommandSource {
}
