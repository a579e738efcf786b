// Stand-in for Minecraft's DamageSource (class_1282): what killed an entity.
package net.minecraft;

public class class_1282 {
}
