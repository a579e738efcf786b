// Stand-in for Fabric API's FabricGameTest: marks a class of game tests.
package net.fabricmc.fabric.api.gametest.v1;

public interface FabricGameTest {
	String EMPTY_STRUCTURE = "fabric-gametest-api-v1:empty";
}
