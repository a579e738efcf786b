// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's loopback connection to the server player.
package net.minecraft;

public record class_634(class_3222 serverPlayer) {
}
