// Stand-in for Minecraft's DamageTracker (class_1283): tells how an entity died.
package net.minecraft;

public record class_1283(class_1309 entity) {
	public class_2561 method_5548() {
		// Always generic message.
		return class_2561.method_43469("death.attack.generic", entity.method_5477());
	}
}
